package com.kwai.chat.components.utils;

/**
 * Stand-in for the chat components' number parsing: a stored text value read as a number, or the
 * default when it is empty or not a number.
 */
public final class ConvertUtils {

    private ConvertUtils() {
    }

    public static int getInt(String value, int defaultValue) {
        try {
            return value == null ? defaultValue : Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    public static long getLong(String value, long defaultValue) {
        try {
            return value == null ? defaultValue : Long.parseLong(value.trim());
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    public static float getFloat(String value, float defaultValue) {
        try {
            return value == null ? defaultValue : Float.parseFloat(value.trim());
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }
}
