package activity;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * A class that can receive a {@link Context}.
 */
public interface ContextAware {

    /**
     * Add a new {@link OnContextAvailableListener} for this {@link Context}.
     *
     * @param listener The listener to add.
     */
    void addOnContextAvailableListener(@NonNull OnContextAvailableListener listener);

    /**
     * Remove the given {@link OnContextAvailableListener} that was previously added via
     * {@link #addOnContextAvailableListener(OnContextAvailableListener)}.
     *
     * @param listener The listener to remove.
     */
    void removeOnContextAvailableListener(@NonNull OnContextAvailableListener listener);

    /**
     * Peek the available {@link Context}.
     * <p>
     * When this returns {@code null}, the {@link Context} is not yet available.
     */
    @Nullable
    Context peekAvailableContext();
}
