/*
 * Maps random UUID strings to ActivityDelegate objects in one shared instance, so a delegate can
 * be passed around by key and looked up later. put and get both lock the same monitor because the
 * HashMap is not thread-safe.
 */
package app.ads.core;

import android.support.annotation.NonNull;

import app.ads.core.lifecycle.ActivityDelegate;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class DelegateRegistry {

    private Map<String, ActivityDelegate> objects;

    private final Object lock = new Object();

    private static volatile DelegateRegistry instance;

    private DelegateRegistry() {
        objects = new HashMap<>();
    }

    public static DelegateRegistry getInstance() {
        // This is double-checked locking: the volatile field makes a fully built instance visible
        // to threads that skip the synchronized block.
        if (instance == null) {
            synchronized (DelegateRegistry.class) {
                if (instance == null) {
                    instance = new DelegateRegistry();
                }
            }
        }
        return instance;
    }

    public ActivityDelegate get(String key) {
        synchronized (lock) {
            // An unknown key yields null.
            if (objects.containsKey(key)) {
                return objects.get(key);
            } else {
                return null;
            }
        }
    }

    public String put(@NonNull ActivityDelegate value) {
        synchronized (lock) {
            String key = UUID.randomUUID().toString();
            objects.put(key, value);
            return key;
        }
    }
}
