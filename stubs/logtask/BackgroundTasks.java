/*
 * Stand-in for a class of the maker's logging SDK, which is not in src/main/java and no registry serves: runs the SDK's file work on one background thread.
 */
package logtask;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class BackgroundTasks {
    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor(runnable -> {
        Thread thread = new Thread(runnable, "obiwan-background");
        thread.setDaemon(true);
        return thread;
    });

    private BackgroundTasks() {
    }

    public static void execute(Runnable task) {
        EXECUTOR.execute(task);
    }
}
