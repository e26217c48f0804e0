/*
 * ThreadPoolExecutor that keeps its own count of submitted tasks in activeCount, raised on each
 * submit and lowered after each task finishes. Tasks the executor rejects go into overflowQueue
 * instead of throwing.
 */
package app.util7;

import androidx.annotation.NonNull;

import com.kwai.common.util.ThreadUtils;
import com.kwai.robust.PatchProxy;

import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.atomic.AtomicInteger;

public final class BoundedThreadPool extends ThreadPoolExecutor {

    public AtomicInteger activeCount;
    public ThreadUtils.LinkedBlockingQueue4Util overflowQueue;

    @Override
    public void afterExecute(Runnable runnable, Throwable throwable) {
        if (PatchProxy.applyVoidTwoRefs(runnable, throwable, this, BoundedThreadPool.class, "3")) {
            return;
        }
        this.activeCount.decrementAndGet();
        super.afterExecute(runnable, throwable);
    }

    @Override
    public void execute(@NonNull Runnable runnable) {
        if (PatchProxy.applyVoidOneRefs(runnable, this, BoundedThreadPool.class, "4")) {
            return;
        }
        if (isShutdown()) {
            return;
        }
        this.activeCount.incrementAndGet();
        try {
            super.execute(runnable);
        } catch (RejectedExecutionException rejectException) {
            this.overflowQueue.offer(runnable);
        } catch (Throwable t) {
            // Any other failure means nothing was queued, so the count is rolled back before
            // rethrowing.
            this.activeCount.decrementAndGet();
            throw t;
        }
    }

    protected BoundedThreadPool() {
        super(0, 0, 0L, null, null);
    }
}
