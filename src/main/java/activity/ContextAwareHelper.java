package activity;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * A class built to help implementors of {@link ContextAware}.
 * <p>
 * When the {@link Context} becomes available, registered {@link OnContextAvailableListener}s
 * will be notified.
 *
 * @see ContextAware
 */
public final class ContextAwareHelper {
    /**
     * Volatile makes a context set on one thread visible to readers on others.
     */
    public volatile Context context;
    /**
     * Copy-on-write means setContext iterates a snapshot, so listeners may add or remove
     * themselves inside a callback. Adding the same listener twice stores it once.
     */
    public final Set<OnContextAvailableListener> listeners = new CopyOnWriteArraySet<>();


    /**
     * Add a new {@link OnContextAvailableListener} for this {@link Context}.
     * <p>
     * If the {@link Context} is already available, the listener is notified right away.
     *
     * @param listener The listener to add.
     */
    public void addListener(@NonNull OnContextAvailableListener listener) {
        listeners.add(listener);
        Context current = context;
        // A context was already set, so notify this listener immediately.
        if (current != null) {
            // The listener is stored before it is called, so a later setContext calls it again.
            listener.onContextAvailable(current);
        }
    }

    /**
     * Clear the available {@link Context}.
     */
    public void clearContext() {
        // Listeners stay registered and are notified again on the next setContext.
        context = null;
    }

    /**
     * Set the available {@link Context} for a {@link ContextAware} implementor.
     * <p>
     * Any {@link OnContextAvailableListener} added to this instance will be notified as well.
     *
     * @param context The context to provide.
     */
    public void setContext(@NonNull Context context) {
        this.context = context;
        // A listener added during this loop is missing from the snapshot. addListener still calls
        // it, because the context is already set.
        for (OnContextAvailableListener listener : listeners) {
            listener.onContextAvailable(context);
        }
    }

    /**
     * Return the {@link Context}, if available.
     * <p>
     * When this returns {@code null}, the {@link Context} is not yet available.
     */
    @Nullable
    public Context getContext() {
        return context;
    }


    /**
     * Remove the given {@link OnContextAvailableListener} that was previously added via
     * {@link #addListener(OnContextAvailableListener)}.
     *
     * @param listener The listener to remove.
     */
    public void removeListener(@NonNull OnContextAvailableListener listener) {
        listeners.remove(listener);
    }
}
