package config;

/**
 * Switches of the sticker store. {@link #isEnabled()} is the sticker-database switch (read through
 * app.db.FeatureFlags): when on, stickers are kept in the Room database with their JSON data and
 * the list request skips the local cache read. {@link #isLegacyCacheEnabled()} lets the database
 * take over the old sticker_my_cache file. Both are off until set.
 */
public final class StickerConfig {

    private static final StickerConfig INSTANCE = new StickerConfig();

    private volatile boolean enabled;

    private volatile boolean legacyCacheEnabled;

    public static StickerConfig getInstance() {
        return INSTANCE;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isLegacyCacheEnabled() {
        return legacyCacheEnabled;
    }

    public void setLegacyCacheEnabled(boolean legacyCacheEnabled) {
        this.legacyCacheEnabled = legacyCacheEnabled;
    }
}
