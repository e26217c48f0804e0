// Stand-in for the TK engine's font style helpers (com.zalnedex.core.component.text.font.FontStyleUtils): part
// of an outside engine that no registry serves and that is not rebuilt here. CSS-like weights ("bold", "100"
// to "900") and styles ("italic") become an Android Typeface style, and a family name becomes the system
// typeface of that name.
package com.zalnedex.core.component.text.font;

import android.content.Context;
import android.graphics.Typeface;

public final class FontStyleUtils {

    private FontStyleUtils() {
    }

    public static int parseFontWeight(String fontWeight) {
        if (fontWeight == null) {
            return 400;
        }
        switch (fontWeight) {
            case "bold":
                return 700;
            case "normal":
                return 400;
            default:
                try {
                    return Integer.parseInt(fontWeight);
                } catch (NumberFormatException e) {
                    return 400;
                }
        }
    }

    public static int parseFontStyle(String fontStyle) {
        return "italic".equals(fontStyle) ? Typeface.ITALIC : Typeface.NORMAL;
    }

    public static int toTypefaceStyle(int weight, int style) {
        return weight >= 600 ? style | Typeface.BOLD : style;
    }

    public static Typeface getTypeface(Context context, String fontFamily, int style, String bundleId,
            String fontFilePath, int versionCode) {
        return Typeface.create(fontFamily, style);
    }
}
