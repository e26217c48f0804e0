package format;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * Number formats for values that go to servers, such as coordinates.
 */
public final class CommentGameHelper {
    private CommentGameHelper() {
    }

    /**
     * A format for the pattern that writes digits and the decimal point the same way on every
     * device, e.g. "39.9" and not "39,9" under a German locale.
     */
    public static DecimalFormat newDecimalFormat(String pattern) {
        return new DecimalFormat(pattern, DecimalFormatSymbols.getInstance(Locale.US));
    }

    /** String.format with the same digits and signs on every device (Locale.US). */
    public static String format(String format, Object... args) {
        return String.format(Locale.US, format, args);
    }
}
