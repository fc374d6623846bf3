package com.a.a.a.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.pm.PackageManager;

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
        assertEquals("", AdvertisingIdFetcher.fetchAdvertisingId(context));

        Future<String> offMain = Executors.newSingleThreadExecutor().submit(() ->
                AdvertisingIdFetcher.fetchAdvertisingId(context));
        try {
            offMain.get(5, TimeUnit.SECONDS);
            throw new AssertionError("an id without the Play services");
        } catch (ExecutionException e) {
            assertTrue(e.getCause() instanceof PackageManager.NameNotFoundException);
        }
    }
}
