/*
 * Binds a key to a ConstraintWidget, exposes the owning ConstraintState, and pushes its settings
 * onto the widget through apply.
 */
package constraint.widget;

import androidx.constraintlayout.core.widgets.ConstraintWidget;

import constraint.state.ConstraintState;

public interface WidgetState {
    public void apply();
    public void setWidget(ConstraintWidget widget);
    public void setKey(Object id);
    public Object getKey();
    public ConstraintWidget getWidget();

    ConstraintState getConstraintState();
}
