/*
 * Binder callback that receives a status change as two strings and three integers.
 */
package fenvirel.ipc;

import android.os.IInterface;

public interface MagtCallback extends IInterface {
    void onStatusChanged(String str, String str2, int i, int i2, int i3);
}
