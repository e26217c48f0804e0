/*
 * Singleton whose one check reads the enabled setting from StickerConfig on every call, so nothing
 * is cached here.
 */
package app.db;

import config.StickerConfig;

import org.jetbrains.annotations.NotNull;

public final class FeatureFlags {
    @NotNull
    public static final FeatureFlags INSTANCE = new FeatureFlags();

    public final boolean isFeatureEnabled() {
        return StickerConfig.getInstance().isEnabled();
    }

}
