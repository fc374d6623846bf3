// Stand-in for the Audience Network banner adapter (the app holds no adapter for this format): no ad, every load is a no-fill.
package com.adsdk.client.core.mediation.facebook;

import com.facebook.ads.AdSize;
import com.adsdk.client.core.mediation.NoFillReceiver;

public class FacebookBannerAdapter extends NoFillReceiver {

    public FacebookBannerAdapter(AdSize adSize) {
    }
}
