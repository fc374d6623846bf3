/*
 * Runs the handwriting page as MainActivity hosts it, with local servers for the ad strategy and
 * placements and for recognition, started once for the whole class. Before each test the page is
 * opened from the drawer and the guide of the first visit is dismissed. Tests write strokes on the
 * board, tap equals or the reward button and pump the main looper while network threads answer,
 * then check the recognition dialog, the upload count in preferences, the hint and the undo, redo
 * and delete buttons. After each test the video placement is switched off and its ad destroyed.
 */
package com.melvalia.babyheight.blood.calculator.ui.main;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.a.a.a.ads.SdkCore;
import com.ads.sdk.AdChecker;
import com.ads.sdk.presenter.AdManager;
import com.ads.sdk.presenter.AdManagerTest;
import com.melvalia.babyheight.blood.calculator.R;
import com.melvalia.babyheight.blood.calculator.ui.handwriting.HandWritingResultActivity;
import com.melvalia.babyheight.blood.calculator.view.HandWritingView;
import com.melvalia.babyheight.blood.calculator.view.HandWritingViewTest;
import com.melvalia.base.prefs.PreferenceStore;
import com.melvalia.camerascan.ScanStrings;
import com.melvalia.camerascan.network.RecognitionTaskTest;

import org.json.JSONObject;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import stubs.server.PlacementHandler;
import stubs.server.RecognitionServer;
import stubs.server.StrategyServer;

