/*
 * MVP view contract that receives a list of ProductCate items to show.
 */
package com.jalroto.yuesenkeji.contract;

import com.jess.arms.mvp.IView;
import com.jalroto.yuesenkeji.mvp.model.entity.ProductCate;

import java.util.List;

public interface ProductCategoryView extends IView {
    void showProductCategories(List<ProductCate> productCates);
}
