/*
 * MVP view contract that exposes a BaseQuickAdapter along with a typed list of PendingClinic
 * items.
 */
package com.jalroto.yuesenkeji.contract;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jess.arms.mvp.IView;
import com.jalroto.yuesenkeji.mvp.model.entity.PendingClinic;

import java.util.List;

public interface PendingClinicView extends IView {
    BaseQuickAdapter getAdapter();

    List<PendingClinic> getPendingClinics();
}
