/*
 * Entry point of the library: init stores the Application and builds an AppStateManager for it,
 * then initialises the external SdkManager with a fixed config and registers a push-message
 * listener. Both are kept in static fields, so getApplication and getAppStateManager return null
 * until init has run. initAdStragegy later fetches the ad strategy, loads it into AdChecker and
 * then notifies the caller.
 */
package com.ads.sdk;

import app.ads2.AdLoader;
import app.ads2.Listener;
import app.ads2.SdkConfig;
import app.ads2.SdkManager;
import com.ads.sdk.state.AppStateManager;

import android.app.Application;

import org.json.JSONObject;

public class AdSdk {

    static Application application;
    static AppStateManager appStateManager;

    public static Application getApplication() {
        return application;
    }

    public static AppStateManager getAppStateManager() {
        return appStateManager;
    }

    public static void init(Application application) {
        AdSdk.application = application;
        appStateManager = new AppStateManager(application);
        initWithFcmListener(null);
    }

    /**
     * Same as the one-argument init, but push messages are also forwarded to the given listener.
     */
    public static void init(Application application, final Listener listener) {
        AdSdk.application = application;
        appStateManager = new AppStateManager(application);
        initWithFcmListener(listener);
    }

    public static boolean isMainProcess(Application app) {
        return SdkManager.getInstance().isMainProcess(app);
    }

    public static void onDestroy() {
        SdkManager.getInstance().onDestroy(application);
    }

    /**
     * The SdkManager must be initialised before the listener is set. Of the wrapper's callbacks,
     * only onMessageReceived reaches the caller's listener, and only when one was given; the new
     * token is just logged.
     */
    private static void initWithFcmListener(final Listener listener) {
        SdkManager.getInstance().init(application, new SdkConfig.Builder()
                .setAppKey("YOUR_APP_KEY").setEntranceId(1)
                .build(), null);
        SdkManager.getInstance().setFCMServiceListener(new Listener() {
            @Override
            public void onNewToken(String token) {
                AdLogger.d("SDKLib", "onNewToken: " + token);
            }

            @Override
            public void onMessageReceived(Object data) {
                AdLogger.d("SDKLib", "FCM onMessageReceived:" + data);
                if (listener != null) {
                    listener.onMessageReceived(data);
                }
            }

            @Override
            public void onMessageSent(String msgId) {

            }

            @Override
            public void onSendError(String msgId, Exception exception) {

            }

            @Override
            public void onDeletedMessages() {

            }
        });
    }

    /**
     * serviceIds is passed unchanged to getToolAction.
     */
    public static void initAdStragegy(final AdLoader.ToolActionCallback callback,int... serviceIds) {
        // On success AdChecker's switches are filled before the caller's callback runs, so canLoad
        // already reflects the new data inside it. A parse failure is logged and does not stop the
        // callback.
        AdLoader.getToolAction(new AdLoader.ToolActionCallback() {
            @Override
            public void onActionSuccess(JSONObject data) {
                AdLogger.i("SDKLib", "加载应用内广告策略：" + data.toString());
                try {
                    AdChecker.initFilterAd(data);
                } catch (Exception e) {
                    AdLogger.e("SDKLib", e);
                }
                if (callback != null) {
                    callback.onActionSuccess(data);
                }
            }

            @Override
            public void onActionError(String errorMessage) {
                AdLogger.i("SDKLib","加载策略失败 ：" + errorMessage);
                if (callback != null) {
                    callback.onActionError(errorMessage);
                }
            }
        },true,serviceIds);
    }
}
