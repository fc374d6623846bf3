package app.ads2;

/**
 * onAdImpression, onAdLeftApplication and onAdOpened carry no Ad. Keep the one from onAdLoaded if
 * it is needed later.
 */
public interface InterstitialListener {
    /***
     * 插屏Ad加载错误
     * @param errorMessage 错误消息提示
     */
    void onAdError(String errorMessage);

    /**
     * 插屏Ad加载成功
     *
     */
    void onAdLoaded(Ad ad);

    void onAdImpression();

    void onAdLeftApplication();

    /**
     * 插屏被关闭,则回调
     * @param ad 广告对象
     */
    void onAdClosed(Ad ad);

    /**
     * 插屏被点击,则回调
     */
    void onAdClicked(Ad ad);

    /**
     * 插屏被打开
     *
     */
    void onAdOpened();
}
