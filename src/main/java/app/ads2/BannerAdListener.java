package app.ads2;

/**
 * Load failures deliver only a message string. Load and click both pass the Ad object.
 */
public interface BannerAdListener {
    /**
     * 加载失败回调
     *
     * @param errorMessage 错误消息
     */
    void onAdError(String errorMessage);

    /**
     * 广告加载成功回调
     */
    void onAdLoaded(Ad ad);

    void onAdClicked(Ad ad);
}
