package com.jalroto.yuesenkeji.mvp.presenter;

import com.jess.arms.mvp.BasePresenter;

/**
 * The statistics tabs load their own data; this screen-level presenter holds nothing.
 */
public class StatisticsPresenter extends BasePresenter<Object,Object> {
}
