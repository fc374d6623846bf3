/*
 * Callbacks for one adapter's ad events, plus the strategy load result with per-source errors and
 * a list of AdSourceError when every source failed.
 */
package com.a.a.a.ads;

import java.util.List;

public interface LoadListener {
    void onAdClicked(BaseAdAdapter adapter);

    void onAdClosed(BaseAdAdapter adapter);

    void onAdFailed(BaseAdAdapter adapter);

    void onAdLoaded(BaseAdAdapter adapter);

    void onAdRewarded(BaseAdAdapter adapter);

    void onAdShown(BaseAdAdapter adapter);

    void onStrategyLoaded(AdapterRegistry adapterRegistry, List<AdSourceError> list);

    void onAllFailed(List<AdSourceError> list);
}
