/*
 * Binds each PatientInfo to a patient row. The gender value picks both the label and the avatar
 * image, and name, age and phone fill the text views. An editable flag, set from outside, decides
 * whether the select view is shown and registered for child clicks.
 */
package com.jalroto.yuesenkeji.mvp.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalroto.yuesenkeji.R;
import com.jalroto.yuesenkeji.mvp.model.entity.PatientInfo;

import java.util.List;

public class PatientListAdapter extends BaseQuickAdapter<PatientInfo, BaseViewHolder> {

    /**
     * Read only during binding, so a change made through setEditable appears only on rows bound
     * afterwards; the setter does not refresh the adapter.
     */
    boolean editable;

    public PatientListAdapter(List<PatientInfo> data) {
        super(R.layout.adapter_patient_list_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PatientInfo item) {
        String sex = "";
        // A gender of 1 takes the first label and the boy avatar; every other value falls to the
        // second label and the girl avatar.
        if(item.getPatient_gender() == 1){
            sex = "男";
            helper.setImageResource(R.id.ivHeader, R.drawable.user_boy);
        }else{
            sex = "女";
            helper.setImageResource(R.id.ivHeader, R.drawable.user_girl);
        }
        helper.setText(R.id.tvName, item.getPatient_name())
                .setText(R.id.tvSex, sex)
                .setText(R.id.tvAge, item.getPatient_age() + "岁")
                .setText(R.id.tvPhone, item.getPatient_phone());
        if(editable){
            helper.setGone(R.id.tvSelect, true);
            helper.addOnClickListener(R.id.tvSelect);
        }
    }

    public void setEditable(boolean editable) {
        this.editable = editable;
    }

}
