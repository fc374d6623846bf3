/*
 * Shows an OverlayWindow built over a Robolectric activity with a 3000 ms duration, moving the
 * main looper's clock by hand. Each callback appends a label: onShowFailed appends "attached",
 * onAnimationEnd appends "shown", onDetached appends "detached". The test checks that the view is
 * attached after 1 s with one call recorded, then detached after the duration has passed, with
 * "shown" before "detached".
 */
package com.a.a.a.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class OverlayWindowTest {

    @Test
    public void overlayShowsAndIsRemovedAfterItsTime() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final List<String> calls = new ArrayList<>();
        View view = new View(activity);
        // 3000 ms is how long the overlay stays before it is removed; the test checks both sides
        // of that mark.
        OverlayWindow overlay = new OverlayWindow.Builder(activity).setView(view).setDurationMs(3000)
                .setCallback(new OverlayCallback() {
                    @Override
                    public void onShowFailed() {
                        calls.add("attached");
                    }

                    @Override
                    public void onDetached() {
                        calls.add("detached");
                    }

                    @Override
                    public void onAnimationEnd() {
                        calls.add("shown");
                    }
                }).build();

        overlay.show();
        // The paused main looper runs posted tasks only as the clock moves. After 1000 ms, the
        // show and exactly one callback have run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertTrue(view.isAttachedToWindow());
        assertEquals(1, calls.size());

        // 1000 + 3000 = 4000 ms in all, past the 3000 ms duration counted from show.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
        assertFalse(view.isAttachedToWindow());
        // the removal reaches onDetached (it reached onShowFailed before the mend)
        assertEquals("[shown, detached]", calls.toString());
    }
}
