/*
 * Logs a user in. login posts the username, password, stored push token and a platform value. On
 * code "0" it saves the api token and the profile, as JSON, in UserPrefs and then opens
 * MainActivity. Failures reach the view through showMessage: the server's message for a non-"0"
 * code, or ErrorMessageHelper's text for a transport error. A loading indicator wraps the request.
 */
package com.jalroto.yuesenkeji.mvp.presenter;

import android.app.Application;
import android.content.Intent;

import com.google.gson.Gson;
import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.BaseModel;
import com.jess.arms.mvp.BasePresenter;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.RxLifecycleUtils;
import com.jalroto.yuesenkeji.app.common.UserPrefs;
import com.jalroto.yuesenkeji.app.http.ErrorMessageHelper;
import com.jalroto.yuesenkeji.app.http.entity.BaseResponse;
import com.jalroto.yuesenkeji.contract.ToastView;
import com.jalroto.yuesenkeji.mvp.model.api.ApiService;
import com.jalroto.yuesenkeji.mvp.model.entity.LoginInfo;
import com.jalroto.yuesenkeji.mvp.model.entity.SalesManInfo;
import com.jalroto.yuesenkeji.mvp.ui.activity.MainActivity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

/**
 * 登录界面
 */
public class LoginPresenter extends BasePresenter<BaseModel, ToastView> {
    /**
     * Taken from the application's AppComponent in the three-argument constructor and cleared in
     * onDestroy.
     */
    RxErrorHandler errorHandler;
    Application application;

    public LoginPresenter(BaseModel model, ToastView rootView) {
        super(model, rootView);
    }

    /**
     * Resolves the AppComponent from the given application twice: once for the error handler and
     * once for the image loader, whose result is not kept.
     */
    public LoginPresenter(BaseModel model, ToastView rootView, Application application) {
        this(model, rootView);
        this.application = application;
        this.errorHandler = ArmsUtils.obtainAppComponentFromContext(application).rxErrorHandler();

        ArmsUtils.obtainAppComponentFromContext(application).imageLoader();

        AppManager.getAppManager();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.errorHandler = null;
        this.application = null;
    }

    /**
     * 登录
     *
     * @param username 用户名
     * @param password 密码
     */
    public void login(String username, String password) {
        // The map holds mixed value types: platform is the integer 1 and client_id is whatever
        // UserPrefs returns for the push token.
        Map<String, Object> params = new HashMap<>();
        params.put("username", username);
        params.put("password", password);
        params.put("client_id", UserPrefs.getPushToken());
        params.put("platform", 1);

        ArmsUtils.obtainAppComponentFromContext(application).repositoryManager().obtainRetrofitService(ApiService.class)
                .login(params)
                .subscribeOn(Schedulers.io())
                //发送网络请求时显示loading
                .doOnSubscribe(disposable -> mRootView.showLoading())
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                    // doFinally also runs when the lifecycle binding disposes the stream, hence
                    // the null check.
                    if (mRootView != null) {
                        mRootView.hideLoading();
                    }
                })
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResponse<LoginInfo>>(errorHandler) {
                    @Override
                    public void onNext(BaseResponse<LoginInfo> loginInfoBaseResponse) {
                        if (loginInfoBaseResponse.getCode().equals("0")) {
                            // Token and profile are written to UserPrefs before MainActivity is
                            // launched, so both are stored by the time it starts.
                            String apiToken = loginInfoBaseResponse.getData().getApi_token();
                            SalesManInfo userInfo = loginInfoBaseResponse.getData().getProfile();
                            UserPrefs.setUserToken(apiToken);
                            // The profile is kept as a Gson JSON string, so readers must parse it
                            // back into SalesManInfo.
                            UserPrefs.setUserInfo(new Gson().toJson(userInfo));
                            mRootView.launchActivity(new Intent(mRootView.getActivity(), MainActivity.class));

                        } else {
                            mRootView.showMessage(loginInfoBaseResponse.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        // errorHandler gets the throwable first through super.onError. The view
                        // then also shows a message derived from it.
                        super.onError(t);
                        mRootView.showMessage(new ErrorMessageHelper().getErrorMessage(t));
                    }
                });
    }
}
