/*
 * Declares a source of an ad size and a container view.
 */
package app.ads;

import android.view.ViewGroup;

public interface AdSizeProvider {

    AdSize getAdSize();

    ViewGroup getContextView();
}
