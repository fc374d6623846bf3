/*
 * Wraps an ad loading library so callers can request, cache, show and tear down native, banner,
 * interstitial and video ads, each under a caller-chosen key. loadAd runs a series of gates and
 * then requestAd, which starts the type-specific load with a fresh RetryHandler. That handler
 * re-runs a failed load after 30 seconds, at most twice, before reporting an error. Loaded ads are
 * cached in ObjectCache, and each step is recorded as an integer state in PlacementStateStore,
 * which requestAd reads to avoid duplicate requests. The get/show methods register a second
 * listener per key in the listeners map, and the library callbacks notify both the load-time and
 * the show-time listener.
 */
package com.ads.sdk.presenter;

import app.ads2.Ad;
import app.ads2.AdLoader;
import app.ads2.AdViewIds;
import app.ads2.BannerAdListener;
import app.ads2.InterstitialListener;
import app.ads2.NativeAdListener;
import app.ads2.VideoAdListener;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.ads.sdk.AdChecker;
import com.ads.sdk.AdLogger;
import com.ads.sdk.AdSdk;
import com.melvalia.babyheight.blood.calculator.R;
import com.ads.sdk.state.ObjectCache;
import com.ads.sdk.state.PlacementStateStore;
import com.ads.sdk.ids.AdIdRegistry;
import com.ads.sdk.dialog.InterstitialDialog;
import com.ads.sdk.listener.AdListener;
import com.ads.sdk.result.AdInfo;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;

/**
 * Process-wide singleton; every ad operation goes through getInstance(), so the listeners map and
 * cache lookups are shared by all callers.
 */
public class AdManager {

    /**
     * Only used to pick the interstitial pre-dialog timeout.
     */
    private Random random=new Random();
    /**
     * Show-time listeners keyed by placement key, filled by getNativeAd, getBannerAd,
     * showInterstitalAd and showVideoAd and emptied per key by destoryAd. A later show call for
     * the same key replaces the earlier listener. It is a plain HashMap with no locking, so it
     * expects all calls and callbacks on one thread.
     */
    private Map<String, AdListener> listeners = new HashMap<>();

    /**
     * Private so the only instance is the one built by InstanceHolder.
     */
    private AdManager() {

    }

    /**
     * Loading InstanceHolder on first call creates the instance lazily, and JVM class
     * initialization makes that creation happen once even under concurrent first calls.
     */
    public static AdManager getInstance() {
        return InstanceHolder.instance;
    }

    private static class InstanceHolder {
        private static AdManager instance = new AdManager();
    }

    /**
     * True only when findValidAd passes all of its checks for this key.
     */
    public boolean isValidAd(String key) {
        return findValidAd(key) != null;
    }

    /**
     * Empty keys and null objects are dropped silently, so nothing is cached under "" or with a
     * null value.
     */
    public void putAd(String key, Object object) {
        if (TextUtils.isEmpty(key) || object == null) {
            return;
        }
        ObjectCache.getInstance().put(key, object);
    }

    /**
     * Returns the cached AdInfo only if the key is present, the entry really is an AdInfo, and
     * both the wrapper and its library ad report valid; in any other case it returns null.
     */
    private AdInfo findValidAd(String key) {
        if (ObjectCache.getInstance().hasAd(key)) {
            Object object = ObjectCache.getInstance().get(key);
            if (object instanceof AdInfo) {
                AdInfo adInfo = (AdInfo) object;
                // The getAdResult() null check runs before isValid() on it, so an AdInfo without
                // an ad result is treated as a miss instead of throwing.
                if (adInfo.isValid() && adInfo.getAdResult() != null && adInfo.getAdResult().isValid()) {
                    return adInfo;
                }
            }

        }
        return null;
    }

    /**
     * Resets a placement so it can be loaded again: drops the cached ad, writes state 0 and
     * forgets the show-time listener. The close callbacks call it right after writing state 7, so
     * a closed placement ends at state 0.
     */
    public void destoryAd(String key) {
        AdLogger.w("AdPresenter", "destoryAd: " + key);

        AdInfo adInfo = findValidAd(key);
        if (adInfo != null) {
            // The cache entry is removed only when it is still valid. An expired or foreign entry
            // under this key stays in ObjectCache, but findValidAd will still ignore it.
            ObjectCache.getInstance().remove(key);
        }
        // Runs whether or not an ad was cached, so a placement stuck at 1 (requesting) or 2
        // (failed) is also reset to 0.
        PlacementStateStore.getInstance().saveState(key, 0);

        if (listeners.containsKey(key)) {
            listeners.remove(key);
        }
    }


