package com.jalroto.yuesenkeji.mvp.presenter;

import android.app.Application;

import com.blankj.utilcode.util.ToastUtils;
import com.jess.arms.a.a.a;
import com.jess.arms.c.f_2;
import com.jess.arms.d.h;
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

/**
 * Loads order lists and writes them straight into the view's list and adapter.
 */
public class CheckReportPresenter extends BasePresenter<BaseModel,CheckReportView> {

    RxErrorHandler errorHandler;
    Application application;

    public CheckReportPresenter(BaseModel iModel, CheckReportView iView) {
        super(iModel, iView);
    }

    public CheckReportPresenter(BaseModel iModel, CheckReportView iView, a appComponent){
        this(iModel,iView);
        errorHandler = appComponent.g();
        application = appComponent.a();
        appComponent.h();
        f_2.d();
    }

    /**
     * isDoctor picks getDoctorOrders or getOrders; the four filters go through unchanged.
     */
    public void loadOrders(boolean isDoctor,String cName,String orderTime,String state,String clinic){

        Observable<BaseResponse<ListDataNet<OrderDetail>>> observable = isDoctor ?
                com.jess.arms.d.a.c(application).e().a(ApiService.class).getDoctorOrders(cName,orderTime, state, clinic)
                :com.jess.arms.d.a.c(application).e().a(ApiService.class).getOrders(cName,orderTime, state, clinic);

        // The call runs on io because the subscribeOn nearest the source wins. The later
        // subscribeOn(mainThread) makes doOnSubscribe show loading on the main thread.
        observable.subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> {
                    d.showLoading();
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                    // doFinally runs after success, error or disposal; the null check skips
                    // hideLoading once d is gone.
                    if (d != null)
                        d.hideLoading();
                })
                .compose(h.b(d))
                .subscribe(new ErrorHandleSubscriber<BaseResponse<ListDataNet<OrderDetail>>>(errorHandler) {
                    @Override
                    public void onNext(BaseResponse<ListDataNet<OrderDetail>> orderDetailListDataNetBaseResponse) {
                        // Only code "0" is success; any other code toasts the server message and
                        // leaves the current list as it was.
                        if (orderDetailListDataNetBaseResponse.getCode().equals("0")) {
                            // Clear then addAll replaces the rows in the same list object, so
                            // notifyDataSetChanged shows the new result set.
                            d.getOrderList().clear();
                            d.getOrderList().addAll(orderDetailListDataNetBaseResponse.getData().getList());
                            d.getAdapter().notifyDataSetChanged();
                        }else
                            ToastUtils.s(orderDetailListDataNetBaseResponse.getMsg());
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cleared after super.onDestroy so this presenter holds no application or handler
        // references afterwards.
        this.errorHandler = null;
        this.application = null;
    }
}
