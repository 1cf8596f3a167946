/*
 * Loads an order list for the check-report screen and writes it into the view's own list and
 * adapter. The three-argument constructor stores the RxErrorHandler and Application that
 * loadOrders needs: the Application is used to reach the app component and obtain ApiService, and
 * the handler receives request failures. With only the two-argument constructor both stay null.
 * onDestroy clears them again, so loadOrders belongs between construction and destruction.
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
import com.jalroto.yuesenkeji.contract.CheckReportView;
import com.jalroto.yuesenkeji.mvp.model.api.ApiService;
import com.jalroto.yuesenkeji.mvp.model.entity.ListDataNet;
import com.jalroto.yuesenkeji.mvp.model.entity.OrderDetail;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

public class CheckReportPresenter extends BasePresenter<BaseModel,CheckReportView> {

    RxErrorHandler errorHandler;
    Application application;

    public CheckReportPresenter(BaseModel iModel, CheckReportView iView) {
        super(iModel, iView);
    }

    public CheckReportPresenter(BaseModel iModel, CheckReportView iView, AppComponent appComponent){
        this(iModel,iView);
        errorHandler = appComponent.rxErrorHandler();
        application = appComponent.application();
        appComponent.imageLoader();
        AppManager.getAppManager();
    }

    /**
     * isDoctor picks getDoctorOrders or searchOrders; the four filters go through unchanged.
     */
    public void loadOrders(boolean isDoctor,String keyword,String startDate,String endDate,String status){

        Observable<BaseResponse<ListDataNet<OrderDetail>>> observable = isDoctor ?
                ArmsUtils.obtainAppComponentFromContext(application).repositoryManager().obtainRetrofitService(ApiService.class).getDoctorOrders(keyword,startDate, endDate, status)
                :ArmsUtils.obtainAppComponentFromContext(application).repositoryManager().obtainRetrofitService(ApiService.class).searchOrders(keyword,startDate, endDate, status);

        // The first subscribeOn puts the network call on the io scheduler, and the later
        // subscribeOn(mainThread) makes doOnSubscribe, and so showLoading, run on the main thread;
        // observeOn then delivers onNext and doFinally on the main thread for the view.
        observable.subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> {
                    mRootView.showLoading();
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                    // doFinally runs after success, error or disposal; the null check skips
                    // hideLoading once mRootView is gone.
                    if (mRootView != null)
                        mRootView.hideLoading();
                })
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResponse<ListDataNet<OrderDetail>>>(errorHandler) {
                    @Override
                    public void onNext(BaseResponse<ListDataNet<OrderDetail>> orderDetailListDataNetBaseResponse) {
                        // Code "0" replaces the view's whole list with the response list and
                        // redraws; any other code toasts the server message and leaves the shown
                        // list as it was.
                        if (orderDetailListDataNetBaseResponse.getCode().equals("0")) {
                            // The list returned by getOrderDetails is edited in place rather than
                            // replaced, then notifyDataSetChanged redraws the adapter from it.
                            mRootView.getOrderDetails().clear();
                            mRootView.getOrderDetails().addAll(orderDetailListDataNetBaseResponse.getData().getList());
                            mRootView.getAdapter().notifyDataSetChanged();
                        }else
                            ToastUtils.showShort(orderDetailListDataNetBaseResponse.getMsg());
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The base cleanup runs first, then the handler and Application references are dropped so
        // the presenter no longer holds them after the view is gone.
        this.errorHandler = null;
        this.application = null;
    }
}
