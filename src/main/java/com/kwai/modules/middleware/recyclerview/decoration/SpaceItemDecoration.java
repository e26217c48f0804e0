package com.kwai.modules.middleware.recyclerview.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Gaps for a grid of spanCount columns: space on each side of a cell inside the grid (so two
 * cells are 2 * space apart), horizontalBorderSpace at the left and right edges and
 * verticalBorderSpace over the first row and under the last.
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

    private final int mSpanCount;
    private final int mSpace;
    private final int mHorizontalBorderSpace;
    private final int mVerticalBorderSpace;

    public SpaceItemDecoration(int spanCount, int space, int horizontalBorderSpace, int verticalBorderSpace) {
        mSpanCount = Math.max(1, spanCount);
        mSpace = space;
        mHorizontalBorderSpace = horizontalBorderSpace;
        mVerticalBorderSpace = verticalBorderSpace;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
            @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        int column = position % mSpanCount;
        int count = parent.getAdapter() == null ? 0 : parent.getAdapter().getItemCount();
        int lastRowStart = count == 0 ? 0 : (count - 1) / mSpanCount * mSpanCount;
        outRect.left = column == 0 ? mHorizontalBorderSpace : mSpace;
        outRect.right = column == mSpanCount - 1 ? mHorizontalBorderSpace : mSpace;
        outRect.top = position < mSpanCount ? mVerticalBorderSpace : mSpace;
        outRect.bottom = position >= lastRowStart ? mVerticalBorderSpace : mSpace;
    }
}
