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

    void onAdLoaded(AdLoadResult adInstance, List<AdItem> errors);

    void onAdFailed(List<AdItem> errors);

    void onAdImpression(AdInstance instance);

    void onAdClicked(AdInstance instance);

    void onAdOpened(AdInstance instance);

    void onAdClosed(AdInstance instance);
}
