/*
 * Loads a paged list of clinics, optionally filtered by keyword, into a list and adapter that the
 * view owns. pageIndex is the only state: a refresh resets it to 1, and each successful non-empty
 * page or empty refresh advances it, so the next non-refresh call fetches the following page.
 * After each response, the adapter's load-more state and the empty view are updated from the
 * outcome.
 */
package com.jalroto.yuesenkeji.mvp.presenter;

import android.app.Application;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.RxLifecycleUtils;
import com.jess.arms.mvp.BaseModel;
import com.jess.arms.mvp.BasePresenter;
import com.jalroto.yuesenkeji.app.http.ErrorMessageHelper;
import com.jalroto.yuesenkeji.app.http.entity.BaseResponse;
import com.jalroto.yuesenkeji.app.common.EmptyViewHelper;
import com.jalroto.yuesenkeji.contract.NearClinicAdapterView;
import com.jalroto.yuesenkeji.mvp.model.api.ApiService;
import com.jalroto.yuesenkeji.mvp.model.entity.ListDataNet;
import com.jalroto.yuesenkeji.mvp.model.entity.NearClinic;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

public class MyCustomPresenter extends BasePresenter<BaseModel, NearClinicAdapterView> {
    /**
     * Next page to request, starting at 1. Example: with page_count 3, a refresh loads page 1 and
     * moves to 2; load-more calls fetch pages 2 and 3, and at page 3 the check 3 >= 3 turns
     * load-more off and pageIndex becomes 4.
     */
    int pageIndex = 1;

    RxErrorHandler errorHandler;
    Application application;

    public MyCustomPresenter(BaseModel model, NearClinicAdapterView view) {
        super(model, view);
    }

    /**
     * Without this constructor, errorHandler and application stay unset, but loadNearClinics reads
     * both.
     */
    public MyCustomPresenter(BaseModel model, NearClinicAdapterView view, AppComponent appComponent) {
        this(model,view);
        this.errorHandler = appComponent.rxErrorHandler();
        this.application = appComponent.application();
    }


    /**
     * Passes a state code to EmptyViewHelper for the adapter's empty view: 0 when data is present,
     * 2 for an empty successful result, 4 for a failed code or a non-network error, and 3 when the
     * error text contains 网络.
     */
    private void showEmptyState(int state){
        EmptyViewHelper.setEmptyState(mRootView.getAdapter().getEmptyView(),state);
    }


    public void loadNearClinics(boolean isRefresh,String keyword){
        if (isRefresh){
            pageIndex = 1;
        }
        ArmsUtils.obtainAppComponentFromContext(application)
                .repositoryManager().obtainRetrofitService(ApiService.class)
                .getPendingClinicsList(pageIndex,keyword,"1")
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        // Only a refresh shows and hides the loading view; a load-more call runs
                        // without it.
                        if (isRefresh){
                            mRootView.showLoading();
                        }
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(new Action() {
                    @Override
                    public void run() throws Exception {
                        if (isRefresh && mRootView != null){
                            mRootView.hideLoading();
                        }
                    }
                })
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResponse<ListDataNet<NearClinic>>>(errorHandler) {
                    @Override
                    public void onNext(BaseResponse<ListDataNet<NearClinic>> resp) {
                        // The view owns this list. A refresh clears and refills the same instance
                        // before handing it to setNewData, and a load-more appends to it and
                        // notifies the adapter.
                        List<NearClinic> items = mRootView.getNearClinics();
                        BaseQuickAdapter adapter = mRootView.getAdapter();
                        int emptyState = 0;
                        if (resp.getCode().equals("0")) {
                            if (resp.getData().getList().size() > 0) {
                                if (isRefresh) {
                                    items.clear();
                                    items.addAll(resp.getData().getList());
                                    adapter.setNewData(items);
                                } else {
                                    items.addAll(resp.getData().getList());
                                    adapter.notifyDataSetChanged();
                                }
                                adapter.loadMoreComplete();
                                // The server's page_count marks the last page; once the fetched
                                // page reaches it, load-more is disabled, yet pageIndex still
                                // advances.
                                if (pageIndex >= resp.getData().getPage_count()) {
                                    adapter.setEnableLoadMore(false);
                                }
                                pageIndex++;
                            } else if (!isRefresh) {
                                adapter.loadMoreEnd();
                            }else {
                                // An empty refresh clears the list, still moves pageIndex from 1
                                // to 2, and leaves load-more enabled only if the adapter judges
                                // the page full.
                                items.clear();
                                adapter.setNewData(items);
                                adapter.loadMoreComplete();
                                adapter.disableLoadMoreIfNotFullPage();
                                pageIndex++;
                            }
                            // Decided from the adapter's data after the update, so a load-more
                            // that added nothing still reports 0 while earlier pages remain.
                            emptyState = adapter.getData().size() > 0 ? 0 : 2;
                        }else {
                            // A non-zero code marks a load-more as failed but keeps the earlier
                            // pages, and the empty state still becomes 4.
                            if (!isRefresh) adapter.loadMoreFail();
                            emptyState = 4;
                        }
                        showEmptyState(emptyState);
                    }

                    @Override
                    public void onError(Throwable t) {
                        // super.onError hands the error to the RxErrorHandler before the adapter
                        // and empty view are updated; a failed refresh leaves the existing items
                        // in place.
                        super.onError(t);
                        if (!isRefresh) mRootView.getAdapter().loadMoreFail();
                        String msg = new ErrorMessageHelper().getErrorMessage(t);
                        showEmptyState((msg.contains("网络")) ? 3 : 4);
                    }
                });
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cleared after the base teardown; a later loadNearClinics call would read these nulled
        // fields.
        this.errorHandler = null;
        this.application = null;
    }
}
