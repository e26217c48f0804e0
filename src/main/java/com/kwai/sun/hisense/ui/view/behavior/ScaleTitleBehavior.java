/*
 * Coordinates a child with a ViewPager sibling: as the ViewPager moves up, the child scrolls by
 * the same distance and its preview and chain container shrink. The first change callback only
 * measures sizes, looks up views and sets pivots; later callbacks derive a translation from the
 * ViewPager's Y position and apply scale, scroll, translation and alpha. setScoreMiniResult may
 * supply an optional view that fades as the offset grows.
 */
package com.kwai.sun.hisense.ui.view.behavior;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager.widget.ViewPager;

import com.kwai.sun.hisense.util.util.DisplayUtils;

import com.kwai.sun.hisense.R.ResourceId;

public class ScaleTitleBehavior extends CoordinatorLayout.Behavior<View> {
    public int mInitDependencyY;
    public int mInitChildHeight;
    public int mMaxChainsContainerTranslateY;
    public int mMaxNoResourceTranslateY;
    public View mTargetView;
    public View mChainsContainer;
    public View mBtnClose;

    public void setScoreMiniResult(View v) {
        this.mScoreMiniResult = v;
    }

    public View mScoreMiniResult;

    public ScaleTitleBehavior() {
        super();
    }

    public ScaleTitleBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean layoutDependsOn(@NonNull CoordinatorLayout parent, @NonNull View child, @NonNull View dependency) {
        // Any ViewPager sibling is treated as the dependency.
        return (dependency instanceof ViewPager);
    }

    @Override
    public boolean onDependentViewChanged(@NonNull CoordinatorLayout parent, @NonNull View child, @NonNull View dependency) {
        if (parent.isInEditMode()) {
            return false;
        }
        // Zero marks the uninitialised state, so the first callback only sets up fields and
        // applies no transform.
        if (mInitDependencyY == 0) {
            // Child height is four thirds of the screen width, e.g. 1080 px gives 1440 px.
            mInitChildHeight = DisplayUtils.getScreenWidth() * 4 / 3;
            mInitDependencyY = DisplayUtils.dpToPx(88) + mInitChildHeight;
            mMaxChainsContainerTranslateY = DisplayUtils.getStatusBarHeight() + DisplayUtils.dpToPx(44);

            mTargetView = child.findViewById(ResourceId.preview);
            mBtnClose = child.findViewById(ResourceId.iv_btn_close);
            mTargetView.setPivotX(DisplayUtils.getScreenWidth() / 2);
            // The preview scales about its bottom centre, while the chain container below scales
            // about its top centre.
            mTargetView.setPivotY(mInitChildHeight);
            mChainsContainer = child.findViewById(ResourceId.layout_sing_chains_container);
            mChainsContainer.setPivotX(DisplayUtils.getScreenWidth() / 2);
            mChainsContainer.setPivotY(0);

            if (mChainsContainer.getVisibility() == View.VISIBLE) {
                mMaxNoResourceTranslateY = DisplayUtils.getStatusBarHeight() + DisplayUtils.dpToPx(228) + (mInitChildHeight - DisplayUtils.getStatusBarHeight() - DisplayUtils.dpToPx(361)) / 2;
            } else {
                mMaxNoResourceTranslateY = mInitChildHeight / 2;
            }
        } else {
            float top = dependency.getY();
            float translateY = mInitDependencyY - top;
            // Scale shrinks linearly with the offset: with height 1440 and an offset of 360, scale
            // is 0.75.
            float scale = (mInitChildHeight - translateY) / mInitChildHeight;
            mTargetView.setScaleX(scale);
            mTargetView.setScaleY(scale);
            // The child scrolls its content by the same offset, so content stays aligned with the
            // moving ViewPager.
            child.scrollTo(0, (int) translateY);

            mChainsContainer.setScaleX(scale);
            mChainsContainer.setScaleY(scale);
            // Beyond following the offset, the container is pulled back by the status bar plus 44
            // dp times the shrink amount, e.g. 0.25 of it at scale 0.75.
            mChainsContainer.setTranslationY(translateY - mMaxChainsContainerTranslateY * (1 - scale));

            mBtnClose.setTranslationY(translateY);

            if (mScoreMiniResult != null && translateY > DisplayUtils.dpToPx(100)) {
                // Alpha drops twice as fast as scale: an offset of 360 over height 1440 gives 0.5,
                // and an offset of 720 or more gives 0 or less.
                float alpha = (mInitChildHeight - (translateY * 2)) / mInitChildHeight;
                if (alpha < 0.1) {
                    alpha = 0;
                }
                // Values under 0.1 become 0, and the view accepts input only while alpha is above
                // 0.2.
                mScoreMiniResult.setEnabled(alpha > 0.2 ? true : false);
                mScoreMiniResult.setAlpha(alpha);
            } else if (mScoreMiniResult != null) {
                // At offsets of 100 dp or less the view is fully shown and enabled again.
                mScoreMiniResult.setEnabled(true);
                mScoreMiniResult.setAlpha(1f);
            }

        }
        return true;
    }
}
