/*
 * MVP view contract that receives a list of Subordinate items to display.
 */
package com.jalroto.yuesenkeji.contract;

import com.jess.arms.mvp.IView;
import com.jalroto.yuesenkeji.mvp.model.entity.Subordinate;

import java.util.List;

public interface SubordinateView extends IView {
    void showSubordinates(List<Subordinate> subordinates);
}
