/*
 * Client-side binder proxy for StdIdService that marshals key, package and tag strings into one
 * synchronous transaction and returns the reply string.
 */
package identity;

import android.os.IBinder;
import android.os.Parcel;

import lombok.SneakyThrows;

public class StdIdProxy implements StdIdService {

    public IBinder remote;

    public StdIdProxy(IBinder obj) {
        this.remote = obj;
    }

    @Override
    @SneakyThrows
    public String getStdId(String key, String pkg, String tag) {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();

        try {
            data.writeInterfaceToken("com.oplus.stdid.IStdID");
            data.writeString(key);
            data.writeString(pkg);
            data.writeString(tag);

            // Uses FIRST_CALL_TRANSACTION with flags 0, so the call blocks until the reply
            // arrives. Both parcels are recycled in finally, even on failure.
            remote.transact(IBinder.FIRST_CALL_TRANSACTION, data, reply, 0);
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
