/*
 * Fetches either a daily or a monthly statistics report for one user and hands the result to
 * StatisticsDisplayView. The report type selects the endpoint, and both endpoints share one
 * request chain. That chain shows a loading indicator, delivers on the main thread and is bound to
 * the view's lifecycle. A successful response is normalised before display so the view never
 * receives a null clinic list. Failures reach the RxErrorHandler from the AppComponent. Both
 * stored fields are cleared in onDestroy.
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
import com.jalroto.yuesenkeji.contract.StatisticsDisplayView;
import com.jalroto.yuesenkeji.mvp.model.api.ApiService;
import com.jalroto.yuesenkeji.mvp.model.entity.StatisticsInfo;

import java.util.ArrayList;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

/**
 * Loads the daily (reportType 0, date "yyyy-MM-dd") or monthly (any other type, date "yyyy-MM")
 * report of one user and passes it to mRootView.
 */
public class StatisticsRibaoPresenter extends BasePresenter<BaseModel, StatisticsDisplayView> {

    RxErrorHandler errorHandler;
    Application application;

    /**
     * Captures the error handler and Application from the AppComponent. loadReport needs both, so
     * it must run before onDestroy.
     */
    public StatisticsRibaoPresenter(BaseModel model, StatisticsDisplayView rootView, AppComponent appComponent) {
        super(model, rootView);
        this.errorHandler = appComponent.rxErrorHandler();
        this.application = appComponent.application();
    }

    /**
     * The date string is passed to the endpoint unchanged. Its format must match the chosen type,
     * for example "2020-05-01" with type 0 or "2020-05" with type 1.
     */
    public void loadReport(int reportType, String userId, String date) {
        ApiService service = ArmsUtils.obtainAppComponentFromContext(application).repositoryManager().obtainRetrofitService(ApiService.class);
        // Only 0 selects the daily endpoint. Every other value, including negatives, selects the
        // monthly one.
        Observable<BaseResponse<StatisticsInfo>> request = reportType == 0 ? service.getDayStatistics(userId, date) : service.getMonthStatistics(userId, date);
        // subscribeOn(io) governs the network call. The second subscribeOn moves showLoading onto
        // the UI thread.
        request.subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> mRootView.showLoading())
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                    // Hiding is skipped when the view was detached before the stream finished or
                    // was disposed.
                    if (mRootView != null) {
                        mRootView.hideLoading();
                    }
                })
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResponse<StatisticsInfo>>(errorHandler) {
                    @Override
                    public void onNext(BaseResponse<StatisticsInfo> response) {
                        // Success needs both code "0" and non-null data. A "0" response with null
                        // data falls through to the toast branch and shows the server's msg.
                        if (response.getCode().equals("0") && response.getData() != null) {
                            // the view adds the clinic rows with addAll, so never hand it null
                            if (response.getData().getClinic_performance() == null) {
                                response.getData().setClinic_performance(new ArrayList<>());
                            }
                            // The StatisticsInfo object is passed on after its clinic list has
                            // been replaced, when that list was null.
                            mRootView.showStatistics(response.getData());
                        } else {
                            ToastUtils.showShort(response.getMsg());
                        }
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the references held since construction. A later loadReport would fail on the
        // null Application.
        this.errorHandler = null;
        this.application = null;
    }
}
