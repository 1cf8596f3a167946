package com.jalroto.yuesenkeji.mvp.presenter;

import android.app.Application;

import com.jess.arms.a.a.a;
import com.jess.arms.c.f_2;
import com.jess.arms.d.h;
import com.jess.arms.mvp.BaseModel;
import com.jess.arms.mvp.BasePresenter;
import com.jalroto.yuesenkeji.app.http.entity.BaseResponse;
import com.jalroto.yuesenkeji.contract.ProgressView;
import com.jalroto.yuesenkeji.mvp.model.api.ApiService;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

/**
 * Presenter that sends the info form through saveInfo.
 */
public class InputInfoPresenter extends BasePresenter<BaseModel, ProgressView> {
    RxErrorHandler errorHandler;
    Application application;

    public InputInfoPresenter(BaseModel model, ProgressView rootView) {
        super(model, rootView);
    }

    /**
     * Only errorHandler and application are kept. The other two calls' results are discarded.
     */
    public InputInfoPresenter(BaseModel model, ProgressView rootView, a appComponent) {
        this(model, rootView);
        errorHandler = appComponent.g();
        application = appComponent.a();
        appComponent.h();
        f_2.d();
    }


    /**
     * Sends the map in one request. Code "0" calls onSubmitSuccess, and any other code passes the
     * server message on. The upper subscribeOn(io) runs the request, and doOnSubscribe runs on the
     * main thread.
     */
    public void submitInfo(Map<String, Object> jsonParams) {
        com.jess.arms.d.a.c(application).e()
                .a(ApiService.class)
                .saveInfo(jsonParams)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> d.U())
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                    if (d != null) {
                        d.K();
                    }
                })
                .compose(h.b(d))
                .subscribe(new ErrorHandleSubscriber<BaseResponse>(errorHandler) {
                    @Override
                    public void onNext(BaseResponse baseResponse) {
                        if (baseResponse.getCode().equals("0")) {
                            d.onSubmitSuccess();
                        } else {
                            d.M(baseResponse.getMsg());
                        }
                    }
                });
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        this.errorHandler = null;
        this.application = null;
    }
}
