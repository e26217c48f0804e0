/*
 * Sets the gap under each feed item: a fixed 6 dp for most rows, and the global audio bar's height
 * for the last row so the bar does not cover it.
 */
package com.kwai.sun.hisense.ui.feed.focus;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.kwai.hisense.R;

import net.lucode.hackware.magicindicator.buildins.UIUtil;

class FocusItemDecoration extends RecyclerView.ItemDecoration {
    final FocusFragment fragment;

    FocusItemDecoration(FocusFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Returns -1 for a view being removed; that view gets the 6 dp gap unless the adapter is
        // empty.
        int position = parent.getChildAdapterPosition(view);
        outRect.bottom = UIUtil.dip2px(fragment.getContext(), 6.0);
        // The last item leaves room for the global audio bar
        if (position == fragment.adapter.getItemCount() - 1) {
            outRect.bottom =
                (int) fragment.getResources().getDimension(R.dimen.global_audio_bar_height);
        }
    }
}
