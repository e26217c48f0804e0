package com.velbeno.utility;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;

/**
 * Text helpers.
 */
public class TextUtils {

    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }

    /** True when both are null, or both hold the same characters. */
    public static boolean equals(CharSequence a, CharSequence b) {
        if (a == b) {
            return true;
        }
        if (a == null || b == null || a.length() != b.length()) {
            return false;
        }
        return a.toString().contentEquals(b);
    }

    /** The text as a URL query value, in UTF-8: "a b/c" becomes "a+b%2Fc". */
    public static String urlEncode(String text) {
        try {
            return URLEncoder.encode(text, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * url with each entry added as a query parameter (values as text, both URL-encoded); a null
     * value is sent as an empty one. "https://a/b?x=1" with {y=2} becomes "https://a/b?x=1&y=2".
     */
    public static String appendQueryParams(String url, Map<String, ?> params) {
        if (params == null || params.isEmpty()) {
            return url;
        }
        StringBuilder sb = new StringBuilder(url == null ? "" : url);
        int fragment = sb.indexOf("#");
        String tail = "";
        if (fragment >= 0) {
            tail = sb.substring(fragment);
            sb.setLength(fragment);
        }
        char sep = sb.indexOf("?") >= 0 ? '&' : '?';
        for (Map.Entry<String, ?> e : params.entrySet()) {
            if (sb.length() > 0 && sb.charAt(sb.length() - 1) != '?' && sb.charAt(sb.length() - 1) != '&') {
                sb.append(sep);
            }
            sep = '&';
            Object v = e.getValue();
            sb.append(urlEncode(e.getKey())).append('=').append(urlEncode(v == null ? "" : String.valueOf(v)));
        }
        return sb.append(tail).toString();
    }

    /**
     * The extension of the path's last segment with its dot (".mp4" for "a/b.mp4"); a path without
     * one throws IllegalArgumentException.
     */
    public static String fileTypeByPath(String path) {
        if (path != null) {
            int slash = path.lastIndexOf('/');
            int dot = path.lastIndexOf('.');
            if (dot > slash && dot < path.length() - 1) {
                return path.substring(dot);
            }
        }
        throw new IllegalArgumentException("no file type in path: " + path);
    }
}
