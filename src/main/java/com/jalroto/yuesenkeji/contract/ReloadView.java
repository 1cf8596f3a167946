package com.jalroto.yuesenkeji.contract;

import com.jess.arms.mvp.IView;

/**
 * Told that the refusal went through.
 */
public interface ReloadView extends IView {
    void onRefuseSuccess();
}
