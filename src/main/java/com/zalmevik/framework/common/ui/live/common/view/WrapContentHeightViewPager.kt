/*
 * ViewPager whose height wraps its tallest child rather than taking the height the parent allows.
 * onMeasure first measures normally, then measures each child again with no height limit and sets
 * the pager's height to the largest result.
 */
package com.zalmevik.framework.common.ui.live.common.view

import android.content.Context
import android.util.AttributeSet
import androidx.viewpager.widget.ViewPager
import com.kwai.robust.PatchProxy

class WrapContentHeightViewPager : ViewPager {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    public override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        if (!PatchProxy.isSupport(WrapContentHeightViewPager::class.java) || !PatchProxy.applyVoidTwoRefs(
                widthMeasureSpec,
                heightMeasureSpec,
                this,
                WrapContentHeightViewPager::class.java,
                "1"
            )
        ) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
            var height = 0
            for (i in 0 until childCount) {
                val child = getChildAt(i)

                // An UNSPECIFIED height lets each child report its natural height. For example,
                // children of 120 and 300 give 300.
                child.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED))
                val h = child.measuredHeight
                if (h > height) height = h
            }
            // When there are no children, or all of them measure 0, the height from
            // super.onMeasure is kept.
            if (height > 0) {
                setMeasuredDimension(measuredWidth, height)
            }
        }

    }
}
