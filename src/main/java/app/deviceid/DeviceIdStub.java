/*
 * Service-side binder base that registers itself under DESCRIPTOR. asInterface turns an IBinder
 * into a DeviceIdManager: it returns the local object when the binder is in this process and wraps
 * it in a DeviceIdProxy otherwise.
 */
package app.deviceid;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

public abstract class DeviceIdStub extends Binder implements DeviceIdManager {
    public static final String DESCRIPTOR = "com.coolpad.deviceidsupport.IDeviceIdManager";
    public static final int TRANSACTION_GET_OAID = 2;

    @Override
    public IBinder asBinder() {
        return this;
    }

    public DeviceIdStub() {
        attachInterface(this, DESCRIPTOR);
    }

    public static DeviceIdManager asInterface(IBinder iBinder) {
        Object obj = PatchProxy.applyOneRefs(iBinder, null, DeviceIdStub.class, "1");
        if (obj != PatchProxyResult.class) {
            return (DeviceIdManager) obj;
        }
        if (iBinder == null) {
            return null;
        }
        // queryLocalInterface yields an object only for a binder living in this process; for a
        // binder from another process it yields null, so a proxy is built.
        IInterface queryLocalInterface = iBinder.queryLocalInterface(DESCRIPTOR);
        if (queryLocalInterface == null || !(queryLocalInterface instanceof DeviceIdManager)) {
            return new DeviceIdProxy(iBinder);
        }
        return (DeviceIdManager) queryLocalInterface;
    }
}
