package util.callback;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

/**
 * A callback for accepting the result of an asynchronous computation.
 *
 * @param <V> The type of the result passed to {@code onSuccess(V result)}.
 */
@RequiresApi(21)
public interface FutureCallback<V> {
    /**
     * Called when the computation completes successfully.
     *
     * @param result the computed value, which may be {@code null}
     */
    void onSuccess(@Nullable V result);

    /**
     * Called when the computation fails to complete.
     *
     * @param t the failure cause
     */
    public void onFailure(Throwable t);

}
