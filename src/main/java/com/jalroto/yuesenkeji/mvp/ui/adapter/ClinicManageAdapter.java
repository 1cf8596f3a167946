/*
 * Shows a list of managed clinics, giving each row the clinic's name, number and audit state, plus
 * a clickable location icon.
 */
package com.jalroto.yuesenkeji.mvp.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalroto.yuesenkeji.R;
import com.jalroto.yuesenkeji.mvp.model.entity.NearClinic;

import java.util.List;

public class ClinicManageAdapter extends BaseQuickAdapter<NearClinic, BaseViewHolder> {
    public ClinicManageAdapter(List<NearClinic> data) {
        super(R.layout.adapter_clinic_manage_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, NearClinic item) {
        //对position，item对象数据进行操作
        helper.setText(R.id.tvClinicName, item.getClinic_name());
        helper.setText(R.id.tvClinicNo, item.getClinic_no());
        // The raw audit status becomes display text through NearClinic.formatState.
        helper.setText(R.id.tvState, NearClinic.formatState(item.getAudit_status()));
        // A tap on ivLocation goes to the adapter's child click listener, not the row click, so
        // the screen can tell it apart from opening the clinic.
        helper.addOnClickListener(R.id.ivLocation);

    }
}
