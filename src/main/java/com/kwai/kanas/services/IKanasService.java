/*
 * Binder interface with one call that passes a serialized log and its integer type.
 */
package com.kwai.kanas.services;

import android.os.IInterface;
import android.os.RemoteException;

public interface IKanasService extends IInterface {
  void sendLog(byte[] data, int type) throws RemoteException;
}
