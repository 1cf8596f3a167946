package com.jalroto.yuesenkeji.mvp.presenter;

import android.app.Application;

import com.blankj.utilcode.util.ToastUtils;
import com.jess.arms.a.a.a;
import com.jess.arms.c.f_2;
import com.jess.arms.d.h;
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
 * Loads one order's detail and passes it to d.
 */
public class OrderDetailPresenter extends BasePresenter<BaseModel, OrderDetailView> {

    RxErrorHandler errorHandler;
    Application application;

    public OrderDetailPresenter(BaseModel model, OrderDetailView rootView, a appComponent) {
        this(model, rootView);
        this.errorHandler = appComponent.g();
        this.application = appComponent.a();
        appComponent.h();
        f_2.d();
    }

    public OrderDetailPresenter(BaseModel model, OrderDetailView rootView) {
        super(model, rootView);
    }

    /**
     * Loading is shown on every call and hidden in doFinally, which runs on completion or on
     * error.
     */
    public void loadOrderDetail(String orderId) {
        com.jess.arms.d.a.c(application).e().a(ApiService.class).getOrderDetail(orderId).subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> {
                    d.showLoading();
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                    if (d != null) {
                        d.hideLoading();
                    }
                })
                .compose(h.b(d))
                .subscribe(new ErrorHandleSubscriber<BaseResponse<OrderDetail>>(errorHandler) {
                    @Override
                    public void onNext(BaseResponse<OrderDetail> response) {
                        // Only code "0" passes data on. Any other code shows the server message as
                        // a toast. Errors go to ErrorHandleSubscriber's own handling.
                        if (response.getCode().equals("0")) {
                            d.showOrderDetail(response.getData());
                        } else {
                            ToastUtils.s(response.getMsg());
                        }
                    }
                });
    }

    @Override
    public void onDestroy() {
        // Both references are cleared after the base teardown. loadOrderDetail reads them, so do
        // not call it afterwards.
        super.onDestroy();
        this.errorHandler = null;
        this.application = null;
    }
}
