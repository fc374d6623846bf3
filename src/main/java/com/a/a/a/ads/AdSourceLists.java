package com.a.a.a.ads;

import java.util.ArrayList;
import java.util.List;

/**
 * The ad sources the waterfall may pick from, per ad kind: banners in a given format, then
 * interstitials, native ads and rewarded videos.
 */
public class AdSourceLists {

    public static List<AdSource> bannerSources(int format) {
        List<AdSource> items = new ArrayList<>();
        for (AdNetwork network : AdNetwork.values()) {
            items.add(new AdSource(network.getName(), format));
        }
        return items;
    }

    public static List<AdSource> interstitialSources() {
        return items(AdNetwork.ADMOB, AdNetwork.FB, AdNetwork.ADSENSE);
    }

    public static List<AdSource> splashSources() {
        return items(AdNetwork.FB);
    }

    public static List<AdSource> rewardedSources() {
        return items(AdNetwork.ADMOB, AdNetwork.FB);
    }

    private static List<AdSource> items(AdNetwork... networks) {
        List<AdSource> items = new ArrayList<>();
        for (AdNetwork network : networks) {
            items.add(new AdSource(network.getName()));
        }
        return items;
    }
}
