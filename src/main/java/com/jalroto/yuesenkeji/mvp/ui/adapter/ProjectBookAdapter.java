/*
 * Binds each ProductCate to a row showing its name and its product count in parentheses.
 */
package com.jalroto.yuesenkeji.mvp.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalroto.yuesenkeji.R;
import com.jalroto.yuesenkeji.mvp.model.entity.ProductCate;

import java.util.List;

public class ProjectBookAdapter extends BaseQuickAdapter<ProductCate, BaseViewHolder> {

    public ProjectBookAdapter(List<ProductCate> data) {
        super(R.layout.adapter_project_book_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ProductCate item) {
        helper.setText(R.id.tvProject, item.getProduct_cate_name());
        // A product_num of 3, for example, shows as (3).
        helper.setText(R.id.tvCount, "(" + item.getProduct_num() + ")");
    }

}
