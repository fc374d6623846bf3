package com.a.a.a.ads;

/**
 * The ad networks an ad source can belong to, by the name the SDK reports them under.
 */
public enum AdNetwork {
    ADMOB("admob"),
    FB("facebook"),
    ADSENSE("adsense");

    private final String name;

    AdNetwork(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
