/*
 * Sends the collected form data to the server through confirmOrder in a single request. It shows a
 * loading state while the request runs and reports the result to its ProgressView.
 */
package com.jalroto.yuesenkeji.mvp.presenter;

import android.app.Application;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.integration.AppManager;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.RxLifecycleUtils;
import com.jess.arms.mvp.BaseModel;
import com.jess.arms.mvp.BasePresenter;
import com.jalroto.yuesenkeji.app.http.entity.BaseResponse;
import com.jalroto.yuesenkeji.contract.ProgressView;
import com.jalroto.yuesenkeji.mvp.model.api.ApiService;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

/**
 * Presenter that sends the info form through confirmOrder.
 */
public class InputInfoPresenter extends BasePresenter<BaseModel, ProgressView> {
    RxErrorHandler errorHandler;
    Application application;

    /**
     * Leaves errorHandler and application null, so submitInfo works only after the three-argument
     * constructor has run.
     */
    public InputInfoPresenter(BaseModel model, ProgressView rootView) {
        super(model, rootView);
    }

    public InputInfoPresenter(BaseModel model, ProgressView rootView, AppComponent appComponent) {
        this(model, rootView);
        errorHandler = appComponent.rxErrorHandler();
        application = appComponent.application();
        appComponent.imageLoader();
        AppManager.getAppManager();
    }


    /**
     * Sends the map in one request. Code "0" calls onConfirmSuccess, and any other code passes the
     * server message on. The upper subscribeOn(io) runs the request, and doOnSubscribe runs on the
     * main thread.
     */
    public void submitInfo(Map<String, Object> jsonParams) {
        // The map is sent unchanged. ErrorHandleSubscriber passes network failures to
        // errorHandler, so onNext receives only replies from the server.
        ArmsUtils.obtainAppComponentFromContext(application).repositoryManager()
                .obtainRetrofitService(ApiService.class)
                .confirmOrder(jsonParams)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> mRootView.showLoading())
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                    // The check keeps hideLoading from running when the presenter no longer holds
                    // a view.
                    if (mRootView != null) {
                        mRootView.hideLoading();
                    }
                })
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResponse>(errorHandler) {
                    @Override
                    public void onNext(BaseResponse baseResponse) {
                        if (baseResponse.getCode().equals("0")) {
                            mRootView.onConfirmSuccess();
                        } else {
                            mRootView.showText(baseResponse.getMsg());
                        }
                    }
                });
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cleared after super.onDestroy so the presenter no longer holds references to the error
        // handler or the Application.
        this.errorHandler = null;
        this.application = null;
    }
}
