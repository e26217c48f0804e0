/*
 * Exposes a BaseCommentViewHolder through getLayerManager, annotated as never null.
 */
package app.layer;

import org.jetbrains.annotations.NotNull;

public interface LayerManagerOwner {

    @NotNull
    BaseCommentViewHolder getLayerManager();
}
