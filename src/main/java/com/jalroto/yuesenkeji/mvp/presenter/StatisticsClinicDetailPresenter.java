/*
 * Obtains ApiService from the application's AppComponent on each call, runs the detail request on
 * an IO thread and delivers the result on the main thread, with loading shown at subscription and
 * hidden when the request ends by success, failure or disposal. errorHandler and application come
 * from the AppComponent and are cleared in onDestroy, so getClinicDetail may only be called before
 * that.
 */
package com.jalroto.yuesenkeji.mvp.presenter;

import android.app.Application;

import com.blankj.utilcode.util.ToastUtils;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.RxLifecycleUtils;
import com.jess.arms.mvp.BaseModel;
import com.jess.arms.mvp.BasePresenter;
import com.jalroto.yuesenkeji.app.http.entity.BaseResponse;
import com.jalroto.yuesenkeji.contract.ClinicStatisticsView;
import com.jalroto.yuesenkeji.mvp.model.api.ApiService;
import com.jalroto.yuesenkeji.mvp.model.entity.StatisticsClinicDetail;

import java.util.ArrayList;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

/**
 * Loads one clinic's figures and orders for a month ("yyyy-MM") and passes them to mRootView.
 */
public class StatisticsClinicDetailPresenter extends BasePresenter<BaseModel, ClinicStatisticsView> {

    /**
     * Failed requests go here through ErrorHandleSubscriber instead of onNext.
     */
    RxErrorHandler errorHandler;
    Application application;

    public StatisticsClinicDetailPresenter(BaseModel model, ClinicStatisticsView rootView, AppComponent appComponent) {
        super(model, rootView);
        this.errorHandler = appComponent.rxErrorHandler();
        this.application = appComponent.application();
    }

    public void getClinicDetail(String clinicId, String month) {
        // The first subscribeOn puts the network call on IO; the later subscribeOn(main) makes
        // doOnSubscribe, and so showLoading, run on the main thread. bindToLifecycle disposes the
        // request when the view's lifecycle ends.
        ArmsUtils.obtainAppComponentFromContext(application).repositoryManager().obtainRetrofitService(ApiService.class).getClinicStatisticsDetail(clinicId, month).subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> mRootView.showLoading())
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                    // The view may be cleared by then, so hideLoading is skipped when it is null.
                    if (mRootView != null) {
                        mRootView.hideLoading();
                    }
                })
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResponse<StatisticsClinicDetail>>(errorHandler) {
                    @Override
                    public void onNext(BaseResponse<StatisticsClinicDetail> response) {
                        // Same test as isSuccess; an envelope without code keeps the default "-1"
                        // and goes to the toast, which shows the server's msg or BaseResponse's
                        // default one.
                        if (response.getCode().equals("0")) {
                            // the view walks the order list, so never hand it null
                            if (response.getData() != null && response.getData().getList() == null) {
                                // E.g. data {"list": null} reaches the view with an empty list; a
                                // null data itself is passed on as null.
                                response.getData().setList(new ArrayList<>());
                            }
                            mRootView.showClinicStatistics(response.getData());
                        } else {
                            ToastUtils.showShort(response.getMsg());
                        }
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.errorHandler = null;
        this.application = null;
    }
}
