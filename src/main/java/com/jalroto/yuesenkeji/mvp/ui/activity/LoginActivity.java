/*
 * Login screen that skips straight to MainActivity when a user token is already stored, and
 * otherwise shows a phone and password form with a consent mark. On first use, a dialog that
 * cannot be cancelled asks the user to accept the user agreement and privacy policy. Its text
 * carries two tappable titles that open WebActivity, and refusing closes the screen. Taps from the
 * bound views all arrive in onViewClicked, which flips the password visibility and the consent
 * mark through each ImageView's tag, opens the agreement pages or the forgotten-password screen,
 * or checks the form. A valid form goes to LoginPresenter, which answers through the view methods
 * such as showLoading, showTipDialog and launchActivity.
 */
package com.jalroto.yuesenkeji.mvp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.LinkMovementMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.baidu.mobstat.StatService;
import com.blankj.utilcode.util.ToastUtils;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.mvp.BaseModel;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.Preconditions;
import com.jalroto.yuesenkeji.R;
import com.jalroto.yuesenkeji.app.common.UserPrefs;
import com.jalroto.yuesenkeji.app.dialog.LoadingDialog;
import com.jalroto.yuesenkeji.contract.ToastView;
import com.jalroto.yuesenkeji.mvp.presenter.LoginPresenter;

/**
 * The presenter receives this activity as its ToastView, so each overridden view method here is a
 * callback the presenter may invoke.
 */
