/*
 * Loads clinic search results page by page into the list and adapter that mRootView exposes, and
 * builds the clinic-type filter tabs. loadNearClinics sends the current pageIndex with the clinic
 * type, sort and location values. It then merges the returned page into the shared list and sets
 * the adapter's load-more and empty-view state. fetchClinicTypes refreshes a JSON copy of the
 * types saved through UserPrefs. showClinicTypes builds the tabs only from that saved copy, so a
 * failed fetch still shows the last saved types. Both requests read the application set by the
 * AppComponent constructor and so must not run after onDestroy clears it.
 */
package com.jalroto.yuesenkeji.mvp.presenter;

import android.app.Application;
import android.text.TextUtils;

import com.ccj.poptabview.base.BaseFilterTabBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.RxLifecycleUtils;
import com.jess.arms.mvp.BaseModel;
import com.jess.arms.mvp.BasePresenter;
import com.jalroto.yuesenkeji.app.common.EmptyViewHelper;
import com.jalroto.yuesenkeji.app.common.UserPrefs;
import com.jalroto.yuesenkeji.app.http.ErrorMessageHelper;
import com.jalroto.yuesenkeji.app.http.entity.BaseResponse;
import com.jalroto.yuesenkeji.app.view.poptabviewHodler.myloader.FilterItem;
import com.jalroto.yuesenkeji.contract.FilterView;
import com.jalroto.yuesenkeji.mvp.model.api.ApiService;
import com.jalroto.yuesenkeji.mvp.model.entity.ClinicType;
import com.jalroto.yuesenkeji.mvp.model.entity.ListDataNet;
import com.jalroto.yuesenkeji.mvp.model.entity.NearClinic;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

/**
 * Pages clinic search results into the list held by mRootView and builds the clinic-type filter from a
 * cached JSON copy.
 */
public class NearClinicPresenter extends BasePresenter<BaseModel, FilterView> {

    RxErrorHandler errorHandler;
    Application application;
    /**
     * Next page to request. It starts at 1 and a refresh resets it to 1. It advances by one after
     * a page with items and after an empty refresh. A failed or non-"0" response leaves it
     * unchanged, so the next load-more asks for the same page again.
     */
    int pageIndex = 1;

    /**
     * Sets the error handler and application that both request methods read; the two-argument
     * constructor leaves both null.
     */
    public NearClinicPresenter(BaseModel model, FilterView rootView, AppComponent appComponent) {
        this(model, rootView);
        this.errorHandler = appComponent.rxErrorHandler();
        this.application = appComponent.application();
    }

    public NearClinicPresenter(BaseModel model, FilterView rootView) {
        super(model, rootView);
    }

