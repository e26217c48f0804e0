/*
 * Client-side binder proxy that sends three strings to a remote service in one synchronous call
 * and returns the string it replies with.
 */
package identity;

import android.os.IBinder;
import android.os.Parcel;

import lombok.SneakyThrows;

public class OpenIdProxy implements OpenIdService {

    public IBinder remote;

    public OpenIdProxy(IBinder obj) {
        this.remote = obj;
    }

    @Override
    @SneakyThrows
    public String getOpenId(String key, String m, String string) {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            // The token goes first, then the strings in this order, because the receiving side
            // reads them in the same sequence.
            data.writeInterfaceToken(OpenIdStub.DESCRIPTOR);
            data.writeString(key);
            data.writeString(m);
            data.writeString(string);
            remote.transact(1, data, reply, 0);
            // Rethrows any exception written by the remote side before the reply string is read.
            reply.readException();
            return reply.readString();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    @Override
    public IBinder asBinder() {
        return remote;
    }
}
