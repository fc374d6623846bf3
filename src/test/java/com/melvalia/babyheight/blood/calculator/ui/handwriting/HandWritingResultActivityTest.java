/*
 * Opens the handwriting result page straight from an intent, with the same "result" and
 * "from_history" extras the history list sends, and checks the formula, the working lines, the
 * handwriting image and the no-solution notice for a fresh open and for one from history. The
 * handwriting bitmap is a static on the page and is set before each open.
 */
package com.melvalia.babyheight.blood.calculator.ui.handwriting;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melvalia.babyheight.blood.calculator.R;

import evaluator.model.CalculateResult;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class HandWritingResultActivityTest {

    private static HandWritingResultActivity open(CalculateResult result, boolean fromHistory) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HandWritingResultActivity.class);
        intent.putExtra("result", result);
        intent.putExtra("from_history", fromHistory);
        // setup() runs the lifecycle through resume, so the views are filled in by the time the
        // page is returned.
        return Robolectric.buildActivity(HandWritingResultActivity.class, intent).setup().get();
    }

    @Test
    public void showsTheFormulaItsWorkingAndTheHandwriting() {
        // The page reads this static bitmap when it is created, so it has to be set before open().
        HandWritingResultActivity.resultBitmap = Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888);
        HandWritingResultActivity page = open(HandWritingHistoryTest.result("3×4+1", "13"), false);

        assertEquals("$$3×4+1$$", ((TextView) page.findViewById(R.id.mv_scan)).getText().toString());
        LinearLayout lines = page.findViewById(R.id.ll_result);
        assertEquals("$$3×4+1=13$$", ((TextView) lines.getChildAt(0)).getText().toString());
        assertEquals(View.VISIBLE, page.findViewById(R.id.iv_image).getVisibility());
        // A solved result with a working line hides the no-solution notice.
        assertEquals(View.GONE, page.findViewById(R.id.tv_no_solution).getVisibility());

        page.findViewById(R.id.iv_complete).performClick();
        // The complete tap finishes the page through posted work, so the looper runs before the
        // check.
        shadowOf(getMainLooper()).idle();
        assertTrue(page.isFinishing());
    }

    @Test
    public void fromHistoryTheImageStaysHiddenAndAnUnsolvedTipShowsTheNotice() {
        // The bitmap is set here too, so the hidden image below comes from the from_history flag
        // and not from a missing bitmap.
        HandWritingResultActivity.resultBitmap = Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888);
        CalculateResult unsolved = new CalculateResult("", new ArrayList<>(Arrays.asList("x+1")), "x+1",
                new ArrayList<>(), "not supported", 1);

        HandWritingResultActivity page = open(unsolved, true);

        assertEquals(View.GONE, page.findViewById(R.id.iv_image).getVisibility());
        // The empty answer and the "not supported" tip show the notice.
        assertEquals(View.VISIBLE, page.findViewById(R.id.tv_no_solution).getVisibility());

        // A result that carries no working at all opens with no lines.
        page = open(new CalculateResult("", null, "x+1", null, "not supported", 1), true);
        // Null working lists must give an empty list of lines rather than a crash.
        assertEquals(0, ((LinearLayout) page.findViewById(R.id.ll_result)).getChildCount());
    }
}
