/*
 * Declares a single no-argument method that shows a rewarded ad.
 */
package app.ads;

public interface RewardedAdShower {
    void showAd();
}
