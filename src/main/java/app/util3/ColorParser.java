package app.util3;

import android.graphics.Color;

/**
 * A colour from a script's text ("#RRGGBB", "#AARRGGBB" or a colour name); a malformed one throws
 * IllegalArgumentException, which the canvas commands catch.
 */
public final class ColorParser {
    private ColorParser() {
    }

    public static int parseColor(String text) {
        return Color.parseColor(text.trim());
    }
}
