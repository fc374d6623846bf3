/*
 * Stores an integer state per placement id in a singleton whose instance is created by the holder
 * class on the first getInstance call. Unknown and empty ids read as 0, so a stored 0 can't be
 * told apart from no entry.
 */
package com.ads.sdk.state;

import android.text.TextUtils;

import java.util.HashMap;

public class PlacementStateStore {
    private PlacementStateStore() {}

    private static class SingletonHolder{
        private static PlacementStateStore instance = new PlacementStateStore();
    }

    public static PlacementStateStore getInstance() {
        return SingletonHolder.instance;
    }

    private HashMap<String, Integer> states = new HashMap<>();

    // 获取广告位状态
    public int getState(String placementId) {
        if (TextUtils.isEmpty(placementId)) {
            return 0;
        }
        if (states.containsKey(placementId)) {
            return states.get(placementId);
        }
        return 0;
    }

    // 设置广告位状态
    public void saveState(String placementId, int state) {
        // Null or empty ids are dropped without error, matching getState, which answers 0 for
        // them.
        if (!TextUtils.isEmpty(placementId)) {
            states.put(placementId, state);
        }
    }
}