    public void loadNearClinics(boolean isRefresh, String clinicType, String sortType, String latitude, String longitude) {
        // A refresh restarts from page 1; a load-more call sends pageIndex as the previous
        // successful response left it.
        if (isRefresh) pageIndex = 1;
        // The request runs on io because of the first subscribeOn. The second subscribeOn sits
        // below doOnSubscribe, so showLoading runs on the main thread.
        ArmsUtils.obtainAppComponentFromContext(application).repositoryManager().obtainRetrofitService(ApiService.class).searchClinics(pageIndex, latitude, longitude, clinicType, sortType).subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> {
                    if (isRefresh) {
                        //发起更新加载
                        mRootView.showLoading();
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                    // Only a refresh showed the indicator, so only a refresh hides it. The null
                    // check covers a view reference already cleared when the stream ends.
                    if (isRefresh && mRootView != null) {
                        mRootView.hideLoading();
                    }
                })
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResponse<ListDataNet<NearClinic>>>(errorHandler) {
                    @Override
                    public void onNext(BaseResponse<ListDataNet<NearClinic>> response) {
                        // Stays 4 when the code isn't "0"; otherwise it becomes 0 or 2 from the
                        // adapter's row count.
                        int state = 4;
                        // items must be the same list the adapter displays, because the load-more
                        // branch only adds to it and calls notifyDataSetChanged.
                        List<NearClinic> items = mRootView.getItems();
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
                                // Turns load-more off once the page just shown is the last. With
                                // page_count 3, pages 1 and 2 leave it on and move pageIndex to 2
                                // and 3. Page 3 meets 3 >= 3, disables it and leaves pageIndex at
                                // 4.
                                if (pageIndex >= response.getData().getPage_count()) {
                                    adapter.setEnableLoadMore(false);
                                }
                                pageIndex++;
                            } else {
                                // An empty page ends load-more when appending. On a refresh it
                                // clears the list and still moves pageIndex from 1 to 2.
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
                            // Measured from the adapter, so earlier pages still on screen give 0
                            // even when this page was empty.
                            state = adapter.getData().size() > 0 ? 0 : 2;
                        } else if (!isRefresh) {
                            // Marks only a load-more attempt as failed. On a refresh with a
                            // non-"0" code, the list and pageIndex stay as they were and the empty
                            // view gets state 4.
                            adapter.loadMoreFail();
                        }
                        showEmptyView(state);
                    }

                    @Override
                    public void onError(Throwable t) {
                        // Lets ErrorHandleSubscriber pass the error to the shared RxErrorHandler
                        // before the list state is set.
                        super.onError(t);
                        if (!isRefresh) mRootView.getAdapter().loadMoreFail();
                        ErrorMessageHelper errorMessageHelper = new ErrorMessageHelper();
                        // State 3 when the message from ErrorMessageHelper contains "网络",
                        // otherwise 4.
                        int state = errorMessageHelper.getErrorMessage(t).contains("网络") ? 3 : 4;
                        showEmptyView(state);
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Once these are null, a later request call would hand a null application to
        // obtainAppComponentFromContext.
        this.errorHandler = null;
        this.application = null;
    }

    public void fetchClinicTypes() {
        ArmsUtils.obtainAppComponentFromContext(application).repositoryManager().obtainRetrofitService(ApiService.class).getClinicTypes().subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> {
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                })
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResponse<ListDataNet<ClinicType>>>(errorHandler) {
                    @Override
                    public void onNext(BaseResponse<ListDataNet<ClinicType>> response) {
                        // A non-success response leaves the saved JSON untouched.
                        if (response.isSuccess()) {
                            UserPrefs.setJzxmType(new Gson().toJson(response.getData().getList()));
                        }
                        // Runs on success as well, so the tabs always come from the newest saved
                        // copy.
                        showClinicTypes();
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        showClinicTypes();
                    }
                });
    }

    private void showClinicTypes() {
        String inCache = UserPrefs.getJzxmType();
        // With nothing saved, mRootView is never called and no tabs are set.
        if (!TextUtils.isEmpty(inCache)) {
            Type listType = new TypeToken<List<ClinicType>>() {
            }.getType();
            List<ClinicType> list = new Gson().fromJson(inCache, listType);
            List<BaseFilterTabBean> items = new ArrayList<>();
            if (list != null) {
                for (int i = 0; i < list.size(); i++) {
                    ClinicType clinicType = list.get(i);
                    FilterItem item = new FilterItem();
                    // Inserts a "全部" item with empty value, key and extra once, ahead of the first
                    // type. Three types give four tabs, and a null or empty list gives an empty
                    // tab list.
                    if (i == 0) {
                        item.setLabel("全部");
                        item.setValue("");
                        item.setKey("");
                        item.setExtra("");
                        items.add(item);
                    }
                    item = new FilterItem();
                    item.setLabel(clinicType.getClinic_type_name());
                    // The type id becomes the tab value as a string.
                    item.setValue(clinicType.getId() + "");
                    item.setKey("");
                    item.setExtra("");
                    items.add(item);
                }
            }
            // The fetch can finish after the view reference is cleared.
            if (mRootView != null) {
                mRootView.showClinicTypes(items);
            }
        }
    }

    /**
     * Needs mRootView and its adapter to still be present.
     */
    private void showEmptyView(int state) {
        EmptyViewHelper.setEmptyState(mRootView.getAdapter().getEmptyView(), state);
    }
}
