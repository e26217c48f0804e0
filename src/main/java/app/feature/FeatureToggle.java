/*
 * Exposes one feature switch that is always on, read through the static ENABLED field or the
 * singleton's isEnabled.
 */
package app.feature;

import org.jetbrains.annotations.NotNull;

public final class FeatureToggle {

    // 在静态块中赋值，不作为编译期常量内联
    public static final boolean ENABLED;

    static {
        ENABLED = true;
    }

    @NotNull
    public static final FeatureToggle INSTANCE = new FeatureToggle();

    public final boolean isEnabled() {
        return ENABLED;
    }
}
