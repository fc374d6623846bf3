// Stand-in for the AdMob advanced native ad receiver (the network's SDK cannot be had here): no ad, every load is a no-fill.
package com.adsdk.client.core.mediation.admob;

import app.ads.NativeAdOptionsProvider;
import com.adsdk.client.core.mediation.NoFillReceiver;

public class AdvancedNativeAdReceiver extends NoFillReceiver {

    public AdvancedNativeAdReceiver(NativeAdOptionsProvider ad) {
    }
}
