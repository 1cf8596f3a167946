package com.jalroto.yuesenkeji.app.view.poptab.filter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.ccj.poptabview.base.SuperPopWindow;
import com.jalroto.yuesenkeji.R;
import com.jalroto.yuesenkeji.app.view.picker.PickerDialogs;
import com.jalroto.yuesenkeji.app.view.picker.PickerItem;
import com.jalroto.yuesenkeji.app.view.poptabviewHodler.myloader.FilterItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 三级联动选择器弹窗
 */
public class AreaPickerPopWindow extends SuperPopWindow implements com.ccj.poptabview.listener.OnSingleItemClickListener {
    /**
     * Three-level picker popup. Like the two-level one, it reports only the first two texts.
     */
    private LinearLayout contentLayout;
    private com.bigkoo.pickerview.view.OptionsPickerView picker;
    private String firstText = "";
    private String secondText = "";
    private List<PickerItem> regionItems = new ArrayList<>();
    private List<List<String>> regionTexts = new ArrayList<>();
    private List<List<List<String>>> regionAreas = new ArrayList<>();

    public AreaPickerPopWindow(Context context, List titles, com.ccj.poptabview.listener.OnFilterSetListener listener, int contentWidth, int contentHeight) {
        super(context, titles, listener, contentWidth, contentHeight);
    }

    @Override
    public void initSelectData() {
        new ArrayList<>();
    }

    @Override
    public View initView() {
        View contentView = LayoutInflater.from(getContext()).inflate(R.layout.gcy_popup_my_filter_link, null);
        contentLayout = (LinearLayout) contentView.findViewById(R.id.layContent);
        return contentView;
    }

    @Override
    public com.ccj.poptabview.base.SuperAdapter setAdapter() {
        // LinkFilterAdapter shows an input box on the last row.
        return new LinkFilterAdapter(getData(), this, getSingleOrMultiply());
    }

    /**
     * 用选中的文字创建过滤器item
     */
    public List<com.ccj.poptabview.base.BaseFilterTabBean> buildFilterItems() {
        List<com.ccj.poptabview.base.BaseFilterTabBean> filterItems = new ArrayList<>();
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
    public void initAdapter(com.ccj.poptabview.base.SuperAdapter adapter) {

    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        getOnFilterSetListener().OnFilterCanceled();
        this.dismiss();
    }

    @Override
    public void show(View anchor, int gravity) {
        // Built once and reused on later shows. No earlier selection is restored.
        if (picker == null) {
            (picker = PickerDialogs.createThreeLevelPicker(getContext(), "",
                    new com.bigkoo.pickerview.listener.OnOptionsSelectListener() {
                        @Override
                        public void onOptionsSelect(int option1, int option2, int option3, View v) {
                            // option3 reaches the formatter, but only texts[0] and texts[1] are
                            // kept.
                            String[] texts = PickerDialogs.formatSelectionWithFlag(option1, option2, option3, regionItems, false);
                            firstText = texts[0];
                            secondText = texts[1];
                            List<com.ccj.poptabview.base.BaseFilterTabBean> filterItems = buildFilterItems();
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
