/*
 * Holds one process-wide boolean switch in a static field, read and written through the INSTANCE
 * getter and setter, so every reference sees the same value.
 */
package app.common.util;

import org.jetbrains.annotations.NotNull;

/**
 * 功能开关管理
 */
public final class FeatureFlags {

    /**
     * 功能开关是否启用
     */
    public static boolean enabled;

    @NotNull
    public static final FeatureFlags INSTANCE = new FeatureFlags();

    /**
     * 获取功能开关状态
     */
    public final boolean getEnabled() {
        return enabled;
    }

    /**
     * 设置功能开关状态
     *
     * @param enabled 是否启用
     */
    public final void setEnabled(boolean enabled) {
        FeatureFlags.enabled = enabled;
    }
}
