/*
 * Mutable holder of request settings read by AdRequest and the logging code, with getters and
 * setters for its fields. The two derived getters look at the status codes with zero entries
 * removed.
 */
package com.a.a.a.ads;

import java.util.Arrays;

public class AdRequestParams
{

    private String   adUnitId;

    private String   name;

    private String   region;

    private String   label;

    private String[] tags;

    private String   extra;

    private int[]    statusCodes;

    private int      adCount;

    private int      priority;

    private boolean  enabled;

    /**
     * Counts zeros first to size the result, then copies the non-zero values in order; for example
     * {0, 3, 0, 5} becomes {3, 5}. Callers check for null first.
     */
    private int[] removeZeros(int[] source) {
        int length = 0;
        for (int i : source) {
            if (i == 0)
                length++;
        }
        int[] temp = new int[source.length - length];
        int i = 0;
        for (int j : source) {
            if (j != 0) {
                temp[i] = j;
                i++;
            }
        }
        return temp;
    }

    public void setAdCount(int param) {
        adCount = param;
    }

    public void setEnabled(boolean param) {
        enabled = param;
    }

    /**
     * Stores the array itself, so a caller that passes an array and later changes it changes these
     * codes.
     */
    public void setStatusCodes(int... params) {
        this.statusCodes = params;
    }

    public void setTags(String... tags) {
        this.tags = tags;
    }

    public void setRegion(String param) {
        region = param;
    }

    public void setLabel(String param) {
        label = param;
    }

    public void setName(String param) {
        name = param;
    }

    public void setAdUnitId(String param) {
        adUnitId = param;
    }

    public void setExtra(String param) {
        extra = param;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public int[] getStatusCodes() {
        return statusCodes;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public int getAdCount() {
        return adCount;
    }

    public int getPriority() {
        return priority;
    }

    public String getName() {
        return name;
    }

    public String getRegion() {
        return region;
    }

    public String getLabel() {
        return label;
    }

    public String[] getTags() {
        return tags;
    }

    public String getExtra() {
        return extra;
    }

    /**
     * Null or empty gives ""; one non-zero code gives "3"; several give "[3, 5]"; all zeros give
     * "[]".
     */
    public String formatStatusCodes() {
        if (statusCodes == null || statusCodes.length == 0) {
            return "";
        }

        int[] cleared = removeZeros(statusCodes);

        if (cleared != null && cleared.length == 1) {
            return "" + cleared[0];
        }

        return Arrays.toString(cleared);
    }

    /**
     * Returns the first non-zero code, for example 7 for {0, 7, 2}, or 0 when there is none.
     */
    public int firstStatusCode() {
        if (statusCodes == null || statusCodes.length == 0) {
            return 0;
        }

        int[] cleared = removeZeros(statusCodes);

        if (cleared != null && cleared.length >= 1) {
            return cleared[0];
        }

        return 0;
    }
}
