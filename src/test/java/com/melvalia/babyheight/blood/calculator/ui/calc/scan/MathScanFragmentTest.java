/*
 * Drives the camera-scan fragment under Robolectric from the shutter tap to the result page. The
 * shadow camera hands back whatever JPEG a test has stored, so each test builds a white photo the
 * size of the preview, may draw a formula into it, stores it, taps the shutter and then pumps the
 * main looper while the upload runs on its own thread. The tests check the scan count in
 * preferences, which drops on the tap and comes back after a failed upload, along with the failure
 * tip and toast, the launched result activity and its ad-gated close, and the crop frame's corner
 * drag. Static state (the camera picture, the scan strings, the ad) is reset around each test so
 * nothing carries into the next one.
 */
package com.melvalia.babyheight.blood.calculator.ui.calc.scan;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.content.Intent;
import android.hardware.Camera;
import android.net.ConnectivityManager;
import android.support.v7.app.AppCompatActivity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ads.sdk.presenter.AdManager;
import com.ads.sdk.presenter.AdManagerTest;
import com.airbnb.lottie.LottieAnimationView;
import com.melvalia.babyheight.blood.calculator.R;
import com.melvalia.base.prefs.PreferenceStore;
import com.melvalia.camerascan.ScanStrings;
import com.melvalia.camerascan.network.RecognitionTaskTest;

import evaluator.model.CalculateResult;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import stubs.server.RecognitionServer;

