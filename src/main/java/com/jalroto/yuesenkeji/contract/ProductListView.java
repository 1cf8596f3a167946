package com.jalroto.yuesenkeji.contract;

import com.jess.arms.mvp.IView;
import com.jalroto.yuesenkeji.mvp.model.entity.ProductDetail;
import com.jalroto.yuesenkeji.mvp.model.entity.ProductInfo;
import com.jalroto.yuesenkeji.mvp.ui.adapter.ProductCollectAdapter;
import com.jalroto.yuesenkeji.mvp.ui.adapter.ProductListChildAdapter;
import com.jalroto.yuesenkeji.mvp.ui.adapter.ProductListParentAdapter;

import java.util.List;

/**
 * Exposes three adapters and two lists: the top-level ProductInfo items and the favourite
 * ProductListBean entries. It also supports refreshing and showing a product detail.
 */
public interface ProductListView extends IView {
    void refreshData();

    ProductCollectAdapter getCollectAdapter();

    ProductListChildAdapter getChildAdapter();

    ProductListParentAdapter getParentAdapter();

    List<ProductInfo> getProducts();

    List<ProductInfo.ChildrenBean.ProductListBean> getCollectProducts();

    void showProductDetail(ProductDetail productDetail);
}
