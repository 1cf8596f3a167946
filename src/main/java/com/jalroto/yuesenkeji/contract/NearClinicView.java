/*
 * MVP view contract that receives both a list of NearClinic items and a single NearClinicDetail,
 * each through its own show method.
 */
package com.jalroto.yuesenkeji.contract;

import com.jess.arms.mvp.IView;
import com.jalroto.yuesenkeji.mvp.model.entity.NearClinic;
import com.jalroto.yuesenkeji.mvp.model.entity.NearClinicDetail;

import java.util.List;

public interface NearClinicView extends IView {
    void showNearClinics(List<NearClinic> nearClinics);

    void showNearClinicDetail(NearClinicDetail ncd);
}
