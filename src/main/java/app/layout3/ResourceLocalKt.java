/*
 * Holds the composition local through which a ResourceProvider is supplied to composed code.
 */
package app.layout3;

import androidx.compose.runtime.CompositionLocalKt;

import app.runtime.ProvidableLocal;

import org.jetbrains.annotations.NotNull;

public final class ResourceLocalKt {
    @NotNull
    public static final ProvidableLocal<ResourceProvider> LocalResourceProvider = CompositionLocalKt.e(null, () -> defaultResourceProvider(), 1, null);

    @NotNull
    public static final ProvidableLocal<ResourceProvider> getLocalResourceProvider() {
        return LocalResourceProvider;
    }

    /**
     * Called by the local's factory lambda; it always returns null, so the default value carries
     * no provider.
     */
    public static final ResourceProvider defaultResourceProvider() {
        return null;
    }
}
