/*
 * Gives AdChecker a strategy JSON, then checks which slot ids it allows to load. It also checks
 * that setCanLoad can turn a slot off but cannot turn one on.
 */
package com.ads.sdk;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class AdCheckerTest {

    @Test
    public void switchIsOnOnlyForOneAndCanOnlyBeTurnedOff() throws Exception {
        // Of the three config values, only "1" turns a slot on; "0" and "yes" both leave it off,
        // and so does an id not in the map.
        AdChecker.initFilterAd(new JSONObject("{\"service_119\":{\"configs\":[{\"result_back\":\"1\",\"switch_tab\":\"0\"}]},"
                + "\"service_121\":{\"configs\":[{\"scan_rvideo\":\"yes\"}]}}"));
        assertTrue(AdChecker.canLoad("17501_20463"));
        assertFalse(AdChecker.canLoad("17501_06095"));
        assertFalse(AdChecker.canLoad("17501_05392"));
        assertFalse(AdChecker.canLoad("unknown"));

        // true on a slot that is off leaves it off; false on a slot that is on turns it off.
        AdChecker.setCanLoad("17501_06095", true);
        assertFalse(AdChecker.canLoad("17501_06095"));
        AdChecker.setCanLoad("17501_20463", false);
        assertFalse(AdChecker.canLoad("17501_20463"));
    }
}
