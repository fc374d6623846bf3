/*
 * Holds the settings of one strategy request: key, tag ids, callback, extra data, flags and
 * version. It also builds two hashed strings from them through DeviceInfo.digestHex. The setters
 * return this so calls can be chained, and StrategyManager.requestStrategy overwrites extra before
 * the request starts.
 */
package com.a.a.a.ads;

/**
 * <p/>
 * 功能:请求参数
 */
@SuppressWarnings("unused")
public class RequestParams {

    private String key;

    private int[] tagIds;

    private ResultCallback callback;

    private String extra;

    private boolean enabled;

    private boolean forceUpdate;

    /**
     * Defaults to 1 unless setVersion is called.
     */
    private int version = 1;

    public RequestParams(String key, ResultCallback callback) {
        this.callback = callback;
        this.key = key;
    }

    public RequestParams setVersion(int version) {
        this.version = version;
        return this;
    }

    public RequestParams setExtra(String extra) {
        this.extra = extra;
        return this;

    }

    public RequestParams setForceUpdate(boolean forceUpdate) {
        this.forceUpdate = forceUpdate;
        return this;
    }

    public RequestParams setTagIds(int... tagIds) {
        this.tagIds = tagIds;
        return this;
    }

    public boolean isEnabled() {
        return this.enabled;
    }

    public int getVersion() {
        return this.version;
    }

    /**
     * Concatenates key, appSecret, version, enabled and extra, then hashes the result. A null key
     * or extra is appended as the text "null" by StringBuilder.
     */
    public String sign(String appSecret) {
        StringBuilder sb = new StringBuilder(StringResources.decode(""));
        sb.append(this.getKey());
        sb.append("");
        sb.append(appSecret);
        sb.append("");
        sb.append("");
        sb.append(this.getVersion());
        sb.append("");
        sb.append(this.isEnabled());
        sb.append("");
        sb.append(this.getExtra());
        return DeviceInfo.digestHex(sb.toString());
    }

    public ResultCallback getCallback() {
        return this.callback;
    }

    public String getKey() {
        return key;
    }

    /**
     * Joins the ids with commas. For {3, 7, 9} the loop builds ",3,7,9" and deleteCharAt(0) leaves
     * "3,7,9". A null or empty array gives "".
     */
    public String getTagIdsString() {
        StringBuilder sb = new StringBuilder();
        if (tagIds != null && tagIds.length > 0) {
            for (int id : tagIds) {
                sb.append(',').append(id);
            }
            sb.deleteCharAt(0);
        }
        return sb.toString();
    }

    public String getExtra() {
        return this.extra;
    }

    /**
     * Same layout as sign, but the tag-id string takes the place of the secret.
     */
    public String getSignature() {
        StringBuilder sb = new StringBuilder(StringResources.decode(""));
        sb.append(this.getKey());
        sb.append("");
        sb.append(this.getTagIdsString());
        sb.append("");
        sb.append("");
        sb.append(this.getVersion());
        sb.append("");
        sb.append(this.isEnabled());
        sb.append("");
        sb.append(this.getExtra());
        return DeviceInfo.digestHex(sb.toString());
    }

    public boolean isForceUpdate() {
        return forceUpdate;
    }
}
