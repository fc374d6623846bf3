package app.ads;

import android.view.View;

import java.util.List;

/**
 * Supplies the view ids and click handling used to bind a native ad layout.
 */
public interface NativeAdViewBinder {

    /**
     * Each getter returns a view id within the native ad layout being bound.
     */
    int getIconView();

    int getHeadlineView();

    int getBodyView();

    int getMainImageView();

    int getAdChoice();

    int getCallToActionView();

    int getMediaViewContainer();

    int getContextViewId();

    int getAdMobUnifiedContainerId();

    int getAdMobUnifiedViewId();

    /**
     * The ad type is passed here and to getTouchView, so binding can differ per type.
     */
    View setView(View view, int adType);

    int getClickType();

    View.OnClickListener getOnClickListener();

    List<Integer> getTouchView(int adType);
}
