/*
 * Reports whether an action on an object succeeded; either identifier may be null.
 */
package callback2;

import org.jetbrains.annotations.Nullable;

public interface ResultCallback {

    void onResult(
            @Nullable String objectId,
            @Nullable String action,
            boolean success);
}
