/*
 * RxCache provider for user pages. Entries live two minutes and are keyed by the DynamicKey; when
 * the EvictProvider says so, the entry is dropped and refilled from oUsers. The Reply wraps the
 * list.
 */
package com.jalroto.yuesenkeji.mvp.model.cache;

import com.jalroto.yuesenkeji.mvp.model.entity.User;

import io.reactivex.Observable;
import io.rx_cache2.DynamicKey;
import io.rx_cache2.EvictProvider;
import io.rx_cache2.LifeCache;
import io.rx_cache2.Reply;

import java.util.List;
import java.util.concurrent.TimeUnit;

public interface UserCache {

    @LifeCache(duration = 2, timeUnit = TimeUnit.MINUTES)
    Observable<Reply<List<User>>> loadUsers(Observable<List<User>> oUsers, DynamicKey idLastUserQueriedSince, EvictProvider evictProvider);
}
