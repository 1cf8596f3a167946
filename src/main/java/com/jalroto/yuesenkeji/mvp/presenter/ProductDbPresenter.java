/*
 * Fetches one product's detail by id and hands it to the view. It needs the application and error
 * handler, which only the three-argument constructor sets. The call runs on an IO thread, the
 * loading state is shown and hidden on the main thread, and the subscription is dropped with the
 * view's lifecycle. A code of "0" shows the detail; any other code toasts the server message.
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
import com.jalroto.yuesenkeji.contract.ProductDetailView;
import com.jalroto.yuesenkeji.mvp.model.api.ApiService;
import com.jalroto.yuesenkeji.mvp.model.entity.ProductDetail;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

public class ProductDbPresenter extends BasePresenter<BaseModel, ProductDetailView> {
    /**
     * Set by the three-argument constructor and cleared in onDestroy.
     */
    RxErrorHandler errorHandler;
    Application application;

    public ProductDbPresenter(BaseModel model, ProductDetailView rootView) {
        super(model, rootView);
    }

    public ProductDbPresenter(BaseModel baseModel, ProductDetailView iView, AppComponent appComponent) {
        this(baseModel, iView);
        this.errorHandler = appComponent.rxErrorHandler();
        this.application = appComponent.application();
    }

    public void loadProductDetail(String productId) {
        ApiService apiService = ArmsUtils.obtainAppComponentFromContext(application).repositoryManager().obtainRetrofitService(ApiService.class);
        // The later subscribeOn(mainThread) places doOnSubscribe, and so showLoading, on the main
        // thread, while the request itself stays on IO.
        apiService.getProductDetail(productId).subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> mRootView.showLoading())
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                    // Runs on success, error or disposal. It is skipped while mRootView is null.
                    if (mRootView != null) mRootView.hideLoading();
                })
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResponse<ProductDetail>>(errorHandler) {
                    @Override public void onNext(BaseResponse<ProductDetail> response) {
                        // Only the string "0" counts as success. Otherwise the view is not called
                        // at all.
                        if (response.getCode().equals("0")) {
                            mRootView.showProductDetail(response.getData());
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
