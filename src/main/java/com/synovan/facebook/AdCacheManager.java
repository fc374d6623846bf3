/*
 * Process-wide, lock-guarded cache of loaded ad adapters indexed by ad unit. Adapters put
 * themselves in after loading, and remove themselves on impression or destroy. getAd hands back
 * the underlying ad only while its adapter still reports valid.
 */
package com.synovan.facebook;

import java.util.HashMap;
import java.util.Map;

public class AdCacheManager {
    /**
     * volatile is needed for the double-checked locking in getInstance. Without it, another thread
     * could see a partly constructed instance.
     */
    private volatile static AdCacheManager instance;

    private AdCacheManager() {

    }

    private final Object lock = new Object();

    /**
     * Plain HashMap, so every access must hold lock.
     */
    private Map<String, BaseFacebookAdapter> adCache = new HashMap<>();

    public static AdCacheManager getInstance() {
        if (instance == null) {
            synchronized (AdCacheManager.class) {
                if (instance == null) {
                    instance = new AdCacheManager();
                }
            }
        }
        return instance;
    }

    /**
     * All three accessors go through this method, so put, get and remove use the same key form for
     * a unit id.
     */
    private String buildKey(String unitId) {
        return String.format("", unitId);
    }

    public Object getAd(String unitId) {
        synchronized (lock) {
            if (adCache.containsKey(buildKey(unitId))) {
                BaseFacebookAdapter adapter = adCache.get(buildKey(unitId));
                // An invalid adapter is not evicted here. The method just returns null, and the
                // entry stays until removeAd or a later putAd.
                if (adapter != null && adapter.isValid()) {
                    return adapter.getAd();
                }
            }
            return null;
        }
    }

    public void putAd(String unitId, BaseFacebookAdapter ad) {
        synchronized (lock) {
            adCache.put(buildKey(unitId), ad);
        }
    }

    public void removeAd(String unitId) {
        synchronized (lock) {
            if (adCache.containsKey(buildKey(unitId))) {
                adCache.remove(buildKey(unitId));
            }
        }
    }
}
