/*
 * Reads the OAID from the binder returned when the device-id service is bound. It wraps the binder
 * as a DeviceIdManager and asks for the identifier of the provider's own package.
 */
package app.deviceid;

import android.os.IBinder;
import android.os.RemoteException;

import com.kuaishou.romid.inlet.OaidBinderReader;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

public class OaidCallback implements OaidBinderReader {
    public final CoolpadOaidProvider provider;

    public OaidCallback(CoolpadOaidProvider coolpadOaidProvider) {
        this.provider = coolpadOaidProvider;
    }

    @Override
    public String readOaid(IBinder iBinder) throws IllegalStateException, RemoteException {
        Object obj = PatchProxy.applyOneRefs(iBinder, this, OaidCallback.class, "1");
        if (obj != PatchProxyResult.class) {
            return (String) obj;
        }
        DeviceIdManager deviceIdManager = DeviceIdStub.asInterface(iBinder);
        if (deviceIdManager == null) {
            // A null binder leaves asInterface nothing to wrap, and that case is reported as the
            // IllegalStateException that readOaid declares.
            throw new IllegalStateException("IDidAidlInterface is null");
        }
        return deviceIdManager.getOaid(CoolpadOaidProvider.getContext(provider).getPackageName());
    }
}
