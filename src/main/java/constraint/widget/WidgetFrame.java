/*
 * Snapshot of one widget's bounds, transform values, visibility and named custom attributes, built
 * to be copied from frame to frame. Float fields start as NaN to mean unset, while bounds and
 * visibility start at 0. The copy constructor takes the widget reference and the bounds itself and
 * then calls copyFrom for the rest, so calling copyFrom alone leaves the target's widget and
 * bounds untouched.
 */
package constraint.widget;

import androidx.constraintlayout.solver.widgets.ConstraintWidget;

import app.transition.TransitionProperty;

import java.util.HashMap;

/**
 * The widgets position
 */
public class WidgetFrame {
    public ConstraintWidget widget = null;
    public int left = 0, top = 0, right = 0, bottom = 0;

    /**
     * NaN marks an unset value; since NaN never equals itself, test these fields with Float.isNaN
     * rather than comparing them to UNSET with ==.
     */
    public float scaleX = Float.NaN;
    public float scaleY = Float.NaN;
    public float pivotX = Float.NaN;
    public float pivotY = Float.NaN;
    public float rotation = Float.NaN;
    public float translationX = Float.NaN;
    public float translationY = Float.NaN;
    public float translationZ = Float.NaN;
    public float elevation = Float.NaN;
    public float alpha = Float.NaN;
    public float interpolatedPos = Float.NaN;
    public float offsetX = Float.NaN;
    public int visibility = 0;
    public static float UNSET = Float.NaN;
    public static final boolean ALWAYS_ON = true;

    /**
     * Keyed by attribute name; the two setters below create an entry on first use and update it in
     * place afterwards.
     */
    public final HashMap<String, TransitionProperty> customAttributes = new HashMap<String, TransitionProperty>();

    public void setCustomFloat(String name, int framePosition, float value) {
        // framePosition is passed on only when the entry is first created; a later call for the
        // same name with another position changes only the value.
        if ( customAttributes.containsKey(name)) {
            customAttributes.get(name).setFloatValue(value);
        } else {
            customAttributes.put(name, new TransitionProperty(name, framePosition, value));
        }
    }

    public void setCustomInt(String name, int framePosition, int value) {
        if ( customAttributes.containsKey(name)) {
            customAttributes.get(name).setIntValue(value);
        } else {
            customAttributes.put(name, new TransitionProperty(name, framePosition, value));
        }
    }

    public String transitionName = null;

    /**
     * Copies scale, pivot, rotation, translations, elevation, alpha, interpolatedPos and
     * visibility, but not offsetX, transitionName, widget or the bounds.
     */
    public void copyFrom(WidgetFrame frame) {
        scaleX = frame.scaleX;
        scaleY = frame.scaleY;
        pivotX = frame.pivotX;
        pivotY = frame.pivotY;
        rotation = frame.rotation;
        translationX = frame.translationX;
        translationY = frame.translationY;
        translationZ = frame.translationZ;
        elevation = frame.elevation;
        alpha = frame.alpha;
        interpolatedPos = frame.interpolatedPos;
        visibility = frame.visibility;
        // Cleared first so attributes present only in the target do not survive the copy; each
        // copied entry is keyed by its source property's getName().
        customAttributes.clear();

        for (TransitionProperty property : frame.customAttributes.values()) {
            customAttributes.put(property.getName(), property.copy());
        }
    }

    public WidgetFrame(ConstraintWidget widget) {
        this.widget = widget;
    }

    public WidgetFrame() {

    }

    public WidgetFrame(WidgetFrame frame) {
        widget = frame.widget;
        left = frame.left;
        top = frame.top;
        right = frame.right;
        bottom = frame.bottom;
        copyFrom(frame);
    }
}
