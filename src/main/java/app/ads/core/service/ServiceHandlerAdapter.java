/*
 * Base ServiceDelegate that stores the Service from onCreate for subclasses to read through
 * getService. Otherwise it does nothing: onBind returns no binder and onDestroy is empty.
 */
package app.ads.core.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class ServiceHandlerAdapter implements ServiceDelegate {

    private Service service;

    public Service getService() {
        return service;
    }

    @Override
    public void onCreate(Service service) {
        this.service = service;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Default result when a subclass does not override this method
        return -10000;
    }

    @Override
    public void onDestroy() {

    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public boolean onUnbind(Intent intent) {
        // Returning false means Android will not call onRebind when clients bind again.
        return false;
    }
}
