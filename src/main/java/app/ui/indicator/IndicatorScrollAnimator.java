/*
 * Drives a list of MagicIndicator views as if a pager were scrolling. The update listener splits a
 * ValueAnimator's float value into a page index and an offset and broadcasts them through
 * notifyScrolled. When the animation ends, the end listener broadcasts the idle state and drops
 * the animator reference. getPositionData is a standalone helper that looks up an item's bounds
 * and extrapolates past either end of the list.
 */
package app.ui.indicator;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.annotation.TargetApi;
import android.os.Build;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Interpolator;

import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

import model.PositionData;
import net.lucode.hackware.magicindicator.MagicIndicator;

@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public class IndicatorScrollAnimator {
    /**
     * Every notify call goes to each indicator in this list, in insertion order.
     */
    public List<MagicIndicator> indicators = new ArrayList<MagicIndicator>();
    public int scrollPosition;
    public int duration = 150;
    public Interpolator interpolator = new AccelerateDecelerateInterpolator();
    public ValueAnimator animator;
    /**
     * Reports idle to all indicators after a run ends and then sets animator to null.
     */
    public Animator.AnimatorListener animatorListener = new AnimatorListenerAdapter() {
        @Override
        public void onAnimationEnd(Animator animation) {
            notifyScrollState(ViewPager.SCROLL_STATE_IDLE);
            animator = null;
        }
    };
    public ValueAnimator.AnimatorUpdateListener updateListener = new ValueAnimator.AnimatorUpdateListener() {
        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
            // The animated value must be a Float; a page value such as 2.25 becomes position 2
            // with offset 0.25.
            float f = (Float) animation.getAnimatedValue();
            int position = (int) f;
            float positionOffset = f - position;
            // Casting truncates toward zero, so negative values need a step down: f = -0.3 casts
            // to 0 with offset -0.3, then becomes position -1 with offset 0.7, keeping the offset
            // non-negative.
            if (f < 0) {
                --position;
                positionOffset += 1.0f;
            }
            // The pixel offset is always passed as 0.
            notifyScrolled(position, positionOffset, 0);
        }
    };

    public IndicatorScrollAnimator() {
    }

    public IndicatorScrollAnimator(MagicIndicator indicator) {
        indicators.add(indicator);
    }

    public final void notifyScrollState(int state) {
        for (MagicIndicator magicIndicator : indicators) {
            magicIndicator.onPageScrollStateChanged(state);
        }
    }

    public final void notifyScrolled(int position, float positionOffset, int positionOffsetPixels) {
        for (MagicIndicator magicIndicator : indicators) {
            magicIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    public static PositionData getPositionData(List<PositionData> dataList, int position) {
        // Positions outside the list are extrapolated linearly from the nearest end item; dataList
        // must be non-empty, or the get call throws.
        if (position < 0 || position > dataList.size() - 1) {
            // overScroll, 线性差值器
            PositionData result = new PositionData();
            int offsetPosition = position;
            PositionData referenceData;
            if (position < 0) {
                referenceData = dataList.get(0);
            } else {
                // For size 3 and position 4, offsetPosition is 4 - 3 + 1 = 2, so the result is the
                // last item shifted right by two of its widths; position -1 keeps offsetPosition
                // -1 and shifts the first item left by one width.
                offsetPosition = position - dataList.size() + 1;
                referenceData = dataList.get(dataList.size() - 1);
            }
            result.left = referenceData.left + referenceData.width() * offsetPosition;
            // Only horizontal edges move; vertical edges are copied from the reference item.
            result.top = referenceData.top;
            result.right = referenceData.right + referenceData.width() * offsetPosition;
            result.bottom = referenceData.bottom;
            result.contentLeft = referenceData.contentLeft + referenceData.width() * offsetPosition;
            result.contentTop = referenceData.contentTop;
            result.contentRight = referenceData.contentRight + referenceData.width() * offsetPosition;
            result.contentBottom = referenceData.contentBottom;
            return result;
        }
        return dataList.get(position);
    }
}
