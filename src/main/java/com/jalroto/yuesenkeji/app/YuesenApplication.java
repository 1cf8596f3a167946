package com.jalroto.yuesenkeji.app;

import android.app.Application;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.Utils;
import com.jalroto.yuesenkeji.app.common.AlbumImageLoader;
import com.jess.arms.base.App;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.component.DaggerAppComponent;
import com.jess.arms.di.module.GlobalConfigModule;
import com.jess.arms.integration.AppManager;
import com.jess.arms.utils.Preconditions;
import com.yanzhenjie.album.Album;
import com.yanzhenjie.album.AlbumConfig;

import timber.log.Timber;

/**
 * The app's Application (named in the manifest). It sets up the libraries the screens use and builds
 * the AppComponent from GlobalConfiguration; every screen obtains it through
 * ArmsUtils.obtainAppComponentFromContext.
 */
public class YuesenApplication extends Application implements App {
    private AppComponent mAppComponent;

    @Override
    public void onCreate() {
        super.onCreate();
        Utils.init(this);
        // Trees are static, so a second Application in the same process (tests) plants none.
        if (Timber.treeCount() == 0) {
            Timber.plant(new Timber.DebugTree());
        }
        Album.initialize(AlbumConfig.newBuilder(this)
                .setAlbumLoader(new AlbumImageLoader())
                .build());
        GlobalConfigModule.Builder builder = GlobalConfigModule.builder();
        new GlobalConfiguration().applyOptions(this, builder);
        mAppComponent = DaggerAppComponent.builder()
                .application(this)
                .globalConfigModule(builder.build())
                .build();
        AppManager.getAppManager().init(this);
    }

    @NonNull
    @Override
    public AppComponent getAppComponent() {
        return Preconditions.checkNotNull(mAppComponent);
    }
}
