/*
 * Runs the settings screen. initData reads the push state into the toggle and then attaches the
 * listener that turns push on or off. It then measures storage use only if write access is
 * granted. The measured total is the summed size of the app's four cache and files directories,
 * shown in tvCache as text, and tapping the clean row deletes their contents. onResume shows or
 * hides the open-notifications prompt on every return, and a tap on that prompt opens the app's
 * system details page.
 */
package com.jalroto.yuesenkeji.mvp.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.constant.MemoryConstants;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.FileUtils;
import com.igexin.sdk.PushManager;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.Preconditions;
import com.jess.arms.mvp.BaseModel;
import com.jalroto.yuesenkeji.R;
import com.jalroto.yuesenkeji.app.view.titlebar.TitleBar;
import com.jalroto.yuesenkeji.contract.EmptyView;
import com.jalroto.yuesenkeji.mvp.presenter.SettingPresenter;

import java.util.Locale;

/**
 * The presenter is created by hand in setupActivityComponent rather than injected.
 */
public class SettingActivity extends BaseActivity<SettingPresenter> implements EmptyView {


    @BindView(R.id.public_toolbar)
    TitleBar publicToolbar;
    @BindView(R.id.tb_important)
    ToggleButton tbImportant;
    @BindView(R.id.layBroadcast)
    LinearLayout layBroadcast;
    @BindView(R.id.layModifyPwd)
    LinearLayout layModifyPwd;
    @BindView(R.id.tvCache)
    TextView tvCache;
    @BindView(R.id.tvOpenNotice)
    TextView tvOpenNotice;
    @BindView(R.id.layCleanCache)
    LinearLayout layCleanCache;

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_setting;
    }

    @Override
    public void killMyself() {
        this.finish();
    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showMessage(String message) {
        Preconditions.checkNotNull(message);
        ArmsUtils.snackbarText(message);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void launchActivity(Intent intent) {
        Preconditions.checkNotNull(intent);
        ArmsUtils.startActivity(intent);
    }


    /**
     * Picks the largest unit the size still fits under and prints three decimals in the default
     * locale. For example, 1536 bytes is below MB, so 1536 / 1024 = 1.5 gives "1.500KB" (or
     * "1,500KB" where the locale uses a decimal comma). A negative size returns a fixed message
     * string instead of a number.
     */
    private static String formatSize(long byteSize) {
        if (byteSize < 0) {
            return "shouldn't be less than zero!";
        } else if (byteSize < MemoryConstants.KB) {
            return String.format(Locale.getDefault(), "%.3fB", (double) byteSize);
        } else if (byteSize < MemoryConstants.MB) {
            return String.format(Locale.getDefault(), "%.3fKB", (double) byteSize / MemoryConstants.KB);
        } else {
            return byteSize < MemoryConstants.GB ? String.format(Locale.getDefault(), "%.3fMB", (double) byteSize / MemoryConstants.MB) : String.format(Locale.getDefault(), "%.3fGB", (double) byteSize / MemoryConstants.GB);
        }
    }

    private void refreshNoticeVisibility() {
        // The prompt is hidden when notifications are enabled and shown when they are not.
        tvOpenNotice.setVisibility(NotificationManagerCompat.from(this).areNotificationsEnabled() ? View.GONE : View.VISIBLE);
    }

    private void computeCacheSize() {
        // Stays empty when nothing is measured or the total is zero, so the label is blank rather
        // than "0.000B".
        String sizeText = "";
        long cacheSize = 0L;

        // Measures when external media is mounted, or when the primary external storage is not
        // removable even if it is not reported as mounted.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED) || !Environment.isExternalStorageRemovable()) {
            final long externalCacheSize = FileUtils.getLength(getExternalCacheDir().getPath());
            final long internalCacheSize = FileUtils.getLength(getCacheDir().getPath());
            final long externalFilesSize = FileUtils.getLength(getExternalFilesDir(null).getPath());
            final long internalFilesSize = FileUtils.getLength(getFilesDir().getPath());
            // Each non-positive length counts as zero, so no single directory can lower the total.
            cacheSize += externalCacheSize <= 0 ? 0 : externalCacheSize;
            cacheSize += internalCacheSize <= 0 ? 0 : internalCacheSize;
            cacheSize += externalFilesSize <= 0 ? 0 : externalFilesSize;
            cacheSize += internalFilesSize <= 0 ? 0 : internalFilesSize;
            // For example, a 1048576-byte external cache plus 524288 bytes of files gives 1572864,
            // which formats as "1.500MB".
            if (cacheSize > 0) sizeText = formatSize(cacheSize);
        }
        showCacheSize(sizeText);
    }

    /**
     * Deletes the contents of the same four directories, but only when external media is mounted,
     * a narrower condition than computeCacheSize uses. The label is then blanked without measuring
     * again.
     */
    public void clearCache() {
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            FileUtils.deleteAllInDir(getExternalCacheDir().getPath());
            FileUtils.deleteAllInDir(getCacheDir().getPath());
            FileUtils.deleteAllInDir(getExternalFilesDir(null).getPath());
            FileUtils.deleteAllInDir(getFilesDir().getPath());
        }
        showCacheSize("");
    }

    /**
     * Only checks the permission and does not request it. When it is missing, the cache label
     * keeps whatever text it already had.
     */
    public void checkStoragePermission() {
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // The cache size is only measured once storage access is granted
            String[] PERMISSIONS_STORAGE = {
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
            };
            boolean isRequest = false;
            // Any single denied entry is enough to skip measuring; the array currently holds one
            // permission.
            for(int i = 0;i < PERMISSIONS_STORAGE.length; i++){
                int permission = ContextCompat.checkSelfPermission(this,
                        PERMISSIONS_STORAGE[i]);
                if(permission!= PackageManager.PERMISSION_GRANTED)
                    isRequest = true;
            }
            if(isRequest) {
                return;
            }
        }
        // Below API 23 permissions are granted at install, so measuring goes ahead without a
        // check.
        computeCacheSize();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This runs on every resume, not only once in initData, so the prompt's visibility is
        // re-evaluated each time the screen comes back.
        refreshNoticeVisibility();
    }

    /**
     * tb_important is listed here but has no case, so its clicks do nothing in this switch. Its
     * on/off changes are handled by the checked-change listener set in initData.
     */
    @OnClick({R.id.layCleanCache, R.id.layModifyPwd,R.id.tvOpenNotice, R.id.tb_important})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.layCleanCache:
                clearCache();
                break;
            case R.id.layModifyPwd:
                // The password change happens on its own screen; nothing on this screen changes.
                ArmsUtils.startActivity(this, ModifyPwdActivity.class);
                break;
            case R.id.tvOpenNotice:
                // After the user comes back from system settings, onResume updates the prompt.
                AppUtils.launchAppDetailsSettings();
                break;
        }
    }

    /**
     * Callers pass an empty string to clear the displayed size.
     */
    public void showCacheSize(String cacheSize) {
        tvCache.setText(cacheSize);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setTitle("设置");
        final boolean pushTurnedOn = PushManager.getInstance().isPushTurnedOn(this);
        // The state is set before the listener is attached, so this initial setChecked does not
        // call turnOnPush or turnOffPush.
        tbImportant.setChecked(pushTurnedOn);
        tbImportant.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                PushManager.getInstance().turnOnPush(this);
            } else {
                PushManager.getInstance().turnOffPush(this);
            }
        });

        // Runs last, after the toggle is ready, and leads to computeCacheSize only when access is
        // granted.
        checkStoragePermission();
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        // The model is a BaseModel given null, and the presenter receives the application from the
        // AppComponent.
        mPresenter = new SettingPresenter(new BaseModel(null), this, appComponent.application());
    }
}
