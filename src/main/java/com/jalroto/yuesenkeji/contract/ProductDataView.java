/*
 * MVP view contract that receives a list of ProductData items to show.
 */
package com.jalroto.yuesenkeji.contract;

import com.jess.arms.mvp.IView;
import com.jalroto.yuesenkeji.mvp.model.entity.ProductData;

import java.util.List;

public interface ProductDataView extends IView {
    void showProductData(List<ProductData> productDataList);
}
