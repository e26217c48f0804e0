/*
 * Adds spacing around single-span items in a RecyclerView driven by a GridLayoutManager, treating
 * them as a three-column grid that restarts after each multi-span item. getItemOffsets finds an
 * item's column through getSpanOffset, then picks left and right insets per column with fixed top
 * and bottom insets. outRect is left untouched for multi-span items and for views without an
 * adapter position.
 */
package app.search;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import display.ScreenUtils;

public class GridSpacingDecoration extends RecyclerView.ItemDecoration {

    /**
     * Insets single-span items according to their column in a three-column layout.
     */
    @Override
    public void getItemOffsets(@NonNull final Rect outRect, @NonNull View view,
                               RecyclerView parent, @NonNull final RecyclerView.State state) {
        if (PatchProxy.applyVoidFourRefs(outRect, view, parent, state, this, GridSpacingDecoration.class, "1")) {
            return;
        }

        int position = parent.getChildAdapterPosition(view);
        GridLayoutManager layoutManager = (GridLayoutManager) parent.getLayoutManager();
        if (layoutManager == null) {
            return;
        }

        if (position >= 0 && layoutManager.getSpanSizeLookup().getSpanSize(position) == 1) {
            // Example: span sizes 3, 1, 1, 1, 1 give position 4 an offset of 3, so column 0 of the
            // second row.
            int spanIndex = getSpanOffset(position, layoutManager) % 3;

            int left;
            int right;
            // Each column gets 19 dp of horizontal inset in total (16 + 3, 9.5 + 9.5, 3 + 16), so
            // all three keep equal widths while the outer edges get 16 dp.
            if (spanIndex == 0) {
                left = ScreenUtils.dpToPx(16f);
                right = ScreenUtils.dpToPx(3f);
            } else if (spanIndex == 1) {
                left = ScreenUtils.dpToPx(9.5f);
                right = ScreenUtils.dpToPx(9.5f);
            } else {
                left = ScreenUtils.dpToPx(3f);
                right = ScreenUtils.dpToPx(16f);
            }
            outRect.set(left, ScreenUtils.dpToPx(4f), right, ScreenUtils.dpToPx(10f));
        }
    }

    /**
     * Returns the position counted from the item after the last multi-span item before it.
     */
    public final int getSpanOffset(int position, GridLayoutManager layoutManager) {
        if (PatchProxy.isSupport(GridSpacingDecoration.class)) {
            Object result = PatchProxy.applyTwoRefs(position, layoutManager, this, GridSpacingDecoration.class, "2");
            if (result != PatchProxyResult.class) return ((Number) result).intValue();
        }

        // Scans every earlier position, so the cost grows with position. count ends just past the
        // last multi-span item before position, or at 0 if there is none.
        int count = 0;
        for (int i = 0; i < position; i++) {
            int spanSize = layoutManager.getSpanSizeLookup().getSpanSize(i);
            if (spanSize > 1) {
                count = i + 1;
            }
        }
        return position - count;
    }
}
