/*
 * A group of cancellables that carries an enabled flag. Subclasses define handle, and cancelAll
 * calls cancel on each registered member. Because the list is copy-on-write, members may be added
 * or removed from any thread.
 */
package app.cancel;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;

import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArrayList;

public abstract class CancellationGroup {
    public boolean enabled;
    /**
     * Duplicates are kept. A member added twice is cancelled twice, and one remove call drops only
     * its first copy.
     */
    public CopyOnWriteArrayList<Cancellable2> cancellables = new CopyOnWriteArrayList<>();

    @MainThread
    public abstract void handle();

    public CancellationGroup(boolean enabled) {
        this.enabled = enabled;
    }

    @MainThread
    public final boolean getEnabled() {
        return this.enabled;
    }

    @MainThread
    public final void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    @MainThread
    public final void cancelAll() {
        // The iterator works on a snapshot, so members added or removed during the loop don't
        // affect this pass.
        Iterator<Cancellable2> it = this.cancellables.iterator();
        while (it.hasNext()) {
            it.next().cancel();
        }
    }

    public void addCancellable(@NonNull Cancellable2 cancellable) {
        this.cancellables.add(cancellable);
    }

    public void removeCancellable(@NonNull Cancellable2 cancellable) {
        this.cancellables.remove(cancellable);
    }
}
