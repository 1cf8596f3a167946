/*
 * Home screen: a ViewPager of four fragment pages kept in step with a bottom tab bar. initData
 * starts the statistics SDK, builds the tab entries from three parallel arrays, and fills the
 * fragment list in the same order. It then links tab selection to the pager and page selection
 * back to the tabs, and asks the presenter for permissions. Events tagged app/mainPage arrive on
 * the main thread and either repeat the permission request or jump to the second page. The back
 * key sends the task to the background instead of finishing.
 */
package com.jalroto.yuesenkeji.mvp.ui.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.baidu.mobstat.StatService;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.BaseModel;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.Preconditions;
import com.jalroto.yuesenkeji.R;
import com.jalroto.yuesenkeji.app.EventMessage;
import com.jalroto.yuesenkeji.app.common.TabEntity;
import com.jalroto.yuesenkeji.contract.ActivityProvider;
import com.jalroto.yuesenkeji.mvp.presenter.MainPresenter;
import com.jalroto.yuesenkeji.mvp.ui.fragment.IndexFragment;
import com.jalroto.yuesenkeji.mvp.ui.fragment.MineFragment;
import com.jalroto.yuesenkeji.mvp.ui.fragment.OrderTakingUserFragment;
import com.jalroto.yuesenkeji.mvp.ui.fragment.ProjectBookFragment;

import java.util.ArrayList;

import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

/**
 * MainPresenter receives this activity as its ActivityProvider.
 */
public class MainActivity extends BaseActivity<MainPresenter> implements ActivityProvider {

    @BindView(R.id.vpMain)
    ViewPager vpMain;
    @BindView(R.id.tabBottom)
    CommonTabLayout tabBottom;

    /**
     * titles, normalIcons and selectedIcons are indexed together and must match the fragments list
     * in length and order; titles.length also drives the tab loop and the page limit.
     */
    private String[] titles = {"首页", "接单", "项目册", "我的"};
    private int[] normalIcons = {R.drawable.img_index_home_normal, R.drawable.img_index_pay_normal, R.drawable.img_index_project_normal, R.drawable.img_index_my_normal};
    private int[] selectedIcons = {R.drawable.img_index_home_selected, R.drawable.img_index_pay_selected, R.drawable.img_index_project_selected, R.drawable.img_index_my_selected};
    private ArrayList<CustomTabEntity> tabEntities = new ArrayList<>();
    private ArrayList<Fragment> fragments = new ArrayList<>();

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_main;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        initStatistics();
        for (int i = 0; i < titles.length; i++)
            tabEntities.add(new TabEntity(titles[i], selectedIcons[i], normalIcons[i]));
        fragments.add(new IndexFragment());
        fragments.add(new OrderTakingUserFragment());
        fragments.add(new ProjectBookFragment());
        fragments.add(new MineFragment());
        // A limit of titles.length, which is 4, keeps every other page alive while one is shown,
        // so switching tabs does not destroy their fragments' views.
        vpMain.setOffscreenPageLimit(titles.length);
        vpMain.setAdapter(new TabPagerAdapter(getSupportFragmentManager()));
        tabBottom.setTabData(tabEntities);
        // The two listeners mirror each other: a tab tap moves the pager, and a swipe updates the
        // tab bar.
        tabBottom.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabReselect(int position) {
            }

            @Override
            public void onTabSelect(int position) {
                vpMain.setCurrentItem(position);
            }
        });
        vpMain.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                tabBottom.setCurrentTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Start-up asks with false; event code 10006 repeats the request with true.
        mPresenter.requestPermissions(false);
    }

    /**
     * Receives events posted with this tag on the main thread; codes other than the two below are
     * ignored.
     */
    @Subscriber(tag = "app/mainPage", mode = ThreadMode.MAIN)
    void mainPageEvent(EventMessage msg) {
        switch (msg.code) {
            case 10006:
                mPresenter.requestPermissions(true);
                break;
            case 10007:
                // Index 1 is the second page, OrderTakingUserFragment, under the 接单 tab.
                vpMain.setCurrentItem(1);
                break;
        }
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        mPresenter = new MainPresenter(new BaseModel(null), this, appComponent);
    }

    @Override
    public FragmentActivity getFragmentActivity() {
        // Returns whatever activity is on top, which may not be this one; the cast fails if that
        // activity is not a FragmentActivity.
        return (FragmentActivity) AppManager.getAppManager().getTopActivity();
    }


    @Override
    public void killMyself() {
        finish();
    }

    @Override
    public void launchActivity(Intent intent) {
        Preconditions.checkNotNull(intent);
        // Unlike LoginActivity, this activity stays open after starting another one.
        ArmsUtils.startActivity(intent);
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
    public void hideLoading() {

    }

    private void initStatistics() {
        //百度统计
        StatService.setDebugOn(false);
        // Same call sequence as LoginActivity.initStatistics.
        StatService.setOn(this, 16);
        StatService.setAuthorizedState(this, true);
        StatService.autoTrace(this);
        StatService.start(this);
    }

    /**
     * Serves pages from the prebuilt fragments list, so the page count and order follow that list.
     */
    private class TabPagerAdapter extends FragmentPagerAdapter {

        public TabPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // titles is indexed by position, so it needs an entry for every fragment.
            return titles[position];
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }
    }

    @Override
    public void onBackPressed() {
        // The back key keeps this activity alive and moves the whole task behind other apps
        // instead of finishing.
        moveTaskToBack(true);
    }
}
