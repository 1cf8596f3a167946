/*
 * MVP view contract that receives one NearClinicDetail to display.
 */
package com.jalroto.yuesenkeji.contract;

import com.jess.arms.mvp.IView;
import com.jalroto.yuesenkeji.mvp.model.entity.NearClinicDetail;

public interface NearClinicDetailView extends IView {
    void showNearClinicDetail(NearClinicDetail ncd);
}
