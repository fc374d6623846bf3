package app.ads;

import android.content.Context;
import android.view.ViewGroup;

public interface AdProvider {

    /**
     * isTest goes to both init and loadAd, so each call picks test mode itself.
     */
    void init(Context context, String placementId, boolean isTest);

    void loadAd(Context context, String placementId, AdListener2 ad, boolean isTest);

    void showAd(AdListener2 ad);

    void destroyAd();

    boolean isValid();

    ViewGroup getContextView(final int contextViewId, NativeAdViewBinder adViewBinder, final AdListener2 ad);
}
