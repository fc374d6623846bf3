/*
 * Checks that LogcatLogger keeps warn but drops debug unless the force flag is set. What reached
 * the log is read back through Robolectric's ShadowLog.
 */
package io.fabric.sdk.android;

import static org.junit.Assert.assertEquals;

import android.util.Log;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class LogcatLoggerTest {

    @Test
    public void logsFromItsLevelUpOrWhenForced() {
        Logger logger = new LogcatLogger();
        // Clears what earlier logging wrote, so the tag's list holds only the three calls below.
        ShadowLog.clear();

        logger.d("Fabric", "debug");
        logger.w("Fabric", "warn");
        logger.log(Log.VERBOSE, "Fabric", "forced", true);

        StringBuilder written = new StringBuilder();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Fabric")) {
            written.append(item.type).append(' ').append(item.msg).append(';');
        }
        assertEquals(Log.WARN + " warn;" + Log.VERBOSE + " forced;", written.toString());
    }
}
