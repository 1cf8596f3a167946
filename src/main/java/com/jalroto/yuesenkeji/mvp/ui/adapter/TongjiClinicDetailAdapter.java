/*
 * Shows a mixed list in which String items are section titles and every other item is an
 * OrderDetail row. A multi-type delegate gives strings view type 0 and everything else type 1,
 * each type with its own layout, and convert switches on that type to bind. The list must hold
 * only these two kinds, because anything else is cast to OrderDetail.
 */
package com.jalroto.yuesenkeji.mvp.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.util.MultiTypeDelegate;
import com.jalroto.yuesenkeji.R;
import com.jalroto.yuesenkeji.mvp.model.entity.OrderDetail;

import java.util.List;

public class TongjiClinicDetailAdapter extends BaseQuickAdapter<Object, BaseViewHolder> {

    public TongjiClinicDetailAdapter(List<Object> data) {
        super(data);
        // Type is decided by runtime class, so any object that is not a String, null included,
        // becomes type 1.
        setMultiTypeDelegate(new MultiTypeDelegate<Object>() {
            @Override
            protected int getItemType(Object o) {
                if(o instanceof String){
                    return 0;
                }
                return 1;
            }
        });
        getMultiTypeDelegate()
                .registerItemType(0, R.layout.adapter_tongji_clinic_detail_pinner_title)
                .registerItemType(1, R.layout.adapter_tongji_clinic_detail_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        switch (helper.getItemViewType()){
            case 0:
                helper.setText(R.id.tvTitle, (String) item);
                break;
            case 1:
                OrderDetail detail = (OrderDetail) item;
                StringBuffer products = new StringBuffer();
                // Product names are joined with a full-width semicolon and no trailing separator,
                // so A, B and C become A；B；C. An empty product list yields empty text.
                for(int i =0; i < detail.getProducts().size(); i++){
                    products.append(detail.getProducts().get(i).getProduct_name());
                    if(i != detail.getProducts().size()-1){
                        products.append("；");
                    }
                }
                helper.setText(R.id.tvProductTitle, products.toString());
                helper.setText(R.id.tvPrice, "￥" + detail.getOrder_amount());
                helper.setText(R.id.tvOrderNo, detail.getOrder_no());
                helper.setText(R.id.tvUserName, detail.getPatient_name());
                // The numeric gender is turned into a string before OrderDetail.formatGender maps
                // it to a label.
                helper.setText(R.id.tvSex, OrderDetail.formatGender(detail.getPatient_gender()+""));
                helper.setText(R.id.tvAge, detail.getPatient_age());
                break;
        }
    }

}
