package com.a.a.a.ads;

import java.util.List;

public interface LoadListener {
    void onAdClicked(BaseAdapter2 adapter);

    void onAdClosed(BaseAdapter2 adapter);

    void onAdFailed(BaseAdapter2 adapter);

    void onAdLoaded(BaseAdapter2 adapter);

    void onAdRewarded(BaseAdapter2 adapter);

    void onAdShown(BaseAdapter2 adapter);

    void onStrategyLoaded(AdapterRegistry adapterRegistry, List<AdSourceError> list);

    void onAllFailed(List<AdSourceError> list);
}
