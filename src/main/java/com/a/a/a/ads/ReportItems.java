package com.a.a.a.ads;

import java.util.ArrayList;
import java.util.List;

/**
 * The ad sources the waterfall may pick from, per ad kind: banners in a given format, then
 * interstitials, native ads and rewarded videos.
 */
public class ReportItems {

    public static List<AdSource2> itemsForMode(int format) {
        List<AdSource2> items = new ArrayList<>();
        for (AdNetwork network : AdNetwork.values()) {
            items.add(new AdSource2(network.getName(), format));
        }
        return items;
    }

    public static List<AdSource2> fallbackItems() {
        return items(AdNetwork.ADMOB, AdNetwork.FB, AdNetwork.ADSENSE);
    }

    public static List<AdSource2> minimalItems() {
        return items(AdNetwork.FB);
    }

    public static List<AdSource2> extraItems() {
        return items(AdNetwork.ADMOB, AdNetwork.FB);
    }

    private static List<AdSource2> items(AdNetwork... networks) {
        List<AdSource2> items = new ArrayList<>();
        for (AdNetwork network : networks) {
            items.add(new AdSource2(network.getName()));
        }
        return items;
    }
}
