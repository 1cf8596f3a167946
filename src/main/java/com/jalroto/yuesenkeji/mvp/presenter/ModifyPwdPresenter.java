/*
 * Holds no model, view, state or requests; onDestroy only runs the base presenter teardown.
 */
package com.jalroto.yuesenkeji.mvp.presenter;

import com.jess.arms.mvp.BasePresenter;

public class ModifyPwdPresenter extends BasePresenter<Object, Object> {

    public ModifyPwdPresenter() {
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
