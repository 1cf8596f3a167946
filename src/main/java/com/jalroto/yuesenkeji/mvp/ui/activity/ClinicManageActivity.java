/*
 * Shows a searchable list of clinics with pull-to-refresh, paged load-more, a detail screen on tap
 * and map navigation from each row's location icon. Every load goes through
 * mPresenter.loadClinics(flag, keyword): true on first open, search submit, pull-down and return
 * to the screen, false on load-more. The clinics list is the adapter's backing list and is also
 * handed out through getNearClinics, while getAdapter exposes the adapter itself. searchKeyword
 * keeps the latest search text so that later refreshes and page loads reuse the same filter.
 */
package com.jalroto.yuesenkeji.mvp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.Preconditions;
import com.jess.arms.mvp.BaseModel;
import com.jalroto.yuesenkeji.R;
import com.jalroto.yuesenkeji.app.common.EmptyViewHelper;
import com.jalroto.yuesenkeji.app.common.MapNavigator;
import com.jalroto.yuesenkeji.app.view.CustomSearchView;
import com.jalroto.yuesenkeji.app.view.CustomLoadMoreView;
import com.jalroto.yuesenkeji.app.view.titlebar.TitleBar;
import com.jalroto.yuesenkeji.contract.NearClinicListView;
import com.jalroto.yuesenkeji.mvp.model.entity.NearClinic;
import com.jalroto.yuesenkeji.mvp.presenter.ClinicManagePresenter;
import com.jalroto.yuesenkeji.mvp.ui.adapter.ClinicManageAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 门诊管理-列表
 */
public class ClinicManageActivity extends BaseActivity<ClinicManagePresenter> implements NearClinicListView {


    @BindView(R.id.public_toolbar)
    TitleBar publicToolbar;
    @BindView(R.id.customSearchView)
    CustomSearchView customSearchView;
    @BindView(R.id.rcvList)
    RecyclerView rcvList;
    @BindView(R.id.srlPull)
    SwipeRefreshLayout srlPull;
    ClinicManageAdapter adapter;
    /**
     * The same instance is passed to the adapter and read by position in the click handlers, so
     * its contents must be changed in place rather than replaced with a new list.
     */
    List<NearClinic> clinics = new ArrayList<>();
    /**
     * Starts empty, so the first load in initData is sent with an empty keyword.
     */
    String searchKeyword = "";


    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_clinic_manage;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setTitle("门诊管理");
        // The right toolbar view opens the clinic entry screen, and onRestart reloads the list
        // when the user comes back.
        publicToolbar.getRightView().setOnClickListener(v -> ArmsUtils.startActivity(this, InputClinicActivity.class));
        customSearchView.setSearchHintText("门诊名称或编号");
        customSearchView.getSearchEditView().setBackgroundResource(R.drawable.public_bg_white_corner_4dp);
        // Each callback stores the text, so a later refresh or load-more uses it even when it was
        // never submitted.
        customSearchView.setCustomSearchListener((text, isSearch) -> {
            searchKeyword = text;
            // A load starts only on an actual search, and it always resets the list by passing
            // true.
            if (isSearch) {
                mPresenter.loadClinics(true, text);
            }
        });
        adapter = new ClinicManageAdapter(clinics);
        setupRecyclerView(rcvList, adapter);

        srlPull.setOnRefreshListener(() -> {
            mPresenter.loadClinics(true, searchKeyword);
        });
        // Passes false, unlike the true used by the first load, search, pull-down and onRestart.
        adapter.setOnLoadMoreListener(() -> {
            mPresenter.loadClinics(false, searchKeyword);
        }, rcvList);
        adapter.setOnItemClickListener((adapter, view, position) -> {
            Intent intent = new Intent(ClinicManageActivity.this, ClinicDetailActivity.class);
            intent.putExtra("id", clinics.get(position).getId());
            ArmsUtils.startActivity(intent);
        });
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.ivLocation) {
                NearClinic clinic = clinics.get(position);
                String latitude = clinic.getLat();
                String longitude = clinic.getLng();
                // When either coordinate is missing, a toast is shown and navigation is skipped,
                // so a partial coordinate string is never built.
                if (TextUtils.isEmpty(latitude) || TextUtils.isEmpty(longitude)) {
                    ToastUtils.showShort("无位置信息");
                    return;
                }
                // Coordinates are joined as "lat,lng", so lat "31.2" and lng "121.5" become
                // "31.2,121.5".
                MapNavigator.navigate(this, latitude + "," + longitude, clinic.getClinic_name(),
                        clinic.getClinic_address());
            }
        });

        mPresenter.loadClinics(true, searchKeyword);
    }

    /**
     * Binds the adapter to the view before the load-more view and empty layout are set, and
     * setHeaderAndEmpty(true) keeps any header visible while the empty layout shows.
     */
    private void setupRecyclerView(RecyclerView recyclerView, BaseQuickAdapter adapter) {
        ArmsUtils.configRecyclerView(recyclerView, new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        adapter.bindToRecyclerView(recyclerView);
        adapter.setLoadMoreView(new CustomLoadMoreView());
        adapter.setHeaderAndEmpty(true);
        adapter.setEmptyView(EmptyViewHelper.getEmptyLayoutId());
    }

    /**
     * 从门诊录入等页面返回时刷新列表，新录入的门诊以待审核状态出现。
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        // Reuses the stored keyword so an active search filter survives the reload.
        mPresenter.loadClinics(true, searchKeyword);
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        // Builds the presenter directly with a model that has no repository manager, instead of
        // through the app component.
        mPresenter = new ClinicManagePresenter(new BaseModel(null), this, appComponent);
    }

    @Override
    public void killMyself() {
        finish();
    }

    @Override
    public void showLoading() {
        srlPull.setRefreshing(true);
        // Turns off load-more while a refresh runs so that paging and refreshing do not overlap,
        // and hideLoading leaves this setting unchanged.
        adapter.setEnableLoadMore(false);
    }

    @Override
    public void hideLoading() {
        srlPull.setRefreshing(false);
    }

    @Override
    public void showMessage(String message) {
        // Throws on a null message before showing the snackbar.
        Preconditions.checkNotNull(message);
        ArmsUtils.snackbarText(message);
    }

    @Override
    public void launchActivity(Intent intent) {
        Preconditions.checkNotNull(intent);
        ArmsUtils.startActivity(intent);
    }

    @Override
    public BaseQuickAdapter getAdapter() {
        return adapter;
    }

    @Override
    public List<NearClinic> getNearClinics() {
        return clinics;
    }
}
