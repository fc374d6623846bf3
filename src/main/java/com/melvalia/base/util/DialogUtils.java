/*
 * Builds an AlertDialog.Builder with title, message and two buttons, and returns it without
 * creating or showing the dialog.
 */
package com.melvalia.base.util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

public class DialogUtils {
    public static AlertDialog.Builder getCustomDialog(Context context, String title, String message,
                                                             String positiveText, DialogInterface.OnClickListener positiveListener,
                                                             String negativeText, DialogInterface.OnClickListener negativeListener, boolean cancelable) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        // StringUtils.isEmpty also rejects the literal text "null", so such a title or message is
        // left unset. Both buttons are set on every call, whatever the text passed.
        if (!StringUtils.isEmpty(title))
            builder.setTitle(title);
        if (!StringUtils.isEmpty(message))
            builder.setMessage(message);
        builder.setCancelable(cancelable);
        builder.setPositiveButton(positiveText, positiveListener);
        builder.setNegativeButton(negativeText, negativeListener);
        return builder;
    }
}
