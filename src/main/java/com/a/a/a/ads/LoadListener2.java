package com.a.a.a.ads;

import java.util.List;

public interface LoadListener2 {
    void onAdClicked(BaseAdapter2 baseAdapter2);

    void onAdClosed(BaseAdapter2 baseAdapter2);

    void onAdFailed(BaseAdapter2 baseAdapter2);

    void onAdLoaded(BaseAdapter2 baseAdapter2);

    void onAdRewarded(BaseAdapter2 baseAdapter2);

    void onAdShown(BaseAdapter2 baseAdapter2);

    void onStrategyLoaded(AdapterRegistry adapterRegistry, List<AdError2> list);

    void onAllFailed(List<AdError2> list);
}
