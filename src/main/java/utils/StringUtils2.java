package utils;

/**
 * Reads numbers that arrive as text (error codes from sign-in SDKs, stored volumes, pitches).
 */
public final class StringUtils2 {
    private StringUtils2() {
    }

    /** Whether both texts are equal, two nulls included. */
    public static boolean isEqual(String a, String b) {
        return a == null ? b == null : a.equals(b);
    }

    /** The decimal number in text, or 0 when the text is null, empty or no number. */
    public static int parseInt(String text) {
        if (text == null) {
            return 0;
        }
        try {
            return Integer.parseInt(text.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** The decimal number in text, or 0 when the text is null, empty or no number. */
    public static long parseLong(String text) {
        if (text == null) {
            return 0L;
        }
        try {
            return Long.parseLong(text.trim());
        } catch (NumberFormatException e) {
            return 0L;
        }
    }

    /** The number in text, or 0 when the text is null, empty or no number. */
    public static float parseFloat(String text) {
        if (text == null) {
            return 0f;
        }
        try {
            return Float.parseFloat(text.trim());
        } catch (NumberFormatException e) {
            return 0f;
        }
    }
}
