/*
 * Starts the Facebook Audience Network SDK and builds its banner, interstitial, rewarded, native
 * and native banner adapters, each returned as AdProvider. Banner size is the only choice made
 * here: rectangles use the 250-high size, and standard banners choose 90 or 50 from the requested
 * height.
 */
package okhttp3.internal.http2;

import app.ads.AdSizeProvider;
import app.ads.InterstitialAdShower;
import app.ads.NativeAdOptionsProvider;
import app.ads.RewardedAdShower;
import app.ads.AdProvider;

import android.content.Context;

import com.adsdk.client.core.mediation.facebook.FacebookBannerAdapter;
import com.adsdk.client.core.mediation.facebook.FacebookInterstitialAdapter;
import com.synovan.facebook.FacebookNativeAdapter;
import com.adsdk.client.core.mediation.facebook.FacebookNativeBannerAdapter;
import com.synovan.facebook.FacebookRewardedAdapter;
import com.facebook.ads.AdSize;
import com.facebook.ads.AudienceNetworkAds;

public class PushfaObserver {

    public static void initFacebook(Context context, boolean isDebug, String appId) {
        AudienceNetworkAds.initialize(context);
    }

    public static AdProvider initRectangleBannerReceiver(AdSizeProvider ad) {
        return new FacebookBannerAdapter(AdSize.RECTANGLE_HEIGHT_250);
    }

    public static AdProvider initStandardBannerReceiver(AdSizeProvider ad) {
        // Only an exact height of 90 selects the 90-high banner; any other height, such as 50 or
        // 100, falls back to 50. A null ad or a null getAdSize result throws NullPointerException
        // here.
        if (ad.getAdSize().getHeight() == 90) {
            return new FacebookBannerAdapter(AdSize.BANNER_HEIGHT_90);
        }
        return new FacebookBannerAdapter(AdSize.BANNER_HEIGHT_50);
    }

    public static AdProvider initInterstitialAdReceiver(InterstitialAdShower ad) {
        return new FacebookInterstitialAdapter();
    }

    public static AdProvider initRewardedVideoAdReceiver(RewardedAdShower ad) {
        return new FacebookRewardedAdapter();
    }

    public static AdProvider initNativeAdReceiver(NativeAdOptionsProvider ad) {
        return new FacebookNativeAdapter();
    }

    public static AdProvider initNativeBannerAdReceiver(NativeAdOptionsProvider ad) {
        return new FacebookNativeBannerAdapter();
    }

}
