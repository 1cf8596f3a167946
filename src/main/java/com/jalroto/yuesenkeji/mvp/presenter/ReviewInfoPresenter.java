/*
 * Submits a map of fields to create an order and, on success, opens the next screen with the new
 * order's id. The three-argument constructor stores the application and error handler that the
 * request needs, and onDestroy clears them. The call runs on an IO thread with loading shown
 * before it and hidden after, and it ends with the view's lifecycle. A code of "0" toasts a fixed
 * success text and launches the intent; any other code toasts the server message.
 */
package com.jalroto.yuesenkeji.mvp.presenter;

import android.app.Application;
import android.content.Intent;

import com.blankj.utilcode.util.ToastUtils;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.integration.AppManager;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.RxLifecycleUtils;
import com.jess.arms.mvp.BaseModel;
import com.jess.arms.mvp.BasePresenter;
import com.jalroto.yuesenkeji.app.http.entity.BaseResponse;
import com.jalroto.yuesenkeji.contract.SimpleView;
import com.jalroto.yuesenkeji.mvp.model.api.ApiService;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

public class ReviewInfoPresenter extends BasePresenter<BaseModel, SimpleView> {
    /**
     * Set only through the three-argument constructor and cleared in onDestroy.
     */
    RxErrorHandler errorHandler;
    Application application;

    public ReviewInfoPresenter(BaseModel model, SimpleView rootView) {
        super(model, rootView);
    }

    public ReviewInfoPresenter(BaseModel baseModel, SimpleView iView, AppComponent appComponent) {
        this(baseModel, iView);
        errorHandler = appComponent.rxErrorHandler();
        application = appComponent.application();
        appComponent.imageLoader();
        AppManager.getAppManager();
    }

    public void createReview(Map<String, Object> params) {
        ApiService apiService = ArmsUtils.obtainAppComponentFromContext(application).repositoryManager().obtainRetrofitService(ApiService.class);
        // The params map is passed to the service unchanged. The second subscribeOn keeps
        // showLoading on the main thread while the request runs on IO.
        apiService.createOrder(params).subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> mRootView.showLoading())
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                    // Runs on completion, error or disposal. It is skipped while mRootView is null.
                    if (mRootView != null) mRootView.hideLoading();
                })
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResponse<Map<String, Object>>>(errorHandler) {
                    @Override
                    public void onNext(BaseResponse<Map<String, Object>> response) {
                        if (response.getCode().equals("0")) {
                            ToastUtils.showShort("创建成功");
                            // The id is read from an untyped map, so the cast expects a Double. It
                            // is then truncated to an int and sent as a string: 42.0 becomes "42",
                            // and 42.9 would also become "42".
                            Double reviewId = (Double) response.getData().get("id");
                            Intent intent = new Intent();
                            int data = (int) (reviewId).doubleValue();
                            intent.putExtra("orderId", "" + data);
                            // The intent carries only the orderId extra. Which screen it opens is
                            // left to the view's launchActivity.
                            mRootView.launchActivity(intent);
                        } else {
                            ToastUtils.showShort(response.getMsg());
                        }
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
