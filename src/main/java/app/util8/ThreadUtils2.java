package app.util8;

import android.os.Handler;
import android.os.Looper;

import com.kwai.async.Async;

/**
 * Posts work to the main thread, or runs it on the app's shared pool (Async).
 */
public class ThreadUtils2 {
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static void post(Runnable runnable) {
        mainHandler.post(runnable);
    }

    public static void postDelayed(Runnable runnable, long delayMillis) {
        mainHandler.postDelayed(runnable, delayMillis);
    }

    public static void removeCallbacks(Runnable runnable) {
        mainHandler.removeCallbacks(runnable);
    }

    /**
     * Runs at once when called on the main thread, else posts to it.
     */
    public static void runOnUiThread(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            mainHandler.post(runnable);
        }
    }

    public static void execute(Runnable runnable) {
        Async.execute(runnable);
    }

    /**
     * For work that must stay off the main thread: on the main thread it fails, naming the call.
     */
    public static void checkWorkerThread(String method) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            throw new IllegalStateException(method + " must not run on the main thread");
        }
    }
}
