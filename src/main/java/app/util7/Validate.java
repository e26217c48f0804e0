/*
 * Argument checks that throw on failure: isTrue raises IllegalArgumentException and notNull raises
 * NullPointerException. A passing notNull returns its argument so it can be used inline. Every
 * method first offers its arguments to the PatchProxy hook and returns early, or returns the
 * hook's result, when the hook handles the call.
 */
package app.util7;

import androidx.annotation.Nullable;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.util.Objects;

public class Validate {

    public Validate() {

    }

    public static final String MSG_EMPTY_STRING = "The validated character sequence is empty";

    public static final String MSG_BLANK = "The validated character sequence is blank";

    public static final String MSG_EMPTY_ARRAY = "The validated array is empty";

    public static final String MSG_EMPTY_MAP = "The validated map is empty";

    public static final String MSG_EMPTY_COLLECTION = "The validated collection is empty";

    public static final String MSG_NULL_ELEMENT_AT = "The validated array contains null element at index: %d";

    // isTrue
    public static void isTrue(boolean expression) {
        // isSupport is checked first, so the hook call is skipped when it reports no support for
        // this class.
        if (PatchProxy.isSupport(Validate.class) && PatchProxy.applyVoidOneRefs(Boolean.valueOf(expression), null, Validate.class, "1")) {
            return;
        }
        if (!expression) {
            throw new IllegalArgumentException();
        }
    }

    public static void isTrue(boolean expression, @Nullable Object errorMessage) {
        if (PatchProxy.isSupport(Validate.class) && PatchProxy.applyVoidTwoRefs(Boolean.valueOf(expression), errorMessage, null, Validate.class, "2")) {
            return;
        }
        if (!expression) {
            // String.valueOf turns a null message into the text null rather than failing.
            throw new IllegalArgumentException(String.valueOf(errorMessage));
        }
    }


    /**
     * 检测T不为空
     */
    public static <T> T notNull(final @Nullable T object) {
        Object result = PatchProxy.applyOneRefs(object, null, Validate.class, "12");
        if (result != PatchProxyResult.class) {
            return (T) result;
        }
        // Objects.requireNonNull throws NullPointerException with no message.
        return Objects.requireNonNull(object);
    }

    public static <T> T notNull(@Nullable T object, @Nullable Object message) {
        Object result = PatchProxy.applyTwoRefs(object, message, null, Validate.class, "13");
        if (result != PatchProxyResult.class) {
            return (T) result;
        }
        if (object == null) {
            throw new NullPointerException(String.valueOf(message));
        }
        return object;
    }

    public static <T> T notNull(T object, String message, Object... values) {
        Object result = PatchProxy.applyThreeRefs(object, message, values, null, Validate.class, "14");
        if (result != PatchProxyResult.class) {
            return (T) result;
        }
        if (object == null) {
            // The message is a String.format pattern filled from values, so "id %d" with 7 gives
            // "id 7". Formatting runs only on failure.
            throw new NullPointerException(String.format(message, values));
        }
        return object;
    }
}
