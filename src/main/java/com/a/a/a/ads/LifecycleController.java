/*
 * Holds one state value in a shared instance, and volatile makes each write visible to other
 * threads at once. Any call overwrites the state with no order check, so stop followed by start
 * leaves STARTED.
 */
package com.a.a.a.ads;

/**
 * The SDK's run state as Hpack2 drives it (types 4, 5 and 6): started, stopped or resumed.
 */
public class LifecycleController {
    public static final int STATE_NONE = 0;
    public static final int STATE_STARTED = 1;
    public static final int STATE_STOPPED = 2;
    public static final int STATE_RESUMED = 3;

    private static final LifecycleController instance = new LifecycleController();

    private volatile int state = STATE_NONE;

    public static LifecycleController getInstance() {
        return instance;
    }

    public void start() {
        state = STATE_STARTED;
    }

    public void stop() {
        state = STATE_STOPPED;
    }

    public void resume() {
        state = STATE_RESUMED;
    }

    public int getState() {
        return state;
    }
}
