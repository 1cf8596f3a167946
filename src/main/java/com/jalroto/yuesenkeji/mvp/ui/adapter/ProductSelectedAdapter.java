/*
 * Binds each chosen product to a row that shows its name and its price behind a currency sign. The
 * delete view is registered so that taps on it reach the host's child-click listener.
 */
package com.jalroto.yuesenkeji.mvp.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalroto.yuesenkeji.R;
import com.jalroto.yuesenkeji.mvp.model.entity.ProductInfo;

import java.util.List;

public class ProductSelectedAdapter extends BaseQuickAdapter<ProductInfo.ChildrenBean.ProductListBean, BaseViewHolder> {

    public ProductSelectedAdapter(List<ProductInfo.ChildrenBean.ProductListBean> data) {
        super(R.layout.adapter_product_selected_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ProductInfo.ChildrenBean.ProductListBean item) {
        helper.setText(R.id.tvTitleSub, item.getProduct_name())
                .setText(R.id.tvPrice, "￥" + item.getProduct_price());
        helper.addOnClickListener(R.id.ivDel);
    }

}
