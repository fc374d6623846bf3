/*
 * Process-wide string-keyed object store backed by a HashMap under a single lock. get, put and
 * remove each hold the lock only for the map access. A null key, or a null value in put, is
 * rejected with NullPointerException before locking.
 */
package com.a.a.a.ads;

import android.support.annotation.NonNull;

import java.util.HashMap;
import java.util.Map;

public final class  MemoryCache {
    /**
     * The lock and map are per instance, and the constructor is public, so only callers of
     * getInstance share one store.
     */
    private Object lock = new Object();

    private Map<String, Object> cache;
    private static volatile MemoryCache instance;

    public MemoryCache() {
        cache = new HashMap<String, Object>();
    }

    public static MemoryCache getInstance() {
        if (instance == null) {
            synchronized (MemoryCache.class) {
                if (instance == null) {
                    instance = new MemoryCache();
                }
            }
        }
        return instance;
    }

    public Object get(@NonNull String key) {
        if (key == null) {
            throw new NullPointerException("");
        }

        Object ret = null;

        synchronized (lock) {
            // put refuses null values, so a null result means the key is absent.
            if (cache.containsKey(key)) {
                ret = cache.get(key);
            }
        }

        return ret;
    }

    public void put(@NonNull String key, @NonNull Object value) {
        if (key == null || value == null) {
            throw new NullPointerException("");
        }

        synchronized (lock) {
            cache.put(key, value);
        }
    }

    /**
     * Returns the removed value, or null when the key was absent.
     */
    public Object remove(@NonNull String key) {
        if (key == null) {
            throw new NullPointerException("");
        }

        Object ret;
        synchronized (lock) {
            ret = cache.remove(key);
        }
        return ret;
    }
}
