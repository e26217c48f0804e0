/*
 * Stand-in for the background-task helper of the maker's IM SDK, which is not in src/main/java and
 * no registry serves: runs each task on one shared background thread, in the order queued, and
 * makes the named thread pools that the SDK's schedulers run on.
 */
package tasks;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public final class BackgroundTasks {
    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor(runnable -> {
        Thread thread = new Thread(runnable, "tasks-background");
        thread.setDaemon(true);
        return thread;
    });

    private BackgroundTasks() {
    }

    public static void execute(Runnable task) {
        EXECUTOR.execute(task);
    }

    /** A pool of the given number of daemon threads named after its job, with an unbounded queue. */
    public static ThreadPoolExecutor reporter(String name, int threads) {
        AtomicInteger count = new AtomicInteger();
        return new ThreadPoolExecutor(threads, threads, 0L, TimeUnit.MILLISECONDS, new LinkedBlockingQueue<>(),
                runnable -> {
                    Thread thread = new Thread(runnable, name + "-" + count.incrementAndGet());
                    thread.setDaemon(true);
                    return thread;
                });
    }

    /** A single-thread pool for one job's work in order. */
    public static ThreadPoolExecutor createExecutor(String name) {
        return reporter(name.isEmpty() ? "tasks-executor" : name, 1);
    }
}
