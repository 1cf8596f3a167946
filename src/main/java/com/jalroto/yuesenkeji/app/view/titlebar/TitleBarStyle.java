/*
 * Supplies TitleBar's look; int getters return either color values, passed straight to
 * setTextColor or setBackgroundColor, or resource ids, as for the selectable backgrounds and back
 * icon.
 */
package com.jalroto.yuesenkeji.app.view.titlebar;

/**
 * 标题栏样式：高度（dp）、分割线、背景、返回图标和三处文字的颜色与大小（sp）。
 */
public interface TitleBarStyle {
    int getHeight();

    boolean isLineVisible();

    int getLineHeight();

    int getLineColor();

    int getBackgroundColor();

    int getSelectableBackground();

    int getBackIcon();

    int getTitleColor();

    float getTitleTextSize();

    int getLeftTextColor();

    float getLeftTextSize();

    int getRightTextColor();

    float getRightTextSize();

    int getRightSelectableBackground();
}
