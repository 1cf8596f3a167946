/*
 * Shows clinics with pending orders, one row per PendingClinic, with name, order count, address,
 * last order time and total amount.
 */
package com.jalroto.yuesenkeji.mvp.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalroto.yuesenkeji.R;
import com.jalroto.yuesenkeji.mvp.model.entity.PendingClinic;

import java.util.List;

public class OrderTakingAdapter extends BaseQuickAdapter<PendingClinic, BaseViewHolder> {
    public OrderTakingAdapter(List<PendingClinic> data) {
        super(R.layout.adapter_order_taking_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PendingClinic item) {
        //对position，item对象数据进行操作
        helper.setText(R.id.tvClinicName, item.getClinic_name());
        helper.setText(R.id.tvOrderCount, item.getNum());
        helper.setText(R.id.tvAddress, item.getClinic_address());
        helper.setText(R.id.tvLastOrderTime,item.getOrder_time());

        // The total amount gets a ￥ prefix, so 980 shows as "￥980".
        helper.setText(R.id.tvMonery,"￥"+item.getTotal_amount());
    }
}
