/*
 * Defines a Binder IPC contract for a remote karaoke feature with five calls. They check whether
 * it is active, apply an on/off flag, read a status, look up an int by key with a default, and set
 * a mode by name. KaraokeFeatureStub.asInterface gives callers either the same-process
 * implementation or a proxy around the binder. Each proxy method writes the interface token and
 * its arguments, sends a transaction code from 1 to 5, rethrows any remote exception and then
 * reads the int result. On the service side, onTransact decodes those codes with the same argument
 * order. The codes, argument order and token string must stay identical on both sides.
 */
package com.huawei.multimedia.audioengine;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IKaraokeFeature extends IInterface {

    int applyFlag(boolean karaokeEnabled) throws RemoteException;

    int getStatus() throws RemoteException;

    boolean isActive() throws RemoteException;

    int queryValue(String key, int defaultValue) throws RemoteException;

    void setMode(String mode) throws RemoteException;

    /**
     * The service side: a subclass implements the five methods, and onTransact maps codes 1 to 5
     * onto them.
     */
    abstract class KaraokeFeatureStub extends Binder implements IKaraokeFeature {

        /**
         * The client proxy used for a binder in another process; every call blocks on transact
         * with flags 0.
         */
        private static class KaraokeFeatureProxy implements IKaraokeFeature {
            private IBinder remote;

            @Override
            public IBinder asBinder() {
                return remote;
            }

            KaraokeFeatureProxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public boolean isActive() throws RemoteException {
                // Starts as false and becomes true only when the reply int is non-zero; the
                // service writes 1 or 0.
                boolean isActive = false;
                // Pooled parcels are recycled in finally, even when transact or readException
                // throws.
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.huawei.multimedia.audioengine.IHwAudioKaraokeFeature");
                    remote.transact(1, data, reply, 0);
                    reply.readException();
                    if (reply.readInt() != 0) {
                        isActive = true;
                    }
                    return isActive;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public int applyFlag(boolean karaokeEnabled) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.huawei.multimedia.audioengine.IHwAudioKaraokeFeature");
                    // The boolean is sent as 1 or 0, and case 2 treats any non-zero int as true,
                    // so 1 becomes applyFlag(true).
                    data.writeInt(karaokeEnabled ? 1 : 0);
                    remote.transact(2, data, reply, 0);
                    reply.readException();
                    // The int result is returned unchanged; its meaning is defined by the service.
                    return reply.readInt();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public int getStatus() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.huawei.multimedia.audioengine.IHwAudioKaraokeFeature");
                    remote.transact(3, data, reply, 0);
                    reply.readException();
                    // A remote exception surfaces from readException above, so this read happens
                    // only on success.
                    return reply.readInt();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public int queryValue(String key, int defaultValue) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.huawei.multimedia.audioengine.IHwAudioKaraokeFeature");
                    // The string goes first, then the int. Case 4 reads them in that order, so
                    // swapping these writes would misread the call.
                    data.writeString(key);
                    data.writeInt(defaultValue);
                    remote.transact(4, data, reply, 0);
                    reply.readException();
                    return reply.readInt();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void setMode(String modeName) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.huawei.multimedia.audioengine.IHwAudioKaraokeFeature");
                    // One string is the only argument; case 5 reads it back and writes no result,
                    // only the no-exception marker.
                    data.writeString(modeName);
                    remote.transact(5, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }

        /**
         * A null binder gives null. A same-process binder under this descriptor returns its local
         * object directly; any other binder gets a new proxy on each call.
         */
        public static IKaraokeFeature asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface("com.huawei.multimedia.audioengine.IHwAudioKaraokeFeature");
            if (iin != null && (iin instanceof IKaraokeFeature)) {
                return (IKaraokeFeature) iin;
            }
            return new KaraokeFeatureProxy(obj);
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws android.os.RemoteException {
            switch (code) {
                case 1:
                    // enforceInterface rejects a parcel whose token differs from the one the proxy
                    // writes.
                    data.enforceInterface("com.huawei.multimedia.audioengine.IHwAudioKaraokeFeature");
                    boolean _result = isActive();
                    reply.writeNoException();
                    reply.writeInt(_result ? 1 : 0);
                    return true;
                case 2:
                    data.enforceInterface("com.huawei.multimedia.audioengine.IHwAudioKaraokeFeature");
                    // Any non-zero int decodes as true, matching the 1 or 0 the proxy sends.
                    boolean _arg0 = data.readInt() != 0;
                    int _result2 = applyFlag(_arg0);
                    reply.writeNoException();
                    reply.writeInt(_result2);
                    return true;
                case 3:
                    data.enforceInterface("com.huawei.multimedia.audioengine.IHwAudioKaraokeFeature");
                    int _result3 = getStatus();
                    reply.writeNoException();
                    reply.writeInt(_result3);
                    return true;
                case 4:
                    data.enforceInterface("com.huawei.multimedia.audioengine.IHwAudioKaraokeFeature");
                    // Java evaluates arguments left to right, so readString runs before readInt,
                    // matching the proxy's write order.
                    int _result4 = queryValue(data.readString(), data.readInt());
                    reply.writeNoException();
                    reply.writeInt(_result4);
                    return true;
                case 5:
                    data.enforceInterface("com.huawei.multimedia.audioengine.IHwAudioKaraokeFeature");
                    setMode(data.readString());
                    reply.writeNoException();
                    return true;
                // Answers the platform's descriptor query with the same token string.
                case INTERFACE_TRANSACTION /*1598968902*/:
                    reply.writeString("com.huawei.multimedia.audioengine.IHwAudioKaraokeFeature");
                    return true;
                default:
                    // Unknown codes fall through to the default Binder handling.
                    return super.onTransact(code, data, reply, flags);
            }
        }
    }
}
