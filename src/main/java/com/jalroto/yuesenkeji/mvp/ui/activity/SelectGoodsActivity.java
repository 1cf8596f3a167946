/*
 * Supplies the layout R.layout.activity_select_goods to the framework's BaseActivity and binds
 * views with ButterKnife once onCreate returns from the base class. It acts as an IView: messages
 * go to a snackbar and launch requests go through ArmsUtils. It shows no loading indicator.
 */
package com.jalroto.yuesenkeji.mvp.ui.activity;

import android.content.Intent;
import android.os.Bundle;

import butterknife.ButterKnife;

import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.Preconditions;
import com.jess.arms.mvp.IView;
import com.jalroto.yuesenkeji.R;
import com.jalroto.yuesenkeji.mvp.presenter.SelectGoodsPresenter;

/**
 * Unlike the other activities, this screen builds no presenter: setupActivityComponent assigns nothing and initData is empty.
 * Only the layout from initView and the view binding in onCreate take effect.
 */
public class SelectGoodsActivity extends BaseActivity<SelectGoodsPresenter> implements IView {
    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_select_goods;
    }
    @Override
    public void killMyself() {
        this.finish();
    }

    /**
     * Empty: this screen has no loading state to hide.
     */
    @Override
    public void hideLoading() {

    }

    @Override
    public void showMessage(String message) {
        // A null message fails here before any snackbar is built.
        Preconditions.checkNotNull(message);
        ArmsUtils.snackbarText(message);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void launchActivity(Intent intent) {
        // A null intent fails here instead of reaching ArmsUtils.
        Preconditions.checkNotNull(intent);
        ArmsUtils.startActivity(intent);
    }


    @Override
    public void initData(Bundle savedInstanceState) {

    }


    @Override
    public void setupActivityComponent(AppComponent appComponent) {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate has finished, so the binding happens only after the base
        // class's own creation steps.
        ButterKnife.bind(this);
    }

}
