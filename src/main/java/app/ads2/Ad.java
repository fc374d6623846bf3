package app.ads2;

/**
 * Wraps an ad from some SDK. getAd returns that object untyped, so callers must cast it
 * themselves.
 */
public interface Ad {
    void onAdClosed();

    /**
     *
     * @return 返回广告对象
     */
    Object getAd();

    /**
     *
     * @return 返回广告是否合法
     */
    boolean isValid();

    /**
     *
     * @return 返回SDK名称
     */
    String getSdkName();
}
