/*
 * Shows the result of a finished auction as a translucent dialog. init sets the layout, wires the
 * close button and lets an outside touch cancel the dialog. bindAuctionInfo fills the views from
 * an IxreNixAuctionInfoModel and returns the dialog so show can be chained. Seller type 0 shows
 * the relationship name and the keepsake row, and any other type shows the seller content and
 * hides the keepsake row. show then makes the window full width and as tall as its content.
 */
package com.kwai.hisense.live.module.room.playmode.auction.ui

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.graphics.BitmapFactory
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.selnovel.image.KwaiImageView
import com.kwai.hisense.live.module.room.playmode.auction.model.IxreNixAuctionInfoModel
import com.kwai.sun.hisense.R
import span.BitmapIconSpan
import kotlin.collections.CollectionsKt___CollectionsKt
import kotlin.text.StringsKt__StringsKt

class KtvAuctionSuccessResultDialog(val hostContext: Context) :
    Dialog(hostContext, R.style.Theme_Dialog_Translucent) {

    /**
     * Lazy lookups resolve on first access; init touches imageVoteResultClose only after
     * setContentView, so every lookup finds the inflated layout.
     */
    private val clDialogContainer by lazy {
        findViewById<ConstraintLayout>(R.id.cl_dialog_container)
    }
    private val imageUserHead by lazy {
        findViewById<KwaiImageView>(R.id.image_user_head)
    }
    private val imageUserHeadTarget by lazy {
        findViewById<KwaiImageView>(R.id.image_user_head_target)
    }
    private val textUserName by lazy {
        findViewById<TextView>(R.id.text_user_name)
    }
    private val textUserResult by lazy {
        findViewById<TextView>(R.id.text_user_result)
    }
    private val textUserInfo by lazy {
        findViewById<TextView>(R.id.text_user_info)
    }
    private val textUserPrice by lazy {
        findViewById<TextView>(R.id.text_user_price)
    }
    private val textUserKeepsake by lazy {
        findViewById<TextView>(R.id.text_user_keepsake)
    }
    private val imageVoteResultClose by lazy {
        findViewById<ImageView>(R.id.image_vote_result_close)
    }

    // Replaced by the diamond icon span in the price text
    private val diamondPlaceholder = "[:IMV_DM]"
    private val iconDiamond12 by lazy {
        BitmapIconSpan(
            hostContext,
            BitmapFactory.decodeResource(
                hostContext.resources,
                R.drawable.ktv_icon_gift_shop_diamond_tips_middle_span12
            ),
            0
        )
    }
    private val iconDiamond14 by lazy {
        BitmapIconSpan(
            hostContext,
            BitmapFactory.decodeResource(
                hostContext.resources,
                R.drawable.ktv_icon_gift_shop_diamond_tips_middle_span14
            ),
            0
        )
    }

    init {
        setContentView(R.layout.ktv_dialog_auction_success_result)
        imageVoteResultClose.setOnClickListener {
            dismiss()
        }
        setCanceledOnTouchOutside(true)
    }

    @SuppressLint("SetTextI18n")
    fun bindAuctionInfo(ktvAuctionInfoModel: IxreNixAuctionInfoModel): KtvAuctionSuccessResultDialog {
        // Null when buyers is null or the B2 result is null; the head image then gets a null
        // avatar and the name falls back to empty.
        val maxBuyers = ktvAuctionInfoModel.buyers?.let { CollectionsKt___CollectionsKt.B2(it) }?.user
        val guest = ktvAuctionInfoModel.seller?.user

        imageUserHead.G(maxBuyers?.avatar)
        imageUserHeadTarget.G(guest?.avatar)

        // Names longer than 7 characters are cut and get an ellipsis, e.g. "ABCDEFGHI" becomes
        // "ABCDEFG…", while a name of exactly 7 characters is kept whole.
        textUserName.text = "恭喜 ${maxBuyers?.nickName.orEmpty().let {
            if (it.length > 7) it.substring(0, 7) + "…" else it
        }}"
        textUserResult.text = "竞拍对象：${guest?.nickName.orEmpty().let {
            if (it.length > 7) it.substring(0, 7) + "…" else it
        }}"

        // A null seller has a null type, which is not 0, so it takes the content branch.
        if (ktvAuctionInfoModel.seller?.type == 0) {
            textUserInfo.text = "竞拍关系：${ktvAuctionInfoModel.seller?.getCompanionTypeName()}"
        } else {
            textUserInfo.text = "竞拍物：${ktvAuctionInfoModel.seller?.content}"
        }

        "竞拍出价：${ktvAuctionInfoModel.buyers?.let { CollectionsKt___CollectionsKt.B2(it) }?.getTotalDiamonds()} $diamondPlaceholder".let {
            val index = StringsKt__StringsKt.s3(it, diamondPlaceholder, 0, false, 6, null)
            // The span is set only for an index above 0; otherwise textUserPrice is not assigned
            // here and keeps whatever text it had before.
            if (index > 0) {
                val span = SpannableStringBuilder(it)
                span.setSpan(
                    iconDiamond12,
                    index,
                    index + diamondPlaceholder.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                textUserPrice.text = span
            }
        }

        // This repeats the seller-type check above, so the keepsake row shows only for type 0.
        if (ktvAuctionInfoModel.seller?.type == 0) {
            textUserKeepsake.visibility = View.VISIBLE
            textUserKeepsake.text = "信物：${ktvAuctionInfoModel.buyers?.let { CollectionsKt___CollectionsKt.B2(it) }?.keepsake?.name}"
        } else {
            textUserKeepsake.visibility = View.GONE
        }
        // Returns the dialog itself so a caller can write bindAuctionInfo(model).show().
        return this
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        if (hasFocus) {
            // Asks the container for a fresh layout pass each time the window gains focus.
            clDialogContainer.requestLayout()
        }
    }

    override fun show() {
        super.show()
        // Runs on every show, after super.show(), so the window is full width and wraps its
        // content height.
        window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
    }
}
