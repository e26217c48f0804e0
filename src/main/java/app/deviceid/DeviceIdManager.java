/*
 * Binder interface for asking the device-id service for a package's OAID.
 */
package app.deviceid;

import android.os.IInterface;
import android.os.RemoteException;

public interface DeviceIdManager extends IInterface {
    String getOaid(String packageName) throws RemoteException;
}
