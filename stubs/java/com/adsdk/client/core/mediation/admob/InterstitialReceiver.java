// Stand-in for the AdMob interstitial receiver (the network's SDK cannot be had here): no ad, every load is a no-fill.
package com.adsdk.client.core.mediation.admob;

import app.ads.InterstitialAdShower;
import com.adsdk.client.core.mediation.NoFillReceiver;

public class InterstitialReceiver extends NoFillReceiver {

    public InterstitialReceiver(InterstitialAdShower ad) {
    }
}
