/*
 * Spreads a fixed horizontal spacing across grid columns so that every column keeps the same
 * width. It uses the span index and span size from each item's GridLayoutManager.LayoutParams.
 * With reversed set, the outer edges get spacing too; otherwise it appears only between columns.
 * No vertical offsets are set.
 */
package app.grid;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.kwai.robust.PatchProxy;

public class GridSpacingDecoration extends RecyclerView.ItemDecoration {
    public final int spanCount;    // 列数
    public final int spacing;      // 总水平间距
    public final boolean reversed; // true 时两侧边缘也留出间距


    public GridSpacingDecoration(int spanCount, int spacing, boolean reversed) {
        this.spanCount = spanCount;
        this.spacing = spacing;
        this.reversed = reversed;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view,
                               @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        if (PatchProxy.applyVoidFourRefs(outRect, view, parent, state, this, GridSpacingDecoration.class, "1")) {
            return;
        }
        // The cast requires the view to be laid out by a GridLayoutManager.
        GridLayoutManager.LayoutParams lp = (GridLayoutManager.LayoutParams) view.getLayoutParams();
        int span = lp.getSpanSize();      // 占的列数（通常为1）
        int index = lp.getSpanIndex();    // 所在列索引

        if (reversed) {
            // 边缘也留间距

            // 左边距
            outRect.left = spacing - index * spacing / spanCount;

            // 右边距
            outRect.right = (index + span) * spacing / spanCount;
        } else {
            // 仅在列之间留间距

            // 左边距
            outRect.left = index * spacing / spanCount;

            //右边距
            outRect.right = spacing - (index + span) * spacing / spanCount;
        }
    }
}
