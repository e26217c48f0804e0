/*
 * Client-side binder proxy. It turns getOaid into a transaction on the remote IBinder: it writes
 * the interface token and package name, then reads back one string.
 */
package app.deviceid;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

public class DeviceIdProxy implements DeviceIdManager {
    public static DeviceIdManager sDefaultImpl;
    public IBinder remote;

    public DeviceIdProxy(IBinder iBinder) {
        this.remote = iBinder;
    }

    @Override
    public IBinder asBinder() {
        return this.remote;
    }

    @Override
    public String getOaid(String packageName) throws RemoteException {
        Object obj = PatchProxy.applyOneRefs(packageName, this, DeviceIdProxy.class, "1");
        if (obj != PatchProxyResult.class) {
            return (String) obj;
        }
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken(DeviceIdStub.DESCRIPTOR);
            data.writeString(packageName);
            // Code 2 matches DeviceIdStub.TRANSACTION_GET_OAID, and flag 0 makes the call
            // synchronous, so the reply is filled when transact returns.
            this.remote.transact(2, data, reply, 0);
            // readException rethrows any exception the remote side wrote, before the string is
            // read.
            reply.readException();
            return reply.readString();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }
}
