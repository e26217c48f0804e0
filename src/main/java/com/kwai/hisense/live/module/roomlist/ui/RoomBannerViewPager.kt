/*
 * A looping pager that shows room banners as rounded images and auto-scrolls every 3000 ms.
 * createItemView inflates an item and keeps its image view in a field that bindItemView later
 * loads the URL into. setViewData sets scrolling up before handing the list to the base class.
 */
package com.kwai.hisense.live.module.roomlist.ui

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import com.selnovel.image.KwaiImageView
import com.zalmevik.framework.common.model.ktv.RoomBannerInfo
import com.zalmevik.framework.common.ui.ui.view.viewpager.LoopViewPager
import com.kwai.sun.hisense.R
import display.ScreenUtils

class RoomBannerViewPager : LoopViewPager<RoomBannerInfo> {

    constructor(context: Context?) : super(context)

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) :
        super(context, attrs, defStyleAttr)

    private var bannerImage: KwaiImageView? = null

    override fun createItemView(group: ViewGroup?): View {
        val view = View.inflate(mContext, R.layout.ktv_layout_room_banner_item_view, null)
        bannerImage = view.findViewById(R.id.image_banner)
        return view
    }

    /**
     * A null list counts as size 0, and scrolling is turned on only if the pager is visible now;
     * with 4 banners and the pager shown, this calls handleScrollState(true, 4).
     */
    override fun setViewData(list: List<RoomBannerInfo>?) {
        autoScrollInterval = 3000L
        if (visibility == View.VISIBLE) {
            handleScrollState(true, list?.size ?: 0)
        } else {
            handleScrollState(false, list?.size ?: 0)
        }
        // Dots are updated after the base class has taken the new list, so they match its size.
        super.setViewData(list)
        updateDots()
    }

    override fun bindItemView(info: RoomBannerInfo?, view: View) {
        info?.let {
            // A null info leaves the item unbound; the 8 dp corner value is converted to pixels
            // first.
            bannerImage?.bindRoundedUrl(it.imageUrl, ScreenUtils.dpToPx(8f))
        }
    }
}
