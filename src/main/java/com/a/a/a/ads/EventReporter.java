/*
 * Static helpers that forward reporting calls to the listener registered on StrategyManager. Each
 * report method checks StrategyManager.listener at call time, so events raised before a listener
 * is set, or after it is cleared, are dropped silently. report picks one of three forwarding
 * methods from a type string, and ReportRequest calls reportFour directly while it builds its
 * payload.
 */
package com.a.a.a.ads;

import android.text.TextUtils;

/**
 * <p/>
 * 功能 : 上报事件的类型
 */
public class EventReporter {

    public static final String TYPE_ONE = StringResources.decode("");

    public static final String TYPE_TWO = StringResources.decode("");

    public static final String TYPE_THREE = StringResources.decode("");

    public static final String TYPE_FOUR = StringResources.decode("");

    public static final String TYPE_FIVE = StringResources.decode("");
    public static final String TYPE_SIX = StringResources.decode("");
    public static final String TYPE_SEVEN = StringResources.decode("");
    public static final String TYPE_EIGHT = StringResources.decode("");
    public static final String TYPE_NINE = StringResources.decode("");
    public static final String TYPE_TEN = StringResources.decode("");
    public static final String TYPE_ELEVEN = StringResources.decode("");
    public static final String TYPE_TWELVE = StringResources.decode("");
    public static final String TYPE_THIRTEEN = StringResources.decode("");
    public static final String TYPE_FOURTEEN = StringResources.decode("");

    // the steps of a strategy request (RemoteConfigLoader)
    public static final String EVENT_REQUEST_START = StringResources.decode("");
    public static final String EVENT_RESPONSE = StringResources.decode("");
    public static final String EVENT_REQUEST_FAILED = StringResources.decode("");
    public static final String EVENT_CACHE_HIT = StringResources.decode("");
    public static final String EVENT_FRESH_CONFIG = StringResources.decode("");
    public static final String EVENT_EMPTY_CONFIG = StringResources.decode("");
    public static final String EVENT_ERROR_PREFIX = StringResources.decode("");

    /**
     * Calls onEventOne on the current listener; with no listener set this does nothing.
     */
    public static void reportOne(String id) {
        if (StrategyManager.listener != null) {
            StrategyManager.listener.onEventOne(id);
        }
    }

    public static void reportTwo(String id) {
        if (StrategyManager.listener != null) {
            StrategyManager.listener.onEventTwo(id);
        }
    }

    public static void reportThree(String id) {
        if (StrategyManager.listener != null) {
            StrategyManager.listener.onEventThree(id);
        }
    }

    public static void reportFour(String id) {
        if (StrategyManager.listener != null) {
            StrategyManager.listener.onEventFour(id);
        }
    }

    /**
     * A null or empty type reports nothing. Otherwise the contains test runs first, so a type that
     * passes both tests goes to reportOne, and reportThree takes every type that passes neither.
     */
    public static void report(String id, String type) {
        if (!TextUtils.isEmpty(type)) {
            if (type.contains("")) {
                EventReporter.reportOne(id);
            } else if (type.equals("")) {
                EventReporter.reportTwo(id);
            } else {
                EventReporter.reportThree(id);
            }
        }
    }
}
