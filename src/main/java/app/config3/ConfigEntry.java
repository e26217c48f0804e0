/*
 * Pairs a required configuration key with an optional value, both fixed at construction, plus a
 * count and optional label that stay mutable; count starts at zero.
 */
package app.config3;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * 配置項
 */
public final class ConfigEntry {
    public static final int MAX_COUNT = 100;

    /**
     * 配置項鍵
     */
    @NonNull
    public final String key;
    /**
     * 配置項的值
     */
    @Nullable
    public final String value;
    public int count;
    @Nullable
    public String label;

    public ConfigEntry(@NonNull String key, @Nullable String value) {
        this.key = key;
        this.value = value;
    }

    public int getCount() {
        return count;
    }
}
