/*
 * Builds one gift task tile by inflating its layout into itself, then keeps a gift icon and two
 * text fields. setData uses the item's imageType to choose between bindImageId and bindImageUrl.
 * Both methods hide the icon when there is no image and show empty text for null strings.
 */
package com.zalmevik.features.social.drabefen.module.drabefen.detail.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import uiutil.DensityUtils
import com.selnovel.image.KwaiImageView
import com.zalmevik.features.social.drabefen.module.drabefen.detail.model.TaskInfoModel
import com.kwai.sun.hisense.R

/**
 * 贡值礼物item框布局
 */
class GiftTaskItemView : FrameLayout {
    private lateinit var ivGift: KwaiImageView
    private lateinit var tvCost: TextView
    private lateinit var tvCount: TextView

    /**
     * Icon size in pixels for 40dp, used as both width and height when loading from a resource id.
     */
    private val iconSize = DensityUtils.dp2px(40f)

    constructor(context: Context) : super(context) {
        initViews(context, null)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initViews(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initViews(context, attrs)
    }

    private fun initViews(context: Context, attrs: AttributeSet?) {
        // The layout is attached to this view, so the fields are found inside it. Every
        // constructor calls this method, so they are set before any bind call.
        val view = LayoutInflater.from(context).inflate(R.layout.view_gift_task_item, this, true)
        ivGift = view.findViewById(R.id.iv_gift)
        tvCost = view.findViewById(R.id.tv_cost)
        tvCount = view.findViewById(R.id.tv_count)
    }

    fun bindImageId(resId: Int, countStr: String?, costStr: String?) {
        // -1 means no resource, so the icon is hidden instead of loaded.
        if (resId == -1) {
            ivGift.visibility = View.GONE
        } else {
            ivGift.visibility = View.VISIBLE
            ivGift.bindResId(resId, iconSize, iconSize)
        }
        tvCount.text = countStr ?: ""
        tvCost.text = costStr ?: ""
    }

    fun bindImageUrl(imageUrl: String?, countStr: String?, costStr: String?) {
        if (imageUrl.isNullOrEmpty()) {
            ivGift.visibility = View.GONE
        } else {
            ivGift.visibility = View.VISIBLE
            ivGift.bindUrl(imageUrl)
        }
        tvCount.text = countStr ?: ""
        tvCost.text = costStr ?: ""
    }

    fun setData(item: TaskInfoModel) {
        // imageType 1 loads a local resource, and a null imageId becomes -1, which hides the icon.
        // Any other type loads from imageUrl.
        if (item.imageType == 1) {
            bindImageId(item.imageId ?: -1, item.cost, item.countStr)
        } else {
            bindImageUrl(item.imageUrl, item.cost, item.countStr)
        }
    }
}
