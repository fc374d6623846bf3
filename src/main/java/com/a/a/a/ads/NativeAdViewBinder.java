/*
 * Supplies layout resource IDs to the AdViewAdapter base for one ad, choosing by the ad's runtime
 * type. BannerAdapter and AltBannerAdapter ads get the view-type ad-choice and icon IDs from
 * AdViewIds, and any other ad gets the image-type IDs. NativeAdapter ads use the custom native
 * layout from AppComponents as their context view. setView hides the main image for some types and
 * wires the close button before the base class binds the view.
 */
package com.a.a.a.ads;

import android.support.annotation.NonNull;
import android.view.View;

import app.ads2.Ad;
import app.ads2.AdViewAdapter;
import app.ads2.AdViewIds;
import app.ads2.AppComponents;

public class NativeAdViewBinder extends AdViewAdapter {

    private Ad adData;
    private AdViewIds viewIds;

    public NativeAdViewBinder(Ad delegate, AdViewIds block) {
        this.adData = delegate;
        this.viewIds = block;
    }

    @Override
    public int getAdChoice() {
        // A null ad is not a banner type, so it gets the image-type ID.
        if (adData != null && (adData instanceof BannerAdapter || adData instanceof AltBannerAdapter)) {
            return viewIds.getAdChoiceViewResId();
        } else {
            return viewIds.getAdChoiceImageResId();
        }
    }

    @Override
    public int getAdMobUnifiedContainerId() {
        return AppComponents.getInstance().getAdAppCustomNativeViewId();

    }

    @Override
    public int getAdMobUnifiedViewId() {
        return viewIds.getLayoutViewResId();

    }

    @Override
    public int getBodyView() {
        return viewIds.getAdBodyViewResId();
    }

    @Override
    public int getCallToActionView() {
        return viewIds.getAdCallToActionViewResId();

    }

    @NonNull
    @Override
    public int getContextViewId() {
        // Banner types and a null ad use the layout ID from AdViewIds instead of the AppComponents
        // layout.
        if (adData != null && adData instanceof NativeAdapter) {
            return AppComponents.getInstance().getAdAppCustomNativeViewLayoutId();
        } else {
            return viewIds.getLayoutViewResId();
        }
    }

    @Override
    public int getHeadlineView() {
        return viewIds.getAdHeadlineViewResId();
    }

    @Override
    public int getIconView() {
        if (adData != null && (adData instanceof BannerAdapter || adData instanceof AltBannerAdapter)) {
            return viewIds.getAdIconViewResId();
        } else {
            return viewIds.getAdIconImageResId();
        }
    }

    @Override
    public int getMainImageView() {
        return viewIds.getAdMainImageResId();
    }

    @Override
    public int getMediaViewContainer() {
        return viewIds.getAdMediaViewResId();
    }

    @Override
    public View setView(View view, int adType) {
        final View mainImageView = view.findViewById(viewIds.getAdMainImageResId());
        // The type set here is BannerAdapter or NativeAdapter, unlike the getters above, so an
        // AltBannerAdapter ad keeps its main image visible.
        if (mainImageView != null && adData != null && (adData instanceof BannerAdapter || adData instanceof NativeAdapter)) {
            mainImageView.setVisibility(View.GONE);
        }
        // An ID of 0 or less means there is no close button. Otherwise its click reports the close
        // to the ad through onAdClosed.
        if (viewIds.getAdCloseViewResId() > 0) {
            view.findViewById(viewIds.getAdCloseViewResId()).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    adData.onAdClosed();
                }
            });
        }

        // The base binding runs after the adjustments above, and its returned view is passed back
        // unchanged.
        return super.setView(view, adType);
    }


}
