/*
 * Hosts OrderTakingFragment and passes it the "userId" extra as an argument. The screen has no
 * presenter or view logic of its own beyond showing messages.
 */
package com.jalroto.yuesenkeji.mvp.ui.activity;

import android.os.Bundle;

import com.jalroto.yuesenkeji.R;
import com.jalroto.yuesenkeji.mvp.ui.fragment.OrderTakingFragment;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.mvp.IPresenter;
import com.jess.arms.mvp.IView;
import com.jess.arms.utils.ArmsUtils;

/**
 * 接单页：承载 OrderTakingFragment，把 "userId" 交给它作为参数，列出该成员有待确认订单的门诊。
 */
public class OrderTakingPageActivity extends BaseActivity<IPresenter> implements IView {

    /**
     * Left empty, so no presenter is created for this screen.
     */
    @Override
    public void setupActivityComponent(AppComponent appComponent) {
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_order_taking_page;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // After a restore, the fragment manager brings back the existing fragment, and adding a
        // new one would replace it and lose its state.
        if (savedInstanceState == null) {
            Bundle args = new Bundle();
            // A missing extra arrives at the fragment as 0.
            args.putInt("userId", getIntent().getIntExtra("userId", 0));
            OrderTakingFragment fragment = new OrderTakingFragment();
            fragment.setArguments(args);
            getSupportFragmentManager().beginTransaction().replace(R.id.fl_container, fragment).commit();
        }
    }

    @Override
    public void showMessage(String message) {
        ArmsUtils.snackbarText(message);
    }
}
