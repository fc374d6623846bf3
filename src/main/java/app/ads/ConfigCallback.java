/*
 * Declares a callback that receives a list of ad configs and an integer error code.
 */
package app.ads;

import com.a.a.a.ads.AdConfigList;

import java.util.ArrayList;

public interface ConfigCallback {

    void result(ArrayList<AdConfigList> objects, int errorCode);
}
