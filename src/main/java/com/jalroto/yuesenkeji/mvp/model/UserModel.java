package com.jalroto.yuesenkeji.mvp.model;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.OnLifecycleEvent;

import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.jalroto.yuesenkeji.mvp.model.cache.UserCache;
import com.jalroto.yuesenkeji.mvp.model.api.UserListService;
import com.jalroto.yuesenkeji.mvp.model.entity.User;

import io.reactivex.Observable;
import io.rx_cache2.DynamicKey;
import io.rx_cache2.EvictDynamicKey;

import java.util.List;

import timber.log.Timber;

/**
 * Fetches GitHub users a page at a time and caches each page locally through RxCache.
 */
public class UserModel extends BaseModel implements com.jalroto.yuesenkeji.contract.UserModel {

    public UserModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    /**
     * The page starts after the user id "since" and holds 10 users. The cache entry is keyed by
     * that same offset, so since=0 and since=46 are separate entries. With update true the
     * stored entry is evicted and the network result replaces it. Otherwise a cached page younger
     * than two minutes is returned without a request.
     */
    @Override
    public Observable<List<User>> fetchUsers(int since, boolean update) {
        // cached per page offset; update evicts the cached entry
        return Observable.just(mRepositoryManager.obtainRetrofitService(UserListService.class).listUsers(since, 10))
                .flatMap(users -> mRepositoryManager.obtainCacheService(UserCache.class)
                        .loadUsers(users, new DynamicKey(since), new EvictDynamicKey(update))
                        .map(listReply -> listReply.getData()));
    }

    /**
     * Called on ON_PAUSE only when registered as a lifecycle observer. It only logs.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    void onPause() {
        Timber.d("Release Resource");
    }

}
