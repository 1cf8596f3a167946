/*
 * Sends a refusal with a reason for a review and tells the view once the server accepts it. The
 * application and error handler it needs are stored by the three-argument constructor and cleared
 * in onDestroy. The request runs on an IO thread with the loading state shown and hidden on the
 * main thread, and it is disposed along with the view's lifecycle. Transport failures go to the
 * error handler rather than the success branch.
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
import com.jalroto.yuesenkeji.contract.ReloadView;
import com.jalroto.yuesenkeji.mvp.model.api.ApiService;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

public class ReviewReasonPresenter extends BasePresenter<BaseModel, ReloadView> {
    /**
     * Null unless the three-argument constructor ran, and null again after onDestroy.
     */
    RxErrorHandler errorHandler;
    Application application;

    public ReviewReasonPresenter(BaseModel model, ReloadView rootView) {
        super(model, rootView);
    }

    public ReviewReasonPresenter(BaseModel baseModel, ReloadView iView, AppComponent appComponent) {
        this(baseModel, iView);
        this.errorHandler = appComponent.rxErrorHandler();
        this.application = appComponent.application();
    }

    /**
     * Packs the review id and the reason under the keys "id" and "refuse_reason" for the refusal
     * request.
     */
    public void submitRefuseReason(String reviewId, String reason) {
        Map<String, String> params = new HashMap<>();
        params.put("id", reviewId);
        params.put("refuse_reason", reason);
        ApiService apiService = ArmsUtils.obtainAppComponentFromContext(application).repositoryManager().obtainRetrofitService(ApiService.class);
        // IO runs the request. The subscribeOn(mainThread) that follows doOnSubscribe makes
        // showLoading run on the UI thread.
        apiService.refuseOrder(params).subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> mRootView.showLoading())
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                    // Also runs after an error or a disposal. It is skipped while mRootView is null.
                    if (mRootView != null) mRootView.hideLoading();
                })
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResponse>(errorHandler) {
                    @Override public void onNext(BaseResponse response) {
                        // The view is told of the refusal only on code "0". Otherwise the server
                        // message is toasted.
                        if (response.getCode().equals("0")) {
                            mRootView.onRefuseSuccess();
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
