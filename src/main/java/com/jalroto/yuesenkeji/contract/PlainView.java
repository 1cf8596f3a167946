/*
 * Marker MVP view contract with no members beyond IView.
 */
package com.jalroto.yuesenkeji.contract;

import com.jess.arms.mvp.IView;

public interface PlainView extends IView {
}
