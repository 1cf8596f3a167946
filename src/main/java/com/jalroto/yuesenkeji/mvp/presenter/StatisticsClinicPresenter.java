/*
 * Runs the per-clinic statistics request the same way as the detail presenter: ApiService obtained
 * per call, network on IO, loading shown and hidden on the main thread, failures to errorHandler.
 * Only the page's list reaches the view, wrapped in a new StatisticsInfo, and page_count is
 * dropped. loadStatistics works only before onDestroy clears errorHandler and application.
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
import com.jalroto.yuesenkeji.contract.StatisticsView;
import com.jalroto.yuesenkeji.mvp.model.api.ApiService;
import com.jalroto.yuesenkeji.mvp.model.entity.ListDataNet;
import com.jalroto.yuesenkeji.mvp.model.entity.StatisticsInfo;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

/**
 * Loads the per-clinic performance of one month and hands it to mRootView as the clinic list of
 * a StatisticsInfo.
 */
public class StatisticsClinicPresenter extends BasePresenter<BaseModel, StatisticsView> {

    RxErrorHandler errorHandler;
    Application application;

    public StatisticsClinicPresenter(BaseModel model, StatisticsView rootView, AppComponent appComponent) {
        super(model, rootView);
        this.errorHandler = appComponent.rxErrorHandler();
        this.application = appComponent.application();
    }

    /**
     * month is "yyyy-MM"; userId may be null, then the server takes the logged-in user.
     */
    public void loadStatistics(String keyword, String month, String userId) {
        // subscribeOn(io) drives the network call, the later subscribeOn(main) runs
        // doOnSubscribe's showLoading on the main thread, and bindToLifecycle disposes the request
        // when the view's lifecycle ends.
        ArmsUtils.obtainAppComponentFromContext(application).repositoryManager().obtainRetrofitService(ApiService.class).getClinicStatistics(keyword, month, userId).subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> mRootView.showLoading())
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                    // Skips hideLoading once the view is gone.
                    if (mRootView != null) {
                        mRootView.hideLoading();
                    }
                })
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResponse<ListDataNet<StatisticsInfo.ClinicPerformanceBean>>>(errorHandler) {
                    @Override
                    public void onNext(BaseResponse<ListDataNet<StatisticsInfo.ClinicPerformanceBean>> response) {
                        // Any code but "0", including the default "-1" when the envelope has no
                        // code, shows msg instead of updating the view.
                        if (response.getCode().equals("0")) {
                            StatisticsInfo info = new StatisticsInfo();
                            // Null data gives a null clinic list; otherwise the page's list is
                            // used, empty when the server sent no list field.
                            info.setClinic_performance(response.getData() == null ? null : response.getData().getList());
                            mRootView.showStatistics(info);
                        } else {
                            ToastUtils.showShort(response.getMsg());
                        }
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clearing these drops the references to app objects once the screen ends.
        this.errorHandler = null;
        this.application = null;
    }
}
