/*
 * Callbacks an AdRequest uses to report a load's start, its final success or total failure, and
 * each adapter's impression, click, reward and close.
 */
package com.a.a.a.ads;

import java.util.List;

/**
 * 监听广告请求的各个阶段
 * 
 *
 */
public interface AdRequestListener
{

    void onRequestStarted(String requestId, String instanceId, int... strategies);

    void onAdLoaded(AdapterRegistry registry, List<AdSourceError> errors);

    void onAdFailed(List<AdSourceError> errors);

    void onAdImpression(BaseAdAdapter instance);

    void onAdClicked(BaseAdAdapter instance);

    void onAdRewarded(BaseAdAdapter instance);

    void onAdClosed(BaseAdAdapter instance);
}
