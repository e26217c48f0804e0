/*
 * Binder interface for a remote SSO service that returns a package name, a token and a uid as
 * strings. Stub.asInterface returns the in-process implementation when the binder offers one, and
 * otherwise wraps the binder in Proxy2. Each proxy method marshals a call under its transaction
 * code: it writes the interface descriptor, transacts synchronously, rethrows any remote exception
 * and reads one string reply.
 */
package sso.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface SsoRemoteService extends IInterface {
  public static abstract class Stub extends Binder implements SsoRemoteService {
    public static final String DESCRIPTOR = "com.sina.sso.RemoteSSO";
    /**
     * These codes must match the ones the remote side dispatches on; the proxy passes them as the
     * literals 1, 2 and 3.
     */
    public static final int TRANSACTION_getPackageName = 1;
    public static final int TRANSACTION_getSsoToken = 2;
    public static final int TRANSACTION_getSsoUid = 3;

    public static class  Proxy2 implements SsoRemoteService {
      public IBinder mRemote;

      public Proxy2(IBinder iBinder) {
        this.mRemote = iBinder;
      }

      @Override
      public IBinder asBinder() {
        return this.mRemote;
      }

      @Override
      public String getSsoToken() throws RemoteException {
        Parcel obtain = Parcel.obtain();
        Parcel obtain2 = Parcel.obtain();
        try {
          obtain.writeInterfaceToken(Stub.DESCRIPTOR);
          // Flag 0 makes the call block until the reply parcel is filled.
          this.mRemote.transact(2, obtain, obtain2, 0);
          // If the remote side wrote an exception, it is rethrown here before any string is read.
          obtain2.readException();
          return obtain2.readString();
        } finally {
          obtain2.recycle();
          obtain.recycle();
        }
      }

      @Override
      public String getSsoUid() throws RemoteException {
        Parcel obtain = Parcel.obtain();
        Parcel obtain2 = Parcel.obtain();
        try {
          obtain.writeInterfaceToken(Stub.DESCRIPTOR);
          this.mRemote.transact(3, obtain, obtain2, 0);
          obtain2.readException();
          return obtain2.readString();
        } finally {
          obtain2.recycle();
          obtain.recycle();
        }
      }

      @Override
      public String getPackageName() throws RemoteException {
        Parcel obtain = Parcel.obtain();
        Parcel obtain2 = Parcel.obtain();
        try {
          obtain.writeInterfaceToken(Stub.DESCRIPTOR);
          this.mRemote.transact(1, obtain, obtain2, 0);
          obtain2.readException();
          return obtain2.readString();
        } finally {
          obtain2.recycle();
          obtain.recycle();
        }
      }
    }

    public static SsoRemoteService asInterface(IBinder iBinder) {
      // A null binder yields null rather than a proxy.
      if (iBinder == null) {
        return null;
      }
      IInterface queryLocalInterface = iBinder.queryLocalInterface(DESCRIPTOR);
      // A local interface of some other type is wrapped in a proxy instead of being cast.
      if (queryLocalInterface == null || !(queryLocalInterface instanceof SsoRemoteService)) {
        return new Proxy2(iBinder);
      }
      return (SsoRemoteService) queryLocalInterface;
    }
  }

  public String getPackageName() throws RemoteException;

  public String getSsoToken() throws RemoteException;

  public String getSsoUid() throws RemoteException;
}
