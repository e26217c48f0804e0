/*
 * A shared executor that sends every task to one worker thread at maximum priority, so tasks run
 * one at a time in the order they were submitted. getInstance creates the instance on first use
 * with double-checked locking on the class. execute only forwards to the wrapped service.
 */
package app.camera.executor;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

@RequiresApi(21)
public final class HighPriorityExecutor implements Executor {
    public static volatile Executor sInstance;
    /**
     * The single-thread service creates its worker when the first task arrives. It replaces the
     * worker if a task throws, so this factory may run more than once.
     */
    public final ExecutorService mExecutorService = Executors.newSingleThreadExecutor(new ThreadFactory() { // from class: app.camera.executor.HighPriorityExecutor.1
        public static final String THREAD_NAME = "CameraX-camerax_high_priority";

        @Override // java.util.concurrent.ThreadFactory
        public Thread newThread(Runnable runnable) {
            Thread thread = new Thread(runnable);
            // 10 is Thread.MAX_PRIORITY.
            thread.setPriority(10);
            // Every thread this factory makes gets the same fixed name, including replacement
            // threads.
            thread.setName(THREAD_NAME);
            return thread;
        }
    });

    public static Executor getInstance() {
        if (sInstance != null) {
            return sInstance;
        }
        synchronized (HighPriorityExecutor.class) {
            if (sInstance == null) {
                sInstance = new HighPriorityExecutor();
            }
        }
        return sInstance;
    }

    @Override // java.util.concurrent.Executor
    public void execute(@NonNull Runnable runnable) {
        this.mExecutorService.execute(runnable);
    }
}
