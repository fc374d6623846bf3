/*
 * Single shared holder of one PushConfig, whose paused flag onPause sets and onResume clears.
 */
package com.a.a.a.ads;

/**
 * Holds whether the SDK's push work is paused: AdSdk.pause and resume switch it.
 */
public class PushManager {
    private static final PushManager instance = new PushManager();

    private final PushConfig pushConfig = new PushConfig();

    public static PushManager getInstance() {
        return instance;
    }

    public PushConfig getPushConfig() {
        return pushConfig;
    }

    public static class PushConfig {
        /**
         * volatile so a pause or resume on one thread is seen by isPaused on any other.
         */
        private volatile boolean paused;

        public void onPause() {
            paused = true;
        }

        public void onResume() {
            paused = false;
        }

        public boolean isPaused() {
            return paused;
        }
    }
}
