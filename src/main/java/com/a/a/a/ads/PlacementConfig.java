/*
 * Holds a placement name and its response callback, and derives a per-placement preferences key.
 */
package com.a.a.a.ads;

import org.json.JSONObject;

public class PlacementConfig {

    private ResponseCallback callback;
    private String placement;

    public PlacementConfig(String placement, ResponseCallback callback) {
        this.callback = callback;
        this.placement = placement;
    }

    public ResponseCallback getCallback() {
        // A null callback is replaced by a new no-op instance on each call, so callers never need
        // a null check.
        return callback == null ? new ResponseCallback() {
            @Override
            public void onResponse(JSONObject response, boolean ready) {

            }

            @Override
            public void onResultCode(ResultCode resultCode, boolean expired) {

            }
        } : callback;
    }

    public String getPlacement() {
        return placement;
    }

    public String getPriorityKey() {
        // Hashes "priority_" + placement + "_" + app key. Placement "home" and key K hash the
        // string "priority_home_K", so each placement/app pair gets its own key.
        return DeviceInfo.digestHex("priority_" + getPlacement() + "_" + AdAppInfo.getInstance().getAppKey());
    }
}
