/*
 * Abstract base for ad request senders. The constructor derives the register, confirm and endpoint
 * URLs from one base URL, and subclasses supply batch sending and single-event reporting.
 */
package com.a.a.a.ads;

import java.io.IOException;
import java.util.List;

public abstract class AdRequestBase {

    protected String appKey;

    /**
     * baseUrl is assigned first because the three derived URLs are each baseUrl plus a fixed
     * suffix. The endpoint URL appends the caller's path.
     */
    public AdRequestBase(String appKey, String endpoint, String path) {
        this.appKey = appKey;
        this.baseUrl = endpoint;
        registerUrl = baseUrl + "/schema/register/schema/ip";
        confirmUrl = baseUrl + "/schema/confired/schema";
        endpointUrl = baseUrl + path;
    }

    public abstract void sendEvents(List<PrioritizedItem> list) throws IOException;

    public abstract void reportEvent(String eventType, String placementName, int priority, String uuid);

    protected String baseUrl;

    protected String registerUrl;

    protected String confirmUrl;

    protected String endpointUrl;

    /**
     * Every request URL is passed through UrlBuilder together with the stored appKey.
     */
    protected String buildUrl(String url) {
        return UrlBuilder.build(url, appKey);
    }
}
