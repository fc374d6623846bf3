/*
 * Wraps a loaded ad with its load time and type. The ad counts as usable for 30 minutes from
 * loadedTime.
 */
package com.ads.sdk.result;

import app.ads2.Ad;

public class AdInfo {
    private long loadedTime;
    private int type;
    private Ad adResult;

    public long getLoadedTime() {
        return loadedTime;
    }

    public void setLoadedTime(long loadedTime) {
        this.loadedTime = loadedTime;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public Ad getAdResult() {
        return adResult;
    }

    public void setAdResult(Ad adResult) {
        this.adResult = adResult;
    }

    public boolean isValid() {
        // 1000*60*30 = 1,800,000 ms: an ad loaded at time T is valid until T + 1,800,000 ms; if
        // loadedTime was never set it stays 0, so the ad reads as invalid.
        return (System.currentTimeMillis()-loadedTime) < 1000*60*30;
    }

}
