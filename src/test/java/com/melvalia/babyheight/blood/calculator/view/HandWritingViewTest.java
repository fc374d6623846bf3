/*
 * Checks HandWritingView's stroke history with synthetic touches. Strokes add paths, undo and redo
 * move one path at a time, a new stroke drops the redo side, and clear empties the view. The
 * stroke helper is also used by the recognition tests to draw their input.
 */
package com.melvalia.babyheight.blood.calculator.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HandWritingViewTest {

    private HandWritingView view;
    private int drawFinishCount;

    @Before
    public void setUp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        view = new HandWritingView(activity, null);
        activity.setContentView(view);
        // Counts each call of the draw listener, which the test expects after every change.
        view.setOnDrawListener(() -> drawFinishCount++);
    }

    /** One finger stroke through the given x,y points. */
    public static void stroke(HandWritingView view, float... points) {
        // All events share one down time, and the event at index i is stamped i milliseconds
        // later.
        long time = SystemClock.uptimeMillis();
        // Values come in x,y pairs, so the count must be even. The first pair is DOWN, the last is
        // UP and the rest are MOVE; for example, 10,10,10,30,10,50 gives DOWN, MOVE, UP.
        for (int i = 0; i < points.length; i += 2) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN
                    : i == points.length - 2 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            MotionEvent event = MotionEvent.obtain(time, time + i, action, points[i], points[i + 1], 0);
            view.dispatchTouchEvent(event);
            // Each event from obtain is recycled once it has been dispatched.
            event.recycle();
        }
    }

    @Test
    public void strokesUndoRedoAndClearKeepTheToolbarInformed() {
        // No bitmap exists before the first stroke.
        assertNull(view.getBitmap());
        stroke(view, 10, 10, 10, 30, 10, 50);
        stroke(view, 20, 30, 30, 30, 40, 30);
        assertEquals(2, view.getCurrentPaths().size());
        assertFalse(view.canForward());

        view.revokeByOneStep();
        assertEquals(1, view.getCurrentPaths().size());
        assertTrue(view.canForward());
        view.forwardByOneStep();
        assertEquals(2, view.getCurrentPaths().size());
        assertFalse(view.canForward());

        // A new stroke after an undo drops what could have been redone.
        view.revokeByOneStep();
        stroke(view, 50, 10, 50, 50);
        assertFalse(view.canForward());
        // One path is left after the undo; the new stroke makes two.
        assertEquals(2, view.getCurrentPaths().size());

        // Clearing is the seventh change: three strokes, undo, redo, undo and this clear.
        view.clear();
        assertTrue(view.isEmpty());
        assertFalse(view.canForward());
        // Every change reached the listener, which refreshes undo, redo and delete.
        assertEquals(7, drawFinishCount);
    }
}
