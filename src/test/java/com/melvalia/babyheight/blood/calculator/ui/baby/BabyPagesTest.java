/*
 * Tests the three prediction pages, which work from the parents' traits to the child's. Each test
 * types into and clicks the page's views, then reads labels, dialogs, toasts, started intents and
 * Lottie state. Every page goes through host. Clicks and waits idle the main looper, so posted
 * work such as ButterKnife's click re-enable and the loading dialog's delayed close runs before
 * the assertions. The blood test carries the started intent into CalculateBabyBloodResultActivity
 * to check its pager and tabs.
 */
package com.melvalia.babyheight.blood.calculator.ui.baby;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieComposition;
import com.melvalia.babyheight.blood.calculator.R;
import com.melvalia.babyheight.blood.calculator.dialog.CalculateLoadingDialog;
import com.melvalia.babyheight.blood.calculator.ui.baby.bean.BloodType;
import com.melvalia.babyheight.blood.calculator.ui.baby.bean.BloodTypeProbability;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;

/**
 * Each baby page is hosted in a plain activity, as MainActivity's pager hosts it, and driven
 * through its views.
 */
@RunWith(RobolectricTestRunner.class)
public class BabyPagesTest {

    /**
     * The theme is set on the unstarted activity so it is in place when setup creates the window.
     * commitNow adds the page synchronously, and idle runs whatever the page posted while
     * starting.
     */
    private AppCompatActivity host(Fragment page) {
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class);
        controller.get().setTheme(R.style.AppTheme);
        AppCompatActivity activity = controller.setup().get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        shadowOf(getMainLooper()).idle();
        return activity;
    }

    /** The loading dialog closes itself within a second; its dismissal runs the calculation. The
     * looping Lottie animations can move the clock on, so it may already have closed. */
    private static void waitForLoadingDialog() {
        // One second of virtual time covers the dialog's self-close; idling on is harmless if it
        // has already closed.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** ButterKnife ignores further clicks until its re-enable post has run, so each click idles. */
    private static void click(View view) {
        view.performClick();
        shadowOf(getMainLooper()).idle();
    }

    /**
     * Reads a TextView's text by id under any root, such as a pager page or the window's decor
     * view.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void heightIsPredictedForTheSelectedGender() {
        AppCompatActivity activity = host(new CalculateBabyHeightFragment());
        ((EditText) activity.findViewById(R.id.et_father_height)).setText("170");
        ((EditText) activity.findViewById(R.id.et_mother_height)).setText("160");
        // Boy is selected before any click, so the first result is the boy's height.
        assertTrue(activity.findViewById(R.id.tv_boy).isSelected());

        click(activity.findViewById(R.id.tv_go));
        waitForLoadingDialog();
        // The latest dialog is the loading one and it has closed, so the result label below has
        // been filled.
        assertTrue(ShadowDialog.getLatestDialog() instanceof CalculateLoadingDialog);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // Father 170 and mother 160 give 178.20 for a boy, written with two decimals.
        assertEquals("178.20", text(activity.getWindow().getDecorView(), R.id.tv_children_height));

        click(activity.findViewById(R.id.tv_girl));
        assertFalse(activity.findViewById(R.id.tv_boy).isSelected());
        click(activity.findViewById(R.id.tv_go));
        waitForLoadingDialog();
        // The same heights give 158.46 once girl is selected.
        assertEquals("158.46", text(activity.getWindow().getDecorView(), R.id.tv_children_height));
    }

    @Test
    public void emptyOrDotLeadingHeightShowsTheToastAndNoDialog() {
        AppCompatActivity activity = host(new CalculateBabyHeightFragment());
        ((EditText) activity.findViewById(R.id.et_father_height)).setText("170");
        // The mother field is still empty, so the page shows the toast instead of opening the
        // loading dialog.
        click(activity.findViewById(R.id.tv_go));
        assertEquals(activity.getString(R.string.toast_please_input_correct_data), ShadowToast.getTextOfLatestToast());
        // No dialog has been opened at all in this test.
        assertEquals(null, ShadowDialog.getLatestDialog());

        ((EditText) activity.findViewById(R.id.et_mother_height)).setText(".5");
        // The toast record is cleared so the next check sees a new toast rather than the first
        // one.
        ShadowToast.reset();
        click(activity.findViewById(R.id.tv_go));
        assertEquals(activity.getString(R.string.toast_please_input_correct_data), ShadowToast.getTextOfLatestToast());
        // A height starting with a dot is also refused, and the result label stays empty.
        assertEquals("", text(activity.getWindow().getDecorView(), R.id.tv_children_height));
    }

    @Test
    public void enterOnTheFatherFieldMovesFocusToTheMotherField() {
        AppCompatActivity activity = host(new CalculateBabyHeightFragment());
        EditText father = activity.findViewById(R.id.et_father_height);
        EditText mother = activity.findViewById(R.id.et_mother_height);
        father.requestFocus();
        // An Enter key-down on the father field moves focus; 100 ms of looper time lets a posted
        // focus change run.
        father.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
        assertTrue(mother.isFocused());
    }

    @Test
    public void chosenUnitIsWrittenIntoTheThreeLabels() {
        AppCompatActivity activity = host(new CalculateBabyHeightFragment());
        click(activity.findViewById(R.id.ll_mother_unit));
        Dialog dialog = ShadowDialog.getLatestDialog();
        RecyclerView units = dialog.findViewById(R.id.rv_unit);
        // The dialog's list is measured and laid out by hand at 600 px wide so its rows are bound
        // and view holders exist for the positions used below.
        units.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.AT_MOST));
        units.layout(0, 0, 600, units.getMeasuredHeight());
        // Nine units are offered.
        assertEquals(9, units.getAdapter().getItemCount());

        // Position 5 is Ft in the dialog's order: m, dm, cm, ftm, yd, ft, in, chi, cun.
        TextView ft = units.findViewHolderForAdapterPosition(5).itemView.findViewById(R.id.tv_unit);
        assertEquals("ft", ft.getText().toString());
        // Choosing a unit closes the dialog and writes the unit, in parentheses, into the father,
        // mother and child labels, though only the mother's unit row was opened.
        click(ft);

        assertFalse(dialog.isShowing());
        View root = activity.getWindow().getDecorView();
        assertEquals("(ft)", text(root, R.id.tv_father_unit));
        assertEquals("(ft)", text(root, R.id.tv_mother_unit));
        assertEquals("(ft)", text(root, R.id.tv_children_unit));
    }

    @Test
    public void bloodTypesOpenTheResultScreenWithOnePagePerType() {
        AppCompatActivity activity = host(new CalculateBabyBloodFragment());
        TextView father = activity.findViewById(R.id.tv_father_blood);
        click(father);
        Dialog chooser = ShadowDialog.getLatestDialog();
        click(chooser.findViewById(R.id.tv_b));
        // 20 ms of looper time lets the chooser's close and the label update finish.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(20));
        assertEquals("B", father.getText().toString());
        assertFalse(chooser.isShowing());

        // The mother's blood type is left as the page starts it.
        click(activity.findViewById(R.id.tv_go));
        waitForLoadingDialog();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(CalculateBabyBloodResultActivity.class.getName(), started.getComponent().getClassName());
        ArrayList<BloodTypeProbability> list = started.getParcelableArrayListExtra("blood_list");
        // Four types at 25% each, the split ChildTraitCalculatorTest gives for parents A and B.
        assertEquals(4, list.size());
        for (BloodTypeProbability probability : list) {
            assertEquals(25, probability.getPercent());
        }

        // The result screen is built from the started intent, so it reads the same list extra.
        CalculateBabyBloodResultActivity result =
                Robolectric.buildActivity(CalculateBabyBloodResultActivity.class, started).setup().get();
        ViewPager pager = result.findViewById(R.id.viewpager);
        assertEquals(4, pager.getAdapter().getCount());
        assertEquals(4, ((TabLayout) result.findViewById(R.id.tablayout)).getTabCount());
        // Each page shows the probability label followed by the percent. The title follows the
        // current page's type, starting with the first in the list.
        assertEquals(result.getString(R.string.probability) + "25%", text(pager.getChildAt(0), R.id.tv_probability));
        assertEquals(result.getString(R.string.type_a_completist), text(result.getWindow().getDecorView(), R.id.tv_title));

        int last = list.size() - 1;
        assertEquals(BloodType.O, list.get(last).getBloodType());
        // Moving the pager to the last page, type O, changes the title.
        pager.setCurrentItem(last);
        assertEquals(result.getString(R.string.type_o_realist), text(result.getWindow().getDecorView(), R.id.tv_title));
    }

    @Test
    public void eyelidResultPicksTheAnimationOfTheLikelierType() throws InterruptedException {
        AppCompatActivity activity = host(new CalculateBabyEyelidFragment());
        LottieAnimationView eyelid = activity.findViewById(R.id.lav_eyelid);
        // The initial composition loads asynchronously, so the test waits for one to exist before
        // comparing.
        LottieComposition initial = awaitComposition(eyelid, null);

        click(activity.findViewById(R.id.tv_father_double));
        assertFalse(activity.findViewById(R.id.tv_father_single).isSelected());
        click(activity.findViewById(R.id.tv_go));
        waitForLoadingDialog();

        // Father double-fold with the mother's starting choice gives the 75% asset folder,
        // matching the mixed-parent rows of the eyelid table.
        assertEquals("eyelid_result_75", eyelid.getImageAssetsFolder());
        // A new composition replaces the starting one once the result animation loads.
        assertNotSame(initial, awaitComposition(eyelid, initial));
    }

    /**
     * Polls up to 100 times, each time sleeping 20 ms of real time for background parsing and then
     * idling the main looper to deliver it, so it waits about 2 s at most. It returns the current
     * composition even if nothing changed, which leaves the caller's assertion to fail.
     */
    private static LottieComposition awaitComposition(LottieAnimationView view, LottieComposition previous)
            throws InterruptedException {
        for (int i = 0; i < 100 && (view.getComposition() == null || view.getComposition() == previous); i++) {
            Thread.sleep(20);
            shadowOf(getMainLooper()).idle();
        }
        return view.getComposition();
    }
}
