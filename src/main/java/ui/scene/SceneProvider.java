/*
 * Exposes one shared provider whose view root is resolved in two layers. The anonymous EMPTY
 * provider asks its patch proxy first, and then falls back to ProviderDefaults.defaultRoot. That
 * method asks its own patch before it returns CollectionUtils2's shared instance.
 */
package ui.scene;

import app.util6.CollectionUtils2;

import com.kwai.kcmp.compose.ui.InternalComposeUiApi;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import org.jetbrains.annotations.NotNull;

@InternalComposeUiApi
public interface SceneProvider {
    @NotNull
    public static final Companion COMPANION = Companion.INSTANCE;

    @NotNull
    CollectionUtils2 getViewRoot();

    public static final class Companion {
        public static final Companion INSTANCE = new Companion();

        @NotNull
        public static final SceneProvider EMPTY = new SceneProvider() {
            @Override
            public CollectionUtils2 getViewRoot() {
                // This lookup is keyed on the anonymous class and this instance, separately from
                // the lookup in defaultRoot.
                Object apply = PatchProxy.apply(null, this, getClass(), "1");
                return apply != PatchProxyResult.class ? (CollectionUtils2) apply : ProviderDefaults.defaultRoot(this);
            }
        };

        @NotNull
        public final SceneProvider getProvider() {
            return EMPTY;
        }
    }

    public static final class ProviderDefaults {
        @NotNull
        public static CollectionUtils2 defaultRoot(@NotNull SceneProvider $this$defaultRoot) {
            Object apply = PatchProxy.applyOneRefs($this$defaultRoot, null, ProviderDefaults.class, "1");
            return apply != PatchProxyResult.class ? (CollectionUtils2) apply : CollectionUtils2.Companion.getInstance();
        }
    }
}
