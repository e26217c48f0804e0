/*
 * Keeps one shared ImageSourceLoader and one ControllerListenerProvider, either possibly null, in
 * static fields.
 */
package image.source;

import org.jetbrains.annotations.Nullable;

/**
 * 记录共享变量的单例
 */
public final class StaticHolder {
    @Nullable
    public static ImageSourceLoader primary;
    @Nullable
    public static ControllerListenerProvider secondary;

    public static final StaticHolder INSTANCE = new StaticHolder();


    /**
     * Both getters read the static fields, so any instance returns the same values.
     */
    @Nullable
    public final ImageSourceLoader getPrimary() {
        return primary;
    }

    @Nullable
    public final ControllerListenerProvider getSecondary() {
        return secondary;
    }
}
