/*
 * Declares the operations an ad source offers: init, load with an AdListener for results, show,
 * destroy and a validity check. It also builds a container view from a NativeAdViewBinder.
 */
package app.ads;

import android.content.Context;
import android.view.ViewGroup;

public interface AdProvider {

    void init(Context context, String placementId, boolean isTest);

    void loadAd(Context context, String placementId, AdListener ad, boolean isTest);

    void showAd(AdListener ad);

    void destroyAd();

    boolean isValid();

    ViewGroup getContextView(final int contextViewId, NativeAdViewBinder adViewBinder, final AdListener ad);
}
