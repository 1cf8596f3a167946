/*
 * Binds each OrderDetail to an order card. The order number, formatted status, time and actual
 * amount go into text views, and one inflated sub-row per product is added to a vertical container
 * that is rebuilt on every bind.
 */
package com.jalroto.yuesenkeji.mvp.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalroto.yuesenkeji.R;
import com.jalroto.yuesenkeji.mvp.model.entity.OrderDetail;

import java.util.List;

public class PatientOrderAdapter extends BaseQuickAdapter<OrderDetail, BaseViewHolder> {

    public PatientOrderAdapter(List<OrderDetail> data) {
        super(R.layout.adapter_patient_order_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderDetail item) {
        helper.setText(R.id.tvOrderNo, item.getOrder_no());
        // The numeric status is turned into a string by concatenation before
        // OrderDetail.formatOrderStaute maps it to display text.
        helper.setText(R.id.tvState, OrderDetail.formatOrderStaute(item.getOrder_status()+""));
        LinearLayout layProduct = helper.getView(R.id.layProduct);
        // A recycled holder still carries the product rows of the order it showed before, so the
        // container is cleared before new rows are added.
        layProduct.removeAllViews();
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // A null product list leaves the container empty; otherwise each product adds one row
        // titled with its product name.
        if(item.getProducts() != null){
            for(int i= 0; i < item.getProducts().size(); i++){
                // Inflated with no parent, so its width comes from the MATCH_PARENT params passed
                // to addView.
                View view = LayoutInflater.from(mContext).inflate(R.layout.layout_patient_order_item_sub, null);
                layProduct.addView(view, params);
                ((TextView)view.findViewById(R.id.tvTitle)).setText(item.getProducts().get(i).getProduct_name());
                ((TextView)view.findViewById(R.id.tvValue)).setText("");
            }
        }
        helper.setText(R.id.tvTime, item.getOrder_time());
        helper.setText(R.id.tvPrice, "￥" + item.getActual_amount());
    }

}
