/*
 * Shows a looping banner of background images. The base pager calls createItemView to inflate each
 * page and bindItemView to fill it. setViewData sets the auto-scroll interval and scroll state
 * before handing the list to the base class, then redraws the dots.
 */
package com.zalmevik.features.social.drabefen.module.drabefen.detailv2.ui

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import com.selnovel.image.KwaiImageView
import com.zalmevik.framework.common.model.userinfo.DrabeFenBackground
import com.zalmevik.framework.common.ui.ui.view.viewpager.LoopViewPager
import com.kwai.sun.hisense.R
import app.image.ImageLoader
import app.util6.CollectionUtils2

/**
 * Looping banner pager for DrabeFenBackground items; the position dots are refreshed on every
 * data update.
 */
class DrabeFenBannerViewPager : LoopViewPager<DrabeFenBackground> {
  /**
   * Set by each createItemView call to the image view of the page just inflated; bindItemView
   * loads images into it.
   */
  var bannerImageView: KwaiImageView? = null

  constructor(context: Context?) : super(context)
  constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)
  constructor(context: Context?, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle)

  override fun createItemView(parent: ViewGroup?): View {

    val layout =
      RelativeLayout.inflate(context, R.layout.st_layout_drabefen_banner_item_view, null)
    bannerImageView = layout.findViewById(R.id.image_banner)
    return layout
  }

  override fun setViewData(datas: List<DrabeFenBackground>?) {
    autoScrollInterval = 3000L

    // Scrolling is turned on only while the pager is visible, and a null list is passed on as size
    // 0.
    if (visibility == View.VISIBLE) {
      handleScrollState(true, datas?.size ?: 0)
    } else {
      handleScrollState(false, datas?.size ?: 0)
    }

    // The dots are updated only after the base class holds the new list.
    super.setViewData(datas)
    updateDots()
  }

  override fun bindItemView(data: DrabeFenBackground?, itemView: View) {
    val urls: List<String?>? = data?.url?.urls
    if (!CollectionUtils2.isListEmpty(urls)) {
      // Only the first URL of the manifest is shown
      bannerImageView?.let { ImageLoader.load(it, urls?.get(0)) }
    }
  }
}
