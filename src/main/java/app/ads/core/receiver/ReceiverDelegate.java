/*
 * Declares a delegate that takes a broadcast's Context and Intent through onReceive.
 */
package app.ads.core.receiver;

import android.content.Context;
import android.content.Intent;

public interface ReceiverDelegate {

    void onReceive(Context context, Intent intent);
}
