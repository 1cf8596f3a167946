/*
 * Runs the main screen's startup work. requestPermissions asks for storage, phone state and fine
 * location permissions, and on success PermissionCallback starts an upgrade check and then a
 * one-shot location request. The upgrade check reads version data from the server and hands a
 * download dialog to AllenVersionChecker; for a forced update it registers a callback that calls
 * killMyself. The location helper is created lazily, reused across calls, caches non-zero
 * coordinates in LocationHelper's static fields and is released in onDestroy. Denied permissions
 * lead to dialogs that either open the app settings and exit, or ask again.
 */
package com.jalroto.yuesenkeji.mvp.presenter;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;

import com.allenliu.versionchecklib.callback.OnCancelListener;
import com.allenliu.versionchecklib.v2.AllenVersionChecker;
import com.allenliu.versionchecklib.v2.builder.DownloadBuilder;
import com.allenliu.versionchecklib.v2.builder.UIData;
import com.allenliu.versionchecklib.v2.callback.ForceUpdateListener;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.AppUtils;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.BaseModel;
import com.jess.arms.mvp.BasePresenter;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.PermissionUtil;
import com.jess.arms.utils.RxLifecycleUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.jalroto.yuesenkeji.app.common.VersionUtils;
import com.jalroto.yuesenkeji.app.http.entity.BaseResponse;
import com.jalroto.yuesenkeji.app.mapBD.LocationHelper;
import com.jalroto.yuesenkeji.contract.ActivityProvider;
import com.jalroto.yuesenkeji.mvp.model.api.ApiService;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Map;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

public class MainPresenter extends BasePresenter<BaseModel, ActivityProvider> {
    /**
     * Created from the view's FragmentActivity on the first requestPermissions call and reused
     * afterwards.
     */
    private RxPermissions rxPermissions;
    /**
     * Created on the first startLocation call. onDestroy releases it only if it exists.
     */
    private LocationHelper locationHelper;
    RxErrorHandler errorHandler;
    Application application;

