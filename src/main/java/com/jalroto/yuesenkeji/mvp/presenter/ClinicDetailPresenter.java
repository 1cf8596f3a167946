/*
 * Fetches one clinic's detail and passes it to NearClinicDetailView. loadClinicDetail relies on
 * the Application and RxErrorHandler stored by the three-argument constructor: one reaches
 * ApiService through the app component, the other receives request failures. onDestroy clears both
 * after the base cleanup.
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
import com.jalroto.yuesenkeji.contract.NearClinicDetailView;
import com.jalroto.yuesenkeji.mvp.model.api.ApiService;
import com.jalroto.yuesenkeji.mvp.model.entity.NearClinicDetail;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

public class ClinicDetailPresenter extends BasePresenter<BaseModel, NearClinicDetailView> {

    RxErrorHandler errorHandler;
    Application application;

    public ClinicDetailPresenter(BaseModel iModel, NearClinicDetailView iView) {
        super(iModel, iView);
    }

    /**
     * Use this constructor when loadClinicDetail will be called; the two-argument form leaves
     * errorHandler and application null.
     */
    public ClinicDetailPresenter(BaseModel iModel, NearClinicDetailView iView, AppComponent appComponent) {
        this(iModel, iView);
        errorHandler = appComponent.rxErrorHandler();
        application = appComponent.application();
    }

    public void loadClinicDetail(String clinicId){

        // The clinic id is sent as given, with empty strings for the two remaining arguments of
        // getClinicDetail.
        ArmsUtils.obtainAppComponentFromContext(application).repositoryManager().obtainRetrofitService(ApiService.class).getClinicDetail(clinicId,"","")
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> {
                    mRootView.showLoading();
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                    // doFinally also runs on error and disposal; the null check skips hideLoading
                    // once mRootView is gone.
                    if (mRootView != null)
                        mRootView.hideLoading();
                })
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResponse<NearClinicDetail>>(errorHandler) {
                    @Override
                    public void onNext(BaseResponse<NearClinicDetail> response) {
                        // Only code "0" passes data to showNearClinicDetail; other codes toast the
                        // server message.
                        if (response.getCode().equals("0")){
                            mRootView.showNearClinicDetail(response.getData());
                        }else
                            ToastUtils.showShort(response.getMsg());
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
