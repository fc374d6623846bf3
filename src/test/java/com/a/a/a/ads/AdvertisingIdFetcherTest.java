/*
 * Checks AdvertisingIdFetcher in two setups. Without the service, a call on the main thread
 * returns an empty string, while a call on a worker thread fails with NameNotFoundException. After
 * AppStart installs the advertising id service, a worker-thread fetch returns a non-empty id, and
 * a second fetch returns the same id. Each worker fetch runs on a single-thread executor while the
 * test thread drives the main looper.
 */
package com.a.a.a.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Looper;

import com.melvalia.babyheight.blood.calculator.AppStart;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class AdvertisingIdFetcherTest {

    @Test
    public void withoutThePlayStoreTheFetchEndsWithItsOwnError() throws Exception {
        final Context context = RuntimeEnvironment.getApplication();
        // On the main thread the fetch gives "" instead of throwing.
        assertEquals("", AdvertisingIdFetcher.fetchAdvertisingId(context));

        Future<String> offMain = Executors.newSingleThreadExecutor().submit(() ->
                AdvertisingIdFetcher.fetchAdvertisingId(context));
        try {
            // The 5-second bound keeps a hung fetch from stalling the test. A normal return would
            // mean an id came back, which this test treats as failure.
            offMain.get(5, TimeUnit.SECONDS);
            throw new AssertionError("an id without the Play services");
        } catch (ExecutionException e) {
            // Future.get wraps whatever the task threw in an ExecutionException, so the check is
            // made on getCause.
            assertTrue(e.getCause() instanceof PackageManager.NameNotFoundException);
        }
    }

    @Test
    public void withTheAdvertisingIdStandInTheFetchOffTheMainThreadReturnsItsId() throws Exception {
        AppStart.installAdvertisingIdService(RuntimeEnvironment.getApplication());

        String id = fetchOffMain();
        assertFalse(id.isEmpty());
        // A second, independent fetch must give the same id.
        assertEquals(id, fetchOffMain());
    }

    /** Runs the main looper, where the service connection is handed over, until the fetch returns. */
    private static String fetchOffMain() throws Exception {
        final Context context = RuntimeEnvironment.getApplication();
        Future<String> fetch = Executors.newSingleThreadExecutor().submit(() ->
                AdvertisingIdFetcher.fetchAdvertisingId(context));
        // Up to 500 rounds, about 5 seconds. Each idle runs the tasks posted to the main looper so
        // far, and the loop ends once the future is done.
        for (int i = 0; i < 500 && !fetch.isDone(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // By now the result should be ready. The 1-second bound turns a fetch that is still
        // pending into a TimeoutException.
        return fetch.get(1, TimeUnit.SECONDS);
    }
}
