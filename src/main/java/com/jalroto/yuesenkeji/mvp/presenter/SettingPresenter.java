/*
 * Passes the model and view to BasePresenter and keeps nothing else; the application argument is
 * accepted but not stored.
 */
package com.jalroto.yuesenkeji.mvp.presenter;

import android.app.Application;

import com.jess.arms.mvp.BaseModel;
import com.jess.arms.mvp.BasePresenter;
import com.jalroto.yuesenkeji.contract.EmptyView;

/**
 * 设置页的 Presenter：推送开关、通知权限和缓存都由页面自己处理，这里没有要请求的数据。
 */
public class SettingPresenter extends BasePresenter<BaseModel, EmptyView> {

    public SettingPresenter(BaseModel model, EmptyView rootView, Application application) {
        super(model, rootView);
    }
}
