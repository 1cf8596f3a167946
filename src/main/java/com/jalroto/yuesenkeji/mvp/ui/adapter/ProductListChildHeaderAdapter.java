/*
 * Binds each ProductHeader to a title chip and picks one of two bordered backgrounds from its
 * select flag. The background is set on every bind, so a recycled chip never shows the previous
 * header's state.
 */
package com.jalroto.yuesenkeji.mvp.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalroto.yuesenkeji.R;
import com.jalroto.yuesenkeji.mvp.model.entity.ProductHeader;

import java.util.List;

public class ProductListChildHeaderAdapter extends BaseQuickAdapter<ProductHeader, BaseViewHolder> {

    public ProductListChildHeaderAdapter(List<ProductHeader> data) {
        super(R.layout.adapter_product_list_child_header, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ProductHeader item) {
        helper.setText(R.id.tvTitle, item.getTitle());
        helper.setBackgroundRes(R.id.tvTitle, item.isSelect() ?
                R.drawable.public_bg_border_blue : R.drawable.public_bg_border_black);
    }

}
