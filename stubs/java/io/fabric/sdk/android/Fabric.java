// Stand-in for Fabric (not served here): starts the given kits and logs through LogcatLogger; nothing is uploaded.
package io.fabric.sdk.android;

import android.content.Context;

public final class Fabric {

    private static Fabric singleton;

    private final Logger logger = new LogcatLogger();

    private Fabric() {
    }

    public static synchronized Fabric with(Context context, Kit... kits) {
        if (singleton == null) {
            singleton = new Fabric();
            for (Kit kit : kits) {
                kit.onStart(context.getApplicationContext());
            }
        }
        return singleton;
    }

    public static boolean isInitialized() {
        return singleton != null;
    }

    public static Logger getLogger() {
        return singleton == null ? new LogcatLogger() : singleton.logger;
    }
}
