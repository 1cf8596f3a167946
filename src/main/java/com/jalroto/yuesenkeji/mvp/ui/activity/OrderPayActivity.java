package com.jalroto.yuesenkeji.mvp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.blankj.utilcode.util.ToastUtils;
import com.jess.arms.d.g_2;
import com.jess.arms.mvp.BaseModel;
import com.jalroto.yuesenkeji.R;
import com.jalroto.yuesenkeji.app.EventMessage;
import com.jalroto.yuesenkeji.app.dialog.LoadingDialog;
import com.jalroto.yuesenkeji.app.view.titlebar.TitleBar;
import com.jalroto.yuesenkeji.contract.RefreshView;
import com.jalroto.yuesenkeji.mvp.presenter.OrderPayPresenter;

import org.simple.eventbus.EventBus;

/**
 * Payment screen. It shows the amounts passed in the intent and pays orderId through the
 * presenter.
 */
public class OrderPayActivity extends com.jess.arms.base.b<OrderPayPresenter> implements RefreshView {
    @BindView(R.id.public_toolbar)
    TitleBar publicToolbar;
    @BindView(R.id.tvPriceZQ)
    TextView tvPriceZQ;
    @BindView(R.id.tvZKRate)
    TextView tvZKRate;
    @BindView(R.id.tvPriceZH)
    TextView tvPriceZH;
    @BindView(R.id.tvBalance)
    TextView tvBalance;
    @BindView(R.id.tvPricePay)
    TextView tvPricePay;
    @BindView(R.id.btnNext)
    Button btnNext;

    float balance;
    float actualAmount;
    String orderId;
    private LoadingDialog loadingDialog;


    @Override
    public int C(Bundle savedInstanceState) {
        return R.layout.activity_order_pay;
    }

    @Override
    public void T(String message) {
        g_2.a(message);
        com.jess.arms.d.a.d(message);
    }

    @Override
    public void Y(Intent intent) {
        g_2.a(intent);
        com.jess.arms.d.a.f(intent);
    }

    @Override
    public void G() {
        this.finish();
    }

    @Override
    public void U() {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this);
            loadingDialog.setCancelable(false);
            loadingDialog.getWindow().setDimAmount(0.1F);
        }
        loadingDialog.show();
    }

    @Override
    public void K() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void z(com.jess.arms.a.a.a appComponent) {
        e = new OrderPayPresenter(new BaseModel(null), this, appComponent);
    }

    @Override
    public void refresh() {
        final MaterialDialog.d_2 dialog = new MaterialDialog.d_2(this);
        dialog.v("温馨提示");
        dialog.e("恭喜你支付成功！");
        dialog.t("知道了");
        // The button in the success dialog posts an event and closes this screen.
        dialog.s((dialog1, state) -> {
            // Code 10004 is posted on the "app/mainPage" tag before closing, so subscribers on
            // that tag receive it.
            EventBus.getDefault().post(new EventMessage(10004), "app/mainPage");
            G();
        });
        dialog.u();
    }

    @Override
    public void t(Bundle savedInstanceState) {
        this.setTitle("支付");
        orderId = getIntent().getStringExtra("orderId");
        String priceOrigin = getIntent().getStringExtra("originAmount");
        String discountRate = getIntent().getStringExtra("discountRate");
        String priceActual = getIntent().getStringExtra("ActualAmount");
        // Without an order id the screen closes before any amount is read.
        if (TextUtils.isEmpty(orderId)) {
            finish();
            return;
        }
        tvPriceZQ.setText("￥" + priceOrigin);
        // The rate arrives as a fraction, e.g. "0.5" shows "50.0%".
        tvZKRate.setText(Float.valueOf(discountRate) * 100 + "%");
        tvPriceZH.setText("￥" + priceActual);
        tvPricePay.setText("￥" + priceActual);
        // Kept so the pay button can compare it against balance.
        actualAmount = Float.valueOf(priceActual);
    }

    @OnClick(R.id.btnNext)
    public void onViewClicked() {
        // Payment proceeds only when the actual amount does not exceed balance. Otherwise a toast
        // asks the user to top up.
        if (actualAmount > balance) {
            ToastUtils.s("你的余额不足，请充值后再操作");
            return;
        }
        e.payOrder(orderId);
    }
}
