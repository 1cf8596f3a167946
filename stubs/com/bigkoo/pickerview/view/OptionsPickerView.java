// Stand-in for Android-PickerView (com.bigkoo.pickerview.view.OptionsPickerView): up to three linked wheels of options.
package com.bigkoo.pickerview.view;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.bigkoo.pickerview.configure.PickerOptions;
import com.contrarywind.interfaces.IPickerViewData;
import com.contrarywind.view.WheelView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class OptionsPickerView<T> extends BasePickerView {
    private final WheelView[] wheels = new WheelView[3];
    private List<List<T>> options2Items;
    private List<List<List<T>>> options3Items;

    /**
     * This stub ignores layoutRes and customListener and always builds its own top bar and three
     * wheels, unlike the library, which inflates layoutRes and passes the inflated view to
     * customListener when one is set.
     */
    public OptionsPickerView(PickerOptions options) {
        super(options);
        initViews();
        contentContainer.addView(createTopBar());
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        for (int i = 0; i < wheels.length; i++) {
            wheels[i] = new WheelView(context);
            final int level = i;
            wheels[i].setOnItemSelectedListener(index -> onWheelChanged(level));
            row.addView(wheels[i], new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        }
        contentContainer.addView(row);
    }

    public void setPicker(List<T> optionsItems) {
        setPicker(optionsItems, null, null);
    }

    public void setPicker(List<T> options1Items, List<List<T>> options2Items) {
        setPicker(options1Items, options2Items, null);
    }

    public void setPicker(List<T> options1Items, List<List<T>> options2Items, List<List<List<T>>> options3Items) {
        this.options2Items = options2Items;
        this.options3Items = options3Items;
        wheels[1].setVisibility(options2Items == null ? View.GONE : View.VISIBLE);
        wheels[2].setVisibility(options3Items == null ? View.GONE : View.VISIBLE);
        wheels[0].setItems(texts(options1Items));
        refreshBelow(0);
    }

    public void setSelectOptions(int option1) {
        wheels[0].setCurrentItem(option1);
        refreshBelow(0);
    }

    public void setSelectOptions(int option1, int option2) {
        setSelectOptions(option1);
        wheels[1].setCurrentItem(option2);
        refreshBelow(1);
    }

    public void setSelectOptions(int option1, int option2, int option3) {
        setSelectOptions(option1, option2);
        wheels[2].setCurrentItem(option3);
    }

    @Override
    public void returnData() {
        if (mPickerOptions.optionsSelectListener == null) {
            return;
        }
        mPickerOptions.optionsSelectListener.onOptionsSelect(wheels[0].getCurrentItem(),
                options2Items == null ? 0 : wheels[1].getCurrentItem(),
                options3Items == null ? 0 : wheels[2].getCurrentItem(), clickView);
    }

    private void onWheelChanged(int level) {
        if (mPickerOptions.isRestoreItem) {
            for (int i = level + 1; i < wheels.length; i++) {
                wheels[i].setCurrentItem(0);
            }
        }
        refreshBelow(level);
    }

    /** Loads the lists of the wheels under level from the current choices above them. */
    private void refreshBelow(int level) {
        int o1 = wheels[0].getCurrentItem();
        if (level < 1) {
            List<T> second = options2Items != null && o1 < options2Items.size() ? options2Items.get(o1) : null;
            wheels[1].setItems(texts(second));
        }
        int o2 = wheels[1].getCurrentItem();
        List<T> third = null;
        if (options3Items != null && o1 < options3Items.size()) {
            List<List<T>> thirdLevel = options3Items.get(o1);
            third = thirdLevel != null && o2 < thirdLevel.size() ? thirdLevel.get(o2) : null;
        }
        wheels[2].setItems(texts(third));
    }

    private static List<String> texts(List<?> items) {
        if (items == null) {
            return Collections.emptyList();
        }
        List<String> texts = new ArrayList<>(items.size());
        for (Object item : items) {
            texts.add(item instanceof IPickerViewData ? ((IPickerViewData) item).getPickerViewText() : String.valueOf(item));
        }
        return texts;
    }
}
