/*
 * Binder interface with one call that maps three strings to a string.
 */
package identity;

import android.os.IInterface;

public interface OpenIdService extends IInterface {
    String getOpenId(String key, String pkg, String tag);
}
