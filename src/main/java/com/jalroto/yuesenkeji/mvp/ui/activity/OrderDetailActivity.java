/*
 * Shows one order in detail and lets the user cancel it, confirm it or open its report.
 * setupActivityComponent creates the presenter, and initData reads "orderId" from the intent and
 * asks the presenter to load that order. showOrderDetail, part of the OrderDetailView contract,
 * keeps the result in orderDetail and rebuilds the product, tube, patient, clinic and time
 * sections from inflated rows. The click handler reads that stored orderDetail, so the buttons do
 * nothing until data has arrived. A subscriber on the "app/mainPage" tag closes the screen for two
 * event codes.
 */
package com.jalroto.yuesenkeji.mvp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.Preconditions;
import com.jess.arms.mvp.BaseModel;
import com.jalroto.yuesenkeji.R;
import com.jalroto.yuesenkeji.app.EventMessage;
import com.jalroto.yuesenkeji.app.dialog.LoadingDialog;
import com.jalroto.yuesenkeji.app.view.titlebar.TitleBar;
import com.jalroto.yuesenkeji.contract.OrderDetailView;
import com.jalroto.yuesenkeji.mvp.model.entity.OrderDetail;
import com.jalroto.yuesenkeji.mvp.presenter.OrderDetailPresenter;

import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

public class OrderDetailActivity extends BaseActivity<OrderDetailPresenter> implements OrderDetailView {
    @BindView(R.id.public_toolbar)
    TitleBar publicToolbar;
    @BindView(R.id.tvState)
    TextView tvState;
    @BindView(R.id.tvOrderNo)
    TextView tvOrderNo;
    @BindView(R.id.layProduct)
    LinearLayout layProduct;
    @BindView(R.id.tvPriceOrigin)
    TextView tvPriceOrigin;
    @BindView(R.id.tvDiscount)
    TextView tvDiscount;
    @BindView(R.id.tvCount)
    TextView tvCount;
    @BindView(R.id.tvPricePay)
    TextView tvPricePay;
    @BindView(R.id.layTube)
    LinearLayout layTube;
    @BindView(R.id.layPatient)
    LinearLayout layPatient;
    @BindView(R.id.layClinic)
    LinearLayout layClinic;
    @BindView(R.id.layTimeInfo)
    LinearLayout layTimeInfo;
    @BindView(R.id.tvCancel)
    TextView tvCancel;
    @BindView(R.id.tvConfirm)
    TextView tvConfirm;
    @BindView(R.id.layBottom)
    LinearLayout layBottom;
    @BindView(R.id.layState)
    LinearLayout layState;

