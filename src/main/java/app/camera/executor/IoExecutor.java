/*
 * A shared executor backed by a fixed pool of two threads, so at most two tasks run at once and
 * the rest wait in the pool's queue. getInstance builds the single instance on first use with
 * double-checked locking. execute forwards each task to the pool unchanged.
 */
package app.camera.executor;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

import java.util.Locale;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

@RequiresApi(21)
public final class IoExecutor implements Executor {
    public static volatile Executor sInstance;
    /**
     * The pool starts threads only as tasks arrive, up to two. It starts another one if a worker
     * dies.
     */
    public final ExecutorService mExecutorService = Executors.newFixedThreadPool(2, new ThreadFactory() { // from class: app.camera.executor.IoExecutor.1
        public static final String THREAD_NAME_FORMAT = "CameraX-camerax_io_%d";
        // The counter is shared by every thread this factory creates. getAndIncrement is atomic,
        // so threads created at the same time still get distinct numbers.
        public final AtomicInteger mThreadId = new AtomicInteger(0);

        @Override // java.util.concurrent.ThreadFactory
        public Thread newThread(Runnable runnable) {
            Thread thread = new Thread(runnable);
            // The first thread is named CameraX-camerax_io_0 and the second _1. A replacement
            // after a failure takes the next number, _2. Locale.US keeps the digits ASCII.
            thread.setName(String.format(Locale.US, THREAD_NAME_FORMAT, Integer.valueOf(this.mThreadId.getAndIncrement())));
            return thread;
        }
    });

    public static Executor getInstance() {
        if (sInstance != null) {
            return sInstance;
        }
        synchronized (IoExecutor.class) {
            if (sInstance == null) {
                sInstance = new IoExecutor();
            }
        }
        return sInstance;
    }

    @Override // java.util.concurrent.Executor
    public void execute(@NonNull Runnable runnable) {
        this.mExecutorService.execute(runnable);
    }
}
