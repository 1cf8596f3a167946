/*
 * Loads one user's pending clinics page by page. The rows go into the list from
 * mRootView.getPendingClinics() and the adapter from getAdapter(). loadPendingClinics keeps
 * pageIndex between calls. A refresh resets it to 1, shows and hides the loading indicator and
 * replaces the rows. A load-more call appends and sets the adapter's load-more state. Every
 * response or error ends by setting the adapter's empty view. The error handler and application
 * come from the AppComponent constructor and are cleared in onDestroy.
 */
package com.jalroto.yuesenkeji.mvp.presenter;

import android.app.Application;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.RxLifecycleUtils;
import com.jess.arms.mvp.BaseModel;
import com.jess.arms.mvp.BasePresenter;
import com.jalroto.yuesenkeji.app.common.EmptyViewHelper;
import com.jalroto.yuesenkeji.app.http.ErrorMessageHelper;
import com.jalroto.yuesenkeji.app.http.entity.BaseResponse;
import com.jalroto.yuesenkeji.contract.PendingClinicView;
import com.jalroto.yuesenkeji.mvp.model.api.ApiService;
import com.jalroto.yuesenkeji.mvp.model.entity.ListDataNet;
import com.jalroto.yuesenkeji.mvp.model.entity.PendingClinic;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

/**
 * Pages pending clinics of one user into the list returned by mRootView.getPendingClinics().
 */
public class OrderTakingPresenter extends BasePresenter<BaseModel, PendingClinicView> {

    RxErrorHandler errorHandler;
    Application application;
    /**
     * Next page to request. It advances only after a response with code "0", so errors and other
     * codes make the next load-more ask for the same page.
     */
    int pageIndex = 1;

    /**
     * Sets the error handler and application that loadPendingClinics reads; the two-argument
     * constructor leaves both null.
     */
    public OrderTakingPresenter(BaseModel model, PendingClinicView rootView, AppComponent appComponent) {
        this(model, rootView);
        this.errorHandler = appComponent.rxErrorHandler();
        this.application = appComponent.application();
    }

    public OrderTakingPresenter(BaseModel model, PendingClinicView rootView) {
        super(model, rootView);
    }

    /**
     * The same userId should be passed for every page of one listing, because only isRefresh
     * resets pageIndex.
     */
    public void loadPendingClinics(boolean isRefresh, int userId) {
        // A load-more call sends whichever page the last successful response left.
        if (isRefresh) {
            pageIndex = 1;
        }
        // The request runs on io. The later subscribeOn places doOnSubscribe, and so showLoading,
        // on the main thread.
        ArmsUtils.obtainAppComponentFromContext(application).repositoryManager().obtainRetrofitService(ApiService.class).getPendingClinics(pageIndex, userId).subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> {
                    if (isRefresh) {
                        mRootView.showLoading();
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                    // Only a refresh showed the indicator; the null check covers a view reference
                    // cleared before the stream ends.
                    if (isRefresh && mRootView != null) {
                        mRootView.hideLoading();
                    }
                })
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResponse<ListDataNet<PendingClinic>>>(errorHandler) {
                    @Override
                    public void onNext(BaseResponse<ListDataNet<PendingClinic>> response) {
                        int state = 4;
                        // Must be the list the adapter displays, since the load-more branch only
                        // adds to it and calls notifyDataSetChanged.
                        List<PendingClinic> items = mRootView.getPendingClinics();
                        BaseQuickAdapter adapter = mRootView.getAdapter();
                        if (response.getCode().equals("0")) {
                            if (response.getData().getList().size() > 0) {
                                if (isRefresh) {
                                    items.clear();
                                    items.addAll(response.getData().getList());
                                    adapter.setNewData(items);
                                } else {
                                    items.addAll(response.getData().getList());
                                    adapter.notifyDataSetChanged();
                                }
                                adapter.loadMoreComplete();
                                // With page_count 1, the first page disables load-more at once and
                                // pageIndex becomes 2. With page_count 4, load-more stays on
                                // through pages 1 to 3.
                                if (pageIndex >= response.getData().getPage_count()) {
                                    adapter.setEnableLoadMore(false);
                                }
                                pageIndex++;
                            } else {
                                // An empty load-more page ends paging. An empty refresh clears the
                                // rows and moves pageIndex from 1 to 2.
                                if (!isRefresh) {
                                    adapter.loadMoreEnd();
                                } else {
                                    items.clear();
                                    adapter.setNewData(items);
                                    adapter.loadMoreComplete();
                                    adapter.disableLoadMoreIfNotFullPage();
                                    pageIndex++;
                                }
                            }
                            // 0 when the adapter holds rows, 2 when empty; a non-"0" code keeps 4.
                            state = adapter.getData().size() > 0 ? 0 : 2;
                        } else if (!isRefresh) {
                            adapter.loadMoreFail();
                        }
                        showEmptyView(state);
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        // The base call routes the error to the RxErrorHandler; only a load-more
                        // is then marked failed.
                        if (!isRefresh) mRootView.getAdapter().loadMoreFail();
                        ErrorMessageHelper errorMessageHelper = new ErrorMessageHelper();
                        // State 3 when the message contains "网络", otherwise 4.
                        int state = errorMessageHelper.getErrorMessage(t).contains("网络") ? 3 : 4;
                        showEmptyView(state);
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.errorHandler = null;
        // loadPendingClinics must not run after these are cleared.
        this.application = null;
    }

    private void showEmptyView(int state) {
        EmptyViewHelper.setEmptyState(mRootView.getAdapter().getEmptyView(), state);
    }
}
