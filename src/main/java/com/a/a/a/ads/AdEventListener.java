/*
 * Declares what an ad event component offers: loading a strategy through a ConfigCallback or a
 * StrategyListener, state queries, user and parameter settings, and event, error and report
 * tracking.
 */
package com.a.a.a.ads;

import app.ads.ConfigCallback;
import app.ads.StrategyListener;

public interface AdEventListener {
    /**
     * The tags are varargs, so a call may pass none and receive an empty array.
     */
    void loadStrategy(ConfigCallback initCallback, int... tag);

    void loadStrategy(StrategyListener initCallback, boolean forLoad, int... tag);

    boolean isReady();

    boolean isLoaded();

    void refresh();

    boolean isEnabled();

    boolean isSupported();

    long getTimestamp();

    void setUserId(String userId);

    void setParam(String paramName, int paramValue);

    void setVolume(float volume);

    void trackEvent(String category, String value, String tag);

    void trackEventDetail(String category, String value, String tag, String adType, String pf, String subPf, String paramType);

    void trackError(String category, String value, String tag);

    void reportEvent(int eventCode, String level, String target, int adType, int width, int height, int state);
}
