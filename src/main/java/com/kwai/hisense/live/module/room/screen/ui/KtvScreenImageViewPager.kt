/*
 * A looping pager of ImageBean items that inflates one image layout per page and loads each item's
 * URL into an image view. It is also a SwipeCondition whose answer is simply the
 * ignoreAreaTouchable flag. setViewData tells handleScrollState the item count before handing the
 * list to the base pager.
 */
package com.kwai.hisense.live.module.room.screen.ui

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import app.image.ImageLoader
import app.ui.util.dpToPxRoundedInt
import com.selnovel.image.KwaiImageView
import com.zalmevik.framework.common.ui.ui.view.viewpager.LoopViewPager
import com.kwai.hisense.live.module.room.more.model.ImageBean
import com.kwai.sun.hisense.R
import scroll.SwipeCondition

class KtvScreenImageViewPager : LoopViewPager<ImageBean>, SwipeCondition {

    /**
     * Set to the image view of the most recently created page.
     */
    private var bannerImage: KwaiImageView? = null
    var ignoreAreaTouchable = true

    constructor(context: Context?) : super(context)

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context?, attrs: AttributeSet?, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    )

    override fun createItemView(parent: ViewGroup?): View {
        return View.inflate(mContext, R.layout.ktv_layout_screen_image_item, null).apply {
            bannerImage = findViewById(R.id.image_banner)
        }
    }

    override fun setViewData(dataList: MutableList<ImageBean>?) {
        // A null list counts as zero items.
        handleScrollState(false, dataList?.size ?: 0)
        super.setViewData(dataList)
    }

    override fun bindItemView(data: ImageBean?, itemView: View) {
        // Items with a null URL load nothing.
        data?.url?.let {
            bannerImage?.run {
                // Requested at 300 by 154 dp, converted to whole pixels.
                ImageLoader.loadImage(this, it, 300.dpToPxRoundedInt(), 154.dpToPxRoundedInt())
            }
        }
    }

    override fun canSwipe(): Boolean {
        return ignoreAreaTouchable
    }
}
