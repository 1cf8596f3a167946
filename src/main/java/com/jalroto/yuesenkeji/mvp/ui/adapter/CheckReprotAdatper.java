/*
 * Shows a list of check report orders, writing each OrderDetail's number, status, patient, time,
 * products and price into one row. Status and gender codes go through OrderDetail's formatters,
 * and the product names are joined one per line. The @BindView fields are filled and cleared by
 * CheckReprotAdatper_ViewBinding, while convert writes through the holder by view id.
 */
package com.jalroto.yuesenkeji.mvp.ui.adapter;

import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalroto.yuesenkeji.R;
import com.jalroto.yuesenkeji.mvp.model.entity.OrderDetail;

import java.util.List;

public class CheckReprotAdatper extends BaseQuickAdapter<OrderDetail, BaseViewHolder> {


    @BindView(R.id.tvOrderNo)
    TextView tvOrderNo;
    @BindView(R.id.tvState)
    TextView tvState;
    @BindView(R.id.tvPatient)
    TextView tvPatient;
    @BindView(R.id.tvTime)
    TextView tvTime;
    @BindView(R.id.tvProductTitle)
    TextView tvProductTitle;

    public CheckReprotAdatper(List<OrderDetail> data) {
        super(R.layout.adapter_check_report_item, data);

    }

    @Override
    protected void convert(BaseViewHolder helper, OrderDetail item) {
        //对position，item对象数据进行操作
        helper.setText(R.id.tvOrderNo, item.getOrder_no());
        // The status is concatenated with "" to make a string, and OrderDetail.formatOrderStaute
        // then turns that code into display text.
        String order_status = OrderDetail.formatOrderStaute(item.getOrder_status()+"");
        helper.setText(R.id.tvState, order_status);
        //患者、性别、年龄
        String gender = OrderDetail.formatGender(item.getPatient_gender() + "");
        // The patient line takes the form name/gender/age岁, so an age of 30 ends in "/30岁".
        helper.setText(R.id.tvPatient, item.getPatient_name() + "/" + gender + "/" + item.getPatient_age() + "岁");

        helper.setText(R.id.tvTime, item.getOrder_time());

        StringBuffer sb = new StringBuffer();
        // With null or empty products the text is empty; for names A and B it becomes "A\nB", with
        // no newline after the last one.
        if (item.getProducts() != null)
            for (int i = 0; i < item.getProducts().size(); i++) {
                OrderDetail.ProductsBean productsBean = item.getProducts().get(i);
                sb.append(productsBean.getProduct_name());
                if (i != item.getProducts().size() - 1) sb.append("\n");
            }

        helper.setText(R.id.tvProductTitle, sb.toString());
        // The actual amount gets a ￥ prefix, so 12.5 shows as "￥12.5".
        helper.setText(R.id.tvPrice, "￥" + item.getActual_amount());
    }
}
