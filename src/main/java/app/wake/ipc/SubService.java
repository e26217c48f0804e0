/*
 * Defines a one-method Binder interface for turning something on or off across processes. Stub is
 * the receiving side: onTransact checks the interface token and turns the int it reads back into a
 * boolean for setEnabled. Proxy2 is the calling side: it writes the token and the flag as an int
 * and sends them as a one-way transaction. asInterface chooses between the local object and a
 * proxy.
 */
package app.wake.ipc;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface SubService extends IInterface {

    abstract class Stub extends Binder implements SubService {

        /**
         * Both sides must use this exact string. Proxy2 writes it as the token, and
         * enforceInterface in onTransact checks it before the argument is read.
         */
        public static final String DESCRIPTOR = "com.kwai.wake.matrix.ISubService";
        public static final int TRANSACTION_setEnabled = IBinder.FIRST_CALL_TRANSACTION;

        public static class Proxy2 implements SubService {
            public IBinder mRemote;
            /**
             * Fallback implementation that Proxy2 calls when transact returns false. It is read
             * through Stub.getDefaultImpl.
             */
            public static SubService sDefaultImpl;

            public Proxy2(IBinder remote) {
                this.mRemote = remote;
            }

            public IBinder asBinder() {
                return this.mRemote;
            }

            @Override
            public void setEnabled(boolean enabled) throws RemoteException {
                Parcel _data = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.kwai.wake.matrix.ISubService");
                    _data.writeInt(enabled ? 1 : 0);
                    // The call is one-way with no reply parcel, so the caller does not wait for
                    // the other side. Only a failed transact with a default implementation set is
                    // forwarded locally.
                    if (this.mRemote.transact(Stub.TRANSACTION_setEnabled, _data, null, IBinder.FLAG_ONEWAY) ||
                            Stub.getDefaultImpl() == null) {
                        return;
                    }
                    Stub.getDefaultImpl().setEnabled(enabled);
                } finally {
                    _data.recycle();
                }
            }
        }

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * Returns the object itself when the binder lives in this process and implements
         * SubService. Otherwise it wraps the binder in Proxy2, and a null binder gives null.
         */
        public static SubService asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin != null && iin instanceof SubService) {
                return (SubService) iin;
            }
            return new Proxy2(obj);
        }

        public static SubService getDefaultImpl() {
            return SubService.Stub.Proxy2.sDefaultImpl;
        }

        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // Answers the standard interface query with the descriptor so callers can check which
            // interface this binder serves.
            if (code == INTERFACE_TRANSACTION) {
                reply.writeString(DESCRIPTOR);
                return true;
            }
            if (code != TRANSACTION_setEnabled) {
                return super.onTransact(code, data, reply, flags);
            }
            data.enforceInterface(DESCRIPTOR);
            // The boolean travels as an int, so any nonzero value means enabled.
            setEnabled(data.readInt() != 0);
            return true;
        }
    }

    void setEnabled(boolean enabled) throws RemoteException;
}
