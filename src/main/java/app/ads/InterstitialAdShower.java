/*
 * Declares a single no-argument method that shows an interstitial ad.
 */
package app.ads;

public interface InterstitialAdShower {
    void showAd();
}
