/*
 * Holds process-wide flags that are read once from the app feature service when the class first
 * loads. They are exposed as public statics, alongside a singleton whose methods read one flag or
 * clear the cached text.
 */
package app.featureflags;

import app.bridge6.AppFeatureApi;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import service.ServiceLocator;

public final class FeatureFlags {

    @NotNull
    public static final FeatureFlags INSTANCE;
    public static boolean featureOneEnabled;
    public static boolean featureTwoEnabled;

    @Nullable
    public static String cachedText;
    @Nullable
    public static Boolean cachedFlag;

    static {
        FeatureFlags flags = new FeatureFlags();
        INSTANCE = flags;
        ServiceLocator locator = ServiceLocator.INSTANCE;
        // Both flags are assigned only here, during static initialization, so later changes in the
        // service show up only if other code writes these public fields directly.
        featureOneEnabled = locator.getService(AppFeatureApi.class).isSimpleMode();
        featureTwoEnabled = locator.getService(AppFeatureApi.class).isChildMode();
    }

    public final boolean isFeatureTwoEnabled() {
        return featureTwoEnabled;
    }

    public final void clearCachedText() {
        cachedText = null;
    }
}
