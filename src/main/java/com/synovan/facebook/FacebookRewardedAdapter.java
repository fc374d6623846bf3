/*
 * Loads and shows an Audience Network rewarded video. It follows the same pattern as the native
 * adapter: loadAd runs on the main thread, reuses a valid cached ad for the unit, or creates a new
 * one whose listener forwards load, error, click, impression, close and completion events. Loaded
 * adapters are cached in AdCacheManager and evicted on impression or destroy. showAd displays the
 * ad only if it is still loaded and valid.
 */
package com.synovan.facebook;

import app.ads.AdListener;
import app.ads.PlacementAd;
import sdk.common.util.AsyncExecutor;

import android.content.Context;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.RewardedVideoAd;
import com.facebook.ads.RewardedVideoAdListener;
import com.facebook.ads.internal.settings.AdInternalSettings;

public class FacebookRewardedAdapter extends BaseFacebookAdapter {
    private RewardedVideoAd rewardedAd;
    private Context context;

    @Override
    protected Object getAd() {
        return rewardedAd;
    }

    @Override
    public void destroyAd() {
        // The cache entry is removed before the ad is released on the main thread, so no later
        // loadAd reuses a destroyed ad.
        AdCacheManager.getInstance().removeAd(adUnitId);
        if (rewardedAd != null) {
            AsyncExecutor.runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    rewardedAd.setAdListener(null);
                    rewardedAd.destroy();
                }
            });
        }
    }

    @Override
    public boolean isValid() {
        return rewardedAd != null && rewardedAd.isAdLoaded() && !rewardedAd.isAdInvalidated();
    }

    @Override
    public void loadAd(final Context context, final String unitId, final AdListener listener, final boolean testMode) {
        this.adUnitId = unitId;
        this.context = context;
        AsyncExecutor.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                Object lastAd = AdCacheManager.getInstance().getAd(unitId);
                // On a reused ad, the listener gets a PlacementAd wrapper flagged true, and no new
                // load is started.
                if (lastAd != null && (lastAd instanceof RewardedVideoAd)) {
                    rewardedAd = (RewardedVideoAd) lastAd;
                    if (listener != null) {
                        listener.onAdLoaded(new PlacementAd(lastAd, unitId, true));
                    }
                    return;
                }
                if (testMode) {
                    AdInternalSettings.setTestMode(true);
                }
                // Test mode is set from the flag on every fresh load, so it can also be turned off
                // here.
                AdInternalSettings.setTestMode(testMode);
                // The field is replaced at once, before loading, so isValid and showAd see the new
                // ad even while it is still loading.
                rewardedAd = new RewardedVideoAd(FacebookRewardedAdapter.this.context, unitId);
                rewardedAd.setAdListener(new RewardedVideoAdListener() {
                    @Override
                    public void onError(Ad ad, AdError adError) {
                        if (listener != null) {
                            listener.onAdError(new app.ads.AdError(adError.getErrorMessage(), adError.getErrorCode() + ""));
                        }
                        // On error, the current field's ad is detached and destroyed. It was never
                        // put in the cache.
                        rewardedAd.setAdListener(null);
                        rewardedAd.destroy();
                    }

                    @Override
                    public void onAdLoaded(Ad ad) {
                        if (ad instanceof RewardedVideoAd) {
                            rewardedAd = (RewardedVideoAd) ad;
                        }
                        AdCacheManager.getInstance().putAd(adUnitId, FacebookRewardedAdapter.this);
                        if (listener != null) {
                            listener.onAdLoaded(ad);
                        }
                    }

                    @Override
                    public void onAdClicked(Ad ad) {
                        if (listener != null) {
                            listener.onAdClicked();
                        }
                    }

                    @Override
                    public void onLoggingImpression(Ad ad) {
                        // Evicted once shown, so a rewarded ad is never handed out a second time
                        // from the cache.
                        AdCacheManager.getInstance().removeAd(adUnitId);
                        if (listener != null) {
                            listener.onAdImpression();
                        }
                    }

                    @Override
                    public void onRewardedVideoClosed() {
                        if (listener != null) {
                            listener.onAdClosed();
                        }
                    }

                    @Override
                    public void onRewardedVideoCompleted() {
                        if (listener != null) {
                            listener.onRewardedVideoCompleted();
                        }
                    }
                });
                rewardedAd.loadAd();
                // Here onAdRequested fires after loadAd has started, the reverse of the native
                // adapter's order.
                if (listener != null) {
                    listener.onAdRequested(unitId);
                }
            }
        });
    }

    @Override
    public void showAd(AdListener listener) {
        // If the ad is missing, not yet loaded or invalidated, nothing is shown and no callback is
        // sent.
        if (rewardedAd != null && rewardedAd.isAdLoaded() && !rewardedAd.isAdInvalidated()) {
            rewardedAd.show();
        }
    }
}
