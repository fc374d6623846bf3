package com.sdk;

import com.app.core.sdk.proxy.ProxyActivity;

import app.ads2.AppComponents;

/**
 * Host for the AdMob loading screen; its delegate gets the AdMob native ad layout and view ids.
 */
public class AdMobLoadingActivity extends ProxyActivity {

    @Override
    protected int[] createDelegate() {
        return AppComponents.getInstance().getAdMobPauseNativeAdViewLayoutIds();
    }
}
