/*
 * Gives each single-span item of a three-column grid horizontal insets that depend on its column,
 * plus fixed top and bottom insets. Items spanning more than one column get no offsets.
 * getItemOffsets asks the SpanSizeLookup whether the item spans one column. getPositionInSpanGroup
 * then counts how far the item sits past the most recent multi-span item, and that count modulo 3
 * gives the column.
 */
package app.grid;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import display.ScreenUtils;

public class GridItemInsetDecoration extends RecyclerView.ItemDecoration {

    @Override
    public void getItemOffsets(@NonNull Rect outRect,
                               @NonNull View view,
                               RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        if (PatchProxy.applyVoidFourRefs(outRect, view, parent, state, this, GridItemInsetDecoration.class, "1")) {
            return;
        }

        // A negative adapter position (RecyclerView.NO_POSITION while a view is being removed)
        // fails the check below, so the view gets no offsets.
        int position = parent.getChildAdapterPosition(view);
        GridLayoutManager gridLayoutManager = (GridLayoutManager) parent.getLayoutManager();
        if (gridLayoutManager == null) {
            return;
        }

        // 判断是不是普通 item（占 1 个 span）
        if (position >= 0 && gridLayoutManager.getSpanSizeLookup().getSpanSize(position) == 1) {
            // 计算这个 position 在当前一组里是第几个
            int positionInSpanGroup = getPositionInSpanGroup(position, gridLayoutManager);
            // The column count is fixed at 3 here, whatever the layout manager's span count.
            // Example: with a full-width header at 0, position 5 has group offset 4, which gives
            // column 1 and 9.5dp on each side.
            int column = positionInSpanGroup % 3;

            int left;
            int right;

            // Left plus right is 19dp in every column, so all three items get the same width. Each
            // gap between neighbours is 3 + 9.5 = 12.5dp.
            if (column == 0) {
                // 第一列：大左、小右
                left = ScreenUtils.dpToPx(16f);
                right = ScreenUtils.dpToPx(3f);
            } else if (column == 1) {
                // 第二列：中左、中右
                left = ScreenUtils.dpToPx(9.5f);
                right = ScreenUtils.dpToPx(9.5f);
            } else {
                // 第三列：小左、大右
                left = ScreenUtils.dpToPx(3f);
                right = ScreenUtils.dpToPx(16f);
            }

            int top = ScreenUtils.dpToPx(4f);
            int bottom = ScreenUtils.dpToPx(10f);

            // 设置间距（单位：px）
            outRect.set(left, top, right, bottom);
        }
    }

    /**
     * 计算 position 相对于它之前最后一个跨多列 item 之后的偏移量。
     */
    public final int getPositionInSpanGroup(int position, GridLayoutManager gridLayoutManager) {
        if (PatchProxy.isSupport(GridItemInsetDecoration.class)) {
            Object result = PatchProxy.applyTwoRefs(position, gridLayoutManager, this, GridItemInsetDecoration.class, "2");
            if (result != PatchProxyResult.class) {
                return ((Number) result).intValue();
            }
        }

        // 找到组起始 position
        int groupStart = 0;
        // Scans every earlier position on each call, and the last multi-span item found sets the
        // group start. With no multi-span item before position, groupStart stays 0 and the result
        // equals position.
        for (int i = 0; i < position; i++) {
            int span = gridLayoutManager.getSpanSizeLookup().getSpanSize(i);
            if (span > 1) {
                // 认为是一个“大块”，可以作为一组的起点
                groupStart = i + 1;
            }
        }

        return position - groupStart;
    }
}
