/*
 * Shows the order center as three swipeable tabs, each backed by its own OrderCenterSubFragment.
 * initView supplies the layout, and initData sets the title and makes the title bar's right view
 * open FilterOrderActivity. initData then calls initTabs with three fixed titles. initTabs creates
 * one fragment per title, passes the title in as the "pageType" argument, and hands the fragments
 * and titles to the sliding tab layout, which drives the ViewPager.
 */
package com.jalroto.yuesenkeji.mvp.ui.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.blankj.utilcode.util.ToastUtils;
import com.flyco.tablayout.SlidingTabLayout;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.Preconditions;
import com.jess.arms.mvp.IView;
import com.jalroto.yuesenkeji.R;
import com.jalroto.yuesenkeji.app.view.titlebar.TitleBar;
import com.jalroto.yuesenkeji.mvp.presenter.OrderCenterPresenter;
import com.jalroto.yuesenkeji.mvp.ui.fragment.OrderCenterSubFragment;

import java.util.ArrayList;

public class OrderCenterActivity extends BaseActivity<OrderCenterPresenter> implements IView {
    @BindView(R.id.public_toolbar)
    TitleBar publicToolbar;
    @BindView(R.id.tlTitle)
    SlidingTabLayout tlTitle;
    @BindView(R.id.vpContent)
    ViewPager vpContent;

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_order_center;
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

        this.finish();
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {

    }

    /**
     * 设置订单标签
     */
    private void initTabs(String[] titles) {
        // A null or empty title array shows a toast and returns before any fragment is created,
        // leaving the pager with no pages.
        if (titles == null || titles.length <= 0) {
            ToastUtils.showShort("没有任何数据");
            return;
        }
        ArrayList<Fragment> pages = new ArrayList<>();
        for (int i = 0; i < titles.length; i++) {
            Fragment fragment = OrderCenterSubFragment.newInstance();
            Bundle args = new Bundle();
            // The tab title itself is the page type, so the first fragment gets "pageType" set to
            // the first title, and so on.
            args.putString("pageType", titles[i]);
            fragment.setArguments(args);
            pages.add(fragment);
        }
        // Setting the offscreen limit to the page count (3 here) keeps every tab's fragment
        // attached while the user switches tabs, so none is torn down and rebuilt.
        vpContent.setOffscreenPageLimit(pages.size());
        // Titles and pages are matched by index, so both must have the same length; the loop above
        // guarantees this by creating exactly one page per title.
        tlTitle.setViewPager(vpContent, titles, this, pages);
        tlTitle.setCurrentTab(0);
        // Besides selecting tab 0, this runs the tab layout's page-selected handling for the first
        // page directly instead of waiting for a callback from the pager.
        tlTitle.onPageSelected(0);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        this.setTitle("订单中心");
        publicToolbar.getRightView().setOnClickListener(v -> {
            ArmsUtils.startActivity(OrderCenterActivity.this, FilterOrderActivity.class);
        });
        // The three titles are fixed here, and their order sets both the tab order and which
        // pageType each fragment receives.
        initTabs(new String[]{"待确认", "已确认", "已完成"});
    }

}
