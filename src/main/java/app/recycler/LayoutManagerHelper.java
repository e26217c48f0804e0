/*
 * Reports whether a RecyclerView layout manager lays its items out vertically, reading the
 * orientation of the two library manager types that expose one.
 */
package app.recycler;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

public class LayoutManagerHelper {
    public static boolean isVertical(RecyclerView.LayoutManager layoutManager) {
        // When PatchProxy returns anything other than the PatchProxyResult.class marker, that
        // value is returned in place of the body below.
        Object applyOneRefs = PatchProxy.applyOneRefs(layoutManager, null, LayoutManagerHelper.class, "1");
        if (applyOneRefs != PatchProxyResult.class) {
            return ((Boolean) applyOneRefs).booleanValue();
        }
        if (layoutManager instanceof LinearLayoutManager) {
            // Orientation 1 is the library's VERTICAL constant, so a horizontal linear manager
            // returns false.
            return ((LinearLayoutManager) layoutManager).getOrientation() == 1;
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            return ((StaggeredGridLayoutManager) layoutManager).getOrientation() == 1;
        } else {
            // Any other manager type, and a null manager, count as vertical.
            return true;
        }
    }
}
