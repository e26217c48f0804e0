/*
 * A RecyclerView whose fading edges reach the outer edges. Because isPaddingOffsetRequired is
 * true, the platform adds these offsets to the fade region, so it runs from the view's top to its
 * bottom.
 */
package com.zalmevik.features.produce.workshop.module.sound_beautify.ui.lyric

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView

class LyricRecyclerView : RecyclerView {
    private val tag: String = "LyricRecyclerView"

    constructor(context: Context) : super(context)

    constructor(context: Context, attributeSet: AttributeSet?) : super(context, attributeSet)

    constructor(context: Context, attributeSet: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attributeSet,
        defStyleAttr
    )

    /**
     * With paddingTop 40, the fade top moves from 40 to 0.
     */
    override fun getTopPaddingOffset(): Int {
        return -paddingTop
    }

    override fun getBottomPaddingOffset(): Int {
        return paddingBottom
    }

    override fun isPaddingOffsetRequired(): Boolean {
        return true
    }
}
