package rxutil;

import com.kwai.yoda.kernel.YodaException;

/**
 * The result code a failed bridge call reports to the page: a YodaException carries its own, any
 * other error reports ERROR_UNKNOWN.
 */
public final class ErrorCodeUtils {
    public static final int ERROR_UNKNOWN = -1;

    private ErrorCodeUtils() {
    }

    public static int getErrorCode(Throwable throwable) {
        if (throwable instanceof YodaException) {
            return ((YodaException) throwable).getResultCode();
        }
        return ERROR_UNKNOWN;
    }
}