    /**
     * Asks the server for upgrade info. A dialog is built only when compareVersion returns 1
     * against AppUtils.getAppVersionName(); any other result counts as up to date. A non-"0" code is ignored silently.
     */
    final void checkUpdate(boolean showToastIfLatest) {
        // No loading indicator: the doOnSubscribe and doFinally hooks are empty, so the check runs
        // without visible progress.
        ArmsUtils.obtainAppComponentFromContext(application)
                .repositoryManager()
                .obtainRetrofitService(ApiService.class)
                .getUpgradeInfo()
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> {
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                })
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResponse<Map<String, Object>>>(errorHandler) {
                    @Override
                    public void onNext(BaseResponse<Map<String, Object>> response) {
                        if (response.getCode().equals("0")) {
                            String versionNo = (String) response.getData().get("version_no");
                            String versionRemark = (String) response.getData().get("version_remark");
                            // is_force comes out of a Map<String, Object> that Gson filled, where
                            // JSON numbers become Double, so it is cast to double and compared
                            // with 1.
                            boolean isForce = ((double) response.getData().get("is_force")) == 1;
                            String appUrl = (String) response.getData().get("app_url");

                            if (VersionUtils.compareVersion(versionNo, AppUtils.getAppVersionName()) == 1) {
                                AllenVersionChecker checker = AllenVersionChecker.getInstance();
                                UIData uiData = UIData.create();
                                // The title is the text followed by "V" and the server's
                                // version_no.
                                uiData.setTitle("更新最新版本V" + versionNo);
                                uiData.setContent(versionRemark);
                                uiData.setDownloadUrl(appUrl);

                                // downloadOnly builds the dialog from the UIData prepared here
                                // rather than requesting version info itself. executeMission below
                                // shows it on the view's activity.
                                DownloadBuilder builder = checker.downloadOnly(uiData);

                                //监听
                                builder.setOnCancelListener(new OnCancelListener() {
                                    @Override
                                    public void onCancel() {
                                    }
                                });
                                // For a forced update, the callback registered here calls
                                // killMyself, so the app cannot be used without updating.
                                if (isForce) {
                                    builder.setForceUpdateListener(new ForceUpdateListener() {
                                        @Override
                                        public void onShouldForceUpdate() {
                                            mRootView.killMyself();
                                        }
                                    });
                                }

                                builder.executeMission(mRootView.getFragmentActivity());

                            } else {
                                // The flag is passed in from requestPermissions through
                                // PermissionCallback.
                                if (showToastIfLatest) {
                                    ToastUtils.showShort("已是最新版本！");
                                }
                            }

                        }
                    }

                });
    }

    public MainPresenter(BaseModel model, ActivityProvider rootView) {
        super(model, rootView);
    }

    /**
     * Takes errorHandler and application from the AppComponent. The return values of the last two
     * calls are not kept.
     */
    public MainPresenter(BaseModel model, ActivityProvider rootView, AppComponent appComponent) {
        this(model, rootView);
        this.errorHandler = appComponent.rxErrorHandler();
        this.application = appComponent.application();

        appComponent.imageLoader();
        AppManager.getAppManager();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.errorHandler = null;
        this.application = null;

        // locationHelper exists only if startLocation has run.
        if (null != locationHelper) {
            locationHelper.release();
        }
    }

    /**
     * 请求权限
     */
    public void requestPermissions(boolean showToastIfLatest) {
        // RxPermissions is bound to the view's FragmentActivity on first use and reused for later
        // requests.
        if (null == rxPermissions) {
            rxPermissions = new RxPermissions(mRootView.getFragmentActivity());
        }

        // The callback carries this presenter and the flag, so the upgrade check and any retry run
        // later with the same showToastIfLatest.
        PermissionUtil.requestPermission(new PermissionCallback(this, showToastIfLatest), rxPermissions, errorHandler
                , Manifest.permission.WRITE_EXTERNAL_STORAGE
                , Manifest.permission.READ_PHONE_STATE
                , Manifest.permission.ACCESS_FINE_LOCATION
        );
    }

    /**
     * 启动定位
     */
    public void startLocation() {
        if (null == locationHelper) {
            // Anonymous subclass that caches coordinates after the base handling of each result.
            locationHelper = new LocationHelper(mRootView.getFragmentActivity()) {
                @Override
                public void onLocationResult(double lng, double lat, String province,
                                             String city, String district, String address,
                                             String cityCode, String adCode) {
                    super.onLocationResult(lat, lng, province, city, district, address, cityCode, adCode);
                    // A zero latitude or longitude counts as no fix, so the previously cached
                    // values stay in place.
                    if (lat != 0 && lng != 0) {
                        // Stored as strings by concatenation, so 116.4 becomes "116.4".
                        LocationHelper.cachedLongitude = "" + lng;
                        LocationHelper.cachedLatitude = "" + lat;
                    }
                }
            };
        }

        // Each call asks for a single fix, whether the helper is new or reused.
        locationHelper.startOnce();
    }

    /**
     * A static nested class holding the presenter explicitly. Its dialogs reach the activity
     * through presenter.mRootView.
     */
    static class PermissionCallback implements PermissionUtil.RequestPermission {
        /**
         * Kept so the dialogs can reach the view through presenter.mRootView and a retry can pass
         * the same flag.
         */
        final MainPresenter presenter;
        final boolean showToastIfLatest;

        PermissionCallback(MainPresenter presenter, boolean showToastIfLatest) {
            this.presenter = presenter;
            this.showToastIfLatest = showToastIfLatest;
        }

        @Override
        public void onRequestPermissionSuccess() {
            // The upgrade check is started before the location request. Both run only after
            // permissions succeed.
            presenter.checkUpdate(showToastIfLatest);

            presenter.startLocation();
        }

        @Override
        public void onRequestPermissionFailureWithAskNeverAgain(List<String> permissions) {
            // Used when a permission was denied with never ask again. The positive button opens
            // this app's settings page and then exits the app. Cancel only dismisses the dialog,
            // which cannot be cancelled by back or outside taps.
            new AlertDialog.Builder(presenter.mRootView.getFragmentActivity())
                    .setMessage("请允许开启定位、本地存储、手机状态权限，才能正常使用app")
                    .setCancelable(false)
                    .setPositiveButton("去设置", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            AppUtils.launchAppDetailsSettings();

                            AppUtils.exitApp();
                        }
                    })
                    .setNegativeButton("取消", null)
                    .create().show();
        }

        @Override
        public void onRequestPermissionFailure(List<String> permissions) {
            // The positive button asks again through GoSettingsListener. Cancel only dismisses the
            // dialog.
            new AlertDialog.Builder(presenter.mRootView.getFragmentActivity())
                    .setMessage("请允许开启定位、本地存储、手机状态权限，才能正常使用app")
                    .setCancelable(false)
                    .setPositiveButton("去开启", new GoSettingsListener(this))
                    .setNegativeButton("取消", null)
                    .create().show();
        }
    }

    /**
     * Reaches the presenter and the flag through the callback it holds.
     */
    static class GoSettingsListener implements DialogInterface.OnClickListener {
        final PermissionCallback callback;

        GoSettingsListener(PermissionCallback callback) {
            this.callback = callback;
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            // Each retry builds a new PermissionCallback but reuses the existing rxPermissions.
            callback.presenter.requestPermissions(callback.showToastIfLatest);
        }
    }
}
