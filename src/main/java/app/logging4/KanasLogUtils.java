/*
 * Two static logging entry points whose bodies are empty, so calling them has no effect.
 */
package app.logging4;

import com.kwai.kanas.interfaces.KanasLogger;

public final class KanasLogUtils {

    public static void logEvent(KanasLogger kanasLogger, String str, String str2) {
    }

    public static void logError(KanasLogger kanasLogger, Throwable th) {
    }
}
