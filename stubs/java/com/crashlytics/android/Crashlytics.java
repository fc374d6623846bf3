// Stand-in for Crashlytics (not served here): logged exceptions go to Fabric's logger, nothing is uploaded.
package com.crashlytics.android;

import io.fabric.sdk.android.Fabric;
import io.fabric.sdk.android.Kit;

public class Crashlytics extends Kit {

    public static void logException(Throwable throwable) {
        if (Fabric.isInitialized()) {
            Fabric.getLogger().e("Crashlytics", "Logged exception", throwable);
        }
    }
}
