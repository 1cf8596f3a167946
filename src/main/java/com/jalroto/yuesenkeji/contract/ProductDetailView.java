/*
 * MVP view contract that receives one ProductDetail to display.
 */
package com.jalroto.yuesenkeji.contract;

import com.jess.arms.mvp.IView;
import com.jalroto.yuesenkeji.mvp.model.entity.ProductDetail;

public interface ProductDetailView extends IView {
    void showProductDetail(ProductDetail pd);
}
