/*
 * Presenter with untyped model and view that adds nothing beyond the base cleanup.
 */
package com.jalroto.yuesenkeji.mvp.presenter;

import com.jess.arms.mvp.BasePresenter;

public class SelectGoodsPresenter extends BasePresenter<Object, Object> {

    @Override public void onDestroy() {
        super.onDestroy();
    }
}
