package com.a.a.a.ads;

/**
 * <p/>
 * 功能 : the operation kind of a user operation record
 */
public enum OptType {
    FRONT(1);

    private final int value;

    OptType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
