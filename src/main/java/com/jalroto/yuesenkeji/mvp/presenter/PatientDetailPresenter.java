/*
 * Drives a patient detail screen: it fetches a patient's info, fetches that patient's orders into
 * a list the view owns, and tags the patient, then fetches the info again once the tag is saved.
 * Each call gets the API service through the stored application, runs the request on an IO thread,
 * shows the loading state before it starts and hides it when it ends, and ties the subscription to
 * the view's lifecycle. A response counts as successful only when its code is the string "0". Any
 * other code toasts the server message, and transport errors go to the shared error handler.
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
import com.jalroto.yuesenkeji.contract.PatientOrderView;
import com.jalroto.yuesenkeji.mvp.model.api.ApiService;
import com.jalroto.yuesenkeji.mvp.model.entity.ListDataNet;
import com.jalroto.yuesenkeji.mvp.model.entity.OrderDetail;
import com.jalroto.yuesenkeji.mvp.model.entity.PatientInfo;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

public class PatientDetailPresenter extends BasePresenter<BaseModel, PatientOrderView> {
    /**
     * Both fields are set only by the three-argument constructor and cleared in onDestroy. Every
     * request method needs application to reach the API service, so none may run before that
     * constructor or after onDestroy.
     */
    RxErrorHandler errorHandler;
    Application application;

    public PatientDetailPresenter(BaseModel model, PatientOrderView rootView) {
        super(model, rootView);
    }

    /**
     * Takes the error handler and the application from the component, so later requests can build
     * their service and route their failures.
     */
    public PatientDetailPresenter(BaseModel baseModel, PatientOrderView iView, AppComponent appComponent) {
        this(baseModel, iView);
        errorHandler = appComponent.rxErrorHandler();
        application = appComponent.application();
        appComponent.imageLoader();
        AppManager.getAppManager();
    }

    public void loadPatientInfo(String patientId) {
        ApiService apiService = ArmsUtils.obtainAppComponentFromContext(application).repositoryManager().obtainRetrofitService(ApiService.class);
        // The first subscribeOn puts the network call on an IO thread. The later
        // subscribeOn(mainThread) only decides where doOnSubscribe runs, so showLoading is called
        // on the main thread, and observeOn delivers results there too.
        apiService.getPatientDetail(patientId).subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> mRootView.showLoading())
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                    // doFinally also runs after an error or a disposal, so it is reached even when
                    // onNext never is. It is skipped while mRootView is null.
                    if (mRootView != null) mRootView.hideLoading();
                })
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResponse<PatientInfo>>(errorHandler) {
                    @Override public void onNext(BaseResponse<PatientInfo> response) {
                        // Success is the string code "0". Any other code leaves the view unchanged
                        // and shows the server message instead.
                        if (response.getCode().equals("0")) {
                            mRootView.showPatientInfo(response.getData());
                        } else {
                            ToastUtils.showShort(response.getMsg());
                        }
                    }
                });
    }

    /**
     * Clears the stored fields after the base teardown, so no request method may be called after
     * this.
     */
    @Override public void onDestroy() {
        super.onDestroy();
        this.errorHandler = null;
        this.application = null;

    }

    public void loadOrderList(String patientId) {
        //获取接口对象
        ApiService apiService = ArmsUtils.obtainAppComponentFromContext(application).repositoryManager().obtainRetrofitService(ApiService.class);
        apiService.getPatientOrders(patientId).subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> mRootView.showLoading())
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                    if (mRootView != null) mRootView.hideLoading();
                })
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResponse<ListDataNet<OrderDetail>>>(errorHandler) {
                    @Override
                    public void onNext(BaseResponse<ListDataNet<OrderDetail>> response) {
                        if (response.getCode().equals("0")) {
                            // The view owns both the list and the adapter. Clearing and refilling
                            // in place keeps the adapter bound to the same list object, and
                            // notifyDataSetChanged redraws it. A result with no orders leaves the
                            // list empty.
                            mRootView.getOrderDetails().clear();
                            mRootView.getOrderDetails().addAll(response.getData().getList());
                            mRootView.getAdapter().notifyDataSetChanged();
                        } else {
                            ToastUtils.showShort(response.getMsg());
                        }
                    }
                });
    }

    /**
     * Sends the patient id and tag in a map under the keys "id" and "tag".
     */
    public void tagPatient(String patientId, String tag) {
        Map<String, String> params = new HashMap<>();
        params.put("id", patientId);
        params.put("tag", tag);
        ApiService apiService = ArmsUtils.obtainAppComponentFromContext(application).repositoryManager().obtainRetrofitService(ApiService.class);
        apiService.addPatientTag(params).subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> mRootView.showLoading())
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                    if (mRootView != null) mRootView.hideLoading();
                })
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResponse>(errorHandler) {
                    @Override
                    public void onNext(BaseResponse response) {
                        if (response.getCode().equals("0")) {
                            // On success, loadPatientInfo starts a second request with its own
                            // loading cycle, so the view shows the patient with the new tag.
                            loadPatientInfo(patientId);
                        } else {
                            ToastUtils.showShort(response.getMsg());
                        }
                    }
                });
    }
}
