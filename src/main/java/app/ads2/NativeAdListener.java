package app.ads2;

/**
 * Unlike the interstitial and video listeners, it has no impression or opened callbacks.
 */
public interface NativeAdListener {
    /***
     * Native Ad加载错误
     * @param errorMessage 错误消息提示
     */
    void onAdError(String errorMessage);

    /**
     * Native Ad加载成功
     *
     */
    void onAdLoaded(Ad ad);

    /**
     * Native Ad被关闭,则回调
     * @param ad 广告对象
     */
    void onAdClosed(Ad ad);

    /**
     * Native Ad被点击,则回调
     */
    void onAdClicked(Ad ad);
}
