/*
 * MVP view contract that receives a PatientInfo to show. It also exposes a PatientOrderAdapter
 * together with a list of OrderDetail items.
 */
package com.jalroto.yuesenkeji.contract;

import com.jess.arms.mvp.IView;
import com.jalroto.yuesenkeji.mvp.model.entity.OrderDetail;
import com.jalroto.yuesenkeji.mvp.model.entity.PatientInfo;
import com.jalroto.yuesenkeji.mvp.ui.adapter.PatientOrderAdapter;

import java.util.List;

public interface PatientOrderView extends IView {
    PatientOrderAdapter getAdapter();

    void showPatientInfo(PatientInfo patientInfo);

    List<OrderDetail> getOrderDetails();
}
