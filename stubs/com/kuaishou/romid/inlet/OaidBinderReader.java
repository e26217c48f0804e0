/*
 * Stand-in for the ROM id SDK's binder reader type (com.kuaishou.romid.inlet; not served): what a vendor's id
 * service reader (app/deviceid/OaidCallback) implements, and oaid.ServiceBinder calls with the bound binder.
 */
package com.kuaishou.romid.inlet;

import android.os.IBinder;
import android.os.RemoteException;

public interface OaidBinderReader {
    String readOaid(IBinder binder) throws IllegalStateException, RemoteException;
}
