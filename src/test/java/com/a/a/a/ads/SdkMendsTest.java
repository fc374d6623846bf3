/*
 * Two plain JUnit checks. One checks that EventReporter's reportTwo and reportThree each reach
 * their own listener method with their argument. The other checks that AdConfigHolder's log and
 * stats URL getters return values from their own fields, which the test sets by reflection. The
 * listener is a static field of StrategyManager, so it is reset to null in finally.
 */
package com.a.a.a.ads;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class SdkMendsTest {

    @Test
    public void reportTwoAndThreeReachTheirOwnListenerMethods() {
        final List<String> events = new ArrayList<>();
        // Each of the four methods appends its own name, so a call that lands on the wrong method
        // shows in the list.
        StrategyManager.listener = new StrategyListener() {
            public void onEventOne(String id) { events.add("one " + id); }
            public void onEventTwo(String id) { events.add("two " + id); }
            public void onEventThree(String id) { events.add("three " + id); }
            public void onEventFour(String id) { events.add("four " + id); }
        };
        try {
            EventReporter.reportTwo("a");
            EventReporter.reportThree("b");
        } finally {
            StrategyManager.listener = null;
        }
        // Exactly two entries, in call order.
        assertEquals("[two a, three b]", events.toString());
    }

    @Test
    public void logAndStatsUrlsComeFromTheirOwnFields() throws Exception {
        // loadFromJson reads every field under one blank name, so only the fields tell them apart
        AdConfigHolder holder = AdConfigHolder.getInstance();
        set(holder, "logUrl", "log");
        set(holder, "statsUrl", "stats");
        assertEquals("log", holder.getLogUrl());
        assertEquals("stats", holder.getStatsUrl());
    }

    /**
     * getDeclaredField finds only fields declared on the runtime class itself, not inherited ones;
     * setAccessible allows writing a private field.
     */
    private static void set(Object target, String name, String value) throws Exception {
        Field field = target.getClass().getDeclaredField(name);
        field.setAccessible(true);
        field.set(target, value);
    }
}
