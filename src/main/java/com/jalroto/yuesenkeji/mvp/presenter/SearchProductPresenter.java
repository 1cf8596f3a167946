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
import com.jalroto.yuesenkeji.contract.SearchProductView;
import com.jalroto.yuesenkeji.mvp.model.api.ApiService;
import com.jalroto.yuesenkeji.mvp.model.entity.ListDataNet;
import com.jalroto.yuesenkeji.mvp.model.entity.ProductDetail;
import com.jalroto.yuesenkeji.mvp.model.entity.ProductInfo;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

/**
 * Serves a product search screen with two requests: a keyword search that refills the list the
 * view owns, and a lookup of one product's detail that goes to the view. Both need the application
 * and error handler, which only the three-argument constructor sets and onDestroy clears. Both run
 * on an IO thread, show loading before they start and hide it when they end, and end with the
 * view's lifecycle. Only a code of "0" changes the view; other codes toast the server message, and
 * transport errors go to the error handler.
 */
public class SearchProductPresenter extends BasePresenter<BaseModel, SearchProductView> {
    /**
     * Shared by both requests; set in the three-argument constructor and cleared in onDestroy.
     */
    RxErrorHandler errorHandler;
    Application application;

    public SearchProductPresenter(BaseModel model, SearchProductView rootView) {
        super(model, rootView);
    }

    public SearchProductPresenter(BaseModel baseModel, SearchProductView iView, AppComponent appComponent) {
        this(baseModel, iView);
        errorHandler = appComponent.rxErrorHandler();
        application = appComponent.application();
        appComponent.imageLoader();
        AppManager.getAppManager();
    }

    public void searchProducts(String keyword) {
        //获取接口对象
        ApiService apiService = ArmsUtils.obtainAppComponentFromContext(application).repositoryManager().obtainRetrofitService(ApiService.class);
        // The first subscribeOn puts the search on IO. The second makes doOnSubscribe, and so
        // showLoading, run on the main thread.
        apiService.searchProductItems(keyword).subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> mRootView.showLoading())
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                    // Runs on completion, error or disposal. It is skipped while mRootView is null.
                    if (mRootView != null) mRootView.hideLoading();
                })
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResponse<ListDataNet<ProductInfo.ChildrenBean.ProductListBean>>>(errorHandler) {
                    @Override
                    public void onNext(BaseResponse<ListDataNet<ProductInfo.ChildrenBean.ProductListBean>> response) {
                        if (response.getCode().equals("0")) {
                            // Refills the view's own list in place, so the adapter already bound
                            // to it shows the new items after notifyDataSetChanged. A result with
                            // no items empties the list.
                            mRootView.getProductList().clear();
                            mRootView.getProductList().addAll(response.getData().getList());
                            mRootView.getAdapter().notifyDataSetChanged();
                        } else {
                            ToastUtils.showShort(response.getMsg());
                        }
                    }
                });
    }

    public void loadProductById(String key) {
        ApiService apiService = ArmsUtils.obtainAppComponentFromContext(application).repositoryManager().obtainRetrofitService(ApiService.class);
        // Uses the same pipeline as the search, but the single product detail goes to
        // showProductDetail and the search list is left as it is.
        apiService.getProductDetailById(key).subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> mRootView.showLoading())
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                    if (mRootView != null) mRootView.hideLoading();
                })
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResponse<ProductDetail>>(errorHandler) {
                    @Override
                    public void onNext(BaseResponse<ProductDetail> response) {
                        // Success is the string "0"; any other code leaves the view as it is and
                        // toasts the message.
                        if (response.getCode().equals("0")) {
                            mRootView.showProductDetail(response.getData());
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
