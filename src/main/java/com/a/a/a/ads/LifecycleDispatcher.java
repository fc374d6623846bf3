/*
 * Keeps two independent sets of category names behind one instance lock. onBackground leaves a
 * category's ignored mark, which only onSessionEnd clears. Adding a category twice has no further
 * effect, and a null category is stored like any other.
 */
package com.a.a.a.ads;

import java.util.HashSet;
import java.util.Set;

/**
 * The foreground and ignored state of each category, as Hpack2 drives it (types 1, 2, 3 and 8).
 * A session end forgets the category.
 */
public class LifecycleDispatcher {
    private static final LifecycleDispatcher instance = new LifecycleDispatcher();

    private final Set<String> foreground = new HashSet<String>();
    private final Set<String> ignored = new HashSet<String>();

    public static LifecycleDispatcher getInstance() {
        return instance;
    }

    public synchronized void onForeground(String category) {
        foreground.add(category);
    }

    public synchronized void onBackground(String category) {
        foreground.remove(category);
    }

    public synchronized void onIgnored(String category) {
        ignored.add(category);
    }

    public synchronized void onSessionEnd(String category) {
        foreground.remove(category);
        ignored.remove(category);
    }

    public synchronized boolean isForeground(String category) {
        return foreground.contains(category);
    }

    public synchronized boolean isIgnored(String category) {
        return ignored.contains(category);
    }
}
