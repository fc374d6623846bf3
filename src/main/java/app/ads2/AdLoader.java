/*
 * Static facade that forwards ad loading to com.a.a.a.ads.AdLoader and turns loaded Ad objects
 * into views or show calls. Each load creates a fresh loader and returns at once, and results
 * arrive on the passed listener. The Ad from a listener is then handed to getBannerView,
 * getNativeView, showInterstitial or showVideo. Each of these checks for a runtime capability
 * interface and returns null, or does nothing, when the Ad lacks it. The loaders that take only a
 * unit id return without any callback when that id is null or empty.
 */
package app.ads2;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import app.ads.AdSizeProvider;
import app.ads.InterstitialAdShower;
import app.ads.NativeAdOptionsProvider;
import app.ads.RewardedAdShower;
import com.a.a.a.ads.AdActionRequester;
import com.a.a.a.ads.NativeAdViewBinder;

import org.json.JSONObject;

public class AdLoader {
    /**
     * Returns null for a null Ad or for one not implementing AdSizeProvider; the instanceof test
     * on its own already rejects null.
     */
    public static View getBannerView(Ad ad) {
        if (ad == null || !(ad instanceof AdSizeProvider)) {
            return null;
        }
        AdSizeProvider adsSizeProvider = (AdSizeProvider) ad;
        return adsSizeProvider.getContextView();
    }

    /**
     * Wraps the Ad and the caller's view ids in a NativeAdViewBinder so the provider can bind
     * them, and yields null when the Ad is not a NativeAdOptionsProvider.
     */
    public static View getNativeView(Ad ad, AdViewIds adViewIds) {
        if (ad == null || !(ad instanceof NativeAdOptionsProvider)) {
            return null;
        }
        NativeAdOptionsProvider nativeAdOptionsProvider = (NativeAdOptionsProvider) ad;
        return nativeAdOptionsProvider.getContextView(new NativeAdViewBinder(ad, adViewIds));
    }


    /**
     * Passes the callback, touch flag and ids unchanged to a new AdActionRequester; the outcome
     * arrives on ToolActionCallback.
     */
    public static void getToolAction(final ToolActionCallback callback, final boolean touchShow,final int...ids) {
        new AdActionRequester().requestAction(callback,touchShow, ids);
    }

    /**
     * Unlike the other loaders, this sized overload does not check unitId for emptiness before
     * loading.
     */
    public static void loadBannerAd(Context context, String unitId, int bannerWidth, int bannerHeight, BannerAdListener listener) {
        new com.a.a.a.ads.AdLoader().loadBanner(context, unitId, bannerWidth, bannerHeight, listener);
    }

    public static void loadBannerAd(Context context, String unitId, BannerAdListener listener) {
        if (TextUtils.isEmpty(unitId)) {
            return;
        }
        new com.a.a.a.ads.AdLoader().loadBanner(context, unitId, listener);
    }

    public static void loadInterstitialAd(Context context, String unitId, InterstitialListener listener) {
        if (TextUtils.isEmpty(unitId)) {
            return;
        }
        new com.a.a.a.ads.AdLoader().loadInterstitial(context, unitId, listener);
    }

    public static void loadNativeAd(Context context, String unitId, NativeAdListener listener) {
        if (TextUtils.isEmpty(unitId)) {
            return;
        }
        // Native loading is routed to the loader's loadSplash method.
        new com.a.a.a.ads.AdLoader().loadSplash(context, unitId, listener);
    }

    public static void loadVideo(Context context, String unitId, VideoAdListener listener) {
        if (TextUtils.isEmpty(unitId)) {
            return;
        }
        new com.a.a.a.ads.AdLoader().loadRewardedVideo(context, unitId, listener);
    }

    public static void showInterstitial(Ad ad) {
        if (ad == null || !(ad instanceof InterstitialAdShower)) {
            return;
        }
        InterstitialAdShower showAd = (InterstitialAdShower) ad;
        showAd.showAd();
    }

    /**
     * Only Ads implementing RewardedAdShower are shown; any other Ad is ignored without a
     * callback.
     */
    public static void showVideo(Ad ad) {
        if (ad == null || !(ad instanceof RewardedAdShower)) {
            return;
        }
        RewardedAdShower showAd = (RewardedAdShower) ad;
        showAd.showAd();
    }

    public interface ToolActionCallback
    {
        void onActionError(String error);

        void onActionSuccess(JSONObject result);
    }
}