    /**
     * Created on the first showLoading call and reused afterward; hideLoading does nothing while
     * this is still null.
     */
    private LoadingDialog loadingDialog;
    String orderId;
    /**
     * Stays null until showOrderDetail receives a non-null result; every branch of the click
     * handler checks for this.
     */
    OrderDetail orderDetail;

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_order_detail;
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
        finish();
    }

    @Override
    public void showLoading() {
        // The dialog is set to not cancelable, so the back key does not dismiss it; only
        // hideLoading does.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this);
            loadingDialog.setCancelable(false);
            loadingDialog.getWindow().setDimAmount(0.1F);
        }
        loadingDialog.show();
    }

    @Override
    public void hideLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void showOrderDetail(OrderDetail orderDetail) {
        // A null result leaves the screen and the previously stored orderDetail unchanged.
        if (orderDetail == null) return;
        this.orderDetail = orderDetail;
        String state = OrderDetail.formatOrderStaute(orderDetail.getOrder_status() + "");
        String stateClick = "";
        // Status 10 keeps the bottom cancel/confirm bar. Any other status hides the bar and picks
        // the report wording: 30 gives the "some reports ready" text, and every other value gives
        // the "all reports ready" text.
        if (orderDetail.getOrder_status() == 10) {
            stateClick = "";
        } else {
            if (orderDetail.getOrder_status() == 30) {
                stateClick = "部分报告已出";
            } else {
                stateClick = "全部报告已出";
            }
            layBottom.setVisibility(View.GONE);
        }
        tvState.setText(state);
        // When a report URL exists, the report wording replaces the formatted state. For example,
        // status 30 with a URL shows the partial-report text, while the same status without a URL
        // keeps the formatted state.
        if (!TextUtils.isEmpty(orderDetail.getReport_url())) {
            tvState.setText(stateClick);
        }
        tvOrderNo.setText(orderDetail.getOrder_no());
        // One set of layout params is shared by every row added below: full parent width and
        // height wrapped to content.
        LinearLayout.LayoutParams div = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        int proCount = 0;
        // Each section is cleared before rows are added, so a repeated call replaces the rows
        // instead of appending a second copy.
        layProduct.removeAllViews();
        if (orderDetail.getProducts() != null) {
            // proCount stays 0 when the product list is null, so two products show "2" and a null
            // list shows "0".
            proCount = orderDetail.getProducts().size();
            for (int i = 0; i < orderDetail.getProducts().size(); i++) {
                // The row is inflated with no parent, so its own root layout params are dropped
                // and div takes their place when it is added.
                View pItem = getLayoutInflater().inflate(R.layout.layout_order_detail_product, null);
                layProduct.addView(pItem, div);
                TextView title = pItem.findViewById(R.id.tvTitle);
                title.setText(orderDetail.getProducts().get(i).getProduct_name());
                TextView priceOrigin = pItem.findViewById(R.id.tvPriceOrigin);
                priceOrigin.setText("￥" + orderDetail.getProducts().get(i).getOrigin_price());
                TextView pricePay = pItem.findViewById(R.id.tvPricePay);
                pricePay.setText("￥" + orderDetail.getProducts().get(i).getActual_price());
            }
        }
        tvCount.setText(proCount + "");
        tvPriceOrigin.setText("￥" + orderDetail.getOrder_amount());
        tvDiscount.setText("￥" + orderDetail.getDiscount_amount());
        tvPricePay.setText("￥" + orderDetail.getActual_amount());
        layTube.removeAllViews();
        if (orderDetail.getTubes() != null) {
            for (int i = 0; i < orderDetail.getTubes().size(); i++) {
                View pItem = getLayoutInflater().inflate(R.layout.layout_order_detail_tube, null);
                layTube.addView(pItem, div);
                TextView title = pItem.findViewById(R.id.tvTitle);
                title.setText(orderDetail.getTubes().get(i).getTube_name());
                TextView value = pItem.findViewById(R.id.tvValue);
                // The quantity gets an "X" prefix, so a quantity of 3 shows as "X3".
                value.setText("X" + orderDetail.getTubes().get(i).getTube_quantity());
                TextView code = pItem.findViewById(R.id.tvCode);
                code.setText(orderDetail.getTubes().get(i).getTube_barcode());
            }
        }
        layPatient.removeAllViews();
        // Patient, clinic and time rows all reuse one title/value row layout; each row's title is
        // a fixed label and its value comes from the order.
        View pItem = getLayoutInflater().inflate(R.layout.layout_review_info_patient, null);
        layPatient.addView(pItem, div);
        TextView title = pItem.findViewById(R.id.tvTitle);
        title.setText("姓名");
        TextView value = pItem.findViewById(R.id.tvValue);
        value.setText(orderDetail.getPatient_name());
        View pItem1 = getLayoutInflater().inflate(R.layout.layout_review_info_patient, null);
        layPatient.addView(pItem1, div);
        TextView title1 = pItem1.findViewById(R.id.tvTitle);
        title1.setText("年龄");
        TextView value1 = pItem1.findViewById(R.id.tvValue);
        value1.setText(orderDetail.getPatient_age());
        View pItem2 = getLayoutInflater().inflate(R.layout.layout_review_info_patient, null);
        layPatient.addView(pItem2, div);
        TextView title2 = pItem2.findViewById(R.id.tvTitle);
        title2.setText("性别");
        TextView value2 = pItem2.findViewById(R.id.tvValue);
        // The gender value is turned into a string and then into display text by
        // OrderDetail.formatGender.
        value2.setText(OrderDetail.formatGender(orderDetail.getPatient_gender() + ""));
        View pItem3 = getLayoutInflater().inflate(R.layout.layout_review_info_patient, null);
        layPatient.addView(pItem3, div);
        TextView title3 = pItem3.findViewById(R.id.tvTitle);
        title3.setText("手机号码");
        TextView value3 = pItem3.findViewById(R.id.tvValue);
        value3.setText(orderDetail.getPatient_phone());
        layClinic.removeAllViews();
        View pItem4 = getLayoutInflater().inflate(R.layout.layout_review_info_patient, null);
        layClinic.addView(pItem4, div);
        TextView title4 = pItem4.findViewById(R.id.tvTitle);
        title4.setText("门诊名称");
        TextView value4 = pItem4.findViewById(R.id.tvValue);
        value4.setText(this.orderDetail.getClinic_name());
        View pItem5 = getLayoutInflater().inflate(R.layout.layout_review_info_patient, null);
        layClinic.addView(pItem5, div);
        TextView title5 = pItem5.findViewById(R.id.tvTitle);
        title5.setText("送检医生");
        TextView value5 = pItem5.findViewById(R.id.tvValue);
        value5.setText(orderDetail.getSending_doctor_name());
        layTimeInfo.removeAllViews();
        View pItem6 = getLayoutInflater().inflate(R.layout.layout_review_info_patient, null);
        layTimeInfo.addView(pItem6, div);
        TextView title6 = pItem6.findViewById(R.id.tvTitle);
        title6.setText("采样时间");
        TextView value6 = pItem6.findViewById(R.id.tvValue);
        value6.setText(orderDetail.getCollect_time());
        View pItem7 = getLayoutInflater().inflate(R.layout.layout_review_info_patient, null);
        layTimeInfo.addView(pItem7, div);
        TextView title7 = pItem7.findViewById(R.id.tvTitle);
        title7.setText("下单时间");
        TextView value7 = pItem7.findViewById(R.id.tvValue);
        value7.setText(orderDetail.getOrder_time());
        View pItem8 = getLayoutInflater().inflate(R.layout.layout_review_info_patient, null);
        layTimeInfo.addView(pItem8, div);
        TextView title8 = pItem8.findViewById(R.id.tvTitle);
        title8.setText("付款时间");
        TextView value8 = pItem8.findViewById(R.id.tvValue);
        value8.setText(orderDetail.getPay_time());
        // The review-time row is added only when a confirm time is present, so the time section
        // has three or four rows.
        if (!TextUtils.isEmpty(orderDetail.getConfirm_time())) {
            View pItem9 = getLayoutInflater().inflate(R.layout.layout_review_info_patient, null);
            layTimeInfo.addView(pItem9, div);
            TextView title9 = pItem9.findViewById(R.id.tvTitle);
            title9.setText("审核时间");
            TextView value9 = pItem9.findViewById(R.id.tvValue);
            value9.setText(orderDetail.getConfirm_time());
        }

    }

    // Closes this page when one of these event codes arrives
    @Subscriber(tag = "app/mainPage", mode = ThreadMode.MAIN)
    void mainPageEvent(EventMessage eventMessage) {
        // Codes 10010 and 10011 close this screen; all other codes on this tag are ignored.
        switch (eventMessage.code) {
            case 10010:
            case 10011:
                killMyself();
                break;
        }
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        // The presenter is built here and stored in mPresenter, which initData later uses to load the order.
        mPresenter = new OrderDetailPresenter(new BaseModel(null), this, appComponent);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // A missing or empty order id closes the screen before a title is set or any load starts.
        orderId = getIntent().getStringExtra("orderId");
        if (TextUtils.isEmpty(orderId)) {
            finish();
            return;
        }
        this.setTitle("订单详情");
        mPresenter.loadOrderDetail(orderId);
    }

    /**
     * The cancel, confirm and report views all share this handler. Each case returns early while
     * orderDetail is null, so taps made before the data loads open nothing.
     */
    @OnClick({R.id.tvCancel, R.id.tvConfirm, R.id.layState})
    public void onViewClicked(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.tvCancel:
                if (orderDetail == null) return;
                intent = new Intent(this, ReviewReasonActivity.class);
                // The cancel screen gets the order's id converted to a string under "id", not the
                // whole order.
                intent.putExtra("id", orderDetail.getId() + "");
                break;
            case R.id.tvConfirm:
                if (orderDetail == null) return;
                intent = new Intent(this, InputBarCodeActivity.class);
                // putExtra accepts the order object directly, so OrderDetail must be Serializable
                // or Parcelable for this to compile.
                intent.putExtra("orderDetail", orderDetail);
                break;
            case R.id.layState:
                if (orderDetail == null) return;
                // The report row does nothing when the order has no report URL.
                if (TextUtils.isEmpty(orderDetail.getReport_url()))
                    return;
                intent = new Intent(this, ReportReadActivity.class);
                intent.putExtra("orderDetail", orderDetail);
                break;
            default:
                return;
        }
        // Every case that reaches here has assigned intent; all other paths returned earlier.
        ArmsUtils.startActivity(intent);
    }
}
