/*
 * Builds AdMob mediation receivers for banner, interstitial, rewarded video and advanced native
 * ads. Each is returned as the common AdProvider type, and nothing is cached in this class.
 */
package okhttp3.internal.http2;

import app.ads.AdSizeProvider;
import app.ads.InterstitialAdShower;
import app.ads.NativeAdOptionsProvider;
import app.ads.RewardedAdShower;
import app.ads.AdProvider;

import com.adsdk.client.core.mediation.admob.AdvancedNativeAdReceiver;
import com.adsdk.client.core.mediation.admob.BannerReceiver;
import com.adsdk.client.core.mediation.admob.InterstitialReceiver;
import com.adsdk.client.core.mediation.admob.RewardedVideoReceiver;

public class PushamObserver {

    public static AdProvider initBannerReceiver(AdSizeProvider ad) {
        return new BannerReceiver(ad);
    }

    public static AdProvider initInterstitialAdReceiver(InterstitialAdShower ad) {
        return new InterstitialReceiver(ad);
    }

    public static AdProvider initRewardedVideoAdReceiver(RewardedAdShower ad) {
        // The rewarded receiver comes from the static RewardedVideoReceiver.create factory, so
        // whether it is a new or shared object depends on that method.
        return RewardedVideoReceiver.create();
    }

    public static AdProvider initAdvancedNativeAdReceiver(NativeAdOptionsProvider ad) {
        return new AdvancedNativeAdReceiver(ad);
    }

}
