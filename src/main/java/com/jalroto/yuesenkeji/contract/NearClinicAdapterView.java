/*
 * MVP view contract that exposes a BaseQuickAdapter and a typed list of NearClinic items for a
 * presenter to work on.
 */
package com.jalroto.yuesenkeji.contract;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jess.arms.mvp.IView;
import com.jalroto.yuesenkeji.mvp.model.entity.NearClinic;

import java.util.List;

public interface NearClinicAdapterView extends IView {
    BaseQuickAdapter getAdapter();

    List<NearClinic> getNearClinics();
}
