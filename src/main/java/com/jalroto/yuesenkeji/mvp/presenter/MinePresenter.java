/*
 * Refreshes the cached profile, handles an expired login and logs the user out for a host screen.
 * Profile data and tokens live in UserPrefs: fetchUserInfo fills them, and checkLoginExpired and
 * logout wipe them. Both of those then start LoginActivity and close the other activities through
 * AppManager. Other screens learn of changes through EventBus messages tagged "app/mainPage": code
 * 10005 after a profile refresh and 10013 after an expired login.
 */
package com.jalroto.yuesenkeji.mvp.presenter;

import android.app.Application;
import android.text.TextUtils;

import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.integration.AppManager;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.RxLifecycleUtils;
import com.jess.arms.mvp.BaseModel;
import com.jess.arms.mvp.BasePresenter;
import com.jalroto.yuesenkeji.app.EventMessage;
import com.jalroto.yuesenkeji.app.http.entity.BaseResponse;
import com.jalroto.yuesenkeji.app.common.UserPrefs;
import com.jalroto.yuesenkeji.contract.FragmentHostView;
import com.jalroto.yuesenkeji.mvp.model.api.ApiService;
import com.jalroto.yuesenkeji.mvp.model.entity.SalesManInfo;
import com.jalroto.yuesenkeji.mvp.ui.activity.LoginActivity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

import org.simple.eventbus.EventBus;

public class MinePresenter extends BasePresenter<BaseModel, FragmentHostView> {
    RxErrorHandler errorHandler;
    Application application;
    /**
     * Used to close the other activities once the login screen has been started.
     */
    AppManager appManager;

    /**
     * Leaves the component fields unset, while fetchUserInfo and logout read errorHandler and
     * application and checkLoginExpired reads appManager.
     */
    public MinePresenter(BaseModel model, FragmentHostView view) {
        super(model, view);
    }

    public MinePresenter(BaseModel model, FragmentHostView view, AppComponent appComponent){
        this(model,view);
        this.errorHandler = appComponent.rxErrorHandler();
        this.application = appComponent.application();
        // Taken from the AppManager singleton rather than from the component passed in.
        this.appManager = AppManager.getAppManager();
    }

    /**
     * Drops the cached profile; the token stays until checkLoginExpired clears it and opens login.
     */
    public void clearLocalUser() {
        UserPrefs.setUserInfo("");
    }

    /**
     * Does nothing when no token is stored, so a second call after the data has been cleared has
     * no effect.
     */
    public void checkLoginExpired(){
        if (!TextUtils.isEmpty(UserPrefs.getUserToken())){
            // The authorization is read before clearUserData() wipes it, so the event can carry the old
            // value.
            String authorization = UserPrefs.getAuthorization();
            UserPrefs.clearUserData();
            // Event 10013, carrying the old authorization, is posted only to subscribers tagged
            // "app/mainPage".
            EventMessage msg = new EventMessage(10013);
            msg.data = authorization;
            EventBus.getDefault().post(msg, "app/mainPage");
            // LoginActivity is started first and then excluded from killAll, so the login screen
            // stays while the other activities are closed.
            ArmsUtils.startActivity(mRootView.getActivity(), LoginActivity.class);
            appManager.killAll(LoginActivity.class);
            ToastUtils.showLong("用户登录信息失效，请重新登录！");
        }

    }

    /**
     * Refreshes the profile quietly: no loading view is shown, and a non-zero code leaves the
     * stored profile untouched without a toast.
     */
    public void fetchUserInfo(){
        ArmsUtils.obtainAppComponentFromContext(application)
                .repositoryManager().obtainRetrofitService(ApiService.class)
                .getProfile()
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {

                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(new Action() {
                    @Override
                    public void run() throws Exception {

                    }
                })
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResponse<SalesManInfo>>(errorHandler) {
                    @Override
                    public void onNext(BaseResponse<SalesManInfo> resp) {
                        if (resp.getCode().equals("0")){
                            // The salesman object is stored as Gson JSON, replacing anything
                            // clearLocalUser emptied, and then event 10005 tells "app/mainPage"
                            // subscribers to read it again.
                            UserPrefs.setUserInfo(new Gson().toJson(resp.getData()));
                            EventBus.getDefault().post(new EventMessage(10005),"app/mainPage");
                        }
                    }
                });
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Fields are nulled after the base teardown, so later calls to these methods find them
        // empty.
        this.errorHandler = null;
        this.appManager = null;
        this.application = null;
    }

    /**
     * Local data is cleared only after the server accepts the logout with code "0"; a rejected
     * logout keeps the stored session and toasts the server message.
     */
    public void logout() {
        ArmsUtils.obtainAppComponentFromContext(application)
                .repositoryManager().obtainRetrofitService(ApiService.class)
                .logout()
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        mRootView.showLoading();
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(new Action() {
                    @Override
                    public void run() throws Exception {
                        if (mRootView != null){
                            mRootView.hideLoading();
                        }
                    }
                })
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResponse>(errorHandler) {
                    @Override
                    public void onNext(BaseResponse baseResponse) {
                        if (baseResponse.getCode().equals("0")){
                            // Same clearing and navigation as checkLoginExpired, but no event is
                            // posted.
                            UserPrefs.clearUserData();
                            ArmsUtils.startActivity(mRootView.getActivity(), LoginActivity.class);
                            appManager.killAll(LoginActivity.class);
                        }else {
                            ToastUtils.showShort(baseResponse.getMsg());
                        }
                    }
                });
    }
}
