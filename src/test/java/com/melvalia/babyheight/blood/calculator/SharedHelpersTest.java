/*
 * Checks two helpers shared across the app's screens. Values written to PreferenceStore through an
 * activity must be read back through the application context by RateDialogHelper. ConfirmDialog's
 * positive button must call its listener and close the dialog.
 */
package com.melvalia.babyheight.blood.calculator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;

import com.melvalia.babyheight.blood.calculator.dialog.RateDialogHelper;
import com.melvalia.babyheight.blood.calculator.view.ConfirmDialog;
import com.melvalia.base.prefs.PreferenceStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SharedHelpersTest {

    @Test
    public void preferencesWrittenByOnePackageAreReadByAnother() {
        Activity scanScreen = Robolectric.buildActivity(Activity.class).setup().get();
        Context app = RuntimeEnvironment.getApplication();
        // As the scan result screen counts a success and the rating prompt was just shown.
        PreferenceStore.get(scanScreen).put("scan_result_success", 2);
        PreferenceStore.get(scanScreen).put("show_rate_dialog_time", System.currentTimeMillis());

        // The prompt is not due, so the rating helper takes the scan success back.
        assertNull(RateDialogHelper.showRateDialog(app, "6", null));
        // The success count drops from 2 to 1, read back through the activity's store.
        assertEquals(1, (int) PreferenceStore.get(scanScreen).get("scan_result_success", 0));
    }

    @Test
    public void confirmDialogPositiveButtonReachesItsListener() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // A one-element array lets the anonymous listener record the call, since a captured local
        // must be effectively final.
        boolean[] positive = {false};
        ConfirmDialog dialog = new ConfirmDialog(activity).setTitle("Delete?").setPositive("Delete")
                .setOnCustomDialogListener(new ConfirmDialog.DialogListener() {
                    @Override
                    public void onNegetive() {
                    }

                    @Override
                    public void onPositive() {
                        positive[0] = true;
                    }
                });
        dialog.show();
        dialog.findViewById(R.id.tv_positive).performClick();
        assertTrue(positive[0]);
        // Clicking the positive button also dismisses the dialog.
        assertFalse(dialog.isShowing());
    }
}
