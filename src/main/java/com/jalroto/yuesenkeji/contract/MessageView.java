/*
 * MVP view contract with one callback that shows a text message.
 */
package com.jalroto.yuesenkeji.contract;

import com.jess.arms.mvp.IView;

public interface MessageView extends IView {
    void showText(String message);
}
