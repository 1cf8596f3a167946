/*
 * Shows a pull-to-refresh list of subordinates and opens OrderTakingPageActivity for the tapped
 * one. setupFragmentComponent builds the presenter, and initData then wires the toolbar, list,
 * adapter and refresh listener before asking the presenter to load. showLoading, hideLoading and
 * showSubordinates are the view callbacks that carry the load's progress and result back. The
 * subordinates list is shared by the adapter and the click handler, so only its contents change,
 * never the reference.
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

import com.gyf.immersionbar.ImmersionBar;
import com.jess.arms.base.BaseFragment;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.Preconditions;
import com.jess.arms.mvp.BaseModel;
import com.jalroto.yuesenkeji.R;
import com.jalroto.yuesenkeji.app.view.titlebar.TitleBar;
import com.jalroto.yuesenkeji.contract.SubordinateDisplayView;
import com.jalroto.yuesenkeji.mvp.model.entity.Subordinate;
import com.jalroto.yuesenkeji.mvp.presenter.OrderTakingUserPresenter;
import com.jalroto.yuesenkeji.mvp.ui.activity.OrderTakingPageActivity;
import com.jalroto.yuesenkeji.mvp.ui.adapter.OrderTakingUserAdapter;

import java.util.ArrayList;
import java.util.List;

public class OrderTakingUserFragment extends BaseFragment<OrderTakingUserPresenter> implements SubordinateDisplayView {
    @BindView(R.id.public_toolbar)
    TitleBar publicToolbar;
    @BindView(R.id.rcvList)
    RecyclerView rcvList;
    @BindView(R.id.srlPull)
    SwipeRefreshLayout srlPull;

    /**
     * Handed to the adapter in initData and never reassigned, so the adapter and the click handler
     * always read the same items.
     */
    List<Subordinate> subordinates = new ArrayList<>();
    OrderTakingUserAdapter adapter;

    @Override
    public void killMyself() {

    }

    /**
     * Stops the pull-to-refresh spinner. showLoading starts it again.
     */
    @Override
    public void hideLoading() {
        srlPull.setRefreshing(false);
    }


    @Override
    public void showMessage(String message) {
        // checkNotNull throws on a null message rather than passing it on to the snackbar.
        Preconditions.checkNotNull(message);
        ArmsUtils.snackbarText(message);
    }

    @Override
    public void showLoading() {
        // Drives srlPull's spinner directly, so it needs the views to be bound already.
        srlPull.setRefreshing(true);
    }

    @Override
    public void launchActivity(Intent intent) {
        Preconditions.checkNotNull(intent);
        ArmsUtils.startActivity(intent);
    }

    /**
     * Refills the existing list in place instead of replacing it, because the item click handler
     * reads this same field by position. Needs adapter, which is only created in initData.
     */
    @Override
    public void showSubordinates(List<Subordinate> subordinates) {
        this.subordinates.clear();
        this.subordinates.addAll(subordinates);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void setupFragmentComponent(AppComponent appComponent) {
        // The presenter is built here rather than injected, from a BaseModel given null, this
        // fragment as its view and the app component. mPresenter must exist before initData, which
        // calls it.
        mPresenter = new OrderTakingUserPresenter(
                new BaseModel(null),
                this,
                appComponent
        );
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework attaches the returned view itself.
        return inflater.inflate(R.layout.fragment_order_taking_user, container, false);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Pads the toolbar so it sits below the status bar.
        ImmersionBar.setTitleBar(getActivity(), publicToolbar);
        publicToolbar.setTitle("接单");
        ArmsUtils.configRecyclerView(rcvList, new LinearLayoutManager(getActivity()));
        adapter = new OrderTakingUserAdapter(subordinates);
        rcvList.setAdapter(adapter);
        // position indexes subordinates, which holds exactly what the adapter shows, because
        // showSubordinates refills this same list.
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            Intent intent = new Intent(getActivity(), OrderTakingPageActivity.class);
            // The tapped subordinate's id travels under the key "userId".
            intent.putExtra("userId", subordinates.get(position).getId());
            ArmsUtils.startActivity(intent);
        });
        // A pull reloads through the same presenter call as the first load. hideLoading is what
        // stops the spinner afterwards.
        srlPull.setOnRefreshListener(() -> mPresenter.loadSubordinates());
        // The first load comes last so that adapter already exists when showSubordinates
        // dereferences it.
        mPresenter.loadSubordinates();
    }
}
