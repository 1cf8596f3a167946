package com.jalroto.yuesenkeji.mvp.presenter;

import com.jess.arms.a.a.a;
import com.jess.arms.c.f_2;
import com.jess.arms.mvp.BaseModel;
import com.jess.arms.mvp.BasePresenter;
import com.jalroto.yuesenkeji.contract.PlainView;

/**
 * Makes no requests and keeps no fields of its own.
 */
public class InputBarCodePresenter extends BasePresenter<BaseModel, PlainView> {
    public InputBarCodePresenter(BaseModel iModel, PlainView iView) {
        super(iModel, iView);
    }

    public InputBarCodePresenter(BaseModel iModel, PlainView iView, a appComponent) {
        this(iModel, iView);
        appComponent.g();
        appComponent.a();
        appComponent.h();
        f_2.d();
    }

    @Override
    public void onDestroy() {
        // Nothing of its own to release; only the base cleanup runs.
        super.onDestroy();
    }
}
