/*
 * Declares success and error callbacks for a strategy request, each tagged with an ad type.
 */
package app.ads;

import org.json.JSONObject;

public interface StrategyListener {

    void onStrategySuccess(JSONObject data, int adType);

    void onStrategyError(String data, int adType);
}
