/*
 * Process-wide entry point holding the application context, debug flag, event listener and
 * channel. init must run first: getContext, isDebug and getListener throw NullPointerException
 * until init sets initialized, while setChannel, getChannel, pause and resume do not check it.
 * init also starts TaskScheduler. applyConfig loads the remote config into AdConfigHolder and then
 * starts reporting with the context and that holder. handleAdEvent passes event JSON to
 * FrequencyCapConfig, and pause and resume forward to PushManager's push config.
 */
package com.a.a.a.ads;

import android.app.Application;
import android.content.Context;

import org.json.JSONObject;

public class AdSdk {


    private String channel;

    private AdEventListener listener;

    private static volatile AdSdk instance;

    private AdSdk() {
    }

    public static AdSdk getInstance() {
        if (instance == null) {
            synchronized (AdSdk.class) {
                if (instance == null) {
                    instance = new AdSdk();
                }
            }
        }
        return instance;
    }


    private Context context;

    private boolean debug;

    private boolean initialized;

    public void init(Application application, AdConfig config, AdEventListener listener, boolean debug) {
        // The Application itself is stored, so getContext later returns the application-wide
        // context.
        this.context = application;
        this.debug = debug;
        this.listener = listener;
        initialized = true;
        TaskScheduler.getInstance().init(application, debug);
    }

    public void onEvent(String event) {

    }

    public void onConfig(JSONObject jsonObject) {

    }

    public Context getContext() {
        if (!initialized) {
            throw new NullPointerException("AppOutLib is not init");
        }
        return context;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    /**
     * A null event is ignored. The context field is read directly rather than through getContext,
     * so before init it is passed as null instead of throwing.
     */
    public void handleAdEvent(JSONObject eventData) {
        if (eventData == null) {
            return;
        }
        FrequencyCapConfig.updateCapFromConfig(context, eventData);
    }


    public void applyConfig(JSONObject configRoot) {
        AdConfigHolder.getInstance().loadFromJson(configRoot);
        // Runs after the holder load, so on an uninitialized SDK the config is still stored before
        // getContext throws.
        ReflectionUtil.startReporting(getInstance().getContext(), AdConfigHolder.getInstance());
    }

    public boolean isDebug() {
        if (!initialized) {
            throw new NullPointerException("AppOutLib is not init");
        }
        return debug;
    }


    public AdEventListener getListener() {
        if (!initialized) {
            throw new NullPointerException("AppOutLib is not init");
        }
        return listener;
    }

    public void pause() {
        PushManager.getInstance().getPushConfig().onPause();
    }

    public void resume() {
        PushManager.getInstance().getPushConfig().onResume();
    }

    public String getChannel() {
        return channel;
    }

}
