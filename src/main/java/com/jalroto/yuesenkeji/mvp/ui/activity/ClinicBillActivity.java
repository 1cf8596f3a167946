/*
 * Shows a monthly clinic bill screen with a month field, a search box and a list whose rows open
 * the bill detail screen. initData sets up the search box, fills the list with ten rows and writes
 * the current month into tvBillDate as yyyyMM text. Tapping the month row opens a month picker
 * that starts at whatever month tvBillDate holds. The picker writes the chosen month back in the
 * same format, so tvBillDate is the only place the selected month is kept.
 */
package com.jalroto.yuesenkeji.mvp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.mvp.IView;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.Preconditions;
import com.jalroto.yuesenkeji.R;
import com.jalroto.yuesenkeji.app.view.CustomSearchView;
import com.jalroto.yuesenkeji.app.view.picker.PickerDialogs;
import com.jalroto.yuesenkeji.app.view.titlebar.TitleBar;
import com.jalroto.yuesenkeji.mvp.presenter.ClinicBillPresenter;
import com.jalroto.yuesenkeji.mvp.ui.adapter.ClinicBillAdapter;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class ClinicBillActivity extends BaseActivity<ClinicBillPresenter> implements IView {
    @BindView(R.id.public_toolbar)
    TitleBar publicToolbar;
    @BindView(R.id.tvBillDate)
    TextView tvBillDate;
    @BindView(R.id.layBillDate)
    LinearLayout layBillDate;
    @BindView(R.id.customSearchView)
    CustomSearchView customSearchView;
    @BindView(R.id.rcvList)
    RecyclerView rcvList;
    /**
     * This is filled with the strings "0" to "9" in initData, and those ten entries are what the adapter
     * shows.
     */
    List<String> items = new ArrayList<>();
    ClinicBillAdapter adapter;
    /**
     * Created on the first tap and reused afterwards, so the listener that writes into tvBillDate
     * is attached only once.
     */
    private TimePickerView datePicker;

    // layout of this screen
    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_clinic_bill;
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
    }

    // shows a message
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

    // starts the given activity
    @Override
    public void launchActivity(Intent intent) {
        Preconditions.checkNotNull(intent);
        ArmsUtils.startActivity(intent);
    }

    // closes this screen
    @Override
    public void killMyself() {
        finish();
    }

    /**
     * Bound to the month row; opens the month picker.
     */
    @OnClick(R.id.layBillDate)
    public void onViewClicked() {
        showDatePicker();
    }

    private void showDatePicker() {
        // Hides the soft keyboard, which the search box may have raised, before the picker
        // appears.
        KeyboardUtils.hideSoftInput(this);
        if (datePicker == null) {
            datePicker = PickerDialogs.createDatePicker(this, "", new OnTimeSelectListener() {
                @Override
                public void onTimeSelect(Date date, View v) {

                    // The chosen date is cut down to year and month with the same yyyyMM pattern
                    // that showDatePicker parses back, so the two patterns must stay in step.
                    tvBillDate.setText(TimeUtils.date2String(date, new SimpleDateFormat("yyyyMM", Locale.getDefault())));
                }
            });
        }

        // start the picker at the month currently shown
        Calendar calendar = Calendar.getInstance();
        // initData writes the current month here, so the first open starts at this month. If the
        // text is empty or does not parse as yyyyMM, string2Date yields null and the calendar
        // keeps the present moment.
        String date = tvBillDate.getText().toString().trim();
        if (!TextUtils.isEmpty(date)) {
            // Parsing yyyyMM gives the first day of that month at midnight; only the month matters
            // to the picker.
            Date temp = TimeUtils.string2Date(date, new SimpleDateFormat("yyyyMM", Locale.getDefault()));
            if (temp != null) {
                calendar.setTime(temp);
            }
        }
        datePicker.setDate(calendar);
        datePicker.show();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setTitle("门诊账单");
        customSearchView.setSearchHintText("请输入门诊名称或编号");
        customSearchView.getSearchEditView().setBackgroundResource(R.drawable.public_bg_white_corner_4dp);
        customSearchView.setCustomSearchListener((query, isSearch) -> {
        });
        for (int i = 0; i < 10; i++) {
            items.add(i + "");
        }
        ArmsUtils.configRecyclerView(rcvList, new LinearLayoutManager(this));
        adapter = new ClinicBillAdapter(items);
        rcvList.setAdapter(adapter);
        // Any row opens BillDetailActivity, and neither the position nor the item is passed to it.
        adapter.setOnItemClickListener((adapter, view, position) -> {
            ArmsUtils.startActivity(this, BillDetailActivity.class);
        });

        // Formats with the default locale, like the picker listener, giving the yyyyMM text that
        // showDatePicker later parses as its start month.
        Date date = new Date();
        String nowDate = TimeUtils.date2String(date, new SimpleDateFormat("yyyyMM"));
        tvBillDate.setText(nowDate);
    }
}
