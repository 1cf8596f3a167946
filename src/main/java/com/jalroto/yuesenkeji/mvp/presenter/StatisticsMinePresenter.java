/*
 * Fetches one user's direct subordinates through ApiService.getSubordinates and passes the list to
 * the SubordinateView, with a loading indicator shown while the request runs. Each call looks up
 * the Retrofit service from the stored Application. Network failures go to the RxErrorHandler
 * taken from the AppComponent. Both fields are cleared in onDestroy, so loadTeam must not run
 * after the presenter is destroyed.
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
import com.jalroto.yuesenkeji.contract.SubordinateView;
import com.jalroto.yuesenkeji.mvp.model.api.ApiService;
import com.jalroto.yuesenkeji.mvp.model.entity.ListDataNet;
import com.jalroto.yuesenkeji.mvp.model.entity.Subordinate;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

/**
 * Loads the direct subordinates of one user in one request, with no paging.
 */
public class StatisticsMinePresenter extends BasePresenter<BaseModel, SubordinateView> {

    RxErrorHandler errorHandler;
    Application application;

    /**
     * Both collaborators are read from the AppComponent once, at construction, and kept until
     * onDestroy.
     */
    public StatisticsMinePresenter(BaseModel model, SubordinateView rootView, AppComponent appComponent) {
        super(model, rootView);
        this.errorHandler = appComponent.rxErrorHandler();
        this.application = appComponent.application();
    }

    public void loadTeam(String userId) {
        // The first subscribeOn puts the network call on the io scheduler. The later
        // subscribeOn(mainThread) only moves the doOnSubscribe above it, so showLoading runs on
        // the UI thread. Results arrive on the main thread, and the chain is disposed with the
        // view's lifecycle.
        ArmsUtils.obtainAppComponentFromContext(application).repositoryManager().obtainRetrofitService(ApiService.class).getSubordinates(userId).subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> mRootView.showLoading())
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                    // doFinally also fires when the lifecycle binding disposes the stream, and the
                    // view may already be detached by then.
                    if (mRootView != null) {
                        mRootView.hideLoading();
                    }
                })
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResponse<ListDataNet<Subordinate>>>(errorHandler) {
                    @Override
                    public void onNext(BaseResponse<ListDataNet<Subordinate>> response) {
                        // Only the string code "0" counts as success. For any other code the
                        // server's message is shown as a toast and the view's list is left as it
                        // was.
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
        // Drops the references so the handler and Application are not held by this presenter after
        // the screen is gone.
        this.errorHandler = null;
        this.application = null;
    }
}
