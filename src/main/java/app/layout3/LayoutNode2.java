/*
 * Read-only view of a layout node: its density, coordinates, size, layout direction, attachment
 * and placement state, depth, measure scope, parent and children.
 */
package app.layout3;

import app.platform.NodeCoordinates;

import com.kwai.kcmp.compose.ui.unit.Density;
import com.kwai.kcmp.compose.ui.unit.LayoutDirection;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface LayoutNode2 {
    @NotNull
    Density getDensity();

    @NotNull
    NodeCoordinates getCoordinates();

    int getHeight();

    @NotNull
    LayoutDirection getLayoutDirection();

    int getWidth();

    boolean isAttached();

    @NotNull
    ChorusRoomVocalGain getMeasureScope();

    boolean isPlaced();

    int getDepth();

    /**
     * Nullable per its annotation, unlike getChildren, which is annotated non-null.
     */
    @Nullable
    LayoutNode2 getParent();

    @NotNull
    List<LayoutChild> getChildren();

    boolean isValid();
}
