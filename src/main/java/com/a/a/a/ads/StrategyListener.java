/*
 * Listener notified through EventReporter's four report methods, each passing a string id.
 */
package com.a.a.a.ads;

/**
 * <p/>
 * 功能 : 操作监听器
 */
public interface StrategyListener {

    void onEventOne(String id);

    void onEventTwo(String id);

    void onEventThree(String id);

    void onEventFour(String id);
}
