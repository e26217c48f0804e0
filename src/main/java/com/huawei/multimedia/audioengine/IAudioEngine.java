/*
 * Defines a Binder IPC contract for a remote audio engine service with three calls: check a
 * feature flag, fetch the effect list, and set a key/value parameter. Callers turn an IBinder into
 * the interface through AudioEngineStub.asInterface. It returns the local object when the binder
 * is in the same process and otherwise wraps the binder in a proxy. The proxy writes the interface
 * token and arguments into a Parcel, sends a numbered transaction and reads back the result. A
 * service extends the stub, and onTransact decodes the same codes in the same argument order.
 * Codes 1 to 3 and the token string must match on both sides.
 */
package com.huawei.multimedia.audioengine;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.List;

public interface IAudioEngine extends IInterface {

    boolean isFeatureSupported(int feature) throws RemoteException;

    List getEffectList() throws RemoteException;

    void setParameter(String key, String value) throws RemoteException;

    /**
     * The service side: a subclass implements the three methods, and incoming calls reach them
     * through onTransact.
     */
    abstract class AudioEngineStub extends Binder implements IAudioEngine {

        /**
         * The client side used when the service runs in another process; remote is the binder
         * passed to asInterface.
         */
        private static class AudioEngineProxy implements IAudioEngine {
            private IBinder remote;

            @Override
            public IBinder asBinder() {
                return remote;
            }

            AudioEngineProxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public List getEffectList() throws RemoteException {
                // Both parcels come from the platform pool and are returned to it in finally, even
                // when transact or readException throws.
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.huawei.multimedia.audioengine.IHwAudioEngine");
                    remote.transact(1, data, reply, 0);
                    // readException rethrows any exception the service reported before the result
                    // is read.
                    reply.readException();
                    // Read with this class's loader; the service writes the list with writeList in
                    // case 1 of onTransact.
                    return reply.readArrayList(getClass().getClassLoader());
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public boolean isFeatureSupported(int feature) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                boolean isSupport = false;
                try {
                    data.writeInterfaceToken("com.huawei.multimedia.audioengine.IHwAudioEngine");
                    data.writeInt(feature);
                    remote.transact(2, data, reply, 0);
                    reply.readException();
                    // Booleans travel as ints: the service writes 1 or 0, and any non-zero value
                    // reads as true.
                    if (reply.readInt() != 0) {
                        isSupport = true;
                    }
                    return isSupport;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void setParameter(String key, String value) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.huawei.multimedia.audioengine.IHwAudioEngine");
                    // The key is written first, then the value, and case 3 reads the two strings
                    // in that same order.
                    data.writeString(key);
                    data.writeString(value);
                    remote.transact(3, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }

        /**
         * A null binder gives null. queryLocalInterface returns an object only for a local binder
         * under this descriptor, so same-process callers skip parceling entirely.
         */
        public static IAudioEngine asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface("com.huawei.multimedia.audioengine.IHwAudioEngine");
            if (iin != null && (iin instanceof IAudioEngine)) {
                return (IAudioEngine) iin;
            }
            return new AudioEngineProxy(obj);
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws android.os.RemoteException {
            switch (code) {
                case 1:
                    // enforceInterface rejects a parcel whose token differs from the one the proxy
                    // writes.
                    data.enforceInterface("com.huawei.multimedia.audioengine.IHwAudioEngine");
                    List _result = getEffectList();
                    reply.writeNoException();
                    reply.writeList(_result);
                    return true;
                case 2:
                    data.enforceInterface("com.huawei.multimedia.audioengine.IHwAudioEngine");
                    boolean _result2 = isFeatureSupported(data.readInt());
                    reply.writeNoException();
                    reply.writeInt(_result2 ? 1 : 0);
                    return true;
                case 3:
                    data.enforceInterface("com.huawei.multimedia.audioengine.IHwAudioEngine");
                    setParameter(data.readString(), data.readString());
                    reply.writeNoException();
                    return true;
                // Answers the platform's descriptor query with the same token string.
                case INTERFACE_TRANSACTION /*1598968902*/:
                    reply.writeString("com.huawei.multimedia.audioengine.IHwAudioEngine");
                    return true;
                default:
                    // Unknown codes fall through to the default Binder handling.
                    return super.onTransact(code, data, reply, flags);
            }
        }
    }
}
