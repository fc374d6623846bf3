/*
 * Carries the details of one failed waterfall entry in final fields set once by the constructor.
 * Its getters return the constructor arguments under other names, and getPriority reduces the
 * status-code array to its first value.
 */
package com.a.a.a.ads;

import app.ads.AdError;

/**
 * Why one entry of the waterfall gave no ad: which request, slot, source and SDK, and the error.
 */
public class AdSourceError {
    private final String key;
    private final String placement;
    private final String adName;
    private final String className;
    private final AdError error;
    private final int[] statusCodes;

    public AdSourceError(String key, String placement, String adName, String className, AdError error, int[] statusCodes) {
        this.key = key;
        this.placement = placement;
        this.adName = adName;
        this.className = className;
        this.error = error;
        this.statusCodes = statusCodes;
    }

    public String getAdUnitId() {
        return key;
    }

    public String getAdType() {
        return placement;
    }

    public String getAdSourceName() {
        return adName;
    }

    public String getSdkName() {
        return className;
    }

    /**
     * A null or empty array gives 0; for {3, 7} the result is 3, and later codes are ignored.
     */
    public int getPriority() {
        return statusCodes == null || statusCodes.length == 0 ? 0 : statusCodes[0];
    }

    public AdError getError() {
        return error;
    }
}
