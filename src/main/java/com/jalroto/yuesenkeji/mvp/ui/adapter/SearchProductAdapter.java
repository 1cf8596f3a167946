/*
 * Binds each search result to a row with its name, its price behind a currency sign and a select
 * dot chosen from isSelect. The collect view is registered for child clicks, but its image is left
 * as the layout defines it.
 */
package com.jalroto.yuesenkeji.mvp.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalroto.yuesenkeji.R;
import com.jalroto.yuesenkeji.mvp.model.entity.ProductInfo;

import java.util.List;

public class SearchProductAdapter extends BaseQuickAdapter<ProductInfo.ChildrenBean.ProductListBean, BaseViewHolder> {

    public SearchProductAdapter(List<ProductInfo.ChildrenBean.ProductListBean> data) {
        super(R.layout.adapter_product_search_list_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ProductInfo.ChildrenBean.ProductListBean item) {
        helper.setText(R.id.tvTitleSub, item.getProduct_name())
                .setText(R.id.tvPrice, "￥" + item.getProduct_price());
        helper.addOnClickListener(R.id.ivCollect);
        helper.setImageResource(R.id.ivSelect,
                item.isSelect() ? R.drawable.point_selected : R.drawable.point_no_selected);
    }

}
