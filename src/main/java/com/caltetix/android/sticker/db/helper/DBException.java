/*
 * Database failure exception that overrides getMessage and getCause to return its own stored
 * fields, and adds a bit-mask constructor for passing defaults.
 */
package com.caltetix.android.sticker.db.helper;

import org.jetbrains.annotations.Nullable;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class DBException extends Exception {
    @Nullable
    public final String message;
    @Nullable
    public final Throwable cause;

    /**
     * Bit 1 of defaultsMask replaces message with null and bit 2 replaces cause with null, so mask
     * 3 yields (null, null) and mask 0 keeps both arguments.
     */
    public DBException(String message, Throwable cause, int defaultsMask, DefaultConstructorMarker marker) {
        this((defaultsMask & 1) != 0 ? null : message, (defaultsMask & 2) != 0 ? null : cause);
    }

    @Override
    @Nullable
    public String getMessage() {
        return this.message;
    }

    @Override
    @Nullable
    public Throwable getCause() {
        return this.cause;
    }

    public DBException(@Nullable String message, @Nullable Throwable cause) {
        super(message, cause);
        this.message = message;
        this.cause = cause;
    }

    /**
     * Uses mask 3, so both message and cause end up null whatever is passed alongside.
     */
    public DBException() {
        this((String) null, (Throwable) null, 3, (DefaultConstructorMarker) null);
    }
}
