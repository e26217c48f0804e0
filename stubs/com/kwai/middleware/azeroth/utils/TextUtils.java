/*
 * Stand-in for the maker's middleware text helper com.kwai.middleware.azeroth.utils.TextUtils (not in
 * src/main/java, no registry serves it): the null-safe string checks that the project calls.
 */
package com.kwai.middleware.azeroth.utils;

public final class TextUtils {
    private TextUtils() {
    }

    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }

    public static String emptyIfNull(String text) {
        return text == null ? "" : text;
    }

    public static boolean equals(CharSequence a, CharSequence b) {
        if (a == b) {
            return true;
        }
        return a != null && b != null && a.toString().contentEquals(b);
    }
}
