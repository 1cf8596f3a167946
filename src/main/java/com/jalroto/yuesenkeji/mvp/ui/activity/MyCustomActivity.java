/*
 * Shows the user's clinic customers in a list that can be searched, pulled to refresh and paged.
 * Submitting a search, pulling to refresh and the first load all call the presenter with true and
 * the current search text, while the adapter's load-more calls it with false. The presenter
 * reaches the shared clinics list and the adapter through getNearClinics and getAdapter. Tapping a
 * row opens ClinicDetailActivity with that clinic's id.
 */
package com.jalroto.yuesenkeji.mvp.ui.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.Preconditions;
import com.jess.arms.mvp.BaseModel;
import com.jalroto.yuesenkeji.R;
import com.jalroto.yuesenkeji.app.common.EmptyViewHelper;
import com.jalroto.yuesenkeji.app.view.CustomLoadMoreView;
import com.jalroto.yuesenkeji.app.view.CustomSearchView;
import com.jalroto.yuesenkeji.app.view.titlebar.TitleBar;
import com.jalroto.yuesenkeji.contract.NearClinicAdapterView;
import com.jalroto.yuesenkeji.mvp.model.entity.NearClinic;
import com.jalroto.yuesenkeji.mvp.presenter.MyCustomPresenter;
import com.jalroto.yuesenkeji.mvp.ui.adapter.MyCustomAdapter;

import java.util.ArrayList;
import java.util.List;

public class MyCustomActivity extends BaseActivity<MyCustomPresenter> implements NearClinicAdapterView {

    @BindView(R.id.public_toolbar)
    TitleBar publicToolbar;
    @BindView(R.id.customSearchView)
    CustomSearchView customSearchView;
    @BindView(R.id.rcvList)
    RecyclerView rcvList;
    @BindView(R.id.srlPull)
    SwipeRefreshLayout srlPull;

    /**
     * Backing list shared by the adapter and by the presenter through getNearClinics. A row tap
     * reads the clinic's id from here by position.
     */
    List<NearClinic> clinics = new ArrayList<>();
    MyCustomAdapter adapter;
    /**
     * Last text from the search view, starting empty. Refresh and load more reuse it, so paging
     * keeps the same filter.
     */
    String searchText = "";


    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_my_custom;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setTitle("我的客户");

        //搜索栏
        customSearchView.setSearchHintText("门诊名称或编号");
        customSearchView.getSearchEditView().setBackgroundResource(R.drawable.public_bg_white_corner_4dp);
        customSearchView.setCustomSearchListener((key, isSearch) -> {
            searchText = key;
            // The key is stored on every callback, but a load only starts when isSearch is true.
            if (isSearch) mPresenter.loadNearClinics(true, searchText);
        });

        //列表
        adapter = new MyCustomAdapter(clinics);
        setupRecyclerView(rcvList, adapter);
        srlPull.setOnRefreshListener(() -> mPresenter.loadNearClinics(true, searchText));
        adapter.setOnLoadMoreListener(() -> mPresenter.loadNearClinics(false, searchText), rcvList);
        // The click position is used directly as an index into clinics, the list the adapter was
        // built with.
        adapter.setOnItemClickListener((baseQuickAdapter, view, position) -> {
            Intent intent = new Intent(this, ClinicDetailActivity.class);
            intent.putExtra("id", clinics.get(position).getId());
            ArmsUtils.startActivity(intent);
        });

        // The first load runs with the empty starting search text.
        mPresenter.loadNearClinics(true, searchText);
    }

    private void setupRecyclerView(RecyclerView rcv, BaseQuickAdapter adapter) {
        ArmsUtils.configRecyclerView(rcv, new LinearLayoutManager(this));
        rcv.setAdapter(adapter);
        // bindToRecyclerView lets the adapter attach its load-more and empty views to this
        // RecyclerView.
        adapter.bindToRecyclerView(rcv);
        adapter.setLoadMoreView(new CustomLoadMoreView());
        // With setHeaderAndEmpty(true), header views stay visible while the empty view from
        // EmptyViewHelper is shown.
        adapter.setHeaderAndEmpty(true);
        adapter.setEmptyView(EmptyViewHelper.getEmptyLayoutId());
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        mPresenter = new MyCustomPresenter(new BaseModel(null), this, appComponent);
    }

    @Override
    public void killMyself() {
        finish();
    }

    @Override
    public void hideLoading() {
        // Only stops the spinner. Load more, turned off in showLoading, is not turned back on here.
        srlPull.setRefreshing(false);
    }

    @Override
    public void showMessage(String message) {
        Preconditions.checkNotNull(message);
        ArmsUtils.snackbarText(message);
    }

    @Override
    public void showLoading() {
        srlPull.setRefreshing(true);
        // Load more is turned off while a refresh runs, so the two kinds of load don't run at the
        // same time.
        adapter.setEnableLoadMore(false);
    }

    @Override
    public void launchActivity(Intent intent) {
        Preconditions.checkNotNull(intent);
        ArmsUtils.startActivity(intent);
    }

    @Override
    public BaseQuickAdapter getAdapter() {
        // This getter and getNearClinics are the NearClinicAdapterView methods the presenter uses
        // to reach this page's list state.
        return adapter;
    }

    @Override
    public List<NearClinic> getNearClinics() {
        return clinics;
    }
}
