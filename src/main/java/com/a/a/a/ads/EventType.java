package com.a.a.a.ads;

/**
 * <p/>
 * 功能 : the event kind of a user operation or ad operation record
 */
public enum EventType {
    CLICK(1);

    private final int value;

    EventType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
