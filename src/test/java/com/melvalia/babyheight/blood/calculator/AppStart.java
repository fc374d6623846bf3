package com.melvalia.babyheight.blood.calculator;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.util.Base64;
import android.view.View;
import android.widget.TextView;

import com.a.a.a.ads.Config;
import com.a.a.a.ads.SdkCore;
import com.melvalia.babyheight.blood.calculator.ui.main.MainActivity;
import com.melvalia.camerascan.ScanStrings;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import stubs.gms.AdvertisingIdService;
import stubs.server.PlacementHandler;
import stubs.server.RecognitionServer;
import stubs.server.StrategyServer;

/**
 * The app's start under Robolectric, its host here (README "Start"): starts the stand-in servers on
 * 127.0.0.1, points the app's settings at them, installs the advertising-id stand-in, launches
 * MainActivity as the launcher does, prints what the first screen shows and saves a screenshot to
 * target/start-screenshot.png.
 * Run with: mvn -B -q test -Dtest=AppStart
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    private static RecognitionServer recognition;

    @BeforeClass
    public static void startServers() throws Exception {
        StrategyServer strategy = StrategyServer.start();
        strategy.handle("/placement", new PlacementHandler());
        recognition = RecognitionServer.start();
        System.setProperty(SdkCore.STRATEGY_URL_SETTING, strategy.strategyUrl());
        System.setProperty(SdkCore.PLACEMENT_URL_SETTING, strategy.url("/placement"));
        System.setProperty(Config.RECORDS_URL_SETTING, strategy.recordsUrl());
    }

    /**
     * The device's Google Play part for the ad SDK's AdvertisingIdFetcher: the Play Store package is
     * installed and the advertising-id stand-in is bound for the fetcher's intent. Robolectric hands
     * onServiceConnected over on the main looper, so a fetch off the main thread returns only while
     * the main looper runs.
     */
    public static void installAdvertisingIdService(Application app) {
        PackageInfo playStore = new PackageInfo();
        playStore.packageName = "com.android.vending";
        shadowOf(app.getPackageManager()).installPackage(playStore);
        Intent intent = new Intent("com.google.android.gms.ads.identifier.service.START").setPackage("com.google.android.gms");
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent,
                new ComponentName("com.google.android.gms", AdvertisingIdService.class.getName()), new AdvertisingIdService());
    }

    @Test
    public void start() throws Exception {
        installAdvertisingIdService(RuntimeEnvironment.getApplication());
        // The recognition values the strategy reply would set, pointed at the stand-in server.
        ScanStrings.encodedUrl = Base64.encodeToString(recognition.url().getBytes(), Base64.NO_WRAP);
        ScanStrings.encodedAppId = Base64.encodeToString("local".getBytes(), Base64.NO_WRAP);
        ScanStrings.encodedAppKey = Base64.encodeToString("local".getBytes(), Base64.NO_WRAP);

        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        View root = activity.getWindow().getDecorView();
        System.out.println("Title: " + ((TextView) activity.findViewById(R.id.tv_title)).getText());
        System.out.println("Page (pager item): " + ((ViewPager) activity.findViewById(R.id.vp_keyboard)).getCurrentItem());

        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File out = new File("target/start-screenshot.png");
        out.getParentFile().mkdirs();
        try (FileOutputStream stream = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        System.out.println("Screenshot: " + out.getAbsolutePath());
    }
}
