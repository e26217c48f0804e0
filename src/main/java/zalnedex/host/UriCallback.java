/*
 * Callback that receives a single Uri to handle.
 */
package zalnedex.host;

import android.net.Uri;

public interface UriCallback {
    void handleUri(Uri uri);
}
