/*
 * Shows a two-level option picker inside a filter popup and reports the chosen first and second
 * texts as one filter item. On the first show() the picker is built into the inflated layContent
 * container from this window's region lists, then preset from the adapter's checked positions;
 * later shows reuse it. Positions arriving through onSingleItemClickListener move the picker.
 * Confirming a selection sends one FilterItem to onSingleFilterSet, and dismissing the picker also
 * dismisses the popup.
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
import com.ccj.poptabview.filter.single.SingleFilterAdapter;
import com.ccj.poptabview.listener.OnFilterSetListener;
import com.ccj.poptabview.listener.OnSingleItemClickListener;
import com.jalroto.yuesenkeji.R;
import com.jalroto.yuesenkeji.app.view.picker.PickerDialogs;
import com.jalroto.yuesenkeji.app.view.picker.PickerItem;
import com.jalroto.yuesenkeji.app.view.poptabviewHodler.myloader.FilterItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 两级联动选择器弹窗
 */
public class CityPickerPopWindow extends SuperPopWindow implements OnSingleItemClickListener {
    private LinearLayout contentLayout;
    private OptionsPickerView picker;
    private String firstText = "";
    private String secondText = "";
    /**
     * These same list objects go both to the picker and to formatSelectionWithFlag, so texts are
     * resolved against the data the picker was built with.
     */
    private List<PickerItem> regionItems = new ArrayList<>();
    private List<List<String>> regionTexts = new ArrayList<>();

    public CityPickerPopWindow(Context context, List titles, OnFilterSetListener listener, int filterType, int singleOrMultiply) {
        super(context, titles, listener, filterType, singleOrMultiply);
    }

    @Override
    public void initSelectData() {
    }

    @Override
    public View initView() {
        View contentView = LayoutInflater.from(getContext()).inflate(R.layout.gcy_popup_my_filter_link, null);
        // Kept for show(), which passes it to createTwoLevelPicker as the picker's container.
        contentLayout = contentView.findViewById(R.id.layContent);
        return contentView;
    }

    @Override
    public SuperAdapter setAdapter() {
        // This window is the adapter's callback, as the OnSingleItemClickListener it implements.
        return new SingleFilterAdapter(getData(), this, getSingleOrMultiply());
    }

    /**
     * 用选中的文字创建过滤器item
     */
    public List<BaseFilterTabBean> buildFilterItems() {
        // The third and fourth texts stay blank; a two-level pick fills only the first two.
        List<BaseFilterTabBean> filterItems = new ArrayList<>();
        FilterItem item = new FilterItem();
        item.setFirstText(firstText);
        item.setSecondText(secondText);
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
        // Needs at least three positions; fewer are ignored. It does nothing before the first show()
        // call, while picker is still null.
        if (selectedPositions.size() > 2) {
            if (picker != null) {
                // Only the first three positions are used; any extra entries are ignored.
                picker.setSelectOptions(selectedPositions.get(0), selectedPositions.get(1), selectedPositions.get(2));
                picker.returnData();
            }
        }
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
        // Built once. Later calls skip both creation and the restore below, so checked positions
        // are applied only on the first show.
        if (picker == null) {
            (picker = PickerDialogs.createTwoLevelPicker(getContext(), "",
                    new OnOptionsSelectListener() {
                        @Override
                        public void onOptionsSelect(int option1, int option2, int option3, View v) {
                            // option3 is passed through, but only texts[0] and texts[1] are kept.
                            String[] texts = PickerDialogs.formatSelectionWithFlag(option1, option2, option3, regionItems, false);
                            firstText = texts[0];
                            secondText = texts[1];
                            List<BaseFilterTabBean> filterItems = buildFilterItems();
                            getOnFilterSetListener().onSingleFilterSet(filterItems);
                        }
                    },
                    regionItems, regionTexts, contentLayout))
                    .setOnDismissListener(new com.bigkoo.pickerview.listener.OnDismissListener() {
                        @Override
                        public void onDismiss(Object o) { dismiss(); }});


            // Restores by count: three or more positions set three options, two set two, one sets
            // one, and none skips the call.
            if (getAdapter().getCheckedLists() != null) {
                if (getAdapter().getCheckedLists().size() > 2)
                    picker.setSelectOptions(getAdapter().getCheckedLists().get(0), getAdapter().getCheckedLists().get(1), getAdapter().getCheckedLists().get(2));
                else if (getAdapter().getCheckedLists().size() > 1)
                    picker.setSelectOptions(getAdapter().getCheckedLists().get(0), getAdapter().getCheckedLists().get(1));
                else if (getAdapter().getCheckedLists().size() > 0)
                    picker.setSelectOptions(getAdapter().getCheckedLists().get(0));
            }
        }
        picker.show(false);

        super.show(anchor, gravity);
    }

}
