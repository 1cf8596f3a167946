/*
 * Drives a product list screen. It fetches the categorised product tree, then the collected
 * products, and toggles one product's collected state on the server, copying each result into
 * lists and adapters that the view owns. Each request runs on the io scheduler, delivers its
 * result on the main thread and is bound to the view's lifecycle. Every request except the
 * collected-list one shows a loading indicator while it runs. Results clear, fill or edit the
 * lists returned by getProducts and getCollectProducts in place, so the view must keep handing out
 * the same list instances its adapters display. loadCollectedProducts is started only after a
 * product list load succeeds, so the collected list is refreshed each time the main list is.
 */
package com.jalroto.yuesenkeji.mvp.presenter;

import android.app.Application;

import com.blankj.utilcode.util.ToastUtils;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.BaseModel;
import com.jess.arms.mvp.BasePresenter;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.RxLifecycleUtils;
import com.jalroto.yuesenkeji.app.http.entity.BaseResponse;
import com.jalroto.yuesenkeji.contract.ProductListView;
import com.jalroto.yuesenkeji.mvp.model.api.ApiService;
import com.jalroto.yuesenkeji.mvp.model.entity.ListDataNet;
import com.jalroto.yuesenkeji.mvp.model.entity.ProductDetail;
import com.jalroto.yuesenkeji.mvp.model.entity.ProductInfo;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

public class InspectionBillingPresenter extends BasePresenter<BaseModel, ProductListView> {
    /**
     * Set from the AppComponent only by the three-argument constructor and cleared in onDestroy.
     * Each ErrorHandleSubscriber below receives whatever value this field holds when the request
     * is subscribed.
     */
    RxErrorHandler errorHandler;
    /**
     * Every request looks up the repository manager through this application. It is set only by
     * the three-argument constructor and cleared in onDestroy.
     */
    Application application;

    /**
     * Leaves errorHandler and application null, and the request methods below read both.
     */
    public InspectionBillingPresenter(BaseModel model, ProductListView rootView) {
        super(model, rootView);
    }

    public InspectionBillingPresenter(BaseModel model, ProductListView rootView, AppComponent appComponent) {
        this(model, rootView);
        this.errorHandler = appComponent.rxErrorHandler();
        this.application = appComponent.application();

        // The return values of these two calls are not kept.
        appComponent.imageLoader();
        AppManager.getAppManager();
    }


