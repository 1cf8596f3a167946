/*
 * MVP view contract that receives a list of PendingOrder items to display.
 */
package com.jalroto.yuesenkeji.contract;

import com.jess.arms.mvp.IView;
import com.jalroto.yuesenkeji.mvp.model.entity.PendingOrder;

import java.util.List;

public interface PendingOrderView extends IView {
    void showPendingOrders(List<PendingOrder> pendingOrders);
}
