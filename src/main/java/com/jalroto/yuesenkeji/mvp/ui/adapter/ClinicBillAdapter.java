/*
 * Shows clinic bill rows inflated from adapter_clinic_bill_item; the string items only decide the
 * row count, because convert binds nothing.
 */
package com.jalroto.yuesenkeji.mvp.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalroto.yuesenkeji.R;

import java.util.List;

public class ClinicBillAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public ClinicBillAdapter(List<String> data) {
        super(R.layout.adapter_clinic_bill_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        //该列表项无需绑定数据
    }
}
