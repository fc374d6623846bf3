/*
 * Lazily created singleton that forwards named events to Firebase Analytics and echoes each one to
 * the log at warning level. All three sendAnalytics overloads end in logEvent, and key/value pairs
 * become string extras in a Bundle.
 */
package com.melvalia.babyheight.blood.calculator.analytics;

import android.os.Bundle;

import com.melvalia.babyheight.blood.calculator.CalcApplication;
import com.melvalia.base.model.KeyValue;
import com.melvalia.base.util.Logger;
import com.google.firebase.analytics.FirebaseAnalytics;

public class Analytics {

    /**
     * Holder idiom: the instance, and with it the Firebase handle, is built on the first call to
     * get(), which relies on CalcApplication.get() returning a context by then.
     */
    private static class SingletonHolder {
        private static Analytics instance = new Analytics();
    }

    private FirebaseAnalytics firebase;

    private Analytics() {
        firebase = FirebaseAnalytics.getInstance(CalcApplication.get());
    }

    public static Analytics get() {
        return SingletonHolder.instance;
    }

    /**
     * Passes a null Bundle, so this is the only path that logs the short "sendAnalytics----" form.
     */
    public void sendAnalytics(String event) {
        logEvent(event, null);
    }

    public void sendAnalytics(String event, String value) {
        // Uses the event name as the single key, so sendAnalytics("share", "x") logs event "share"
        // with extra share=x.
        sendAnalytics(event, new KeyValue(event, value));
    }

    /**
     * A null varargs array still produces an empty, non-null Bundle, which is passed on as is.
     */
    public void sendAnalytics(String event, KeyValue... keyValues) {
        Bundle bundle = new Bundle();
        if (keyValues != null) {
            for (KeyValue keyValue : keyValues) {
                bundle.putString(keyValue.key, keyValue.value);
            }
        }
        logEvent(event, bundle);
    }

    private void logEvent(String event, Bundle bundle) {
        firebase.logEvent(event, bundle);
        if (bundle != null) {
            Logger.w("AnalyticsUtils", event + "---------" + bundle.toString());
        } else {
            Logger.w("AnalyticsUtils", "sendAnalytics----" + event);
        }
    }
}
