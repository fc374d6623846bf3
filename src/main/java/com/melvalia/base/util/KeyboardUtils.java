/*
 * Shows, hides or toggles the soft keyboard through the InputMethodManager taken from a view's
 * context. It can also stop an EditText from opening the keyboard when it gains focus. If the
 * manager is null, each keyboard call does nothing.
 */
package com.melvalia.base.util;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import java.lang.reflect.Method;

public class KeyboardUtils {
    public static void showKeyboard(View v) {
        InputMethodManager im = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (im != null) {
            // The view requests focus first, so the keyboard opens for this view.
            v.requestFocus();
            im.showSoftInput(v, 0);
        }
    }

    public static void hideKeyboard(View v) {
        InputMethodManager im = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (im != null) {
            // Hiding uses the window token of the view, so any attached view in the same window
            // can close the keyboard.
            im.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
    }

    public static void toggleSoftInput(View v) {
        InputMethodManager im = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // The view only supplies the context; toggling acts on the current input method, not on
        // this view.
        if (im != null)
            im.toggleSoftInput(0, 0);
    }

    /**
     * Calls two method names by reflection, each with false, because the running platform may
     * provide either one. getMethod finds only public methods.
     */
    public static void disableShowSoftInput(EditText editText) {
        try {
            Method method = EditText.class.getMethod("setShowSoftInputOnFocus", new Class[]{Boolean.TYPE});
            method.setAccessible(true);
            method.invoke(editText, new Object[]{Boolean.valueOf(false)});
        } catch (Exception e) {
            e.printStackTrace();
        }

        // A separate try block means a failure to find the first name does not skip this second
        // attempt.
        try {
            Method method = EditText.class.getMethod("setSoftInputShownOnFocus", new Class[]{Boolean.TYPE});
            method.setAccessible(true);
            method.invoke(editText, new Object[]{Boolean.valueOf(false)});
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
