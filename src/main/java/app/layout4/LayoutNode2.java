/*
 * Contract for a node in a layout tree. It sets a nullable width and height and per-edge values
 * and units keyed by SimpleYogaEdge. It also adds children at an index, checks and counts them,
 * returns the ComputedLayout result, and resets the node.
 */
package app.layout4;

import com.kwai.kcmp.component.kwui.android.component.base.layout.SimpleYogaEdge;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface LayoutNode2 {
    void setSize(@Nullable Float width, @Nullable Float height);
    void setEdgeValue(@NotNull SimpleYogaEdge edge, float value);
    void setEdgeUnit(@NotNull SimpleYogaEdge edge, int unit);
    void addChild(@NotNull LayoutNode2 child, int index);
    boolean containsChild(@NotNull LayoutNode2 child);
    @NotNull
    ComputedLayout getLayout();
    int getChildCount();
    void reset();
}
