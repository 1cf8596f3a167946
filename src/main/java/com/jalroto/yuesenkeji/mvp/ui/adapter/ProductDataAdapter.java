/*
 * Binds each ProductData to the same row layout that ProjectBookAdapter uses, filling only the
 * project text view.
 */
package com.jalroto.yuesenkeji.mvp.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalroto.yuesenkeji.R;
import com.jalroto.yuesenkeji.app.common.CommonUtils;
import com.jalroto.yuesenkeji.mvp.model.entity.ProductData;

import java.util.List;

public class ProductDataAdapter extends BaseQuickAdapter<ProductData, BaseViewHolder> {

    public ProductDataAdapter(List<ProductData> data) {
        super(R.layout.adapter_project_book_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ProductData item) {
        // The product name and subname are both handed to CommonUtils.setTextWithHighlight, which
        // sets that one view's text from them.
        CommonUtils.setTextWithHighlight(helper.getView(R.id.tvProject),
                item.getProduct_name(), item.getProduct_subname());
    }

}
