/*
 * Looping, auto-scrolling banner of user cover images, drawn from a remote url, a local file, or a
 * default drawable. The LoopViewPager base class calls createItemView to inflate each page and
 * bindItemView to fill it with a UserCover. createItemView stores the page's image view in a
 * field, and bindItemView draws into that field rather than into the itemView it receives.
 * setViewData sets the scroll interval and scroll state before handing the list to the base class,
 * then refreshes the dots.
 */
package com.kwai.hisense.features.usercenter.widget.banner

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import com.selnovel.image.KwaiImageView
import com.zalmevik.framework.common.model.userinfo.UserCover
import com.zalmevik.framework.common.ui.ui.view.viewpager.LoopViewPager
import com.kwai.sun.hisense.R
import image.loadImage
import java.io.File

class PhotoBannerViewPager : LoopViewPager<UserCover> {
    /**
     * Set on every createItemView call, so it refers to the most recently inflated page.
     */
    private var imageView: KwaiImageView? = null

    constructor(context: Context?) : super(context)

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context?, attrs: AttributeSet?,
                defStyle: Int) : super(context, attrs, defStyle)

    override fun createItemView(parent: ViewGroup?): View {
        val itemView =
            View.inflate(mContext, R.layout.uc_layout_photo_banner_item_view, null)
        imageView = itemView.findViewById(R.id.image_banner)
        return itemView
    }

    override fun setViewData(data: MutableList<UserCover>?) {
        // Auto-scroll interval of 5000, in milliseconds going by the value.
        autoScrollInterval = 5000
        // A null list is passed as 0 items.
        handleScrollState(true, data?.size ?: 0)
        super.setViewData(data)
        updateDots()
    }

    override fun bindItemView(data: UserCover?, itemView: View) {
        if(data != null) {
            // With neither a remote url nor a local path, the default cover drawable is shown and
            // loading stops.
            if(data.url?.imageUrl.isNullOrEmpty() && data.localPath.isNullOrEmpty()) {
                imageView?.bindResId(R.drawable.uc_bg_default_cover, 0, 0)
                return
            }
            imageView?.let {
                // Without a remote url the local file is shown.
                val imageUrl = data.url?.imageUrl
                // The check above means localPath is non-empty whenever bindFile is reached here.
                if (imageUrl.isNullOrEmpty()) it.bindFile(File(data.localPath ?: ""), 0, 0) else it.loadImage(imageUrl)
            }
        }
    }
}
