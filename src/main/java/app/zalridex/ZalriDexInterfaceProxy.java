/*
 * Sends calls made on ZalriDexInterface across a binder to the remote service.
 * ZalriDexInterfaceStub.asInterface creates it when the binder has no local ZalriDexInterface.
 * ZalriDexCallback then uses it for the support check and the OAID read.
 */
package app.zalridex;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

/**
 * Client side of ZalriDexInterface. Each call writes the interface token, sends one transaction and
 * reads the reply.
 */
public class ZalriDexInterfaceProxy implements ZalriDexInterface {
  /**
   * The binder that every transaction goes to; asBinder also returns it.
   */
  public IBinder remote;

  public static ZalriDexInterface sInstance;

  public ZalriDexInterfaceProxy(IBinder remote) {
    this.remote = remote;
  }

  @Override
  public String getOaid() throws RemoteException {
    Object patchResult = PatchProxy.apply((Object[])null, this, ZalriDexInterfaceProxy.class, "1");

    if (patchResult != PatchProxyResult.class) {
      return (String)patchResult;
    } else {
      // Both parcels come from the pool and are returned in finally, even when transact or
      // readException throws.
      Parcel data = Parcel.obtain();
      Parcel reply = Parcel.obtain();

      try {
        // The token must equal ZalriDexInterfaceStub.DESCRIPTOR, or an AIDL-style receiver rejects
        // the call.
        data.writeInterfaceToken("com.bun.lib.ZalriDexInterface");
        // Code 3 selects this call. Flag 0 makes transact wait for the reply.
        this.remote.transact(3, data, reply, 0);
        // Rethrows an exception the remote side wrote into the reply, before any result is read.
        reply.readException();
        String oaid = reply.readString();
        return oaid;
      } finally {
        reply.recycle();
        data.recycle();
      }
    }
  }

  @Override
  public IBinder asBinder() {
    return this.remote;
  }

  @Override
  public boolean isSupported() throws RemoteException {
    Object patchResult = PatchProxy.apply((Object[])null, this, ZalriDexInterfaceProxy.class, "2");

    if (patchResult != PatchProxyResult.class) {
      return (Boolean)patchResult;
    } else {
      Parcel data = Parcel.obtain();
      Parcel reply = Parcel.obtain();

      try {
        data.writeInterfaceToken("com.bun.lib.ZalriDexInterface");
        this.remote.transact(1, data, reply, 0);
        reply.readException();
        boolean supported;
        // The reply carries the flag as an int, and any nonzero value means true: 1 gives true, 0
        // gives false.
        if (0 != reply.readInt()) {
          supported = true;
        } else {
          supported = false;
        }

        return supported;
      } finally {
        reply.recycle();
        data.recycle();
      }
    }
  }

  @Override
  public void shutdown() throws RemoteException {
    if (PatchProxy.applyVoid((Object[])null, this, ZalriDexInterfaceProxy.class, "3")) {
      return;
    } else {
      Parcel data = Parcel.obtain();
      Parcel reply = Parcel.obtain();

      try {
        data.writeInterfaceToken("com.bun.lib.ZalriDexInterface");
        // Only a possible remote exception is read from the reply.
        this.remote.transact(6, data, reply, 0);
        reply.readException();
      } finally {
        reply.recycle();
        data.recycle();
      }

    }
  }
}
