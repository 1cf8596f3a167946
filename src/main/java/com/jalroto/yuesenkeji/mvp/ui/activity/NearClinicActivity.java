/*
 * Shows a pull-to-refresh, paged list of nearby clinics that the user can narrow by clinic type
 * and order by a sort key; tapping a clinic opens its detail screen. initData wires the adapter,
 * the refresh and load-more callbacks and the two filter tabs, then asks NearClinicPresenter for
 * the first load and for the clinic types. Every load passes the current typeFilter and sortFilter
 * with the cached location from LocationHelper. The filter callback therefore only updates those
 * fields and requests a fresh load. The presenter answers through the FilterView methods, filling
 * the type tab through showClinicTypes.
 */
package com.jalroto.yuesenkeji.mvp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.ccj.poptabview.PopTabView;
import com.ccj.poptabview.base.BaseFilterTabBean;
import com.ccj.poptabview.bean.FilterGroup;
import com.ccj.poptabview.listener.OnPopTabSetListener;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.Preconditions;
import com.jess.arms.mvp.BaseModel;
import com.jalroto.yuesenkeji.R;
import com.jalroto.yuesenkeji.app.common.EmptyViewHelper;
import com.jalroto.yuesenkeji.app.mapBD.LocationHelper;
import com.jalroto.yuesenkeji.app.view.CustomLoadMoreView;
import com.jalroto.yuesenkeji.app.view.poptabviewHodler.myloader.FilterItem;
import com.jalroto.yuesenkeji.app.view.poptabviewHodler.myloader.FilterItemHolder;
import com.jalroto.yuesenkeji.app.view.poptabviewHodler.myloader.FilterListHolder;
import com.jalroto.yuesenkeji.app.view.poptabviewHodler.myloader.MyFilterParamsBean;
import com.jalroto.yuesenkeji.app.view.titlebar.TitleBar;
import com.jalroto.yuesenkeji.contract.FilterView;
import com.jalroto.yuesenkeji.mvp.model.entity.NearClinic;
import com.jalroto.yuesenkeji.mvp.presenter.NearClinicPresenter;
import com.jalroto.yuesenkeji.mvp.ui.adapter.NearClinicAdapter;

import java.util.ArrayList;
import java.util.List;

public class NearClinicActivity extends BaseActivity<NearClinicPresenter> implements FilterView {

    @BindView(R.id.public_toolbar)
    TitleBar publicToolbar;
    @BindView(R.id.popTabView)
    PopTabView popTabView;
    @BindView(R.id.rcvList)
    RecyclerView rcvList;
    @BindView(R.id.srlPull)
    SwipeRefreshLayout srlPull;

    /**
     * Backing list shared with the adapter and exposed through getItems. Item clicks read clinic
     * ids from it by position, so it must stay in adapter order.
     */
    List<NearClinic> clinics = new ArrayList<>();
    NearClinicAdapter adapter;

