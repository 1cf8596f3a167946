/*
 * Shows a doctor's pending orders with order number, time, patient details, product names and both
 * prices. Gender codes go through OrderDetail.formatGender even though the items are PendingOrder.
 */
package com.jalroto.yuesenkeji.mvp.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalroto.yuesenkeji.R;
import com.jalroto.yuesenkeji.mvp.model.entity.OrderDetail;
import com.jalroto.yuesenkeji.mvp.model.entity.PendingOrder;

import java.util.List;

public class DoctorOrderAdapter extends BaseQuickAdapter<PendingOrder, BaseViewHolder> {
    public DoctorOrderAdapter(List<PendingOrder> data) {
        super(R.layout.adapter_doctor_order_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PendingOrder item) {
        //对position，item对象数据进行操作
        helper.setText(R.id.tvOrderNo, item.getOrder_no());
        helper.setText(R.id.tvOrderTime, item.getOrder_time());

        helper.setText(R.id.tvName, item.getPatient_name());
        // The age gets the 岁 suffix, so 45 shows as "45岁".
        helper.setText(R.id.tvAge, item.getPatient_age() + "岁");

        // The gender value is concatenated with "" to make a string before
        // OrderDetail.formatGender turns it into display text.
        String sex = OrderDetail.formatGender(item.getPatient_gender() + "");
        helper.setText(R.id.tvSex, sex);
        StringBuffer sb = new StringBuffer();
        // Product names are joined with ";" and none is added after the last, so A, B, C becomes
        // "A;B;C".
        for (int i = 0; i < item.getProducts().size(); i++) {
            PendingOrder.ProductsBean productsBean = item.getProducts().get(i);
            sb.append(productsBean.getProduct_name());
            if (i != item.getProducts().size() - 1) {
                sb.append(";");
            }
        }
        helper.setText(R.id.tvProject, sb.toString());

        // tvPriceOrigin shows the order amount and tvPrice the actual amount, each with a ￥
        // prefix, so a discount shows as two different figures.
        helper.setText(R.id.tvPriceOrigin, "￥" + item.getOrder_amount());
        helper.setText(R.id.tvPrice, "￥" + item.getActual_amount());
    }
}
