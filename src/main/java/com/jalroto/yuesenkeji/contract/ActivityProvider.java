/*
 * MVP view contract that exposes its FragmentActivity through getFragmentActivity, beyond the
 * IView base.
 */
package com.jalroto.yuesenkeji.contract;

import androidx.fragment.app.FragmentActivity;

import com.jess.arms.mvp.IView;

public interface ActivityProvider extends IView {
    FragmentActivity getFragmentActivity();
}
