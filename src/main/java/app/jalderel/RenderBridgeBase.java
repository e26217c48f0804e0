/*
 * Abstract base for a render bridge holder whose integer type is fixed at construction. Subclasses
 * bind an image request adapter with an optional string, expose their JalderelRenderBridge, and
 * process input strings. DefaultContext provides one shared render context built with 0.
 */
package app.jalderel;

import com.kwai.kcmp.core.render.android.adapter.ImageRequest;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class RenderBridgeBase {

    public final int type;

    public static final class DefaultContext extends DefaultRenderContext {
        @NotNull
        public static final DefaultContext INSTANCE = new DefaultContext();

        public DefaultContext() {
            super(0);
        }
    }

    public RenderBridgeBase(int type) {
        this.type = type;
    }

    public abstract void bindAdapter(@NotNull ImageRequest adapter, @Nullable String str);

    @NotNull
    public abstract JalderelRenderBridge getBridge();

    public abstract void process(@NotNull String str);

    public final int getType() {
        return this.type;
    }
}
