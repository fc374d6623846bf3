/*
 * Loads an ad for one slot by walking a waterfall of adapter entries one at a time, until one
 * reaches the AdapterRegistry or the list runs out. start first fetches a placement config through
 * AdConfigLoader; if that fails or yields no entries, it falls back to requestStrategy, which asks
 * the app service for a strategy. Either path reports the outcome and then calls loadNext, which
 * turns the current entry into an adapter from the sources list and hands it to a shared registry.
 * Each skipped or failed entry goes through requestAd, which records an AdSourceError, advances
 * index and calls loadNext again. setSources, setConfig and setListener must all be called before
 * start, because the callbacks dereference all three.
 */
package com.a.a.a.ads;

import android.content.Context;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import app.ads.AdError;
import app.ads.StrategyListener;

public class WaterfallLoader implements AdapterRegistry.Listener {
    private List<AdSource> sources;
    /**
     * Errors gathered over a run: one per skipped or failed entry, plus any config or strategy
     * failure. The listener gets this list on total failure or when an adapter is ready.
     */
    private List<AdSourceError> results = new ArrayList<>();
    private AdRequestParams config;
    private Context context;
    private LoadListener listener;
    private final String slotId;
    private List<AdapterEntry> adList;
    /**
     * Position in adList of the entry being tried; start resets it to 0 and only requestAd
     * advances it.
     */
    private int index;
    /**
     * Created lazily for the first entry that passes every check, then reused for later entries,
     * so it keeps the list size from that moment.
     */
    private AdapterRegistry registry;

    public WaterfallLoader(Context context, String slotId) {
        this.context = context;
        this.slotId = slotId;
    }

    /**
     * Builds a fresh adapter for the first source whose ad unit id equals the given class name,
     * tags it with the network name and sets the weight for the config's extra. Returns null for
     * an empty name or no match. Needs both sources and config to be set.
     */
    private BaseAdAdapter findSource(String clazz) {
        if (TextUtils.isEmpty(clazz)) {
            return null;
        }
        for (AdSource source : sources) {
            if (source.getAdUnitId().equals(clazz)) {
                BaseAdAdapter adapter = source.createAdapter();
                adapter.setSourceKey(source.getNetworkName());
                adapter.setParams(source.getWeight(config.getExtra()));
                return adapter;
            }
        }
        return null;
    }

    /**
     * Sends one report to the app service with this slot and the config's first status code, name,
     * region and label. Without a config these go as "0" and nulls. Callers here pass 1 for
     * success and 0 for failure.
     */
    private void report(int status, int count, String msg) {
        int firstStatusCode = 0;
        String name = null;
        String region = null;
        String label = null;
        if (getConfig() != null) {
            firstStatusCode = getConfig().firstStatusCode();
            name = getConfig().getName();
            region = getConfig().getRegion();
            label = getConfig().getLabel();
        }
        AdAppInfo.getInstance().getService().report(status, count, msg, this.slotId, String.valueOf(firstStatusCode), name, region, label);
    }

    /**
     * Fallback path. On error, or on an empty parsed list, it records one AdSourceError and ends
     * the run with onAllFailed; otherwise it reports success and starts the waterfall. The count
     * sent to report is status + 2, so a status of 0 gives 2 and stays apart from the 0 and 1 that
     * start uses.
     */
    private void requestStrategy() {
        AdAppInfo.getInstance().getService().requestStrategy(new StrategyListener() {
            @Override
            public void onStrategyError(String msg, int status) {
                DebugLog.verbose(StringDecoder.decode("") + msg);
                WaterfallLoader.this.report(0, status + 2, msg);
                WaterfallLoader.this.results.add(new AdSourceError(WaterfallLoader.this.config.getAdUnitId(), WaterfallLoader.this.slotId, "", "", new AdError(StringDecoder.decode("") + msg, ""), WaterfallLoader.this.config.getStatusCodes()));
                WaterfallLoader.this.listener.onAllFailed(WaterfallLoader.this.results);
            }

            @Override
            public void onStrategySuccess(JSONObject json, int status) {
                WaterfallLoader.this.adList = AdapterEntry.parseEntriesForSource(json, WaterfallLoader.this.slotId, WaterfallLoader.this.config);
                if (WaterfallLoader.this.adList == null || WaterfallLoader.this.adList.size() == 0) {
                    DebugLog.verbose(StringDecoder.decode("") + WaterfallLoader.this.slotId);
                    WaterfallLoader.this.report(0, status + 2, StringDecoder.decode(""));
                    WaterfallLoader.this.results.add(new AdSourceError(WaterfallLoader.this.config.getAdUnitId(), WaterfallLoader.this.slotId, "", "", new AdError(StringDecoder.decode(""), ""), WaterfallLoader.this.config.getStatusCodes()));
                    WaterfallLoader.this.listener.onAllFailed(WaterfallLoader.this.results);
                    return;
                }
                WaterfallLoader.this.report(1, status + 2, "");
                WaterfallLoader.this.loadNext();
            }
        });
    }

