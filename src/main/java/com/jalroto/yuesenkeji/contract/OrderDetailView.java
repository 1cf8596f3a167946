/*
 * MVP view contract that receives one OrderDetail to display.
 */
package com.jalroto.yuesenkeji.contract;

import com.jess.arms.mvp.IView;
import com.jalroto.yuesenkeji.mvp.model.entity.OrderDetail;

public interface OrderDetailView extends IView {
    void showOrderDetail(OrderDetail orderDetail);
}
