/*
 * Lets the user pick a reason for refusing an order's review and sends it. initData reads the
 * order id from the intent, closing the page if it is missing. It then records the text of
 * whichever radio button is checked in selectedReason. btnNext checks that a reason was chosen,
 * asks for confirmation, and passes the id and reason to ReviewReasonPresenter.submitRefuseReason.
 * When onRefuseSuccess is called, a notice is shown; confirming it posts an event to the main page
 * and closes this page.
 */
package com.jalroto.yuesenkeji.mvp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;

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
import com.jalroto.yuesenkeji.contract.ReloadView;
import com.jalroto.yuesenkeji.mvp.presenter.ReviewReasonPresenter;

import org.simple.eventbus.EventBus;

public class ReviewReasonActivity extends BaseActivity<ReviewReasonPresenter> implements ReloadView{

    @BindView(R.id.public_toolbar)
    TitleBar publicToolbar;

    @BindView(R.id.rbReason1)
    RadioButton rbReason1;
    @BindView(R.id.rbReason2)
    RadioButton rbReason2;
    @BindView(R.id.rbReason3)
    RadioButton rbReason3;
    @BindView(R.id.rbReason4)
    RadioButton rbReason4;
    @BindView(R.id.rbReasonOther)
    RadioButton rbReasonOther;
    @BindView(R.id.rgReason)
    RadioGroup rgReason;
    @BindView(R.id.btnNext)
    Button btnNext;

    private LoadingDialog loadingDialog;

    /**
     * orderId comes from the "id" extra. selectedReason holds the label of the checked radio
     * button and stays null until one is checked.
     */
    String orderId;
    String selectedReason;

    //页面布局
    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_review_reason;
    }

    //初始化数据
    @Override
    public void initData(Bundle savedInstanceState) {
        // An empty or absent id closes the page before the title or listener are set.
        orderId = getIntent().getStringExtra("id");
        if(TextUtils.isEmpty(orderId)) {
            finish();
            return;
        }

        setTitle("审核拒绝原因");

        // The value sent is the button's visible text, not its id, so changing a label in the
        // layout changes what is submitted.
        rgReason.setOnCheckedChangeListener((radioGroup, checkedId) -> selectedReason = ((RadioButton) findViewById(checkedId)).getText().toString());
    }

    //创建 Presenter
    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        // The presenter gets an empty BaseModel and this activity as its view.
        mPresenter = new ReviewReasonPresenter(new BaseModel(null), this, appComponent);
    }

    //显示加载框
    @Override
    public void showLoading() {
        // Built once and reused; it cannot be dismissed with back and dims the screen only
        // lightly.
        if(loadingDialog == null){
            loadingDialog = new LoadingDialog(this);
            loadingDialog.setCancelable(false);
            loadingDialog.getWindow().setDimAmount(0.1f);//设置背景半透明
        }
        loadingDialog.show();
    }

    //隐藏加载框
    @Override
    public void hideLoading() {
        if(loadingDialog != null)
            loadingDialog.dismiss();
    }

    //显示提示信息
    @Override
    public void showMessage(String message) {
        // A null message throws here instead of reaching the snackbar.
        Preconditions.checkNotNull(message);
        ArmsUtils.snackbarText(message);
    }

    //跳转页面
    @Override
    public void launchActivity(Intent intent) {
        Preconditions.checkNotNull(intent);

        // Unlike the preview page, the intent is started as given, without changing its target.
        ArmsUtils.startActivity(intent);
    }

    //关闭页面
    @Override
    public void killMyself(){
        finish();
    }

    //拒绝成功提示，确认后通知首页并关闭页面
    @Override
    public void onRefuseSuccess() {
        MaterialDialog.Builder builder = new MaterialDialog.Builder(ReviewReasonActivity.this);
        builder.title("温馨提示");
        builder.content("已审核拒绝！");
        builder.positiveText("知道了");
        // The event is posted before killMyself() closes the page, so the main page is told about the
        // refusal while this page still exists.
        builder.onPositive((dialog, which) -> {
            EventBus.getDefault().post(new EventMessage(10010), "app/mainPage");
            killMyself();
        });
        builder.show();
    }

    @OnClick(R.id.btnNext)
    public void onViewClicked() {
        // The empty check covers both null, when nothing has been checked yet, and an empty label.
        if (TextUtils.isEmpty(selectedReason)) {
            ToastUtils.showShort("请选择拒绝理由");
            return;
        }
        MaterialDialog.Builder builder = new MaterialDialog.Builder(ReviewReasonActivity.this);
        builder.title("温馨提示");
        builder.content("确定要拒绝订单吗？");
        builder.positiveText("确定");
        // The refusal is sent only from the confirm button. orderId is known to be non-empty here
        // because initData() closed the page otherwise.
        builder.onPositive((dialog, which) -> mPresenter.submitRefuseReason(orderId, selectedReason));
        // Cancelling only closes the dialog; nothing is sent.
        builder.negativeText("取消");
        builder.show();
    }
}
