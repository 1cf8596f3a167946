/*
 * Shows a paginated user list with pull-to-refresh. setupActivityComponent builds the Dagger
 * component, injects the presenter and stores the component's layout manager and adapter. initData
 * then applies both to the RecyclerView before attaching the paginator. A pull calls
 * requestUsers(true), and reaching the end of the list calls requestUsers(false). The presenter
 * reports progress back through showLoading and hideLoading for the refresh spinner, and through
 * startLoadMore and endLoadMore for the loadingMore flag.
 */
package com.jalroto.yuesenkeji.mvp.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.jess.arms.base.BaseActivity;
import com.jess.arms.base.DefaultAdapter;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.Preconditions;
import com.paginate.Paginate;
import com.paginate.recycler.RecyclerPaginate;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.jalroto.yuesenkeji.R;
import com.jalroto.yuesenkeji.contract.PermissionView;
import com.jalroto.yuesenkeji.di.component.DaggerUserComponent;
import com.jalroto.yuesenkeji.di.component.UserComponent;
import com.jalroto.yuesenkeji.mvp.presenter.UserPresenter;

import timber.log.Timber;

public class UserActivity extends BaseActivity<UserPresenter>
        implements PermissionView, SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;

    /**
     * Created in initView with this activity and handed out through getRxPermissions for
     * permission requests.
     */
    RxPermissions permissions;

    RecyclerView.LayoutManager layoutManager;
    RecyclerView.Adapter adapter;

    private Paginate paginate;
    /**
     * Read by the paginator's isLoading; it stays false until the presenter calls startLoadMore.
     */
    private boolean loadingMore;

    /**
     * Builds the paginator at most once. It runs from initData after setAdapter, so the adapter is
     * already attached.
     */
    private void initPaginate() {
        if (paginate == null) {
            Paginate.Callbacks callbacks = new Paginate.Callbacks() {
                @Override
                public boolean isLoading() {
                    // While true, the paginator does not call onLoadMore; startLoadMore sets it
                    // and endLoadMore clears it.
                    return loadingMore;
                }

                // Always false, so the paginator never treats the list as complete; only
                // loadingMore holds back further loads.
                @Override
                public boolean hasLoadedAllItems() {
                    return false;
                }

                @Override
                public void onLoadMore() {
                    // Passes false, whereas a pull-to-refresh passes true.
                    mPresenter.requestUsers(false);
                }
            };
            RecyclerPaginate.Builder builder = Paginate.with(mRecyclerView,callbacks);
            // A threshold of 0 asks for more only when the last item comes into view.
            builder.setLoadingTriggerThreshold(0);
            paginate = builder.build();
            paginate.setHasMoreDataToLoad(false);
        }
    }

    private void initRecyclerView() {
        mSwipeRefreshLayout.setOnRefreshListener(this);
        // Uses the injected layout manager, so setupActivityComponent must have set it before
        // initData runs.
        ArmsUtils.configRecyclerView(mRecyclerView, layoutManager );
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        permissions = new RxPermissions(this);
        return R.layout.activity_user;
    }

    @Override
    public void killMyself() {
        finish();
    }

    @Override
    public void onRefresh() {
        mPresenter.requestUsers(true);
    }

    @Override
    public void hideLoading() {
        Timber.tag(TAG).w("hideLoading");
        mSwipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void startLoadMore() {
        loadingMore = true;
    }

    @Override
    public RxPermissions getRxPermissions() {
        return permissions;
    }

    @Override
    public void showMessage(String message) {
        Preconditions.checkNotNull(message);
        ArmsUtils.snackbarText(message);
    }

    @Override
    public void showLoading() {
        Timber.tag(TAG).w("showLoading");
        mSwipeRefreshLayout.setRefreshing(true);
    }

    @Override
    public void endLoadMore() {
        loadingMore = false;
    }

    @Override
    public void launchActivity(Intent intent) {
        Preconditions.checkNotNull(intent);
        ArmsUtils.startActivity(intent);
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    protected void onDestroy() {
        // Holders are released before super.onDestroy while the RecyclerView is still reachable.
        // The permission and paginator references are dropped afterwards.
        DefaultAdapter.releaseAllHolder(mRecyclerView);
        super.onDestroy();
        this.permissions = null;
        this.paginate = null;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        initRecyclerView();
        mRecyclerView.setAdapter(adapter);
        initPaginate();
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        UserComponent.ComponentBuilder builder = DaggerUserComponent.builder();
        builder.appComponent(appComponent);
        builder.view(this);
        UserComponent component = builder.build();
        component.inject(this);
        // The component's layout manager and adapter go into package-private fields through the
        // accessor class, because initData reads them later.
        UserActivityAccessor.setLayoutManager(this, component.layoutManager());
        UserActivityAccessor.setAdapter(this, component.adapter());
    }
}
