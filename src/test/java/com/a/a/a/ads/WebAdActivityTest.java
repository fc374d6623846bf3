/*
 * Two Robolectric tests of the proxy activities that host SDK screens. The first starts SdkCore
 * and opens AdsenseActivity with the screen key SdkCore gives for WebAdActivity, plus a URL. It
 * checks that the WebView loads that URL with pkg and format parameters added, and that the close
 * button finishes the activity only after 2 s of looper time. The second registers two
 * HostActivity delegates in DelegateRegistry and checks that a new intent on DefaultActivity goes
 * to the delegate named by that intent's key.
 */
package com.a.a.a.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;

import com.melvalia.babyheight.blood.calculator.R;
import com.sdk.AdsenseActivity;
import com.sdk.DefaultActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowChoreographer;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.ads.core.DelegateRegistry;
import app.ads.core.lifecycle.HostActivity;
import app.ads2.SdkConfig;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class WebAdActivityTest {

    @Test
    public void webAdPageHostedByProxyActivityLoadsItsUrlAndCloses() {
        // the spinner restarts until the page finishes: frames run only as the test moves the clock
        ShadowChoreographer.setPaused(true);
        Application app = RuntimeEnvironment.getApplication();
        SdkCore.getInstance().start(app, new SdkConfig.Builder().setAppKey("app-key").build(), null);

        // EXTRA_URL and EXTRA_TYPE are both blank names: a type put after the URL would replace it
        Intent intent = new Intent(app, AdsenseActivity.class)
                .putExtra("key", SdkCore.getInstance().getScreenKey(WebAdActivity.class))
                .putExtra(WebAdActivity.EXTRA_URL, "https://ads.example/page");
        // The "key" extra picks the screen AdsenseActivity hosts; setup runs it through create,
        // start and resume.
        AdsenseActivity host = Robolectric.buildActivity(AdsenseActivity.class, intent).setup().get();

        WebView webView = host.findViewById(R.id.web_ad_view);
        // The loaded URL is the given URL plus "?pkg=" plus the app's package plus "&format=0".
        assertEquals("https://ads.example/page?pkg=" + app.getPackageName() + "&format=0",
                shadowOf(webView).getLastLoadedUrl());

        // A click right after setup is ignored, and the activity keeps running.
        host.findViewById(R.id.web_ad_close).performClick();
        assertFalse(host.isFinishing());

        // After 2000 ms of main-looper time, the close button ends the activity.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        // the click is checked against the close button itself (it was checked against ids[5])
        host.findViewById(R.id.web_ad_close).performClick();
        assertTrue(host.isFinishing());
    }

    /**
     * Registers a delegate whose onNewIntent appends its name, and returns the key the registry
     * gives it.
     */
    private static String keyOf(final String name, final List<String> heard) {
        return DelegateRegistry.getInstance().put(new HostActivity() {
            @Override
            public void onNewIntent(Intent intent) {
                heard.add(name);
            }
        });
    }

    @Test
    public void aNewIntentGoesToTheDelegateOfItsOwnKey() {
        Application app = RuntimeEnvironment.getApplication();
        List<String> heard = new ArrayList<>();
        Intent first = new Intent(app, DefaultActivity.class).putExtra("key", keyOf("first", heard));
        Intent second = new Intent(app, DefaultActivity.class).putExtra("key", keyOf("second", heard));

        // Started with first's key, then handed second: only second's delegate hears it, and
        // first's is not called.
        Robolectric.buildActivity(DefaultActivity.class, first).setup().newIntent(second);
        assertEquals(Collections.singletonList("second"), heard);
    }
}
