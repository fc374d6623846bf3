/*
 * Rewarded ad adapter: load runs the base load, then passes loadWith a bridge built from this
 * adapter.
 */
package com.a.a.a.ads;

import android.content.Context;

import app.ads.RewardedAdShower;

public class ProxyRewardedAdapter extends BaseAdAdapter implements RewardedAdShower {

    @Override
    public void load(Context context, String adSlot) {
        super.load(context, adSlot);
        loadWith(AdBridge.create(this), context, adSlot);
    }
}
