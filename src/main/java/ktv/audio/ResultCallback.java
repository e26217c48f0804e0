/*
 * Single-method callback that delivers one result string, which may be null.
 */
package ktv.audio;

import org.jetbrains.annotations.Nullable;

public interface ResultCallback {
    void onResult(@Nullable String str);
}
