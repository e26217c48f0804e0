/*
 * Holds one lazily built ServiceConfig that both the static getInstance and Companion.getInstance
 * read from lazyInstance. Creation and the Companion lookup are first offered to PatchProxy, and
 * any result other than the PatchProxyResult.class sentinel is used in place of the normal path.
 * The instance carries a mutable enabled flag and reports a fixed version string.
 */
package app.config.version;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import org.jetbrains.annotations.NotNull;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class ServiceConfig {
    /**
     * Starts false; only setEnabled changes it.
     */
    public boolean enabled;
    public static final Companion Companion = new Companion();
    /**
     * Kotlin's default lazy mode locks, so createInstance runs once, on the first getValue from
     * either accessor.
     */
    public static final Lazy<ServiceConfig> lazyInstance = LazyKt.lazy(() -> createInstance());

    // Builds the shared instance held by lazyInstance.
    public static final ServiceConfig createInstance() {
        // A patched result becomes the instance, and onMethodExit is then skipped.
        Object apply = PatchProxy.applyWithListener(null, null, ServiceConfig.class, "1");
        if (apply != PatchProxyResult.class) {
            return (ServiceConfig) apply;
        }
        ServiceConfig serviceConfig = new ServiceConfig();
        PatchProxy.onMethodExit(ServiceConfig.class, "1");
        return serviceConfig;
    }

    /** The shared instance, for callers that ask the class itself (Companion.getInstance hands on the same). */
    @NotNull
    public static ServiceConfig getInstance() {
        return lazyInstance.getValue();
    }

    @NotNull
    public final String getVersion() {
        return "v3";
    }

    public final boolean isEnabled() {
        return enabled;
    }

    public final void setEnabled(boolean z12) {
        this.enabled = z12;
    }

    public static final class Companion {
        public Companion() {
        }

        @NotNull
        public final ServiceConfig getInstance() {
            Object apply = PatchProxy.apply(null, this, Companion.class, "1");
            if (apply != PatchProxyResult.class) {
                return (ServiceConfig) apply;
            }
            // Same lazy value as the static getInstance, so both return one object unless the
            // patch hook answers.
            return (ServiceConfig) ServiceConfig.lazyInstance.getValue();
        }
    }
}
