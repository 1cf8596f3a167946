/*
 * Shows a three-level option picker inside a filter popup and reports the chosen first and second
 * texts as a single filter item. The picker is built on the first show() into the inflated
 * layContent container, using this window's three region lists, and is reused on later shows.
 * Confirming a selection converts the positions to texts through
 * PickerDialogs.formatSelectionWithFlag and sends one FilterItem to onSingleFilterSet. Dismissing
 * the picker also dismisses the popup.
 */
package com.jalroto.yuesenkeji.app.view.poptab.filter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.ccj.poptabview.base.BaseFilterTabBean;
import com.ccj.poptabview.base.SuperAdapter;
import com.ccj.poptabview.base.SuperPopWindow;
import com.ccj.poptabview.listener.OnFilterSetListener;
import com.ccj.poptabview.listener.OnSingleItemClickListener;
import com.jalroto.yuesenkeji.R;
import com.jalroto.yuesenkeji.app.view.picker.PickerDialogs;
import com.jalroto.yuesenkeji.app.view.picker.PickerItem;
import com.jalroto.yuesenkeji.app.view.poptabviewHodler.myloader.FilterItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 三级联动选择器弹窗
 */
public class AreaPickerPopWindow extends SuperPopWindow implements OnSingleItemClickListener {
    private LinearLayout contentLayout;
    private OptionsPickerView picker;
    private String firstText = "";
    private String secondText = "";
    private List<PickerItem> regionItems = new ArrayList<>();
    private List<List<String>> regionTexts = new ArrayList<>();
    private List<List<List<String>>> regionAreas = new ArrayList<>();

    public AreaPickerPopWindow(Context context, List titles, OnFilterSetListener listener, int filterType, int singleOrMultiply) {
        super(context, titles, listener, filterType, singleOrMultiply);
    }

    @Override
    public void initSelectData() {
    }

    @Override
    public View initView() {
        View contentView = LayoutInflater.from(getContext()).inflate(R.layout.gcy_popup_my_filter_link, null);
        // Kept for show(), which passes it to createThreeLevelPicker as the picker's container.
        contentLayout = contentView.findViewById(R.id.layContent);
        return contentView;
    }

    @Override
    public SuperAdapter setAdapter() {
        // This window is passed as the adapter's callback; its onSingleItemClickListener, which
        // that adapter calls on item clicks, does nothing here.
        return new LinkFilterAdapter(getData(), this, getSingleOrMultiply());
    }

    /**
     * 用选中的文字创建过滤器item
     */
    public List<BaseFilterTabBean> buildFilterItems() {
        // Always holds exactly one item. The third and fourth texts are blank because only two
        // texts are taken from the selection.
        List<BaseFilterTabBean> filterItems = new ArrayList<>();
        FilterItem item = new FilterItem();
        item.setFirstText(firstText);
        item.setSecondText(secondText);
        item.setThirdText("");
        item.setFourthText("");
        filterItems.add(item);
        return filterItems;
    }

    @Override
    public void onSingleItemClickListener(List<Integer> selectedPositions) {
    }

    @Override
    public void initAdapter(SuperAdapter adapter) {

    }

    @Override
    public void onClick(View v) {
        getOnFilterSetListener().OnFilterCanceled();
        this.dismiss();
    }

    @Override
    public void show(View anchor, int gravity) {
        // Only the first call builds the picker, so later shows reuse it along with its last
        // selection.
        if (picker == null) {
            (picker = PickerDialogs.createThreeLevelPicker(getContext(), "",
                    new OnOptionsSelectListener() {
                        @Override
                        public void onOptionsSelect(int option1, int option2, int option3, View v) {
                            // option3 is passed in, but only the first two strings of the returned
                            // array are kept.
                            String[] texts = PickerDialogs.formatSelectionWithFlag(option1, option2, option3, regionItems, false);
                            firstText = texts[0];
                            secondText = texts[1];
                            List<BaseFilterTabBean> filterItems = buildFilterItems();
                            getOnFilterSetListener().onSingleFilterSet(filterItems);
                        }
                    },
                    regionItems, regionTexts, regionAreas, contentLayout))
                    .setOnDismissListener(new com.bigkoo.pickerview.listener.OnDismissListener() {
                        @Override
                        public void onDismiss(Object o) { dismiss(); }});
        }
        picker.show(false);

        super.show(anchor, gravity);
    }

}
