/*
 * Holds one scheduled executor that posts its work to the main thread's looper. The executor is
 * created on the first request and reused afterwards.
 */
package app.camera.executor;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.RequiresApi;
import androidx.camera.core.impl.utils.executor.HandlerScheduledExecutorService;

import java.util.concurrent.ScheduledExecutorService;

@RequiresApi(21)
public final class MainScheduledExecutor {
    public static volatile ScheduledExecutorService sInstance;

    public static ScheduledExecutorService getInstance() {
        if (sInstance != null) {
            return sInstance;
        }
        synchronized (MainScheduledExecutor.class) {
            if (sInstance == null) {
                // Looper.getMainLooper needs no looper on the calling thread, so the first request
                // may come from any thread.
                sInstance = new HandlerScheduledExecutorService(new Handler(Looper.getMainLooper()));
            }
        }
        return sInstance;
    }
}
