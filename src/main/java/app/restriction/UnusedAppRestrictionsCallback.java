package app.restriction;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface UnusedAppRestrictionsCallback extends IInterface {

  /**
   * Written as the interface token on every call, so it must match the descriptor the receiving
   * side enforces.
   */
  String DESCRIPTOR =
      "androidx.core.app.unusedapprestrictions.IUnusedAppRestrictionsBackportCallback";

  void onResult(boolean buttonClicked, boolean appIsDisabled) throws RemoteException;

  abstract class Stub extends Binder implements UnusedAppRestrictionsCallback {

    public static final int TRANSACTION_CODE = IBinder.FIRST_CALL_TRANSACTION;

    /**
     * Returns an {@link IBinder} with the descriptor {@link #DESCRIPTOR} if that can be resolved to
     * an interface of that type. Otherwise, a transparent proxy is returned.
     *
     * @param obj {@link IBinder} to transform.
     * @return {@link IBinder} with descriptor {@link #DESCRIPTOR} or {@code null}.
     */
    public static UnusedAppRestrictionsCallback asInterface(IBinder obj) {
      if (obj == null) {
        return null;
      }
      IInterface iInterface = obj.queryLocalInterface(DESCRIPTOR);
      // A binder in the same process returns its local object directly, and any other binder is
      // wrapped in a proxy.
      if (iInterface != null
          && iInterface instanceof UnusedAppRestrictionsCallback) {
        return (UnusedAppRestrictionsCallback) iInterface;
      }
      return new Proxy2(obj);
    }

    public static class Proxy2 implements UnusedAppRestrictionsCallback {

      public IBinder remote;

      public Proxy2(IBinder remote) {
        this.remote = remote;
      }

      @Override
      public void onResult(boolean buttonClicked, boolean appIsDisabled) throws RemoteException {
        Parcel obtain = Parcel.obtain();
        try {
          obtain.writeInterfaceToken(DESCRIPTOR);
          // The write order is the wire format: buttonClicked, then appIsDisabled, each as 1 or 0.
          obtain.writeInt(buttonClicked ? 1 : 0);
          obtain.writeInt(appIsDisabled ? 1 : 0);
          // One-way call: it returns without waiting and takes no reply parcel.
          remote.transact(TRANSACTION_CODE, obtain, null, IBinder.FLAG_ONEWAY);
        } finally {
          // Recycled in finally so the parcel goes back to the pool even if transact throws.
          obtain.recycle();
        }
      }

      @Override
      public IBinder asBinder() {
        return remote;
      }
    }
  }
}
