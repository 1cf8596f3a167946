/*
 * Backs a category screen with one keyword request. The application and error handler it needs are
 * set only by the three-argument constructor and are dropped in onDestroy. The request runs on an
 * IO thread while showLoading and the result handling run on the main thread, and the subscription
 * ends with the view's lifecycle. Success is the code "0"; any other code toasts the server
 * message, and transport errors go to the error handler.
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
import com.jalroto.yuesenkeji.contract.ProductCategoryView;
import com.jalroto.yuesenkeji.mvp.model.api.ApiService;
import com.jalroto.yuesenkeji.mvp.model.entity.ListDataNet;
import com.jalroto.yuesenkeji.mvp.model.entity.ProductCate;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

/**
 * Loads the product categories matching keyword and passes them to the view.
 */
public class ProjectBookPresenter extends BasePresenter<BaseModel, ProductCategoryView> {
    /**
     * Filled from the component in the three-argument constructor and set to null in onDestroy.
     */
    RxErrorHandler errorHandler;
    Application application;
    public ProjectBookPresenter(BaseModel model, ProductCategoryView rootView) {
        super(model, rootView);
    }
    public ProjectBookPresenter(BaseModel baseModel, ProductCategoryView iView, AppComponent appComponent) {
        this(baseModel, iView);
        this.errorHandler = appComponent.rxErrorHandler();
        this.application = appComponent.application();

    }

    public void loadProductCategories(String keyword) {
        //获取接口对象
        ApiService apiService = ArmsUtils.obtainAppComponentFromContext(application).repositoryManager().obtainRetrofitService(ApiService.class);
        // The keyword goes to the service as given. The io subscribeOn places the network work,
        // and the mainThread subscribeOn below doOnSubscribe keeps showLoading on the UI thread.
        apiService.getProductCategories(keyword).subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> mRootView.showLoading())
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                    // Also runs after an error or a disposal. It is skipped while mRootView is null.
                    if (mRootView != null) mRootView.hideLoading();
                })
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResponse<ListDataNet<ProductCate>>>(errorHandler) {
                    @Override
                    public void onNext(BaseResponse<ListDataNet<ProductCate>> response) {
                        // On success, the whole category list from the data wrapper goes to the
                        // view in one call. Nothing is kept here.
                        if (response.getCode().equals("0")) {
                            mRootView.showProductCategories(response.getData().getList());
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
