/*
 * Shows a looping, auto-scrolling banner of top cards, each with a gradient background, a title, a
 * subtitle and a decoration image. createItemView inflates one card and stores its four child
 * views in the fields, and bindItemView writes an item's data through those fields rather than
 * looking views up in the view it is given. setViewData sets the scroll interval and turns
 * auto-scroll on or off from the pager's current visibility before passing the list to the base
 * class, then refreshes and pads the dots.
 */
package com.zalmevik.features.feed.main.feed.picfeed.top_panel.ui

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.selnovel.image.KwaiImageView
import com.zalmevik.features.feed.main.feed.picfeed.model.CynoZoTestCenterTopCard
import com.zalmevik.framework.common.ui.ui.view.viewpager.LoopViewPager
import com.kwai.sun.hisense.R
import app.ui.util.dpToPxRoundedInt

/**
 * Item views are inflated here and filled from CynoZoTestCenterTopCard entries; the four view
 * fields point at the card most recently created.
 */
class PalBannerViewPager : LoopViewPager<CynoZoTestCenterTopCard> {
    var bgImage: ImageView? = null
    var titleView: TextView? = null
    var descView: TextView? = null
    var tipsImage: KwaiImageView? = null

    constructor(context: Context?) : super(context)
    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    /**
     * The layout is inflated with a null root, so `parent` is unused and the card's root layout
     * params are not resolved against any parent here.
     */
    override fun createItemView(parent: ViewGroup?): View {
        val card =
            RelativeLayout.inflate(mContext, R.layout.feed_layout_pal_banner_item_view, null)
        bgImage = card.findViewById(R.id.image_bg)
        titleView = card.findViewById(R.id.text_title)
        descView = card.findViewById(R.id.text_desc)
        tipsImage = card.findViewById(R.id.image_tips)

        return card
    }

    /**
     * A null item leaves the card showing what it had before. The corner radius is 12 dp, and the
     * decoration image is requested at 60 by 60 dp.
     */
    override fun bindItemView(item: CynoZoTestCenterTopCard?, view: View) {
        item?.let {
            bgImage?.applyGradientBackground(
                GradientDrawable.Orientation.LEFT_RIGHT,
                it.bgStartColor,
                it.bgEndColor,
                12.dpToPxRoundedInt()
            )
            titleView?.text = it.title
            descView?.text = it.subtitle
            tipsImage?.bindUrl(it.rightDecoration,60.dpToPxRoundedInt(),60.dpToPxRoundedInt())
        }
    }

    /**
     * The 3300 ms interval is reset on every call. Auto-scroll starts only if the pager is VISIBLE
     * at this moment, and a null list passes a count of 0.
     */
    override fun setViewData(list: List<CynoZoTestCenterTopCard>?) {
        autoScrollInterval = 3300L
        // 根据visibility状态决定开始/暂停轮播
        if (visibility == VISIBLE) {
            setAutoScroll(true, list?.size ?: 0)
        } else {
            setAutoScroll(false, list?.size ?: 0)
        }
        super.setViewData(list)
        updateDots()

        // Runs after updateDots so the 4 dp bottom padding is applied to the refreshed dots;
        // nothing happens if dotsLayout is null.
        dotsLayout?.setPadding(0, 0, 0, 4.dpToPxRoundedInt())
    }

    /**
     * Both strings go through Color.parseColor, for example "#FF0000" and "#0000FF" give red to
     * blue from left to right. A malformed color throws, the exception is swallowed, and the view
     * keeps its previous background.
     */
    fun ImageView.applyGradientBackground(
        orientation: GradientDrawable.Orientation,
        colorStart: String,
        colorEnd: String,
        cornerRadius: Int
    ) {
        try {
            val gradientDrawable = GradientDrawable(
                orientation,
                intArrayOf(
                    android.graphics.Color.parseColor(colorStart),
                    android.graphics.Color.parseColor(colorEnd)
                )
            )
            gradientDrawable.cornerRadius = cornerRadius.toFloat()
            background = gradientDrawable
        } catch (_: Exception) {
        }
    }
}
