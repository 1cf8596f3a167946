/*
 * Fetches one clinic's detail and, once it succeeds, a list of similar clinics for the same clinic
 * id and coordinates. Each request shows the loading view on subscribe, hides it at the end if the
 * view is still attached, and is bound to the view's lifecycle. A server code other than "0"
 * toasts the server message, and a failed detail request never starts the list request.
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
import com.jalroto.yuesenkeji.contract.NearClinicView;
import com.jalroto.yuesenkeji.mvp.model.api.ApiService;
import com.jalroto.yuesenkeji.mvp.model.entity.ListDataNet;
import com.jalroto.yuesenkeji.mvp.model.entity.NearClinic;
import com.jalroto.yuesenkeji.mvp.model.entity.NearClinicDetail;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

public class NearClinicDetailPresenter extends BasePresenter<BaseModel, NearClinicView> {

    RxErrorHandler errorHandler;
    Application application;

    /**
     * Leaves errorHandler and application unset, while both load methods read them.
     */
    public NearClinicDetailPresenter(BaseModel model, NearClinicView view) {
        super(model, view);
    }

    public NearClinicDetailPresenter(BaseModel model, NearClinicView view, AppComponent appComponent) {
        this(model,view);
        // Both are copied from the component here and nulled again in onDestroy.
        this.errorHandler = appComponent.rxErrorHandler();
        this.application = appComponent.application();
        appComponent.imageLoader();
    }

    /**
     * Arguments reach the API as lat, lng, clinicId, not in this method's parameter order.
     */
    public void loadClinicList(String clinicId,String lat,String lng){
        // Only the item list inside ListDataNet is passed to the view; any paging fields in the
        // response are not read here.
        ArmsUtils.obtainAppComponentFromContext(application)
                .repositoryManager().obtainRetrofitService(ApiService.class)
                .getSimilarClinics(lat,lng,clinicId)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        // Runs on the main thread because of the subscribeOn(mainThread) below it.
                        mRootView.showLoading();
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(new Action() {
                    @Override
                    public void run() throws Exception {
                        if (mRootView != null){
                            mRootView.hideLoading();
                        }
                    }
                })
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResponse<ListDataNet<NearClinic>>>(errorHandler) {
                    @Override
                    public void onNext(BaseResponse<ListDataNet<NearClinic>> resp) {
                        if (resp.getCode().equals("0")){
                            mRootView.showNearClinics(resp.getData().getList());
                        }else {
                            ToastUtils.showShort(resp.getMsg());
                        }
                    }

                });
    }

    /**
     * Sends clinicId, lat, lng to getClinicDetail in the same order as the parameters, unlike
     * loadClinicList.
     */
    public void loadClinicDetail(String clinicId, String lat,String lng) {
        ArmsUtils.obtainAppComponentFromContext(application)
                .repositoryManager().obtainRetrofitService(ApiService.class)
                .getClinicDetail(clinicId, lat, lng)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        mRootView.showLoading();
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(new Action() {
                    @Override
                    public void run() throws Exception {
                        if (mRootView != null){
                            mRootView.hideLoading();
                        }
                    }
                })
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResponse<NearClinicDetail>>(errorHandler) {
                    @Override
                    public void onNext(BaseResponse<NearClinicDetail> resp) {
                        if (resp.getCode().equals("0")){
                            mRootView.showNearClinicDetail(resp.getData());
                            // The similar-clinics request starts only after the detail has reached
                            // the view and reuses the same three arguments; it shows and hides the
                            // loading view on its own.
                            loadClinicList(clinicId,lat,lng);
                        }else {
                            ToastUtils.showShort(resp.getMsg());
                        }
                    }
                });
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cleared after the base teardown, so a load call made afterwards would find these fields
        // null.
        this.errorHandler = null;
        this.application = null;
    }
}