    /**
     * Tears down these three fixed placement keys only. Keys not listed here are untouched.
     */
    public void destoryAllAd() {
        destoryAd("17501_20463");
        destoryAd("17501_06095");
        destoryAd("17501_05392");
    }


    /**
     * The listener gets onAdLoaded either right away from the cache or later from the library. If
     * any gate below rejects the request, it gets no callback at all. The type must be 1 native, 2
     * banner, 3 interstitial or 4 video.
     */
    public void loadAd(String unitId, String key, AdListener listener, int type) {

        // The only gate that throws. Every other rejection only logs and returns.
        if (AdSdk.getApplication() == null) {
            throw new IllegalStateException("SDKLib is not init");
        }
        if (TextUtils.isEmpty(unitId) || TextUtils.isEmpty(key)) {
            AdLogger.w("AdPresenter", "unitId or key is empty");
            return;
        }
        // Values outside 1..4 are rejected here, so the switch in requestAd only sees valid types.
        if (type > 4 || type < 1) {
            AdLogger.w("AdPresenter", "广告请求类型错误");
            return;
        }
        if (!AdChecker.isNeededAd(unitId)) {
            AdLogger.w("AdPresenter", "不是需要的广告id");
            return;
        }
        if (!AdChecker.canLoad(unitId)) {
            AdLogger.w("AdPresenter", "策略控制不请求广告 或者 有效次数已用完:" + unitId);
            return;
        }
        // Keys land in this registry when a native ad is closed without a click. After that, this
        // key is refused for as long as the registry keeps it.
        if (AdIdRegistry.adIds.contains(key)) {
            AdLogger.w("AdPresenter", "unitId=" + unitId + " ,key=" + key + " 广告已经被主动关闭，这个生命周期不再请求");
            return;
        }

        // A cache hit short-circuits the network: the state is set to 3 and onAdLoaded runs
        // synchronously, inside this call, with the cached AdInfo.
        AdInfo adInfo = findValidAd(key);
        if (adInfo != null) {
            AdLogger.w("AdPresenter", "广告已有缓存，不请求：" + "unitId=" + unitId + " ,key=" + key);
            PlacementStateStore.getInstance().saveState(key, 3);
            if (listener != null) {
                listener.onAdLoaded(adInfo);
            }
            return;
        }

        requestAd(unitId, key, listener, type);
    }

    /**
     * Guards against parallel loads of one key, marks it as requesting and dispatches by type.
     * Each call gets its own RetryHandler, so the retry budget is per request, not per key.
     */
    private void requestAd(String unitId, String key, AdListener listener, int type) {
        AdLogger.d("AdPresenter", "try to request, state " + PlacementStateStore.getInstance().getState(key));

        // State 1 stays set through every retry delay. A loadAd for the same key during those
        // 30-second waits is therefore dropped here without a callback to its listener.
        if (PlacementStateStore.getInstance().getState(key) == 1) {
            //广告位已经在请求了，这个广告位就不要了
            AdLogger.w("AdPresenter", "unitId=" + unitId + " ,key=" + key + "广告已经在请求，稍候");
            return;
        }
        AdLogger.w("AdPresenter", "unitId=" + unitId + " ,key=" + key + "广告开始请求");
        // Written before the library call so that a callback arriving synchronously, which writes
        // 3 or schedules a retry, is not overwritten afterwards.
        PlacementStateStore.getInstance().saveState(key, 1);

        // The no-argument Handler constructor binds to the Looper of the calling thread, so
        // requestAd must run on a thread that has one, such as the main thread.
        RetryHandler handler = new RetryHandler();
        // 1 native, 2 banner, 3 interstitial, 4 video
        switch (type) {
            case 1:
                loadNativeAd(unitId, key, listener, handler);
                break;
            case 2:
                loadBannerAd(unitId, key, listener, handler);
                break;
            case 3:
                loadInterstitalAd(unitId, key, listener, handler);
                break;
            // Case 4 has no break but falls only into the empty default, so the behaviour is the
            // same.
            case 4:
                loadVideoAd(unitId, key, listener, handler);
            default:
                break;
        }
    }

