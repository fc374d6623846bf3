package com.a.a.a.ads;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Process;

import java.util.HashMap;
import java.util.Map;

import app.ads.core.DelegateRegistry;
import app.ads.core.lifecycle.HostActivity;
import app.ads2.ConversionListener;
import app.ads2.Listener;
import app.ads2.SdkConfig;

/**
 * Starts the bundled ad SDK for the app: the SDK context, its settings and the strategy manager.
 * The strategy and placement config servers are settings (system properties) named below; unset,
 * no request can reach a server.
 */
public class SdkCore {
    public static final String STRATEGY_URL_SETTING = "ads.strategy.url";
    public static final String PLACEMENT_URL_SETTING = "ads.placement.url";

    private static final SdkCore instance = new SdkCore();

    private ConversionListener conversionListener;
    private Listener messagingListener;
    private String abTestGroup;
    private boolean paying;
    private final Map<Class<? extends HostActivity>, String> screenKeys = new HashMap<>();

    public static SdkCore getInstance() {
        return instance;
    }

    /**
     * The DelegateRegistry key of one of the SDK's delegated screens: a host (com.sdk.*) started
     * with it as its "key" extra runs that screen.
     */
    public String getScreenKey(Class<? extends HostActivity> screen) {
        return screenKeys.get(screen);
    }

    public void start(Application application, SdkConfig config, ConversionListener conversionListener) {
        this.conversionListener = conversionListener;
        boolean debug = (application.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        AdSdk.getInstance().init(application, new AdConfig.AdConfigBuilder().build(), null, debug);
        DelegateRegistry registry = DelegateRegistry.getInstance();
        screenKeys.put(WebAdActivity.class, registry.put(new WebAdActivity()));
        screenKeys.put(TransparentActivity.class, registry.put(new TransparentActivity()));
        screenKeys.put(DelayedFinishActivity.class, registry.put(new DelayedFinishActivity()));

        AdConfigProvider settings = AdConfigProvider.getInstance();
        settings.debug = debug;
        settings.settings.server.url = System.getProperty(PLACEMENT_URL_SETTING, "");

        AdAppInfo manager = AdAppInfo.getInstance();
        manager.appKey = config.getAppKey();
        manager.appId = String.valueOf(config.getEntranceId());
        manager.appVersion = DeviceInfo.getVersionCode(application);
        manager.packageName = application.getPackageName();
        manager.serviceIds = config.getServiceIds();

        StrategyManager.setDebug(debug);
        StrategyManager.setAppCredentials(System.getProperty(STRATEGY_URL_SETTING, ""), null, null);
        StrategyManager.setDeviceId(DeviceInfo.getAndroidId(application));
        StrategyManager.getInstance(application).setListener(new StrategyListener() {
            @Override
            public void onEventOne(String id) {
                Logger.info("StrategySdk", "event one " + id);
            }

            @Override
            public void onEventTwo(String id) {
                Logger.info("StrategySdk", "event two " + id);
            }

            @Override
            public void onEventThree(String id) {
                Logger.info("StrategySdk", "event three " + id);
            }

            @Override
            public void onEventFour(String id) {
                Logger.info("StrategySdk", "event four " + id);
            }
        });
    }

    /**
     * True when this runs in the app's main process, whose name is the package name.
     */
    public boolean checkApplication(Application application) {
        ActivityManager am = (ActivityManager) application.getSystemService(Context.ACTIVITY_SERVICE);
        if (am == null || am.getRunningAppProcesses() == null) {
            return false;
        }
        for (ActivityManager.RunningAppProcessInfo info : am.getRunningAppProcesses()) {
            if (info.pid == Process.myPid()) {
                return application.getPackageName().equals(info.processName);
            }
        }
        return false;
    }

    /**
     * Teardown when the app ends: the strategy events have no listener any more.
     */
    public void initGps(Application application) {
        StrategyManager.getInstance(application).setListener(null);
    }

    public void logString(String abTestGroup) {
        this.abTestGroup = abTestGroup;
    }

    public void setOptions(Listener messagingListener) {
        this.messagingListener = messagingListener;
    }

    public void setFlag(boolean paying) {
        this.paying = paying;
    }
}
