/*
 * Shows four statistics pages for one user id, taken from the launching intent or else from the
 * stored user info, and closes if neither yields an id. initData builds the tab entries and four
 * fragments, each handed that id, then places the fragments in a ViewPager and keeps the bottom
 * tab bar in step with it. No presenter is created.
 */
package com.jalroto.yuesenkeji.mvp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.Preconditions;
import com.jess.arms.mvp.IView;
import com.jalroto.yuesenkeji.R;
import com.jalroto.yuesenkeji.app.common.TabEntity;
import com.jalroto.yuesenkeji.app.common.UserPrefs;
import com.jalroto.yuesenkeji.mvp.model.entity.SalesManInfo;
import com.jalroto.yuesenkeji.mvp.presenter.StatisticsPresenter;
import com.jalroto.yuesenkeji.mvp.ui.fragment.StatisticsClinicFragment;
import com.jalroto.yuesenkeji.mvp.ui.fragment.StatisticsMineFragment;
import com.jalroto.yuesenkeji.mvp.ui.fragment.StatisticsRibaoFragment;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class StatisticsActivity extends BaseActivity<StatisticsPresenter> implements IView {

    @BindView(R.id.vpMain)
    ViewPager vpMain;
    @BindView(R.id.tabBottom)
    CommonTabLayout tabBottom;

    /**
     * These three arrays are indexed together by tab position. They must keep the same length and
     * order as the fragments added in initData.
     */
    private String[] tabTitles = {"日报","月报","门诊统计","团队"};
    private int[] tabIconNormal = {R.drawable.img_tongji_ribao_normal , R.drawable.img_tongji_yuebao_normal, R.drawable.img_tongji_clinic_normal, R.drawable.img_tongji_mine_normal};
    private int[] tabIconSelected = {R.drawable.img_tongji_ribao_selected, R.drawable.img_tongji_yuebao_selected, R.drawable.img_tongji_clinic_selected, R.drawable.img_tongji_mine_selected};
    /**
     * Filled in initData with one entry per title, in title order.
     */
    private ArrayList<CustomTabEntity> tabEntities = new ArrayList<>();
    /**
     * Filled in initData with one fragment per tab, in the same order as the titles.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_statistics;
    }
    @Override
    public void killMyself() {
        this.finish();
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
    public void initData(Bundle savedInstanceState) {
        // An id passed by the launcher takes priority over the stored user's id.
        String userId = getIntent().getStringExtra("userId");
        // The fallback is tried only when stored user info exists. It is parsed with Gson as
        // SalesManInfo and its id is used.
        if (TextUtils.isEmpty(userId) && !TextUtils.isEmpty(UserPrefs.getUserInfo())) {
            Type type = new TypeToken<SalesManInfo>() {
            }.getType();
            SalesManInfo mineInfo = new Gson().fromJson(UserPrefs.getUserInfo(), type);
            userId = mineInfo.getId();
        }
        // Still no id means the screen closes before any tab or page is created, so the pager
        // never gets an adapter.
        if (TextUtils.isEmpty(userId)) {
            finish();
            return;
        }
        // The same index i reads all three arrays, so any array shorter than tabTitles would throw
        // here.
        for (int i = 0;i < tabTitles.length;i++) {
            tabEntities.add(new TabEntity(tabTitles[i],tabIconSelected[i],tabIconNormal[i]));
        }
        StatisticsRibaoFragment ribao = StatisticsRibaoFragment.newInstance();
        // The first argument follows the tab position: 0 for the first page and 1 for the second,
        // which otherwise use the same fragment class.
        ribao.setReportParams(0, userId);
        fragments.add(ribao);
        StatisticsRibaoFragment yuebao = StatisticsRibaoFragment.newInstance();
        yuebao.setReportParams(1, userId);
        fragments.add(yuebao);
        StatisticsClinicFragment clinic = StatisticsClinicFragment.newInstance();
        clinic.setFilterId(userId);
        fragments.add(clinic);
        StatisticsMineFragment team = StatisticsMineFragment.newInstance();
        team.setUserId(userId);
        fragments.add(team);
        // With a limit of 4 and only 3 pages besides the current one, every page stays alive when
        // switching tabs.
        vpMain.setOffscreenPageLimit(tabTitles.length);
        // The adapter reads the fragments list, which is complete by this point.
        vpMain.setAdapter(new StatisticsPagerAdapter(getSupportFragmentManager()));
        tabBottom.setTabData(tabEntities);
        // Tab and pager are kept in sync both ways: onTabSelect moves the pager, and the page
        // listener below moves the tab.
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
                // Swiping the pager updates the highlighted tab.
                tabBottom.setCurrentTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Left empty, so mPresenter stays null for this screen.
     */
    @Override
    public void setupActivityComponent(AppComponent appComponent) {

    }

    /**
     * The adapter hands out the prebuilt fragments list and never creates pages itself. getCount gives
     * the count, getPageTitle the title and getItem the page.
     */
    private class StatisticsPagerAdapter extends FragmentPagerAdapter {
        public StatisticsPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            // The count is 4 once initData has run; if initData finishes the screen early, the
            // list stays empty.
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Uses the same position index as the tabs, so titles and pages line up.
            return tabTitles[position];
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }
    }
}
