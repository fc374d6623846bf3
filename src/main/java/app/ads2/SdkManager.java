/*
 * Lazy, double-checked singleton whose methods each delegate one call to the SdkCore singleton,
 * passing their arguments through unchanged. init starts the core with the application, config and
 * conversion listener.
 */
package app.ads2;

import android.app.Application;

import com.a.a.a.ads.SdkCore;

public class SdkManager {
    private volatile static SdkManager instance;

    public static SdkManager getInstance() {
        if (instance == null) {
            synchronized (SdkManager.class) {
                if (instance == null) {
                    instance = new SdkManager();
                }
            }
        }
        return instance;
    }

    public void init(Application application, SdkConfig config,ConversionListener conversionListener) {
        SdkCore.getInstance().start(application, config,conversionListener);
    }

    /**
     * 判定是否为主进程
     *
     * @param context context
     */
    public boolean isMainProcess(Application context) {
        return SdkCore.getInstance().checkApplication(context);
    }


    /**
     * 主Application onDestroy回调
     */
    public void onDestroy(Application context) {
        // Forwards the application to SdkCore.initGps and does nothing else.
        SdkCore.getInstance().initGps(context);
    }

    /**
     * 设置AB test实验分组
     *
     * @param flag AB test实验分组
     */
     public void setABTest(String flag) {
        // The flag is passed straight to SdkCore.logString.
        SdkCore.getInstance().logString(flag);
    }

    /**
     * 设置FCM 信息接受在各种状态下的回调
     */
    public void setFCMServiceListener(Listener messagingListener) {
        // The listener is handed to SdkCore.setOptions.
        SdkCore.getInstance().setOptions(messagingListener);
    }

    /**
     * 设置支付标志，标记用户支付过
     */
    public void setPayingUse(boolean isPay) {
        // isPay is passed to SdkCore.setFlag.
        SdkCore.getInstance().setFlag(isPay);
    }
}
