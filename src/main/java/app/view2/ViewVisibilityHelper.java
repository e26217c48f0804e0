/*
 * Converts rect, and optionally point, from view's local space into view2's space, applying view's
 * transform matrix, its position and view2's scroll. It may clip the result to view2's bounds,
 * then hands it to view2's parent for further clipping up the hierarchy. The return value says
 * whether any part of the rectangle remains visible.
 */
package app.view2;

import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;
import android.view.ViewParent;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

public class ViewVisibilityHelper {
    public static boolean computeChildVisibleRect(View view, Rect rect, Point point, View view2, boolean ignoreIfNoParent) {
        if (PatchProxy.isSupport(ViewVisibilityHelper.class)) {
            Object apply = PatchProxy.apply(new Object[]{view, rect, point, view2, ignoreIfNoParent}, null, ViewVisibilityHelper.class, "1");
            if (apply != PatchProxyResult.class) {
                return ((Boolean) apply).booleanValue();
            }
        }
        RectF rectF = new RectF();
        rectF.set(rect);
        // The matrix carries view's translation, scale and rotation, so mapRect yields the
        // axis-aligned bounds of the transformed rectangle.
        view.getMatrix().mapRect(rectF);
        // Offsets into view2's scrolled content: a view at left 100 inside a container scrolled by
        // 30 shifts right by 70.
        int left = view.getLeft() - view2.getScrollX();
        int top = view.getTop() - view2.getScrollY();
        rectF.offset(left, top);
        if (point != null) {
            float[] fArr = {point.x, point.y};
            view.getMatrix().mapPoints(fArr);
            point.x = Math.round(fArr[0]) + left;
            point.y = Math.round(fArr[1]) + top;
        }
        int right = view2.getRight() - view2.getLeft();
        int bottom = view2.getBottom() - view2.getTop();
        ViewParent parent = view2.getParent();
        // Clipping to view2's own size happens only when it has no parent or ignoreIfNoParent is
        // true; otherwise intersect stays true and clipping is left to the parent call.
        boolean intersect = (parent == null || ignoreIfNoParent) ? rectF.intersect(0.0f, 0.0f, right, bottom) : true;
        // Rounds outward, taking the floor of left and top and the ceiling of right and bottom, so
        // a span from 1.5 to 3.2 becomes 1 to 4.
        rect.set((int) Math.floor(rectF.left), (int) Math.floor(rectF.top), (int) Math.ceil(rectF.right), (int) Math.ceil(rectF.bottom));
        // Returns false when clipping leaves nothing and returns the clip result when view2 has no
        // parent; otherwise the parent updates rect and point in place and decides the result.
        return (!intersect || parent == null) ? intersect : parent.getChildVisibleRect(view2, rect, point);
    }
}
