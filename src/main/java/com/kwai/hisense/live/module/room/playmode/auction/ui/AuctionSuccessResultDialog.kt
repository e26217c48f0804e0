/*
 * Shows the result of a won auction in a translucent dialog: buyer and seller avatars, shortened
 * nicknames, either the relation or the auctioned item, the winning bid followed by a diamond
 * icon, and an optional keepsake line. Every view is found lazily inside the layout set in init,
 * so no view may be read before setContentView runs. Callers build the dialog, fill it with
 * bindAuctionInfo (which returns the dialog so calls can be chained), then call show, which widens
 * the window to full width.
 */
package com.kwai.hisense.live.module.room.playmode.auction.ui

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.graphics.BitmapFactory
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.live.VerticalImageSpan
import com.selnovel.image.KwaiImageView
import com.kwai.hisense.live.module.room.playmode.auction.model.IxreNixAuctionInfoModel
import com.kwai.sun.hisense.R

class AuctionSuccessResultDialog(private val ctx: Context) :
    Dialog(ctx, R.style.Theme_Dialog_Translucent) {

    /**
     * Each view holder does its findViewById once, on first access, and caches the result; init
     * reaches closeView only after setContentView, so the lookup finds the view.
     */
    private val containerLayoutLazy: Lazy<ConstraintLayout> = lazy { findContainerLayout() }
    private val containerLayout: ConstraintLayout
        get() = containerLayoutLazy.value

    private fun findContainerLayout() = this.findViewById<ConstraintLayout>(R.id.cl_dialog_container)

    /**
     * Each time the dialog gains focus, the container is asked to lay out again.
     */
    override fun onWindowFocusChanged(hasFocus: Boolean) {
        if (hasFocus) {
            containerLayout.requestLayout()
        }
    }

    private val userHeadViewLazy: Lazy<KwaiImageView> = lazy { findUserHeadImage() }
    private val userHeadView: KwaiImageView
        get() = userHeadViewLazy.value

    private fun findUserHeadImage() = this.findViewById<KwaiImageView>(R.id.image_user_head)

    private val targetHeadViewLazy: Lazy<KwaiImageView> = lazy { findTargetHeadImage() }
    private val targetHeadView: KwaiImageView
        get() = targetHeadViewLazy.value

    private fun findTargetHeadImage() = this.findViewById<KwaiImageView>(R.id.image_user_head_target)

    private val nameViewLazy: Lazy<TextView> = lazy { findNameText() }
    private val nameView: TextView
        get() = nameViewLazy.value

    private fun findNameText() = this.findViewById<TextView>(R.id.text_user_name)

    private val resultViewLazy: Lazy<TextView> = lazy { findResultText() }
    private val resultView: TextView
        get() = resultViewLazy.value

    private fun findResultText() = this.findViewById<TextView>(R.id.text_user_result)

    private val infoViewLazy: Lazy<TextView> = lazy { findInfoText() }
    internal val infoView: TextView
        get() = infoViewLazy.value

    private fun findInfoText() = this.findViewById<TextView>(R.id.text_user_info)

    private val priceViewLazy: Lazy<TextView> = lazy { findPriceText() }
    internal val priceView: TextView
        get() = priceViewLazy.value

    private fun findPriceText() = this.findViewById<TextView>(R.id.text_user_price)

    private val keepsakeViewLazy: Lazy<TextView> = lazy { findKeepsakeText() }
    internal val keepsakeView: TextView
        get() = keepsakeViewLazy.value

    private fun findKeepsakeText() = this.findViewById<TextView>(R.id.text_user_keepsake)

    private val closeViewLazy: Lazy<ImageView> = lazy { findCloseImage() }
    internal val closeView: ImageView
        get() = closeViewLazy.value

    private fun findCloseImage() = this.findViewById<ImageView>(R.id.image_vote_result_close)

    init {
        setContentView(R.layout.ktv_dialog_auction_success_result)
        closeView.setOnClickListener { onCloseClick() }
        // Besides the close button, a tap outside the dialog also dismisses it.
        setCanceledOnTouchOutside(true)
    }

    private fun onCloseClick() {
        this.dismiss()
    }

    // Placeholder in the price text that is replaced by the diamond icon span
    private val diamondMarker = "[:IMV_DM]"

    /**
     * The icon is decoded from its resource only once, on first use, and the same span is reused
     * on later binds.
     */
    private val diamondSpan: VerticalImageSpan get() = span12Lazy.value

    private val span12Lazy = lazy { createSpan12Drawable() }
    private val span14Lazy = lazy { createSpan14Drawable() }

    private fun createSpan12Drawable(): VerticalImageSpan {
        return VerticalImageSpan(
            ctx, BitmapFactory.decodeResource(
                ctx.resources,
                R.drawable.ktv_icon_gift_shop_diamond_tips_middle_span12
            ), 0
        )
    }

    private fun createSpan14Drawable(): VerticalImageSpan {
        return VerticalImageSpan(
            ctx, BitmapFactory.decodeResource(
                ctx.resources,
                R.drawable.ktv_icon_gift_shop_diamond_tips_middle_span14
            ), 0
        )
    }

    @SuppressLint("SetTextI18n")
    fun bindAuctionInfo(info: IxreNixAuctionInfoModel): AuctionSuccessResultDialog {
        // Only the first buyer is shown. A null or empty buyer list, or a missing seller, leaves
        // that user null, so the avatar is bound with null and the name falls back to an empty
        // string.
        val buyerUser = info.buyers?.firstOrNull()?.user
        val sellerUser = info.seller?.user
        userHeadView.bindUrl(buyerUser?.avatar)
        targetHeadView.bindUrl(sellerUser?.avatar)

        var buyerUserName = buyerUser?.nickName ?: ""
        // Names longer than 7 characters keep their first 7 and gain "…". A 10-character name
        // becomes 7 characters plus the ellipsis, and a 7-character name is left as it is. Length
        // counts UTF-16 units.
        if (buyerUserName.length > 7)
            buyerUserName = buyerUserName.substring(0, 7) + "…"
        nameView.setText("恭喜 $buyerUserName")

        var sellerUserName = sellerUser?.nickName ?: ""
        if (sellerUserName.length > 7)
            sellerUserName = sellerUserName.substring(0, 7) + "…"
        resultView.setText("竞拍对象：$sellerUserName")

        // Seller type 0 shows the relation name here and the keepsake line below. Every other
        // type, and a null seller, shows the content and hides the keepsake.
        if (info.seller?.type == 0) {
            infoView.setText("竞拍关系：${info.seller?.companionTypeName}")
        } else {
            infoView.setText("竞拍物：${info.seller?.content}")
        }

        val diamond = "竞拍出价：${info.buyers?.firstOrNull()?.totalDiamonds} $diamondMarker"
        // The label always comes before the marker, so the index is above 0 and the span is
        // applied. If the marker is not found, the price text is left unchanged.
        var markerIndex = diamond.indexOf(diamondMarker)
        if (markerIndex > 0) {
            SpannableStringBuilder(diamond).run {
                // The span covers exactly the marker's characters, so the icon is drawn in their
                // place. EXCLUSIVE_EXCLUSIVE keeps text added at either edge outside the span.
                setSpan(
                    diamondSpan, markerIndex,
                    markerIndex + diamondMarker.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                priceView.setText(this)
            }
        }
        if (info.seller?.type == 0) {
            keepsakeView.visibility = View.VISIBLE
            keepsakeView.setText("信物：${info.buyers?.firstOrNull()?.keepsake?.name}")
        } else {
            keepsakeView.visibility = View.GONE
        }
        return this
    }

    override fun show() {
        super.show()
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT: the window spans the full width and its
        // height fits the content.
        window?.setLayout(-1, -2)
    }
}
