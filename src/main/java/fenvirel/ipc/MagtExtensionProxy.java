/*
 * Each method writes the descriptor and its arguments into a pooled Parcel and sends it to the
 * remote binder under its own transaction code (getVersion 201, unregisterCallback 202,
 * registerCallback 203, setConfig 204, bindToken 205, getStatus 206, queryService 207). It then
 * reads any remote exception and the result from the reply. When transact returns false and the
 * static defaultImpl is set, the same call goes to that fallback instead. Parcels are recycled in
 * finally blocks, so they return to the pool even when an exception escapes.
 */
package fenvirel.ipc;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class MagtExtensionProxy implements MagtExtension {
    /**
     * Target of every transaction, returned unchanged by asBinder.
     */
    public final IBinder remote;
    /**
     * Shared by all proxies; while it is null, a false transact result is not redirected and the
     * method goes on to read the reply.
     */
    public static MagtExtension defaultImpl;

    public MagtExtensionProxy(IBinder iBinder) {
        this.remote = iBinder;
    }

    @Override
    public final IBinder asBinder() {
        return this.remote;
    }

    @Override
    public final int registerCallback(MagtCallback magtCallback) throws RemoteException {
        int readInt;
        Parcel obtain = Parcel.obtain();
        Parcel obtain2 = Parcel.obtain();
        try {
            obtain.writeInterfaceToken("com.mediatek.fenvirel.IMagtExtension");
            // A null callback is written as a null binder; otherwise its binder is sent so the
            // remote side can call back through it.
            obtain.writeStrongBinder(magtCallback != null ? magtCallback.asBinder() : null);
            // Flags 0 make the call synchronous: transact blocks until the reply parcel is filled.
            if (!this.remote.transact(203, obtain, obtain2, 0) && Stub.getDefaultImpl() != null) {
                readInt = Stub.getDefaultImpl().registerCallback(magtCallback);
            } else {
                // readException must come before readInt, since the reply starts with the
                // exception header; reading the int first would misread that header as the result.
                obtain2.readException();
                readInt = obtain2.readInt();
            }
            return readInt;
        } finally {
            // Reply is recycled before the request, on both normal return and exception.
            obtain2.recycle();
            obtain.recycle();
        }
    }

    @Override
    public final IBinder queryService(String str) throws RemoteException {
        IBinder readStrongBinder;
        Parcel obtain = Parcel.obtain();
        Parcel obtain2 = Parcel.obtain();
        try {
            obtain.writeInterfaceToken("com.mediatek.fenvirel.IMagtExtension");
            obtain.writeString(str);
            if (!this.remote.transact(207, obtain, obtain2, 0) && Stub.getDefaultImpl() != null) {
                readStrongBinder = Stub.getDefaultImpl().queryService(str);
            } else {
                obtain2.readException();
                // A null binder in the reply comes back as null, so callers must handle a missing
                // service.
                readStrongBinder = obtain2.readStrongBinder();
            }
            return readStrongBinder;
        } finally {
            obtain2.recycle();
            obtain.recycle();
        }
    }

    @Override
    public final int getVersion() throws RemoteException {
        int readInt;
        Parcel obtain = Parcel.obtain();
        Parcel obtain2 = Parcel.obtain();
        try {
            obtain.writeInterfaceToken("com.mediatek.fenvirel.IMagtExtension");
            if (!this.remote.transact(201, obtain, obtain2, 0) && Stub.getDefaultImpl() != null) {
                readInt = Stub.getDefaultImpl().getVersion();
            } else {
                obtain2.readException();
                readInt = obtain2.readInt();
            }
            return readInt;
        } finally {
            obtain2.recycle();
            obtain.recycle();
        }
    }

    @Override
    public final int getStatus(String str) throws RemoteException {
        int readInt;
        Parcel obtain = Parcel.obtain();
        Parcel obtain2 = Parcel.obtain();
        try {
            obtain.writeInterfaceToken("com.mediatek.fenvirel.IMagtExtension");
            obtain.writeString(str);
            if (!this.remote.transact(206, obtain, obtain2, 0) && Stub.getDefaultImpl() != null) {
                readInt = Stub.getDefaultImpl().getStatus(str);
            } else {
                obtain2.readException();
                readInt = obtain2.readInt();
            }
            return readInt;
        } finally {
            obtain2.recycle();
            obtain.recycle();
        }
    }

    @Override
    public final int unregisterCallback(MagtCallback magtCallback) throws RemoteException {
        int readInt;
        Parcel obtain = Parcel.obtain();
        Parcel obtain2 = Parcel.obtain();
        try {
            obtain.writeInterfaceToken("com.mediatek.fenvirel.IMagtExtension");
            // Encoded like registerCallback: a null callback becomes a null binder.
            obtain.writeStrongBinder(magtCallback != null ? magtCallback.asBinder() : null);
            if (!this.remote.transact(202, obtain, obtain2, 0) && Stub.getDefaultImpl() != null) {
                readInt = Stub.getDefaultImpl().unregisterCallback(magtCallback);
            } else {
                obtain2.readException();
                readInt = obtain2.readInt();
            }
            return readInt;
        } finally {
            obtain2.recycle();
            obtain.recycle();
        }
    }

    @Override
    public final void setConfig(String str, String str2) throws RemoteException {
        Parcel obtain = Parcel.obtain();
        try {
            obtain.writeInterfaceToken("com.mediatek.fenvirel.IMagtExtension");
            obtain.writeString(str);
            obtain.writeString(str2);
            // Flag 1 is IBinder.FLAG_ONEWAY: no reply parcel is passed, so no remote exception or
            // result comes back and the method returns without waiting for the remote side.
            if (!this.remote.transact(204, obtain, (Parcel) null, 1) && Stub.getDefaultImpl() != null) {
                Stub.getDefaultImpl().setConfig(str, str2);
            }
        } finally {
            obtain.recycle();
        }
    }

    @Override
    public final int bindToken(String str, IBinder iBinder) throws RemoteException {
        int readInt;
        Parcel obtain = Parcel.obtain();
        Parcel obtain2 = Parcel.obtain();
        try {
            obtain.writeInterfaceToken("com.mediatek.fenvirel.IMagtExtension");
            obtain.writeString(str);
            // The token binder is written as given; a null token goes as a null binder.
            obtain.writeStrongBinder(iBinder);
            if (!this.remote.transact(205, obtain, obtain2, 0) && Stub.getDefaultImpl() != null) {
                readInt = Stub.getDefaultImpl().bindToken(str, iBinder);
            } else {
                obtain2.readException();
                readInt = obtain2.readInt();
            }
            return readInt;
        } finally {
            obtain2.recycle();
            obtain.recycle();
        }
    }
}
