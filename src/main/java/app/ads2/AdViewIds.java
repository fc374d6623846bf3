/*
 * Mutable holder of Android resource ids describing a native ad: one layout resource plus view ids
 * for its media, ad-choice, icon, main image, headline, body, call-to-action and close elements.
 * AdLoader.getNativeView hands an instance to the native binder along with the Ad. Every field is
 * 0 until its setter is called, and the getters return stored values with no validation.
 */
package app.ads2;

import android.support.annotation.IdRes;
import android.support.annotation.LayoutRes;

public final class AdViewIds {
    /**
     * Getters and setters are plain field access, and 0 is what a getter returns when its setter
     * was never called.
     */
    public int getAdBodyViewResId() {
        return adBodyViewResId;
    }

    public int getAdCallToActionViewResId() {
        return adCallToActionViewResId;
    }

    public int getAdChoiceImageResId() {
        return adChoiceImageResId;
    }

    public int getAdChoiceViewResId() {
        return adChoiceViewResId;
    }

    public int getAdCloseViewResId() {
        return adCloseViewResId;
    }

    public int getAdHeadlineViewResId() {
        return adHeadlineViewResId;
    }

    public int getAdIconImageResId() {
        return adIconImageResId;
    }

    public int getAdIconViewResId() {
        return adIconViewResId;
    }

    public int getAdMainImageResId() {
        return adMainImageResId;
    }

    public int getAdMediaViewResId() {
        return adMediaViewResId;
    }

    public int getLayoutViewResId() {
        return layoutViewResId;
    }

    public void setAdBodyViewResId(int adBodyViewResId) {
        this.adBodyViewResId = adBodyViewResId;
    }

    public void setAdCallToActionViewResId(int adCallToActionViewResId) {
        this.adCallToActionViewResId = adCallToActionViewResId;
    }

    public void setAdChoiceImageResId(int adChoiceImageResId) {
        this.adChoiceImageResId = adChoiceImageResId;
    }

    public void setAdChoiceViewResId(int adChoiceViewResId) {
        this.adChoiceViewResId = adChoiceViewResId;
    }

    public void setAdCloseViewResId(int adCloseViewResId) {
        this.adCloseViewResId = adCloseViewResId;
    }

    public void setAdHeadlineViewResId(int adHeadlineViewResId) {
        this.adHeadlineViewResId = adHeadlineViewResId;
    }

    public void setAdIconImageResId(int adIconImageResId) {
        this.adIconImageResId = adIconImageResId;
    }

    public void setAdIconViewResId(int adIconViewResId) {
        this.adIconViewResId = adIconViewResId;
    }

    public void setAdMainImageResId(int adMainImageResId) {
        this.adMainImageResId = adMainImageResId;
    }

    public void setAdMediaViewResId(int adMediaViewResId) {
        this.adMediaViewResId = adMediaViewResId;
    }

    public void setLayoutViewResId(int layoutViewResId) {
        this.layoutViewResId = layoutViewResId;
    }

    /**
     * Annotated as a layout resource while the ids below are annotated as view ids, so lint can
     * flag a resource of the wrong kind passed to the setters.
     */
    @LayoutRes
    private int layoutViewResId;
    @IdRes
    private int adMediaViewResId;
    @IdRes
    private int adChoiceViewResId;
    @IdRes
    private int adIconViewResId;
    @IdRes
    private int adMainImageResId;
    @IdRes
    private int adIconImageResId;
    @IdRes
    private int adChoiceImageResId;
    @IdRes
    private int adHeadlineViewResId;
    @IdRes
    private int adBodyViewResId;
    @IdRes
    private int adCallToActionViewResId;

    private int adCloseViewResId;

}
