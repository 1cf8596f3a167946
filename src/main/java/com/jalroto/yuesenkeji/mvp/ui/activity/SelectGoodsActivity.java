package com.jalroto.yuesenkeji.mvp.ui.activity;

import android.content.Intent;
import android.os.Bundle;

import butterknife.ButterKnife;

import com.jess.arms.d.g_2;
import com.jess.arms.mvp.c_2;
import com.jalroto.yuesenkeji.R;
import com.jalroto.yuesenkeji.mvp.presenter.SelectGoodsPresenter;

/**
 * Unlike the other activities, this screen builds no presenter: z assigns nothing and t is empty.
 * Only the layout from C and the view binding in onCreate take effect.
 */
public class SelectGoodsActivity extends com.jess.arms.base.b<SelectGoodsPresenter> implements c_2 {
    @Override
    public int C(Bundle savedInstanceState) {
        return R.layout.activity_select_goods;
    }
    @Override
    public void G() {
        this.finish();
    }

    @Override
    public void K() {

    }

    @Override
    public void T(String message) {
        g_2.a(message);
        com.jess.arms.d.a.d(message);
    }

    @Override
    public void U() {

    }

    @Override
    public void Y(Intent intent) {
        g_2.a(intent);
        com.jess.arms.d.a.f(intent);
    }


    @Override
    public void t(Bundle savedInstanceState) {

    }


    @Override
    public void z(com.jess.arms.a.a.a appComponent) {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

}