    /**
     * Tries the entry at index, and reports total failure once past the end. These entries are
     * recorded through requestAd, which moves on to the next one: a null entry, an entry whose
     * class matches no source or whose name is empty, and an entry whose SDK name is tagged. A run
     * of skipped entries therefore recurses once per entry. Only an entry that passes every check
     * reaches registry.loadAdapter, and progress then waits on registry callbacks.
     */
    private void loadNext() {
        if (this.index >= this.adList.size()) {
            this.listener.onAllFailed(this.results);
            return;
        }
        AdapterEntry entry = this.adList.get(this.index);
        if (entry == null) {
            requestAd(this.config.getAdUnitId(), this.slotId, "", "", new AdError(StringDecoder.decode(""), ""), this.config.getStatusCodes());
            return;
        }
        // The adapter is stored on the entry even when it is null, so the check below sees that
        // result.
        entry.setAdapter(findSource(entry.getClassName()));
        if (entry.getAdapter() == null || TextUtils.isEmpty(entry.getName())) {
            requestAd(this.config.getAdUnitId(), this.slotId, entry.getName(), entry.getClassName(), new AdError(StringDecoder.decode("") + entry.getClassName(), ""), this.config.getStatusCodes());
            return;
        }
        // An adapter whose SDK name is listed in the config's tags is skipped
        if (!(getConfig() == null || getConfig().getTags() == null)) {
            for (String tag : getConfig().getTags()) {
                if (entry.getAdapter().getSdkName().equals(tag)) {
                    requestAd(this.config.getAdUnitId(), this.slotId, entry.getName(), entry.getClassName(), new AdError(entry.getClassName() + "", ""), this.config.getStatusCodes());
                    return;
                }
            }
        }
        if (this.registry == null) {
            this.registry = new AdapterRegistry(this.slotId, this.config, this.adList.size(), this.listener, this);
        }
        this.registry.loadAdapter(this.context, entry.getName(), entry.getAdapter());
    }

    /**
     * Throws when sources is unset, then resets index and loads the placement config
     * asynchronously. In the reports below, count is 1 when the response came from local storage
     * and 0 otherwise.
     */
    public void start() {
        if (this.sources == null) {
            throw new NullPointerException(StringDecoder.decode(""));
        }
        this.index = 0;
        PlacementConfig config = new PlacementConfig(AdAppInfo.getInstance().getConfigSource(), new ResponseCallback() {
            @Override
            public void onResponse(JSONObject json, boolean loadedLocal) {
                WaterfallLoader.this.adList = AdapterEntry.parseEntries(json, WaterfallLoader.this.slotId, WaterfallLoader.this.config);
                if (WaterfallLoader.this.adList == null || WaterfallLoader.this.adList.size() == 0) {
                    DebugLog.verbose(StringDecoder.decode("") + WaterfallLoader.this.slotId);
                    // An empty list is not final: it is reported as a failure, and the strategy
                    // request gets a second chance.
                    WaterfallLoader.this.report(0, loadedLocal ? 1 : 0, StringDecoder.decode(""));
                    WaterfallLoader.this.requestStrategy();
                    return;
                }
                WaterfallLoader.this.report(1, loadedLocal ? 1 : 0, "");
                WaterfallLoader.this.loadNext();
            }

            @Override
            public void onResultCode(ResultCode resultCode, boolean loadedLocal) {
                DebugLog.verbose(StringDecoder.decode("") + "" + resultCode.getMessage());
                // A result code here means the config load failed, so it is reported and the
                // strategy request takes over.
                WaterfallLoader.this.report(0, loadedLocal ? 1 : 0, resultCode.getMessage());
                WaterfallLoader.this.requestStrategy();
            }
        });
        new AdConfigLoader(this.context, config).start();
    }

    @Override
    public void onAdapterReady(AdapterRegistry loader) {
        LoadListener listener = this.listener;
        if (listener != null) {
            listener.onStrategyLoaded(loader, this.results);
        }
    }

    public void setConfig(AdRequestParams config) {
        this.config = config;
    }

    public void setListener(LoadListener listener) {
        this.listener = listener;
    }

    @Override
    public void requestAd(String key, String placement, String adName, String className, AdError error, int... statusCodes) {
        this.results.add(new AdSourceError(key, placement, adName, className, error, statusCodes));
        this.index++;
        loadNext();
    }

    public void setSources(List<AdSource> sources) {
        this.sources = sources;
    }

    public AdRequestParams getConfig() {
        return this.config;
    }
}
