/*
 * Exposes one eagerly created instance whose isEnabled answer comes from
 * FeatureFlags.isVisibleNow, looked up through ServiceLocator on every call.
 */
package app.ai;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import app.bridge6.FeatureFlags;

import org.jetbrains.annotations.NotNull;

import service.ServiceLocator;

public final class AiMvConfig {
    @NotNull
    public static final AiMvConfig INSTANCE;

    static {
        AiMvConfig aiMvConfig = new AiMvConfig();
        INSTANCE = aiMvConfig;
    }

    public final boolean isEnabled() {
        Object apply = PatchProxy.apply(null, this, AiMvConfig.class, "1");
        // Any result other than the PatchProxyResult class marker replaces the flag lookup.
        if (apply != PatchProxyResult.class) {
            return ((Boolean) apply).booleanValue();
        }
        return ServiceLocator.INSTANCE.get(FeatureFlags.class).isVisibleNow();
    }
}
