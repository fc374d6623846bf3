package okhttp3.internal.http2;

import adkit.api.model.BannerAd;
import adkit.api.model.InterstitialAd;
import adkit.api.model.NativeAd;
import adkit.api.model.RewardedAd;
import adkit.api.model.AdReceiver;

import com.adsdk.client.core.mediation.admob.AdvancedNativeAdReceiver;
import com.adsdk.client.core.mediation.admob.BannerReceiver;
import com.adsdk.client.core.mediation.admob.InterstitialReceiver;
import com.adsdk.client.core.mediation.admob.RewardedVideoReceiver;

public class PushamObserver {

    /**
     * Each factory wraps the given ad model in the matching admob-side receiver.
     */
    public static AdReceiver initBannerReceiver(BannerAd ad) {
        return new BannerReceiver(ad);
    }

    public static AdReceiver initInterstitialAdReceiver(InterstitialAd ad) {
        return new InterstitialReceiver(ad);
    }

    /**
     * Unlike the other factories, this one ignores its ad argument and builds the receiver through
     * RewardedVideoReceiver.create().
     */
    public static AdReceiver initRewardedVideoAdReceiver(RewardedAd ad) {
        return RewardedVideoReceiver.create();
    }

    public static AdReceiver initAdvancedNativeAdReceiver(NativeAd ad) {
        return new AdvancedNativeAdReceiver(ad);
    }

}
