/*
 * Describes one ad source: its id, an optional size chosen from id and format, and weights parsed
 * once from a JSON priority string. The id is compared against decoded constants to give a network
 * name and to pick the concrete BaseAdAdapter subclass.
 */
package com.a.a.a.ads;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import app.ads.AdSize;

public class AdSource
{

    // 这个类是广告源。每个广告源都有一个广告单元ItemId，对应具体广告SDK里的一个广告位

    private String                   adUnitId;

    /**
     * Set only by the two-argument constructor; after the one-argument constructor it stays null,
     * and adapters given adSize receive null.
     */
    private AdSize                    adSize;

    private static final String      KEY_SECOND_WEIGHT = StringResources.decode("");

    private static final String      KEY_FIRST_WEIGHT  = StringResources.decode("");

    private static final String      KEY_THIRD_WEIGHT  = StringResources.decode("");

    /**
     * Null until getWeight first parses a priority string, then reused for every later call.
     */
    private Map<String, Integer> weights;

    /**
     * The id must be non-null here, because createAdSize calls equals on it.
     */
    public AdSource(String id, int format) {
        adUnitId = id;
        adSize = createAdSize(adUnitId, format);
    }

    public AdSource(String id) {
        adUnitId = id;
    }

    /**
     * Only two ids get a size. The first gives 320x100 for format 1, 300x250 for format 2 and
     * 320x50 otherwise. The second gives 320x90 for format 1 and 320x50 for format 0. Any other
     * id, or the second id with another format, gives null.
     */
    private AdSize createAdSize(String id, int format) {
        if (id.equals(StringResources.decode(""))) {
            switch (format) {
                case 1:
                    return new AdSize(320, 100);

                case 2:
                    return new AdSize(300, 250);

                default:
                    return new AdSize(320, 50);
            }
        } else if (id.equals(StringResources.decode(""))) {
            if (format == 1)
                return new AdSize(320, 90);
            else if (format == 0)
                return new AdSize(320, 50);
        }
        return null;
    }

    /**
     * The first parsed map is kept, so later calls with a different priority string still use the
     * first one. An empty priority returns 0 without parsing. Keys missing from the JSON count as
     * 0 through optInt.
     */
    public long getWeight(String priority) {
        if (TextUtils.isEmpty(priority)) {
            return 0;
        }

        if (weights == null) {
            weights = new HashMap<String, Integer>();

            try {
                JSONObject json = new JSONObject(priority);

                weights.put(StringResources.decode(""), json.optInt(KEY_FIRST_WEIGHT, 0));
                weights.put(StringResources.decode(""), json.optInt(KEY_SECOND_WEIGHT, 0));
                weights.put(KEY_THIRD_WEIGHT, json.optInt(KEY_THIRD_WEIGHT, 0));

            } catch (JSONException e) {
                e.printStackTrace();
                // Clearing the map lets the next call try to parse again, instead of keeping a
                // half-filled map.
                weights = null;
                return 0;
            }
        }

        if (weights == null) {
            return 0;
        }

        // The lookup uses only the first piece of the split unit id; a piece with no entry weighs
        // 0.
        String key = adUnitId.split("")[0];

        if (weights.containsKey(key)) {
            return weights.get(adUnitId.split("")[0]);
        }

        return 0;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    /**
     * A null id gives null. Otherwise the contains checks run in order and the first match names
     * the network; with no match the id itself is returned.
     */
    public String getNetworkName() {
        String network = adUnitId;

        if (adUnitId == null) {
            return null;
        }

        if (adUnitId.contains(StringResources.decode(""))) {
            network = AdNetwork.ADMOB.getName() + "";
        } else if (adUnitId.contains(StringResources.decode(""))) {
            network = AdNetwork.FB.getName() + "";
        } else if (adUnitId.contains(StringResources.decode(""))) {
            network = AdNetwork.ADSENSE.getName() + "";
        }

        return network;
    }

    /**
     * Exact matches are tried in order and the first wins; an id matching none yields null, which
     * callers must handle.
     */
    public BaseAdAdapter createAdapter() {

        if (adUnitId.equals(StringResources.decode(""))) {
            return new BannerAdapter();
        } else if (adUnitId.equals(StringResources.decode(""))) {
            return new ProxyInterstitialAdapter();
        } else if (adUnitId.equals(StringResources.decode(""))) {
            return new ProxyRewardedAdapter();
        } else if (adUnitId.equals(StringResources.decode(""))) {
            return new AdAdapter(adSize);
        } else if (adUnitId.equals(StringResources.decode(""))) {
            return new SizedProxyBannerAdapter();
        } else if (adUnitId.equals(StringResources.decode(""))) {
            return new AltBannerAdapter();
        } else if (adUnitId.equals(StringResources.decode(""))) {
            return new InterstitialAdapter();
        } else if (adUnitId.equals(StringResources.decode(""))) {
            return new SizedBannerAdapter(adSize);
        } else if (adUnitId.equals(StringResources.decode(""))) {
            return new NativeAdapter(0);
        } else if (adUnitId.equals(StringResources.decode(""))) {
            return new ThreadedInterstitialAdapter();
        } else if (adUnitId.equals(StringResources.decode(""))) {
            return new DirectInterstitialAdapter();
        } else {
            return null;
        }
    }
}
