package com.jalroto.yuesenkeji.mvp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.w;
import com.jess.arms.d.g_2;
import com.jess.arms.mvp.BaseModel;
import com.jalroto.yuesenkeji.R;
import com.jalroto.yuesenkeji.app.dialog.LoadingDialog;
import com.jalroto.yuesenkeji.app.view.titlebar.TitleBar;
import com.jalroto.yuesenkeji.contract.ClinicStatisticsView;
import com.jalroto.yuesenkeji.mvp.model.entity.OrderDetail;
import com.jalroto.yuesenkeji.mvp.model.entity.StatisticsClinicDetail;
import com.jalroto.yuesenkeji.mvp.presenter.StatisticsClinicDetailPresenter;
import com.jalroto.yuesenkeji.mvp.ui.adapter.TongjiClinicDetailAdapter;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class StatisticsClinicDetailActivity extends com.jess.arms.base.b<StatisticsClinicDetailPresenter> implements ClinicStatisticsView {

    @BindView(R.id.public_toolbar)
    TitleBar publicToolbar;
    @BindView(R.id.tvTongjiData)
    TextView tvTongjiData;
    @BindView(R.id.tvTongjiAmount)
    TextView tvTongjiAmount;
    @BindView(R.id.tvOrderCount)
    TextView tvOrderCount;
    @BindView(R.id.tvTubeCount)
    TextView tvTubeCount;
    @BindView(R.id.tvSaleMan)
    TextView tvSaleMan;
    @BindView(R.id.tvClinicNo)
    TextView tvClinicNo;
    @BindView(R.id.rcvList)
    RecyclerView rcvList;

    private LoadingDialog loadingDialog;
    String orderId;
    String month;
    TongjiClinicDetailAdapter adapter;

    List<Object> items = new ArrayList<>();

    @Override
    public int C(Bundle savedInstanceState) {
        return R.layout.activity_statistics_clinic_detail;
    }
    @Override
    public void G() {
        this.finish();
    }

    @Override
    public void K() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void T(String message) {
        g_2.a(message);
        com.jess.arms.d.a.d(message);
    }

    @Override
    public void U() {
        // The dialog is created once and reused. Because it cannot be cancelled, only K closes it,
        // and K does nothing before the dialog exists.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this);
            loadingDialog.setCancelable(false);
            loadingDialog.getWindow().setDimAmount(0.1f);
        }
        loadingDialog.show();
    }

    @Override
    public void Y(Intent intent) {
        g_2.a(intent);
        com.jess.arms.d.a.f(intent);
    }

    @Override
    public void showClinicStatistics(StatisticsClinicDetail detail) {
        // A null detail leaves the previous contents on screen.
        if (detail == null) return;
        tvTongjiData.setText(month);
        tvTongjiAmount.setText("￥" + detail.getTotal_amount());
        // Concatenating with "" hands setText a string, so a numeric count is never read as a
        // string resource id.
        tvOrderCount.setText("" + detail.getOrder_num());
        tvTubeCount.setText("" + detail.getTube_num());
        tvSaleMan.setText(detail.getUser_name());
        tvClinicNo.setText(detail.getClinic_no());
        // Clearing first makes a repeat call replace the list instead of appending to it.
        items.clear();
        // Orders are grouped under a date header whenever the day changes
        String lastTime = "";
        // A header is added only when the date differs from the previous order's, so the list
        // should arrive sorted by time. For days A, A, B the items become [A, o1, o2, B, o3];
        // unsorted input repeats headers.
        for (int i = 0;i < detail.getList().size();i++) {
            OrderDetail orderDetail = detail.getList().get(i);
            String currentTime = w.a( w.d(orderDetail.getOrder_time()),new SimpleDateFormat( "yyyy-MM-dd"));
            if (!lastTime.equals(currentTime)) {
                lastTime = currentTime;
                items.add(currentTime);
            }
            items.add(orderDetail);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void t(Bundle savedInstanceState) {
        orderId = getIntent().getStringExtra("id");
        month = getIntent().getStringExtra("month");
        // Only "id" is required; month may be null and is shown as given.
        if (TextUtils.isEmpty(orderId)) {
            finish();
            return;
        }
        setTitle("统计详情");
        com.jess.arms.d.a.a(rcvList,new LinearLayoutManager(this));
        adapter = new TongjiClinicDetailAdapter(items);
        rcvList.setAdapter(adapter);
        rcvList.addItemDecoration(new com.oushangfeng.pinnedsectionitemdecoration.a.b(0).g());
        adapter.setOnItemClickListener((adapter,view,position) -> {
            // position indexes items, headers included, so the instanceof check makes header taps
            // do nothing.
            Object obj = items.get(position);
            if (obj instanceof OrderDetail) {
                OrderDetail orderDetail = (OrderDetail)obj;
                Intent intent = new Intent(this, OrderDetailActivity.class);
                intent.putExtra("orderId", "" + orderDetail.getId());
                com.jess.arms.d.a.f(intent);
            }
        });
        // The request is sent after the adapter exists, so showClinicStatistics can always notify
        // it.
        e.getClinicDetail(orderId, month);
    }

    @Override
    public void z(com.jess.arms.a.a.a appComponent) {
        e = new StatisticsClinicDetailPresenter(new BaseModel(null), this, appComponent);
    }
}
