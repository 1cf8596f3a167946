/*
 * Dagger builds the UserActivity graph from UserModule on top of AppComponent, which supplies the
 * repository manager the model needs.
 */
package com.jalroto.yuesenkeji.di.component;

import androidx.recyclerview.widget.RecyclerView;

import com.jess.arms.di.component.AppComponent;
import com.jalroto.yuesenkeji.contract.PermissionView;
import com.jalroto.yuesenkeji.di.module.UserModule;
import com.jalroto.yuesenkeji.mvp.ui.activity.UserActivity;

import javax.inject.Singleton;

import dagger.BindsInstance;
import dagger.Component;

/**
 * Built once per UserActivity, so its single adapter and user list live as long as that screen.
 */
@Singleton
@Component(dependencies = AppComponent.class, modules = UserModule.class)
public interface UserComponent {
    void inject(UserActivity activity);

    RecyclerView.LayoutManager layoutManager();

    RecyclerView.Adapter adapter();

    @Component.Builder
    interface ComponentBuilder {
        ComponentBuilder appComponent(AppComponent appComponent);

        /**
         * The bound view is where UserModule's layout manager takes its activity from; build
         * throws unless both setters were called.
         */
        @BindsInstance
        ComponentBuilder view(PermissionView view);

        UserComponent build();
    }
}
