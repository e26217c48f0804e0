/*
 * Binder interface with a single sendBundle call, laid out in the standard AIDL Stub and Proxy
 * form. asInterface returns the in-process implementation when the binder has one; otherwise it
 * wraps the binder in Proxy2. Proxy2 writes the Bundle into a Parcel and transacts it. When the
 * transaction reports it was not handled and a static default implementation is set, the call goes
 * to that default instead.
 */
package app.mcs.aidl;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface McsSdkService extends IInterface {


    public static abstract class Stub extends Binder implements McsSdkService {
        public static final String DESCRIPTOR = "com.mcs.aidl.IMcsSdkService";
        public static final int TRANSACTION_SEND = 1;

        public static McsSdkService asInterface(IBinder iBinder) {
            if (iBinder == null) {
                return null;
            }
            // The lookup matches on DESCRIPTOR. A local object that is not a McsSdkService is
            // treated as remote and wrapped.
            IInterface queryLocalInterface = iBinder.queryLocalInterface(DESCRIPTOR);
            if (queryLocalInterface == null || !(queryLocalInterface instanceof McsSdkService)) {
                return new Proxy2(iBinder);
            }
            return (McsSdkService) queryLocalInterface;
        }

        public static McsSdkService getDefaultImpl() {
            return Proxy2.sDefaultImpl;
        }

        public static class Proxy2 implements McsSdkService {
            /**
             * Static fallback that stays null until something assigns it; sendBundle uses it only
             * when transact returns false.
             */
            public static McsSdkService sDefaultImpl;
            public IBinder mRemote;

            public Proxy2(IBinder iBinder) {
                this.mRemote = iBinder;
            }

            @Override
            public IBinder asBinder() {
                return this.mRemote;
            }

            @Override
            public void sendBundle(Bundle bundle) throws RemoteException {
                // Both parcels come from the pool and are recycled in the finally block, even when
                // the transaction throws.
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken(Stub.DESCRIPTOR);
                    if (bundle != null) {
                        // A leading 1 or 0 tells the receiver whether a Bundle follows, so a null
                        // bundle can be rebuilt as null.
                        obtain.writeInt(1);
                        bundle.writeToParcel(obtain, 0);
                    } else {
                        obtain.writeInt(0);
                    }
                    // Code 1 equals TRANSACTION_SEND. Flags 0 make this a two-way call that waits
                    // for the reply parcel.
                    boolean transact = this.mRemote.transact(1, obtain, obtain2, 0);
                    // Fall back to the default implementation when the remote side did not handle the call
                    if (!transact && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().sendBundle(bundle);
                        return;
                    }
                    // Rethrows any exception the remote side wrote into the reply.
                    obtain2.readException();
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }
        }
    }

    void sendBundle(Bundle bundle) throws RemoteException;
}
