package com.velbeno.utility;

/**
 * Text helpers.
 */
public class TextUtils {

    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }
}
