/*
 * Auto-scrolling banner carousel built on LoopViewPager for SearchBannerInfo items. The item
 * layout is picked once per instance from the searchHelpExp profile value, and each bound item
 * loads its imageUrl through ImageLoader.
 */
package com.zalmevik.features.search.search.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import app.bridge6.UserProfileProvider
import com.selnovel.image.KwaiImageView
import com.zalmevik.features.search.search.model.SearchBannerInfo
import com.zalmevik.framework.common.ui.ui.view.viewpager.LoopViewPager
import com.kwai.sun.hisense.R
import app.image.ImageLoader
import service.ServiceLocator

class SingBannerViewPager : LoopViewPager<SearchBannerInfo> {
    private var bannerImage: KwaiImageView? = null
    /**
     * True only when the stored value is exactly 1; 0 is passed as the fallback, so an unset value
     * picks the older layout.
     */
    private val helpExpEnabled = ServiceLocator.get(UserProfileProvider::class.java)
        .getIntOr("searchHelpExp", 0) == 1

    constructor(context: Context?) : super(context)
    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    override fun setViewData(list: List<SearchBannerInfo>?) {
        // The interval is set to 3000 on every call, before the parent gets the list, and the dots
        // are refreshed after the parent has it.
        autoScrollInterval = 3000L
        super.setViewData(list)
        updateDots()
    }

    override fun createItemView(viewGroup: ViewGroup?): View {
        return View.inflate(
            context,
            if (helpExpEnabled) R.layout.search_layout_sing_banner_item_view_new else R.layout.search_layout_sing_banner_item_view,
            null
        ).apply {
            bannerImage = findViewById(R.id.image_banner)
        }
    }

    /**
     * Loads into bannerImage, the image view found in the most recently created item view, and
     * does nothing when the banner or that view is null.
     */
    override fun bindItemView(t: SearchBannerInfo?, itemView: View) {
        if (t != null) {
            bannerImage?.let {
                 ImageLoader.load(it, t.imageUrl)
            }
        }
    }

}