    /**
     * Fetches the product tree. On code "0" it replaces the view's product list, redraws the
     * parent list, asks the view to refresh and then loads the collected products. Any other code
     * shows the server's message as a short toast. Transport errors go to errorHandler.
     */
    public void loadProductList() {
        // The second subscribeOn governs the doOnSubscribe above it, so showLoading runs on the
        // main thread. The first subscribeOn still keeps the network call on io.
        ArmsUtils.obtainAppComponentFromContext(application).repositoryManager().obtainRetrofitService(ApiService.class)
                .getProductIndex()
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> mRootView.showLoading())//显示进度条
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                    // doFinally also runs when the lifecycle binding disposes the stream, so the
                    // view is checked for null before hideLoading.
                    if (mRootView != null) {
                        mRootView.hideLoading();
                    }
                })
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResponse<ListDataNet<ProductInfo>>>(errorHandler) {
                    @Override
                    public void onNext(BaseResponse<ListDataNet<ProductInfo>> response) {
                        if (response.getCode().equals("0")) {
                            // Clearing and refilling in place keeps the list instance the view
                            // hands out, so the adapter notified next sees the new rows.
                            mRootView.getProducts().clear();
                            mRootView.getProducts().addAll(response.getData().getList());

                            mRootView.getParentAdapter().notifyDataSetChanged();

                            mRootView.refreshData();

                            // Chained here so a failed or rejected product load leaves the
                            // collected list as it was.
                            loadCollectedProducts();

                        } else {
                            ToastUtils.showShort(response.getMsg());
                        }
                    }
                });
    }

    /**
     * Fetches one product's detail by id and on code "0" passes the data straight to
     * showProductDetail. It changes no list state and uses the same threading, loading and
     * lifecycle pattern as loadProductList.
     */
    public void loadProductDetail(String productId) {
        ArmsUtils.obtainAppComponentFromContext(application).repositoryManager().obtainRetrofitService(ApiService.class)
                .getProductDetail(productId)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> mRootView.showLoading())//显示进度条
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                    if (mRootView != null) {
                        mRootView.hideLoading();
                    }
                })
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResponse<ProductDetail>>(errorHandler) {
                    @Override
                    public void onNext(BaseResponse<ProductDetail> response) {
                        if (response.getCode().equals("0")) {
                            mRootView.showProductDetail(response.getData());

                        } else {
                            ToastUtils.showShort(response.getMsg());
                        }
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the handler and application references after the base presenter has done its
        // own cleanup.
        this.errorHandler = null;
        this.application = null;
    }

    /**
     * Replaces the view's collected list in place and redraws the collect adapter. Its
     * doOnSubscribe and doFinally hooks are empty, so no loading indicator appears. A non-"0" code
     * is dropped without a message.
     */
    private void loadCollectedProducts() {
        ArmsUtils.obtainAppComponentFromContext(application).repositoryManager().obtainRetrofitService(ApiService.class)
                .getCollectedProducts()
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> {
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                })
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResponse<ListDataNet<ProductInfo.ChildrenBean.ProductListBean>>>(errorHandler) {
                    @Override
                    public void onNext(BaseResponse<ListDataNet<ProductInfo.ChildrenBean.ProductListBean>> response) {
                        if (response.getCode().equals("0")) {
                            mRootView.getCollectProducts().clear();
                            mRootView.getCollectProducts().addAll(response.getData().getList());
                            mRootView.getCollectAdapter().notifyDataSetChanged();

                        }
                    }
                });
    }

    /**
     * A collectionState of "0" calls collectProduct and any other value calls
     * cancelCollectProduct. Both send the product id under the key "id". On success each branch
     * finds the product in the view's tree, sets its is_collect flag, and adds it to or removes it
     * from the collected list, so both lists agree without a reload.
     */
    public void updateCollectState(String productId, String collectionState) {
        Map<String, String> params = new HashMap<>();
        params.put("id", productId);

        if (collectionState.equals("0")) {
            ArmsUtils.obtainAppComponentFromContext(application).repositoryManager().obtainRetrofitService(ApiService.class)
                    .collectProduct(params)
                    .subscribeOn(Schedulers.io())
                    .doOnSubscribe(disposable -> mRootView.showLoading())//显示进度条
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doFinally(() -> {
                        if (mRootView != null) {
                            mRootView.hideLoading();
                        }
                    })
                    .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                    .subscribe(new ErrorHandleSubscriber<BaseResponse>(errorHandler) {
                        @Override
                        public void onNext(BaseResponse response) {
                            if (response.getCode().equals("0")) {
                                {
                                    // product stays null unless the search below finds a match,
                                    // and it decides whether the collected list is touched at all.
                                    ProductInfo.ChildrenBean.ProductListBean product = null;
                                    List<ProductInfo> products = mRootView.getProducts();

                                    //在产品列表中查找并更新收藏状态
                                    searchProduct:
                                    for (int i = 0; i < products.size(); i++) {
                                        // Categories with id "-1" are skipped. A product listed
                                        // only under such a category is never matched, so its flag
                                        // and the collected list stay unchanged.
                                        if (products.get(i).getId().equals("-1")) {
                                            //淘汰品类
                                            continue;

                                        } else {
                                            // Walks category, then child group, then product_list.
                                            // For example, with categories [X with id "-1", Y] and
                                            // the product at index 0 of Y's second child, i=0 is
                                            // skipped, then i=1, j=1, k=0 matches and the labelled
                                            // break leaves all three loops.
                                            for (int j = 0; j < products.get(i).getChildren().size(); j++) {
                                                for (int k = 0; k < products.get(i).getChildren().get(j).getProduct_list().size(); k++) {
                                                    ProductInfo.ChildrenBean.ProductListBean item = products.get(i).getChildren().get(j).getProduct_list().get(k);
                                                    if (productId.equals(item.getId())) {
                                                        // Writes the opposite of collectionState: "0"
                                                        // becomes "1" and any other value becomes "0".
                                                        if (collectionState.equals("0")) {//收藏
                                                            item.setIs_collect("1");
                                                        } else {//取消收藏
                                                            item.setIs_collect("0");
                                                        }

                                                        // This is the same object that sits in the tree, so
                                                        // the collected list shares it and a later flag
                                                        // change shows in both lists.
                                                        product = item;
                                                        break searchProduct;
                                                    }
                                                }
                                            }
                                        }
                                    }

                                    // The child adapter is redrawn even when nothing matched.
                                    mRootView.getChildAdapter().notifyDataSetChanged();

                                    if (null != product) {
                                        if (collectionState.equals("0")) {//收藏
                                            // Index 0 puts the newly collected product at the top
                                            // of the collected list.
                                            mRootView.getCollectProducts().add(0, product);//在列表的第一个添加数据

                                        } else {//从收藏列表中移除
                                            // Only the first entry whose id equals productId is
                                            // removed. Breaking right after remove(i) avoids
                                            // stepping over the element that shifts into index i.
                                            for (int i = 0; i < mRootView.getCollectProducts().size(); i++) {
                                                if (mRootView.getCollectProducts().get(i).getId().equals(productId)) {
                                                    mRootView.getCollectProducts().remove(i);
                                                    break;
                                                }
                                            }
                                        }

                                        // Runs only when a match was found, since the collected
                                        // list changes only then.
                                        mRootView.getCollectAdapter().notifyDataSetChanged();
                                    }
                                }

                            } else {
                                ToastUtils.showShort(response.getMsg());
                            }
                        }
                    });

        } else {
            // Cancel path. Its success handling mirrors the collect path, but with collectionState
            // not "0", so the matched item gets is_collect "0".
            ArmsUtils.obtainAppComponentFromContext(application).repositoryManager().obtainRetrofitService(ApiService.class)
                    .cancelCollectProduct(params)
                    .subscribeOn(Schedulers.io())
                    .doOnSubscribe(disposable -> mRootView.showLoading())//显示进度条
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doFinally(() -> {
                        if (mRootView != null) {
                            mRootView.hideLoading();
                        }
                    })
                    .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                    .subscribe(new ErrorHandleSubscriber<BaseResponse>(errorHandler) {
                        @Override
                        public void onNext(BaseResponse response) {
                            if (response.getCode().equals("0")) {
                                {
                                    ProductInfo.ChildrenBean.ProductListBean product = null;
                                    List<ProductInfo> products = mRootView.getProducts();

                                    //在产品列表中查找并更新收藏状态
                                    searchProduct:
                                    for (int i = 0; i < products.size(); i++) {
                                        // Same skip rule for categories with id "-1" as in the
                                        // collect path.
                                        if (products.get(i).getId().equals("-1")) {
                                            //淘汰品类
                                            continue;

                                        } else {
                                            for (int j = 0; j < products.get(i).getChildren().size(); j++) {
                                                for (int k = 0; k < products.get(i).getChildren().get(j).getProduct_list().size(); k++) {
                                                    ProductInfo.ChildrenBean.ProductListBean item = products.get(i).getChildren().get(j).getProduct_list().get(k);
                                                    if (productId.equals(item.getId())) {
                                                        if (collectionState.equals("0")) {//收藏
                                                            item.setIs_collect("1");
                                                        } else {//取消收藏
                                                            item.setIs_collect("0");
                                                        }

                                                        product = item;
                                                        break searchProduct;
                                                    }
                                                }
                                            }
                                        }
                                    }

                                    mRootView.getChildAdapter().notifyDataSetChanged();

                                    // With no match in the tree, the collected list keeps its
                                    // entry for this id.
                                    if (null != product) {
                                        if (collectionState.equals("0")) {//收藏
                                            mRootView.getCollectProducts().add(0, product);//在列表的第一个添加数据

                                        } else {//从收藏列表中移除
                                            // Removes the first collected entry with this id, if
                                            // there is one.
                                            for (int i = 0; i < mRootView.getCollectProducts().size(); i++) {
                                                if (mRootView.getCollectProducts().get(i).getId().equals(productId)) {
                                                    mRootView.getCollectProducts().remove(i);
                                                    break;
                                                }
                                            }
                                        }

                                        mRootView.getCollectAdapter().notifyDataSetChanged();
                                    }
                                }

                            } else {
                                ToastUtils.showShort(response.getMsg());
                            }
                        }
                    });
        }
    }
}
