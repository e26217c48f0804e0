/*
 * A FrameLayout that inflates the trending-image item layout into itself when it is built, so the
 * item can be used as a standalone view outside the adapter. Every constructor chains to the
 * three-argument one, which calls init. imageContent and rootContentView are found by id among the
 * inflated children on first access and then cached.
 */
package com.zalmevik.features.feed.main.feed.picfeed.list

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.selnovel.image.KwaiImageView
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import com.kwai.sun.hisense.R

class TrendingImageLayout : FrameLayout {

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    /**
     * This is the only constructor that does work; the other two pass null attributes and a 0
     * default style to it.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        init(context)
    }

    /**
     * This is resolved on first read, after construction has inflated the children, and the same
     * view is returned from then on.
     */
    val imageContent: KwaiImageView by lazy { findImageContent(this) }
    val rootContentView: View by lazy { findRootView(this) }

    private fun findImageContent(trendingImageLayout: TrendingImageLayout): KwaiImageView {
        val proxyResult = PatchProxy.applyOneRefsWithListener(
            trendingImageLayout, null, TrendingImageLayout::class.java, "6"
        )
        if (proxyResult != PatchProxyResult::class.java) {
            return proxyResult as KwaiImageView
        }
        val result = trendingImageLayout.findViewById<KwaiImageView>(
            R.id.image_content
        )
        PatchProxy.onMethodExit(TrendingImageLayout::class.java, "6")
        return result
    }

    private fun findRootView(trendingImageLayout: TrendingImageLayout): View {
        val proxyResult = PatchProxy.applyOneRefsWithListener(
            trendingImageLayout, null, TrendingImageLayout::class.java, "7"
        )
        if (proxyResult != PatchProxyResult::class.java) {
            return proxyResult as View
        }
        val result = trendingImageLayout.findViewById<View>(
            R.id.root_view
        )
        PatchProxy.onMethodExit(TrendingImageLayout::class.java, "7")
        return result
    }

    /**
     * Passing this with attachToRoot set to true makes the inflated layout a child of this
     * FrameLayout rather than a separate view.
     */
    fun init(context: Context) {
        if (PatchProxy.applyVoidOneRefs(context, this, TrendingImageLayout::class.java, "3")) {
            return
        }
        LayoutInflater.from(context).inflate(
            R.layout.feed_item_trending_image,
            this,
            true
        )
    }
}
