/*
 * A FrameLayout that shows one gift task row: an icon and two text labels inflated from a layout.
 * Every constructor calls initView, which inflates the layout into this view and caches the three
 * child views that the bind methods later write to. setData uses imageType to choose between a
 * local drawable resource and a remote image URL, then forwards to bindResourceItem or
 * bindImageItem. Both bind methods hide the icon when there is nothing to show and turn null texts
 * into empty strings.
 */
package com.zalmevik.features.social.drabefen.module.drabefen.detail.ui.list

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.selnovel.image.KwaiImageView
import com.zalmevik.features.social.drabefen.module.drabefen.detail.model.TaskInfoModel
import com.kwai.robust.PatchProxy
import com.kwai.sun.hisense.R
import display.ScreenUtils

/**
 * @description: 礼物任务Item View。
 */
class GiftTaskItemView : FrameLayout {

    /**
     * These lateinit views are assigned in initView. Binding before initView has assigned them
     * would throw UninitializedPropertyAccessException.
     */
    private lateinit var mIvGift: KwaiImageView
    private lateinit var mTvCount: TextView
    private lateinit var mTvCost: TextView

    /**
     * 40dp is converted to pixels once per view and used as both width and height for resource
     * icons.
     */
    private val iconSize = ScreenUtils.dpToPx(40.0f)

    constructor(context: Context) : super(context) {
        initView(context, null)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initView(context, attrs)
    }

    /**
     * Called from each constructor. If the patch hook handles it, the child views stay unassigned.
     */
    fun initView(context: Context, attrs: AttributeSet?) {
        if (PatchProxy.applyVoidTwoRefs(context, attrs, this, GiftTaskItemView::class.java, "1")) {
            return
        }
        // attachToRoot true makes this FrameLayout the parent of the inflated layout, so
        // findViewById below searches inside it.
        LayoutInflater.from(context).inflate(R.layout.view_gift_task_item, this, true)
        mIvGift = findViewById(R.id.iv_gift)
        mTvCost = findViewById(R.id.tv_cost)
        mTvCount = findViewById(R.id.tv_count)
    }

    fun bindResourceItem(resourceId: Int, count: String?, cost: String?) {
        if (PatchProxy.isSupport(GiftTaskItemView::class.java) && PatchProxy.applyVoidThreeRefs(
                resourceId,
                count,
                cost,
                this,
                GiftTaskItemView::class.java,
                "4"
            )
        ) {
            return
        }
        // -1 is the value meaning no resource, and setData uses it when imageId is null.
        if (resourceId == -1) {
            mIvGift.setVisibility(View.GONE)
        } else {
            mIvGift.setVisibility(View.VISIBLE)
            mIvGift.bindResId(resourceId, iconSize, iconSize)
        }
        // Null text becomes an empty string, which clears any text left from a previous bind.
        mTvCount.text = count ?: ""
        mTvCost.text = cost ?: ""
    }

    fun bindImageItem(imageUrl: String?, count: String?, cost: String?) {
        if (PatchProxy.applyVoidThreeRefs(
                imageUrl,
                count,
                cost,
                this,
                GiftTaskItemView::class.java,
                "2"
            )
        ) {
            return
        }
        // Both null and an empty URL hide the icon instead of loading anything.
        if (imageUrl.isNullOrEmpty()) {
            mIvGift.setVisibility(View.GONE)
        } else {
            mIvGift.setVisibility(View.VISIBLE)
            mIvGift.I(imageUrl)
        }
        mTvCount.text = count ?: ""
        mTvCost.text = cost ?: ""
    }

    fun setData(model: TaskInfoModel) {
        if (PatchProxy.applyVoidOneRefs(model, this, GiftTaskItemView::class.java, "3")) {
            return
        }
        if (model.imageType == 1) {
            // When imageType is 1, the icon comes from imageId as a resource. A null imageId
            // becomes -1, so the icon is hidden. Any other imageType goes through the URL path.
            bindResourceItem(model.imageId ?: -1, model.cost, model.countStr)
        } else {
            bindImageItem(model.imageUrl, model.cost, model.countStr)
        }
    }
}
