/*
 * Receives a future's outcome: onSuccess with a possibly null result, or onFailure.
 */
package util.concurrent;

import com.google.common.annotations.GwtCompatible;

import androidx.annotation.Nullable;

@GwtCompatible
public interface FutureCallback<V> {
    void onFailure(Throwable throwable);

    void onSuccess(@Nullable V result);
}
