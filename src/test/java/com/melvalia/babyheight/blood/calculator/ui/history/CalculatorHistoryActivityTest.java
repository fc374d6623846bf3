/*
 * Fills the calculator history store with three records and checks the history screen. The latest
 * record fills the top panel, and the list rows start a date header at each new day. Picking a row
 * goes through a reminder dialog whose tick box stops later asks, returns the record to the caller
 * and finishes the screen. The scientific page evaluates the returned record. The list's own touch
 * interception is tested separately. Clearing through the menu empties the list, the panel, the
 * store and the saved preference.
 */
package com.melvalia.babyheight.blood.calculator.ui.history;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.melvalia.babyheight.blood.calculator.R;
import com.melvalia.babyheight.blood.calculator.dialog.ReminderDialog;
import com.melvalia.babyheight.blood.calculator.entity.HistoricalRecords;
import com.melvalia.babyheight.blood.calculator.ui.calc.CalcDataManager;
import com.melvalia.babyheight.blood.calculator.ui.calc.CalcHost;
import com.melvalia.babyheight.blood.calculator.ui.calc.scientific.ScientificCalcFragment;
import com.melvalia.base.prefs.PreferenceStore;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class CalculatorHistoryActivityTest {

    @Before
    public void storeThreeLines() {
        CalcDataManager store = CalcDataManager.getInstance();
        // The store is a singleton kept across tests, so it is emptied before the three records
        // are added.
        store.clearHistory();
        store.addHistoricalRecord(new HistoricalRecords("1+1", "2", "2024-05-01", 3));
        store.addHistoricalRecord(new HistoricalRecords("2×3", "6", "2024-05-01", 3));
        // The third record falls on another day and carries type 4 where the others carry 3, so
        // the date headers and the returned type can tell it apart.
        store.addHistoricalRecord(new HistoricalRecords("sin(30)", "0.5", "2024-05-02", 4));
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    @Test
    public void aPickedLineGoesBackToItsCalculator() {
        CalculatorHistoryActivity history = Robolectric.buildActivity(CalculatorHistoryActivity.class).setup().get();
        View screen = history.getWindow().getDecorView();
        // The panel shows the record added last.
        assertEquals("sin(30) = 0.5", text(screen, R.id.current_formula_text) + " = " + text(screen, R.id.current_result_text));
        MyListView list = history.findViewById(R.id.historical_records_list_view);
        ListAdapter rows = list.getAdapter();
        // A date header opens each day.
        assertEquals(View.VISIBLE, rows.getView(0, null, list).findViewById(R.id.date_text).getVisibility());
        // Row 1 shares row 0's day, so its header stays hidden.
        assertEquals(View.GONE, rows.getView(1, null, list).findViewById(R.id.date_text).getVisibility());
        assertEquals("2024-05-02", text(rows.getView(2, null, list), R.id.date_text));

        // The first pick asks first; ticking the box stops later asks.
        list.performItemClick(rows.getView(2, null, list), 2, 2);
        ReminderDialog reminder = (ReminderDialog) ShadowDialog.getLatestDialog();
        reminder.findViewById(R.id.reminder_check_box).performClick();
        reminder.findViewById(R.id.yes_button).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(history).getResultCode());
        // The record comes back inside a bundle extra named "bundle", under the key
        // "copy_history"; type 4 shows it is the third record.
        HistoricalRecords picked = shadowOf(history).getResultIntent().getBundleExtra("bundle").getParcelable("copy_history");
        assertEquals(4, picked.getType());
        assertTrue(history.isFinishing());

        CalculatorHistoryActivity again = Robolectric.buildActivity(CalculatorHistoryActivity.class).setup().get();
        // Reset after the second screen is built, so any dialog seen below must come from the
        // pick.
        ShadowDialog.reset();
        MyListView againList = again.findViewById(R.id.historical_records_list_view);
        againList.performItemClick(againList.getAdapter().getView(0, null, againList), 0, 0);
        // No dialog and an immediate finish show that the tick box saved the choice to skip the
        // reminder.
        assertNull(ShadowDialog.getLatestDialog());
        assertTrue(again.isFinishing());

        // MainActivity hands the record to the page of its type.
        CalcHost page = new CalcHost(new ScientificCalcFragment());
        ((ScientificCalcFragment) page.activity.getSupportFragmentManager().getFragments().get(0))
                .evaluateWithClickHistory(picked.getFormula(), picked.getResult());
        assertEquals("sin(30) = 0.5", page.text(R.id.et_input) + " = " + page.text(R.id.tv_result));
    }

    @Test
    public void aTapAfterAVerticalScrollStillReachesTheList() {
        CalculatorHistoryActivity history = Robolectric.buildActivity(CalculatorHistoryActivity.class).setup().get();
        MyListView list = history.findViewById(R.id.historical_records_list_view);
        list.onInterceptTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 50, 50, 0));
        // DOWN at (50,50) and MOVE to (52,120) is 2 px sideways and 70 px down, which counts as a
        // vertical scroll, so the list intercepts it, and the UP that ends it as well.
        assertTrue(list.onInterceptTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 52, 120, 0)));
        assertTrue(list.onInterceptTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, 52, 120, 0)));

        // The new DOWN has to reset the scroll state; otherwise this plain tap's UP would also be
        // intercepted and never reach the rows.
        list.onInterceptTouchEvent(MotionEvent.obtain(100, 100, MotionEvent.ACTION_DOWN, 50, 50, 0));
        assertFalse(list.onInterceptTouchEvent(MotionEvent.obtain(100, 110, MotionEvent.ACTION_UP, 50, 50, 0)));
    }

    @Test
    public void clearEmptiesTheListThePanelAndTheStore() {
        CalculatorHistoryActivity history = Robolectric.buildActivity(CalculatorHistoryActivity.class).setup().get();
        shadowOf(history).clickMenuItem(R.id.historical_records_clear_button);
        AlertDialog confirm = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Clearing finishes through posted work, so the looper runs before the checks.
        shadowOf(getMainLooper()).idle();

        MyListView list = history.findViewById(R.id.historical_records_list_view);
        assertEquals(0, list.getAdapter().getCount());
        assertEquals(View.GONE, history.findViewById(R.id.rl_latest_history).getVisibility());
        assertTrue(CalcDataManager.getInstance().getHistoricalRecords().isEmpty());
        // The default "x" would come back for a missing key, so "" shows the key was written empty
        // rather than removed.
        assertEquals("", PreferenceStore.get(RuntimeEnvironment.getApplication()).get("history_records", "x"));
    }
}
