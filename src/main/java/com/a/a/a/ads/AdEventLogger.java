/*
 * Debug-only logging helpers. Each method first asks the AdManager singleton whether debug is on
 * and returns at once if not. It then builds one line from a decoded prefix followed by the tag,
 * ad type or types, platform, scene, id and message, joined by two spaces. The line goes to
 * DebugLog at debug or info level. Overloads with int... adType print the types through
 * Arrays.toString.
 */
package com.a.a.a.ads;

import java.util.Arrays;

public class AdEventLogger {

    public static void logDebugEvent(String msg, String tag, int adType) {
        if (!AdManager.getInstance().isDebug()) {
            return;
        }

        DebugLog.debug(StringCodec.decode("") + tag + "  " + adType + "  " + msg);
    }

    /**
     * Field order is tag, ad type, platform, then message.
     */
    public static void logInfo(String msg, String tag, int adType, String platform) {
        if (!AdManager.getInstance().isDebug()) {
            return;
        }

        DebugLog.info(StringCodec.decode("") + tag + "  " + adType + "  " + platform + "  " + msg);
    }

    /**
     * Unlike the overload above, scene comes before the message and platform and id follow it.
     */
    public static void logInfo(String msg, String tag, int adType, String platform, String id, String scene) {
        if (!AdManager.getInstance().isDebug()) {
            return;
        }

        DebugLog.info(StringCodec.decode("") + tag + "  " + adType + "  " + scene + "  " + msg + "  " + platform + "  " + id);
    }

    /**
     * In this overload the ad type list leads the line, before tag, message and platform.
     */
    public static void logInfo(String msg, String tag, String platform, int... adType) {
        if (!AdManager.getInstance().isDebug()) {
            return;
        }

        DebugLog.info(StringCodec.decode("") + Arrays.toString(adType) + "  " + tag + "  " + msg + "  " + platform);
    }

    /**
     * Four shapes are chosen by a null tag and an empty type list. For example, logInfo("loaded",
     * "bn", 3, 5) gives prefix + "[3, 5]  bn  loaded", and a null tag with no types gives prefix +
     * message only.
     */
    public static void logInfo(String msg, String tag, int... adType) {
        if (!AdManager.getInstance().isDebug()) {
            return;
        }

        String msgInfo = msg;
        if (tag == null) {
            msgInfo = adType.length == 0 ? StringCodec.decode("") + msg : StringCodec.decode("") + Arrays.toString(adType) + "  " + msg;
        } else {
            msgInfo = adType.length == 0 ? StringCodec.decode("") + tag + "  " + msg : StringCodec.decode("") + Arrays.toString(adType) + "  " + tag + "  " + msg;
        }
        DebugLog.info(msgInfo);
    }

    /**
     * Passes a null tag, so the tag segment is omitted from the line.
     */
    public static void logInfo(String msg, int... adType) {
        logInfo(msg, null, adType);
    }

    /**
     * Same four line shapes as the varargs logInfo, but written through DebugLog.debug.
     */
    public static void logDebug(String msg, String tag, int... adType) {
        if (!AdManager.getInstance().isDebug()) {
            return;
        }

        String msgInfo = msg;
        if (tag == null) {
            msgInfo = adType.length == 0 ? StringCodec.decode("") + msg : StringCodec.decode("") + Arrays.toString(adType) + "  " + msg;
        } else {
            msgInfo = adType.length == 0 ? StringCodec.decode("") + tag + "  " + msg : StringCodec.decode("") + Arrays.toString(adType) + "  " + tag + "  " + msg;
        }
        DebugLog.debug(msgInfo);
    }

    public static void logDebug(String msg, int... adType) {
        logDebug(msg, null, adType);
    }


}
