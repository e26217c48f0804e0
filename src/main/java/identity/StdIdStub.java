/*
 * Returns null for a null binder, the same-process StdIdService when the descriptor query finds
 * one, and otherwise a StdIdProxy around the binder.
 */
package identity;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

public abstract class StdIdStub extends Binder implements StdIdService {

    public static StdIdService asInterface(IBinder obj) {
        if (obj == null) {
            return null;
        }
        IInterface iin = obj.queryLocalInterface("com.oplus.stdid.IStdID");
        if (iin == null || !(iin instanceof StdIdService)) {
            return new StdIdProxy(obj);
        }
        return (StdIdService) iin;
    }

}
