/*
 * Callbacks for one ad: loaded with its AdInfo, impression, error text, close, click, rewarded
 * video completed.
 */
package com.ads.sdk.listener;

import com.ads.sdk.result.AdInfo;

public interface AdListener {
    void onAdLoaded(AdInfo adInfo);
    void onAdImpression();
    void onAdError(String error);
    void onAdClosed();
    void onAdClicked();
    void onRewardedVideoCompleted();
}
