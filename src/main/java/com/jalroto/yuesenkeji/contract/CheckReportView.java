/*
 * MVP view contract that hands a presenter its CheckReprotAdatper together with a list of
 * OrderDetail items.
 */
package com.jalroto.yuesenkeji.contract;

import com.jess.arms.mvp.IView;
import com.jalroto.yuesenkeji.mvp.model.entity.OrderDetail;
import com.jalroto.yuesenkeji.mvp.ui.adapter.CheckReprotAdatper;

import java.util.List;

public interface CheckReportView extends IView {
    CheckReprotAdatper getAdapter();

    List<OrderDetail> getOrderDetails();
}