    /**
     * Starts one native load attempt. It is public and re-invoked from the retry path with the
     * same handler, which lets that handler's counter limit the total retries.
     */
    public void loadNativeAd(final String unitId, final String key, final AdListener listener,
                             final RetryHandler handler) {
        AdLoader.loadNativeAd(AdSdk.getApplication(),
                unitId, new NativeAdListener() {

                    // Per-listener-instance flag. Each attempt, including each retry, creates a
                    // new listener, so it starts false and only tracks clicks on the ad from the
                    // attempt that succeeded.
                    private boolean clicked;

                    @Override
                    public void onAdLoaded(Ad ad) {
                        AdLogger.d("AdPresenter", "onAdLoaded:" + "unitId=" + unitId + " ,key="+key);

                        // State 3 marks the key as loaded. The AdInfo below records the load time,
                        // which its validity check presumably uses.
                        PlacementStateStore.getInstance().saveState(key, 3);

                        AdInfo adInfo = new AdInfo();
                        adInfo.setLoadedTime(System.currentTimeMillis());
                        adInfo.setType(1);
                        adInfo.setAdResult(ad);
                        // Caches under the caller's key, replacing any previous entry, before the
                        // listener is told. That lets the listener call getNativeAd right away.
                        putAd(key, adInfo);
                        if (listener != null) {
                            listener.onAdLoaded(adInfo);
                        }
                    }

                    @Override
                    public void onAdError(String errorcode) {
                        AdLogger.d("AdPresenter", "Native onAdError: " + errorcode + " unitId=" + unitId+" ,key="+key);

                        // The decision between retrying and giving up is made later by
                        // RetryHandler.handleMessage. This callback only supplies both outcomes
                        // for the current unit and key.
                        LoadErrorCallback errorCallback = new LoadErrorCallback() {

                            @Override
                            public void onLoadAdError() {
                                loadNativeAd(unitId, key, listener, handler);
                            }

                            @Override
                            public void onLoadAdFail() {
                                // Failure is reported as state 2, and only the load-time listener
                                // is told. The show-time map is not consulted because nothing was
                                // shown.
                                PlacementStateStore.getInstance().saveState(key, 2);
                                if (listener != null) {
                                    listener.onAdError(errorcode);
                                }
                            }
                        };
                        // Worked trace: first error, then after 30 s the count goes 2 to 1 and it
                        // reloads; second error, then after 30 s the count goes 1 to 0 and it
                        // reloads; third error, then after 30 s onLoadAdFail runs. That is three
                        // attempts in all.
                        Message msg = new Message();
                        msg.obj = errorCallback;
                        handler.sendMessageDelayed(msg, 30 * 1000);
                    }

                    @Override
                    public void onAdClicked(Ad ad) {
                        AdLogger.d("AdPresenter", "onAdClicked:" + "unitId=" + unitId + " ,key="+key);

                        // Set before the listeners run, so onAdClosed later knows this close
                        // followed a click.
                        clicked = true;
                        PlacementStateStore.getInstance().saveState(key, 5);

                        if (listener != null) {
                            listener.onAdClicked();
                        }

                        // The show-time listener registered by getNativeAd is notified after the
                        // load-time one. Both may be the same object if the caller passed it
                        // twice.
                        AdListener adListener = listeners.get(key);
                        if (adListener != null) {
                            adListener.onAdClicked();
                        }
                    }

                    @Override
                    public void onAdClosed(Ad ad) {
                        AdLogger.d("AdPresenter", "onAdClosed:" + "unitId=" + unitId + " ,key="+key);

                        // This state lasts only until destoryAd at the end of this method resets
                        // the key to 0.
                        PlacementStateStore.getInstance().saveState(key, 7);

                        // A close with no click on this ad adds its key to AdIdRegistry.adIds.
                        if (!clicked) {
                            //只是点击了关闭按钮的广告位，这个广告位就不要了
                            AdLogger.d("AdPresenter", "点击了关闭按钮，广告不再加载  unitId=" + unitId + " ,key="+key);
                            AdIdRegistry.adIds.add(key);
                        }
                        if (listener != null) {
                            listener.onAdClosed();
                        }

                        AdListener adListener = listeners.get(key);
                        if (adListener != null) {
                            adListener.onAdClosed();
                        }

                        // Runs after both listeners, so a listener that reads the cache or state
                        // inside onAdClosed still sees the closed ad, before the reset.
                        destoryAd(key);
                    }

                });
    }


