/*
 * Declares the providers behind UserComponent; all are static, so Dagger needs no module instance.
 */
package com.jalroto.yuesenkeji.di.module;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jess.arms.integration.IRepositoryManager;
import com.jalroto.yuesenkeji.contract.PermissionView;
import com.jalroto.yuesenkeji.contract.UserModel;
import com.jalroto.yuesenkeji.mvp.model.UserModelFactory;
import com.jalroto.yuesenkeji.mvp.model.entity.User;
import com.jalroto.yuesenkeji.mvp.ui.adapter.UserAdapter;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Singleton;

import dagger.Module;
import dagger.Provides;

/**
 * The user list screen's model, its user list and the adapter and two-column layout showing it.
 */
@Module
public abstract class UserModule {

    @Provides
    static UserModel provideUserModel(IRepositoryManager repositoryManager) {
        return UserModelFactory.newInstance(repositoryManager);
    }

    @Singleton
    @Provides
    static List<User> provideUserList() {
        return new ArrayList<>();
    }

    @Singleton
    @Provides
    static RecyclerView.Adapter provideUserAdapter(List<User> users) {
        return new UserAdapter(users);
    }

    @Provides
    static RecyclerView.LayoutManager provideLayoutManager(PermissionView view) {
        return new GridLayoutManager(view.getActivity(), 2);
    }
}
