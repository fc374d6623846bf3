package app.ads2;

public interface VideoAdListener  {
    /***
     * 视频Ad加载错误
     * @param errorMessage 错误消息提示
     */
    void onAdError(String errorMessage);

    /**
     * 视频Ad加载成功
     *
     */
    void onAdLoaded(Ad ad);

    void onAdImpression();

    /**
     * 视频被关闭,则回调
     * @param ad 广告对象
     */
    void onAdClosed(Ad ad);

    /**
     * 视频被点击,则回调
     */
    void onAdClicked(Ad ad);

    /**
     * 视频被打开
     *
     */
    void onAdOpened();

    /**
     * This is separate from onAdClosed, so a close alone does not mean the video was played to the
     * end.
     */
    void onRewardedVideoCompleted(Ad ad);

}
