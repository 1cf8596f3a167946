/*
 * Shows a list of bill detail rows, each inflated from adapter_bill_detail_item, without binding
 * any data from the string items.
 */
package com.jalroto.yuesenkeji.mvp.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalroto.yuesenkeji.R;

import java.util.List;

public class BillDetailAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public BillDetailAdapter(List<String> data) {
        // The string items only set how many rows appear, since convert writes nothing to the row
        // views.
        super(R.layout.adapter_bill_detail_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        //该列表项无需绑定数据
    }
}
