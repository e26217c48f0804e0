// Stand-in for the maker's common drawable-state helper (com.kwai.common, not served by a
// registry): builds a StateListDrawable from a normal and a checked drawable.
package com.kwai.common.android;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;

public final class DrawableStateUtils {
    private DrawableStateUtils() {
    }

    /** The checked drawable shows while the view is checked, the normal one otherwise. */
    public static StateListDrawable createCheckedStateDrawable(Drawable normal, Drawable checked) {
        StateListDrawable drawable = new StateListDrawable();
        drawable.addState(new int[]{android.R.attr.state_checked}, checked);
        drawable.addState(new int[]{}, normal);
        return drawable;
    }
}
