/*
 * Dagger factory that builds a UserModel from a provider of the repository manager. The provider
 * is kept as given and read again on each get, so every call yields a new UserModel. newInstance
 * builds one straight from a manager, without going through a provider.
 */
package com.jalroto.yuesenkeji.mvp.model;

import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserModelFactory implements Factory<UserModel> {

    private final Provider<IRepositoryManager> repositoryManagerProvider;

    public UserModelFactory(Provider<IRepositoryManager> repositoryManagerProvider) {
        this.repositoryManagerProvider = repositoryManagerProvider;
    }

    public static UserModelFactory create(Provider<IRepositoryManager> repositoryManagerProvider) {
        return new UserModelFactory(repositoryManagerProvider);
    }

    public static UserModel newInstance(IRepositoryManager repositoryManager) {
        return new UserModel(repositoryManager);
    }

    @Override
    public UserModel get() {
        return newInstance(repositoryManagerProvider.get());
    }
}
