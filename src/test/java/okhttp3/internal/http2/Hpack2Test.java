/*
 * Checks that Hpack2.pack routes each code to one of three singletons. Codes 4, 5 and 6 set the
 * LifecycleController state, codes 1, 2, 3 and 8 change a category's foreground or ignored flag in
 * LifecycleDispatcher, and code 7 hands a NetworkInfo to NetworkStateMonitor. The singletons keep
 * their state between calls, so each assertion depends on the calls made before it.
 */
package okhttp3.internal.http2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.a.a.a.ads.LifecycleController;
import com.a.a.a.ads.LifecycleDispatcher;
import com.a.a.a.ads.NetworkStateMonitor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNetworkInfo;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class Hpack2Test {

    @Test
    public void packReachesEachController() {
        LifecycleController controller = LifecycleController.getInstance();
        Hpack2.pack(4, null, null);
        assertEquals(LifecycleController.STATE_STARTED, controller.getState());
        Hpack2.pack(5, null, null);
        assertEquals(LifecycleController.STATE_STOPPED, controller.getState());
        Hpack2.pack(6, null, null);
        assertEquals(LifecycleController.STATE_RESUMED, controller.getState());

        LifecycleDispatcher dispatcher = LifecycleDispatcher.getInstance();
        Hpack2.pack(2, "a", null);
        assertTrue(dispatcher.isForeground("a"));
        // 8 sends the category to the background and then on to 3, which ignores it
        Hpack2.pack(8, "a", null);
        assertFalse(dispatcher.isForeground("a"));
        assertTrue(dispatcher.isIgnored("a"));
        // 1 clears the ignored flag that 8 left on "a".
        Hpack2.pack(1, "a", null);
        assertFalse(dispatcher.isIgnored("a"));
        // 3 alone marks a category that was never in the foreground, "b", as ignored.
        Hpack2.pack(3, "b", null);
        assertTrue(dispatcher.isIgnored("b"));

        NetworkStateMonitor monitor = NetworkStateMonitor.getInstance();
        Hpack2.pack(7, null, ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        assertTrue(monitor.isConnected());
        // A null NetworkInfo counts as disconnected.
        Hpack2.pack(7, null, null);
        assertFalse(monitor.isConnected());
    }
}
