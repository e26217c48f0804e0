/*
 * Computes a z-index-based drawing order for a ViewGroup's children, using a static weak map from
 * views to z-index values. getChildDrawingOrder sorts the children by z-index once, caches the
 * resulting child indexes and serves later positions from that cache. onViewAdded, onViewRemoved
 * and recountZIndexChildren keep a count of children that have a z-index and drop the cache so the
 * next lookup sorts again. setZIndex clears no cache, so after a child's z-index changes one of
 * those methods must run, or the old cached order stays in use.
 */
package app.view2;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.WeakHashMap;

public class DrawingOrderHelper {
    /**
     * Static and weak-keyed, so one map serves every helper, and an entry disappears once its view
     * is no longer strongly reachable.
     */
    public static final WeakHashMap<View, Integer> zIndexMap = new WeakHashMap<>();
    @Nullable
    public int[] drawingOrderCache;
    public final ViewGroup viewGroup;
    /**
     * Counts children that had a z-index when added; a z-index set after onViewAdded is only
     * counted once recountZIndexChildren runs.
     */
    public int zIndexChildCount = 0;

    @Nullable
    public static Integer getZIndex(View view) {
        Object applyOneRefs = PatchProxy.applyOneRefs(view, null, DrawingOrderHelper.class, "2");
        if (applyOneRefs != PatchProxyResult.class) {
            return (Integer) applyOneRefs;
        }
        return zIndexMap.get(view);
    }

    public static void setZIndex(View view, int index) {
        if (PatchProxy.isSupport(DrawingOrderHelper.class) && PatchProxy.applyVoidTwoRefs(view, Integer.valueOf(index), null, DrawingOrderHelper.class, "1")) {
            return;
        }
        zIndexMap.put(view, Integer.valueOf(index));
    }

    public DrawingOrderHelper(ViewGroup viewGroup) {
        this.viewGroup = viewGroup;
    }

    public int getChildDrawingOrder(int childCount, int position) {
        if (PatchProxy.isSupport(DrawingOrderHelper.class)) {
            Object applyTwoRefs = PatchProxy.applyTwoRefs(Integer.valueOf(childCount), Integer.valueOf(position), this, DrawingOrderHelper.class, "5");
            if (applyTwoRefs != PatchProxyResult.class) {
                return ((Number) applyTwoRefs).intValue();
            }
        }
        // The array is sized from this call's childCount and reused until an add, remove or
        // recount clears it.
        if (this.drawingOrderCache == null) {
            // Children are collected in index order, so the stable Collections.sort keeps equal
            // z-indexes in that order; for z-indexes 2, none and 1 on children 0, 1 and 2 the
            // cache becomes [1, 2, 0].
            ArrayList arrayList = new ArrayList();
            for (int i = 0; i < childCount; i++) {
                arrayList.add(this.viewGroup.getChildAt(i));
            }
            // Children without a z-index sort as z-index 0.
            Collections.sort(arrayList, new Comparator<View>() {
                @Override
                public int compare(View view, View view2) {
                    Object applyTwoRefs2 = PatchProxy.applyTwoRefs(view, view2, this, getClass(), "1");
                    if (applyTwoRefs2 != PatchProxyResult.class) {
                        return ((Number) applyTwoRefs2).intValue();
                    }
                    Integer zIndex = DrawingOrderHelper.getZIndex(view);
                    if (zIndex == null) {
                        zIndex = 0;
                    }
                    Integer zIndex2 = DrawingOrderHelper.getZIndex(view2);
                    if (zIndex2 == null) {
                        zIndex2 = 0;
                    }
                    // Lower z-index sorts first, so it is drawn earlier and appears beneath
                    // children with higher values.
                    return zIndex.intValue() - zIndex2.intValue();
                }
            });
            this.drawingOrderCache = new int[childCount];
            for (int i2 = 0; i2 < childCount; i2++) {
                // indexOfChild maps each sorted view back to its current child index, which is
                // what the drawing order returns.
                this.drawingOrderCache[i2] = this.viewGroup.indexOfChild((View) arrayList.get(i2));
            }
        }
        // position must be below the childCount the cache was built with.
        return this.drawingOrderCache[position];
    }

    public void onViewAdded(View view) {
        if (PatchProxy.applyVoidOneRefs(view, this, DrawingOrderHelper.class, "3")) {
            return;
        }
        if (getZIndex(view) != null) {
            this.zIndexChildCount++;
        }
        // Any addition clears the cache, with or without a z-index, because child indexes shift.
        this.drawingOrderCache = null;
    }

    public void onViewRemoved(View view) {
        if (PatchProxy.applyVoidOneRefs(view, this, DrawingOrderHelper.class, "4")) {
            return;
        }
        if (getZIndex(view) != null) {
            this.zIndexChildCount--;
        }
        this.drawingOrderCache = null;
    }

    public boolean hasZIndexChildren() {
        return this.zIndexChildCount > 0;
    }

    public void recountZIndexChildren() {
        if (PatchProxy.applyVoid(null, this, DrawingOrderHelper.class, "6")) {
            return;
        }
        // Rebuilds the count from the current children, picking up z-indexes set after the views
        // were added, then clears the cache.
        this.zIndexChildCount = 0;
        for (int i = 0; i < this.viewGroup.getChildCount(); i++) {
            if (getZIndex(this.viewGroup.getChildAt(i)) != null) {
                this.zIndexChildCount++;
            }
        }
        this.drawingOrderCache = null;
    }
}
