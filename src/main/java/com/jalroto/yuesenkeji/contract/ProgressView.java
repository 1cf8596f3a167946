package com.jalroto.yuesenkeji.contract;

import com.jess.arms.mvp.IView;

/**
 * Shows a text message and can dismiss the progress indicator.
 */
public interface ProgressView extends IView {
    void showText(String message);

    void hideProgress();
}
