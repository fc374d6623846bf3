/*
 * Mirrors the Service lifecycle callbacks as a delegate interface, with onCreate receiving the
 * Service instance.
 */
package app.ads.core.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public interface ServiceDelegate {

    void onCreate(Service service);

    int onStartCommand(Intent intent, int flags, int startId);

    void onDestroy();

    IBinder onBind(Intent intent);

    boolean onUnbind(Intent intent);
}
