/*
 * Loads the user's team in one request and passes the whole list to mRootView.showSubordinates. A
 * loading indicator is shown on subscribe and hidden when the stream ends, and errors go to the
 * RxErrorHandler from the AppComponent. No paging state is kept, so each call fetches the full
 * list again.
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
import com.jalroto.yuesenkeji.contract.SubordinateDisplayView;
import com.jalroto.yuesenkeji.mvp.model.api.ApiService;
import com.jalroto.yuesenkeji.mvp.model.entity.ListDataNet;
import com.jalroto.yuesenkeji.mvp.model.entity.Subordinate;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

public class OrderTakingUserPresenter extends BasePresenter<BaseModel, SubordinateDisplayView> {

    RxErrorHandler errorHandler;
    Application application;

    /**
     * The only constructor, so errorHandler and application are set at construction and stay set
     * until onDestroy.
     */
    public OrderTakingUserPresenter(BaseModel model, SubordinateDisplayView rootView, AppComponent appComponent) {
        super(model, rootView);
        this.errorHandler = appComponent.rxErrorHandler();
        this.application = appComponent.application();
        appComponent.imageLoader();
        AppManager.getAppManager();
    }


    public void loadSubordinates() {
        // The request runs on io. The second subscribeOn places doOnSubscribe, and so showLoading,
        // on the main thread.
        ArmsUtils.obtainAppComponentFromContext(application).repositoryManager().obtainRetrofitService(ApiService.class).getTeam().subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> {
                    mRootView.showLoading();
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                    // Hides the indicator after success, error or disposal, unless the view
                    // reference is already gone.
                    if (mRootView != null) {
                        mRootView.hideLoading();
                    }
                })
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResponse<ListDataNet<Subordinate>>>(errorHandler) {
                    @Override
                    public void onNext(BaseResponse<ListDataNet<Subordinate>> response) {
                        // Code "0" hands the full list to mRootView. Any other code shows the server
                        // message as a toast.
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
        // loadSubordinates must not be called after these are cleared.
        this.errorHandler = null;
        this.application = null;
    }
}
