/*
 * Forwards strategy requests to the settings object of the AdManager singleton. The two overloads
 * differ only in taking a ConfigCallback or a StrategyListener, and both pass the ad type varargs
 * through unchanged.
 */
package com.a.a.a.ads;

import app.ads.ConfigCallback;
import app.ads.StrategyListener;

public class AdRequestDispatcher {


    /**
     * volatile so the double-checked creation in getInstance publishes a fully constructed
     * instance.
     */
    private static volatile AdRequestDispatcher mInstance;

    private AdRequestDispatcher() {
    }

    /**
     * 获取单例对象
     *
     * @return AdRequestDispatcher实例
     */
    public static AdRequestDispatcher getInstance() {
        if (mInstance == null) {
            synchronized (AdRequestDispatcher.class) {
                if (mInstance == null) {
                    mInstance = new AdRequestDispatcher();
                }
            }
        }
        return mInstance;
    }

    public void dispatchLoad(ConfigCallback callback,  int... adType) {
        AdManager.getInstance().getSettings().requestStrategy(callback,adType);
    }

    public void dispatchLoad(StrategyListener listener ,  int... adType) {
        AdManager.getInstance().getSettings().requestStrategy(listener,adType);
    }
}
