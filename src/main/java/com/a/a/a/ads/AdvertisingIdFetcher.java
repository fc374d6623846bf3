/*
 * Reads the device advertising identifier by binding to the Play services identifier service and
 * making one raw binder call from a background thread. fetchAdvertisingId checks the calling
 * thread and that the store package exists, then binds with a BinderConnection. It blocks until
 * the system hands over the service binder, wraps that binder in AdvertisingIdBinder to send the
 * request, and unbinds in a finally block whether the call returns or throws.
 */
package com.a.a.a.ads;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.concurrent.LinkedBlockingQueue;

public class AdvertisingIdFetcher {
    public static String fetchAdvertisingId(Context app) throws PackageManager.NameNotFoundException, RemoteException, InterruptedException {
        // Returns empty on the main thread because takeBinder below blocks until
        // onServiceConnected runs, and that callback is dispatched on the main thread, so waiting
        // there would never end.
        if (Looper.getMainLooper() == Looper.myLooper()) {
            return "";
        }

        // 1. check if google framework is installed
        app.getPackageManager().getPackageInfo("com.android.vending", 0);

        // 2. get google play advertising id
        BinderConnection connection = new BinderConnection();
        Intent intent = new Intent("com.google.android.gms.ads.identifier.service.START");
        intent.setPackage("com.google.android.gms");
        // When bindService returns false nothing was bound, so the method skips unbinding and
        // returns empty.
        if (app.bindService(intent, connection, Context.BIND_AUTO_CREATE)) {
            try {
                // Blocks here until the binder arrives, with no timeout.
                AdvertisingIdBinder binder = new AdvertisingIdBinder(connection.takeBinder());
                return binder.fetchId();
            } finally {
                app.unbindService(connection);
            }
        }

        return "";
    }

    private final static class AdvertisingIdBinder implements IInterface {

        private IBinder binder;

        public AdvertisingIdBinder(IBinder binder) {
            this.binder = binder;
        }

        public String fetchId() throws RemoteException {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();
            String id;
            try {
                // The interface token goes first because the remote side checks it before reading
                // anything else; readException then rethrows a remote failure before the string is
                // read.
                data.writeInterfaceToken("com.google.android.gms.ads.identifier.internal.IAdvertisingIdService");
                binder.transact(1, data, reply, 0);
                reply.readException();
                id = reply.readString();
            } finally {
                // Both parcels are recycled in finally, so they go back to the pool even when
                // transact or readException throws.
                reply.recycle();
                data.recycle();
            }
            return id;
        }

        @Override
        public IBinder asBinder() {
            return binder;
        }

    }

    private final static class BinderConnection implements ServiceConnection {

        /**
         * Capacity one: the queue carries the single binder from the callback thread to the
         * waiting caller.
         */
        private final LinkedBlockingQueue<IBinder> binderQueue = new LinkedBlockingQueue<IBinder>(1);
        boolean connected = false;

        /**
         * The flag allows one take per connection; a second call throws IllegalStateException
         * instead of blocking on an empty queue.
         */
        public IBinder takeBinder() throws InterruptedException {
            if (this.connected) {
                throw new IllegalStateException();
            } else {
                this.connected = true;
                return binderQueue.take();
            }
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            try {
                // put waits if a binder is already queued; an interrupt is swallowed and the
                // binder is not queued.
                this.binderQueue.put(service);
            } catch (InterruptedException ex) {
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
        }
    }
}
