/*
 * Returns a view's visible area in global coordinates as a new Rect. getVisibleRect simply
 * delegates.
 */
package app.cancel;

import android.graphics.Rect;
import android.view.View;

public final class ViewRects {
    public static final Rect getVisibleRect(View view) {
        return getGlobalVisibleRect(view);
    }

    public static final Rect getGlobalVisibleRect(View view) {
        Rect rect = new Rect();
        view.getGlobalVisibleRect(rect);
        return rect;
    }
}
