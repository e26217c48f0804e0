/*
 * Shows one wishlist gift slot that switches between an empty "add" state and a filled gift state,
 * and passes taps to an OpListener as add, delete or edit. The layout is inflated once in the
 * constructor, and the lazy child lookups resolve against it. bindGift is where visibility changes
 * and click listeners are rewired. Deleting rebinds null before notifying the listener, so the
 * slot is already empty when delete runs.
 */
package com.kwai.hisense.live.module.room.gift.wishlist.ui

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import com.selnovel.image.KwaiImageView
import com.kwai.hisense.live.module.room.gift.wishlist.model.WishlistSettingGiftResponse
import com.kwai.sun.hisense.R
import app.font2.FontManager

class WishlistGiftItemView : FrameLayout {

    /**
     * These lookups run on first access and need the layout inflated in the constructor to exist,
     * so they must not be read before that inflate call.
     */
    val imageGiftShopItemPreview by lazy { findViewById<KwaiImageView>(R.id.image_gift_shop_item_preview) }
    val textGiftShopItemName by lazy { findViewById<TextView>(R.id.text_gift_shop_item_name) }
    val textGiftPrice by lazy { findViewById<TextView>(R.id.text_gift_price) }
    val imageWishlistDelete by lazy { findViewById<ImageView>(R.id.image_wishlist_delete) }
    val progressLevel by lazy { findViewById<ProgressBar>(R.id.progress_level) }
    val textWishlistCount by lazy { findViewById<TextView>(R.id.text_wishlist_count) }
    val imageWishlistAdd by lazy { findViewById<ImageView>(R.id.image_wishlist_add) }
    val textWishlistAdd by lazy { findViewById<TextView>(R.id.text_wishlist_add) }

    var giftInfo: WishlistSettingGiftResponse.WishlistSettingGift? = null
    var opListener: OpListener? = null

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
            context,
            attrs,
            defStyleAttr
    ) {
        // Attaches the inflated layout as children of this frame itself.
        View.inflate(getContext(), R.layout.ktv_item_wishlist_gift_stub, this)

        // Skips font loading when the view is rendered in the layout editor preview.
        if (!isInEditMode) {
            textWishlistCount.setTypeface(FontManager.getOswaldRegular())
        }

        // Until bindGift is first called, a tap anywhere on the view requests an add.
        setOnClickListener {
            opListener?.add()
        }
    }

    private fun onDeleteClick() {
        // Clears giftInfo and switches to the empty layout before the listener is told of the
        // delete.
        bindGift(null)
        opListener?.delete()
    }

    private fun onEmptyClick() {
        opListener?.add()
    }

    private fun onEditClick(gift: WishlistSettingGiftResponse.WishlistSettingGift) {
        opListener?.edit(gift.skuId)
    }

    @SuppressLint("SetTextI18n")
    fun bindGift(gift: WishlistSettingGiftResponse.WishlistSettingGift?) {
        this.giftInfo = gift
        if (gift == null) {
            imageGiftShopItemPreview.visibility = GONE
            textGiftShopItemName.visibility = GONE
            textGiftPrice.visibility = GONE
            imageWishlistDelete.visibility = GONE
            progressLevel.visibility = GONE
            textWishlistCount.visibility = GONE

            imageWishlistAdd.visibility = View.VISIBLE
            textWishlistAdd.visibility = View.VISIBLE
            // Replaces any earlier view-level listener, so in the empty state the whole slot acts
            // as the add button.
            setOnClickListener {
                onEmptyClick()
            }
        } else {
            imageGiftShopItemPreview.visibility = View.VISIBLE
            textGiftShopItemName.visibility = View.VISIBLE
            textGiftPrice.visibility = View.VISIBLE
            imageWishlistDelete.visibility = View.VISIBLE
            progressLevel.visibility = View.VISIBLE
            textWishlistCount.visibility = View.VISIBLE

            imageGiftShopItemPreview.bindUrl(gift.icon)
            textGiftShopItemName.text = gift.name
            textGiftPrice.text = "${gift.realPrice}钻石"
            progressLevel.max = gift.expectCnt
            // Once anything has been received, show at least a twelfth of the bar
            val deltaProgress = if (gift.receivedCnt > 0) gift.expectCnt / 12 else 0
            // With expectCnt 24 and receivedCnt 1, deltaProgress is 2 and the bar shows 2. With
            // receivedCnt 0 it shows 0. When expectCnt is below 12, integer division gives 0 and
            // the raw count is used.
            progressLevel.progress = gift.receivedCnt.coerceAtLeast(deltaProgress)
            val count = gift.receivedCnt.toString()
            val countString = "${count} / ${gift.expectCnt}"
            val builder = SpannableStringBuilder(countString)
            // Colours only the received-count digits. For "3 / 10" the span covers just "3".
            builder.setSpan(ForegroundColorSpan(Color.parseColor("#FFE42C")), 0, count.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            textWishlistCount.text = builder
            imageWishlistDelete.setOnClickListener {
                onDeleteClick()
            }
            textWishlistCount.setOnClickListener {
                // The gift is captured at bind time, so edit reports the skuId of the gift bound
                // when this listener was set.
                onEditClick(gift)
            }
            // Drops the view-level add listener, so in the filled state taps reach only the delete
            // icon and the count text.
            setOnClickListener(null)

            imageWishlistAdd.visibility = View.GONE
            textWishlistAdd.visibility = View.GONE
        }
    }

    /**
     * Callbacks for slot actions. delete is sent after the slot has been cleared locally.
     */
    interface OpListener {
        fun delete()

        fun add()

        fun edit(skuId: String)
    }
}
