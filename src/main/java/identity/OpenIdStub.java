/*
 * Resolves a binder to an OpenIdService. It returns the local implementation when one lives in the
 * same process, and otherwise wraps the binder in OpenIdProxy.
 */
package identity;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

import codec.StringCodec;

public abstract class OpenIdStub extends Binder implements OpenIdService {

    /**
     * Computed once at class load by StringCodec.decode; the proxy writes this same value as its
     * interface token.
     */
    public static final String DESCRIPTOR = StringCodec.decode("Y29tLmhleXRhcC5vcGVuaWQuSU9wZW5JRA==");

    public static OpenIdService asInterface(IBinder obj) {
        if (obj == null) {
            return null;
        }
        IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
        if (iin == null || !(iin instanceof OpenIdService)) {
            return new OpenIdProxy(obj);
        }
        return (OpenIdService)iin;
    }

}
