/*
 * A looping banner pager whose every page shows one Banner's image, with the whole pager clipped
 * to a rounded rectangle. createItemView inflates a page and keeps its image view in the shared
 * bannerImage field, and bindItemView then loads the banner URL into that field. setViewData sets
 * a three-second auto-scroll interval and passes the list size to handleScrollState before the
 * parent class receives the list.
 */
package com.zalmevik.features.social.drabefen.module.campus.detail.ui

import android.content.Context
import android.graphics.Outline
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.view.ViewOutlineProvider
import app.image.options.loadImage
import app.ui.util.dpToPxRoundedFloat
import app.ui.util.dpToPxRoundedInt
import com.selnovel.image.KwaiImageView
import com.zalmevik.framework.common.model.Banner
import com.zalmevik.framework.common.ui.ui.view.viewpager.LoopViewPager
import com.kwai.sun.hisense.R

class CampusBannerViewPager : LoopViewPager<Banner> {

    /**
     * All three constructors install the same outline provider and enable clipping, so the rounded
     * corners apply whichever constructor creates the view.
     */
    constructor(context: Context?) : super(context) {
        setOutlineProvider(RoundOutlineProvider())
        setClipToOutline(true)
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        setOutlineProvider(RoundOutlineProvider())
        setClipToOutline(true)
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        setOutlineProvider(RoundOutlineProvider())
        setClipToOutline(true)
    }

    override fun createItemView(parent: ViewGroup?): View {
        val view: View = View.inflate(
            mContext, R.layout.st_layout_campus_banner_item,
            null
        )
        // Each inflation replaces the previously stored reference.
        bannerImage = view.findViewById(R.id.image_banner)
        return view
    }

    override fun setViewData(list: MutableList<Banner>?) {
        autoScrollInterval = 3000L
        // A null list counts as size 0.
        handleScrollState(true, list?.size ?: 0)
        super.setViewData(list)
    }

    override fun bindItemView(data: Banner?, itemView: View) {
        // Nothing loads if the banner, its URL or bannerImage is null.
        data?.imageUrl?.let {
            bannerImage?.let { it1 ->
                it1.loadImage(
                    it, 72.dpToPxRoundedInt(), 32.dpToPxRoundedInt()
                )
            }
        }
    }

    /**
     * Written by createItemView and read by bindItemView.
     */
    @JvmField
    var bannerImage: KwaiImageView? = null

    class RoundOutlineProvider : ViewOutlineProvider() {
        override fun getOutline(view: View, outline: Outline) {
            // The outline spans the view's current width and height with a 12 dp corner radius.
            outline.setRoundRect(
                0, 0, view.width, view.height,
                12.dpToPxRoundedFloat
            )
        }
    }
}
