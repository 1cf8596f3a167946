package com.jalroto.yuesenkeji.contract;

import android.app.Activity;

import com.jess.arms.mvp.IView;
import com.tbruyelle.rxpermissions2.RxPermissions;

/**
 * Permission flow: request, denial callback, plus the RxPermissions instance and Activity used for
 * it.
 */
public interface PermissionView extends IView {
    void checkPermissions();

    void onPermissionDenied();

    RxPermissions getRxPermissions();

    Activity getActivity();
}
