/*
 * Shows one clinic's statistics, using the id and month from the launching intent, and closes when
 * no id is given. initData sets up a list with pinned headers over the shared items list and then
 * asks the presenter for the data. When the presenter calls showClinicStatistics, the summary
 * labels are filled and items is rebuilt as date-header strings mixed with OrderDetail rows.
 * Tapping an order row opens OrderDetailActivity with that order's id.
 */
package com.jalroto.yuesenkeji.mvp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.TimeUtils;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.Preconditions;
import com.jess.arms.mvp.BaseModel;
import com.jalroto.yuesenkeji.R;
import com.jalroto.yuesenkeji.app.dialog.LoadingDialog;
import com.jalroto.yuesenkeji.app.view.titlebar.TitleBar;
import com.jalroto.yuesenkeji.contract.ClinicStatisticsView;
import com.jalroto.yuesenkeji.mvp.model.entity.OrderDetail;
import com.jalroto.yuesenkeji.mvp.model.entity.StatisticsClinicDetail;
import com.jalroto.yuesenkeji.mvp.presenter.StatisticsClinicDetailPresenter;
import com.jalroto.yuesenkeji.mvp.ui.adapter.TongjiClinicDetailAdapter;
import com.oushangfeng.pinnedsectionitemdecoration.PinnedHeaderItemDecoration;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class StatisticsClinicDetailActivity extends BaseActivity<StatisticsClinicDetailPresenter> implements ClinicStatisticsView {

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

    /**
     * Created on the first showLoading call and reused after that.
     */
    private LoadingDialog loadingDialog;
    String clinicId;
    /**
     * Shown as-is in the date label and also sent to the presenter; it may be null when the intent
     * lacks it.
     */
    String month;
    TongjiClinicDetailAdapter adapter;

    /**
     * The adapter is given this same list, so clearing and refilling it and then calling
     * notifyDataSetChanged updates the rows. Entries are either String date headers or OrderDetail
     * orders.
     */
    List<Object> items = new ArrayList<>();

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_statistics_clinic_detail;
    }
    @Override
    public void killMyself() {
        this.finish();
    }

    @Override
    public void hideLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void showMessage(String message) {
        Preconditions.checkNotNull(message);
        ArmsUtils.snackbarText(message);
    }

    @Override
    public void showLoading() {
        // The dialog is created once and reused. Because it cannot be cancelled, only hideLoading closes it,
        // and hideLoading does nothing before the dialog exists.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this);
            loadingDialog.setCancelable(false);
            loadingDialog.getWindow().setDimAmount(0.1f);
        }
        loadingDialog.show();
    }

    @Override
    public void launchActivity(Intent intent) {
        Preconditions.checkNotNull(intent);
        ArmsUtils.startActivity(intent);
    }

    @Override
    public void showClinicStatistics(StatisticsClinicDetail detail) {
        // A null result is ignored, and whatever is already on screen stays.
        if (detail == null) return;
        tvTongjiData.setText(month);
        tvTongjiAmount.setText("￥" + detail.getTotal_amount());
        // Concatenating with "" turns the value into a string for setText.
        tvOrderCount.setText("" + detail.getOrder_num());
        tvTubeCount.setText("" + detail.getTube_num());
        tvSaleMan.setText(detail.getUser_name());
        tvClinicNo.setText(detail.getClinic_no());
        // Cleared first so that a repeated call replaces the rows instead of appending.
        items.clear();
        // Orders are grouped under a date header whenever the day changes
        String lastTime = "";
        for (int i = 0;i < detail.getList().size();i++) {
            OrderDetail orderDetail = detail.getList().get(i);
            // Cuts each order time down to its day. A header is added only when the day differs
            // from the previous order, so orders on day A, day A and then day B give [A, o1, o2,
            // B, o3]. If the list is not ordered by time, the same day can appear as more than one
            // header.
            String currentTime = TimeUtils.date2String( TimeUtils.string2Date(orderDetail.getOrder_time()),new SimpleDateFormat( "yyyy-MM-dd"));
            if (!lastTime.equals(currentTime)) {
                lastTime = currentTime;
                items.add(currentTime);
            }
            items.add(orderDetail);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Both extras are read before the id check, so month is set even when the screen then
        // closes.
        clinicId = getIntent().getStringExtra("id");
        month = getIntent().getStringExtra("month");
        if (TextUtils.isEmpty(clinicId)) {
            finish();
            return;
        }
        setTitle("统计详情");
        ArmsUtils.configRecyclerView(rcvList,new LinearLayoutManager(this));
        adapter = new TongjiClinicDetailAdapter(items);
        rcvList.setAdapter(adapter);
        // Header rows stay pinned at the top of the list while scrolling.
        rcvList.addItemDecoration(new PinnedHeaderItemDecoration.Builder(0).create());
        adapter.setOnItemClickListener((adapter,view,position) -> {
            // The position indexes the mixed items list directly, so taps on date headers do
            // nothing.
            Object obj = items.get(position);
            if (obj instanceof OrderDetail) {
                OrderDetail orderDetail = (OrderDetail)obj;
                Intent intent = new Intent(this, OrderDetailActivity.class);
                // The order id is sent as a string extra.
                intent.putExtra("orderId", "" + orderDetail.getId());
                ArmsUtils.startActivity(intent);
            }
        });
        // Requested only after the adapter is in place, so the result has a list to fill.
        mPresenter.getClinicDetail(clinicId, month);
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        // The presenter is built by hand with a BaseModel given null and the whole AppComponent.
        mPresenter = new StatisticsClinicDetailPresenter(new BaseModel(null), this, appComponent);
    }
}
