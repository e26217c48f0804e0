/*
 * A looping banner pager that inflates one rounded-image item per page and drives auto scrolling
 * from the view's visibility. Each list passed to setViewData first sets the scroll interval and
 * scroll state, then goes to the base pager, and finally refreshes the dots.
 */
package com.zalmevik.features.feed.main.feed.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import com.selnovel.image.KwaiImageView
import com.zalmevik.features.feed.main.feed.picfeed.banner.model.PalBannerInfo
import com.zalmevik.framework.common.ui.ui.view.viewpager.LoopViewPager
import com.kwai.sun.hisense.R
import display.ScreenUtils

class FeedBannerViewPager : LoopViewPager<PalBannerInfo> {

    /**
     * Holds the image from the most recently created item view, and bindItemView draws into this
     * field rather than into its view argument.
     */
    var bannerImage: KwaiImageView? = null

    constructor(context: Context?) : super(context)

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context?, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle)

    override fun bindItemView(info: PalBannerInfo?, view: View) {
        info?.let {
            bannerImage?.bindRoundedUrl(info.imageUrl, ScreenUtils.dpToPx(8f))
        }
    }

    override fun createItemView(parent: ViewGroup?): View {
        val view = View.inflate(mContext, R.layout.feed_layout_feed_banner_item_view, null)
        bannerImage = view.findViewById(R.id.image_banner)
        return view
    }

    override fun setViewData(list: MutableList<PalBannerInfo>?) {
        // The auto-scroll interval is read by the base pager, which defines its unit.
        autoScrollInterval = 3000

        // Scrolling is switched on only while the pager is visible, and a null list counts as zero
        // items; for example, an invisible pager with 5 banners calls handleScrollState(false, 5).
        when (visibility) {
            VISIBLE -> {
                handleScrollState(true, list?.size ?: 0)
            }
            else -> {
                handleScrollState(false, list?.size ?: 0)
            }
        }
        super.setViewData(list)
        updateDots()
    }
}
