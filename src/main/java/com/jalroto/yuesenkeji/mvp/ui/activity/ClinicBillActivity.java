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

import com.bigkoo.pickerview.d.g_2;
import com.blankj.utilcode.util.l;
import com.blankj.utilcode.util.w;
import com.jess.arms.mvp.c_2;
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

/**
 * This screen lists clinic bills for the month shown in tvBillDate. The month is kept as six
 * digits in yyyyMM form.
 */
public class ClinicBillActivity extends com.jess.arms.base.b<ClinicBillPresenter> implements c_2 {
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
     * This is filled with the strings "0" to "9" in t, and those ten entries are what the adapter
     * shows.
     */
    List<String> items = new ArrayList<>();
    ClinicBillAdapter adapter;
    private com.bigkoo.pickerview.f.c_2 datePicker;

    // layout of this screen
    @Override
    public int C(Bundle savedInstanceState) {
        return R.layout.activity_clinic_bill;
    }

    @Override
    public void z(com.jess.arms.a.a.a appComponent) {
    }

    // shows a message
    @Override
    public void T(String message) {
        com.jess.arms.d.g_2.a(message);
        com.jess.arms.d.a.d(message);
    }

    @Override
    public void U() {
    }

    @Override
    public void K() {
    }

    // starts the given activity
    @Override
    public void Y(Intent intent) {
        com.jess.arms.d.g_2.a(intent);
        com.jess.arms.d.a.f(intent);
    }

    // closes this screen
    @Override
    public void G() {
        finish();
    }

    @OnClick(R.id.layBillDate)
    public void onViewClicked() {
        showDatePicker();
    }

    /**
     * The picker is built on first use and reused after that. Each opening re-seeds it from the
     * label.
     */
    private void showDatePicker() {
        l.e(this);
        if (datePicker == null) {
            datePicker = PickerDialogs.createDatePicker(this, "", new g_2() {
                @Override
                public void a(Date date, View v) {

                    // The picked date is written back as four year digits followed by two month
                    // digits, which is the pattern the parse below expects.
                    tvBillDate.setText(w.a(date, new SimpleDateFormat("yyyyMM", Locale.getDefault())));
                }
            });
        }

        // start the picker at the month currently shown
        Calendar calendar = Calendar.getInstance();
        // If the label is empty, or does not parse (temp is null), the picker opens at the current
        // time.
        String date = tvBillDate.getText().toString().trim();
        if (!TextUtils.isEmpty(date)) {
            Date temp = w.e(date, new SimpleDateFormat("yyyyMM", Locale.getDefault()));
            if (temp != null) {
                calendar.setTime(temp);
            }
        }
        datePicker.H(calendar);
        datePicker.x();
    }

    @Override
    public void t(Bundle savedInstanceState) {
        setTitle("门诊账单");
        customSearchView.setSearchHintText("请输入门诊名称或编号");
        customSearchView.getSearchEditView().setBackgroundResource(R.drawable.public_bg_white_corner_4dp);
        customSearchView.setCustomSearchListener((query, isSearch) -> {
        });
        for (int i = 0; i < 10; i++) {
            items.add(i + "");
        }
        com.jess.arms.d.a.a(rcvList, new LinearLayoutManager(this));
        adapter = new ClinicBillAdapter(items);
        rcvList.setAdapter(adapter);
        // Every row opens BillDetailActivity with no extras, whatever position is tapped.
        adapter.setOnItemClickListener((adapter, view, position) -> {
            com.jess.arms.d.a.e(this, BillDetailActivity.class);
        });

        // The label starts at the current month, in the same yyyyMM shape the picker writes.
        Date date = new Date();
        String nowDate = w.a(date, new SimpleDateFormat("yyyyMM"));
        tvBillDate.setText(nowDate);
    }
}
