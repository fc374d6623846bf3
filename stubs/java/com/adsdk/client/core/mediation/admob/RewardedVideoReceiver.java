// Stand-in for the AdMob rewarded video receiver (the network's SDK cannot be had here): no ad, every load is a no-fill.
package com.adsdk.client.core.mediation.admob;

import com.adsdk.client.core.mediation.NoFillReceiver;

public class RewardedVideoReceiver extends NoFillReceiver {

    public static RewardedVideoReceiver create() {
        return new RewardedVideoReceiver();
    }
}
