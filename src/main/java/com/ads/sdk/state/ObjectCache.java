/*
 * Process-wide key-to-object store reached through a lazily created singleton. Every read and
 * write of the map happens inside a block synchronized on one lock object, so callers on different
 * threads see consistent contents.
 */
package com.ads.sdk.state;

import android.support.annotation.NonNull;

import java.util.HashMap;
import java.util.Map;

public class ObjectCache {
    private static volatile ObjectCache instance;

    private Object lock = new Object();
    private Map<String,Object> objects = new HashMap<>();

    /**
     * Double-checked creation: the volatile field and the second null check inside the class lock
     * ensure only one instance is created even if threads race here.
     */
    public static ObjectCache getInstance() {
        if (instance == null) {
            synchronized (ObjectCache.class) {
                if (instance == null) {
                    instance = new ObjectCache();
                }
            }
        }
        return instance;
    }

    /**
     * Returns null for a key that is absent; put refuses null objects, so null here means absent.
     */
    public Object get(@NonNull String key) {
        synchronized (lock) {
            if (objects.containsKey(key)) {
                return objects.get(key);
            }
        }
        return null;
    }

    public void put(@NonNull String key,@NonNull Object object) {
        synchronized (lock) {
            objects.put(key, object);
        }
    }

    /**
     * Only checks for the key, whatever kind of object is stored under it.
     */
    public boolean hasAd(@NonNull String key) {
        synchronized (lock) {
            return objects.containsKey(key);
        }
    }

    public Object remove(@NonNull String key) {
        synchronized (lock) {
            return objects.remove(key);
        }
    }
}
