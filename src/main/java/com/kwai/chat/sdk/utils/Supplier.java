package com.kwai.chat.sdk.utils;

/**
 * Hands out a value when asked, so the holder reads the current one each time.
 */
public interface Supplier<T> {
    T get();
}
