/*
 * Routes an integer event code to a singleton lifecycle or network handler. Codes 4, 5 and 6
 * start, stop and resume LifecycleController. Codes 1, 2, 3 and 8 pass the category to
 * LifecycleDispatcher, and code 7 passes the NetworkInfo to NetworkStateMonitor. Any other code
 * does nothing, and the public handler methods can also be called directly.
 */
package okhttp3.internal.http2;

import android.net.NetworkInfo;

import com.a.a.a.ads.LifecycleDispatcher;
import com.a.a.a.ads.LifecycleController;
import com.a.a.a.ads.NetworkStateMonitor;

public class Hpack2 {

    public static void pack(Integer type, String category, NetworkInfo networkInfo) {
        // The Integer is unboxed for the switch, so a null type throws NullPointerException before
        // any case runs; code 8 calls onBackground and then onIgnored with the same category.
        switch (type) {
            case 4:
                threadSO();
                break;
            case 5:
                threadUL();
                break;
            case 1:
                threadR(category);
                break;
            case 2:
                threadH(category);
                break;

            case 8:
                threadAS(category);
                // 不 break，接着执行 case 3
            case 3:
                threadO(category);
                break;
            case 7:
                threadW(networkInfo);
                break;
            case 6:
                threadL();
                break;
            default:
                break;
        }
    }

    /**
     * The argument goes on as a plain Object, and a null value is passed through unchanged.
     */
    public static void threadW(Object arg) {
        NetworkStateMonitor.getInstance().onNetworkChanged(arg);
    }

    public static void threadUL() {
        LifecycleController.getInstance().stop();
    }

    public static void threadSO() {
        LifecycleController.getInstance().start();
    }

    public static void threadR(String category) {
        LifecycleDispatcher.getInstance().onSessionEnd(category);
    }

    public static void threadH(String category) {
        LifecycleDispatcher.getInstance().onForeground(category);
    }

    private static void threadAS(String category) {
        LifecycleDispatcher.getInstance().onBackground(category);
    }


    public static void threadO(String category) {
        LifecycleDispatcher.getInstance().onIgnored(category);
    }

    public static void threadL() {
        LifecycleController.getInstance().resume();
    }

}
