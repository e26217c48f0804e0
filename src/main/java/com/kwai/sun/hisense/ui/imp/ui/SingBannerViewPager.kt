/*
 * A looping banner pager for Banner items that sets a 3000 ms auto-scroll interval whenever data
 * is set. createItemView inflates an item layout and stores its image view in bannerImage, and
 * bindItemView loads the chosen URL into that field with 8dp rounded corners. The bannerNew flag
 * changes both the dot padding and which image URL is used. Call setBannerNew before setViewData
 * so that both effects apply.
 */
package com.kwai.sun.hisense.ui.imp.ui

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import app.ui.util.dpToPxRoundedInt
import com.selnovel.image.KwaiImageView
import com.zalmevik.framework.common.model.Banner
import com.zalmevik.framework.common.ui.ui.view.viewpager.LoopViewPager
import com.kwai.sun.hisense.R
import display.ScreenUtils

class SingBannerViewPager : LoopViewPager<Banner> {
    private var bannerNew = false

    constructor(context: Context?) : super(context)
    
    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context?, attrs: AttributeSet?, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    )

    override fun createItemView(parent: ViewGroup?): View {
        @SuppressLint("InflateParams")
        val view = View.inflate(mContext, R.layout.layout_sing_banner_item_view, null)
        bannerImage = view.findViewById(R.id.image_banner)
        return view
    }

    /**
     * Padding is added only in the new style and is not reset when the flag is false, so turning
     * the flag off later keeps the old padding.
     */
    public override fun updateDots() {
        super.updateDots()
        if (bannerNew) {
            dotsLayout.setPadding(
                16.dpToPxRoundedInt(),
                0,
                16.dpToPxRoundedInt(),
                4.dpToPxRoundedInt()
            )
        }
    }

    fun setBannerNew(bannerNew: Boolean) {
        this.bannerNew = bannerNew
    }

    override fun setViewData(data: MutableList<Banner>?) {
        // The interval is set before super.setViewData, so it is already in place when the base
        // class handles the new data.
        autoScrollInterval = 3000L
        super.setViewData(data)
        updateDots()
    }

    override fun bindItemView(item: Banner?, view: View) {
        item?.let {
            // The new banner style prefers the mini image when one is set
            val imageUrl = if (bannerNew) {
                // A null or empty miniImageUrl falls back to imageUrl.
                if (!item.miniImageUrl.isNullOrEmpty()) item.miniImageUrl ?: "" else item.imageUrl
            } else {
                item.imageUrl
            }
            bannerImage?.bindRoundedUrl(imageUrl, ScreenUtils.dpToPx(8.0f))
        }
    }

    /**
     * This is overwritten by each createItemView call, and binding writes to this field rather
     * than looking inside the passed view.
     */
    var bannerImage: KwaiImageView? = null
}
