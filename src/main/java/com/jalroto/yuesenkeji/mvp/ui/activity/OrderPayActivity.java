/*
 * Shows an order's amounts and pays for it from the account balance. initData reads the order id
 * and three amount strings from the intent, displays them, and asks the presenter to load the
 * balance. showBalance stores the balance that btnNext compares against the amount to pay before
 * it calls payOrder. onPaySuccess shows a dialog whose button posts event 10004 on the
 * "app/mainPage" tag and closes the screen.
 */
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
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.Preconditions;
import com.jess.arms.mvp.BaseModel;
import com.jalroto.yuesenkeji.R;
import com.jalroto.yuesenkeji.app.EventMessage;
import com.jalroto.yuesenkeji.app.dialog.LoadingDialog;
import com.jalroto.yuesenkeji.app.view.titlebar.TitleBar;
import com.jalroto.yuesenkeji.contract.RefreshView;
import com.jalroto.yuesenkeji.mvp.presenter.OrderPayPresenter;

import org.simple.eventbus.EventBus;

public class OrderPayActivity extends BaseActivity<OrderPayPresenter> implements RefreshView {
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

    /**
     * balance is 0 until showBalance runs. For example, with an amount of 50 a tap before the
     * balance loads shows the insufficient-balance toast.
     */
    float balance;
    float actualAmount;
    String orderId;
    private LoadingDialog loadingDialog;


    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_order_pay;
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
    public void setupActivityComponent(AppComponent appComponent) {
        mPresenter = new OrderPayPresenter(new BaseModel(null), this, appComponent);
    }

    @Override
    public void onPaySuccess() {
        // A new dialog is built for each success callback.
        final MaterialDialog.Builder builder = new MaterialDialog.Builder(this);
        builder.title("温馨提示");
        builder.content("恭喜你支付成功！");
        builder.positiveText("知道了");
        builder.onPositive((dialog, which) -> {
            // OrderDetailActivity listens on the same tag but reacts only to codes 10010 and
            // 10011, so this code does not close it.
            EventBus.getDefault().post(new EventMessage(10004), "app/mainPage");
            killMyself();
        });
        builder.show();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        this.setTitle("支付");
        orderId = getIntent().getStringExtra("orderId");
        String priceOrigin = getIntent().getStringExtra("originAmount");
        String discountRate = getIntent().getStringExtra("discountRate");
        String priceActual = getIntent().getStringExtra("ActualAmount");
        // Only orderId is checked; the amount extras are used as they are.
        if (TextUtils.isEmpty(orderId)) {
            finish();
            return;
        }
        tvPriceZQ.setText("￥" + priceOrigin);
        // The rate string is shown as a percentage, so "0.85" becomes 85.0 and displays as
        // "85.0%". A missing or non-numeric value throws here.
        tvZKRate.setText(Float.valueOf(discountRate) * 100 + "%");
        tvPriceZH.setText("￥" + priceActual);
        tvPricePay.setText("￥" + priceActual);
        // The amount is parsed from the same string that was displayed, so the balance check
        // compares against what the user sees.
        actualAmount = Float.valueOf(priceActual);
        mPresenter.loadBalance(orderId);
    }

    /**
     * 账户余额：订单所属门诊的检验余额，取到后才与实付金额比较。
     */
    @Override
    public void showBalance(String balance) {
        // A non-numeric balance string throws here, before the text is updated.
        this.balance = Float.valueOf(balance);
        tvBalance.setText("￥" + balance);
    }

    @OnClick(R.id.btnNext)
    public void onViewClicked() {
        // Equal amounts are allowed: a balance of 100 and an amount of 100 go on to payOrder.
        if (actualAmount > balance) {
            ToastUtils.showShort("你的余额不足，请充值后再操作");
            return;
        }
        mPresenter.payOrder(orderId);
    }
}
