/*
 * Looks up products by a keyword and a category id and passes the resulting list to the view. The
 * application and error handler come from the three-argument constructor and are cleared in
 * onDestroy, so the lookup works only between those two points. The request runs on an IO thread
 * with the loading state handled on the main thread, and it is disposed with the view's lifecycle.
 * A code of "0" delivers the list; any other code toasts the server message.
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
import com.jalroto.yuesenkeji.contract.ProductDataView;
import com.jalroto.yuesenkeji.mvp.model.api.ApiService;
import com.jalroto.yuesenkeji.mvp.model.entity.ListDataNet;
import com.jalroto.yuesenkeji.mvp.model.entity.ProductData;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

public class ProductListPresenter extends BasePresenter<BaseModel, ProductDataView> {
    /**
     * Null unless the three-argument constructor was used, and null again after onDestroy.
     */
    RxErrorHandler errorHandler;
    Application application;

    public ProductListPresenter(BaseModel model, ProductDataView rootView) {
        super(model, rootView);
    }

    public ProductListPresenter(BaseModel baseModel, ProductDataView iView, AppComponent appComponent) {
        this(baseModel, iView);
        this.errorHandler = appComponent.rxErrorHandler();
        this.application = appComponent.application();
    }

    public void loadProductList(String keyword, String productCategoryId) {
        //获取接口对象
        ApiService apiService = ArmsUtils.obtainAppComponentFromContext(application).repositoryManager().obtainRetrofitService(ApiService.class);
        // Both filter values go to the service unchanged. The first subscribeOn runs the call on
        // IO, and the second puts showLoading on the main thread.
        apiService.searchProducts(keyword, productCategoryId).subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> mRootView.showLoading())
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                    // doFinally fires on completion, error or disposal. The null check covers the
                    // case where mRootView is unset by then.
                    if (mRootView != null) mRootView.hideLoading();
                })
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResponse<ListDataNet<ProductData>>>(errorHandler) {
                    @Override
                    public void onNext(BaseResponse<ListDataNet<ProductData>> response) {
                        if (response.getCode().equals("0")) {
                            // Hands the list inside the data wrapper straight to the view, which
                            // decides how to display it. No list held here is cleared or refilled.
                            mRootView.showProductData(response.getData().getList());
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