    /**
     * Banner counterpart of loadNativeAd, with the same retry wiring and cache type 2. Unlike
     * native, it handles no close event and never adds the key to AdIdRegistry.
     */
    public void loadBannerAd(final String unitId, final String key, final AdListener listener,
                             final RetryHandler handler) {
        AdLoader.loadBannerAd(AdSdk.getApplication(), unitId,
                new BannerAdListener() {

                    @Override
                    public void onAdLoaded(Ad ad) {
                        AdLogger.d("AdPresenter", "Banner onAdLoaded:" + "unitId=" + unitId + " ,key="+key);

                        PlacementStateStore.getInstance().saveState(key, 3);

                        AdInfo adInfo = new AdInfo();
                        adInfo.setLoadedTime(System.currentTimeMillis());
                        adInfo.setType(2);
                        adInfo.setAdResult(ad);
                        putAd(key, adInfo);

                        if (listener != null) {
                            listener.onAdLoaded(adInfo);
                        }
                    }

                    @Override
                    public void onAdError(String errorcode) {
                        AdLogger.d("AdPresenter", "Banner onAdError: " + errorcode + " unitId=" + unitId+" ,key="+key);

                        LoadErrorCallback errorCallback = new LoadErrorCallback() {

                            @Override
                            public void onLoadAdError() {
                                loadBannerAd(unitId, key, listener, handler);
                            }

                            @Override
                            public void onLoadAdFail() {
                                PlacementStateStore.getInstance().saveState(key, 2);
                                if (listener != null) {
                                    listener.onAdError(errorcode);
                                }
                            }
                        };

                        Message msg = new Message();
                        msg.obj = errorCallback;
                        handler.sendMessageDelayed(msg, 30 * 1000);
                    }

                    @Override
                    public void onAdClicked(Ad ad) {
                        AdLogger.d("AdPresenter", "Banner onAdClicked:" + "unitId=" + unitId + " ,key="+key);

                        // A banner click ends the placement: state 5 is written, listeners are
                        // notified, and then the key is destroyed below.
                        PlacementStateStore.getInstance().saveState(key, 5);

                        if (listener != null) {
                            listener.onAdClicked();
                        }
                        AdListener adListener = listeners.get(key);
                        if (adListener != null) {
                            adListener.onAdClicked();
                        }
                        // The show-time listener gets onAdClosed right after onAdClicked, while
                        // the load-time listener only ever gets onAdClicked for a banner.
                        if (adListener != null) {
                            adListener.onAdClosed();
                        }

                        // Resets the key to state 0 and clears the cache. A banner view already
                        // attached to the screen is not removed here.
                        destoryAd(key);
                    }

                });
    }


