package com.jalroto.yuesenkeji.app.view.RCLayout.helper;

/**
 * Views that implement this get state-based stroke colors from
 * RoundCornerHelper.updateStrokeColor.
 */
public interface StrokeColorable {
    /**
     * 设置边框颜色
     *
     * @param color 边框颜色
     */
    void setStrokeColor(int color);
}
