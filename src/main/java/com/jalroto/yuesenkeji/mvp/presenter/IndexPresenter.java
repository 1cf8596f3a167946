/*
 * Backs the index screen with two independent requests: nearby clinics for a position, and an app
 * summary. Each shows the view's loader while in flight and, on code "0", passes its data to
 * IndexView; otherwise it toasts the server message. Both use the RxErrorHandler and Application
 * saved by the three-argument constructor, which onDestroy clears after the base cleanup.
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
import com.jalroto.yuesenkeji.app.http.entity.BaseResponse;
import com.jalroto.yuesenkeji.contract.IndexView;
import com.jalroto.yuesenkeji.mvp.model.api.ApiService;
import com.jalroto.yuesenkeji.mvp.model.entity.IndexSummary;
import com.jalroto.yuesenkeji.mvp.model.entity.ListDataNet;
import com.jalroto.yuesenkeji.mvp.model.entity.NearClinic;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

public class IndexPresenter extends BasePresenter<BaseModel, IndexView> {

    RxErrorHandler errorHandler;
    Application application;

    public IndexPresenter(BaseModel iModel, IndexView iView) {
        super(iModel, iView);
    }

    public IndexPresenter(BaseModel iModel, IndexView iView, AppComponent appComponent) {
        this(iModel, iView);
        errorHandler = appComponent.rxErrorHandler();
        application = appComponent.application();
        appComponent.imageLoader();
        AppManager.getAppManager();
    }

    public void loadNearClinics(String latitude, String longitude) {

        // Only page 1 is requested, with empty strings for the last two arguments; latitude and
        // longitude are passed on as the strings received, without parsing or range checks.
        ArmsUtils.obtainAppComponentFromContext(application).repositoryManager().obtainRetrofitService(ApiService.class).searchClinics(1, latitude, longitude, "", "")
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> {
                    mRootView.showLoading();
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                    // doFinally also fires on error and disposal; the null check skips hideLoading
                    // once mRootView is gone.
                    if (mRootView != null)
                        mRootView.hideLoading();
                })
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResponse<ListDataNet<NearClinic>>>(errorHandler) {
                    @Override
                    public void onNext(BaseResponse<ListDataNet<NearClinic>> baseResponse) {

                        // Only code "0" sends the clinic list to the view; other codes toast the
                        // message and leave the view unchanged.
                        if (baseResponse.getCode().equals("0")) {
                            mRootView.showNearClinics(baseResponse.getData().getList());
                        }else
                            ToastUtils.showShort(baseResponse.getMsg());
                    }
                });
    }

    public void loadIndexSummary(){

       // Takes no arguments; it follows the same threading, loader and lifecycle steps as
       // loadNearClinics.
       ArmsUtils.obtainAppComponentFromContext(application).repositoryManager().obtainRetrofitService(ApiService.class).getAppSummary()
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
                .subscribe(new ErrorHandleSubscriber<BaseResponse<IndexSummary>>(errorHandler) {
                    @Override
                    public void onNext(BaseResponse<IndexSummary> response) {
                        // Only code "0" passes the summary to showIndexSummary; other codes toast
                        // the server message.
                        if (response.getCode().equals("0")){
                            mRootView.showIndexSummary(response.getData());
                        }else
                            ToastUtils.showShort(response.getMsg());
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
