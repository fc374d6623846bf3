/*
 * Checks the handwriting result history. Its singleton store keeps at most 20 results, newest
 * first, and saves them to preferences, which a second instance made by reflection reads back as a
 * restarted app would. The history list activity shows each entry and opens the result page marked
 * as coming from history. result() builds the solved results that HandWritingResultActivityTest
 * uses too.
 */
package com.melvalia.babyheight.blood.calculator.ui.handwriting;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.melvalia.babyheight.blood.calculator.R;

import evaluator.model.CalculateResult;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HandWritingHistoryTest {

    /**
     * The arguments are the answer, the formula as a one-line list, the formula itself, one
     * working line "$$formula=answer$$" and the real_solution tip, with the trailing 1 passed as
     * it stands; the store hands the formula back wrapped in $$ marks.
     */
    static CalculateResult result(String formula, String answer) {
        return new CalculateResult(answer, new ArrayList<>(Arrays.asList(formula)), formula,
                new ArrayList<>(Arrays.asList("$$" + formula + "=" + answer + "$$")),
                RuntimeEnvironment.getApplication().getString(R.string.real_solution), 1);
    }

    /** The store as the next start of the app builds it, from the saved preferences. */
    private static List<CalculateResult> afterRestart() throws Exception {
        // The constructor is private, so it is opened by reflection; a fresh instance must load
        // from preferences instead of reusing the singleton's list held in memory.
        Constructor<HandWritingHistory> constructor = HandWritingHistory.class.getDeclaredConstructor();
        constructor.setAccessible(true);
        return constructor.newInstance().getHistoryResults();
    }

    @Test
    public void savedResultsOutliveARestartNewestFirstAndAtMostTwenty() throws Exception {
        // The singleton lives across tests, so its list is emptied first.
        HandWritingHistory.getInstance().getHistoryResults().clear();
        // Saves 1+1=2 through 21+1=22; with a limit of 20 the oldest, 1+1, is dropped, leaving
        // 21+1 at index 0 and 2+1 at index 19.
        for (int i = 1; i <= 21; i++) {
            HandWritingHistory.getInstance().saveResult(result(i + "+1", String.valueOf(i + 1)));
        }

        List<CalculateResult> restored = afterRestart();
        assertEquals(20, restored.size());
        assertEquals("$$21+1$$", restored.get(0).getScanFormula());
        assertEquals(Arrays.asList("$$21+1=22$$"), restored.get(0).getCalculateResult());
        assertEquals("$$2+1$$", restored.get(19).getScanFormula());
    }

    @Test
    public void theListShowsEachResultAndATapOpensItAsFromHistory() {
        HandWritingHistory.getInstance().getHistoryResults().clear();
        HandWritingHistory.getInstance().saveResult(result("3×4", "12"));
        // An empty answer and no working lines make this result unsolved.
        CalculateResult unsolved = new CalculateResult("", new ArrayList<>(Arrays.asList("x+1")), "x+1",
                new ArrayList<>(), "not supported", 1);
        HandWritingHistory.getInstance().saveResult(unsolved);

        HandWritingHistoryActivity activity = Robolectric.setupActivity(HandWritingHistoryActivity.class);
        RecyclerView list = activity.findViewById(R.id.rv_history);
        // A RecyclerView creates no children until it is measured and laid out, so without these
        // calls getChildCount would be 0.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 1000);
        assertEquals(2, list.getChildCount());
        assertEquals("x+1", text(list, 0, R.id.tv_formula));
        // Newest first, so the unsolved result is row 0, and its empty answer shows as "=Error".
        assertEquals("=Error", text(list, 0, R.id.tv_result));
        assertEquals("3×4", text(list, 1, R.id.tv_formula));
        assertEquals("=12", text(list, 1, R.id.tv_result));

        // Row 1 is the 3×4 result, whose formula comes back in the extra wrapped in $$ marks.
        list.getChildAt(1).performClick();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(HandWritingResultActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("$$3×4$$", ((CalculateResult) opened.getParcelableExtra("result")).getScanFormula());
        assertEquals(true, opened.getBooleanExtra("from_history", false));

        activity.findViewById(R.id.iv_back).performClick();
        // The back tap finishes the activity through posted work, so the looper runs first.
        shadowOf(getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }

    private static String text(RecyclerView list, int row, int id) {
        return ((TextView) list.getChildAt(row).findViewById(id)).getText().toString();
    }
}
