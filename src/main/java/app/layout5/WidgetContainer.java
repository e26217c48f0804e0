/*
 * A ConstraintWidget that keeps an ordered list of child widgets. Its v0 and z0 overrides pass
 * each call to super, and z0 also passes it down to every child. add moves a widget from its
 * previous WidgetContainer into this one, and updateChildren walks any nested containers
 * recursively.
 */
package app.layout5;

import androidx.constraintlayout.core.widgets.ConstraintWidget;

import java.util.ArrayList;

import solver.DrawContext;

/**
 * A ConstraintWidget containing a set of children
 */
public class WidgetContainer extends ConstraintWidget {
    public ArrayList<ConstraintWidget> children = new ArrayList<>();

    public void add(ConstraintWidget widget) {
        // The widget is appended before its old container drops it. g1(this) runs last, after
        // removeChild has already called v0 on the widget.
        children.add(widget);
        if (widget.M() != null) {
            ((WidgetContainer) widget.M()).removeChild(widget);
        }
        widget.g1(this);
    }

    @Override
    public void v0() {
        // Children are dropped before super's v0, and the children themselves are not passed v0.
        children.clear();
        super.v0();
    }

    public ArrayList<ConstraintWidget> getChildren() {
        return children;
    }

    public void updateChildren() {
        ArrayList<ConstraintWidget> childList = children;
        if (childList == null) {
            return;
        }
        int mSize = childList.size();
        for (int i = 0; i < mSize; i++) {
            // The size is read once before the loop, so this assumes the list does not change
            // during the walk.
            ConstraintWidget widget = children.get(i);
            if (widget instanceof WidgetContainer) {
                ((WidgetContainer) widget).updateChildren();
            }
        }
    }

    public void removeChild(ConstraintWidget widget) {
        children.remove(widget);
        // Besides unlinking it, this calls v0 on the widget, which for a nested WidgetContainer
        // also clears its own children.
        widget.v0();
    }

    public void removeAllChildren() {
        // Unlike removeChild, this leaves each child's own state untouched.
        children.clear();
    }

    @Override
    public void z0(DrawContext dc) {
        super.z0(dc);
        int mSize = children.size();
        for (int i = 0; i < mSize; i++) {
            ConstraintWidget widget = children.get(i);
            // Each child receives the same DrawContext after this container's own super.z0.
            widget.z0(dc);
        }
    }
}
