/*
 * Shows the staff under one user. initData reads the user id from the "id" extra, closes the
 * screen when it is empty, wires a RecyclerView to an adapter and asks the presenter for the list.
 * The presenter answers through showSubordinates, which refills the list the adapter reads from.
 * Tapping a row opens that person's profile, and tapping its team-performance view opens their
 * statistics.
 */
package com.jalroto.yuesenkeji.mvp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.mvp.BaseModel;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.Preconditions;
import com.jalroto.yuesenkeji.R;
import com.jalroto.yuesenkeji.app.view.titlebar.TitleBar;
import com.jalroto.yuesenkeji.contract.SubordinateListView;
import com.jalroto.yuesenkeji.mvp.model.entity.Subordinate;
import com.jalroto.yuesenkeji.mvp.presenter.SubordinatePresenter;
import com.jalroto.yuesenkeji.mvp.ui.adapter.SubordinateAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 下级员工
 */
public class SubordinateActivity extends BaseActivity<SubordinatePresenter> implements SubordinateListView{
    @BindView(R.id.public_toolbar)
    TitleBar publicToolbar;
    @BindView(R.id.rcvList)
    RecyclerView rcvList;

    SubordinateAdapter adapter;

    /**
     * The adapter is given this same list object, and showSubordinates refills it in place rather
     * than assigning a new list.
     */
    List<Subordinate> subordinates = new ArrayList<>();

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_subordinate;
    }

    @Override
    public void killMyself() {
        finish();
    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showMessage(String message) {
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
    public void setupActivityComponent(AppComponent appComponent) {
        // The presenter is built directly rather than injected, and its BaseModel gets null as its
        // only argument.
        mPresenter = new SubordinatePresenter(new BaseModel(null),this,appComponent);
    }

    @Override
    public void showSubordinates(List<Subordinate> datas) {
        // Clear followed by addAll replaces the contents, so a second response does not append
        // duplicates. The adapter must already exist, which holds because initData creates it
        // before requesting data.
        subordinates.clear();
        subordinates.addAll(datas);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setTitle("下级员工");
        String id = getIntent().getStringExtra("id");
        // Without an id there is nothing to request, so the screen closes before any view setup or
        // presenter call.
        if(TextUtils.isEmpty(id)){
            finish();
            return;
        }
        ArmsUtils.configRecyclerView(rcvList,new LinearLayoutManager(SubordinateActivity.this));
        adapter = new SubordinateAdapter(subordinates);
        rcvList.setAdapter(adapter);
        adapter.setOnItemClickListener((adapter, view, position) -> {
            Intent intent = new Intent(SubordinateActivity.this,MineInfoActivity.class);
            // Passes fromPage 2 to MineInfoActivity. The id goes as a string, and ""+ turns
            // whatever getId returns into one.
            intent.putExtra("fromPage",2);
            intent.putExtra("id",""+subordinates.get(position).getId());
            ArmsUtils.startActivity(intent);
        });
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            // Child clicks come from views inside a row. Only tvTeamPerformance is handled; other
            // child views do nothing.
            if(view.getId() == R.id.tvTeamPerformance){
                Intent intent = new Intent(SubordinateActivity.this,StatisticsActivity.class);
                intent.putExtra("userId",""+subordinates.get(position).getId());
                ArmsUtils.startActivity(intent);
            }
        });
        // Requested last, after the adapter and both listeners exist, so a response can be shown
        // as soon as it arrives.
        mPresenter.requestSubordinates(id);
    }
}
