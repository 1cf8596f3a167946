package com.jalroto.yuesenkeji.mvp.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.gyf.barlibrary.ImmersionBar;
import com.jess.arms.base.d_2;
import com.jess.arms.d.a;
import com.jess.arms.d.g_2;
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

/**
 * Team list. Tapping a row opens MineInfoActivity with fromPage 2, and tapping tvTeamPerformance
 * opens StatisticsActivity for that member.
 */
public class StatisticsMineFragment extends d_2<StatisticsMinePresenter> implements SubordinateView {

    @BindView(R.id.public_toolbar)
    TitleBar publicToolbar;
    @BindView(R.id.rcvList)
    RecyclerView rcvList;

    List<Subordinate> subordinates = new ArrayList<>();
    SubordinateAdapter adapter;
    /**
     * Null unless setKeyword is called, and read only once, by the load in t.
     */
    String keyword;

    public static StatisticsMineFragment newInstance() {
        return new StatisticsMineFragment();
    }

    @Override
    public void G() {

    }

    @Override
    public void K() {

    }

    @Override
    public void T(String message) {
        g_2.a(message);
        a.d(message);
    }

    @Override
    public void U() {

    }

    @Override
    public void Y(Intent intent) {
        g_2.a(intent);
        a.f(intent);
    }

    /**
     * Refilled in place since both click handlers index subordinates by position.
     */
    @Override
    public void showSubordinates(List<Subordinate> subordinates) {
        this.subordinates.clear();
        this.subordinates.addAll(subordinates);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void g(com.jess.arms.a.a.a appComponent) {
        d = new StatisticsMinePresenter(
                new BaseModel(null),
                this,
                appComponent
        );
    }

    @Override
    public View i(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_statistics_mine, container, false);
    }

    @Override
    public void t(Bundle savedInstanceState) {
        ImmersionBar.setTitleBar(getActivity(), publicToolbar);
        publicToolbar.setTitle("团队");
        publicToolbar.getLeftView().setOnClickListener(v -> getActivity().onBackPressed());
        a.a(rcvList, new LinearLayoutManager(getActivity()));
        adapter = new SubordinateAdapter(subordinates);
        rcvList.setAdapter(adapter);
        adapter.setOnItemClickListener((adapter1, view, i) -> {
            Intent intent = new Intent(getActivity(), MineInfoActivity.class);
            intent.putExtra("fromPage", 2);
            // Appending "" stores the id as a String extra, so the receiving activity must read it
            // as a string. fromPage goes in as an int.
            intent.putExtra("id", subordinates.get(i)
            .getId()+"");
            a.f(intent);
        });
        // Child clicks on other views in the row are ignored.
        adapter.setOnItemChildClickListener((adapter1, view, i) -> {
            if (view.getId() == R.id.tvTeamPerformance) {
                Intent intent = new Intent(getActivity(), StatisticsActivity.class);
                intent.putExtra("userId", subordinates.get(i).getId()+"");
                a.f(intent);
            }
        });
        d.loadTeam(keyword);
    }

    /**
     * Must be called before t runs, because keyword is read only by the load in t.
     */
    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }
}
