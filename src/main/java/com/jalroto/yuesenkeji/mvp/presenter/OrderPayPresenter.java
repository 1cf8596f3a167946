/*
 * Pays an order and reads the balance available for it. payOrder posts the order id and shows a
 * loading indicator for the whole request. loadBalance chains two requests: first the order
 * detail, then the clinic detail for that order's clinic_id. It shows no indicator while it runs.
 * Both read the error handler and application that only the AppComponent constructor sets, and
 * both stop delivering once the view's lifecycle ends.
 */
package com.jalroto.yuesenkeji.mvp.presenter;

import android.app.Application;
import android.text.TextUtils;

import com.blankj.utilcode.util.ToastUtils;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.integration.AppManager;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.RxLifecycleUtils;
import com.jess.arms.mvp.BaseModel;
import com.jess.arms.mvp.BasePresenter;
import com.jalroto.yuesenkeji.app.http.entity.BaseResponse;
import com.jalroto.yuesenkeji.contract.RefreshView;
import com.jalroto.yuesenkeji.mvp.model.api.ApiService;
import com.jalroto.yuesenkeji.mvp.model.entity.NearClinicDetail;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

/**
 * Submits payment for an order and asks mRootView to refresh when it succeeds.
 */
public class OrderPayPresenter extends BasePresenter<BaseModel, RefreshView> {

    RxErrorHandler errorHandler;
    Application application;

    public OrderPayPresenter(BaseModel model, RefreshView rootView, AppComponent appComponent) {
        this(model, rootView);
        this.errorHandler = appComponent.rxErrorHandler();
        this.application = appComponent.application();
        appComponent.imageLoader();
        AppManager.getAppManager();
    }

    public OrderPayPresenter(BaseModel model, RefreshView rootView) {
        super(model, rootView);
    }

    public void payOrder(String orderId) {
        // The request body is a single-entry map holding the order id under "id".
        Map<String, String> submit = new HashMap<String, String>();
        submit.put("id", orderId);
        // The request runs on io; the second subscribeOn puts showLoading on the main thread.
        ArmsUtils.obtainAppComponentFromContext(application).repositoryManager().obtainRetrofitService(ApiService.class).payOrder(submit).subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> {
                    mRootView.showLoading();
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                    // Hides the indicator after success, error or disposal, unless the view
                    // reference is already gone.
                    if (mRootView != null) {
                        mRootView.hideLoading();
                    }
                })
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResponse>(errorHandler) {
                    @Override
                    public void onNext(BaseResponse response) {
                        // Code "0" triggers mRootView.onPaySuccess(). Any other code shows the server
                        // message as a toast, and errors fall to ErrorHandleSubscriber.
                        if (response.getCode().equals("0")) {
                            mRootView.onPaySuccess();
                        } else {
                            ToastUtils.showShort(response.getMsg());
                        }
                    }
                });
    }

    /**
     * The balance that pays the order is its clinic's (clinic detail's balance), read through the order's clinic_id.
     */
    public void loadBalance(String orderId) {
        ApiService api = ArmsUtils.obtainAppComponentFromContext(application).repositoryManager().obtainRetrofitService(ApiService.class);
        // The clinic request starts only after the order detail arrives, with clinic_id turned
        // into a string and the last two arguments passed as null. subscribeOn applies to the
        // whole chain, so the first request starts on io. An error in either request ends the
        // chain in ErrorHandleSubscriber.
        api.getOrderDetail(orderId)
                .flatMap(order -> api.getClinicDetail(order.getData().getClinic_id() + "", null, null))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResponse<NearClinicDetail>>(errorHandler) {
                    @Override
                    public void onNext(BaseResponse<NearClinicDetail> response) {
                        // A non-"0" code or an empty balance leaves the view unchanged and shows
                        // no message.
                        if (response.getCode().equals("0") && !TextUtils.isEmpty(response.getData().getBalance())) {
                            mRootView.showBalance(response.getData().getBalance());
                        }
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Neither request may start after these are cleared.
        this.errorHandler = null;
        this.application = null;
    }
}
