/*
 * Static helpers that build a java.util.concurrent.CancellationException carrying a cause. Its
 * constructors cannot take a cause, so the helpers call initCause on a fresh instance.
 */
package app.util.coroutine;

import java.util.concurrent.CancellationException;

import kotlin.SinceKotlin;
import kotlin.internal.InlineOnly;

public final class CancellationExceptions {
    // ========= 构造实例 =========

    @InlineOnly
    @SinceKotlin(version = "1.4")
    public static final CancellationException cancellationFromCause(Throwable cause) {
        // The message is the cause's toString(), or null when there is no cause.
        CancellationException exception = new CancellationException(cause != null ? cause.toString() : null);
        exception.initCause(cause);
        return exception;
    }

    @SinceKotlin(version = "1.4")
    @InlineOnly
    public static final CancellationException newCancellationException(String message, Throwable cause) {

        CancellationException exception = new CancellationException(message);
        exception.initCause(cause);
        return exception;
    }

    /**
     * 无操作方法
     **/
    @SinceKotlin(version = "1.4")
    public static void noOp() {
    }
}
