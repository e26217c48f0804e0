/*
 * Keeps one static callback and a started flag; runOnce does a quick unlocked check, then checks
 * again under the class lock before running the callback.
 */
package xw1;

import com.kwai.robust.PatchProxy;

public class StartupRunner {
    public static boolean started;
    public static Runnable startCallback;

    // Runs the start callback at most once.
    public static void runOnce() {
        if (PatchProxy.applyVoid(null, null, StartupRunner.class, "1")) {
            return;
        }
        // A callback that is still null leaves started false, so a callback assigned later can
        // still run.
        if (startCallback == null || started) {
            return;
        }
        synchronized (StartupRunner.class) {
            if (started) {
                return;
            }
            // The flag is set before the callback runs, so a callback that throws still counts as
            // started and is not run again.
            started = true;
            Runnable runnable = startCallback;
            if (runnable != null) {
                runnable.run();
            }
        }
    }
}
