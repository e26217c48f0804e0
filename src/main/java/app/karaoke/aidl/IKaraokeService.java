/*
 * Binder interface for a karaoke service. A client gets it from an IBinder through
 * Stub.asInterface and then calls setMuted, setRoomId or dispatchEvent. The proxy class writes
 * each call into a Parcel headed by the interface descriptor string, sends it with a fixed
 * transaction code (1, 2 or 3), and reads back any remote exception. When transact reports the
 * call unhandled and a default implementation is set, the call is forwarded to that default
 * instead.
 */
package app.karaoke.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IKaraokeService extends IInterface {
    void setMuted(boolean muted) throws RemoteException;

    void setRoomId(String roomId) throws RemoteException;

    void dispatchEvent(int event, int param1, int param2, String param3) throws RemoteException;

    abstract class Stub extends Binder implements IKaraokeService {
        public static IKaraokeService getDefaultImpl() {
            return KaraokeServiceAidlInterface.defaultImpl;
        }

        /**
         * A null binder gives null. A binder that lives in this process returns its local object
         * directly, so calls skip marshalling; any other binder is wrapped in a new proxy.
         */
        public static IKaraokeService asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            // The same descriptor string is written as the interface token of every transaction
            // below.
            IInterface iin = obj.queryLocalInterface("com.oplus.karaoke.server.IKaraokeServiceAidlInterface");
            if (iin != null && iin instanceof IKaraokeService) {
                return (IKaraokeService) iin;
            }
            return new KaraokeServiceAidlInterface(obj);
        }

        public static final class KaraokeServiceAidlInterface implements IKaraokeService {
            /**
             * Fallback used when transact returns false. It is static, shared by all proxies, and
             * null until something assigns it.
             */
            public static IKaraokeService defaultImpl;
            public IBinder remote;

            public KaraokeServiceAidlInterface(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public final IBinder asBinder() {
                return this.remote;
            }

            @Override
            public final void setMuted(boolean isMute) throws RemoteException {
                // Both parcels come from the pool and are recycled in finally, whether the call
                // returns, throws or is forwarded.
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.oplus.karaoke.server.IKaraokeServiceAidlInterface");
                    // The boolean travels as an int: true becomes 1 and false becomes 0.
                    data.writeInt(isMute ? 1 : 0);
                    // transact returns true when the call was handled, and then readException
                    // rethrows any exception the service wrote. The same read happens when no
                    // default is set. Only a false result with a default present skips the reply
                    // and repeats the call on the default.
                    if (this.remote.transact(1, data, reply, 0) || Stub.getDefaultImpl() == null) {
                        reply.readException();
                        return;
                    }
                    Stub.getDefaultImpl().setMuted(isMute);
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public final void setRoomId(String roomId) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.oplus.karaoke.server.IKaraokeServiceAidlInterface");
                    // Parcel.writeString accepts null, so a null roomId is sent as null.
                    data.writeString(roomId);
                    if (this.remote.transact(2, data, reply, 0) || Stub.getDefaultImpl() == null) {
                        reply.readException();
                        return;
                    }
                    Stub.getDefaultImpl().setRoomId(roomId);
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public final void dispatchEvent(int event, int param1, int param2, String param) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.oplus.karaoke.server.IKaraokeServiceAidlInterface");
                    // Fields are written in argument order: event, param1, param2, then the
                    // string. The receiving side must read them in the same order.
                    data.writeInt(event);
                    data.writeInt(param1);
                    data.writeInt(param2);
                    data.writeString(param);
                    if (this.remote.transact(3, data, reply, 0) || Stub.getDefaultImpl() == null) {
                        reply.readException();
                        return;
                    }
                    // The default receives the original arguments directly, not values read back
                    // from the parcel.
                    Stub.getDefaultImpl().dispatchEvent(event, param1, param2, param);
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
