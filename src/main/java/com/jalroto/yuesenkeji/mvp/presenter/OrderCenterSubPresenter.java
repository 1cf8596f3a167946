/*
 * Loads pending orders page by page into the list and adapter exposed by mRootView, filtered by
 * order types, keywords and a start and end time. loadPendingOrders keeps pageIndex between calls:
 * a refresh resets it to 1, and load-more calls continue from the last successful page. Each
 * response updates the list, the adapter's load-more state and the empty view. errorHandler and
 * application come from the AppComponent constructor and are cleared in onDestroy, after which no
 * request may be started.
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
import com.jalroto.yuesenkeji.contract.ListAdapterView;
import com.jalroto.yuesenkeji.mvp.model.api.ApiService;
import com.jalroto.yuesenkeji.mvp.model.entity.ListDataNet;
import com.jalroto.yuesenkeji.mvp.model.entity.PendingOrder;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

/**
 * Pages pending orders into the list held by mRootView, using the same paging rules as the clinic search.
 */
public class OrderCenterSubPresenter extends BasePresenter<BaseModel, ListAdapterView> {

    RxErrorHandler errorHandler;
    Application application;
    /**
     * Next page to ask for. It moves only on a response with code "0", so a failed load-more
     * retries the same page.
     */
    int pageIndex = 1;

    public OrderCenterSubPresenter(BaseModel model, ListAdapterView rootView, AppComponent appComponent) {
        this(model, rootView);
        this.errorHandler = appComponent.rxErrorHandler();
        this.application = appComponent.application();
    }

    public OrderCenterSubPresenter(BaseModel model, ListAdapterView rootView) {
        super(model, rootView);
    }

    /**
     * With isRefresh the loading indicator is shown and hidden and the list is replaced; otherwise
     * the page is appended with no indicator.
     */
    public void loadPendingOrders(boolean isRefresh, String orderTypes, String keywords, String startTime, String endTime) {
        if (isRefresh) pageIndex = 1;
        // The first subscribeOn keeps the request on io. The later one places doOnSubscribe, and
        // so showLoading, on the main thread.
        ArmsUtils.obtainAppComponentFromContext(application).repositoryManager().obtainRetrofitService(ApiService.class).searchPendingOrders(pageIndex, orderTypes, keywords, startTime, endTime).subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> {
                    if (isRefresh) {
                        //发起更新加载
                        mRootView.showLoading();
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                    // The null check lets the finally step run when the view reference is already
                    // gone.
                    if (isRefresh && mRootView != null) {
                        mRootView.hideLoading();
                    }
                })
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResponse<ListDataNet<PendingOrder>>>(errorHandler) {
                    @Override
                    public void onNext(BaseResponse<ListDataNet<PendingOrder>> response) {
                        int state = 4;
                        // Must be the list the adapter shows, because appending only calls
                        // notifyDataSetChanged.
                        List<PendingOrder> items = mRootView.getItems();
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
                                // With page_count 2, page 1 keeps load-more on and sets pageIndex
                                // to 2. Page 2 disables it and sets pageIndex to 3.
                                if (pageIndex >= response.getData().getPage_count()) {
                                    adapter.setEnableLoadMore(false);
                                }
                                pageIndex++;
                            } else {
                                if (!isRefresh) {
                                    adapter.loadMoreEnd();
                                } else {
                                    // A refresh that returns nothing empties the list, lets the
                                    // adapter drop load-more when the page isn't full, and still
                                    // moves pageIndex to 2.
                                    items.clear();
                                    adapter.setNewData(items);
                                    adapter.loadMoreComplete();
                                    adapter.disableLoadMoreIfNotFullPage();
                                    pageIndex++;
                                }
                            }
                            // 0 if the adapter has rows, 2 if it is empty; a non-"0" code keeps
                            // the initial 4.
                            state = adapter.getData().size() > 0 ? 0 : 2;
                        } else if (!isRefresh) {
                            // On a refresh, a non-"0" code leaves the current rows and pageIndex
                            // unchanged.
                            adapter.loadMoreFail();
                        }
                        showEmptyView(state);
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        // Only a load-more attempt is marked failed; a refresh error keeps the
                        // rows on screen.
                        if (!isRefresh) mRootView.getAdapter().loadMoreFail();
                        ErrorMessageHelper errorMessageHelper = new ErrorMessageHelper();
                        // 3 when the readable message contains "网络", otherwise 4.
                        int state = errorMessageHelper.getErrorMessage(t).contains("网络") ? 3 : 4;
                        showEmptyView(state);
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Any request started after this would pass a null application to
        // obtainAppComponentFromContext.
        this.errorHandler = null;
        this.application = null;
    }

    private void showEmptyView(int state) {
        EmptyViewHelper.setEmptyState(mRootView.getAdapter().getEmptyView(), state);
    }
}
