/*
 * Declares the callbacks for ad events: request, load, media download, open, impression, click,
 * leaving the app, close, error and rewarded-video completion.
 */
package app.ads;

public interface AdListener {

    void onAdLoaded(Object ad);

    void onAdOpened();

    void onAdError(AdError errorCode);

    void onAdRequested(String placementId);

    void onAdClosed();

    void onAdLeftApplication();

    void onAdClicked();

    void onAdImpression();

    void onRewardedVideoCompleted();

    void onMediaDownloaded(Object ad);
}
