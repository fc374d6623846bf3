/*
 * Sends bitmaps through RecognitionTask to a local RecognitionServer stub and checks which
 * callback fires, and with what. setUp starts the server and writes its address and test
 * credentials into ScanStrings, and tearDown clears them. Each test runs a task, waits for it and
 * idles the main looper before reading the fields the callback filled. Native graphics mode makes
 * Robolectric draw real pixels, so handwritten strokes reach the bitmap that is sent.
 */
package com.melvalia.camerascan.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.util.Base64;

import com.melvalia.babyheight.blood.calculator.R;
import com.melvalia.babyheight.blood.calculator.view.HandWritingView;
import com.melvalia.babyheight.blood.calculator.view.HandWritingViewTest;
import com.melvalia.camerascan.ScanStrings;

import evaluator.model.CalculateResult;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import stubs.server.RecognitionServer;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RecognitionTaskTest {

    private RecognitionServer server;
    private Activity activity;
    private CalculateResult success;
    private String error;

    /**
     * Stores whichever outcome arrives, so tests can also assert that the other one stayed null.
     */
    private final RecognitionTask.ResultCallback callback = new RecognitionTask.ResultCallback() {
        @Override
        public void onSuccess(CalculateResult result) {
            success = result;
        }

        @Override
        public void onError(String errorMessage) {
            error = errorMessage;
        }
    };

    @Before
    public void setUp() throws Exception {
        server = RecognitionServer.start();
        pointAt(server.url());
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() {
        server.stop();
        ScanStrings.encodedUrl = ScanStrings.encodedAppId = ScanStrings.encodedAppKey = "";
    }

    /** What the strategy reply sets: the endpoint and the credentials, Base64-encoded. */
    public static void pointAt(String url) {
        ScanStrings.encodedUrl = Base64.encodeToString(url.getBytes(), Base64.DEFAULT);
        ScanStrings.encodedAppId = Base64.encodeToString("test-app".getBytes(), Base64.DEFAULT);
        ScanStrings.encodedAppKey = Base64.encodeToString("test-key".getBytes(), Base64.DEFAULT);
    }

    /** "1+2" written as four finger strokes. */
    public static void writeOnePlusTwo(HandWritingView view) {
        // The "1" is one stroke: a short rise to 52,40, then straight down to 52,100.
        HandWritingViewTest.stroke(view, 40, 52, 52, 40, 52, 70, 52, 100);
        // The "+" is two strokes crossing at 105,70, and the "2" that follows is a curve ending in
        // a line along y = 100.
        HandWritingViewTest.stroke(view, 85, 70, 105, 70, 125, 70);
        HandWritingViewTest.stroke(view, 105, 50, 105, 70, 105, 90);
        HandWritingViewTest.stroke(view, 148, 55, 158, 42, 175, 40, 188, 50, 186, 65, 148, 100, 170, 100, 192, 100);
    }

    private void recognize(RecognitionTask task, Bitmap bitmap) throws Exception {
        task.execute(new RecognitionTask.ScanRequest(bitmap));
        // get waits up to 60 seconds for the background work. Idling the main looper then runs
        // what was posted there for the callback.
        task.get(60, TimeUnit.SECONDS);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void handwrittenStrokesComeBackAsTheFormulaWithItsWorking() throws Exception {
        HandWritingView view = new HandWritingView(activity, null);
        writeOnePlusTwo(view);

        recognize(new RecognitionTask(callback, activity), view.getBitmap());

        assertNull(error);
        // The formula comes back wrapped in $$, the working comes back as one "1+2=3" line, and
        // the tip is real_solution.
        assertEquals("$$1+2$$", success.getScanFormula());
        assertEquals("3", success.getEvaluate());
        assertEquals(Arrays.asList("$$1+2=3$$"), success.getCalculateResult());
        assertEquals(activity.getString(R.string.real_solution), success.getTipMessage());
    }

    @Test
    public void unsureOrEmptyAnswersAreReportedAsNotRecognised() throws Exception {
        HandWritingView view = new HandWritingView(activity, null);
        writeOnePlusTwo(view);
        // No confidence reaches a threshold above 1.
        recognize(new RecognitionTask(1.01f, callback, activity), view.getBitmap());
        // A result below the threshold still arrives through onSuccess, with an empty formula and
        // the recognition_failed tip.
        assertEquals(activity.getString(R.string.recognition_failed), success.getTipMessage());
        assertEquals("", success.getScanFormula());

        success = null;
        // An all-white image gets the same recognition_failed answer, not an error.
        Bitmap blank = Bitmap.createBitmap(200, 80, Bitmap.Config.ARGB_8888);
        blank.eraseColor(Color.WHITE);
        recognize(new RecognitionTask(callback, activity), blank);
        assertEquals(activity.getString(R.string.recognition_failed), success.getTipMessage());
        assertNull(error);
    }

    @Test
    public void noAnswerFromTheServerIsANetworkFailure() throws Exception {
        // With the server stopped, nothing answers, and the task reports this through onError with
        // network_failed.
        server.stop();
        Bitmap blank = Bitmap.createBitmap(200, 80, Bitmap.Config.ARGB_8888);

        recognize(new RecognitionTask(callback, activity), blank);

        assertNull(success);
        assertEquals(activity.getString(R.string.network_failed), error);
    }

    @Test
    public void aTaskWhoseScreenIsGoneGivesUpWithoutACallback() throws Exception {
        Bitmap blank = Bitmap.createBitmap(200, 80, Bitmap.Config.ARGB_8888);

        // With no activity, the task returns without calling either callback method.
        recognize(new RecognitionTask(callback, null), blank);

        assertNull(success);
        assertNull(error);
    }
}
