/*
 * Lets the user change their password. The three fields are checked locally, and then the API call
 * is made straight from the activity through the framework's repository manager, not through a
 * presenter. A non-cancellable loading dialog is shown while the request runs and dismissed when
 * the stream ends. A response code of "0" closes the page, and any other code shows the server
 * message and clears all fields. An eye icon toggles whether the new-password field shows its
 * text, and it keeps that state in the icon's tag.
 */
package com.jalroto.yuesenkeji.mvp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.Preconditions;
import com.jess.arms.utils.RxLifecycleUtils;
import com.jess.arms.mvp.IView;
import com.jalroto.yuesenkeji.R;
import com.jalroto.yuesenkeji.app.dialog.LoadingDialog;
import com.jalroto.yuesenkeji.app.http.entity.BaseResponse;
import com.jalroto.yuesenkeji.app.view.titlebar.TitleBar;
import com.jalroto.yuesenkeji.mvp.model.api.ApiService;
import com.jalroto.yuesenkeji.mvp.presenter.ModifyPwdPresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

/**
 * Sends the password change request itself. setupActivityComponent creates no presenter for this page.
 */
public class ModifyPwdActivity extends BaseActivity<ModifyPwdPresenter> implements IView {

    @BindView(R.id.public_toolbar)
    TitleBar publicToolbar;
    @BindView(R.id.etPwdOld)
    EditText etPwdOld;
    @BindView(R.id.etPwdNew)
    EditText etPwdNew;
    @BindView(R.id.ivShowPwd)
    ImageView ivShowPwd;
    @BindView(R.id.etPwdConfirm)
    EditText etPwdConfirm;
    @BindView(R.id.btnNext)
    Button btnNext;
    /**
     * Created on the first showLoading and reused after that.
     */
    private LoadingDialog loadingDialog;

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_modify_pwd;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setTitle("修改密码");
    }

    /** 修改密码 */
    private void attemptChangePassword() {
        // All three values are trimmed, so leading or trailing spaces are never checked or sent.
        final String oldPassword = etPwdOld.getText().toString().trim();
        final String newPassword = etPwdNew.getText().toString().trim();
        final String confirmPassword = etPwdConfirm.getText().toString().trim();

        // The checks run in order and stop at the first failure: empty old password, empty new
        // password, then new and confirmation differing. An empty confirmation fails the third
        // check, because the new password is already non-empty by then.
        if (TextUtils.isEmpty(oldPassword)) {
            ToastUtils.showShort("请输入旧密码");
            return;
        }
        if (TextUtils.isEmpty(newPassword)) {
            ToastUtils.showShort("请输入新密码");
            return;
        }
        if (!newPassword.equals(confirmPassword)) {
            ToastUtils.showShort("确认密码与新密码不一致");
            return;
        }

        Map<String, String> params = new HashMap<>();
        params.put("old_password", oldPassword);
        params.put("new_password", newPassword);
        // The confirmation is sent as well. At this point it is known to equal the new password.
        params.put("new_password_repeat", confirmPassword);
        // The network work subscribes on the io scheduler. Because doOnSubscribe is followed by
        // subscribeOn(mainThread), showLoading runs on the main thread, and results and
        // doFinally's hideLoading are also observed there. bindToLifecycle ties the stream to the
        // activity, and errors go to the app's rxErrorHandler, so onNext never sees them.
        ArmsUtils.obtainAppComponentFromContext(this).repositoryManager().obtainRetrofitService(ApiService.class)
                .changePassword(params)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> showLoading())
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> hideLoading())
                .compose(RxLifecycleUtils.bindToLifecycle((IView) this))
                .subscribe(new ErrorHandleSubscriber<BaseResponse>(ArmsUtils.obtainAppComponentFromContext(this).rxErrorHandler()) {
                    @Override
                    public void onNext(BaseResponse response) {
                        // Success means exactly the string "0"; the code is compared as a string.
                        if (response.getCode().equals("0")){
                            //修改成功，关闭页面
                            ToastUtils.showShort("修改成功");
                            ModifyPwdActivity.this.killMyself();
                        }else {
                            ToastUtils.showShort(response.getMsg());
                            // On failure every field is emptied and focus goes back to the
                            // old-password field for a new try.
                            etPwdOld.setText("");
                            etPwdNew.setText("");
                            etPwdConfirm.setText("");
                            etPwdOld.requestFocus();
                        }

                    }
                });
    }


    @OnClick({R.id.btnNext, R.id.ivShowPwd})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnNext:
                attemptChangePassword();
                break;

            case R.id.ivShowPwd:    //明文/密文
                // The tag starts as null, which counts as hidden, so the first tap shows the text.
                // Only etPwdNew is toggled; the old and confirmation fields keep their own
                // masking.
                boolean isShow = false;
                if (ivShowPwd.getTag() != null) isShow = (boolean) ivShowPwd.getTag();
                if (isShow) {
                    //切换为密文
                    ivShowPwd.setTag(false);
                    ivShowPwd.setImageResource(R.drawable.login_input_eye_normal);
                    // PasswordTransformationMethod masks the characters, while
                    // HideReturnsTransformationMethod in the other branch shows them.
                    etPwdNew.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }else {
                    //切换为明文
                    ivShowPwd.setTag(true);
                    ivShowPwd.setImageResource(R.drawable.login_input_eye_press);
                    etPwdNew.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                }
                break;
        }
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {

    }

    @Override
    public void killMyself() {
        finish();
    }

    @Override
    public void hideLoading() {
        // Does nothing until showLoading has created the dialog.
        if (loadingDialog != null) loadingDialog.dismiss();
    }

    @Override
    public void showMessage(String message) {
        // A null message throws instead of showing an empty snackbar.
        Preconditions.checkNotNull(message);
        ArmsUtils.snackbarText(message);
    }

    @Override
    public void showLoading() {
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

}
