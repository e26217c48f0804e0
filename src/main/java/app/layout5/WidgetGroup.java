package app.layout5;

import androidx.constraintlayout.core.widgets.ConstraintWidget;
import androidx.constraintlayout.core.widgets.d_2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

import analysis.WidgetSolver;
import analysis.WidgetConsumer;

/**
 * Manages a group of widgets
 */
public class WidgetGroup extends ConstraintWidget implements WidgetCollector {
    /**
     * Only the first count slots hold members. Capacity starts at 4 and doubles when full, so
     * adding a fifth widget grows the array from 4 to 8.
     */
    public ConstraintWidget[] widgets = new ConstraintWidget[4];
    public int count = 0;

    @Override
    public void add(ConstraintWidget widget) {
        // The group itself and null are ignored, so a group never contains itself and holds no
        // null entries below count.
        if (widget == this) {
            return;
        }
        if (widget == null) {
            return;
        }
        if (count + 1 > widgets.length) {
            widgets = Arrays.copyOf(widgets, widgets.length * 2);
        }
        widgets[count] = widget;
        count = count + 1;
    }

    @Override
    public void clear() {
        count = 0;
        // Capacity stays as grown. Slots are nulled so removed widgets are no longer referenced.
        Arrays.fill(widgets, null);
    }

    @Override
    public void updateContainer(d_2 system) {
        // does nothing
    }

    @Override
    public void n(ConstraintWidget src, HashMap<ConstraintWidget, ConstraintWidget> map) {
        // Members of src are looked up in map. A member with no entry comes back null and add
        // skips it, so count can end lower than src.count. src must be a WidgetGroup, or the cast
        // throws.
        super.n(src, map);
        WidgetGroup grp = (WidgetGroup) src;
        this.count = 0;
        int mCount = grp.count;
        for (int i = 0; i < mCount; i++) {
            add(map.get(grp.widgets[i]));
        }
    }

    /**
     * Adds the widgets of this group to the given collector, then collects their dependents
     *
     * @param group       the list we should add the resulting groups to
     * @param orientation the orientation we are using (vertical or horizontal)
     */
    public void collectDependents(ArrayList<WidgetConsumer> group, int orientation, WidgetConsumer collector) {
        // Every member is given to the collector before any dependent lookup runs.
        for (int i = 0; i < count; i++) {
            collector.add(widgets[i]);
        }
        for (int i = 0; i < count; i++) {
            WidgetSolver.findDependents(widgets[i], orientation, group, collector);
        }
    }

    /**
     * Return the first group id set on a widget for the given orientation, or -1 if not found
     */
    public int findGroupId(int orientation) {
        // The first member in order with a set id wins. Orientation 0 reads S0, 1 reads T0, and
        // any other value returns -1.
        for (int i = 0; i < count; i++) {
            ConstraintWidget widget = widgets[i];
            if (orientation == 0 && widget.S0 != -1) {
                return widget.S0;
            }
            if (orientation == 1 && widget.T0 != -1) {
                return widget.T0;
            }
        }
        return -1;
    }
}
