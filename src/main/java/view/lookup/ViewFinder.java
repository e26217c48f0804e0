/*
 * Searches a view group's direct children, in child order, for a view with the given ID and
 * returns the first match, cast to the caller's type.
 */
package view.lookup;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.IdRes;
import androidx.annotation.Nullable;

public class ViewFinder {

    @Nullable
    public static <T extends View> T findChildView(View parentView, @IdRes int id) {
        // A parent that is not a ViewGroup, null included, yields null.
        if (!(parentView instanceof ViewGroup)) {
            return null;
        }
        ViewGroup vg = (ViewGroup) parentView;
        int cnt = vg.getChildCount();
        for (int i = 0; i < cnt; ++i) {
            // findViewById on each child matches the child itself or any of its descendants, but
            // the parent's own ID is never checked.
            View v = vg.getChildAt(i).findViewById(id);
            if (v != null) {
                return (T) v;
            }
        }
        return null;
    }
}
