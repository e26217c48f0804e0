/*
 * Draws one slot of the sing-chain panel. The view inflates its own layout in every constructor.
 * bind then switches it between an open-slot placeholder and the author's avatar and name,
 * according to the slice status.
 */
package com.zalmevik.feed.main.detail.ui

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import com.selnovel.image.KwaiImageView
import com.zalmevik.components.feed.common.model.SingChainsSliceVO
import com.kwai.sun.hisense.R

import service.ServiceLocator

import image.ImageService

class SingChainsPanelItemView : FrameLayout {
    private var headImage: KwaiImageView? = null
    private var nameText: TextView? = null
    private var firstLogo: ImageView? = null
    private var singingText: TextView? = null

    constructor(context: Context) : super(context) {
        initViews(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initViews(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initViews(context)
    }

    fun initViews(context: Context) {
        LayoutInflater.from(context).inflate(R.layout.view_sing_chains_item, this, true)
        headImage = findViewById(R.id.image_head_view)
        firstLogo = findViewById(R.id.ic_user_first_logo)
        singingText = findViewById(R.id.singing_text)
        nameText = findViewById(R.id.user_name)
    }

    fun bind(sliceInfo: SingChainsSliceVO?) {
        // A null slice or index leaves the view untouched; only index 0 shows the first-place
        // logo.
        val sliceIndex = sliceInfo?.sliceIdx ?: return
        firstLogo?.visibility = if (sliceIndex == 0) View.VISIBLE else View.GONE
        // Statuses other than 1 and -1 end here. Status 0 shows a placeholder name, colour and
        // index-based image, and null or unknown statuses change nothing more.
        if ((sliceInfo.sliceStatus == null || sliceInfo.sliceStatus != 1) && (sliceInfo.sliceStatus == null || sliceInfo.sliceStatus != -1)) {
            if (sliceInfo.sliceStatus != null && sliceInfo.sliceStatus == 0) {
                nameText?.text = "待抢"
                nameText?.setTextColor(Color.parseColor("#93A4BB"))
                singingText?.visibility = View.GONE
                val drawableResId = resolveDrawableRes(sliceIndex)
                if (drawableResId != -1) {
                    headImage?.setActualImageResource(drawableResId)
                }
            }
            return
        }
        // Only status 1 or -1 gets here; the avatar URL is resized to the view's current size,
        // which is 0 by 0 before layout.
        val headUrl = ServiceLocator.getService(ImageService::class.java).resizeUrl(sliceInfo.author?.getHeadUrl(), headImage?.width ?: 0, headImage?.height ?: 0)
        headImage?.bindUrl(headUrl)
        nameText?.text = sliceInfo.author?.nickname ?: ""
        nameText?.setTextColor(Color.parseColor("#1F2A36"))
        // At this point the status is 1 or -1, so the singing label shows for -1 and hides for 1.
        if (sliceInfo.sliceStatus == null || sliceInfo.sliceStatus != 1) {
            singingText?.visibility = View.VISIBLE
        } else {
            singingText?.visibility = View.GONE
        }
    }

    /**
     * Maps indices 1 to 7 to placeholder drawables; 0 and every other value return -1, which bind
     * treats as no image.
     */
    fun resolveDrawableRes(index: Int): Int {
        return when (index) {
            1 -> R.drawable.ic_sing_chains_detail_2
            2 -> R.drawable.ic_sing_chains_detail_3
            3 -> R.drawable.ic_sing_chains_detail_4
            4 -> R.drawable.ic_sing_chains_detail_5
            5 -> R.drawable.ic_sing_chains_detail_6
            6 -> R.drawable.ic_sing_chains_detail_7
            7 -> R.drawable.ic_sing_chains_detail_8
            else -> -1
        }
    }
}
