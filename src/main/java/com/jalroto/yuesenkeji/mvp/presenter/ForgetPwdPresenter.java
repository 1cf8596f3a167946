/*
 * Drives a password-reset screen with two requests: sending a verification code to a phone, and
 * submitting the reset. Both read the Application and RxErrorHandler stored by the three-argument
 * constructor, show the view's loader while in flight, and report back through MessageView. A
 * successful reset closes the view through killMyself, while a successful code request only
 * toasts. Unlike the reset's failures, the code request's failures are passed to showText.
 */
package com.jalroto.yuesenkeji.mvp.presenter;

import android.app.Application;

import com.blankj.utilcode.util.ToastUtils;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.integration.AppManager;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.RxLifecycleUtils;
import com.jess.arms.mvp.BaseModel;
import com.jess.arms.mvp.BasePresenter;
import com.jalroto.yuesenkeji.app.http.ErrorMessageHelper;
import com.jalroto.yuesenkeji.app.http.entity.BaseResponse;
import com.jalroto.yuesenkeji.contract.MessageView;
import com.jalroto.yuesenkeji.mvp.model.api.ApiService;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

public class ForgetPwdPresenter extends BasePresenter<BaseModel, MessageView> {
    RxErrorHandler errorHandler;
    Application application;

    public ForgetPwdPresenter(BaseModel iModel, MessageView iView) {
        super(iModel, iView);
    }

    public ForgetPwdPresenter(BaseModel iModel, MessageView iView, AppComponent appComponent) {
        this(iModel, iView);
        errorHandler = appComponent.rxErrorHandler();
        application = appComponent.application();
        appComponent.imageLoader();
        AppManager.getAppManager();
    }

    /**
     * The map goes to resetPassword as given; this method adds, checks or removes no keys.
     */
    public void resetPassword(Map<String, String> passwords) {

        // The io scheduler from this first subscribeOn runs the request; the later
        // subscribeOn(mainThread) puts showLoading on the main thread, and observeOn returns the
        // result there.
        ArmsUtils.obtainAppComponentFromContext(application).repositoryManager().obtainRetrofitService(ApiService.class).resetPassword(passwords)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> {
                    mRootView.showLoading();
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                    if (mRootView != null)
                        mRootView.hideLoading();
                })
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResponse>(errorHandler) {
                    @Override
                    public void onNext(BaseResponse baseResponse) {

                        // Code "0" shows a success toast before killMyself; any other code
                        // only toasts the server message.
                        if (baseResponse.getCode().equals("0")) {
                            // The toast is raised before killMyself; being a toast, it stays
                            // visible after the view closes.
                            ToastUtils.showShort("找回密码成功");
                            mRootView.killMyself();
                        }else
                            ToastUtils.showShort(baseResponse.getMsg());
                    }
                });
    }


    /**
     * Sends only the "phone" key. Failures go to showText rather than a plain toast,
     * so the view decides how to show them.
     */
    public void requestVerifyCode(String phone) {

        // A fresh map is built for each call, and the phone value is put as given, with no format
        // or emptiness check.
        Map<String, String> params = new HashMap<>();
        params.put("phone", phone);

        ArmsUtils.obtainAppComponentFromContext(application).repositoryManager().obtainRetrofitService(ApiService.class).sendCode(params)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> {
                    mRootView.showLoading();
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                    if (mRootView != null)
                        mRootView.hideLoading();
                })
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResponse>(errorHandler) {
                    @Override
                    public void onNext(BaseResponse baseResponse) {

                        // Code "0" only confirms with a fixed toast; no countdown or other state
                        // is kept in this presenter.
                        if (baseResponse.getCode().equals("0")){

                            ToastUtils.showShort("获取验证码成功");
                        }else
                            mRootView.showText(baseResponse.getMsg());
                    }

                    @Override
                    public void onError(Throwable t) {
                        // super runs first so the error handler still processes it; the view then
                        // gets the readable message from ErrorMessageHelper.
                        super.onError(t);
                        mRootView.showText(new ErrorMessageHelper().getErrorMessage(t));
                    }
                });
    }

    @Override
    public void onDestroy() {
        // Base cleanup first, then the stored references are dropped.
        super.onDestroy();
        this.errorHandler = null;
        this.application = null;
    }
}
