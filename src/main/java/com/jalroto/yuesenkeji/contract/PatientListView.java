/*
 * MVP view contract that exposes its PatientListAdapter along with a typed list of PatientInfo
 * items.
 */
package com.jalroto.yuesenkeji.contract;

import com.jess.arms.mvp.IView;
import com.jalroto.yuesenkeji.mvp.model.entity.PatientInfo;
import com.jalroto.yuesenkeji.mvp.ui.adapter.PatientListAdapter;

import java.util.List;

public interface PatientListView extends IView {
    PatientListAdapter getAdapter();

    List<PatientInfo> getPatients();
}
