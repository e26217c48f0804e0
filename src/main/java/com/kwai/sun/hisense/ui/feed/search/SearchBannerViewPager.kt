/*
 * Search banner carousel built on LoopViewPager<Banner>. setViewData sets mDuration to 3000,
 * passes the list to the base class, and then starts looping. Each page inflates the search banner
 * item layout and shows the banner's image URL. Any change of layout parameters starts the loop
 * again.
 */
package com.kwai.sun.hisense.ui.feed.search

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup

import com.selnovel.image.KwaiImageView
import com.kwai.sun.hisense.R
import com.kwai.sun.hisense.ui.main.model.Banner
import com.kwai.sun.hisense.ui.view.viewpager.LoopViewPager
import com.kwai.sun.hisense.util.util.DisplayUtils

import java.util.ArrayList

class SearchBannerViewPager : LoopViewPager<Banner> {

    constructor(context: Context?) : super(context)
    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context?, attrs: AttributeSet?, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    )

    private var bannerImage: KwaiImageView? = null

    override fun setViewData(list: ArrayList<Banner>?) {
        mDuration = 3000L
        super.setViewData(list)
        startLoop()
    }

    override fun onGetView(viewGroup: ViewGroup?): View {
        val view = inflate(context, R.layout.layout_search_banner_item_view, null)
        bannerImage = view.findViewById(R.id.image_banner)
        return view
    }

    override fun onBindView(banner: Banner?, view: View) {
        // A null banner leaves the inflated view as it is.
        banner?.let {
            // The second argument is 8dp converted to pixels for the current screen density.
            bannerImage?.bindUrl(banner.imageUrl, DisplayUtils.dp2px(8f))
        }
    }

    /**
     * Every layout-params change calls startLoop, even one made before any data has been set.
     */
    override fun setLayoutParams(params : ViewGroup.LayoutParams?){
        super.setLayoutParams(params)
        startLoop()
    }
}
