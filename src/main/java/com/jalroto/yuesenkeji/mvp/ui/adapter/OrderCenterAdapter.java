/*
 * Shows the order center list, where each PendingOrder row gives order number, time, product names
 * and count, paid amount, patient details and report state. The report state picks both a label
 * and an icon from the report URL and the order status.
 */
package com.jalroto.yuesenkeji.mvp.ui.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalroto.yuesenkeji.R;
import com.jalroto.yuesenkeji.mvp.model.entity.OrderDetail;
import com.jalroto.yuesenkeji.mvp.model.entity.PendingOrder;

import java.util.List;

public class OrderCenterAdapter extends BaseQuickAdapter<PendingOrder, BaseViewHolder> {
    public OrderCenterAdapter(List<PendingOrder> data) {
        super(R.layout.adapter_order_center_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PendingOrder item) {
        //对position，item对象数据进行操作
        helper.setText(R.id.tvOrderNo, item.getOrder_no());
        helper.setText(R.id.tvOrderTime, item.getOrder_time());

        StringBuffer sb = new StringBuffer();
        // Product names are joined one per line, and null products leave the title empty.
        if (item.getProducts() != null)
            for (int i = 0; i < item.getProducts().size(); i++) {
                PendingOrder.ProductsBean productsBean = item.getProducts().get(i);
                sb.append(productsBean.getProduct_name());
                if (i != item.getProducts().size() - 1) sb.append("\n");
            }

        helper.setText(R.id.tvProductTitle, sb);
        // The count is 0 when products is null, else the list size, so three products show "3".
        helper.setText(R.id.tvCount, (item.getProducts() == null ? 0 : item.getProducts().size()) + "");


        helper.setText(R.id.tvPricePay, item.getActual_amount());

        helper.setText(R.id.tvUserName, item.getPatient_name());
        // The gender value goes to OrderDetail.formatGender unchanged, with no "" concatenation.
        String sex = OrderDetail.formatGender(item.getPatient_gender());
        helper.setText(R.id.tvSex, sex);
        helper.setText(R.id.tvAge, item.getPatient_age());
        // The report-out icon is the default, and it is replaced only when there is no report URL.
        int res = R.drawable.img_order_report_out;
        // An empty or null report URL means no report yet; otherwise status "30" reads as partly
        // reported and any other status as fully reported.
        if (TextUtils.isEmpty(item.getReport_url())) {
            res = R.drawable.img_order_report_no;
            helper.setText(R.id.tvState, "报告未出");
        } else {
            String str = item.getOrder_status().equals("30") ? "部分报告已出" : "全部报告已出";
            helper.setText(R.id.tvState, str);
        }
        helper.setImageResource(R.id.ivState, res);
    }
}
