/*
 * A dark variant of the default style that overrides only colours and drawables. It sets a black
 * background, a white line, a white back icon and translucent white text, with alpha 0xee for the
 * title and 0xcc for the sides. Height, line visibility, line height and text sizes are inherited
 * from DefaultTitleBarStyle.
 */
package com.jalroto.yuesenkeji.app.view.titlebar.theme;

import com.jalroto.yuesenkeji.R;

public class DarkTitleBarStyle extends DefaultTitleBarStyle {
    @Override
    public int getLineColor() {
        return 0xffffffff;
    }

    @Override
    public int getBackgroundColor() {
        return 0xff000000;
    }

    @Override
    public int getSelectableBackground() {
        return R.drawable.public_titlebar_selector_selectable_black;
    }

    @Override
    public int getBackIcon() {
        return R.drawable.public_titlebar_icon_back_white;
    }

    @Override
    public int getTitleColor() {
        return 0xeeffffff;
    }

    @Override
    public int getLeftTextColor() {
        return 0xccffffff;
    }

    @Override
    public int getRightTextColor() {
        return 0xccffffff;
    }

    @Override
    public int getRightSelectableBackground() {
        return R.drawable.public_titlebar_selector_selectable_black;
    }
}
