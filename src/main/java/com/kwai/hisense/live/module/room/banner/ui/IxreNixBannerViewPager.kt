/*
 * Shows banners in a looping pager that auto-scrolls and is clipped to rounded corners.
 * LoopViewPager asks createItemView for page views and bindItemView to fill them, and
 * updateDataList reapplies the HTML text on the page shown after the parent has refreshed.
 * setViewData and setVisibility both pass visibility and item count to handleScrollState, so
 * scrolling follows whether the pager is shown. Each override first consults PatchProxy and skips
 * its own body when that call supplies the outcome.
 */
package com.kwai.hisense.live.module.room.banner.ui

import android.content.Context
import android.graphics.Outline
import android.text.Html
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.view.ViewOutlineProvider
import android.widget.TextView
import app.image.ImageLoader
import app.ui.util.dpToPxRoundedFloat
import app.ui.util.dpToPxRoundedInt
import com.selnovel.image.KwaiImageView
import com.zalmevik.framework.common.ui.ui.view.viewpager.LoopViewPager
import com.kwai.hisense.live.data.model.IxreNixBanner
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import com.kwai.sun.hisense.R

class IxreNixBannerViewPager : LoopViewPager<IxreNixBanner> {
    constructor(context: Context?) : super(context)

    constructor(context: Context?, set: AttributeSet?) : super(context, set)

    constructor(context: Context?, set: AttributeSet?, defStyle: Int) : super(context, set, defStyle)

    init {
        // The outline alone only shapes shadows; clipToOutline makes children draw inside the
        // rounded shape too.
        outlineProvider = RoundOutlineProvider()
        clipToOutline = true
    }

    // Clips the pager to rounded corners
    class RoundOutlineProvider : ViewOutlineProvider() {
        override fun getOutline(view: View, outline: Outline) {
            if (PatchProxy.applyVoidTwoRefs(view, outline, this, RoundOutlineProvider::class.java, "1")) {
                return
            }
            // The outline covers the whole view with a 5 dp corner radius, recomputed from the
            // current width and height on each call.
            outline.setRoundRect(0, 0, view.width, view.height, 5.dpToPxRoundedFloat)
        }
    }

    override fun createItemView(container: ViewGroup?): View {
        val result = PatchProxy.applyOneRefs(container, this, IxreNixBannerViewPager::class.java, "3")
        if (result != PatchProxyResult::class.java) {
            return result as View
        }
        // Inflated with a null parent, so LoopViewPager decides where the page is attached.
        return View.inflate(context, R.layout.ktv_layout_room_banner_item, null)
    }

    override fun updateDataList(dataList: List<IxreNixBanner>?) {
        if (PatchProxy.applyVoidOneRefs(dataList, this, IxreNixBannerViewPager::class.java, "2")) {
            return
        }
        super.updateDataList(dataList)
        // With no current page there is nothing to restyle. For example, currentIndex 7 with three
        // banners reads dataList[1].
        val currentItemView = getCurrentItemView() ?: return
        // The loop index wraps around the real data size
        val bannerData = if (dataList != null) dataList[currentIndex % dataList.size] else null
        // Only style 1 changes the text view here; other styles leave it as bindItemView set it.
        if (bannerData?.bannerStyle == 1) {
            currentItemView.findViewById<TextView>(R.id.text_content)?.run {
                visibility = View.VISIBLE
                text = Html.fromHtml(bannerData.htmlContent)
            }
        }
    }

    override fun setViewData(dataList: List<IxreNixBanner>?) {
        if (PatchProxy.applyVoidOneRefs(dataList, this, IxreNixBannerViewPager::class.java, "1")) {
            return
        }
        // The 3000 ms interval is set before the scroll state and data are applied, so the new
        // data scrolls at that pace.
        autoScrollInterval = 3000L
        if (visibility == View.VISIBLE) {
            // The item count goes with the flag, and an absent list counts as zero items.
            handleScrollState(true, dataList?.size ?: 0)
        } else {
            handleScrollState(false, dataList?.size ?: 0)
        }
        super.setViewData(dataList)
    }

    override fun setVisibility(visibility: Int) {
        if (PatchProxy.isSupport(IxreNixBannerViewPager::class.java) && PatchProxy.applyVoidOneRefs(visibility, this, IxreNixBannerViewPager::class.java, "4")) {
            return
        }
        super.setVisibility(visibility)
        // Repeats the setViewData logic so that hiding or showing the pager later also updates
        // scrolling.
        if (visibility == View.VISIBLE) {
            handleScrollState(true, dataList?.size ?: 0)
        } else {
            handleScrollState(false, dataList?.size ?: 0)
        }
    }

    override fun bindItemView(bannerData: IxreNixBanner?, itemView: View) {
        if (PatchProxy.applyVoidTwoRefs(bannerData, itemView, this, IxreNixBannerViewPager::class.java, "5")) {
            return
        }
        if (bannerData?.bannerStyle == 1) {
            itemView.findViewById<TextView>(R.id.text_content).run {
                visibility = View.VISIBLE
                text = Html.fromHtml(bannerData.htmlContent)
            }
        } else {
            // Pages are reused across banners, so non-style-1 banners must hide text left by an
            // earlier style-1 binding.
            itemView.findViewById<TextView>(R.id.text_content).run {
                visibility = View.GONE
            }
        }
        // Without an image URL the image view keeps whatever it showed before; otherwise the image
        // loads at 72 by 38 dp.
        bannerData?.imageUrl?.let { url ->
            itemView.findViewById<KwaiImageView>(R.id.image_banner)?.let {
                ImageLoader.loadImage(it, url, 72.dpToPxRoundedInt(), 38.dpToPxRoundedInt())
            }
        }
    }
}
