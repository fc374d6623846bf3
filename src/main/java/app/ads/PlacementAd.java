/*
 * Pairs an ad object with its placement id and a cache flag. All three are set in the constructor
 * and exposed only through getters, so callers must cast the object themselves.
 */
package app.ads;

public class PlacementAd {

    private Object object;

    private String placementId;

    private boolean cache;

    public PlacementAd(Object object, String placementId, boolean cache) {
        this.object = object;
        this.placementId = placementId;
        this.cache = cache;
    }

    public Object getObject() {
        return object;
    }

    public String getPlacementId() {
        return placementId;
    }

    public boolean isCache() {
        return cache;
    }
}
