/*
 * Stand-in for Google Play services' advertising-ID service (a device service that cannot be had
 * here): the Binder that AdvertisingIdFetcher reaches through its bind intent. It answers the one
 * call the fetcher makes, transaction 1 under the IAdvertisingIdService token, with no exception
 * and then the id as a string; the id is one random UUID per process.
 */
package stubs.gms;

import android.os.Binder;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.UUID;

public class AdvertisingIdService extends Binder {

    private static final String DESCRIPTOR = "com.google.android.gms.ads.identifier.internal.IAdvertisingIdService";

    private static final String ID = UUID.randomUUID().toString();

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        if (code != 1) {
            return super.onTransact(code, data, reply, flags);
        }
        data.enforceInterface(DESCRIPTOR);
        reply.writeNoException();
        reply.writeString(ID);
        return true;
    }
}
