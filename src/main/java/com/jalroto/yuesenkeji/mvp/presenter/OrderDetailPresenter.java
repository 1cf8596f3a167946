/*
 * Fetches one order's detail by id and hands it to mRootView. loadOrderDetail shows the loading
 * indicator on every call and hides it when the stream ends, whether it succeeded, failed or was
 * disposed by the view's lifecycle. A code of "0" passes the data to showOrderDetail, and any
 * other code shows the server message as a toast. Errors go to the shared RxErrorHandler. The
 * request reads the application that only the AppComponent constructor sets.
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
import com.jalroto.yuesenkeji.contract.OrderDetailView;
import com.jalroto.yuesenkeji.mvp.model.api.ApiService;
import com.jalroto.yuesenkeji.mvp.model.entity.OrderDetail;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

/**
 * Loads one order's detail and passes it to mRootView.
 */
public class OrderDetailPresenter extends BasePresenter<BaseModel, OrderDetailView> {

    RxErrorHandler errorHandler;
    Application application;

    /**
     * Only this constructor sets the error handler and application used by loadOrderDetail.
     */
    public OrderDetailPresenter(BaseModel model, OrderDetailView rootView, AppComponent appComponent) {
        this(model, rootView);
        this.errorHandler = appComponent.rxErrorHandler();
        this.application = appComponent.application();
        appComponent.imageLoader();
        AppManager.getAppManager();
    }

    public OrderDetailPresenter(BaseModel model, OrderDetailView rootView) {
        super(model, rootView);
    }

    public void loadOrderDetail(String orderId) {
        // The request runs on io. The second subscribeOn moves doOnSubscribe, and so showLoading,
        // to the main thread.
        ArmsUtils.obtainAppComponentFromContext(application).repositoryManager().obtainRetrofitService(ApiService.class).getOrderDetail(orderId).subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> {
                    mRootView.showLoading();
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                    // mRootView may already be cleared when the stream finishes.
                    if (mRootView != null) {
                        mRootView.hideLoading();
                    }
                })
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResponse<OrderDetail>>(errorHandler) {
                    @Override
                    public void onNext(BaseResponse<OrderDetail> response) {
                        // A non-"0" code still counts as a normal emission, so onError is not
                        // reached and only the toast reports it.
                        if (response.getCode().equals("0")) {
                            mRootView.showOrderDetail(response.getData());
                        } else {
                            ToastUtils.showShort(response.getMsg());
                        }
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // loadOrderDetail must not be called after these are cleared.
        this.errorHandler = null;
        this.application = null;
    }
}