/**
 * The fixed screen size keeps the preview and crop-frame geometry the same on every run, and
 * native graphics make compress and drawText produce real pixels for the upload.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp", shadows = MathScanFragmentTest.PictureCamera.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MathScanFragmentTest {

    /** Robolectric's camera, handing the shutter callback the JPEG a test puts here. */
    @Implements(Camera.class)
    public static class PictureCamera extends ShadowCamera {
        /**
         * Static because Robolectric creates the shadow instances itself, so tests can only reach
         * it through the class; setUp puts an empty array back before each test.
         */
        static byte[] picture = new byte[0];

        @Implementation
        @Override
        protected void takePicture(Camera.ShutterCallback shutter, Camera.PictureCallback raw,
                Camera.PictureCallback jpeg) {
            // Only the JPEG callback is called, and it runs at once on the calling thread, so the
            // fragment receives the bytes while the shutter click is still being handled; the
            // shutter and raw callbacks are never invoked.
            jpeg.onPictureTaken(picture, null);
        }
    }

    private AppCompatActivity activity;
    private MathScanFragment fragment;
    private RecognitionServer server;

    @Before
    public void setUp() {
        // Without this reset, a photo stored by an earlier test would still be in the camera.
        PictureCamera.picture = new byte[0];
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class);
        // The theme is set on the bare activity before setup() runs onCreate, because AppCompat
        // views inflated there need an AppCompat theme.
        controller.get().setTheme(R.style.AppTheme);
        activity = controller.setup().get();
        fragment = MathScanFragment.newInstance(6, true, null);
        // commitNow attaches the fragment synchronously, so getView() in view() is non-null
        // straight after setUp.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        // Two seconds of looper time let posted layout and start-up animations finish, so the
        // preview and crop frame have their final sizes before photo() reads them.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    @After
    public void tearDown() {
        // AdManager is a singleton, so an interstitial made ready by a test would otherwise still
        // be ready in the next one.
        AdManager.getInstance().destoryAd("17501_20463");
        // Only the recognition test starts a server and points the scan strings at it, so only
        // then are the server stopped and the strings cleared again.
        if (server != null) {
            server.stop();
            ScanStrings.encodedUrl = ScanStrings.encodedAppId = ScanStrings.encodedAppKey = "";
        }
    }

    private int takePictureTimes() {
        // An unset key reads as 1, which is the count every test starts from.
        return PreferenceStore.get(activity).get("take_picture_times", 1);
    }

    private View view(int id) {
        return fragment.getView().findViewById(id);
    }

    /**
     * Taps the shutter. Robolectric plays an endless animation twice only, so the loading loop gets
     * a device's endless count back; the upload's callback ends it as on a device.
     */
    private void tapTheShutter() {
        view(R.id.takePhotoButton).performClick();
        ((LottieAnimationView) view(R.id.lav_loading)).setRepeatCount(Integer.MAX_VALUE);
    }

    /** Lets the upload thread, the Lottie loading and the animations run until done holds. */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // At most 600 rounds, each sleeping 20 ms of real time for the upload thread and advancing
        // the looper clock by 100 ms, so about 12 s real and 60 s of looper time; the final assert
        // fails the test instead of letting it hang.
        for (int i = 0; i < 600 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertTrue(done.getAsBoolean());
    }

    /** A white photo the size of the preview, as the camera hands it over. */
    private Bitmap photo() {
        View preview = view(R.id.crop_view);
        // Because the photo matches the preview in size, the crop frame's layout coordinates serve
        // directly as pixel positions in the photo.
        Bitmap photo = Bitmap.createBitmap(preview.getWidth(), preview.getHeight(), Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.WHITE);
        return photo;
    }

    private static void putInTheCamera(Bitmap photo) {
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        // Quality 95 keeps a drawn formula's edges sharp enough to be recognised once decoded.
        photo.compress(Bitmap.CompressFormat.JPEG, 95, jpeg);
        PictureCamera.picture = jpeg.toByteArray();
    }

    @Test
    public void aShotWithNoRecognitionEndpointEndsInTheToastAndTheRefund() throws Exception {
        putInTheCamera(photo());
        tapTheShutter();
        // The scan is charged at the tap, before any answer, so the default 1 is already 0 here.
        assertEquals(0, takePictureTimes());

        // With no recognition endpoint set, the upload fails, and the tip appears only after the
        // loading loop ends.
        waitFor(() -> view(R.id.tv_fail_tips).getVisibility() == View.VISIBLE);
        assertEquals(activity.getString(R.string.network_failed), ShadowToast.getTextOfLatestToast());
        // The failed upload gives the scan back: 0 becomes 1 again.
        assertEquals(1, takePictureTimes());
        assertEquals(View.VISIBLE, view(R.id.takePhotoButton).getVisibility());
    }

    @Test
    public void aNetworkChangeBeforeTheLoadingLoopEndsKeepsTheFailureItEndsIn() throws Exception {
        putInTheCamera(photo());
        // Frames wait for the clock, which stands still while the failed upload answers, so the
        // loop has not ended yet.
        ShadowChoreographer.setPaused(true);
        tapTheShutter();
        // idle() runs due tasks without moving the clock, so the paused frames stay paused; the
        // loop waits only for the failure toast.
        for (int i = 0; i < 600 && ShadowToast.getTextOfLatestToast() == null; i++) {
            Thread.sleep(20);
            shadowOf(getMainLooper()).idle();
        }
        // The failure is known, but the tip still waits on the loading loop, which cannot end
        // while the clock stands still.
        assertEquals(View.INVISIBLE, view(R.id.tv_fail_tips).getVisibility());
        // A connectivity broadcast arrives in the middle of the failure; the test checks that it
        // neither wipes the pending failure nor refunds a second time, which would show 2 below.
        activity.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));

        waitFor(() -> view(R.id.tv_fail_tips).getVisibility() == View.VISIBLE);
        assertEquals(1, takePictureTimes());
    }

    @Test
    public void aShotOfThreePlusFourIsCroppedRecognisedAndShownOnTheResultPage() throws Exception {
        server = RecognitionServer.start();
        // The recognition strings now lead to the local server, which tearDown stops and clears.
        RecognitionTaskTest.pointAt(server.url());
        // The photo with "3+4" printed inside the crop frame.
        View frame = view(R.id.crop_control);
        Bitmap photo = photo();
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.BLACK);
        // The text is half the frame's height, starts 30% in from the frame's left and sits on a
        // baseline 65% down it; a 400×200 frame at (10, 300) gives 100 px text starting at x=130
        // on baseline y=430, inside the frame.
        paint.setTextSize(frame.getHeight() * 0.5f);
        new Canvas(photo).drawText("3+4", frame.getLeft() + frame.getWidth() * 0.3f,
                frame.getTop() + frame.getHeight() * 0.65f, paint);
        putInTheCamera(photo);

        tapTheShutter();
        ShadowActivity host = shadowOf(activity);
        // The result page is started for a result, so the test waits for Robolectric to record it
        // instead of polling the fragment.
        waitFor(() -> host.peekNextStartedActivityForResult() != null);

        ShadowActivity.IntentForResult started = host.getNextStartedActivityForResult();
        assertEquals(512, started.requestCode);
        // Robolectric only records the started intent, so the result page is built from that
        // intent by hand.
        MathScanResultActivity result = Robolectric.buildActivity(MathScanResultActivity.class, started.intent)
                .setup().get();
        // The recognised formula comes back wrapped in $$ marks, as the result view shows it.
        assertEquals("$$3+4$$", ((TextView) result.findViewById(R.id.scan_result)).getText().toString());
        assertEquals(activity.getString(R.string.real_solution),
                ((TextView) result.findViewById(R.id.tv_result_tip)).getText().toString());
        LinearLayout lines = result.findViewById(R.id.ll_calculate_result);
        assertEquals("$$3+4=7$$", ((TextView) lines.getChildAt(0)).getText().toString());
        ImageView image = result.findViewById(R.id.scan_result_image);
        assertNotNull(image.getDrawable());
        // The page shows the cropped part of the photo, sized to the crop frame's width.
        assertEquals(frame.getWidth(), image.getLayoutParams().width);
    }

    @Test
    public void theResultPageShowsThePhotoItIsGivenAndClosesWhenItsInterstitialCloses() throws Exception {
        putInTheCamera(photo());
        // Cleared so that a bitmap left by an earlier test cannot be what the page shows; the
        // image must come from the bytes passed below.
        MathScanResultActivity.bitmapData = null;
        MathScanResultActivity.goActivity(activity, PictureCamera.picture, new CalculateResult("", 1), 40, 30, 512);
        MathScanResultActivity result = Robolectric.buildActivity(MathScanResultActivity.class,
                shadowOf(activity).getNextStartedActivityForResult().intent).setup().get();
        assertNotNull(((ImageView) result.findViewById(R.id.scan_result_image)).getDrawable());

        // Another interstitial is still ready when the one shown on leaving is closed.
        AdManagerTest.putReadyAd("17501_20463");
        // With another interstitial ready, finish() shows an ad first and the page stays open.
        result.finish();
        assertFalse(result.isFinishing());
        // Closing that ad is what finally finishes the page.
        AdManagerTest.closeShownAd("17501_20463");
        assertTrue(result.isFinishing());
    }

    @Test
    public void aDraggedCornerSizesTheFrameToTwiceItsDistanceFromTheFramesCenterOnScreen() {
        // The page starts 100 px below the top of the screen, as under a status bar.
        activity.findViewById(android.R.id.content).setPadding(0, 100, 0, 0);
        // The padding change needs a layout pass before the frame's position on screen moves.
        shadowOf(getMainLooper()).idle();
        ViewGroup frame = (ViewGroup) view(R.id.crop_control);
        // Child index 3 of the frame is the corner being dragged.
        View corner = frame.getChildAt(3);
        int[] at = new int[2];
        frame.getLocationOnScreen(at);
        // The target is 150 px right of and 100 px below the frame's centre, measured on screen,
        // so the 100 px page offset has to cancel out in the frame's own arithmetic.
        float x = at[0] + frame.getWidth() / 2f + 150;
        float y = at[1] + frame.getHeight() / 2f + 100;
        // A lone MOVE event is enough; no DOWN comes first.
        corner.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, x, y, 0));

        // The width is twice the 150 px distance, plus the corner's own width and the frame's side
        // paddings; with a 40 px corner and 10 px paddings that is 300+40+20=360.
        assertEquals(300 + corner.getWidth() + frame.getPaddingLeft() + frame.getPaddingRight(),
                frame.getLayoutParams().width);
        // The same rule applies vertically: twice 100 px, plus the corner's height and the top and
        // bottom paddings.
        assertEquals(200 + corner.getHeight() + frame.getPaddingTop() + frame.getPaddingBottom(),
                frame.getLayoutParams().height);
    }
}