    /**
     * Interstitial counterpart of loadNativeAd, with cache type 3. Closing without a click does
     * not block the key, unlike native.
     */
    public void loadInterstitalAd(final String unitId, final String key, final AdListener listener,
                                  final RetryHandler handler) {
        AdLoader.loadInterstitialAd(AdSdk.getApplication(),
                unitId, new InterstitialListener() {

                    @Override
                    public void onAdLoaded(Ad ad) {
                        AdLogger.d("AdPresenter", "Interstital onAdLoaded:" + "unitId=" + unitId + " ,key="+key);

                        PlacementStateStore.getInstance().saveState(key, 3);

                        AdInfo adInfo = new AdInfo();
                        adInfo.setLoadedTime(System.currentTimeMillis());
                        adInfo.setType(3);
                        adInfo.setAdResult(ad);
                        putAd(key, adInfo);
                        if (listener != null) {
                            listener.onAdLoaded(adInfo);
                        }
                    }

                    @Override
                    public void onAdError(String errorcode) {
                        AdLogger.d("AdPresenter", "Interstital onAdError: " + errorcode + " unitId=" + unitId+" ,key="+key);

                        LoadErrorCallback errorCallback = new LoadErrorCallback() {

                            @Override
                            public void onLoadAdError() {
                                loadInterstitalAd(unitId, key, listener, handler);
                            }

                            @Override
                            public void onLoadAdFail() {
                                PlacementStateStore.getInstance().saveState(key, 2);
                                if (listener != null) {
                                    listener.onAdError(errorcode);
                                }
                            }
                        };

                        Message msg = new Message();
                        msg.obj = errorCallback;
                        handler.sendMessageDelayed(msg, 30 * 1000);
                    }

                    // Opened, impression and left-application events are only logged and change
                    // neither state nor listeners.
                    @Override
                    public void onAdOpened() {
                        AdLogger.d("AdPresenter", "Interstital onAdOpened:" + "unitId=" + unitId + " ,key="+key);
                    }

                    @Override
                    public void onAdImpression() {
                        AdLogger.d("AdPresenter", "Interstital onAdImpression:" + "unitId=" + unitId + " ,key="+key);
                    }

                    @Override
                    public void onAdLeftApplication() {
                        AdLogger.d("AdPresenter", "Interstital onAdLeftApplication:" + "unitId=" + unitId + " ,key="+key);
                    }

                    @Override
                    public void onAdClicked(Ad ad) {
                        AdLogger.d("AdPresenter", "Interstital onAdClicked:" + "unitId=" + unitId + " ,key="+key);

                        PlacementStateStore.getInstance().saveState(key, 5);

                        if (listener != null) {
                            listener.onAdClicked();
                        }

                        AdListener adListener = listeners.get(key);
                        if (adListener != null) {
                            adListener.onAdClicked();
                        }
                    }

                    // Both listeners hear onAdClosed before destoryAd clears the cache, the state
                    // and the show-time listener.
                    @Override
                    public void onAdClosed(Ad ad) {
                        AdLogger.d("AdPresenter", "Interstital onAdClosed:" + "unitId=" + unitId + " ,key="+key);

                        PlacementStateStore.getInstance().saveState(key, 7);

                        if (listener != null) {
                            listener.onAdClosed();
                        }

                        AdListener adListener = listeners.get(key);
                        if (adListener != null) {
                            adListener.onAdClosed();
                        }

                        destoryAd(key);
                    }
                });
    }


    /**
     * Video counterpart, with cache type 4. It adds an impression forward and a reward-completed
     * event on top of the interstitial flow.
     */
    public void loadVideoAd(final String unitId, final String key, final AdListener listener,
                            final RetryHandler handler) {
        AdLoader.loadVideo(AdSdk.getApplication(),
                unitId, new VideoAdListener() {

                    @Override
                    public void onAdLoaded(Ad ad) {
                        AdLogger.d("AdPresenter", "Video onAdLoaded:" + "unitId=" + unitId + " ,key="+key);

                        PlacementStateStore.getInstance().saveState(key, 3);

                        AdInfo adInfo = new AdInfo();
                        adInfo.setLoadedTime(System.currentTimeMillis());
                        adInfo.setType(4);
                        adInfo.setAdResult(ad);
                        putAd(key, adInfo);
                        if (listener != null) {
                            listener.onAdLoaded(adInfo);
                        }
                    }

                    @Override
                    public void onAdError(String errorcode) {
                        AdLogger.d("AdPresenter", "Video onAdError: " + errorcode + " unitId=" + unitId+" ,key="+key);

                        LoadErrorCallback errorCallback = new LoadErrorCallback() {

                            @Override
                            public void onLoadAdError() {
                                loadVideoAd(unitId, key, listener, handler);
                            }

                            @Override
                            public void onLoadAdFail() {
                                PlacementStateStore.getInstance().saveState(key, 2);
                                if (listener != null) {
                                    listener.onAdError(errorcode);
                                }
                            }
                        };

                        Message msg = new Message();
                        msg.obj = errorCallback;
                        handler.sendMessageDelayed(msg, 30 * 1000);
                    }

                    @Override
                    public void onAdOpened() {
                        AdLogger.d("AdPresenter", "Video onAdOpened:" + "unitId=" + unitId + " ,key="+key);
                    }

                    // Only the show-time listener hears impressions. The load-time listener passed
                    // to loadAd gets no impression callback.
                    @Override
                    public void onAdImpression() {
                        AdLogger.d("AdPresenter", "Video onAdImpression:" + "unitId=" + unitId + " ,key="+key);
                        AdListener adListener = listeners.get(key);
                        if (adListener != null) {
                            adListener.onAdImpression();
                        }
                    }

                    @Override
                    public void onAdClicked(Ad ad) {
                        AdLogger.d("AdPresenter", "Video onAdClicked:" + "unitId=" + unitId + " ,key="+key);

                        PlacementStateStore.getInstance().saveState(key, 5);

                        if (listener != null) {
                            listener.onAdClicked();
                        }

                        AdListener adListener = listeners.get(key);
                        if (adListener != null) {
                            adListener.onAdClicked();
                        }
                    }

                    @Override
                    public void onAdClosed(Ad ad) {
                        AdLogger.d("AdPresenter", "Video onAdClosed:" + "unitId=" + unitId + " ,key="+key);

                        PlacementStateStore.getInstance().saveState(key, 7);

                        if (listener != null) {
                            listener.onAdClosed();
                        }

                        AdListener adListener = listeners.get(key);
                        if (adListener != null) {
                            adListener.onAdClosed();
                        }

                        destoryAd(key);
                    }

                    // State 8 is written on completion. A close that follows then writes 7, and
                    // destoryAd replaces that with 0.
                    @Override
                    public void onRewardedVideoCompleted(Ad ad) {
                        AdLogger.d("AdPresenter", "Video onRewardedVideoCompleted:" + "unitId=" + unitId + " ,key="+key);
                        PlacementStateStore.getInstance().saveState(key, 8);
                        if (listener != null) {
                            listener.onRewardedVideoCompleted();
                        }

                        AdListener adListener = listeners.get(key);
                        if (adListener != null) {
                            adListener.onRewardedVideoCompleted();
                        }
                    }
                });
    }

