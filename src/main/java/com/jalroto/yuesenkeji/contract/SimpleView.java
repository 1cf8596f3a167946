/*
 * Marker MVP view contract that adds nothing to IView.
 */
package com.jalroto.yuesenkeji.contract;

import com.jess.arms.mvp.IView;

public interface SimpleView extends IView {
}
