/*
 * Stacks RecyclerView items as horizontally centered cards, all aligned to the top padding, and
 * attaches at most three views. onLayoutChildren adds the highest position first, so position 0 is
 * added last and drawn on top. Cards behind the top one are scaled down and shifted by
 * SlideConfig.TRANSLATE_Y around a bottom-center pivot. The top card gets a listener that consumes
 * its touch events.
 */
package com.kwai.sun.hisense.util.widget.slide;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.ItemTouchHelper;

public class SlideLayoutManager extends RecyclerView.LayoutManager {
    private final RecyclerView recyclerView;
    private final ItemTouchHelper orientationHelper;
    /**
     * Returning true consumes each touch event delivered to the view, so that view's own
     * onTouchEvent handling is skipped.
     */
    private final View.OnTouchListener blockTouchListener = new View.OnTouchListener() {
        @SuppressLint("ClickableViewAccessibility")
        @Override
        public boolean onTouch(final View view, final MotionEvent motionEvent) {
            return true;
        }
    };

    public SlideLayoutManager(final RecyclerView recyclerView, final ItemTouchHelper orientationHelper) {
        this.recyclerView = recyclerView;
        this.orientationHelper = orientationHelper;
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT, RecyclerView.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void onLayoutChildren(final RecyclerView.Recycler recycler, final RecyclerView.State state) {
        // Moving the attached views to scrap first lets getViewForPosition reuse them, so repeated
        // layout passes do not pile up duplicate children.
        detachAndScrapAttachedViews(recycler);
        // The cap of six only chooses the branch: with more than two items, exactly positions 2, 1
        // and 0 are laid out.
        final int itemCount = Math.min(6, getItemCount());
        if (itemCount > 2) {
            for (int i = 2; i >= 0; i--) { //注意越靠近前面的Position在越下面
                final View child = recycler.getViewForPosition(i);
                addView(child);
                measureChildWithMargins(child, 0, 0); //测量之后，才能获取到宽高
                // For example, a width of 1080 and a decorated child width of 900 give an xOffset
                // of 90.
                final int xOffset = (getWidth() - getDecoratedMeasuredWidth(child)) / 2; //居中
                final int yOffset = getPaddingTop();
                layoutDecoratedWithMargins(child,
                        xOffset,
                        yOffset,
                        getDecoratedMeasuredWidth(child) + xOffset,
                        getDecoratedMeasuredHeight(child) + yOffset);
                //处理缩放
                if (i == 2) {
                    // Position 2 uses (i - 1), so it gets scale 0.9 and one TRANSLATE_Y, the same
                    // as position 1, and it sits exactly behind that card.
                    float scale = 1 - (i - 1) * 0.1F;
                    child.setScaleX(scale); //缩小
                    child.setScaleY(scale);
                    child.setTranslationY((i - 1) * SlideConfig.TRANSLATE_Y); //偏移
                } else if (i > 0) {
                    float scale = 1 - i * 0.1F;
                    child.setScaleX(scale); //缩小
                    child.setScaleY(scale);
                    child.setTranslationY(i * SlideConfig.TRANSLATE_Y); //偏移
                } else { //第1个(最上)
                    //干掉Touch事件
                    child.setOnTouchListener(blockTouchListener);
                }
                // With the pivot at the bottom center, scaling keeps the bottom edge in place, so
                // a back card's bottom shows TRANSLATE_Y below the card in front.
                child.setPivotX(child.getMeasuredWidth() / 2f);
                child.setPivotY(child.getMeasuredHeight());

            }
        } else { //如果数量少于N个
            // With one or two items, positions are laid out from the last down to 0, and zero
            // items adds no views.
            for (int i = itemCount - 1; i >= 0; i--) {
                final View child = recycler.getViewForPosition(i);
                addView(child);
                measureChildWithMargins(child, 0, 0);
                final int w = (getWidth() - getDecoratedMeasuredWidth(child)) / 2;
                final int h = getPaddingTop();
                layoutDecoratedWithMargins(child, w, h, w +
                        getDecoratedMeasuredWidth(child), h + getDecoratedMeasuredHeight(child));
                //处理缩放
                if (i > 0) {
                    // Here i is at most 1, so the back card gets scale 0.9 and one TRANSLATE_Y.
                    float scale = 1 - i * 0.1F;
                    child.setScaleX(scale); //缩小
                    child.setScaleY(scale);
                    child.setTranslationY(i * SlideConfig.TRANSLATE_Y); //偏移
                } else { //第1个(最上)
                    //干掉Touch事件
                    child.setOnTouchListener(blockTouchListener);
                }
                child.setPivotX(child.getMeasuredWidth() / 2f);
                child.setPivotY(child.getMeasuredHeight());
            }
        }
    }
}
