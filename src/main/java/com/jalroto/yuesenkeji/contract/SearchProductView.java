/*
 * MVP view contract that exposes a SearchProductAdapter and a list of nested
 * ProductInfo.ChildrenBean.ProductListBean entries. It also receives a ProductDetail to show.
 */
package com.jalroto.yuesenkeji.contract;

import com.jess.arms.mvp.IView;
import com.jalroto.yuesenkeji.mvp.model.entity.ProductDetail;
import com.jalroto.yuesenkeji.mvp.model.entity.ProductInfo;
import com.jalroto.yuesenkeji.mvp.ui.adapter.SearchProductAdapter;

import java.util.List;

public interface SearchProductView extends IView {
    SearchProductAdapter getAdapter();

    List<ProductInfo.ChildrenBean.ProductListBean> getProductList();

    void showProductDetail(ProductDetail pd);
}
