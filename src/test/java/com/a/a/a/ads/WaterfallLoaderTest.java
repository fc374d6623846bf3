/*
 * Runs WaterfallLoader on entries built in the test, without its usual source of entries. Entries
 * are made through AdapterEntry's non-public constructor and sorted, then written into the private
 * adList; loadNext is then invoked by reflection. Each TestAdapter answers load synchronously, so
 * when run returns, the listener has already stored the registry, the errors, or both. The tried
 * list records each slot that was asked to load, in order.
 */
package com.a.a.a.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import app.ads.AdError;

/**
 * The waterfall's rules on entries the test gives: highest priority first, the next entry after a
 * failure, and all-failed once the list is used up. (The placement server's entries cannot be
 * parsed in this checkout: their keys are hidden strings.)
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class WaterfallLoaderTest {

    /**
     * The ad slots of the adapters that were asked to load, in call order.
     */
    private final List<String> tried = new ArrayList<>();
    /**
     * Set only by onStrategyLoaded; stays null when the chain ends in onAllFailed.
     */
    private AdapterRegistry loaded;
    /**
     * Errors passed to whichever of the two listener ends ran.
     */
    private List<AdSourceError> failures;

    /**
     * An inner class, so it can append to tried. It calls super.load first, then reports at once:
     * a fill reports a plain Object as the ad, and no fill reports AdError code "3".
     */
    private class TestAdapter extends BaseAdAdapter {
        private final boolean fills;

        TestAdapter(boolean fills) {
            this.fills = fills;
        }

        @Override
        public void load(Context context, String adSlot) {
            super.load(context, adSlot);
            tried.add(adSlot);
            if (fills) {
                onAdLoaded(new Object());
            } else {
                onAdError(new AdError("no fill", "3"));
            }
        }
    }

    /**
     * An AdSource keyed by class name; entries whose class name matches get a new TestAdapter with
     * the given fill behaviour.
     */
    private AdSource source(String className, final boolean fills) {
        return new AdSource(className) {
            @Override
            public BaseAdAdapter createAdapter() {
                return new TestAdapter(fills);
            }
        };
    }

    /**
     * The constructor is not public; setAccessible lets the test call it with name, class name and
     * priority.
     */
    private AdapterEntry entry(String name, String className, int priority) throws Exception {
        Constructor<AdapterEntry> constructor =
                AdapterEntry.class.getDeclaredConstructor(String.class, String.class, int.class);
        constructor.setAccessible(true);
        return constructor.newInstance(name, className, priority);
    }

    private void run(List<AdSource> sources, AdapterEntry... entries) throws Exception {
        List<AdapterEntry> list = new ArrayList<>(Arrays.asList(entries));
        // Uses AdapterEntry's natural order; the first test expects priorities 9, 5, 1, 0 in that
        // order.
        Collections.sort(list);
        WaterfallLoader loader = new WaterfallLoader(RuntimeEnvironment.getApplication(), "17501_06095");
        loader.setSources(sources);
        loader.setConfig(new AdRequestParams());
        loader.setListener(new LoadListener() {
            @Override
            public void onAdClicked(BaseAdAdapter adapter) {
            }

            @Override
            public void onAdClosed(BaseAdAdapter adapter) {
            }

            @Override
            public void onAdFailed(BaseAdAdapter adapter) {
            }

            @Override
            public void onAdLoaded(BaseAdAdapter adapter) {
            }

            @Override
            public void onAdRewarded(BaseAdAdapter adapter) {
            }

            @Override
            public void onAdShown(BaseAdAdapter adapter) {
            }

            @Override
            public void onStrategyLoaded(AdapterRegistry registry, List<AdSourceError> errors) {
                loaded = registry;
                failures = errors;
            }

            @Override
            public void onAllFailed(List<AdSourceError> errors) {
                failures = errors;
            }
        });
        // Writes the sorted list where the loader keeps its entries, then starts the chain. The
        // assertions after run depend on the chain finishing inside invoke.
        Field adList = WaterfallLoader.class.getDeclaredField("adList");
        adList.setAccessible(true);
        adList.set(loader, list);
        Method loadNext = WaterfallLoader.class.getDeclaredMethod("loadNext");
        loadNext.setAccessible(true);
        loadNext.invoke(loader);
    }

    @Test
    public void triesEntriesByPriorityAndMovesOnAfterEachFailure() throws Exception {
        // Sorted: high (9, empty), middle (5, empty), low (1, full), never (0, full). high and
        // middle fail, low fills, and never is not tried.
        run(Arrays.asList(source("empty", false), source("full", true)),
                entry("low", "full", 1), entry("high", "empty", 9), entry("middle", "empty", 5),
                entry("never", "full", 0));

        assertEquals(Arrays.asList("high", "middle", "low"), tried);
        assertEquals("low", loaded.getBestAdapter().getAdSlot());
        // One failure each for high and middle, in try order, each carrying the adapter's code
        // "3".
        assertEquals(2, failures.size());
        assertEquals("high", failures.get(0).getAdSourceName());
        assertEquals("3", failures.get(1).getError().getErrorCode());
    }

    @Test
    public void reportsAllFailedWithOneErrorPerEntryOnceTheListIsUsedUp() throws Exception {
        // first fails on load. unknown names class "missing", which has no source, so no adapter
        // is tried for it, yet it still adds a second error, with sdk name "missing".
        run(Collections.singletonList(source("empty", false)),
                entry("first", "empty", 2), entry("unknown", "missing", 1));

        assertEquals(Collections.singletonList("first"), tried);
        assertNull(loaded);
        assertEquals(2, failures.size());
        assertEquals("missing", failures.get(1).getSdkName());
    }

    @Test
    public void anAdapterThatIsDestroyedLeavesTheOthersOfItsRegistryUsable() throws Exception {
        // After first fills, a second adapter is loaded into the same registry under the same
        // source key.
        run(Collections.singletonList(source("full", true)), entry("first", "full", 1));
        TestAdapter second = new TestAdapter(true);
        second.setSourceKey("full");
        loaded.loadAdapter(RuntimeEnvironment.getApplication(), "second", second);

        // After reset, the best adapter is no longer returned, so "second" becomes best; resetting
        // second too leaves none.
        loaded.getBestAdapter().reset();
        assertEquals("second", loaded.getBestAdapter().getAdSlot());
        second.reset();
        assertNull(loaded.getBestAdapter());
    }
}
