package com.jalroto.yuesenkeji.mvp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.h;
import androidx.fragment.app.k;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.flyco.tablayout.CommonTabLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jess.arms.d.g_2;
import com.jess.arms.mvp.c_2;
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
import java.util.Random;

public class StatisticsActivity extends com.jess.arms.base.b<StatisticsPresenter> implements c_2 {

    @BindView(R.id.vpMain)
    ViewPager vpMain;
    @BindView(R.id.tabBottom)
    CommonTabLayout tabBottom;

    /**
     * These three arrays are indexed together by tab position. They must keep the same length and
     * order as the fragments added in t.
     */
    private String[] tabTitles = {"日报","月报","门诊统计","团队"};
    private int[] tabIconNormal = {R.drawable.img_tongji_ribao_normal , R.drawable.img_tongji_yuebao_normal, R.drawable.img_tongji_clinic_normal, R.drawable.img_tongji_mine_normal};
    private int[] tabIconSelected = {R.drawable.img_tongji_ribao_selected, R.drawable.img_tongji_yuebao_selected, R.drawable.img_tongji_clinic_selected, R.drawable.img_tongji_mine_selected};
    private ArrayList<com.flyco.tablayout.a.a> tabEntities = new ArrayList<>();
    private ArrayList<Fragment> fragments = new ArrayList<>();

    @Override
    public int C(Bundle savedInstanceState) {
        return R.layout.activity_statistics;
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
        String userId = getIntent().getStringExtra("userId");
        // With no "userId" extra, the id falls back to the one in the stored user JSON. If it is
        // still empty, the screen closes before any tab is built.
        if (TextUtils.isEmpty(userId) && !TextUtils.isEmpty(UserPrefs.getUserInfo())) {
            Type type = new TypeToken<SalesManInfo>() {
            }.getType();
            SalesManInfo mineInfo = new Gson().fromJson(UserPrefs.getUserInfo(), type);
            userId = mineInfo.getId();
        }
        if (TextUtils.isEmpty(userId)) {
            finish();
            return;
        }
        for (int i = 0;i < tabTitles.length;i++) {
            tabEntities.add(new TabEntity(tabTitles[i],tabIconSelected[i],tabIconNormal[i]));
        }
        StatisticsRibaoFragment ribao = StatisticsRibaoFragment.newInstance();
        // The same fragment class serves both of the first two tabs. Report kind 0 goes with the
        // first title and 1 with the second, so the order matters.
        ribao.setReportParams(0, userId);
        fragments.add(ribao);
        StatisticsRibaoFragment yuebao = StatisticsRibaoFragment.newInstance();
        yuebao.setReportParams(1, userId);
        fragments.add(yuebao);
        StatisticsClinicFragment clinic = StatisticsClinicFragment.newInstance();
        clinic.setFilterId(userId);
        fragments.add(clinic);
        StatisticsMineFragment team = StatisticsMineFragment.newInstance();
        team.setKeyword(userId);
        fragments.add(team);
        // The limit equals the tab count, so all four pages stay attached once created instead of
        // being recreated on swipe.
        vpMain.setOffscreenPageLimit(tabTitles.length);
        vpMain.setAdapter(new StatisticsPagerAdapter(getSupportFragmentManager()));
        new Random();
        tabBottom.setTabData(tabEntities);
        // Tab and pager are kept in sync both ways: callback b moves the pager, and the page
        // listener below moves the tab.
        tabBottom.setOnTabSelectListener(new com.flyco.tablayout.a.b() {
            @Override
            public void a(int position) {

            }

            @Override
            public void b(int position) {
                vpMain.setCurrentItem(position);
            }
        });
        vpMain.c(new ViewPager.i() {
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
    }

    @Override
    public void z(com.jess.arms.a.a.a appComponent) {

    }

    /**
     * The adapter hands out the prebuilt fragments list and never creates pages itself. f gives
     * the count, h the title and v the page.
     */
    private class StatisticsPagerAdapter extends k {
        public StatisticsPagerAdapter(h fm) {
            super(fm);
        }

        @Override
        public int f() {
            return fragments.size();
        }

        @Override
        public CharSequence h(int position) {
            return tabTitles[position];
        }

        @Override
        public Fragment v(int position) {
            return fragments.get(position);
        }
    }
}
