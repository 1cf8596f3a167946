/*
 * MVP view contract that exposes its host FragmentActivity through getActivity and nothing more.
 */
package com.jalroto.yuesenkeji.contract;

import androidx.fragment.app.FragmentActivity;

import com.jess.arms.mvp.IView;

public interface FragmentHostView extends IView {
    FragmentActivity getActivity();
}
