/*
 * Shows UserCover images in a looping, auto-scrolling banner. createItemView inflates each page
 * and stores its image view in bannerImage. bindItem then draws into that stored view rather than
 * looking it up in the view passed to it. setViewData sets the scroll interval, turns on auto
 * scroll with the item count, hands the list to the base pager and then calls setInfinite.
 */
package com.kwai.sun.hisense.ui.mine.widget.banner

import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import com.selnovel.image.KwaiImageView
import com.zalmevik.framework.common.model.userinfo.UserCover
import com.zalmevik.framework.common.ui.ui.view.viewpager.LoopViewPager
import com.kwai.sun.hisense.R
import imageloading.bindUrl
import java.io.File

class PhotoBannerViewPager : LoopViewPager<UserCover> {
  /**
   * Holds the image view of the page inflated most recently by createItemView.
   */
  @JvmField
  var bannerImage: KwaiImageView? = null

  constructor(context: Context?) : super(context)

  constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)

  constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(
      context, attrs, defStyleAttr) {
  }

  override fun createItemView(group: ViewGroup?): View {
    val view = View.inflate(context, R.layout.uc_layout_photo_banner_item_view, null)
    bannerImage = view.findViewById(R.id.image_banner)
    return view
  }

  override fun bindItem(cover: UserCover?, view: View) {
    if (cover != null) {
      // Neither a remote image nor a local file: show the default cover
      if (cover.url?.imageUrl.isNullOrEmpty() && cover.localPath.isNullOrEmpty()) {
        bannerImage?.bindResId(R.drawable.uc_bg_default_cover, 0, 0)
      } else {
        bannerImage?.let {
          val imageUrl = cover.url?.imageUrl
          it.bindUrl(if (imageUrl.isNullOrEmpty()) Uri.fromFile(File(cover.localPath ?: "")).toString() else imageUrl)
        }
      }
    }
  }

  override fun setViewData(it: List<UserCover>?) {
    // The interval is in milliseconds; a null list gives auto scroll a count of 0.
    autoScrollTimeSpan = 5000L
    setAutoScroll(true, it?.size ?: 0)
    super.setViewData(it)
    setInfinite()
  }
}
