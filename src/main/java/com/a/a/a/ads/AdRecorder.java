/*
 * Keeps loaded ad registries in the shared MemoryCache under "GameAd_" plus the unit id. putAd
 * files an AdapterRegistry under its best adapter's unit id, getAd returns the best adapter of the
 * registry filed for a unit id, and removeAd drops that entry. All three hold one per-instance
 * lock around their cache access.
 */
package com.a.a.a.ads;

import android.support.annotation.NonNull;

public class AdRecorder {


    private static volatile AdRecorder instance;
    /**
     * The lock belongs to the instance while the cache it guards is the MemoryCache singleton. The
     * constructor is public, so only callers that go through getInstance share this lock.
     */
    private final Object lock = new Object();

    public AdRecorder() {

    }

    public static AdRecorder getInstance() {
        if (instance == null) {
            synchronized (AdRecorder.class) {
                if (instance == null) {
                    instance = new AdRecorder();
                }
            }
        }
        return instance;
    }

    /**
     * For unit id "abc" the key is "GameAd_abc". getAd, putAd and removeAd all build keys here, so
     * they match one another.
     */
    private String buildKey(String unitId) {
        return String.format("GameAd_%s", unitId);
    }

    public BaseAdAdapter getAd(@NonNull String unitId) {
        synchronized (lock) {
            String key = buildKey(unitId);
            BaseAdAdapter ret = null;
            // The cast assumes the entry under this key is an AdapterRegistry, which is what putAd
            // stores under these keys.
            AdapterRegistry result = (AdapterRegistry) MemoryCache.getInstance().get(key);

            if (result != null) {
                // The best adapter is chosen at read time. When it is null the method returns
                // null, but the registry stays cached.
                ret = result.getBestAdapter();
                if (ret != null) {
                    return ret;
                }
            }

            return null;
        }
    }

    public void putAd(@NonNull AdapterRegistry result) {
        synchronized (lock) {
            // A registry whose best adapter is null is not stored. Otherwise the key comes from
            // that adapter's unit id, so lookups must use the same id.
            BaseAdAdapter adInstance = result.getBestAdapter();
            if (adInstance != null) {
                String key = buildKey(adInstance.getAdUnitId());
                MemoryCache.getInstance().put(key, result);
            }
        }
    }

    public void removeAd(@NonNull String unitId) {
        synchronized (lock) {
            String key = buildKey(unitId);
            MemoryCache.getInstance().remove(key);
        }
    }


}
