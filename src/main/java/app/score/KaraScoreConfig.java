/*
 * Holds two remote config switches, read from UserProfileProvider with Boolean.FALSE as the
 * default; the singleton's getters return the cached values.
 */
package app.score;

import app.bridge6.UserProfileProvider;

import org.jetbrains.annotations.NotNull;

import service.ServiceLocator;

public final class KaraScoreConfig {
    @NotNull
    public static final KaraScoreConfig INSTANCE = new KaraScoreConfig();

    /**
     * Both fields are read once at class initialization, so ServiceLocator must already hold a
     * UserProfileProvider, and later config changes are not seen.
     */
    public static final boolean roomKaraScoreEnabled = ServiceLocator.get(UserProfileProvider.class).getConfig("roomKaraScoreExp", Boolean.FALSE).booleanValue();
    public static final boolean quickGiftReturnEnabled = ServiceLocator.get(UserProfileProvider.class).getConfig("enableQuickGiftReturn", Boolean.FALSE).booleanValue();

    public final boolean isQuickGiftReturnEnabled() {
        return quickGiftReturnEnabled;
    }

    public final boolean isRoomKaraScoreEnabled() {
        return roomKaraScoreEnabled;
    }
}