public class LoginActivity extends BaseActivity<LoginPresenter>
        implements ToastView {
    @BindView(R.id.etPhone)
    EditText etPhone;
    @BindView(R.id.etPwd)
    EditText etPwd;
    @BindView(R.id.ivShowPwd)
    ImageView ivShowPwd;
    @BindView(R.id.btnLogin)
    Button btnLogin;
    @BindView(R.id.ivAgree)
    ImageView ivAgree;
    @BindView(R.id.tvProtocol)
    TextView tvProtocol;
    @BindView(R.id.tvPrivacy)
    TextView tvPrivacy;
    @BindView(R.id.tvForgetPwd)
    TextView tvForgetPwd;

    /**
     * Null until the first showLoading call, which creates it; later calls reuse the same dialog.
     */
    private LoadingDialog loadingDialog;

    @Override
    public int initView(Bundle savedInstanceState) {
        // A stored non-empty token means the user is already signed in. Statistics start and
        // MainActivity opens, and because launchActivity also calls killMyself, this screen
        // finishes; 0 is returned in place of the login layout.
        if (!TextUtils.isEmpty(UserPrefs.getUserToken())) {
            initStatistics();
            launchActivity(new Intent(getActivity(), MainActivity.class));
            return 0;
        }
        return R.layout.activity_login;
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        // The presenter is built by hand from an empty BaseModel, this activity as its view, and
        // the Application taken from the component.
        mPresenter = new LoginPresenter(new BaseModel(null), this, appComponent.application());
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Called on every creation, but showAgreementDialog returns at once after the agreement
        // has been accepted.
        showAgreementDialog();
    }

    private void initStatistics() {
        //百度统计
        StatService.setDebugOn(false);
        // Same call sequence as MainActivity.initStatistics, so a change to one normally belongs
        // in both; the authorized state is set before start is called.
        StatService.setOn(this, 16);
        StatService.setAuthorizedState(this, true);
        StatService.autoTrace(this);
        StatService.start(this);
    }

    @Override
    public FragmentActivity getActivity() {
        return this;
    }

    @Override
    public void killMyself() {
        finish();
    }

    @Override
    public void launchActivity(Intent intent) {
        // Unlike MainActivity's version, launching from here also finishes the login screen, so it
        // does not stay on the back stack.
        Preconditions.checkNotNull(intent);
        ArmsUtils.startActivity(intent);
        killMyself();
    }

    @Override
    public void showMessage(String message) {
        Preconditions.checkNotNull(message);
        ArmsUtils.snackbarText(message);
    }

    @Override
    public void showTipDialog(String message) {
        // Used for messages the user must acknowledge; confirming also clears the password field,
        // so the password has to be typed again.
        new MaterialDialog.Builder(this).title("温馨提醒")
                .content(message)
                .positiveText("知道了").onPositive((dialog, which) -> etPwd.setText("")).show();
    }

    @Override
    public void showLoading() {
        // The dialog is created once and then reused. It cannot be cancelled by the user and goes
        // away only through hideLoading().
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this);
            loadingDialog.setCancelable(false);
            loadingDialog.getWindow().setDimAmount(0.1f);
        }
        loadingDialog.show();
    }

    @Override
    public void hideLoading() {
        // showLoading() may never have run, so the dialog can still be null here.
        if (loadingDialog != null) loadingDialog.dismiss();
    }

    @OnClick({R.id.ivShowPwd, R.id.btnLogin, R.id.ivAgree, R.id.tvProtocol, R.id.tvPrivacy,R.id.tvForgetPwd})
    public void onViewClicked(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.ivShowPwd:
                // The tag holds the current visibility as a Boolean. An untagged view counts as
                // hidden, so the first tap reveals the password.
                boolean isShow = ivShowPwd.getTag() == null ? false : (boolean) ivShowPwd.getTag();
                if (isShow) {
                    ivShowPwd.setTag(false);
                    ivShowPwd.setImageResource(R.drawable.login_input_eye_normal);
                    etPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                } else {
                    ivShowPwd.setTag(true);
                    ivShowPwd.setImageResource(R.drawable.login_input_eye_press);
                    etPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                }
                break;
            case R.id.btnLogin:
                login();
                break;
            case R.id.ivAgree:
                // The same tag scheme records consent, and login() reads this tag, so the image
                // and the tag must always change together.
                boolean agreed = ivAgree.getTag() == null ? false : (boolean) ivAgree.getTag();
                if (agreed) {
                    ivAgree.setTag(false);
                    ivAgree.setImageResource(R.drawable.login_normal);
                } else {
                    ivAgree.setTag(true);
                    ivAgree.setImageResource(R.drawable.login_selected);
                }
                break;
            case R.id.tvProtocol:
                // The address goes in the domainUrl extra for WebActivity; the links in the
                // agreement dialog use the same two addresses.
                intent = new Intent(this, WebActivity.class);
                intent.putExtra("domainUrl", "https://agreement.example/api/html/user-agreement");
                ArmsUtils.startActivity(intent);
                break;
            case R.id.tvPrivacy:
                intent = new Intent(this, WebActivity.class);
                intent.putExtra("domainUrl", "https://agreement.example/api/html/privacy-agreement");
                ArmsUtils.startActivity(intent);
                break;
            case R.id.tvForgetPwd:
                ArmsUtils.startActivity(this, ForgetPwdActivity.class);
                break;
        }
    }

    private void login() {
        // Both inputs are trimmed, so input of only spaces counts as empty: for example "  " fails
        // the check and shows the enter-account-and-password toast.
        String phone = etPhone.getText().toString().trim();
        String pwd = etPwd.getText().toString().trim();
        if (TextUtils.isEmpty(phone) || TextUtils.isEmpty(pwd)) {
            ToastUtils.showShort("请输入账号和密码");
            return;
        }
        // A missing tag (the mark was never tapped) counts as not agreed, the same as false, and
        // the request is not sent.
        boolean notAgreed = ivAgree.getTag() == null || !((boolean) ivAgree.getTag());
        if (notAgreed) {
            ToastUtils.showShort("请勾选并同意用户协议");
            return;
        }
        mPresenter.login(phone, pwd);
    }

    /**
     * Fills the dialog's content view with the consent text, turning each of the two bracketed
     * titles into a clickable span in the public_color_408bf5 colour.
     */
    private void setAgreementText(TextView textView) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        final String agreement = "欢迎你使用示例订单管理！我们将通过" + "《用户协议》" + "和" + "《隐私政策》" + "帮助你了解我们收集、使用、存储和共享个人信息的情况，特别是我们所采集的个人信息类型及其用途。同时，你还可以了解到你所享有的相关权利和实现途径。如你同意，可以点击\"同意\"开始接受我们的服务。";
        builder.append(agreement);
        {
            int start = agreement.indexOf("《用户协议》");
            // Each title, brackets included, is six characters long: 《, four characters, 》. The
            // user agreement title starts at index 17, so it spans 17 to 23.
            int end = start + 6;
            // SPAN_EXCLUSIVE_EXCLUSIVE stops the span from growing when text is inserted at its
            // edges.
            builder.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    Intent intent = new Intent(widget.getContext(), WebActivity.class);
                    intent.putExtra("domainUrl", "https://agreement.example/api/html/user-agreement");
                    ArmsUtils.startActivity(intent);
                }

                //     去掉底部横线
                @Override
                public void updateDrawState(TextPaint ds) {
                    ds.setUnderlineText(false);
                }
            }, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            // The colour span covers the same range as the clickable span, so the tappable part is
            // exactly the coloured part.
            builder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.public_color_408bf5)), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            textView.setText(builder);
        }
        {
            // indexOf searches the whole text, so this finds the second title; both spans are
            // added to the same builder.
            int start = agreement.indexOf("《隐私政策》");
            int end = start + 6;
            builder.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    Intent intent = new Intent(widget.getContext(), WebActivity.class);
                    intent.putExtra("domainUrl", "https://agreement.example/api/html/privacy-agreement");
                    ArmsUtils.startActivity(intent);
                }

                //     去掉底部横线
                @Override
                public void updateDrawState(TextPaint ds) {
                    ds.setUnderlineText(false);
                }
            }, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            builder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.public_color_408bf5)), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            textView.setText(builder);
        }

        // Without LinkMovementMethod, the TextView does not pass taps on to the ClickableSpans.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    private void showAgreementDialog() {
        // The acceptance flag is stored in UserPrefs, so once the user agrees the dialog does not
        // appear again.
        if (UserPrefs.isReadUserAgreement()) return;
        MaterialDialog.Builder builder = new MaterialDialog.Builder(this);
        // The dialog cannot be cancelled, so the user must choose agree or disagree; disagreeing
        // finishes the login screen.
        builder.cancelable(false);
        builder.title("温馨提示");
        // The content is left empty here and filled with the spannable text through getContentView
        // in setAgreementText.
        builder.content("");
        builder.positiveText("同意").onPositive((dialog, which) -> UserPrefs.setReadUserAgreement(true));
        builder.negativeText("不同意").onNegative((dialog, which) -> killMyself());
        MaterialDialog dialog = builder.build();
        setAgreementText(dialog.getContentView());
        dialog.show();
    }
}
