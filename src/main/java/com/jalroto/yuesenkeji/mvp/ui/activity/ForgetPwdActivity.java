/*
 * Runs a password-reset screen: the user enters a phone number, asks for an SMS code, then submits
 * the code with a new password entered twice. Button clicks arrive in onViewClicked, which routes
 * to requestSmsCode or submitReset. Both check the fields locally and call the presenter only
 * after the checks pass. The code button is locked by one 59-second CountDownTimer that
 * startCountdown creates once and reuses, and that showText and onDestroy cancel. Loading state
 * uses a single lazily built dialog shared by showLoading and hideLoading.
 */
package com.jalroto.yuesenkeji.mvp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.Preconditions;
import com.jess.arms.mvp.BaseModel;
import com.jalroto.yuesenkeji.R;
import com.jalroto.yuesenkeji.app.dialog.LoadingDialog;
import com.jalroto.yuesenkeji.app.view.titlebar.TitleBar;
import com.jalroto.yuesenkeji.contract.MessageView;
import com.jalroto.yuesenkeji.mvp.presenter.ForgetPwdPresenter;

import java.util.HashMap;
import java.util.Map;

public class ForgetPwdActivity extends BaseActivity<ForgetPwdPresenter> implements MessageView {

  @BindView(R.id.public_toolbar) TitleBar publicToolbar;
  @BindView(R.id.etPhone) EditText etPhone;
  @BindView(R.id.etCode) EditText etCode;
  @BindView(R.id.btnCode) Button btnCode;
  @BindView(R.id.etPwdNew) EditText etPwdNew;
  @BindView(R.id.etPwdConfirm) EditText etPwdConfirm;
  @BindView(R.id.btnNext) Button btnNext;

  private LoadingDialog loadingDialog;

  @Override
  public void setupActivityComponent(AppComponent appComponent) {
    // The presenter gets this activity as its view, so its callbacks such as showText and
    // showLoading land on this screen.
    mPresenter = new ForgetPwdPresenter(new BaseModel(null), this, appComponent);
  }

  @Override
  public int initView(Bundle savedInstanceState) {
    return R.layout.activity_forget_pwd;
  }

  @Override
  public void initData(Bundle savedInstanceState) {
    setTitle("找回密码");
  }

  @Override
  public void killMyself() {
    finish();
  }

  @Override
  public void hideLoading() {
    // Does nothing if showLoading never ran, since the dialog is only created there.
    if (loadingDialog != null) loadingDialog.dismiss();
  }

  @Override
  public void showMessage(String message) {
    Preconditions.checkNotNull(message);
    ArmsUtils.snackbarText(message);
  }

  @Override
  public void showLoading() {
    // The dialog is built once and reused; the user cannot dismiss it, and it dims the screen only
    // slightly (0.1).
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

  @OnClick({ R.id.btnCode, R.id.btnNext }) public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.btnCode:
        requestSmsCode();
        break;
      case R.id.btnNext:
        submitReset();
        break;
    }
  }

  /**
   * Checks run in the order phone, code, new password, confirmation, and the first failure shows a
   * toast and stops. Values are trimmed, so input of only spaces counts as empty. An empty
   * confirmation with a non-empty new password fails the equality check.
   */
  private void submitReset() {
    String phone = etPhone.getText().toString().trim();
    String code = etCode.getText().toString().trim();
    String pwdNew = etPwdNew.getText().toString().trim();
    String pwdConfirm = etPwdConfirm.getText().toString().trim();

    if (TextUtils.isEmpty(phone)) {
      ToastUtils.showShort("请输入手机号");
      return;
    }
    if (TextUtils.isEmpty(code)) {
      ToastUtils.showShort("请输入验证码");
      return;
    }
    if (TextUtils.isEmpty(pwdNew)) {
      ToastUtils.showShort("请输入新密码");
      return;
    }
    if (!pwdConfirm.equals(pwdNew)) {
      ToastUtils.showShort("确认密码与新密码不一致");
      return;
    }

    // The request carries both passwords, even though they were just checked to be equal.
    Map<String, String> params = new HashMap<>();
    params.put("phone", phone);
    params.put("code", code);
    params.put("new_password", pwdNew);
    params.put("new_password_repeat", pwdConfirm);
    mPresenter.resetPassword(params);
  }

  private void requestSmsCode() {
    String phone = etPhone.getText().toString().trim();
    if (TextUtils.isEmpty(phone)) {
      ToastUtils.showShort("请输入手机号");
      return;
    }
    // The countdown starts without waiting for the response. showText stops it and re-enables
    // the button.
    mPresenter.requestVerifyCode(phone);
    startCountdown();
  }

  /**
   * Created lazily by startCountdown and kept for the activity's lifetime; it is null until the
   * code button is first used.
   */
  CountDownTimer countDownTimer;

  private void startCountdown() {
    btnCode.setEnabled(false);
    if (countDownTimer == null) {
      countDownTimer = new CountDownTimer(59 * 1000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
          // Adds one so a partial second rounds up: 58,400 ms left shows 59s, and 400 ms left
          // shows 1s, never 0s.
          long second = (millisUntilFinished / 1000) + 1;
          btnCode.setText(second + "s");
        }

        @Override
        public void onFinish() {
          btnCode.setText("重新获取");
          btnCode.setEnabled(true);
        }
      };
    }
    // Cancelling before start restarts a countdown that is still running, from the full 59
    // seconds.
    countDownTimer.cancel();
    countDownTimer.start();
  }

  @Override protected void onDestroy() {
    // Stops ticks from touching btnCode after the screen is gone.
    if (countDownTimer != null) {
      countDownTimer.cancel();
    }
    super.onDestroy();
  }

  @Override
  public void showText(String message) {
    ToastUtils.showShort(message);
    // Cuts the countdown short so the user can ask for a new code at once.
    countDownTimer.cancel();
    btnCode.setText("重新获取");
    btnCode.setEnabled(true);
  }
}
