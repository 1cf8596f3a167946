/*
 * MVP view contract that receives one StatisticsInfo to display.
 */
package com.jalroto.yuesenkeji.contract;

import com.jess.arms.mvp.IView;
import com.jalroto.yuesenkeji.mvp.model.entity.StatisticsInfo;

public interface StatisticsDisplayView extends IView {
    void showStatistics(StatisticsInfo statisticsInfo);
}