/** The handwriting page (logical page 6, pager item 3) as MainActivity hosts it. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HandWritingPageTest {

    private static StrategyServer strategy;
    private static RecognitionServer recognition;
    /**
     * Shared by all tests, so a test counts only the placement requests made after its own
     * snapshot.
     */
    private static final PlacementHandler placements = new PlacementHandler();
    private MainActivity activity;

    @BeforeClass
    public static void startServers() throws Exception {
        strategy = StrategyServer.start();
        strategy.handle("/placement", placements);
        recognition = RecognitionServer.start();
        // The settings named by SdkCore point at the local strategy server; stopServers clears
        // them so later test classes don't inherit them.
        System.setProperty(SdkCore.STRATEGY_URL_SETTING, strategy.strategyUrl());
        System.setProperty(SdkCore.PLACEMENT_URL_SETTING, strategy.url("/placement"));
    }

    @AfterClass
    public static void stopServers() {
        System.clearProperty(SdkCore.STRATEGY_URL_SETTING);
        System.clearProperty(SdkCore.PLACEMENT_URL_SETTING);
        strategy.stop();
        recognition.stop();
        ScanStrings.encodedUrl = ScanStrings.encodedAppId = ScanStrings.encodedAppKey = "";
    }

    /** Opens the page from the drawer, on a start that has no strategy reply yet. */
    @Before
    public void openThePage() {
        // Video loading starts switched off for this placement.
        AdChecker.setCanLoad("17501_05392", false);
        // The recognition values the strategy reply sets, pointed at the stand-in on this machine.
        RecognitionTaskTest.pointAt(recognition.url());
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(activity.findViewById(R.id.nav_handwriting));
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
        // Drawer item handwriting lands on pager item 3.
        assertEquals(3, ((ViewPager) activity.findViewById(R.id.vp_keyboard)).getCurrentItem());
        ShadowDialog.getLatestDialog().dismiss(); // the guide of the first visit
    }

    @After
    public void switchTheVideoOffAgain() {
        AdChecker.setCanLoad("17501_05392", false);
        // A ready ad put by a test would otherwise stay in the AdManager singleton for the next
        // one.
        AdManager.getInstance().destoryAd("17501_05392");
    }

    /** A tap, then the main looper runs what it posted (ButterKnife re-enables clicks that way). */
    private static void click(View view) {
        view.performClick();
        shadowOf(getMainLooper()).idle();
    }

    /** Lets the network threads and the main looper run (its clock advancing by step) until done. */
    private static void waitFor(Duration step, BooleanSupplier done) throws InterruptedException {
        // At most 1500 rounds of 20 ms real sleep, with the looper clock advanced by step each
        // time: 1 s steps allow 1500 s of looper time for the 90 s video wait, and 10 ms steps
        // allow 15 s.
        for (int i = 0; i < 1500 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(getMainLooper()).idleFor(step);
        }
        assertTrue(done.getAsBoolean());
    }

    private HandWritingView board() {
        return activity.findViewById(R.id.handwriting);
    }

    private String hint() {
        TextView hint = activity.findViewById(R.id.tv_hint);
        // A hidden hint reads as "", so tests can compare against expected text directly.
        return hint.getVisibility() == View.VISIBLE ? hint.getText().toString() : "";
    }

    private int quota() {
        // An unset count reads as 1, the value tests start from.
        return PreferenceStore.get(activity).get("take_picture_times", 1);
    }

    @Test
    public void onePlusTwoWrittenIsRecognisedShownAndConfirmOpensTheResult() throws Exception {
        // The upload takes one of the 5, leaving 4.
        PreferenceStore.get(activity).put("take_picture_times", 5);
        RecognitionTaskTest.writeOnePlusTwo(board());
        // Frames of the looping wait animation must not run the clock on by themselves, past the
        // dialog's 5 s; the clock moves in small steps while the answer is awaited.
        ShadowChoreographer.setPaused(true);
        click(activity.findViewById(R.id.iv_equal));

        Dialog equal = ShadowDialog.getLatestDialog();
        assertTrue(equal.isShowing());
        TextView formula = equal.findViewById(R.id.mv_scan);
        // 10 ms steps keep the clock well under the dialog's 5 s while the answer is awaited.
        waitFor(Duration.ofMillis(10), () -> formula.getVisibility() == View.VISIBLE);
        assertEquals("$$1+2$$", formula.getText().toString());
        assertEquals(4, quota());

        // Confirming opens the result page, closes the dialog and clears the board for the next
        // formula.
        click(equal.findViewById(R.id.tv_positive));
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(HandWritingResultActivity.class.getName(), started.getComponent().getClassName());
        assertFalse(equal.isShowing());
        assertTrue(board().isEmpty());
    }

    @Test
    public void aDrawingWhoseRecognitionTimedOutIsNotUploadedWhenALaterVideoCloses() throws Exception {
        PreferenceStore.get(activity).put("take_picture_times", 5);
        RecognitionTaskTest.writeOnePlusTwo(board());
        // The wait animation's frames stay still, so the dialog's 5 s pass before the answer comes.
        ShadowChoreographer.setPaused(true);
        click(activity.findViewById(R.id.iv_equal));
        Dialog equal = ShadowDialog.getLatestDialog();
        // Six seconds passes the dialog's 5 s, so the timeout ends the wait with the
        // network-failed hint.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertEquals(activity.getString(R.string.network_failed), hint());
        assertFalse(equal.isShowing());
        // Frames run again, so the layout pass the timeout asked for lets later taps through.
        ShadowChoreographer.setPaused(false);
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));

        // This configuration switches the scan reward video on, as a strategy reply would.
        AdChecker.initFilterAd(new JSONObject("{\"service_121\":{\"configs\":[{\"scan_rvideo\":\"1\"}]}}"));
        AdManagerTest.putReadyAd("17501_05392");
        click(activity.findViewById(R.id.tv_reward_ad));
        AdManagerTest.closeShownAd("17501_05392");
        assertFalse(equal.isShowing());
        // 5 shows that the timed-out upload's use was returned and that closing the video started
        // no upload of the old drawing.
        assertEquals(5, quota());
    }

    @Test
    public void fewerThanThreeStrokesGiveTheHintAndNoUpload() {
        // Two strokes, below the three that an upload needs; each argument pair after the board is
        // one point of a stroke.
        HandWritingViewTest.stroke(board(), 40, 52, 52, 40, 52, 100);
        HandWritingViewTest.stroke(board(), 85, 70, 125, 70);
        // The latest dialog is still the dismissed guide, so assertSame below proves the tap
        // opened no new one.
        Dialog guide = ShadowDialog.getLatestDialog();
        click(activity.findViewById(R.id.iv_equal));

        assertEquals(activity.getString(R.string.not_enough_strokes), hint());
        assertSame(guide, ShadowDialog.getLatestDialog());
        assertEquals(1, quota());
    }

    @Test
    public void undoRedoAndDeleteFollowTheDrawing() {
        View undo = activity.findViewById(R.id.iv_rollback);
        View redo = activity.findViewById(R.id.iv_forward);
        View delete = activity.findViewById(R.id.iv_delete);
        // All three buttons start disabled on an empty board.
        assertFalse(undo.isEnabled() || redo.isEnabled() || delete.isEnabled());

        HandWritingViewTest.stroke(board(), 40, 52, 52, 40, 52, 100);
        // A stroke enables undo and delete, and redo stays off until something has been undone.
        assertTrue(undo.isEnabled() && delete.isEnabled());
        assertFalse(redo.isEnabled());

        click(undo);
        assertTrue(redo.isEnabled());
        assertFalse(undo.isEnabled() || delete.isEnabled());
        click(redo);
        assertTrue(undo.isEnabled() && delete.isEnabled());
        assertFalse(redo.isEnabled());
    }

    @Test
    public void withNoUploadsLeftTheRewardVideoWaitEndsInItsNoticeWhenNoAdLoads() throws Exception {
        // The video switch of the strategy reply (which cannot arrive in this checkout, see
        // StrategyChainTest).
        AdChecker.initFilterAd(new JSONObject("{\"service_121\":{\"configs\":[{\"scan_rvideo\":\"1\"}]}}"));
        PreferenceStore.get(activity).put("take_picture_times", 0);
        // A snapshot taken because placement requests from earlier tests stay counted on the
        // shared handler.
        int asked = placements.requests();
        // Uptime follows the looper clock that waitFor advances, so it measures the retry time the
        // page itself waited.
        long tapped = SystemClock.uptimeMillis();
        click(activity.findViewById(R.id.tv_reward_ad));
        Dialog wait = ShadowDialog.getLatestDialog();
        assertTrue(wait.isShowing());

        // No ad network fills the placement: three attempts, 30 s apart, then the error.
        TextView notice = wait.findViewById(R.id.tv_wait_video);
        String notReady = activity.getString(R.string.video_not_ready);
        waitFor(Duration.ofSeconds(1), () -> notice.getText().toString().equals(notReady));
        // Three attempts 30 s apart come to at least 90 000 ms of looper time.
        assertTrue(SystemClock.uptimeMillis() - tapped >= 90_000);
        assertEquals(3, placements.requests() - asked);
        assertTrue(wait.isShowing());
        // The spinner is hidden, but the wait dialog stays open on its notice, and the count stays
        // at 0 because no upload ran.
        assertEquals(View.GONE, wait.findViewById(R.id.pb_wait_video).getVisibility());
        assertEquals(0, quota());
    }
}
