package com.jalroto.yuesenkeji.contract;

import com.jess.arms.mvp.IView;

/**
 * Asks the view to load its data again.
 */
public interface ReloadView extends IView {
    void reloadData();
}
