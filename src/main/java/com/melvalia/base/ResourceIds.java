package com.melvalia.base;

/**
 * Holder for int id constants. The names are used as written.
 */
public final class ResourceIds {

    public static final class ViewIds {
        public static final int buton_click = 0x7f0e0000;
    }
}
