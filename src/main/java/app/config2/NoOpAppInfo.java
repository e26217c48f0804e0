package app.config2;

import org.jetbrains.annotations.NotNull;

/**
 * Always disabled, with empty extra info and token; this is the fallback behind
 * AppVersionProvider.getExtraInfo.
 */
public final class NoOpAppInfo implements ExtraInfoProvider {
    @NotNull
    public static final NoOpAppInfo INSTANCE = new NoOpAppInfo();

    @Override
    public boolean isEnabled() {
        return false;
    }

    @Override
    @NotNull
    public String getExtraInfo() {
        return "";
    }

    /** Like the extra info, the token is empty. */
    @NotNull
    public String getAppToken() {
        return "";
    }
}
