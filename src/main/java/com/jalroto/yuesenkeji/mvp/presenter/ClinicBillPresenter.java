/*
 * Empty presenter typed on Object; destruction simply defers to BasePresenter.
 */
package com.jalroto.yuesenkeji.mvp.presenter;

import com.jess.arms.mvp.BasePresenter;

public class ClinicBillPresenter extends BasePresenter<Object,Object> {

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
