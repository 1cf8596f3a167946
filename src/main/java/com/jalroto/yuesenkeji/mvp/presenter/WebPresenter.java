package com.jalroto.yuesenkeji.mvp.presenter;

import com.jess.arms.mvp.BasePresenter;

/**
 * 网页页面的 Presenter：页面由 AgentWeb 自己加载，这里没有要请求的数据。
 */
public class WebPresenter extends BasePresenter<Object, Object> {
}
