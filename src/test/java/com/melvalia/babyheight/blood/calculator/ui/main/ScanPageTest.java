/*
 * Opens MainActivity's scan page from the drawer and checks the camera permission flow and the
 * flashlight. Before each test the activity is set up and two seconds of main-looper time pass.
 * Helpers then read the pager item and two PreferenceStore counters (rationale shows and system
 * requests), so the tests can follow how the rationale dialog gives way to a direct system request
 * after three cancels. Permission answers are fed in through onRequestPermissionsResult with
 * request code 103, and camera state is read from CameraManager.getInstance().
 */
package com.melvalia.babyheight.blood.calculator.ui.main;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.pm.PackageManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.melvalia.babyheight.blood.calculator.R;
import com.melvalia.base.prefs.PreferenceStore;
import com.melvalia.camerascan.camera.CameraManager;
import com.melvalia.camerascan.dialog.CameraPermissionDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/** The scan page (logical page 5, pager item 6): camera permission and flashlight, from MainActivity. */
@RunWith(RobolectricTestRunner.class)
public class ScanPageTest {

    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    @Before
    public void start() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        // Two seconds of looper time let delayed startup posts run, so each test starts from a
        // settled screen.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    /** A tap, then the main looper runs what it posted (ButterKnife re-enables clicks that way). */
    private static void click(View view) {
        view.performClick();
        shadowOf(getMainLooper()).idle();
    }

    private void openScanFromTheDrawer() {
        click(activity.findViewById(R.id.nav_scan));
    }

    private int pagerItem() {
        return ((ViewPager) activity.findViewById(R.id.vp_keyboard)).getCurrentItem();
    }

    private int shownRationales() {
        // Counts how often the rationale dialog was shown, read from
        // "show_camera_permission_count", or 0 if it never showed.
        return PreferenceStore.get(activity).get("show_camera_permission_count", 0);
    }

    private int systemRequests() {
        return PreferenceStore.get(activity).get("request_camera", 0);
    }

    private void assertCameraRequestedFromTheSystem() {
        // The last permission request recorded by the shadow must use request code 103 and ask for
        // the camera alone.
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(103, request.requestCode);
        assertArrayEquals(new String[]{Manifest.permission.CAMERA}, request.requestedPermissions);
    }

    @Test
    public void theRationaleShowsThreeTimesThenTheSystemIsAskedDirectly() {
        // Rounds 1 to 3 each show the rationale once more, so the stored count equals the round
        // number.
        for (int shown = 1; shown <= 3; shown++) {
            openScanFromTheDrawer();
            assertEquals(6, pagerItem());
            Dialog rationale = ShadowDialog.getLatestDialog();
            assertTrue(rationale instanceof CameraPermissionDialog && rationale.isShowing());
            assertEquals(shown, shownRationales());

            // Closing it without OK leaves for the scientific page.
            click(rationale.findViewById(R.id.tv_cancel));
            assertEquals(5, pagerItem());
            assertEquals(activity.getString(R.string.scientific),
                    ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
        }

        // The latest dialog is kept so the test can check that opening scan a fourth time creates
        // no new one.
        Dialog rationale = ShadowDialog.getLatestDialog();
        int requests = systemRequests();
        openScanFromTheDrawer();
        // On the fourth open the same dialog stays closed and the count stays at 3; the camera is
        // requested from the system at once.
        assertSame(rationale, ShadowDialog.getLatestDialog());
        assertFalse(rationale.isShowing());
        assertEquals(3, shownRationales());
        assertTrue(systemRequests() > requests);
        assertCameraRequestedFromTheSystem();
    }

    @Test
    public void okAsksTheSystemAndAGrantStartsThePreview() {
        openScanFromTheDrawer();
        // OK in the rationale sends the system request and counts it once.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok));
        assertCameraRequestedFromTheSystem();
        assertEquals(1, systemRequests());

        // The system's permission screen covers the page, which stops the camera.
        controller.pause();
        // isRelease being true means the camera was let go when the page paused.
        assertTrue(CameraManager.getInstance().isRelease());
        shadowOf(activity).grantPermissions(Manifest.permission.CAMERA);
        // The shadow grants the permission first, then the result is delivered as the system
        // would. The test expects the camera running again and pager item 6 kept.
        activity.onRequestPermissionsResult(103, new String[]{Manifest.permission.CAMERA},
                new int[]{PackageManager.PERMISSION_GRANTED});

        assertFalse(CameraManager.getInstance().isRelease());
        assertEquals(6, pagerItem());
    }

    @Test
    public void aRefusalLeavesTheScanPageWithTheCameraStopped() {
        openScanFromTheDrawer();
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok));

        controller.pause();
        // A denial keeps the camera released and moves the pager to item 4, the basic page.
        activity.onRequestPermissionsResult(103, new String[]{Manifest.permission.CAMERA},
                new int[]{PackageManager.PERMISSION_DENIED});

        assertTrue(CameraManager.getInstance().isRelease());
        assertEquals(4, pagerItem());
        assertEquals(activity.getString(R.string.basic),
                ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
    }

    @Test
    public void theFlashlightIconFollowsTheTorch() throws Exception {
        // Granting first skips the rationale. A second of looper time lets the preview start,
        // after which the flashlight icon is visible.
        shadowOf(activity).grantPermissions(Manifest.permission.CAMERA);
        openScanFromTheDrawer();
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        ImageView flashlight = activity.findViewById(R.id.iv_flashlight);
        assertEquals(View.VISIBLE, flashlight.getVisibility());

        click(flashlight);
        // getCreatedFromResId names the drawable resource that was loaded, so the icon can be
        // checked: flash_close after the first tap, flash_open after the second.
        assertEquals(R.drawable.flash_close, shadowOf(flashlight.getDrawable()).getCreatedFromResId());
        // ClickUtil takes a second tap on the same view within 500 ms (wall clock) as a double tap.
        Thread.sleep(600);
        click(flashlight);
        assertEquals(R.drawable.flash_open, shadowOf(flashlight.getDrawable()).getCreatedFromResId());
    }
}
