/*
 * Creates a TextHolder from a TextRequest; the second method also takes an optional parent render
 * context, and the first is deprecated in its favour.
 */
package media.player;

import app.jalderel.render.JalderelRenderContext;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface ViewFactory {

    @kotlin.Deprecated(message = "请使用带有 IJalderelRenderContext 的新方法，override 新方法后，本方法将不再被调用")
    @NotNull
    TextHolder createView(@NotNull final TextRequest request);

    @NotNull
    TextHolder createViewWithParent(
            @Nullable final JalderelRenderContext parentContext,
            @NotNull final TextRequest request
    );
}
