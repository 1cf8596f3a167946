/*
 * Extends the dark style but makes the bar background and line colour fully transparent and hides
 * the line. It uses transparent selectable backgrounds and opaque white text for the title and
 * both sides. The white back icon and all sizes are inherited.
 */
package com.jalroto.yuesenkeji.app.view.titlebar.theme;

import android.graphics.Color;

import com.jalroto.yuesenkeji.R;

public class TransparentTitleBarStyle extends DarkTitleBarStyle {
    @Override
    public int getLineColor() {
        return Color.TRANSPARENT;
    }

    @Override
    public boolean isLineVisible() {
        // Hides the line; its colour is also set to transparent.
        return false;
    }

    @Override
    public int getBackgroundColor() {
        return Color.TRANSPARENT;
    }

    @Override
    public int getSelectableBackground() {
        return R.drawable.public_titlebar_selector_selectable_transparent;
    }

    @Override
    public int getTitleColor() {
        return 0xffffffff;
    }

    @Override
    public int getLeftTextColor() {
        return 0xffffffff;
    }

    @Override
    public int getRightTextColor() {
        return 0xffffffff;
    }

    @Override
    public int getRightSelectableBackground() {
        return R.drawable.public_titlebar_selector_selectable_transparent;
    }
}
