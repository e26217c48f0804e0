/*
 * Gives each grid item left, right, top and bottom offsets so that columns share the spacing
 * evenly. The column comes from the grid or staggered span index when the layout params provide
 * one, and includeEdge also pads the outer sides.
 */
package app.draft.ui;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.kwai.robust.PatchProxy;

public class GridSpacingDecoration extends RecyclerView.ItemDecoration {
    public int spanCount; //显示 item 的列数
    public int spacing;  //item 之间的间距
    public boolean includeEdge;  //是否显示edge之间的间距

    public GridSpacingDecoration(int spanCount, int spacing, boolean includeEdge) {
        this.spanCount = spanCount;
        this.spacing = spacing;
        this.includeEdge = includeEdge;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view,
                                  @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        if (PatchProxy.applyVoidFourRefs(outRect, view, parent, state, this, GridSpacingDecoration.class, "1"))
            return;

        int position = parent.getChildAdapterPosition(view);
        // This is the fallback column, taken from the adapter position, so spanCount must be
        // positive; a span index from the layout params overrides it when items span several
        // columns or stagger.
        int column = position % spanCount;

        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        if (layoutParams instanceof StaggeredGridLayoutManager.LayoutParams) {
            StaggeredGridLayoutManager.LayoutParams sglm = (StaggeredGridLayoutManager.LayoutParams) layoutParams;
            column = sglm.getSpanIndex();
        } else if (layoutParams instanceof GridLayoutManager.LayoutParams) {
            GridLayoutManager.LayoutParams glm = (GridLayoutManager.LayoutParams) layoutParams;
            column = glm.getSpanIndex();
        }

        if (includeEdge) {
            // For example, with spanCount 3 and spacing 30 the columns get left/right offsets of
            // 30/10, 20/20 and 10/30, so every inner gap sums to 30 and both outer edges get 30.
            outRect.left = spacing - column * spacing / spanCount;
            outRect.right = (column + 1) * spacing / spanCount;

            if (position < spanCount) {
                outRect.top = spacing;
            }

            outRect.bottom = spacing;
        } else {
            // With the same numbers and no edges the offsets are 0/20, 10/10 and 20/0, so inner
            // gaps stay 30 and the outer edges get none.
            outRect.left = column * spacing / spanCount;
            outRect.right = spacing - (column + 1) * spacing / spanCount;

            if (position < spanCount) {
                outRect.top = spacing;
            } else {
                // The item at position spanCount also gets top spacing when its span index puts it
                // in the last column.
                if (position == spanCount) {
                    if (column == (spanCount - 1)) {
                        outRect.top = spacing;
                    }
                }
            }

            outRect.bottom = spacing;
        }
    }
}
