/*
 * Binder interface whose server-side Stub receives one call, registerCallback, from another
 * process. onTransact checks the interface token for user call codes, answers descriptor queries,
 * turns the incoming binder into a local callback or a proxy, and hands it to the subclass's
 * registerCallback.
 */
package app.restriction;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface UnusedAppRestrictionsService extends IInterface {

  String DESCRIPTOR =
      "androidx.core.app.unusedapprestrictions.IUnusedAppRestrictionsBackportService";

  void registerCallback(UnusedAppRestrictionsCallback callback) throws RemoteException;


  abstract class Stub extends Binder implements UnusedAppRestrictionsService {

    public static final int TRANSACTION_CODE = IBinder.FIRST_CALL_TRANSACTION;

    public Stub() {
      super();
      // Lets queryLocalInterface(DESCRIPTOR) on this binder return the object itself, so
      // same-process callers can skip parceling.
      this.attachInterface(this, DESCRIPTOR);
    }

    @Override
    public IBinder asBinder() {
      return this;
    }

    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
        throws RemoteException {
      // enforceInterface throws if the caller wrote a different token; INTERFACE_TRANSACTION lies
      // outside this range and needs no token.
      if (code >= IBinder.FIRST_CALL_TRANSACTION && code <= IBinder.LAST_CALL_TRANSACTION) {
        data.enforceInterface(DESCRIPTOR);
      }
      switch (code) {
        case IBinder.INTERFACE_TRANSACTION: {
          reply.writeString(DESCRIPTOR);
          return true;
        }
        case TRANSACTION_CODE: {
          UnusedAppRestrictionsCallback callback =
              UnusedAppRestrictionsCallback.Stub.asInterface(data.readStrongBinder());
          registerCallback(callback);
          // Nothing is written to reply; returning true tells Binder the code was handled.
          return true;
        }
        default: {
          return super.onTransact(code, data, reply, flags);
        }
      }
    }
  }
}
