/*
 * Shows a paged list of PendingClinic items for the userId passed in arguments, under a toolbar
 * whose left view goes back. The presenter's loadPendingClinics is called with true on start, on
 * pull-to-refresh and on app/mainPage codes 10010 and 10011, and with false on load-more. The
 * presenter reaches the list and adapter through getPendingClinics and getAdapter. Tapping a row
 * opens DoctorOrderActivity for that row's clinic.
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
import com.gyf.immersionbar.ImmersionBar;
import com.jess.arms.base.BaseFragment;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.Preconditions;
import com.jess.arms.mvp.BaseModel;
import com.jalroto.yuesenkeji.R;
import com.jalroto.yuesenkeji.app.EventMessage;
import com.jalroto.yuesenkeji.app.common.EmptyViewHelper;
import com.jalroto.yuesenkeji.app.view.CustomLoadMoreView;
import com.jalroto.yuesenkeji.app.view.titlebar.TitleBar;
import com.jalroto.yuesenkeji.contract.PendingClinicView;
import com.jalroto.yuesenkeji.mvp.model.entity.PendingClinic;
import com.jalroto.yuesenkeji.mvp.presenter.OrderTakingPresenter;
import com.jalroto.yuesenkeji.mvp.ui.activity.DoctorOrderActivity;
import com.jalroto.yuesenkeji.mvp.ui.adapter.OrderTakingAdapter;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

public class OrderTakingFragment extends BaseFragment<OrderTakingPresenter> implements PendingClinicView {


    @BindView(R.id.public_toolbar)
    TitleBar publicToolbar;
        @BindView(R.id.rcvList)
    RecyclerView rcvList;
    @BindView(R.id.srlPull)
    SwipeRefreshLayout srlPull;
        /**
         * The same list is given to the adapter, returned by getPendingClinics and indexed by the
         * click handler.
         */
        List<PendingClinic> clinics = new ArrayList<>();
    OrderTakingAdapter adapter;

    /**
     * Read once from arguments in initData and reused by every load; getInt gives 0 when the key
     * is absent.
     */
    int userId;

    // 创建 Presenter
    @Override
    public void setupFragmentComponent(AppComponent appComponent) {
        mPresenter = new OrderTakingPresenter(new BaseModel(null), this, appComponent);
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_order_taking, container, false);
    }


    // 10010 / 10011: 重新加载接单门诊
        @Subscriber(mode = ThreadMode.MAIN,tag = "app/mainPage")
    void mainPageEvent(EventMessage event) {

        switch (event.code) {
            case 10010:
            case 10011:
                // Reloads with the userId kept from initData.
                mPresenter.loadPendingClinics(true,userId);
                break;
        }


    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Arguments must be set, since getArguments() is used without a check.
        userId = getArguments().getInt("userId");
        ImmersionBar.setTitleBar(getActivity(),publicToolbar);
        publicToolbar.setTitle("接单门诊");
        // Back goes through the activity's onBackPressed, the same path as the system back key.
        publicToolbar.getLeftView().setOnClickListener((view)-> {
           getActivity().onBackPressed();
        });
        adapter = new OrderTakingAdapter(clinics);
        setupRecycler(rcvList, adapter);

        srlPull.setOnRefreshListener(()-> mPresenter.loadPendingClinics(true, userId));
        // Both lambdas read userId when they run, so they use the value set just above.
        adapter.setOnLoadMoreListener(()-> mPresenter.loadPendingClinics(false, userId),rcvList);

        adapter.setOnItemClickListener((adapter, view, position) -> {
            Intent intent = new Intent(getActivity(), DoctorOrderActivity.class);
            // The extra is keyed id and carries the row's getClinic_id, not its list position.
            intent.putExtra("id", clinics.get(position).getClinic_id());
            ArmsUtils.startActivity(intent);
        });
        mPresenter.loadPendingClinics(true, userId);
    }

    private void setupRecycler(RecyclerView recyclerView, BaseQuickAdapter adapter) {
        ArmsUtils.configRecyclerView(recyclerView,new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);
        adapter.bindToRecyclerView(recyclerView);
        adapter.setLoadMoreView(new CustomLoadMoreView());
        adapter.setHeaderAndEmpty(true);
        // The empty view is inflated by layout id through the bound RecyclerView, so this call
        // must follow bindToRecyclerView.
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
        // Load-more is turned off while refreshing; hideLoading only stops the spinner and leaves
        // it off.
        srlPull.setRefreshing(true);
        adapter.setEnableLoadMore(false);
    }

    @Override
    public void hideLoading() {
        srlPull.setRefreshing(false);
    }

    @Override
    public List<PendingClinic> getPendingClinics() {
        return clinics;
    }

    @Override
    public BaseQuickAdapter getAdapter() {
        return adapter;
    }
}
