/*
 * Holds a nullable main-thread Handler field and tests whether the calling thread is the main
 * thread, after a PatchProxy hook that may answer first.
 */
package app.util5;

import android.os.Handler;
import android.os.Looper;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ThreadUtils2 {
    @NotNull
    public static final ThreadUtils2 instance = new ThreadUtils2();

    private ThreadUtils2() {}

    @Nullable
    public static Handler mainHandler;

    public final boolean isMainThread() {
        Object result = PatchProxy.apply((Object[])null, this, ThreadUtils2.class, "1");
        if (result != PatchProxyResult.class) {
            return (Boolean)result;
        }
        // Compares thread identity with the thread the main Looper runs on.
        return Looper.getMainLooper().getThread() == Thread.currentThread();
    }
}
