/*
 * Requests the direct subordinates of one user from ApiService.getSubordinates and hands the list
 * to SubordinateListView in a single, unpaged call. The request runs on the io scheduler and is
 * observed on the main thread. It is bound to the view's lifecycle and reports failures through
 * the AppComponent's RxErrorHandler. Unlike the statistics presenters, it shows no loading
 * indicator. Its fields are cleared in onDestroy.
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
import com.jalroto.yuesenkeji.contract.SubordinateListView;
import com.jalroto.yuesenkeji.mvp.model.api.ApiService;
import com.jalroto.yuesenkeji.mvp.model.entity.ListDataNet;
import com.jalroto.yuesenkeji.mvp.model.entity.Subordinate;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

/**
 * 下级员工：一次请求取回某个用户的直属下级，不分页。
 */
public class SubordinatePresenter extends BasePresenter<BaseModel, SubordinateListView> {

    RxErrorHandler errorHandler;
    Application application;

    /**
     * The error handler and Application come from the AppComponent. Each request looks the service
     * up again through the Application.
     */
    public SubordinatePresenter(BaseModel model, SubordinateListView rootView, AppComponent appComponent) {
        super(model, rootView);
        this.errorHandler = appComponent.rxErrorHandler();
        this.application = appComponent.application();
    }

    public void requestSubordinates(String id) {
        // With no doOnSubscribe or doFinally, the view gets no showLoading or hideLoading calls
        // around this request.
        ArmsUtils.obtainAppComponentFromContext(application).repositoryManager().obtainRetrofitService(ApiService.class).getSubordinates(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResponse<ListDataNet<Subordinate>>>(errorHandler) {
                    @Override
                    public void onNext(BaseResponse<ListDataNet<Subordinate>> response) {
                        // Code "0" delivers the list. Any other code shows the server's msg as a
                        // toast and leaves the view's current list untouched.
                        if (response.getCode().equals("0")) {
                            mRootView.showSubordinates(response.getData().getList());
                        } else {
                            ToastUtils.showShort(response.getMsg());
                        }
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // After this, requestSubordinates can no longer obtain the service.
        this.errorHandler = null;
        this.application = null;
    }
}
