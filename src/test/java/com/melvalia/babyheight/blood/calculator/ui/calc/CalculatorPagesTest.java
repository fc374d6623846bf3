/*
 * Tests the basic and scientific calculator pages through CalcHost. The singleton CalcDataManager
 * holds history, angle mode and the saved input line between pages. History is cleared before each
 * test because the singleton outlives test methods. The tests check the input line, the live
 * result, stored records, broadcast actions and a reload from saved preferences.
 */
package com.melvalia.babyheight.blood.calculator.ui.calc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.melvalia.babyheight.blood.calculator.R;
import com.melvalia.babyheight.blood.calculator.data.CalcButtons;
import com.melvalia.babyheight.blood.calculator.entity.CalcButtonEntity;
import com.melvalia.babyheight.blood.calculator.entity.HistoricalRecords;
import com.melvalia.babyheight.blood.calculator.ui.calc.basic.BasicCalcFragment;
import com.melvalia.babyheight.blood.calculator.ui.calc.scientific.ScientificCalcFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class CalculatorPagesTest {

    /**
     * Each list is the one that feeds the keypad it is pressed on: basic keys on the basic page,
     * function and main keys on the scientific page's two keypads.
     */
    private final List<CalcButtonEntity> basic = CalcButtons.getInstance().getBasicButtonList();
    private final List<CalcButtonEntity> functions = CalcButtons.getInstance().getScientificFunctionList();
    private final List<CalcButtonEntity> scientific = CalcButtons.getInstance().getScientificButtonList();

    @Before
    public void emptyHistory() {
        CalcDataManager.getInstance().clearHistory();
    }

    /**
     * Every broadcast the application has sent so far; the tests read the last one.
     */
    private List<Intent> broadcasts() {
        return shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
    }

    @Test
    public void basicKeysBuildTheLineAndEqualStoresIt() {
        CalcHost page = new CalcHost(new BasicCalcFragment());
        page.press(R.id.rv_keyboard, basic, "1", "2", "plus", "7", "times", "2");
        assertEquals("12+7×2", page.text(R.id.et_input));
        // The live result follows operator precedence: 7×2 = 14, plus 12 gives 26.
        assertEquals("26", page.text(R.id.tv_result));

        page.press(R.id.rv_keyboard, basic, "equal");
        assertEquals("26", page.text(R.id.tv_result));
        HistoricalRecords record = CalcDataManager.getInstance().getHistoricalRecords().get(0);
        // Type 3 marks a basic-page record; the scientific test expects 4.
        assertEquals("12+7×2=26 on page 3", record.getFormula() + "=" + record.getResult() + " on page " + record.getType());
        assertEquals("action_save_expression", broadcasts().get(broadcasts().size() - 1).getAction());

        // A long press on backspace clears both the line and the result.
        page.longPress(R.id.rv_keyboard, basic, "backspace");
        assertEquals("", page.text(R.id.et_input));
        assertEquals("", page.text(R.id.tv_result));
    }

    @Test
    public void editingKeysFollowTheirRules() {
        CalcHost page = new CalcHost(new BasicCalcFragment());
        // The sign key wraps the last number and unwraps it again; "-" on its own is subtraction.
        page.press(R.id.rv_keyboard, basic, "9", "minus", "5", "negative");
        assertEquals("9-(-5", page.text(R.id.et_input));
        // The open bracket is taken as closed when evaluating: 9-(-5) = 14.
        assertEquals("14", page.text(R.id.tv_result));
        page.press(R.id.rv_keyboard, basic, "negative", "backspace");
        // The second sign press gives back 9-5, and backspace removes the 5; a line ending in an
        // operator shows no result.
        assertEquals("9-", page.text(R.id.et_input));
        assertEquals("", page.text(R.id.tv_result));
        // A bad line shows the error on "=" and stores nothing.
        page.press(R.id.rv_keyboard, basic, "equal");
        assertEquals("Error", page.text(R.id.tv_result));
        assertTrue(CalcDataManager.getInstance().getHistoricalRecords().isEmpty());
        // After "=", an operator goes on from the answer and a digit starts a new line.
        page.press(R.id.rv_keyboard, basic, "2", "equal", "plus", "1");
        // The Error does not clear the line: 2 joins 9- to make 9-2, whose answer 7 is what plus
        // continues from.
        assertEquals("7+1", page.text(R.id.et_input));
        page.press(R.id.rv_keyboard, basic, "equal", "4");
        assertEquals("4", page.text(R.id.et_input));
    }

    @Test
    public void scientificTrigFollowsTheDegreeModeAndRaisesTheDegreeLabel() {
        CalcDataManager.getInstance().setDegree(true);
        CalcHost host = new CalcHost(new ScientificCalcFragment());
        host.press(R.id.rv_keyboard_fuction, functions, "sin");
        host.press(R.id.rv_keyboard, scientific, "3", "0");
        assertEquals("sin(30", host.text(R.id.et_input));
        // In degree mode sin 30 is 0.5, shown without trailing zeros.
        assertEquals("0.5", host.text(R.id.tv_result));
        Intent degree = broadcasts().get(broadcasts().size() - 1);
        assertEquals("action_change_degree_visible", degree.getAction());
        // The page broadcasts the degree label's visibility with is_degree set to true.
        assertTrue(degree.getBooleanExtra("is_degree", false));

        // MainActivity's degree label: radian mode, then the page evaluates again.
        CalcDataManager.getInstance().setDegree(false);
        CalcDataManager.getInstance().setTrigMode(1);
        ScientificCalcFragment fragment = (ScientificCalcFragment) host.activity.getSupportFragmentManager().getFragments().get(0);
        fragment.evaluateWithChangeDegreeModel();
        // In radians sin 30 ≈ -0.98803162409, shown rounded to ten decimals.
        assertEquals("-0.9880316241", host.text(R.id.tv_result));

        host.press(R.id.rv_keyboard, scientific, "equal");
        // Stored with type 4, the scientific page's type.
        assertEquals(4, CalcDataManager.getInstance().getHistoricalRecords().get(0).getType());
        // A function name goes with one backspace.
        host.press(R.id.rv_keyboard, scientific, "plus");
        host.press(R.id.rv_keyboard_fuction, functions, "sinh-1");
        host.press(R.id.rv_keyboard, scientific, "backspace");
        // After =, plus continued from the answer. The inverse hyperbolic sine name was then
        // removed by a single backspace, leaving the operator.
        assertEquals("-0.9880316241+", host.text(R.id.et_input));
    }

    @Test
    public void historyPageAndInputLineSurviveARestart() {
        CalcDataManager store = CalcDataManager.getInstance();
        store.addHistoricalRecord(new HistoricalRecords("1+1", "2", "2024-05-01", 3));
        // Saving writes the history to preferences; clearHistory afterwards empties memory but, as
        // the reload shows, not the saved copy.
        store.saveHistoryToSp();
        store.putCalcType(4);
        store.putDisplay("2×3");
        store.clearHistory();

        // init reloads history, page type and input line from preferences, as a fresh start would.
        store.init();
        assertEquals("1+1", store.getHistoricalRecords().get(0).getFormula());
        assertEquals(4, store.getCalcType(0));
        CalcHost page = new CalcHost(new ScientificCalcFragment());
        assertEquals("2×3", page.text(R.id.et_input));
        // The restored line is evaluated on load: 2×3 = 6.
        assertEquals("6", page.text(R.id.tv_result));
        // The basic page keeps its own line.
        assertEquals("", new CalcHost(new BasicCalcFragment()).text(R.id.et_input));
    }
}
