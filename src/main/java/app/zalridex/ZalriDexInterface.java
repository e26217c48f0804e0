/*
 * Binder interface for the remote service: support check, OAID read and shutdown, each able to
 * throw RemoteException.
 */
package app.zalridex;

import android.os.IInterface;
import android.os.RemoteException;

public interface ZalriDexInterface extends IInterface {
  boolean isSupported() throws RemoteException;

  String getOaid() throws RemoteException;

  void shutdown() throws RemoteException;
}
