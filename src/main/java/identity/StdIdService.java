/*
 * Binder interface that returns a string for a key, package and tag.
 */
package identity;

import android.os.IInterface;

public interface StdIdService extends IInterface {
    
    String getStdId(String key, String pkg, String tag);

}
