// Stand-in for RxCache (io.rx_cache2.internal.RxCache): an in-memory cache behind provider interfaces.
package io.rx_cache2.internal;

import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Map;

import io.reactivex.Observable;
import io.rx_cache2.DynamicKey;
import io.rx_cache2.EvictDynamicKey;
import io.rx_cache2.EvictProvider;
import io.rx_cache2.LifeCache;
import io.rx_cache2.Reply;

/**
 * Entries are kept only in this in-memory map, so they are lost along with this RxCache instance;
 * the real RxCache also writes them to its persistence directory on disk, so they outlive the
 * process.
 */
public final class RxCache {
    /** provider method -> dynamic key -> entry */
    private final Map<Method, Map<Object, Entry>> store = new HashMap<>();

    private static final class Entry {
        final Object data;
        final long expiresAt;

        Entry(Object data, long expiresAt) {
            this.data = data;
            this.expiresAt = expiresAt;
        }
    }

    /**
     * Each method of providers takes the loader Observable, optionally a DynamicKey and an EvictProvider,
     * and returns Observable<Reply<T>>: a live entry is replayed, else the loader runs and its result is stored.
     */
    @SuppressWarnings("unchecked")
    public <T> T using(Class<T> providers) {
        return (T) Proxy.newProxyInstance(providers.getClassLoader(), new Class<?>[]{providers}, (proxy, method, args) -> {
            if (method.getDeclaringClass() == Object.class) {
                return method.invoke(this, args);
            }
            Observable<Object> loader = null;
            Object key = "";
            EvictProvider evictProvider = null;
            for (Object arg : args == null ? new Object[0] : args) {
                if (arg instanceof Observable) {
                    loader = (Observable<Object>) arg;
                } else if (arg instanceof DynamicKey) {
                    key = ((DynamicKey) arg).getDynamicKey();
                } else if (arg instanceof EvictProvider) {
                    evictProvider = (EvictProvider) arg;
                }
            }
            if (loader == null) {
                throw new IllegalArgumentException(method.getName() + " has no loader Observable");
            }
            LifeCache lifeCache = method.getAnnotation(LifeCache.class);
            long lifeMillis = lifeCache == null ? 0 : lifeCache.timeUnit().toMillis(lifeCache.duration());
            return read(method, key, evictProvider, lifeMillis, loader);
        });
    }

    private Observable<Reply<Object>> read(Method method, Object key, EvictProvider evictProvider, long lifeMillis,
                                           Observable<Object> loader) {
        return Observable.defer(() -> {
            synchronized (store) {
                Map<Object, Entry> entries = store.get(method);
                if (entries == null) {
                    entries = new HashMap<>();
                    store.put(method, entries);
                }
                if (evictProvider != null && evictProvider.evict()) {
                    if (evictProvider instanceof EvictDynamicKey) {
                        entries.remove(key);
                    } else {
                        entries.clear();
                    }
                }
                Entry entry = entries.get(key);
                if (entry != null && (entry.expiresAt == 0 || entry.expiresAt > System.currentTimeMillis())) {
                    return Observable.just(new Reply<>(entry.data));
                }
            }
            return loader.map(data -> {
                synchronized (store) {
                    long expiresAt = lifeMillis == 0 ? 0 : System.currentTimeMillis() + lifeMillis;
                    store.get(method).put(key, new Entry(data, expiresAt));
                }
                return new Reply<>(data);
            });
        });
    }
}
