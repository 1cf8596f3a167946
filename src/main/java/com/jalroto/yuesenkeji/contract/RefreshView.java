package com.jalroto.yuesenkeji.contract;

import com.jess.arms.mvp.IView;

/**
 * Asks the view to refresh what it shows.
 */
public interface RefreshView extends IView {
    void refresh();

    void showBalance(String balance);
}