    /**
     * Returns null when no valid ad is cached for the key, so callers must check before adding the
     * view. The inflated layout is only probed for which well-known child ids it contains.
     */
    public View getNativeAd(int layoutId, String key, AdListener listener) {
        AdLogger.d("AdPresenter", "showNativeAd: " + ",key="+key);

        View adView = null;
        AdInfo adInfo = findValidAd(key);
        if (adInfo != null) {

            if (listener != null) {
                listeners.put(key, listener);
            }

            // Every id is set only if the layout has it, so the library receives just the slots
            // the layout can fill, and any other slot stays at whatever AdViewIds starts with.
            AdViewIds adViewIds = new AdViewIds();
            adViewIds.setLayoutViewResId(layoutId);
            // Inflating with a null root gives a detached probe view. Its root layout params from
            // XML are not applied, which does not matter because this view is only searched.
            View layout = LayoutInflater.from(AdSdk.getApplication())
                    .inflate(layoutId, null);
            if (layout.findViewById(R.id.native_ad_media_container) != null) {
                adViewIds.setAdMediaViewResId(R.id.native_ad_media_container);
            }
            if (layout.findViewById(R.id.native_ad_icon_container) != null) {
                adViewIds.setAdIconViewResId(R.id.native_ad_icon_container);
            }
            if (layout.findViewById(R.id.native_ad_choice_container) != null) {
                adViewIds.setAdChoiceViewResId(R.id.native_ad_choice_container);
            }
            if (layout.findViewById(R.id.native_ad_media_image) != null) {
                adViewIds.setAdMainImageResId(R.id.native_ad_media_image);
            }
            if (layout.findViewById(R.id.native_ad_choice_image) != null) {
                adViewIds.setAdChoiceImageResId(R.id.native_ad_choice_image);
            }
            if (layout.findViewById(R.id.native_ad_icon_image) != null) {
                adViewIds.setAdIconImageResId(R.id.native_ad_icon_image);
            }
            if (layout.findViewById(R.id.native_ad_title) != null) {
                adViewIds.setAdHeadlineViewResId(R.id.native_ad_title);
            }
            if (layout.findViewById(R.id.native_ad_body) != null) {
                adViewIds.setAdBodyViewResId(R.id.native_ad_body);
            }
            if (layout.findViewById(R.id.native_ad_call_to_action) != null) {
                adViewIds.setAdCallToActionViewResId(R.id.native_ad_call_to_action);
            }
            if (layout.findViewById(R.id.native_ad_close_action) != null) {
                adViewIds.setAdCloseViewResId(R.id.native_ad_close_action);
            }

            // The library builds the real view from the same layout id together with the detected
            // ids.
            adView = AdLoader.getNativeView(
                    adInfo.getAdResult(), adViewIds);

            // The returned view may still sit in an earlier container, for example when the same
            // cached ad is fetched twice. Detaching it lets the caller add it again without
            // addView throwing IllegalStateException for a child that already has a parent.
            ViewParent viewGroup=adView.getParent();
            if(viewGroup instanceof ViewGroup){
                ((ViewGroup) viewGroup).removeView(adView);
            }
        } else {
            AdLogger.w("AdPresenter", "showNativeAd: ad is null " + ",key="+key);
        }
        return adView;
    }


