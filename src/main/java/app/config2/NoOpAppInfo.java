package app.config2;

import org.jetbrains.annotations.NotNull;

/**
 * Always disabled, with empty extra info; this is the fallback behind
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
}
