/*
 * Shows one paged list of PendingOrder items, with a status fixed from the pageType argument and a
 * keyword and date range that events can change. Every load goes through the presenter's
 * loadPendingOrders with the current status and filter fields, passing true for the first load,
 * pull-to-refresh and app/mainPage events, and false for load-more. The presenter reaches the list
 * through getItems and getAdapter, and showLoading and hideLoading drive the refresh spinner.
 */
package com.jalroto.yuesenkeji.mvp.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jess.arms.base.BaseFragment;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.Preconditions;
import com.jess.arms.mvp.BaseModel;
import com.jalroto.yuesenkeji.R;
import com.jalroto.yuesenkeji.app.EventMessage;
import com.jalroto.yuesenkeji.app.common.EmptyViewHelper;
import com.jalroto.yuesenkeji.app.view.CustomLoadMoreView;
import com.jalroto.yuesenkeji.contract.ListAdapterView;
import com.jalroto.yuesenkeji.mvp.model.entity.PendingOrder;
import com.jalroto.yuesenkeji.mvp.presenter.OrderCenterSubPresenter;
import com.jalroto.yuesenkeji.mvp.ui.activity.OrderDetailActivity;
import com.jalroto.yuesenkeji.mvp.ui.adapter.OrderCenterAdapter;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

public class OrderCenterSubFragment extends BaseFragment<OrderCenterSubPresenter> implements ListAdapterView {


    @BindView(R.id.rcvList)
    RecyclerView rcvList;
    @BindView(R.id.srlPull)
    SwipeRefreshLayout srlPull;
    /**
     * orders is the list the adapter is built with and the one getItems returns, and the click
     * handler indexes it by position.
     */
    OrderCenterAdapter adapter;
    List<PendingOrder> orders = new ArrayList<>();

    /**
     * All four start empty, so the first load sends empty filters; only code 10008 changes the
     * last three, and status is set once in initData.
     */
    String status = "";
    String keyword = "";
    String startDate = "";
    String endDate = "";

    public static OrderCenterSubFragment newInstance() {
        return new OrderCenterSubFragment();
    }

    // 创建 Presenter
    @Override
    public void setupFragmentComponent(AppComponent appComponent) {
        mPresenter = new OrderCenterSubPresenter(new BaseModel(null), this, appComponent);
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_order_center_sub, container, false);
    }


    // 10008: 按筛选条件重新加载订单
    @Subscriber(mode = ThreadMode.MAIN, tag = "app/mainPage")
    void mainPageEvent(EventMessage event) {
        switch (event.code) {
            case 10008:
                // event.data must be a String array with at least three items, in the order
                // keyword, start date, end date; anything else throws here.
                String[] filter = (String[]) event.data;
                keyword = filter[0];
                startDate = filter[1];
                endDate = filter[2];
                // The status kept from initData is reused, so a new filter never changes which
                // status this list loads.
                mPresenter.loadPendingOrders(true, status, keyword, startDate, endDate);
                break;
            // 10010 / 10011: 订单被拒绝或确认后,按当前状态与筛选条件重新加载
            case 10010:
            case 10011:
                mPresenter.loadPendingOrders(true, status, keyword, startDate, endDate);
                break;
        }


    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Expects arguments carrying a pageType string; any value other than the two matched ones
        // falls to status "100".
        Bundle bundle = getArguments();
        String pageType = bundle.getString("pageType");
        if (pageType.equals("待确认"))
            status = "10";
        else
            if (pageType.equals("已确认"))
            status = "30";
        else
            status = "100";
        adapter = new OrderCenterAdapter(orders);
        setupRecycler(rcvList, adapter);

        // Both lambdas read the fields when they run, so refresh and load-more pick up filters set
        // later by a 10008 event.
        srlPull.setOnRefreshListener(() -> mPresenter.loadPendingOrders(true, status, keyword, startDate, endDate));
        adapter.setOnLoadMoreListener(() -> mPresenter.loadPendingOrders(false, status, keyword, startDate, endDate), rcvList);

        adapter.setOnItemClickListener((adapter, view, position) -> {
            Intent intent = new Intent(getActivity(), OrderDetailActivity.class);
            // The tapped order's getId is sent to OrderDetailActivity under the key orderId.
            intent.putExtra("orderId", orders.get(position).getId());
            ArmsUtils.startActivity(intent);
        });
        // The first load runs only after the refresh, load-more and click listeners are in place.
        mPresenter.loadPendingOrders(true, status, keyword, startDate, endDate);
    }

    private void setupRecycler(RecyclerView recyclerView, BaseQuickAdapter adapter) {
        ArmsUtils.configRecyclerView(recyclerView, new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);
        // setEmptyView by layout id inflates against the bound RecyclerView, so bindToRecyclerView
        // must run before it.
        adapter.bindToRecyclerView(recyclerView);
        adapter.setLoadMoreView(new CustomLoadMoreView());
        // With this set to true, header views stay visible while the empty view is showing.
        adapter.setHeaderAndEmpty(true);
        adapter.setEmptyView(EmptyViewHelper.getEmptyLayoutId());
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
    }

    @Override
    public void showLoading() {
        // Load-more is turned off while refreshing so a paging request cannot start alongside it;
        // hideLoading only stops the spinner.
        srlPull.setRefreshing(true);
        adapter.setEnableLoadMore(false);
    }

    @Override
    public void hideLoading() {
        srlPull.setRefreshing(false);
    }

    @Override
    public BaseQuickAdapter getAdapter() {
        return adapter;
    }

    @Override
    public List getItems() {
        return orders;
    }
}
