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

import androidx.core.app.k;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.d_2;
import com.blankj.utilcode.util.i;
import com.igexin.sdk.PushManager;
import com.jess.arms.d.g_2;
import com.jess.arms.mvp.BaseModel;
import com.jalroto.yuesenkeji.R;
import com.jalroto.yuesenkeji.app.view.titlebar.TitleBar;
import com.jalroto.yuesenkeji.contract.EmptyView;
import com.jalroto.yuesenkeji.mvp.presenter.SettingPresenter;

import java.util.Locale;

public class SettingActivity extends com.jess.arms.base.b<SettingPresenter> implements EmptyView {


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
    public int C(Bundle savedInstanceState) {
        return R.layout.activity_setting;
    }

    @Override
    public void G() {
        this.finish();
    }

    @Override
    public void K() {

    }

    @Override
    public void T(String message) {
        g_2.a(message);
        com.jess.arms.d.a.d(message);
    }

    @Override
    public void U() {

    }

    @Override
    public void Y(Intent intent) {
        g_2.a(intent);
        com.jess.arms.d.a.f(intent);
    }


    /**
     * Sizes use powers of 1024 and three decimals in the default locale. For example, 1536 gives
     * "1.500KB" and 1048576 gives "1.000MB". A negative size returns a fixed text instead of a
     * number.
     */
    private static String formatSize(long byteSize) {
        if (byteSize < 0) {
            return "shouldn't be less than zero!";
        } else if (byteSize < 1024) {
            return String.format(Locale.getDefault(), "%.3fB", (double) byteSize);
        } else if (byteSize < 1048576) {
            return String.format(Locale.getDefault(), "%.3fKB", (double) byteSize / 1024);
        } else {
            // GB is the largest unit, so anything from 1073741824 bytes upward is shown in GB.
            return byteSize < 1073741824 ? String.format(Locale.getDefault(), "%.3fMB", (double) byteSize / 1048576) : String.format(Locale.getDefault(), "%.3fGB", (double) byteSize / 1073741824);
        }
    }

    private void refreshNoticeVisibility() {
        tvOpenNotice.setVisibility(k.b(this).a() ? View.GONE : View.VISIBLE);
    }

    private void computeCacheSize() {
        String str = "";
        long cacheSize = 0L;

        // The size is measured when the external state reads "mounted" or when external storage is
        // not removable. Otherwise the label is set to empty.
        if (Environment.getExternalStorageState().equals("mounted") || !Environment.isExternalStorageRemovable()) {
            final long cacheSize1 = i.n(getExternalCacheDir().getPath());
            final long cacheSize2 = i.n(getCacheDir().getPath());
            final long cacheSize3 = i.n(getExternalFilesDir(null).getPath());
            final long cacheSize4 = i.n(getFilesDir().getPath());
            // A directory result of zero or less counts as nothing. If the total stays 0, the
            // label stays empty rather than showing "0.000B".
            cacheSize += cacheSize1 <= 0 ? 0 : cacheSize1;
            cacheSize += cacheSize2 <= 0 ? 0 : cacheSize2;
            cacheSize += cacheSize3 <= 0 ? 0 : cacheSize3;
            cacheSize += cacheSize4 <= 0 ? 0 : cacheSize4;
            if (cacheSize > 0) str = formatSize(cacheSize);
        }
        showCacheSize(str);
    }

    public void clearCache() {
        // Deletion runs only when the state reads exactly "mounted", which is narrower than the
        // measuring condition. The label is cleared to empty either way.
        if (Environment.getExternalStorageState().equals("mounted")) {
            i.e(getExternalCacheDir().getPath());
            i.e(getCacheDir().getPath());
            i.e(getExternalFilesDir(null).getPath());
            i.e(getFilesDir().getPath());
        }
        showCacheSize("");
    }

    public void checkStoragePermission() {
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // The cache size is only measured once storage access is granted
            String[] PERMISSIONS_STORAGE = {
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
            };
            boolean isRequest = false;
            // Any listed permission that is not granted makes the method return before measuring.
            // Below API 23 the check is skipped and measuring always runs.
            for(int i = 0;i < PERMISSIONS_STORAGE.length; i++){
                int permission = androidx.core.a.b.a(this,
                        PERMISSIONS_STORAGE[i]);
                if(permission!= PackageManager.PERMISSION_GRANTED)
                    isRequest = true;
            }
            if(isRequest) {
                return;
            }
        }
        computeCacheSize();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This runs on every resume, not only once in t, so the prompt's visibility is
        // re-evaluated each time the screen comes back.
        refreshNoticeVisibility();
    }

    /**
     * tb_important is listed here but has no case, so its clicks do nothing in this switch. Its
     * on/off changes are handled by the checked-change listener set in t.
     */
    @OnClick({R.id.layCleanCache, R.id.layModifyPwd,R.id.tvOpenNotice, R.id.tb_important})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.layCleanCache:
                clearCache();
                break;
            case R.id.layModifyPwd:
                com.jess.arms.d.a.e(this, ModifyPwdActivity.class);
                break;
            case R.id.tvOpenNotice:
                d_2.g();
                break;
        }
    }

    public void showCacheSize(String cacheSize) {
        tvCache.setText(cacheSize);
    }

    @Override
    public void t(Bundle savedInstanceState) {
        setTitle("设置");
        final boolean pushTurnedOn = PushManager.getInstance().isPushTurnedOn(this);
        // The initial state is set before the listener is attached, so this setChecked does not
        // call turnOnPush or turnOffPush.
        tbImportant.setChecked(pushTurnedOn);
        tbImportant.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                PushManager.getInstance().turnOnPush(this);
            } else {
                PushManager.getInstance().turnOffPush(this);
            }
        });

        checkStoragePermission();
    }

    @Override
    public void z(com.jess.arms.a.a.a appComponent) {
        e = new SettingPresenter(new BaseModel(null), this, appComponent.a());
    }
}
