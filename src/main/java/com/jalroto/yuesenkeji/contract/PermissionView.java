package com.jalroto.yuesenkeji.contract;

import android.app.Activity;

import com.jess.arms.mvp.IView;
import com.tbruyelle.rxpermissions2.RxPermissions;

/**
 * Marks the start and end of a load-more, and hands out the RxPermissions instance and the
 * Activity.
 */
public interface PermissionView extends IView {
    void startLoadMore();

    void endLoadMore();

    RxPermissions getRxPermissions();

    Activity getActivity();
}
