/*
 * Shows per-clinic performance statistics, one row per ClinicPerformanceBean, with clinic name,
 * clinic number, amount and user name.
 */
package com.jalroto.yuesenkeji.mvp.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalroto.yuesenkeji.R;
import com.jalroto.yuesenkeji.mvp.model.entity.StatisticsInfo;

import java.util.List;

public class ClinicRibaoAdapter extends BaseQuickAdapter<StatisticsInfo.ClinicPerformanceBean, BaseViewHolder> {
    public ClinicRibaoAdapter(List<StatisticsInfo.ClinicPerformanceBean> data) {
        super(R.layout.adapter_clinic_ribao_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, StatisticsInfo.ClinicPerformanceBean item) {
        //对position，item对象数据进行操作
        helper.setText(R.id.tvDoctorName, item.getClinic_name());
        helper.setText(R.id.tvClinicNo, item.getClinic_no());
        // The amount gets a ￥ prefix, so 300 shows as "￥300".
        helper.setText(R.id.tvTongjiAmount, "￥" + item.getAmount());
        helper.setText(R.id.tvName, item.getUser_name());
    }
}
