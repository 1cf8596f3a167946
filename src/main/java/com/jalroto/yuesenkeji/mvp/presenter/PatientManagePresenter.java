/*
 * Searches patients by a key and fills the view's patient list with the result. The three-argument
 * constructor stores the application and error handler the search needs, and onDestroy clears
 * them. The request runs on an IO thread, with loading shown before it and hidden after, and it is
 * disposed with the view's lifecycle. Only a code of "0" updates the list; any other code toasts
 * the server message.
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
import com.jalroto.yuesenkeji.contract.PatientListView;
import com.jalroto.yuesenkeji.mvp.model.api.ApiService;
import com.jalroto.yuesenkeji.mvp.model.entity.ListDataNet;
import com.jalroto.yuesenkeji.mvp.model.entity.PatientInfo;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

public class PatientManagePresenter extends BasePresenter<BaseModel, PatientListView> {
    /**
     * Null until the three-argument constructor runs, and null again after onDestroy.
     */
    RxErrorHandler errorHandler;
    Application application;

    public PatientManagePresenter(BaseModel model, PatientListView rootView) {
        super(model, rootView);
    }

    public PatientManagePresenter(BaseModel baseModel, PatientListView iView, AppComponent appComponent) {
        this(baseModel, iView);
        this.errorHandler = appComponent.rxErrorHandler();
        this.application = appComponent.application();
        appComponent.imageLoader();
        AppManager.getAppManager();
    }

    public void loadPatientList(String key) {
        ApiService apiService = ArmsUtils.obtainAppComponentFromContext(application).repositoryManager().obtainRetrofitService(ApiService.class);
        // The io scheduler decides where the search runs. The second subscribeOn makes showLoading
        // in doOnSubscribe run on the main thread.
        apiService.searchPatients(key).subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> mRootView.showLoading())
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                    // Also runs after errors and disposal. It is skipped while mRootView is null.
                    if (mRootView != null) mRootView.hideLoading();
                })
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResponse<ListDataNet<PatientInfo>>>(errorHandler) {
                    @Override public void onNext(BaseResponse<ListDataNet<PatientInfo>> response) {
                        if (response.getCode().equals("0")) {
                            // Replaces the contents of the view's own list in place rather than
                            // swapping it, so the adapter bound to that list sees the new rows
                            // after notifyDataSetChanged. A result with no patients leaves the
                            // list empty.
                            mRootView.getPatients().clear();
                            mRootView.getPatients().addAll(response.getData().getList());
                            mRootView.getAdapter().notifyDataSetChanged();
                        } else {
                            ToastUtils.showShort(response.getMsg());
                        }
                    }
                });

    }

    @Override public void onDestroy() {
        super.onDestroy();
        this.errorHandler = null;
        this.application = null;

    }
}
