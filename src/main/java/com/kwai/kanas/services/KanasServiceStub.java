/*
 * Server side of the binder protocol. asInterface returns the object itself when the binder lives
 * in this process and wraps the binder in a KanasServiceProxy otherwise. onTransact decodes
 * incoming sendLog transactions and calls the subclass's sendLog.
 */
package com.kwai.kanas.services;

import android.os.Binder;
import android.os.IBinder;

public abstract class KanasServiceStub extends Binder implements IKanasService {

  /**
   * Must match the token KanasServiceProxy writes; enforceInterface rejects any other token with a
   * SecurityException.
   */
  private static final String DESCRIPTOR = "com.kwai.kanas.services.IKanasService";

  static final int TRANSACTION_sendLog = (IBinder.FIRST_CALL_TRANSACTION + 0);

  public KanasServiceStub() {
    // This registration lets queryLocalInterface in asInterface return this object without a
    // proxy.
    this.attachInterface(this, DESCRIPTOR);
  }

  public static IKanasService asInterface(android.os.IBinder obj) {
    // A null binder yields null rather than a proxy.
    if ((obj == null)) {
      return null;
    }
    android.os.IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
    if (((iin != null) && (iin instanceof IKanasService))) {
      return ((IKanasService) iin);
    }
    return new KanasServiceProxy(obj);
  }

  @Override
  public android.os.IBinder asBinder() {
    return this;
  }

  @Override
  public boolean onTransact(int code, android.os.Parcel data, android.os.Parcel reply, int flags)
      throws android.os.RemoteException {
    switch (code) {
      case INTERFACE_TRANSACTION:
        {
          reply.writeString(DESCRIPTOR);
          return true;
        }
      case TRANSACTION_sendLog:
        {
          data.enforceInterface(DESCRIPTOR);
          byte[] buffer = data.createByteArray();
          int type = data.readInt();
          sendLog(buffer, type);
          reply.writeNoException();
          return true;
        }
    }
    // Codes other than these two fall through to Binder's default handling.
    return super.onTransact(code, data, reply, flags);
  }
}
