/*
 * Presenter that binds a BaseModel to a PlainView without sending any request. Both constructors
 * end in BasePresenter's, no field is held here, and onDestroy adds nothing beyond the base
 * cleanup.
 */
package com.jalroto.yuesenkeji.mvp.presenter;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.BaseModel;
import com.jess.arms.mvp.BasePresenter;
import com.jalroto.yuesenkeji.contract.PlainView;

public class InputBarCodePresenter extends BasePresenter<BaseModel, PlainView> {
    public InputBarCodePresenter(BaseModel iModel, PlainView iView) {
        super(iModel, iView);
    }

    public InputBarCodePresenter(BaseModel iModel, PlainView iView, AppComponent appComponent) {
        this(iModel, iView);
        appComponent.rxErrorHandler();
        appComponent.application();
        appComponent.imageLoader();
        AppManager.getAppManager();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
