/*
 * Ties a header view to a ViewPager2 inside a CoordinatorLayout. As the pager moves, the header's
 * preview image and effect chain shrink, the header content scrolls, the close button is held in
 * place and an optional title fades. The first dependency callback only measures sizes and caches
 * child views; each later callback derives an offset from the pager's Y and applies the
 * transforms. A null title is skipped.
 */
package com.zalmevik.features.produce.workshop.common.view.behavior;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.kwai.sun.hisense.R;

import display.ScreenUtils;

public class ScaleTitleBehavior extends CoordinatorLayout.Behavior<View> {
    /**
     * 图片底边距屏幕顶部的距离
     */
    public int startOffset;
    /**
     * 图片预览的高度
     */
    public int imageHeight;
    /**
     * title高度
     */
    public int titleHeight;
    /**
     * 预览图
     */
    public View previewView;
    /** 效果链 */
    public View chainsContainer;
    /**
     * 关闭按钮
     */
    public View closeButton;
    /**
     * 标题View
     */
    public View titleView;
    public int chainsOffset;

    public ScaleTitleBehavior() {
        super();
    }

    public ScaleTitleBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTitleView(View titleView) {
        this.titleView = titleView;
    }

    @Override
    public boolean layoutDependsOn(@NonNull CoordinatorLayout parent, @NonNull View child, @NonNull View dependency) {
        return dependency instanceof ViewPager2;
    }

    // 当依赖的View变化时调用
    @Override
    public boolean onDependentViewChanged(@NonNull CoordinatorLayout parent, @NonNull View child, @NonNull View dependency) {
        Object result = PatchProxy.applyThreeRefs(parent, child, dependency, this, ScaleTitleBehavior.class, "1");
        if (result != PatchProxyResult.class) {
            return (Boolean) result;
        }
        if (parent.isInEditMode()) {
            return false;
        }
        // A startOffset of zero marks the first call. The child must contain views with the ids
        // preview, iv_btn_close and layout_sing_chains_container.
        if (startOffset == 0) {
            // The preview height is 4/3 of the short screen side, for example 1440 px on a 1080 px
            // screen. The offset is zero when the pager's Y equals that height plus 88dp.
            imageHeight = (ScreenUtils.getScreenShortSide() * 4) / 3;
            startOffset = imageHeight + ScreenUtils.dpToPx(88.0F);
            titleHeight = ScreenUtils.getStatusBarHeight() + ScreenUtils.dpToPx(44.0F);
            previewView = child.findViewById(R.id.preview);
            closeButton = child.findViewById(R.id.iv_btn_close);
            previewView.setPivotX(ScreenUtils.getScreenShortSide() / 2);
            // The preview scales about its bottom centre, while the chain container scales about
            // its top centre.
            previewView.setPivotY(imageHeight);
            chainsContainer = child.findViewById(R.id.layout_sing_chains_container);
            chainsContainer.setPivotX(ScreenUtils.getScreenShortSide() / 2);
            chainsContainer.setPivotY(0);
            if (chainsContainer.getVisibility() == View.VISIBLE) {
                chainsOffset = ScreenUtils.getStatusBarHeight()
                    + ScreenUtils.dpToPx(228.0F)
                    + (imageHeight - ScreenUtils.getStatusBarHeight() - ScreenUtils.dpToPx(361.0F)) / 2;
            }
            else {
                chainsOffset = imageHeight / 2;
            }
        }
        else {
            float offset = startOffset - dependency.getY();
            // Continuing the example, a pager Y that is 360 px above startOffset gives an offset
            // of 360 and a scale of (1440-360)/1440 = 0.75. A pager below startOffset gives a
            // scale above 1.
            float scale = (imageHeight - offset) / imageHeight;
            previewView.setScaleX(scale);
            previewView.setScaleY(scale);
            // The child scrolls up by offset while the close button moves down by the same amount,
            // so the button stays still on screen.
            child.scrollTo(0, (int) offset);
            chainsContainer.setScaleX(scale);
            chainsContainer.setScaleY(scale);
            chainsContainer.setTranslationY(offset - (1 - scale) * titleHeight);
            closeButton.setTranslationY(offset);

            if (null != titleView && offset > ScreenUtils.dpToPx(100.0F)) {
                // Alpha falls twice as fast as scale: an offset of 360 gives (1440-720)/1440 =
                // 0.5. Values under 0.1 become 0, and the title accepts input only above 0.2.
                float alph = (imageHeight - offset * 2) / imageHeight;
                if (alph < 0.1) {
                    alph = 0;
                }
                titleView.setEnabled(alph > 0.2 ? true : false);
                titleView.setAlpha(alph);
            }
        }
        return true;
    }
}
