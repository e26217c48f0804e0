/*
 * Callback that reports the start of work on a Uri, its typed result, or its failure with a
 * nullable cause.
 */
package app.bitmap2;

import android.net.Uri;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface UriCallback<T> {
    void onStart(@NotNull Uri uri);

    void onSuccess(@NotNull Uri uri, T result);

    void onFailure(@NotNull Uri uri, @Nullable Throwable throwable);
}