    /**
     * Both filters start empty, so the first load asks for no type and no sort. The filter
     * callback sets them; picking 全部 empties the type again.
     */
    String typeFilter = "";
    String sortFilter = "";

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_near_clinic;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setTitle("附近门诊");
        adapter = new NearClinicAdapter(clinics);
        setupRecyclerView(rcvList, adapter);
        // Refresh and the initial load pass true, and load-more passes false. All three read the
        // filter fields and cached coordinates at call time, so a changed filter applies to the
        // next swipe or page.
        srlPull.setOnRefreshListener(() -> mPresenter.loadNearClinics(true, typeFilter, sortFilter, LocationHelper.cachedLatitude, LocationHelper.cachedLongitude));
        adapter.setOnLoadMoreListener(() -> mPresenter.loadNearClinics(false, typeFilter, sortFilter, LocationHelper.cachedLatitude, LocationHelper.cachedLongitude), rcvList);
        // The detail screen reads the "id" extra and closes itself when it is empty.
        adapter.setOnItemClickListener((adapter, view, position) -> {
            Intent intent = new Intent(this, NearClinicDetailActivity.class);
            intent.putExtra("id", clinics.get(position).getId());
            ArmsUtils.startActivity(intent);
        });
        // The tabs are added before fetchClinicTypes is called, so showClinicTypes can find the
        // type tab at index 0.
        setupFilterTabs();
        mPresenter.loadNearClinics(true, typeFilter, sortFilter, LocationHelper.cachedLatitude, LocationHelper.cachedLongitude);
        mPresenter.fetchClinicTypes();
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        // The presenter is constructed directly rather than injected, with this activity as its
        // view.
        mPresenter = new NearClinicPresenter(new BaseModel(null), this, appComponent);
    }

    @Override
    public void showLoading() {
        srlPull.setRefreshing(true);
        // Load-more is turned off while a refresh runs, so a page request cannot overlap the
        // reload.
        adapter.setEnableLoadMore(false);
    }

    @Override
    public void hideLoading() {
        srlPull.setRefreshing(false);
    }

    @Override
    public void showMessage(String message) {
        Preconditions.checkNotNull(message);
        ArmsUtils.snackbarText(message);
    }

    @Override
    public void launchActivity(Intent intent) {
        Preconditions.checkNotNull(intent);
        ArmsUtils.startActivity(intent);
    }

    @Override
    public void killMyself() {
        finish();
    }

    @Override
    public void showClinicTypes(List<BaseFilterTabBean> items) {
        // The type tab is the first filter added in setupFilterTabs, so its list sits at index 0.
        // createFilterTab gives it no items, so they are only filled here.
        popTabView.getmViewLists().get(0).setData(items);
        ArrayList<Integer> pos = new ArrayList<>();
        pos.add(0);
        // Marks position 0 of tab 0 as checked, so the type tab opens with its first entry
        // selected.
        popTabView.setDefaultCheckedItems(0, pos);
    }

    private void setupFilterTabs() {
        // Both tabs use group type 1 and mode 1. Only the 排序 tab gets fixed items from
        // createFilterTab; the 类型 tab waits for showClinicTypes.
        FilterGroup typeTab = createFilterTab("类型", 1, 1);
        FilterGroup sortTab = createFilterTab("排序", 1, 1);

        popTabView.setOnPopTabSetListener(new OnPopTabSetListener() {
            @Override
            public void onPopTabSet(int index, String text, Object bean, String label) {
                // Only the first picked item is read. A null bean, or one with no items, is
                // treated as an empty pick with an empty label.
                MyFilterParamsBean parasBean = (MyFilterParamsBean) bean;
                String value;
                if (parasBean != null && parasBean.getItems() != null && parasBean.getItems().size() > 0) {
                    MyFilterParamsBean.Item item = parasBean.getItems().get(0);
                    value = item.getValue();
                } else {
                    label = "";
                    value = "";
                }
                // Restore the tab title when nothing or an unlabelled value was picked
                if (TextUtils.isEmpty(!TextUtils.isEmpty(value) ? label : "")) {
                    popTabView.getmTextViewLists().get(index).setText(text);
                }
                // An empty type pick (全部) clears the type filter, and an unchanged value returns
                // without reloading.
                if (index == 0) { // 类型筛选
                    if (typeFilter.equals(value))
                        return;
                    typeFilter = value;
                } else if (index == 1) { // 排序
                    // An empty sort pick keeps the current sort, which then equals itself and
                    // returns without a reload. For example, sortFilter "distance" with an empty
                    // value stays "distance".
                    if (TextUtils.isEmpty(value))
                        value = sortFilter;
                    if (sortFilter.equals(value))
                        return;
                    sortFilter = value;
                }
                // Both filters are always sent together, so changing the sort keeps the chosen
                // type, and the reverse.
                mPresenter.loadNearClinics(true, typeFilter, sortFilter, LocationHelper.cachedLatitude, LocationHelper.cachedLongitude);
            }
        });

        popTabView.setPopEntityLoader(new FilterListHolder());
        popTabView.setResultLoader(new FilterItemHolder());
        // The order in which tabs are added fixes the index passed to onPopTabSet: 类型 is 0 and 排序
        // is 1.
        popTabView.addFilterItem(typeTab.getTab_group_name(), typeTab.getFilter_tab(), typeTab.getTab_group_type(), typeTab.getSingle_or_mutiply());
        popTabView.addFilterItem(sortTab.getTab_group_name(), sortTab.getFilter_tab(), sortTab.getTab_group_type(), sortTab.getSingle_or_mutiply());
    }

    /**
     * Builds a tab description from the given name, group type and selection mode. The items list
     * is never null; it is empty for any name other than 排序.
     */
    public FilterGroup createFilterTab(String name, int type, int mode) {
        FilterGroup tab = new FilterGroup();
        tab.setTab_group_name(name);
        tab.setTab_group_type(type);
        tab.setSingle_or_mutiply(mode);

        List<BaseFilterTabBean> items = new ArrayList<>();
        // The condition holds only for 排序, which gets the "system" and "distance" sort values;
        // their ids and groups are left empty.
        if (!name.equals("类型") && name.equals("排序")) {
            FilterItem systemSort = new FilterItem();
            systemSort.setName("系统排序");
            systemSort.setValue("system");
            systemSort.setId("");
            systemSort.setGroup("");
            items.add(systemSort);
            FilterItem distanceSort = new FilterItem();
            distanceSort.setName("距离最近");
            distanceSort.setValue("distance");
            distanceSort.setId("");
            distanceSort.setGroup("");
            items.add(distanceSort);
        }
        tab.setFilter_tab(items);
        return tab;
    }

    @Override
    public BaseQuickAdapter getAdapter() {
        return adapter;
    }

    @Override
    public List<NearClinic> getItems() {
        return clinics;
    }

    private void setupRecyclerView(RecyclerView rcv, BaseQuickAdapter adapter) {
        ArmsUtils.configRecyclerView(rcv, new LinearLayoutManager(this));
        rcv.setAdapter(adapter);
        adapter.bindToRecyclerView(rcv);
        adapter.setLoadMoreView(new CustomLoadMoreView());
        // With this setting, headers still show while the empty view is displayed.
        adapter.setHeaderAndEmpty(true);
        adapter.setEmptyView(EmptyViewHelper.getEmptyLayoutId());
    }
}
