/*
 * Shows one reward tile made of an icon and two text lines, inflated and attached by whichever of
 * the three constructors runs. setData picks the resource path or the URL path by the model's
 * imageType. Both paths hide the icon when there is nothing to load, and both put an empty string
 * in a text view whose value is null, so a reused tile never keeps stale text.
 */
package com.kwai.sun.hisense.ui.drabefen.detail.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.selnovel.image.KwaiImageView
import com.kwai.sun.hisense.R
import com.kwai.sun.hisense.ui.drabefen.detail.model.TaskInfoModel
import com.velbeno.utility.DensityUtil

class GiftTaskItemView : FrameLayout {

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
     * Assigned in initView, which every constructor calls, so these are set before any show method
     * can run.
     */
    lateinit var mIvGift: KwaiImageView
    lateinit var mTvCost: TextView
    lateinit var mTvCount: TextView

    /**
     * Computed once per view from the screen density, then reused on every resource-image call.
     */
    private val iconSize = DensityUtil.dp(40f) // 图标大小40dp

    private fun initView(context: Context, attrs: AttributeSet?) {
        // Attaching to this frame (the true argument) is what lets the findViewById calls below
        // find the inflated children.
        LayoutInflater.from(context).inflate(R.layout.view_gift_task_item, this, true)
        mIvGift = findViewById(R.id.iv_gift)
        mTvCost = findViewById(R.id.tv_cost)
        mTvCount = findViewById(R.id.tv_count)
    }

    fun showResourceImage(redId: Int, count: String?, cost: String?) {
        // -1 means no icon; it matches TaskInfoModel's imageId default and the null fallback in
        // setData.
        if (redId == -1) {
            mIvGift.setVisibility(View.GONE)
        } else {
            mIvGift.setVisibility(View.VISIBLE)
            mIvGift.t(redId, iconSize, iconSize)
        }
        mTvCount.setText(count ?: "")
        mTvCost.setText(cost ?: "")
    }

    fun showUrlImage(url: String?, count: String?, cost: String?) {
        // Both null and "" hide the icon, so the loader is only called with a non-empty value.
        if (url.isNullOrEmpty()) {
            mIvGift.setVisibility(View.GONE)
        } else {
            mIvGift.setVisibility(View.VISIBLE)
            mIvGift.E(url)
        }
        mTvCount.setText(count ?: "")
        mTvCost.setText(cost ?: "")
    }

    fun setData(model: TaskInfoModel) {
        if (model.imageType == TaskInfoModel.IMAGE_TYPE_RES) {
            // A null imageId falls back to -1, which hides the icon instead of passing null on.
            showResourceImage(model.imageId ?: -1, model.cost, model.countStr)
        } else {
            showUrlImage(model.imageUrl, model.cost, model.countStr)
        }
    }
}
