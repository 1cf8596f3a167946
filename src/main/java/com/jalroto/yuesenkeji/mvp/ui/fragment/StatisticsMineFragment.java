/*
 * Lists the subordinates of one user. Tapping a row opens that subordinate's MineInfoActivity, and
 * tapping its team-performance child view opens StatisticsActivity. A caller sets userId through
 * setUserId, then initData binds the adapter over the shared subordinates list and asks the
 * presenter to load the team for userId once. showSubordinates refills that list, and both click
 * handlers look rows up by position in it.
 */
package com.jalroto.yuesenkeji.mvp.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.gyf.immersionbar.ImmersionBar;
import com.jess.arms.base.BaseFragment;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.Preconditions;
import com.jess.arms.mvp.BaseModel;
import com.jalroto.yuesenkeji.R;
import com.jalroto.yuesenkeji.app.view.titlebar.TitleBar;
import com.jalroto.yuesenkeji.contract.SubordinateView;
import com.jalroto.yuesenkeji.mvp.model.entity.Subordinate;
import com.jalroto.yuesenkeji.mvp.presenter.StatisticsMinePresenter;
import com.jalroto.yuesenkeji.mvp.ui.activity.MineInfoActivity;
import com.jalroto.yuesenkeji.mvp.ui.activity.StatisticsActivity;
import com.jalroto.yuesenkeji.mvp.ui.adapter.SubordinateAdapter;

import java.util.ArrayList;
import java.util.List;

public class StatisticsMineFragment extends BaseFragment<StatisticsMinePresenter> implements SubordinateView {

    @BindView(R.id.public_toolbar)
    TitleBar publicToolbar;
    @BindView(R.id.rcvList)
    RecyclerView rcvList;

    /**
     * Shared by the adapter and both click handlers; it is refilled in place rather than replaced.
     */
    List<Subordinate> subordinates = new ArrayList<>();
    SubordinateAdapter adapter;
    /**
     * Null unless setUserId is called, and read only once, by the load in initData.
     */
    String userId;

    /**
     * Returns a fragment whose userId is still null until setUserId supplies it.
     */
    public static StatisticsMineFragment newInstance() {
        return new StatisticsMineFragment();
    }

    @Override
    public void killMyself() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showMessage(String message) {
        // A null message throws instead of being shown.
        Preconditions.checkNotNull(message);
        ArmsUtils.snackbarText(message);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void launchActivity(Intent intent) {
        Preconditions.checkNotNull(intent);
        ArmsUtils.startActivity(intent);
    }

    @Override
    public void showSubordinates(List<Subordinate> subordinates) {
        // Refilled in place so the adapter and the click handlers keep seeing the same list.
        // adapter is only assigned in initData, so this needs initData to have run.
        this.subordinates.clear();
        this.subordinates.addAll(subordinates);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void setupFragmentComponent(AppComponent appComponent) {
        // Built by hand before initData, which needs mPresenter for its single load.
        mPresenter = new StatisticsMinePresenter(
                new BaseModel(null),
                this,
                appComponent
        );
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_statistics_mine, container, false);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        ImmersionBar.setTitleBar(getActivity(), publicToolbar);
        publicToolbar.setTitle("团队");
        // The toolbar's left view acts as a back button for the hosting activity.
        publicToolbar.getLeftView().setOnClickListener(v -> getActivity().onBackPressed());
        ArmsUtils.configRecyclerView(rcvList, new LinearLayoutManager(getActivity()));
        adapter = new SubordinateAdapter(subordinates);
        rcvList.setAdapter(adapter);
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            Intent intent = new Intent(getActivity(), MineInfoActivity.class);
            // fromPage is sent as the int 2, and the id as a String.
            intent.putExtra("fromPage", 2);
            // Concatenating with "" sends the id as a String extra whatever type getId returns;
            // for example, 15 becomes "15".
            intent.putExtra("id", subordinates.get(position)
            .getId()+"");
            ArmsUtils.startActivity(intent);
        });
        adapter.setOnItemChildClickListener((adapter1, view, position) -> {
            // Child clicks are filtered by view id, and only tvTeamPerformance reacts.
            if (view.getId() == R.id.tvTeamPerformance) {
                Intent intent = new Intent(getActivity(), StatisticsActivity.class);
                intent.putExtra("userId", subordinates.get(position).getId()+"");
                ArmsUtils.startActivity(intent);
            }
        });
        // The only load. If setUserId was never called, null is passed to loadTeam.
        mPresenter.loadTeam(userId);
    }

    /**
     * Must be called before initData runs, because userId is read only by the load in initData.
     */
    public void setUserId(String userId) {
        this.userId = userId;
    }
}
