/*
 * Factory for the layout implementations: createNode returns a new SimpleLayoutNode as a
 * LayoutNode2, and createCallback returns a new YogaConfigImpl as a LayoutCallback.
 */
package app.layout4;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import org.jetbrains.annotations.NotNull;

public final class LayoutNodes {
    @NotNull
    public static final LayoutNode2 createNode() {
        // Each call builds a fresh object unless a PatchProxy hook returns a non-sentinel value,
        // which is cast and returned instead.
        Object apply = PatchProxy.apply(null, null, LayoutNodes.class, "1");
        if (apply != PatchProxyResult.class) {
            return (LayoutNode2) apply;
        }
        return new SimpleLayoutNode();
    }

    @NotNull
    public static final LayoutCallback createCallback() {
        Object apply = PatchProxy.apply(null, null, LayoutNodes.class, "2");
        if (apply != PatchProxyResult.class) {
            return (LayoutCallback) apply;
        }
        return new YogaConfigImpl();
    }
}
