package com.jalroto.yuesenkeji.app.common;

import com.flyco.tablayout.a.a;

/**
 * Holds the data the tab layout reads: a title plus selected and unselected icons. The fields are
 * public and can change after construction.
 */
public class TabEntity implements a {
    public String title;
    public int selectedIcon;
    public int unselectedIcon;

    public TabEntity(String title, int selectedIcon, int unselectedIcon) {
        this.title = title;
        this.selectedIcon = selectedIcon;
        this.unselectedIcon = unselectedIcon;
    }

    @Override
    public String b() {
        return title;
    }

    @Override
    public int a() {
        return selectedIcon;
    }

    @Override
    public int c() {
        return unselectedIcon;
    }
}
