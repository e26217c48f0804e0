/*
 * Static entry points for the camera executors. The four getters return process-wide instances
 * that are each created once, on first request. The two factory methods build a new wrapper on
 * every call, so nothing is shared between the objects they return.
 */
package app.camera.executor;

import android.os.Handler;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.camera.core.impl.utils.executor.HandlerScheduledExecutorService;
import androidx.camera.core.impl.utils.executor.SequentialExecutor;

import java.util.concurrent.Executor;
import java.util.concurrent.ScheduledExecutorService;

@RequiresApi(21)
public final class CameraExecutors {
    @NonNull
    public static Executor getIoExecutor() {
        return IoExecutor.getInstance();
    }

    @NonNull
    public static Executor getHighPriorityExecutor() {
        return HighPriorityExecutor.getInstance();
    }

    @NonNull
    public static Executor getDirectExecutor() {
        return DirectExecutor2.getInstance();
    }

    @NonNull
    public static ScheduledExecutorService getScheduledExecutor() {
        return MainScheduledExecutor.getInstance();
    }

    /**
     * Tasks run one at a time, in order, only when they are submitted through the same returned
     * instance. Two calls with one backing executor give two independent orderings.
     */
    @NonNull
    public static Executor newSequentialExecutor(@NonNull Executor executor) {
        return new SequentialExecutor(executor);
    }

    /**
     * Submitted and scheduled work runs on whichever thread serves the handler's looper.
     */
    @NonNull
    public static ScheduledExecutorService newHandlerScheduledExecutor(@NonNull Handler handler) {
        return new HandlerScheduledExecutorService(handler);
    }
}
