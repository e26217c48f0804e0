/*
 * Argument checks that return the checked value so they can be used inline, throwing
 * IllegalArgumentException on failure.
 */
package camera3;

import java.util.Arrays;

public class Preconditions {
    /**
     * 就是判断T一个在T[]中
     */
    public static <T> T checkInList(T str, T[] valid, String message) {
        // Membership is tested with equals, so string case matters; on a miss the message lists
        // every valid entry through Arrays.deepToString.
        if (str == null) throw new IllegalArgumentException(message + " must not be null");
        if (valid == null) throw new IllegalArgumentException(message + " list must not be null");

        for (T validStr : valid) {
            if (str.equals(validStr)) {
                return str;
            }
        }

        throw new IllegalArgumentException(String.format(
                "%s(%s) must be one of %s", message, str.toString(), Arrays.deepToString(valid)));
    }

    /**
     * 判空
     */
    public static <T> T checkNotNull(T reference) {
        // Throws with no message; checkNotNullWithMessage uses String.valueOf(message), so a null
        // message reads "null".
        if (reference == null) {
            throw new IllegalArgumentException();
        } else {
            return reference;
        }
    }

    /**
     * 判空加消息
     */
    public static <T> T checkNotNullWithMessage(T reference, Object message) {
        if (reference == null) {
            throw new IllegalArgumentException(String.valueOf(message));
        } else {
            return reference;
        }
    }
}
