/*
 * MVP view contract that shows a tip dialog with a message and exposes its host FragmentActivity.
 */
package com.jalroto.yuesenkeji.contract;

import androidx.fragment.app.FragmentActivity;

import com.jess.arms.mvp.IView;

public interface ToastView extends IView {
    void showTipDialog(String message);

    FragmentActivity getActivity();
}
