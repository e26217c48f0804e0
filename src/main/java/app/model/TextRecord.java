/*
 * Mutable holder of a label, a timestamp and a token; the masked constructor substitutes a default
 * for each field whose bit is set.
 */
package app.model;

import kotlin.jvm.internal.DefaultConstructorMarker;

import org.jetbrains.annotations.Nullable;

public class TextRecord {
    @Nullable
    public volatile String token;
    @Nullable
    public String label;
    public long timestamp;

    @Nullable
    public final String getToken() {
        return this.token;
    }

    @Nullable
    public final String getLabel() {
        return this.label;
    }

    public final void setToken(@Nullable String token) {
        this.token = token;
    }

    public final void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public final void setLabel(@Nullable String label) {
        this.label = label;
    }

    public TextRecord(@Nullable String label, long timestamp, @Nullable String token) {
        this.label = label;
        this.timestamp = timestamp;
        this.token = token;
    }

    public TextRecord(String label, long timestamp, String token, int mask, DefaultConstructorMarker marker) {
        // Bit 1 replaces label with an empty string, bit 2 timestamp with 0 and bit 4 token with
        // an empty string, ignoring the passed value for that field.
        this((mask & 1) != 0 ? "" : label, (mask & 2) != 0 ? 0 : timestamp, (mask & 4) != 0 ? "" : token);
    }

    public TextRecord() {
        // Mask 7 sets all three bits, so the null arguments are discarded and the record starts
        // with empty label and token and timestamp 0.
        this(null, 0, null, 7, null);
    }
}
