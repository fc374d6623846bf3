/*
 * Process-wide entry point. It is a lazily created singleton, plus static credentials, ids and a
 * listener that other classes read directly. On first creation it starts TaskRunner and records
 * the first-run time and app version, which ReportRequest later turns into day and upgrade fields.
 * requestStrategy adds the saved data to the parameters and starts a RemoteConfigLoader.
 */
package com.a.a.a.ads;

import android.content.Context;

/**
 * <p/>
 * 功能 : 管理类
 */
public class StrategyManager {
    /**
     * The three credential fields are set only by setAppCredentials. ReportRequest reads appSecret
     * and publicKey when it encrypts its body.
     */
    public static String appId;
    public static String appSecret;
    public static String publicKey;
    public static StrategyListener listener;
    private static String deviceId = "";
    private static String userId = "";
    /**
     * volatile so the unsynchronized first read in getInstance sees a fully built instance.
     */
    private static volatile StrategyManager instance;
    private static boolean debugMode = false;
    private Context appContext;

    /**
     * Init failures are printed and swallowed, so an instance is still returned even if setup did
     * not finish.
     */
    private StrategyManager(Context context) {
        try {
            this.appContext = context;
            this.initStrategy();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * A null context throws even when the instance already exists. Only the first caller's
     * application context is kept, and later contexts are ignored.
     */
    public static StrategyManager getInstance(Context context) {
        if (context == null) {
            throw new RuntimeException("Context is null");
        } else if (instance != null) {
            return instance;
        } else {
            synchronized (StrategyManager.class) {
                if (instance != null) {
                    return instance;
                } else {
                    instance = new StrategyManager(context.getApplicationContext());
                    return instance;
                }
            }
        }
    }

    /**
     * 获取设备id
     */
    public static String getDeviceId() {
        return deviceId;
    }

    /**
     * 设置设备 Id
     */
    public static void setDeviceId(String deviceId) {
        StrategyManager.deviceId = deviceId;
    }

    /**
     * 设置app的id、密钥、key
     */
    public static void setAppCredentials(String appId, String appSecret, String publicKey) {
        StrategyManager.appId = appId;
        StrategyManager.appSecret = appSecret;
        StrategyManager.publicKey = publicKey;
    }

    /**
     * 调试模式
     */
    public static void setDebug(boolean debug) {
        StrategyManager.debugMode = debug;
        Logger.setEnabled(debug);
    }

    /**
     * 获取用户id
     */
    public static String getUserId() {
        return userId;
    }

    /**
     * 设置用户id
     */
    public static void setUserId(String userId) {
        StrategyManager.userId = userId;
    }

    /**
     * 初始化
     */
    private void initStrategy() {
        // 初始化线程池
        TaskRunner.init();
        // 如果首次运行时间小于1，那么把当前时间存起来
        if (PrefsStore.getPrimaryPrefs(this.appContext)
                .getLong(PrefsStore.PrefKeys.firstRunTime, 0L) < 1L) {
            PrefsStore.putPrimary(this.appContext, PrefsStore.PrefKeys.firstRunTime,
                    System.currentTimeMillis());
        }

        // 如果保存的版本号小于1，那么把当前版本号拿出来存起来
        if (PrefsStore.getPrimaryPrefs(this.appContext)
                .getInt(PrefsStore.PrefKeys.savedVersion, 0) < 1) {
            // Stored only when no version is recorded yet. ReportRequest compares the current
            // versionCode against this first-seen value to detect an upgrade.
            int appVersion = DeviceInfo.getVersionCode(this.appContext);
            Logger.info("StrategySdk",
                    "save current version:" + appVersion);
            PrefsStore.putPrimary(this.appContext, PrefsStore.PrefKeys.savedVersion, appVersion);
        }
    }

    /**
     * Overwrites any extra already set on params, which changes what sign and getSignature hash.
     */
    public void requestStrategy(RequestParams params) {
        // 从缓存中取保存的数据，存入请求参数
        String savedData = PrefsStore.getPrimaryPrefs(appContext).getString(PrefsStore.PrefKeys.savedData, "");
        params.setExtra(savedData);
        // 开启一个远程配置请求任务
        RemoteConfigLoader configLoader = new RemoteConfigLoader(this.appContext, params);
        configLoader.start();
    }

    /**
     * Stored in a static field, so it replaces the listener that EventReporter uses everywhere in
     * the process.
     */
    public void setListener(StrategyListener listener) {
        StrategyManager.listener = listener;
    }

    /**
     * The stored value is put into the extra of the next request, and ReportRequest includes it in
     * the report body.
     */
    public void saveData(String result) {
        PrefsStore.putPrimary(this.appContext, PrefsStore.PrefKeys.savedData, result);
    }
}
