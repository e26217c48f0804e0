/*
 * Places children in one horizontal row, bottom-aligned against the bottom padding, with at most
 * getMaxCount() of them placed. While the attached flag is true, moved or new children are
 * animated to their slots by an AnimatorSet rebuilt on each layout pass; otherwise they are placed
 * directly. onDetachedFromWindow clears the flag and cancels running animations.
 */
package com.kwai.sun.hisense.util.widget;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.daimajia.easing.Glider;
import com.daimajia.easing.Skill;
import com.kwai.sun.hisense.R;

import java.util.ArrayList;
import java.util.List;

public class HorizontalDivideEquallyLayout extends RelativeLayout {

    /**
     * Any negative value means no limit; getMaxCount then uses the child count.
     */
    private int maxCount = -1;
    private int spacing;
    private AnimatorSet animatorSet = new AnimatorSet();
    private List<Animator> animators = new ArrayList<>();
    /**
     * Added to the set only when animations start and removed at the top of each layout pass and
     * on detach.
     */
    private Animator.AnimatorListener animatorListener = new HorizontalDivideAnimatorListener(HorizontalDivideEquallyLayout.this);
    private boolean edgeSpacing = true;
    private boolean includeGone = false;
    boolean attached;

    public HorizontalDivideEquallyLayout(Context context) {
        super(context);
        readAttributes(context, null, 0, 0);
    }

    public HorizontalDivideEquallyLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs, 0, 0);
    }

    public HorizontalDivideEquallyLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(context, attrs, defStyleAttr, 0);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public HorizontalDivideEquallyLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        readAttributes(context, attrs, defStyleAttr, defStyleRes);
    }

    private void readAttributes(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        // Attribute indexes: 0 spacing, 1 maxCount, 2 includeGone, 3 edgeSpacing.
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.HorizontalDivideEquallyLayout, defStyleAttr, defStyleRes);
        maxCount = array.getInteger(1, -1);
        edgeSpacing = array.getBoolean(3, true);
        spacing = array.getDimensionPixelSize(0, 0);
        includeGone = array.getBoolean(2, false);
        array.recycle();
    }

    @Override
    protected void onDetachedFromWindow() {
        attached = false;
        // Listeners are removed before cancel so cancelling delivers no end callbacks to
        // animatorListener.
        animatorSet.removeAllListeners();
        animatorSet.cancel();
        animators.clear();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // super.onLayout is not called, so RelativeLayout rules have no effect on the children.
        layoutChildren();
    }

    void layoutChildren() {
        animators.clear();
        animatorSet.removeAllListeners();
        int count = getChildCount();
        // 不能超过最大个数限制
        int maxChildCount = Math.min(getMaxCount(), countVisibleChildren());
        int currentChildIndex = 0;
        int containerWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        int containerHeight = getHeight();
        int cellSpacing = spacing;
        int cellWidth;
        if (edgeSpacing) {
            // cellWidth is the gap between slots and spacing is each slot's width, as targetRight
            // shows: width 1000, spacing 100 and 3 children give (1000 - 300) / 4 = 175.
            cellWidth = (containerWidth - cellSpacing * maxChildCount) / (maxChildCount + 1);
        } else {
            // One or zero children without edge gaps get no gap, which also avoids dividing by
            // zero.
            if (maxChildCount <= 1) {
                cellWidth = 0;
            } else {
                cellWidth = (containerWidth - cellSpacing * maxChildCount) / (maxChildCount - 1);
            }
        }
        for (int index = 0; index < count; index++) {
            View child = getChildAt(index);
            // 不能超个最大显示的个数
            if (currentChildIndex >= maxChildCount) {
                // Children past the limit are collapsed to an empty rectangle at the origin.
                child.layout(0, 0, 0, 0);
                continue;
            }
            // Without includeGone only VISIBLE children take a slot; with it INVISIBLE ones do
            // too, and GONE ones never do.
            if (!includeGone && child.getVisibility() != View.VISIBLE) {
                continue;
            }
            if (includeGone && child.getVisibility() == View.GONE) {
                continue;
            }
            currentChildIndex++;
            int height = child.getMeasuredHeight();
            int top = containerHeight - getPaddingBottom() - height;
            int bottom = top + height;
            int targetLeft;
            if (edgeSpacing) {
                // In the example the second child lands at 175 * 2 + 100 * 1 = 450 plus left
                // padding, 100 px wide.
                targetLeft = cellWidth * (currentChildIndex) + cellSpacing * (currentChildIndex - 1) + getPaddingLeft();
            } else {
                targetLeft = cellWidth * (currentChildIndex - 1) + cellSpacing * (currentChildIndex - 1) + getPaddingLeft();
            }
            int targetRight = targetLeft + cellSpacing;

            int currentLeft = child.getLeft();
            // 位置没变，不处理
            if (currentLeft == targetLeft && currentLeft != 0) {
                continue;
            }
            if (attached) {
                // 没有位置信息就是从右侧往中间动画
                if (currentLeft <= 0) {
                    child.layout(containerWidth - cellSpacing, top, containerWidth, bottom);
                    child.setAlpha(0f);
                    ValueAnimator valueAnimator = Glider.glide(Skill.CircEaseOut, 2000f,
                            ObjectAnimator.ofFloat(child, "alpha", 0, 1));
                    valueAnimator.setStartDelay((long) (currentChildIndex - 1) * 140);
                    animators.add(valueAnimator);
                    valueAnimator = Glider.glide(Skill.CircEaseOut, 2000f,
                            ObjectAnimator.ofFloat(child, "translationX", 0, targetLeft - (containerWidth - cellSpacing)));
                    valueAnimator.setStartDelay((long) (currentChildIndex - 1) * 140);
                    animators.add(valueAnimator);
                } else {
                    // A placed child slides by the offset from its current left through
                    // translation only; its layout box stays where it was.
                    ValueAnimator valueAnimator = Glider.glide(Skill.BackEaseIn, 2000f,
                            ObjectAnimator.ofFloat(child, "translationX", 0, targetLeft - currentLeft));
                    valueAnimator.setStartDelay((long) (currentChildIndex - 1) * 140);
                    animators.add(valueAnimator);
                }
            } else {
                // Translation from an earlier animation is reset so the child shows at its
                // laid-out box.
                child.setTranslationX(0);
                child.layout(targetLeft, top, targetRight, bottom);
            }
        }
        if (attached && animators.size() > 0) {
            animatorSet.playTogether(animators);
            animatorSet.addListener(animatorListener);
            animatorSet.start();
        }
    }

    public int countVisibleChildren() {
        int count = 0;
        for (int index = 0; index < getChildCount(); index++) {
            if (!includeGone && getChildAt(index).getVisibility() != View.VISIBLE) {
                continue;
            }
            if (includeGone && getChildAt(index).getVisibility() == View.GONE) {
                continue;
            }
            count++;
        }
        return count;
    }

    public int getMaxCount() {
        // For example maxCount -1 with 5 children gives 5; layoutChildren takes the smaller of
        // this and the visible count.
        return maxCount < 0 ? getChildCount() : maxCount;
    }
}
