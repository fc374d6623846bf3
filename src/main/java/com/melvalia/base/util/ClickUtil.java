/*
 * Detects repeated clicks on the same view within 500 ms, through one shared instance. Each call
 * stores the click time under the view's id, so views with the same id share one entry.
 */
package com.melvalia.base.util;

import android.view.View;

import java.util.HashMap;
import java.util.Map;

public class ClickUtil {

    private Map<Integer, Long> clickTimes = new HashMap<>();

    /**
     * The holder class is only loaded on the first getInstance call, so the single instance is
     * created lazily without explicit locking.
     */
    private static class SingletonHolder {
        private static final ClickUtil instance = new ClickUtil();
    }

    private ClickUtil() {}

    public static ClickUtil getInstance() {
        return SingletonHolder.instance;
    }

    public boolean isFastDoubleClick(View v) {
        int id = v.getId();
        long currentTime = System.currentTimeMillis();
        if (clickTimes.containsKey(id)) {
            long lastClickTime = clickTimes.get(id);
            // Math.abs also counts a clock that moved backwards as a short interval. Example: a
            // stored 1000 and a current 1300 give 300, which is below 500, so the click is
            // blocked. The time is stored before returning, so clicks every 300 ms keep being
            // blocked.
            long delta = Math.abs(currentTime -lastClickTime );
            clickTimes.put(id , currentTime);
            if (delta < 500) {
                Logger.w("ClickUtil", "拦截快速重复点击---------" + v);
                return true;
            }
        }
        clickTimes.put(id , currentTime);
        return false;
    }
}
