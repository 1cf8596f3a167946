/*
 * MVP view contract that receives a SalesManInfo to show and exposes its host FragmentActivity.
 */
package com.jalroto.yuesenkeji.contract;

import androidx.fragment.app.FragmentActivity;

import com.jess.arms.mvp.IView;
import com.jalroto.yuesenkeji.mvp.model.entity.SalesManInfo;

public interface SalesManView extends IView {
    void showSalesMan(SalesManInfo smInfo);

    FragmentActivity getActivity();
}
