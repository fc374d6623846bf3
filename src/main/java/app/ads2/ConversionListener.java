/*
 * Abstract callback base for attribution results and app foreground or background changes. Every
 * method is an empty default, so subclasses override only the events they need.
 */
package app.ads2;

import java.util.Map;

public abstract class ConversionListener {
    public void onAppOpenAttribution(Map<String, String> data) {
    }

    /**
     * 进入后台
     */
    public void onAppToBackground() {
    }

    /***
     * 进入前台
     *
     */
    public void onAppToForeground() {
    }

    /***
     * 归因查询数据失败。
     */
    public void onAttributionFailure(String errorMessage) {
    }

    /**
     * 推广回调成功
     */
    public void onInstallConversionDataLoaded(Map<String, String> conversionData) {
    }

    /**
     * 推广回调失败
     */
    public void onInstallConversionFailure(String errorMessage) {
    }
}
