package app.util3;

/**
 * A number from a script's text, or the fallback when the text is empty or no number.
 */
public final class NumberParser {
    private NumberParser() {
    }

    public static float parseFloat(String text, float fallback) {
        if (text == null) {
            return fallback;
        }
        try {
            return Float.parseFloat(text.trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }
}
