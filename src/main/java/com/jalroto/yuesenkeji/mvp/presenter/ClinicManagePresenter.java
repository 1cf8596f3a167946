/*
 * Pages through the pending-clinic list, adding each page to the view's list and driving the
 * adapter's load-more footer and its empty view. pageIndex is the only state kept between calls. A
 * refresh resets it to 1, and it advances by one after a non-empty page or an empty refresh. The
 * view must supply the list, the adapter and an empty view on that adapter, since every response
 * or error ends with showEmptyState writing a state code into that empty view through
 * EmptyViewHelper.
 */
package com.jalroto.yuesenkeji.mvp.presenter;

import android.app.Application;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.mvp.BaseModel;
import com.jess.arms.mvp.BasePresenter;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.RxLifecycleUtils;
import com.jalroto.yuesenkeji.app.common.EmptyViewHelper;
import com.jalroto.yuesenkeji.app.http.ErrorMessageHelper;
import com.jalroto.yuesenkeji.app.http.entity.BaseResponse;
import com.jalroto.yuesenkeji.contract.NearClinicListView;
import com.jalroto.yuesenkeji.mvp.model.api.ApiService;
import com.jalroto.yuesenkeji.mvp.model.entity.ListDataNet;
import com.jalroto.yuesenkeji.mvp.model.entity.NearClinic;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

public class ClinicManagePresenter extends BasePresenter<BaseModel, NearClinicListView> {

    RxErrorHandler errorHandler;
    Application application;

    /**
     * Next page to request, starting at 1. Trace: a refresh sends page 1, a non-empty reply raises
     * it to 2, and the following load-more sends 2.
     */
    int pageIndex = 1;

    public ClinicManagePresenter(BaseModel iModel, NearClinicListView iView) {
        super(iModel, iView);
    }

    public ClinicManagePresenter(BaseModel iModel, NearClinicListView iView, AppComponent appComponent) {
        this(iModel, iView);
        errorHandler = appComponent.rxErrorHandler();
        application = appComponent.application();
    }

    // 0: has data, 2: no data, 3: network error, 4: request failed
    private void showEmptyState(int stateCode){
        EmptyViewHelper.setEmptyState(mRootView.getAdapter().getEmptyView(),stateCode);
    }

    /**
     * With refresh true the request restarts from page 1 behind the loading dialog; with false the
     * next page is fetched quietly and appended. name goes into the request unchanged, and the
     * third argument is sent as null.
     */
    public void loadClinics(boolean refresh, String name) {
        if (refresh)
            pageIndex = 1;

        ArmsUtils.obtainAppComponentFromContext(application).repositoryManager().obtainRetrofitService(ApiService.class).getPendingClinicsList(pageIndex, name,null)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> {
                    // Only a refresh shows the blocking loader, and doFinally hides it under the
                    // same condition; a load-more relies on the adapter footer instead.
                    if (refresh) {
                        mRootView.showLoading();
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                    if (refresh) {
                        if (mRootView != null)
                            mRootView.hideLoading();
                    }
                })
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResponse<ListDataNet<NearClinic>>>(errorHandler) {
                    @Override
                    public void onNext(BaseResponse<ListDataNet<NearClinic>> listDataNetBaseResponse) {
                        List<NearClinic> clinics = mRootView.getNearClinics();
                        BaseQuickAdapter adapter = mRootView.getAdapter();

                        if (listDataNetBaseResponse.getCode().equals("0")) {

                            // For a non-empty page, a refresh clears the list and hands it back
                            // through setNewData, which resets the adapter's data; a load-more
                            // appends to the same list and only notifies.
                            if (listDataNetBaseResponse.getData().getList().size() > 0) {

                                if (refresh){
                                    clinics.clear();
                                    clinics.addAll(listDataNetBaseResponse.getData().getList());
                                    adapter.setNewData(clinics);
                                }else {
                                    clinics.addAll(listDataNetBaseResponse.getData().getList());
                                    adapter.notifyDataSetChanged();
                                }

                                adapter.loadMoreComplete();

                                // Load-more is turned off once the page just shown reaches
                                // page_count. For example, with page_count 3 the reply to page 3
                                // disables it, and pageIndex then becomes 4.
                                if (pageIndex >= listDataNetBaseResponse.getData().getPage_count()) {
                                    adapter.setEnableLoadMore(false);
                                }
                                pageIndex++;
                            }else {//返回数据为空
                                // An empty page on load-more marks the end in the footer and keeps
                                // pageIndex. An empty refresh clears the list, and
                                // disableLoadMoreIfNotFullPage then turns load-more off because
                                // the list cannot fill the screen.
                                if (!refresh)
                                    adapter.loadMoreEnd();
                                else {
                                    clinics.clear();
                                    adapter.setNewData(clinics);

                                    adapter.loadMoreComplete();
                                    adapter.disableLoadMoreIfNotFullPage();
                                    pageIndex++;
                                }
                            }

                            // The state is chosen from the adapter's data after the update: 0 when
                            // anything is shown, 2 when the list ended up empty.
                            showEmptyState(adapter.getData().size()>0 ? 0 : 2);
                        }else {
                            // Any code other than "0" shows state 4 and leaves the list untouched;
                            // a failed load-more offers its retry in the footer.
                            if (!refresh) adapter.loadMoreFail();
                            showEmptyState(4);
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // super passes the error to errorHandler first; a failed load-more then
                        // turns its footer into a retry.
                        super.onError(throwable);
                        if (!refresh) mRootView.getAdapter().loadMoreFail();

                        String msg = new ErrorMessageHelper().getErrorMessage(throwable);

                        // The state is chosen from the text: a message from ErrorMessageHelper
                        // containing the Chinese word for network gives state 3, and any other
                        // message gives 4.
                        if (msg.contains("网络"))
                            showEmptyState(3);
                        else
                            showEmptyState(4);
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
