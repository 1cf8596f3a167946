/*
 * MVP view contract for a screen that is given a list of NearClinic items and an IndexSummary to
 * show.
 */
package com.jalroto.yuesenkeji.contract;

import com.jess.arms.mvp.IView;
import com.jalroto.yuesenkeji.mvp.model.entity.IndexSummary;
import com.jalroto.yuesenkeji.mvp.model.entity.NearClinic;

import java.util.List;

public interface IndexView extends IView {
    void showNearClinics(List<NearClinic> nearClinics);

    void showIndexSummary(IndexSummary s);
}
