/*
 * MVP view contract that receives one StatisticsClinicDetail to display.
 */
package com.jalroto.yuesenkeji.contract;

import com.jess.arms.mvp.IView;
import com.jalroto.yuesenkeji.mvp.model.entity.StatisticsClinicDetail;

public interface ClinicStatisticsView extends IView {
    void showClinicStatistics(StatisticsClinicDetail scd);
}
