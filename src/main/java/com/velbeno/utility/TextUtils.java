package com.velbeno.utility;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * Text helpers.
 */
public class TextUtils {

    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }

    /** The text as a URL query value, in UTF-8: "a b/c" becomes "a+b%2Fc". */
    public static String urlEncode(String text) {
        try {
            return URLEncoder.encode(text, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new AssertionError(e);
        }
    }
}
