/*
 * An executor that runs each task at once on the calling thread, kept as one lazily created shared
 * instance.
 */
package app.camera.executor;

import androidx.annotation.RequiresApi;

import java.util.concurrent.Executor;

@RequiresApi(21)
public final class DirectExecutor2 implements Executor {
    public static volatile DirectExecutor2 sInstance;

    /**
     * Double-checked locking: the volatile read lets later calls skip the lock once the field is
     * set.
     */
    public static Executor getInstance() {
        if (sInstance != null) {
            return sInstance;
        }
        synchronized (DirectExecutor2.class) {
            if (sInstance == null) {
                sInstance = new DirectExecutor2();
            }
        }
        return sInstance;
    }

    @Override // java.util.concurrent.Executor
    public void execute(Runnable runnable) {
        // Any exception from the task reaches the caller of execute.
        runnable.run();
    }
}
