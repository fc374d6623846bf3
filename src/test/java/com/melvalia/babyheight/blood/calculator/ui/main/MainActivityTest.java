/*
 * Drives MainActivity under Robolectric and checks what the user sees and what gets stored. The
 * areas covered are the pager page and title chosen from the drawer or from a saved calculator
 * type, the drawer and exit dialog on back, push intents, time-tick counting, the rating dialog
 * and prompt schedule, and history or broadcast input reaching the calculator pages. Each test
 * builds the activity through start, acts by clicks, intents or broadcasts, and idles the main
 * looper so posted work runs before asserting. Settings and counters live in PreferenceStore,
 * CalcDataManager and the static MainActivity.expressionSaveCount, so some tests set those values
 * before acting.
 */
package com.melvalia.babyheight.blood.calculator.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.melvalia.babyheight.blood.calculator.R;
import com.melvalia.babyheight.blood.calculator.dialog.RateDialogHelper;
import com.melvalia.babyheight.blood.calculator.entity.HistoricalRecords;
import com.melvalia.babyheight.blood.calculator.ui.about.AboutActivity;
import com.melvalia.babyheight.blood.calculator.ui.calc.CalcDataManager;
import com.melvalia.babyheight.blood.calculator.feedback.CustomRatingBar;
import com.melvalia.babyheight.blood.calculator.feedback.RatingDialog;
import com.melvalia.base.prefs.PreferenceStore;
import com.melvalia.base.thread.ThreadHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * setup() takes the activity through create, start, resume and visible. Idling the main looper
     * afterwards runs whatever those callbacks posted, so tests see the finished first layout. A
     * null intent is a plain launch.
     */
    private static ActivityController<MainActivity> start(Intent intent) {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return controller;
    }

    /** ButterKnife ignores a click until the one before it is handled on the main looper. */
    private static void click(MainActivity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Reads the toolbar title, which changes with the page shown.
     */
    private static String title(MainActivity activity) {
        return ((TextView) activity.findViewById(R.id.tv_title)).getText().toString();
    }

    /**
     * Returns the pager item, not the stored calculator type. The tests expect item = type + 1, so
     * type 4 shows item 5.
     */
    private static int pagerItem(MainActivity activity) {
        return ((ViewPager) activity.findViewById(R.id.vp_keyboard)).getCurrentItem();
    }

    /**
     * Finds a page by the tag FragmentPagerAdapter gives its fragments: "android:switcher:", then
     * the pager's view id, then the position. It only works once that page's fragment has been
     * created.
     */
    private static View page(MainActivity activity, int pagerItem) {
        return activity.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.vp_keyboard + ":" + pagerItem).getView();
    }

    @Test
    public void startReopensTheSavedPageAndStopSavesTheCurrentOne() {
        // The saved type 4 should reopen pager item 5, the scientific page.
        CalcDataManager.getInstance().putCalcType(4);
        ActivityController<MainActivity> controller = start(null);
        MainActivity activity = controller.get();
        assertEquals(activity.getString(R.string.scientific), title(activity));
        assertEquals(5, pagerItem(activity));

        click(activity, R.id.nav_basic);
        // By the time stop returns, the current page must be stored. Basic is pager item 4, so 3
        // is saved.
        controller.pause().stop();
        assertEquals(3, CalcDataManager.getInstance().getCalcType(0));
    }

    /** Drawer moves only start under Robolectric (no frames settle them): record their states. */
    private static List<Integer> drawerStates(DrawerLayout drawer) {
        // The listener fills the list as states change, so states.get(0) is the first move after
        // it was attached.
        final List<Integer> states = new ArrayList<>();
        drawer.addDrawerListener(new DrawerLayout.SimpleDrawerListener() {
            @Override
            public void onDrawerStateChanged(int newState) {
                states.add(newState);
            }
        });
        return states;
    }

    @Test
    public void drawerEntriesSwitchPagesAndStoreTheSwitches() {
        MainActivity activity = start(null).get();
        List<Integer> states = drawerStates((DrawerLayout) activity.findViewById(R.id.drawer_layout));
        // The menu button opens the drawer. The first recorded state is SETTLING because the slide
        // never finishes here.
        click(activity, R.id.rl_menu);
        assertEquals(DrawerLayout.STATE_SETTLING, (int) states.get(0));

        // Each drawer entry picks a page, sets the title and marks its own entry selected.
        click(activity, R.id.tv_nav_blood);
        assertEquals(activity.getString(R.string.baby_blood_prediction), title(activity));
        assertEquals(1, pagerItem(activity));
        assertTrue(activity.findViewById(R.id.tv_nav_blood).isSelected());

        click(activity, R.id.nav_handwriting);
        assertEquals(3, pagerItem(activity));
        // Opening the handwriting page is expected to hide the red dot on the menu button.
        assertEquals(View.GONE, activity.findViewById(R.id.v_menu_red_dot).getVisibility());
        click(activity, R.id.nav_scientific);
        assertEquals(5, pagerItem(activity));
        // The scientific page shows the history button.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.iv_normal_history).getVisibility());

        View other = activity.findViewById(R.id.nav_other);
        // nav_more toggles nav_other: the first tap hides it and the second shows it again.
        click(activity, R.id.nav_more);
        assertEquals(View.GONE, other.getVisibility());
        click(activity, R.id.nav_more);
        assertEquals(View.VISIBLE, other.getVisibility());

        click(activity, R.id.switch_vibrate);
        // The vibrate switch writes its state under "button_press_vibrate". Because the default is
        // false, the check fails if nothing was written.
        assertTrue((Boolean) PreferenceStore.get(activity).get("button_press_vibrate", false));

        click(activity, R.id.nav_about);
        // The About entry starts AboutActivity; getNextStartedActivity returns the recorded start
        // intent.
        assertEquals(AboutActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    private static int slides() {
        // Counts "logEvent P0_Slide" lines under the FirebaseAnalytics tag. ShadowLog keeps
        // earlier lines from the same test, so callers compare counts before and after an action.
        int count = 0;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("FirebaseAnalytics")) {
            count += item.msg.startsWith("logEvent P0_Slide") ? 1 : 0;
        }
        return count;
    }

    @Test
    public void pageChangeWithNoAdGoesOnWithoutADialog() {
        MainActivity activity = start(null).get();
        // Each configuration change sets the pager up again; a swipe is still handled once.
        activity.onConfigurationChanged(activity.getResources().getConfiguration());
        activity.onConfigurationChanged(activity.getResources().getConfiguration());
        // Counting after the two configuration changes leaves only the pager move below. Setting
        // item 4 in code is expected to take the same page-change path as a swipe, giving the
        // basic page and exactly one P0_Slide event.
        int before = slides();
        ((ViewPager) activity.findViewById(R.id.vp_keyboard)).setCurrentItem(4);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(activity.getString(R.string.basic), title(activity));
        assertEquals(1, slides() - before);
        // No dialog may be showing. A null latest dialog also passes, since none may have been
        // created at all.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog == null || !dialog.isShowing());
    }

    @Test
    public void backClosesTheDrawerFirstThenAsksAndYesFinishes() {
        MainActivity activity = start(null).get();
        DrawerLayout drawer = activity.findViewById(R.id.drawer_layout);
        // Opening without animation puts the drawer fully open at once. The listener is attached
        // only afterwards, so the open itself is not recorded.
        drawer.openDrawer(Gravity.START, false);
        List<Integer> states = drawerStates(drawer);
        // With the drawer open, back starts closing it (SETTLING) and the activity keeps running.
        activity.onBackPressed();
        assertEquals(DrawerLayout.STATE_SETTLING, (int) states.get(0));
        assertFalse(activity.isFinishing());

        drawer.closeDrawer(Gravity.START, false);
        // With the drawer closed, the back key asks first. The exit dialog's message is exit_app
        // formatted with the app name.
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        AlertDialog exit = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(activity.getString(R.string.exit_app, activity.getString(R.string.app_name)),
                shadowOf(exit).getMessage().toString());
        // The positive button keeps the app open. Only the negative button, on a second dialog,
        // finishes the activity.
        exit.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(activity.isFinishing());
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void pushMessagesOpenTheLinkOrTheUpdateDialogWhenTheVersionMatches() {
        // A "notification" push with a link opens that link. The start is recorded on the
        // application's shadow, not the activity's.
        MainActivity activity = start(new Intent().putExtra("type", "notification")
                .putExtra("link", "https://example.org/news")).get();
        assertEquals("https://example.org/news", shadowOf(activity.getApplication()).getNextStartedActivity().getDataString());

        activity.onNewIntent(new Intent().putExtra("type", "inappsdialog").putExtra("style", "0")
                .putExtra("versionCode", "greater:2").putExtra("title", "New version"));
        // Idling one second of looper time lets delayed posts run. With the "greater:2" rule, no
        // dialog may appear.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertNull(ShadowDialog.getLatestDialog());

        // A broadcast with this action carries the same push extras. The "less:1" rule shows the
        // dialog, and "##" in the content becomes a line break, so "Faster##Smaller" shows as two
        // lines.
        activity.sendBroadcast(new Intent("action_close_all_activitys_except_main").putExtra("type", "inappsdialog").putExtra("style", "0")
                .putExtra("versionCode", "less:1").putExtra("title", "New version").putExtra("content", "Faster##Smaller"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("New version", ((TextView) dialog.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("Faster\nSmaller", ((TextView) dialog.findViewById(R.id.tv_msg)).getText().toString());

        // A version rule with no value applies to every version; with that dialog held, a dialog
        // push with no style changes nothing.
        activity.onNewIntent(new Intent().putExtra("type", "notification").putExtra("versionCode", "include:")
                .putExtra("link", "https://example.org/all"));
        activity.onNewIntent(new Intent().putExtra("type", "inappsdialog").putExtra("title", "No style"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The title still comes from the earlier dialog, so the style-less push created none. The
        // link comes from the push with the empty version rule.
        assertEquals("New version", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_title)).getText().toString());
        assertEquals("https://example.org/all", shadowOf(activity.getApplication()).getNextStartedActivity().getDataString());
    }

    @Test
    public void everyTenthMinuteTickOfUseSendsItsEvent() throws Exception {
        MainActivity activity = start(null).get();
        // Each of the ten ACTION_TIME_TICK broadcasts is followed by an idle, so every tick is
        // handled before the next one.
        for (int i = 0; i < 10; i++) {
            activity.sendBroadcast(new Intent(Intent.ACTION_TIME_TICK));
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The stored count is read only after a task queued on ThreadHelper's async thread has
        // run; the wait is capped at five seconds.
        CountDownLatch done = new CountDownLatch(1);
        ThreadHelper.runOnAsyncThread(done::countDown);
        assertTrue(done.await(5, TimeUnit.SECONDS));
        // Ten ticks should leave "process_activie_times" at 10 and log at least one P0_BgActive
        // event.
        assertEquals(10L, (long) PreferenceStore.get(activity).get("process_activie_times", 0L));
        boolean sent = false;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("FirebaseAnalytics")) {
            sent |= item.msg.startsWith("logEvent P0_BgActive");
        }
        assertTrue(sent);
    }

    @Test
    public void ratingDialogSendsFewerThanFiveStarsToFeedbackAndFiveToTheStore() {
        MainActivity activity = start(null).get();
        // Star views are the bar's children in order, so child 3 is the fourth star. Submitting
        // fewer than five stars shows the feedback panel and records "click_rating_submit".
        RatingDialog low = new RatingDialog(activity).builder();
        low.show();
        Dialog dialog = ShadowDialog.getLatestDialog();
        CustomRatingBar bar = dialog.findViewById(R.id.ratingbar);
        bar.getChildAt(3).performClick();
        dialog.findViewById(R.id.tv_submit).performClick();
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.ll_feedback).getVisibility());
        assertTrue((Boolean) PreferenceStore.get(activity).get("click_rating_submit", false));

        // Child 4 is the fifth star. Submitting shows the five-star panel, and rate us opens the
        // store page for this package and closes the dialog.
        new RatingDialog(activity).builder().show();
        dialog = ShadowDialog.getLatestDialog();
        ((CustomRatingBar) dialog.findViewById(R.id.ratingbar)).getChildAt(4).performClick();
        dialog.findViewById(R.id.tv_submit).performClick();
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.ll_fivestar).getVisibility());
        dialog.findViewById(R.id.tv_rateus).performClick();
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals("https://play.google.com/store/apps/details?id=" + activity.getPackageName(), store.getDataString());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void historyPickAndCalculatorBroadcastsReachTheMainScreen() {
        MainActivity activity = start(null).get();
        Bundle bundle = new Bundle();
        // 12+7×2 is 12+14 = 26. Request code 256 with RESULT_OK and the record under
        // "copy_history" inside a "bundle" extra is a history pick; with the trailing 4, the
        // result is expected on pager item 5, the scientific page.
        bundle.putParcelable("copy_history", new HistoricalRecords("12+7×2", "26", "2026-12-18", 4));
        activity.onActivityResult(256, android.app.Activity.RESULT_OK, new Intent().putExtra("bundle", bundle));
        assertEquals(activity.getString(R.string.scientific), title(activity));
        assertEquals("26", ((TextView) page(activity, 5).findViewById(R.id.tv_result)).getText().toString());

        // The is_degree flag shows the degree button. Tapping it switches to radian, stored as
        // trig mode 1.
        activity.sendBroadcast(new Intent("action_change_degree_visible").putExtra("is_degree", true));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_degree).getVisibility());
        click(activity, R.id.tv_degree);
        assertEquals(activity.getString(R.string.radian), ((TextView) activity.findViewById(R.id.tv_degree)).getText().toString());
        assertEquals(1, CalcDataManager.getInstance().getTrigMode());

        // The counter is static, so the test zeroes it first. After five save broadcasts, the key
        // "4" (the trigger name RateDialogHelper takes below) must be true.
        MainActivity.expressionSaveCount = 0;
        for (int i = 0; i < 5; i++) {
            activity.sendBroadcast(new Intent("action_save_expression"));
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue((Boolean) PreferenceStore.get(activity).get("4", false));
    }

    @Test
    public void aRecreatedScreenReachesThePagesItGetsBack() {
        ActivityController<MainActivity> controller = start(null);
        // recreate builds a new activity and new fragments, and controller.get returns the new
        // activity. The history result must therefore reach the pages restored for it.
        controller.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        MainActivity activity = controller.get();
        Bundle bundle = new Bundle();
        bundle.putParcelable("copy_history", new HistoricalRecords("12+7×2", "26", "2026-12-18", 4));
        activity.onActivityResult(256, android.app.Activity.RESULT_OK, new Intent().putExtra("bundle", bundle));
        assertEquals("26", ((TextView) page(activity, 5).findViewById(R.id.tv_result)).getText().toString());
    }

    @Test
    public void ratingPromptShowsThreeTimesAtMostTwoHoursApartOncePerType() {
        Context context = start(null).get();
        PreferenceStore prefs = PreferenceStore.get(context);
        // The first type "4" prompt shows. Type "5" right after is refused because less than two
        // hours have passed.
        assertNotNull(RateDialogHelper.showRateDialog(context, "4", null));
        assertNull(RateDialogHelper.showRateDialog(context, "5", null));

        // Backdating the last show by three hours makes each next prompt due. Type "4" is refused
        // as it already showed, "5" and "6" show, and "7" is refused because three prompts have
        // already been shown.
        long threeHoursAgo = System.currentTimeMillis() - 3 * 3600_000L;
        prefs.put("show_rate_dialog_time", threeHoursAgo);
        assertNull(RateDialogHelper.showRateDialog(context, "4", null));
        assertNotNull(RateDialogHelper.showRateDialog(context, "5", null));
        prefs.put("show_rate_dialog_time", threeHoursAgo);
        assertNotNull(RateDialogHelper.showRateDialog(context, "6", null));
        prefs.put("show_rate_dialog_time", threeHoursAgo);
        assertNull(RateDialogHelper.showRateDialog(context, "7", null));
        assertEquals(3, (int) prefs.get("rating_us_count", 0));
    }

    @Test
    public void ratingPromptNotDueHandsEachTriggerItsOwnCountBack() {
        Context context = start(null).get();
        PreferenceStore prefs = PreferenceStore.get(context);
        // Setting the show time to now makes every prompt not due.
        prefs.put("show_rate_dialog_time", System.currentTimeMillis());
        prefs.put("scan_result_success", 1);
        MainActivity.expressionSaveCount = 5;

        // A refused "4" takes one from expressionSaveCount (5 to 4) and leaves
        // "scan_result_success" alone.
        assertNull(RateDialogHelper.showRateDialog(context, "4", null));
        assertEquals(4, MainActivity.expressionSaveCount);
        assertEquals(1, (int) prefs.get("scan_result_success", 0));

        // A refused "6" takes one from "scan_result_success" (1 to 0) and leaves
        // expressionSaveCount at 4.
        assertNull(RateDialogHelper.showRateDialog(context, "6", null));
        assertEquals(0, (int) prefs.get("scan_result_success", 0));
        assertEquals(4, MainActivity.expressionSaveCount);
    }
}
