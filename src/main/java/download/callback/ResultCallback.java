/*
 * Reports an outcome either as success or as failure with a possibly null Throwable.
 */
package download.callback;

import org.jetbrains.annotations.Nullable;

public interface ResultCallback {
    void onFailed(@Nullable Throwable throwable);

    void onSucceed();
}
