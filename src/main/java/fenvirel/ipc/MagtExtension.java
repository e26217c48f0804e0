/*
 * Binder interface with seven remote calls; Stub.asInterface turns an IBinder into a usable
 * MagtExtension, preferring a same-process implementation over a proxy.
 */
package fenvirel.ipc;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface MagtExtension extends IInterface {

    public static abstract class Stub extends Binder implements MagtExtension {
        public static MagtExtension asInterface(IBinder iBinder) {
            if (iBinder == null) {
                return null;
            }
            // queryLocalInterface finds an object only when the binder is implemented in this
            // process under the same descriptor string that MagtExtensionProxy writes into every
            // request.
            IInterface localInterface = iBinder.queryLocalInterface("com.mediatek.fenvirel.IMagtExtension");
            // Any other case, including a local object of a different type, is wrapped in a
            // MagtExtensionProxy that marshals each call.
            if (localInterface == null || !(localInterface instanceof MagtExtension)) {
                return new MagtExtensionProxy(iBinder);
            }
            return (MagtExtension) localInterface;
        }

        /**
         * May return null, which the proxy treats as having no fallback.
         */
        public static MagtExtension getDefaultImpl() {
            return MagtExtensionProxy.defaultImpl;
        }
    }

    void setConfig(String str, String str2) throws RemoteException;

    int bindToken(String str, IBinder iBinder) throws RemoteException;

    int registerCallback(MagtCallback magtCallback) throws RemoteException;

    IBinder queryService(String str) throws RemoteException;

    int getVersion() throws RemoteException;

    int getStatus(String str) throws RemoteException;

    int unregisterCallback(MagtCallback magtCallback) throws RemoteException;
}
