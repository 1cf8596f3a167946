/*
 * Requests the pending orders of one clinic behind a loading indicator and forwards the server's
 * list unchanged through showPendingOrders. loadPendingOrders depends on the three-argument
 * constructor: the stored Application reaches ApiService through the app component, and the stored
 * RxErrorHandler receives request failures. onDestroy clears both after the base cleanup.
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
import com.jalroto.yuesenkeji.contract.PendingOrderView;
import com.jalroto.yuesenkeji.mvp.model.api.ApiService;
import com.jalroto.yuesenkeji.mvp.model.entity.ListDataNet;
import com.jalroto.yuesenkeji.mvp.model.entity.PendingOrder;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

/**
 * Fetches pending orders for one clinic and hands the list to the view.
 */
public class DoctorOrderPresenter extends BasePresenter<BaseModel, PendingOrderView> {

    /**
     * Set only by the three-argument constructor; each request's ErrorHandleSubscriber is given it
     * for failures.
     */
    RxErrorHandler errorHandler;
    /**
     * Used on every request to look up the app component and its repository manager; no service
     * instance is kept between calls.
     */
    Application application;

    public DoctorOrderPresenter(BaseModel iModel, PendingOrderView iView) {
        super(iModel, iView);
    }

    public DoctorOrderPresenter(BaseModel iModel, PendingOrderView iView, AppComponent appComponent) {
        this(iModel, iView);
        errorHandler = appComponent.rxErrorHandler();
        application = appComponent.application();
    }

    /**
     * clinicId goes to the request unchanged; there is no paging, so one call returns the
     * whole list shown.
     */
    public void loadPendingOrders(String clinicId){

        // The io scheduler from this first subscribeOn runs the request; the later
        // subscribeOn(mainThread) puts showLoading on the main thread, and observeOn delivers the
        // result there.
        ArmsUtils.obtainAppComponentFromContext(application).repositoryManager().obtainRetrofitService(ApiService.class).getPendingOrders(clinicId)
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
                .subscribe(new ErrorHandleSubscriber<BaseResponse<ListDataNet<PendingOrder>>>(errorHandler) {
                    @Override
                    public void onNext(BaseResponse<ListDataNet<PendingOrder>> response) {
                        // Code "0" forwards the response list to the view as is; any other code
                        // toasts the server message, and the view keeps whatever it already
                        // showed.
                        if (response.getCode().equals("0")) {
                            mRootView.showPendingOrders(response.getData().getList());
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
