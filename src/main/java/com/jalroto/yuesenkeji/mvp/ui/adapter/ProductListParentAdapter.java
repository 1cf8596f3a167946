/*
 * Binds each top-level ProductInfo to a category title row that is emphasised while selected.
 */
package com.jalroto.yuesenkeji.mvp.ui.adapter;

import android.util.TypedValue;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalroto.yuesenkeji.R;
import com.jalroto.yuesenkeji.mvp.model.entity.ProductInfo;

import java.util.List;

public class ProductListParentAdapter extends BaseQuickAdapter<ProductInfo, BaseViewHolder> {

    public ProductListParentAdapter(List<ProductInfo> data) {
        super(R.layout.adapter_product_list_parent_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ProductInfo item) {
        float size = 14.0f;
        TextView tvProductParentTitle = helper.getView(R.id.tvProductParentTitle);
        // Selected rows get the white background and 16sp text, and the others get the other
        // colour and 14sp. Both branches set both values, so a recycled row never keeps the
        // previous row's look.
        if(item.isSelect()){
            helper.itemView.setBackgroundResource(R.color.public_white);
            size = 16.0f;
        }else{
            helper.itemView.setBackgroundResource(R.color.public_color_F5F5F5);
            size = 14.0f;
        }
        // Size is given in scaled pixels, so it follows the user's font-size setting.
        tvProductParentTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
        helper.setText(R.id.tvProductParentTitle, item.getProduct_cate_name());
    }

}
