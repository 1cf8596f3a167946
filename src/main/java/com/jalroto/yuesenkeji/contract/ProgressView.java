package com.jalroto.yuesenkeji.contract;

import com.jess.arms.mvp.IView;

/**
 * Shows a text message, and is told that the order was confirmed.
 */
public interface ProgressView extends IView {
    void showText(String message);

    void onConfirmSuccess();
}
