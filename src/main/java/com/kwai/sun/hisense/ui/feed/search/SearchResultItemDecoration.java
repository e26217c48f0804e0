/*
 * Adds spacing around grid cells in the search results list. Items the span lookup gives a span of
 * 1 get 4dp at the top, 20dp at the bottom and side spacing that depends on their column;
 * full-width rows get no offsets. The column is counted from the item after the last full-span
 * row, taken modulo 3 to match the fragment's three spans.
 */
package com.kwai.sun.hisense.ui.feed.search;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.kwai.sun.hisense.HisenseApplication;

import net.lucode.hackware.magicindicator.buildins.UIUtil;

public class SearchResultItemDecoration extends RecyclerView.ItemDecoration {

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {

        int position = parent.getChildAdapterPosition(view);
        GridLayoutManager layoutManager = (GridLayoutManager) parent.getLayoutManager();
        // getChildAdapterPosition returns -1 for a view with no adapter position, which is skipped
        // here. The cast requires a GridLayoutManager.
        if (position < 0 || layoutManager.getSpanSizeLookup().getSpanSize(position) != 1) {
            return;
        }

        int column = (getColumnIndex(position, layoutManager)) % 3;

        int left;
        int right;

        // 三列左右间距：首列左16右3，中列两侧各9.5，末列左3右16（dp）
        if(column == 0) {
            left = UIUtil.dip2px(HisenseApplication.getAppContext(), 16.0);
            right = UIUtil.dip2px(HisenseApplication.getAppContext(), 3.0);
        } else if(column == 1) {
            left = UIUtil.dip2px(HisenseApplication.getAppContext(), 9.5);
            right = UIUtil.dip2px(HisenseApplication.getAppContext(), 9.5);
        } else {
            left = UIUtil.dip2px(HisenseApplication.getAppContext(), 3.0);
            right = UIUtil.dip2px(HisenseApplication.getAppContext(), 16.0);
        }
        outRect.set(left, UIUtil.dip2px(HisenseApplication.getAppContext(), 4.0), right, UIUtil.dip2px(HisenseApplication.getAppContext(), 20.0));
    }

    /**
     * 获取当前position在所在网格区段中的序号（从最后一个占满整行的项之后开始计数，首位置为0）
     */
    private int getColumnIndex(int position, GridLayoutManager layoutManager) {
        // Example: a full-span header at 10 and feeds at 11 to 14 give offset 11, indices 0 to 3
        // and columns 0, 1, 2, 0. Every call scans all earlier positions.
        int offset = 0;

        for (int i = 0; i < position; i++) {
            if(layoutManager.getSpanSizeLookup().getSpanSize(i) > 1) {
                offset = i+1;
            }
        }

        return position - offset;
    }
}
