/*
 * Shows the doctors of a clinic, one row per Doctor, with the doctor's name in tvDoctorName2 and
 * remark in tvDoctorDesc.
 */
package com.jalroto.yuesenkeji.mvp.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalroto.yuesenkeji.R;
import com.jalroto.yuesenkeji.mvp.model.entity.Doctor;

import java.util.List;

public class NearClinicDoctorAdapter extends BaseQuickAdapter<Doctor, BaseViewHolder> {
    public NearClinicDoctorAdapter(List<Doctor> data) {
        super(R.layout.adapter_near_clinic_doctor_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Doctor item) {
        //对position，item对象数据进行操作
        helper.setText(R.id.tvDoctorName2, item.getDoctor_name());
        helper.setText(R.id.tvDoctorDesc, item.getDoctor_remark());
    }
}
