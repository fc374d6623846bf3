/*
 * Tracks the adapters loaded for one ad unit and picks the one to show. loadAdapter configures an
 * adapter, stamps it with an increasing sort order and starts its load. The adapter then calls
 * back into onAdapterLoaded, onAdapterFailed or onAdapterDestroyed. Loaded adapters are stored by
 * ad slot under a shared lock. getBestAdapter scans that map, and the Listener is told when an
 * adapter for the current placement is ready or has failed.
 */
package com.a.a.a.ads;

import app.ads.AdError;

import android.content.Context;
import android.os.Looper;
import android.support.annotation.Nullable;

import java.util.HashMap;
import java.util.Map;

public class AdapterRegistry implements BaseAdAdapter.LoadCallback {
    /**
     * Guards every read and write of the adapters map, because load and destroy callbacks may
     * arrive on other threads than getBestAdapter.
     */
    private final Object lock = new Object();

    private String appId;
    private Map<String, BaseAdAdapter> adapters;
    private AdRequestParams config;
    private LoadListener loadListener;
    private Listener listener;
    private String currentPlacement;
    /**
     * Incremented once per loadAdapter call and used as the sort order, so earlier loads rank
     * ahead of later ones.
     */
    private int loadCount;
    /**
     * Once true, getBestAdapter returns null. Only onAdapterDestroyed changes it.
     */
    private boolean destroyed;

    AdapterRegistry(String appId, AdRequestParams config, int size, LoadListener loadListener, Listener listener) {
        this.appId = appId;
        this.config = config;
        this.loadListener = loadListener;
        this.listener = listener;
        this.adapters = new HashMap<>(size);
    }

    private boolean isMainThread() {
        return Looper.getMainLooper() == Looper.myLooper();
    }

    @Nullable
    public BaseAdAdapter getBestAdapter() {
        if (destroyed) {
            return null;
        }
        // Calls off the main thread are rejected with an exception when the app settings require
        // the main thread. Otherwise they continue.
        if (!isMainThread() && AdAppInfo.getInstance().isMainThreadRequired()) {
            throw new IllegalThreadStateException(StringDecoder.decode(""));
        }
        // Picks the valid adapter with the lowest sort order.
        BaseAdAdapter bestAdapter = null;
        synchronized (lock) {
            for (Map.Entry<String, BaseAdAdapter> entry : adapters.entrySet()) {
                BaseAdAdapter adapter = entry.getValue();
                // Null entries are skipped. Adapters whose SDK name starts with the decoded prefix
                // are also skipped when running off the main thread. The && binds tighter than the
                // ||, so the thread test applies only to the prefix case.
                if (adapter == null || adapter.getSdkName().startsWith(StringDecoder.decode("")) && !isMainThread()) {
                    continue;
                }
                // Among valid adapters the lowest sort order wins. If adapters loaded first and
                // third are valid, the one with sort order 1 is returned.
                if (adapter != null && adapter.isValid() && (bestAdapter == null || adapter.getSortOrder() < bestAdapter.getSortOrder())) {
                    bestAdapter = adapter;
                }
            }
        }
        return bestAdapter;
    }

    /**
     * Callback, config, listener, unit id and sort order must all be set before load is called,
     * because the adapter may report back immediately.
     */
    public void loadAdapter(Context context, String slot, BaseAdAdapter adapter) {
        loadCount++;
        adapter.setLoadCallback(this);
        adapter.setConfig(config);
        adapter.setListener(loadListener);
        adapter.setAdUnitId(appId);
        adapter.setSortOrder(loadCount);
        // Records the slot so later callbacks can decide whether they concern the placement
        // currently requested.
        currentPlacement = slot;
        adapter.load(context, slot);
    }

    @Override
    public void onAdapterLoaded(BaseAdAdapter adapter) {
        synchronized (lock) {
            // Keyed by slot, so a second adapter loaded for the same slot replaces the first.
            adapters.put(adapter.getAdSlot(), adapter);
        }
        // Matches either the exact slot or a slot contained in the current placement string. For
        // example, current "home_banner" accepts slot "banner".
        if (currentPlacement.equals(adapter.getAdSlot()) || currentPlacement.contains(adapter.getAdSlot())) {
            listener.onAdapterReady(this);
        }
    }

    @Override
    public void onAdapterFailed(BaseAdAdapter adapter, AdError error) {
        // Failures for other placements are ignored. A matching failure is forwarded with the
        // config's unit id and status codes.
        if (currentPlacement.equals(adapter.getAdSlot()) || currentPlacement.contains(adapter.getAdSlot())) {
            listener.requestAd(config.getAdUnitId(), appId, adapter.getAdSlot(), adapter.getSdkName(),
                    error, config.getStatusCodes());
        }
    }

    @Override
    public void onAdapterDestroyed(BaseAdAdapter adapter) {
        synchronized (lock) {
            if (adapters.containsKey(adapter.getAdSlot())) {
                adapters.remove(adapter.getAdSlot());
            }
            // The registry counts as destroyed as soon as its last stored adapter is removed.
            destroyed = adapters.isEmpty();
        }
    }

    public interface Listener {
        void onAdapterReady(AdapterRegistry adapterRegistry);

        void requestAd(String appKey, String appId, String appSlot, String sdk, AdError error, int... statusCodes);
    }
}
