// Stand-in for the AdMob banner receiver (the network's SDK cannot be had here): no ad, every load is a no-fill.
package com.adsdk.client.core.mediation.admob;

import app.ads.AdSizeProvider;
import com.adsdk.client.core.mediation.NoFillReceiver;

public class BannerReceiver extends NoFillReceiver {

    public BannerReceiver(AdSizeProvider ad) {
    }
}
