/*
 * Runs the Runnable stored under an int key in pendingTasks at most once per key, recording run
 * keys in executedFlags. Both maps are static and shared by every caller.
 */
package app.task;

import java.util.concurrent.ConcurrentHashMap;

import kotlin.jvm.JvmStatic;

public final class OnceTaskRunner {

    public static final int STATE_IDLE = 0;
    public static final int STATE_RUNNING = 1;
    public static final int STATE_DONE = 2;

    public static final OnceTaskRunner INSTANCE = new OnceTaskRunner();

    public static final ConcurrentHashMap<Integer, Boolean> executedFlags = new ConcurrentHashMap<>(3);
    public static final ConcurrentHashMap<Integer, Runnable> pendingTasks = new ConcurrentHashMap<>(3);

    // Runs the task registered for the key at most once.
    @JvmStatic
    public final static void runOnce(int key) {
        final OnceTaskRunner runner = INSTANCE;
        // This check takes no lock; it is repeated under the lock so two threads cannot both run
        // the task.
        if (runner.isExecuted(key)) {
            return;
        }
        final Runnable runnable = runner.getTask(key);
        if (runnable != null) {
            synchronized (executedFlags) {
                if (!runner.isExecuted(key)) {
                    // Marking before running means a task that throws is never retried; the lock
                    // stays held while it runs.
                    runner.markExecuted(key);
                    runnable.run();
                }
            }
        }
    }

    public final Runnable getTask(int key) {
        return pendingTasks.get(key);
    }

    public final boolean isExecuted(int key) {
        final Boolean executed = executedFlags.get(key);
        return executed != null ? executed : false;
    }

    public final void markExecuted(int key) {
        executedFlags.put(key, true);
    }
}
