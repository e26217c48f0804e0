/*
 * Client-side IKanasService that packs sendLog into a Parcel and sends it as a blocking
 * transaction. It writes the interface token, then the byte array, then the type, in the order
 * KanasServiceStub.onTransact reads them. readException rethrows an exception reported by the
 * remote side, and both parcels are recycled even if transact throws.
 */
package com.kwai.kanas.services;

class KanasServiceProxy implements IKanasService {

  private android.os.IBinder remote;

  KanasServiceProxy(android.os.IBinder remote) {
    this.remote = remote;
  }

  @Override
  public android.os.IBinder asBinder() {
    return remote;
  }

  @Override
  public void sendLog(byte[] buffer, int type) throws android.os.RemoteException {
    android.os.Parcel _data = android.os.Parcel.obtain();
    android.os.Parcel _reply = android.os.Parcel.obtain();
    try {
      _data.writeInterfaceToken("com.kwai.kanas.services.IKanasService");
      _data.writeByteArray(buffer);
      _data.writeInt(type);
      remote.transact(KanasServiceStub.TRANSACTION_sendLog, _data, _reply, 0);
      _reply.readException();
    } finally {
      _reply.recycle();
      _data.recycle();
    }
  }
}
