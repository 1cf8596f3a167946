/*
 * Supplies the base values of the TitleBarStyle contract that the dark and transparent styles
 * build on. It sets a white bar of height 50, a visible light-grey line of height 1 and a black
 * back icon. Text is dark grey, sized 18 for the title and 15 for each side, and the selectable
 * backgrounds are white.
 */
package com.jalroto.yuesenkeji.app.view.titlebar.theme;

import com.jalroto.yuesenkeji.R;
import com.jalroto.yuesenkeji.app.view.titlebar.TitleBarStyle;

public class DefaultTitleBarStyle implements TitleBarStyle {
    @Override
    public int getHeight() {
        return 50;
    }

    @Override
    public boolean isLineVisible() {
        return true;
    }

    @Override
    public int getLineHeight() {
        return 1;
    }

    /**
     * Colours are ARGB ints. The leading 0xff byte makes them fully opaque.
     */
    @Override
    public int getLineColor() {
        return 0xffececec;
    }

    @Override
    public int getBackgroundColor() {
        return 0xffffffff;
    }

    @Override
    public int getSelectableBackground() {
        return R.drawable.public_titlebar_selector_selectable_white;
    }

    @Override
    public int getBackIcon() {
        return R.drawable.public_titlebar_icon_back_black;
    }

    @Override
    public int getTitleColor() {
        return 0xff222222;
    }

    @Override
    public float getTitleTextSize() {
        return 18;
    }

    @Override
    public int getLeftTextColor() {
        // The left and right text share 0xff333334, a shade lighter than the title's 0xff222222.
        return 0xff333334;
    }

    @Override
    public float getLeftTextSize() {
        return 15;
    }

    @Override
    public int getRightTextColor() {
        return 0xff333334;
    }

    @Override
    public float getRightTextSize() {
        return 15;
    }

    @Override
    public int getRightSelectableBackground() {
        return R.drawable.public_titlebar_selector_selectable_white;
    }
}
