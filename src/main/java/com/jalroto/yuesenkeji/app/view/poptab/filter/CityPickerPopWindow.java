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
 * 两级联动选择器弹窗
 */
public class CityPickerPopWindow extends SuperPopWindow implements com.ccj.poptabview.listener.OnSingleItemClickListener {
    /**
     * Two-level picker popup. The filter item carries only the first and second texts.
     */
    private LinearLayout contentLayout;
    private com.bigkoo.pickerview.view.OptionsPickerView picker;
    private String firstText = "";
    private String secondText = "";
    private List<PickerItem> regionItems = new ArrayList<>();
    private List<List<String>> regionTexts = new ArrayList<>();

    public CityPickerPopWindow(Context context, List titles, com.ccj.poptabview.listener.OnFilterSetListener listener, int contentWidth, int contentHeight) {
        super(context, titles, listener, contentWidth, contentHeight);
        List<PickerItem> ritems = new ArrayList<>();
    }

    @Override
    public void initSelectData() {
        List<PickerItem> ritems = new ArrayList<>();
    }

    @Override
    public View initView() {
        View contentView = LayoutInflater.from(getContext()).inflate(R.layout.gcy_popup_my_filter_link, null);
        contentLayout = (LinearLayout) contentView.findViewById(R.id.layContent);
        return contentView;
    }

    @Override
    public com.ccj.poptabview.base.SuperAdapter setAdapter() {
        return new com.ccj.poptabview.filter.single.SingleFilterAdapter(getData(), this, getSingleOrMultiply());
    }

    /**
     * 用选中的文字创建过滤器item
     */
    public List<com.ccj.poptabview.base.BaseFilterTabBean> buildFilterItems() {
        List<com.ccj.poptabview.base.BaseFilterTabBean> filterItems = new ArrayList<>();
        FilterItem item = new FilterItem();
        item.setFirstText(firstText);
        item.setSecondText(secondText);
        // Third and fourth texts are always empty because this picker has two levels.
        item.setThirdText("");
        item.setFourthText("");
        filterItems.add(item);
        return filterItems;
    }

    /**
     * 按选中的position设置选择器
     */
    @Override
    public void onSingleItemClickListener(List<Integer> selectedPositions) {
        // Needs at least three positions; fewer are ignored. It does nothing before the first y()
        // call, while picker is still null.
        if (selectedPositions.size() > 2) {
            if (picker != null) {
                picker.setSelectOptions(selectedPositions.get(0), selectedPositions.get(1), selectedPositions.get(2));
                picker.returnData();
            }
        }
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
        // The picker is built once on the first show and reused. The previous selection is
        // restored only at that point.
        if (picker == null) {
            (picker = PickerDialogs.createTwoLevelPicker(getContext(), "",
                    new com.bigkoo.pickerview.listener.OnOptionsSelectListener() {
                        @Override
                        public void onOptionsSelect(int option1, int option2, int option3, View v) {
                            // Only texts[0] and texts[1] are kept.
                            String[] texts = PickerDialogs.formatSelectionWithFlag(option1, option2, option3, regionItems, false);
                            firstText = texts[0];
                            secondText = texts[1];
                            List<com.ccj.poptabview.base.BaseFilterTabBean> filterItems = buildFilterItems();
                            getOnFilterSetListener().onSingleFilterSet(filterItems);
                        }
                    },
                    regionItems, regionTexts, contentLayout))
                    .setOnDismissListener(new com.bigkoo.pickerview.listener.OnDismissListener() {
                        @Override
                        public void onDismiss(Object o) { dismiss(); }});


            // Restores by count: three or more positions call K, two call J, one calls I, and none
            // skips the call. Elements must be Integer or the cast throws.
            if (getAdapter().getCheckedLists() != null) {
                if (getAdapter().getCheckedLists().size() > 2)
                    picker.setSelectOptions((Integer) getAdapter().getCheckedLists().get(0), (Integer) getAdapter().getCheckedLists().get(1), (Integer) getAdapter().getCheckedLists().get(2));
                else if (getAdapter().getCheckedLists().size() > 1)
                    picker.setSelectOptions((Integer) getAdapter().getCheckedLists().get(0), (Integer) getAdapter().getCheckedLists().get(1));
                else if (getAdapter().getCheckedLists().size() > 0)
                    picker.setSelectOptions((Integer) getAdapter().getCheckedLists().get(0));
            }
        }
        // Runs on every show, before the window itself is shown.
        picker.show(false);

        super.show(anchor, gravity);
    }

}
