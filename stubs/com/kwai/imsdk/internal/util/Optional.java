package com.kwai.imsdk.internal.util;

/**
 * Stand-in for the IM SDK's small Optional (part of the in-process IM SDK stand-in): a value that
 * may be null, read with a fallback.
 */
public final class Optional<T> {

    private final T mValue;

    private Optional(T value) {
        mValue = value;
    }

    public static <T> Optional<T> of(T value) {
        return new Optional<>(value);
    }

    public static <T> Optional<T> fromNullable(T value) {
        return new Optional<>(value);
    }

    public boolean isPresent() {
        return mValue != null;
    }

    /** The value, or the fallback when there is none. */
    public T or(T fallback) {
        return mValue != null ? mValue : fallback;
    }
}
