package config;

/**
 * Switches of the sticker store. {@link #isEnabled()} is the sticker-database switch (read through
 * app.db.FeatureFlags): when on, stickers are kept in the Room database with their JSON data and
 * the list request skips the local cache read. {@link #isLegacyCacheEnabled()} lets the database
 * take over the old sticker_my_cache file. No switch key names them in this build, so both stay off.
 */
public final class StickerConfig {

    private static final StickerConfig INSTANCE = new StickerConfig();

    public static StickerConfig getInstance() {
        return INSTANCE;
    }

    public boolean isEnabled() {
        return false;
    }

    public boolean isLegacyCacheEnabled() {
        return false;
    }
}
