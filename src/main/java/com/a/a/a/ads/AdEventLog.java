/*
 * Formats debug log lines for ad lifecycle events and passes them to DebugLog; each public method
 * returns at once unless the provider's debug flag is on. logEvent and logEventWithErrors describe
 * one adapter by its config's ad unit id, its format or status codes, SDK name, event, unit id and
 * slot. logResult and logResultCodes describe a whole request by its id and strategy codes.
 * formatErrorList and padColumns turn a list of AdSourceError into an indented table appended to
 * the line.
 */
package com.a.a.a.ads;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import java.util.Arrays;
import java.util.List;

/**
 * SDK广告相关log记录
 *
 */
public class AdEventLog
{

    public static final String EVENT_REQUEST  = StringResources.decode("");

    public static final String EVENT_PREPARED = StringResources.decode("");

    public static final String EVENT_LOADED   = StringResources.decode("");

    public static final String EVENT_START    = StringResources.decode("");

    public static final String EVENT_ERROR    = StringResources.decode("");

    public static final String EVENT_CLOSED   = StringResources.decode("");

    public static final String EVENT_OPENED   = StringResources.decode("");

    public static final String EVENT_CLICKED  = StringResources.decode("");

    public static final String EVENT_REWARDED = StringResources.decode("");

    public static final String EVENT_DISMISSED = StringResources.decode("");

    public static final String EVENT_COMPLETED = StringResources.decode("");

    /**
     * Appends each part followed by a space, then pads with spaces to minWidth characters; longer
     * text is not cut. Example: parts "abc" and "ad" with width 10 give "abc ad " (7 characters)
     * plus three spaces.
     */
    private static String padColumns(String separator, int minWidth, String... parts) {
        StringBuilder sb = new StringBuilder(separator + "");

        for (String s : parts) {
            sb.append(s);
            sb.append(" ");
        }

        sb.replace(sb.length() - 1, sb.length(), " ");

        for (int i = sb.length(); i < minWidth; i++) {
            sb.append(" ");
        }

        return sb.toString();
    }

    /**
     * A null list returns the label alone and an empty list returns an empty string, dropping the
     * label; otherwise each error becomes one row, and the label and a dashed rule are put in
     * front.
     */
    private static String formatErrorList(String label, List<AdSourceError> errors) {
        String separator = "                               ";

        if (errors == null) {
            return label;
        }

        StringBuilder sb = new StringBuilder();

        for (AdSourceError error : errors) {
            sb.append("\n");
            sb.append(separator);
            // Two padded columns, SDK name with ad type to 25 characters and priority with unit id
            // to 65, keep rows aligned when the values are short.
            sb.append(padColumns("", 25,
                    new String[] { error.getSdkName(), error.getAdType() }));
            sb.append(padColumns("", 65,
                    new String[] { error.getPriority() + "", error.getAdUnitId() }));
            sb.append(" ");
            sb.append(error.getError().getErrorMsg());
            sb.append(" ");
            sb.append(error.getError().getErrorCode());
        }

        // Any non-empty list adds at least a newline, so this fails only for an empty list.
        if (!TextUtils.isEmpty(sb.toString())) {
            sb.insert(0, "" + label + "------------------------------------");
            sb.append("");
            return sb.toString();
        }

        return "";
    }

    /**
     * Logged at info level, while the other methods here use debug.
     */
    public static void logEvent(String event, @NonNull BaseAdAdapter instance, String message) {
        if (!AdConfigProvider.getInstance().isDebug())
            return;

        String priorityName = "";
        String priority = "";
        if (instance.getConfig() != null) {
            priorityName = instance.getConfig().getAdUnitId();
            // Arrays.toString renders, for example, {3, 5} as "[3, 5]" and a null array as "null".
            priority = Arrays.toString(instance.getConfig().getStatusCodes());
        }

        // A positive format is shown; otherwise the config's status code list takes its place.
        String logString = StringResources.decode("") + priorityName + "  "
                        + (instance.getFormat() > 0 ? instance.getFormat() : priority) + "  "
                        + instance.getSdkName() + "  " + event + "  " + instance.getAdUnitId()
                        + "  " + instance.getAdSlot() + "  " + message;

        DebugLog.info(logString);
    }

    public static void logEventWithErrors(String event, @NonNull BaseAdAdapter instance,
            String message, List<AdSourceError> errors) {
        if (!AdConfigProvider.getInstance().isDebug())
            return;

        String priorityName = "";
        String priority = "";

        if (instance.getConfig() != null) {
            priorityName = instance.getConfig().getAdUnitId();
            priority = Arrays.toString(instance.getConfig().getStatusCodes());
        }

        String logString;

        // With errors, the message becomes the label of the error table; without, it simply
        // follows the slot.
        if (errors != null) {
            logString = StringResources.decode("") + priorityName + "  "
                    + (instance.getFormat() > 0 ? instance.getFormat() : priority) + "  "
                    + instance.getSdkName() + "  " + event + "  " + instance.getAdUnitId() + "  "
                    + instance.getAdSlot() + formatErrorList(message, errors);
        } else {
            logString = StringResources.decode("") + priorityName + "  "
                    + (instance.getFormat() > 0 ? instance.getFormat() : priority) + "  "
                    + instance.getSdkName() + "  " + event + "  " + instance.getAdUnitId() + "  "
                    + instance.getAdSlot() + "  " + message;
        }

        DebugLog.debug(logString);
    }

    /**
     * Strategy codes print as an array, for example "[1, 2]", and any errors are appended as a
     * table.
     */
    public static void logResult(String event, String requestId, String message,
            List<AdSourceError> errors, int... strategies) {
        if (!AdConfigProvider.getInstance().isDebug())
            return;
        String text = StringResources.decode("") + requestId + "  " + Arrays.toString(strategies)
                + "  " + event + formatErrorList(message, errors);
        DebugLog.debug(text);
    }

    public static void logResultCodes(String event, String requestId, String instanceId,
            int... strategies) {
        if (!AdConfigProvider.getInstance().isDebug())
            return;
        String text = StringResources.decode("") + requestId + "  " + Arrays.toString(strategies)
                + "  " + event + "  " + instanceId;
        DebugLog.debug(text);
    }

}
