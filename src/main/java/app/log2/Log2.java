/*
 * Static logging facade. Each log call first offers its arguments to the PatchProxy hook and
 * returns if the hook reports it handled the call. It then drops the message while enabled is
 * false, and otherwise forwards it to the replaceable logger. Only info and the two error forms
 * are reachable through Log2.
 */
package app.log2;

import androidx.annotation.NonNull;

import com.kwai.robust.PatchProxy;

public class Log2 {

    public static boolean enabled = true;

    /**
     * Must stay non-null, because every enabled call dereferences it. Assign another Logger2 here
     * to redirect output.
     */
    public static @NonNull Logger2 logger = new DefaultLogger();


    public static void logInfo(String message) {
        if (PatchProxy.applyVoidOneRefs(message, null, Log2.class, "2")) {
            return;
        }
        if (!enabled) {
            return;
        }
        logger.info(message);
    }

    public static void logError(String message) {
        if (PatchProxy.applyVoidOneRefs(message, null, Log2.class, "5")) {
            return;
        }
        if (!enabled) {
            return;
        }
        logger.error(message);
    }

    public static void logErrorWithThrowable(String message, Throwable throwable) {
        if (PatchProxy.applyVoidTwoRefs(message, throwable, null, Log2.class, "6")) {
            return;
        }

        if (!enabled) {
            return;
        }
        logger.error(message, throwable);
    }

    public interface Logger2 {

        void debug(String msg);

        void info(String msg);

        void warn(String msg);

        void error(String msg);

        void warn(String msg, Throwable throwable);

        void error(String msg, Throwable throwable);
    }
}