    /**
     * Like getNativeAd but with no layout: the library's banner view is returned, detached from
     * any earlier parent, or null when nothing valid is cached.
     */
    public View getBannerAd(String key, AdListener listener) {
        AdLogger.d("AdPresenter", "showBanner: " + ",key="+key);

        View adView = null;
        AdInfo adInfo = findValidAd(key);
        if (adInfo != null) {
            if (listener != null) {
                listeners.put(key, listener);
            }
            adView = AdLoader.getBannerView(adInfo.getAdResult());
            ViewParent viewGroup=adView.getParent();
            if(viewGroup instanceof ViewGroup){
                ((ViewGroup) viewGroup).removeView(adView);
            }
        } else {
            AdLogger.w("AdPresenter", "getBannerAd: ad is null " + ",key="+key);
        }
        return adView;
    }


    /**
     * The show-time listener is registered even if no activity is available. In that case the
     * method returns without showing anything and without logging.
     */
    public void showInterstitalAd(final String key, AdListener listener) {
        AdLogger.d("AdPresenter", "showInterstitalAd: " + ",key="+key);
        final AdInfo adInfo = findValidAd(key);
        if (adInfo != null) {
            if (listener != null) {
                listeners.put(key, listener);
            }
            // A current activity is required because the dialog needs an activity context.
            Activity activity = AdSdk.getAppStateManager().getCurrentActivity();
            if (activity != null) {
                InterstitialDialog interstitialDialog = new InterstitialDialog(activity);
                // random.nextInt(1000) yields 0..999, so the timeout is 1500..2499 ms, for example
                // 1500 + 742 = 2242.
                interstitialDialog.setTimeOut(random.nextInt(1000)+1500);
                interstitialDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        // The interstitial is shown only after the dialog is dismissed, by timeout
                        // or otherwise. The ad captured here is the one validated above and is not
                        // re-checked at that moment.
                        AdLoader.showInterstitial(adInfo.getAdResult());
                    }
                });
                interstitialDialog.show();
            }
        } else {
            AdLogger.w("AdPresenter", "showInterstitalAd: ad is null " + ",key="+key);
        }
    }

    /**
     * Shows the cached video at once with no dialog. A miss is logged at debug level, not as a
     * warning as in the other show methods.
     */
    public void showVideoAd(String key, AdListener listener) {
        AdLogger.d("AdPresenter", "showVideoAd: " + ",key="+key);

        AdInfo adInfo = findValidAd(key);
        if (adInfo != null) {
            if (listener != null) {
                listeners.put(key, listener);
            }
            // The cache entry is not removed here. It is cleared when the library reports
            // onAdClosed and destoryAd runs.
            AdLoader.showVideo(adInfo.getAdResult());
        } else {
            AdLogger.d("AdPresenter", "showVideoAd: ad is null " + ",key="+key);
        }
    }


    /**
     * The two outcomes of a failed attempt. RetryHandler picks one: onLoadAdError re-runs the same
     * load and onLoadAdFail reports final failure.
     */
    private interface LoadErrorCallback {
        void onLoadAdError();

        void onLoadAdFail();
    }

    /**
     * One instance per requestAd call, shared across that request's retries. Its counter is what
     * ends the retry chain.
     */
    static class RetryHandler extends Handler {
        /**
         * Two means up to two reloads after the first failure, so three attempts per request.
         */
        private int count = 2;

        @Override
        public void handleMessage(Message msg) {
            // Messages without a LoadErrorCallback are ignored, and the counter is not touched.
            if (msg.obj instanceof LoadErrorCallback) {
                LoadErrorCallback errorCallback = (LoadErrorCallback) msg.obj;
                // The counter is only decremented when a retry runs. Once it hits 0, every later
                // error on this handler ends in onLoadAdFail.
                if (count > 0) {
                    count--;
                    errorCallback.onLoadAdError();
                } else {
                    errorCallback.onLoadAdFail();
                }
            }
        }
    }

}
