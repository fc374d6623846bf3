/*
 * Defines a three-call binder interface together with its Stub and Proxy, in the standard AIDL
 * layout. A caller gets an IHttp from asInterface. In the same process that is the Stub object
 * itself; otherwise it is a Proxy that writes each call into a Parcel and sends it with transact.
 * On the receiving side, onTransact checks the interface token, runs the matching method on the
 * Stub subclass and writes a no-exception marker into the reply.
 */
package okhttp3.internal.http2;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IHttp extends IInterface {

    void bindSuccess() throws RemoteException;

    void unbind() throws RemoteException;

    void setDebugModel(boolean state) throws RemoteException;

    abstract class Stub extends Binder implements IHttp {

        private static final String DESCRIPTOR = "okhttp3.internal.http2.IHttp";
        /**
         * The codes are FIRST_CALL_TRANSACTION plus 0, 1 and 2, and Proxy and onTransact both use
         * these constants, so a call reaches the right method only while both sides agree on them.
         */
        static final int TRANSACTION_bindSuccess = IBinder.FIRST_CALL_TRANSACTION;
        static final int TRANSACTION_unbind = IBinder.FIRST_CALL_TRANSACTION + 0x01;
        static final int TRANSACTION_setDebugModel = IBinder.FIRST_CALL_TRANSACTION + 0x02;

        /**
         * Registers this object under DESCRIPTOR so that queryLocalInterface in the same process
         * returns it directly.
         */
        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * A null binder gives null, and a local IHttp is returned as is; any other binder is
         * wrapped in a new Proxy on every call.
         */
        public static IHttp asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface iin = binder.queryLocalInterface(DESCRIPTOR);
            if (iin != null && iin instanceof IHttp) {
                return (IHttp) iin;
            }
            return new Proxy(binder);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        /**
         * Each handled code first runs enforceInterface against the token the Proxy wrote, which
         * throws if it does not match. Arguments are then read in the order the Proxy wrote them.
         */
        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case INTERFACE_TRANSACTION:
                    //INTERFACE_TRANSACTION的值为1598968902
                    reply.writeString(DESCRIPTOR);
                    return true;
                case TRANSACTION_bindSuccess:
                    data.enforceInterface(DESCRIPTOR);
                    bindSuccess();
                    reply.writeNoException();
                    return true;
                case TRANSACTION_unbind:
                    data.enforceInterface(DESCRIPTOR);
                    unbind();
                    reply.writeNoException();
                    return true;
                case TRANSACTION_setDebugModel:
                    data.enforceInterface(DESCRIPTOR);
                    // Any nonzero int reads as true, matching the 1 or 0 the Proxy writes.
                    setDebugModel(data.readInt() != 0);
                    reply.writeNoException();
                    return true;
            }
            // Codes not handled above go to Binder's default handling.
            return super.onTransact(code, data, reply, flags);
        }

        /**
         * Client side of a remote IHttp, holding only the target binder.
         */
        private static class Proxy implements IHttp {

            private IBinder mRemote;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            public String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }

            @Override
            public void bindSuccess() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // Flag 0 makes a blocking two-way call, so the reply is filled before
                    // readException rethrows any exception recorded on the Stub side.
                    mRemote.transact(TRANSACTION_bindSuccess, data, reply, 0);
                    reply.readException();
                } finally {
                    // Both parcels come from Parcel.obtain and are recycled here even when
                    // transact or readException throws.
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void unbind() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(TRANSACTION_unbind, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void setDebugModel(boolean state) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // Written after the interface token, which is the order onTransact reads it
                    // back in.
                    data.writeInt(state ? 0x01 : 0x00);
                    mRemote.transact(TRANSACTION_setDebugModel, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

        }
    }
}
