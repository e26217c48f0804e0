/*
 * Keeps a process-wide queue of pending Runnables and a lazily created single-thread executor,
 * both static. enqueue, cancel and hasPending work on the queue. getExecutor creates the executor
 * on its first call and returns that same executor afterwards. Every method first asks PatchProxy
 * and uses its result, or skips its own work, when PatchProxy supplies one.
 */
package app.util2;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class BackgroundExecutor {
    public static final ConcurrentLinkedQueue<Runnable> pendingTasks = new ConcurrentLinkedQueue<>();

    public static void enqueue(Runnable task) {
        if (PatchProxy.applyVoidOneRefs(task, null, BackgroundExecutor.class, "2")) {
            return;
        }
        // ConcurrentLinkedQueue rejects null, so enqueue(null) throws NullPointerException.
        pendingTasks.add(task);
    }

    public static boolean hasPending() {
        Object apply = PatchProxy.apply(null, null, BackgroundExecutor.class, "5");
        if (apply != PatchProxyResult.class) {
            return ((Boolean) apply).booleanValue();
        }
        return !pendingTasks.isEmpty();
    }

    public static void cancel(Runnable task) {
        if (PatchProxy.applyVoidOneRefs(task, null, BackgroundExecutor.class, "3")) {
            return;
        }
        // Removes one task equal to the argument; if none is present, the queue is unchanged.
        pendingTasks.remove(task);
    }

    public static ExecutorService getExecutor() {
        Object apply = PatchProxy.apply(null, null, BackgroundExecutor.class, "1");
        if (apply != PatchProxyResult.class) {
            return (ExecutorService) apply;
        }
        // Locking on the class makes the null check and the creation atomic, so concurrent first
        // calls share one executor.
        synchronized (BackgroundExecutor.class) {
            if (executor == null) {
                executor = Executors.newSingleThreadExecutor();
            }
            return executor;
        }
    }

    public static ExecutorService executor = null;
}
