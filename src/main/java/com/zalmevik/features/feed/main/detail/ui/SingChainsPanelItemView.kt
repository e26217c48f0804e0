/*
 * Renders one sing-chain slice as an avatar, a name, a first-slice badge and a singing label. Each
 * constructor inflates the item layout into this FrameLayout and caches the child views. bind then
 * fills them from a SingChainsSliceVO, using either the author's avatar or a placeholder drawable
 * chosen by getSliceDrawableRes.
 */
package com.zalmevik.features.feed.main.detail.ui

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import app.bridge6.AppFeatureApi
import com.selnovel.image.KwaiImageView
import com.zalmevik.components.feed.common.model.SingChainsSliceVO
import com.kwai.sun.hisense.R
import service.ServiceLocator

class SingChainsPanelItemView : FrameLayout {

    @JvmField
    var headImageView: KwaiImageView? = null
    @JvmField
    var firstLogoView: ImageView? = null
    @JvmField
    var singingTextView: TextView? = null
    @JvmField
    var nameView: TextView? = null

    constructor(context: Context) : super(context){
        initViews(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs){
        initViews(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr){
        initViews(context)
    }

    fun initViews(context: Context) {
        // attachToRoot is true, so the inflated children become children of this view and the
        // findViewById calls below find them.
        LayoutInflater.from(context).inflate(R.layout.view_sing_chains_item, this, true)
        headImageView = findViewById(R.id.image_head_view)
        firstLogoView = findViewById(R.id.ic_user_first_logo)
        singingTextView = findViewById(R.id.singing_text)
        nameView = findViewById(R.id.user_name)
    }

    fun bind(vo: SingChainsSliceVO?) {
        // A null slice or a null index leaves the view unchanged.
        if (vo == null || vo.sliceIdx == null) {
            return
        }
        val index = vo.sliceIdx!!
        // Only index 0 gets the badge.
        firstLogoView?.visibility = if (index == 0) {
            VISIBLE
        } else {
            GONE
        }
        // Statuses 1 and -1 show the author's avatar and name, and only -1 also shows the singing
        // label; the image URL is sized to the head view's current size, or 0 when the view is
        // missing.
        if (vo.sliceStatus == 1 || vo.sliceStatus == -1) {
            headImageView?.bindUrl(
                ServiceLocator.get(AppFeatureApi::class.java).formatImageUrl(vo.author?.headUrl, headImageView?.width ?: 0, headImageView?.height ?: 0)
            )
            nameView?.text = vo.author?.nickname ?: ""
            nameView?.setTextColor(Color.parseColor("#1F2A36"))
            if (vo.sliceStatus != 1) {
                singingTextView?.visibility = VISIBLE
            } else {
                singingTextView?.visibility = GONE
            }
        } else if (vo.sliceStatus == 0) {
            nameView?.text = "待抢"
            nameView?.setTextColor(Color.parseColor("#93A4BB"))
            singingTextView?.visibility = GONE
            val res = getSliceDrawableRes(index)
            if (res == -1) return
            headImageView?.setActualImageResource(res)
        }
    }

    /**
     * Maps slice index n from 1 to 7 to the drawable numbered n + 1, e.g. 3 to
     * ic_sing_chains_detail_4; any other index returns -1, which bind treats as no image.
     */
    fun getSliceDrawableRes(index: Int): Int {
        return when (index) {
            1 -> R.drawable.ic_sing_chains_detail_2
            2 -> R.drawable.ic_sing_chains_detail_3
            3 -> R.drawable.ic_sing_chains_detail_4
            4 -> R.drawable.ic_sing_chains_detail_5
            5 -> R.drawable.ic_sing_chains_detail_6
            6 -> R.drawable.ic_sing_chains_detail_7
            7 -> R.drawable.ic_sing_chains_detail_8
            else ->
                -1
        }
    }
}
