/*
 * Fills one recycled list row with a seller's auction application. It loads a resized avatar and
 * the nickname, then shows one of two layouts. Type 0 entries with a minimum keepsake get a
 * relation block and a starting-keepsake block. Every other entry gets a plain-text auction item.
 * Child views are looked up lazily and cached per holder, so repeated bind calls reuse them.
 * Button and avatar taps go to the adapter's listener, which also supplies the button label.
 */
package com.kwai.hisense.live.module.room.playmode.auction.ui

import android.annotation.SuppressLint
import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.selnovel.image.KwaiImageView
import com.zalmevik.framework.common.tools.barrage.extension.clickWithTrigger
import com.kwai.hisense.live.module.room.playmode.auction.model.AuctionSellerInfoModel
import com.kwai.sun.hisense.R
import j6.displayImage
import ny.ServiceManager
import uk.ErrorReporter
import app.util8.DimenUtils

/**
 * The listener is fixed per holder, but click handlers are reattached on every bind so they
 * capture the current model.
 */
class AuctionApplyViewHolder(itemView: View, private val onItemClickListener: AuctionApplyListAdapter.OnItemClickListener) : RecyclerView.ViewHolder(itemView) {
    /**
     * Each lazy lookup runs findViewById once, on first access, and then reuses the cached view
     * for all later binds of this holder.
     */
    val imageAuctionUserHead by lazy { itemView.findViewById<KwaiImageView>(R.id.image_auction_user_head) }
    val textAuctionUp by lazy { itemView.findViewById<TextView>(R.id.text_auction_up) }
    val textUserName by lazy { itemView.findViewById<TextView>(R.id.text_auction_user_name) }
    val imageAuctionRelation by lazy { itemView.findViewById<KwaiImageView>(R.id.image_auction_relation) }
    val textAuctionRelation by lazy { itemView.findViewById<TextView>(R.id.text_auction_relation) }
    val textAuctionRelationName by lazy { itemView.findViewById<TextView>(R.id.text_auction_relation_result) }
    val imageRelationArrow by lazy { itemView.findViewById<ImageView>(R.id.image_relation_arrow) }
    val imageAuctionKeepsake by lazy { itemView.findViewById<KwaiImageView>(R.id.image_auction_keepsake) }
    val textAuctionKeepsake by lazy { itemView.findViewById<TextView>(R.id.text_auction_keepsake) }
    val textAuctionKeepsakeName by lazy { itemView.findViewById<TextView>(R.id.text_auction_keepsake_result) }
    val textAuctionName by lazy { itemView.findViewById<TextView>(R.id.text_auction_name) }
    val imageAuctionBlindBox by lazy { itemView.findViewById<KwaiImageView>(R.id.image_auction_blind_box) }
    val textAuctionBlindBox by lazy { itemView.findViewById<TextView>(R.id.text_auction_blind_box) }
    val textAuctionBlindBoxResult by lazy { itemView.findViewById<TextView>(R.id.text_auction_blind_box_result) }

    @SuppressLint("SetTextI18n")
    fun bind(model: AuctionSellerInfoModel?, position: Int) {
        // A null model returns before touching any view, so the row keeps whatever an earlier bind
        // set.
        if (model == null) {
            return
        }
        // The service registered under ErrorReporter builds a URL sized to 48dp by 48dp, converted
        // to pixels.
        val avatarUrl = ServiceManager.getService(ErrorReporter::class.java).getResizedImageUrl(model.user.avatar, DimenUtils.dpToPx(48), DimenUtils.dpToPx(48))
        imageAuctionUserHead.displayImage(avatarUrl)
        textUserName.text = model.user.nickName
        val minKeepSake = model.minKeepsake
        // Both conditions are required, so a type 0 entry with no keepsake takes the else branch.
        // The local copy lets the compiler smart-cast minKeepSake to non-null inside this block.
        if (model.type == 0 && minKeepSake != null) {
            imageAuctionRelation.visibility = View.VISIBLE
            textAuctionRelation.visibility = View.VISIBLE
            textAuctionRelationName.visibility = View.VISIBLE
            imageRelationArrow.visibility = View.VISIBLE

            // Every visibility, background and text is set explicitly in both branches, because a
            // recycled row may still hold the other layout's state.
            imageAuctionRelation.setBackgroundColor(Color.TRANSPARENT)
            imageAuctionRelation.bindResizedUrl(model.companionTypeIcon(), DimenUtils.dpToPx(40), DimenUtils.dpToPx(40))
            // Uses full-width parentheses. For example, a name N with companionDays 7 shows as
            // "N（7天）".
            textAuctionRelationName.text = model.companionTypeName + "（" + model.companionDays + "天）"

            imageAuctionKeepsake.visibility = View.VISIBLE
            textAuctionKeepsake.visibility = View.VISIBLE
            textAuctionKeepsakeName.visibility = View.VISIBLE
            imageAuctionKeepsake.setBackgroundColor(Color.TRANSPARENT)
            imageAuctionKeepsake.bindUrl(minKeepSake.icon)
            textAuctionKeepsake.text = "起拍信物"
            textAuctionKeepsakeName.text = minKeepSake.name
            // In this layout the keepsake block names the item, so the separate auction-name label
            // is collapsed.
            textAuctionName.visibility = View.GONE

            imageAuctionBlindBox.visibility = View.VISIBLE
            textAuctionBlindBox.visibility = View.VISIBLE
            textAuctionBlindBoxResult.visibility = View.VISIBLE
            // The background drawable alone signals whether a rebate exists. The image URL below
            // is cleared rather than loaded.
            if (model.hasRebate) {
                imageAuctionBlindBox.setBackgroundResource(R.drawable.ktv_icon_auction_blind_box_yes)
            } else {
                imageAuctionBlindBox.setBackgroundResource(R.drawable.ktv_icon_auction_blind_box_no)
            }
            imageAuctionBlindBox.bindUrl(null)
            // Tips are wrapped only when non-empty. With hasRebate true and tips T the text is
            // "有（T）"; with empty tips it is just "有". With hasRebate false it is "无" whatever the
            // tips.
            val benefitDesc = if (model.rebateTips.isNullOrEmpty()) "" else "（" + model.rebateTips + "）"
            textAuctionBlindBoxResult.text = if (model.hasRebate) "有" + benefitDesc else "无"
        } else {
            imageAuctionRelation.visibility = View.GONE
            textAuctionRelation.visibility = View.GONE
            textAuctionRelationName.visibility = View.GONE
            // The arrow is INVISIBLE rather than GONE, so it keeps its space while the other
            // relation views collapse.
            imageRelationArrow.visibility = View.INVISIBLE
            imageAuctionKeepsake.visibility = View.VISIBLE
            textAuctionKeepsake.visibility = View.VISIBLE
            textAuctionKeepsakeName.visibility = View.VISIBLE
            imageAuctionKeepsake.setBackgroundColor(Color.TRANSPARENT)
            imageAuctionKeepsake.bindUrl(null)
            textAuctionKeepsake.text = "拍卖物"
            textAuctionKeepsakeName.text = model.content
            textAuctionName.visibility = View.VISIBLE
            // Longer names are split after the first two characters onto a second line
            if (model.content.length > 3) {
                // For example, "ABCD" becomes "AB\nCD", while a three-character "ABC" stays on one
                // line.
                textAuctionName.text = model.content.substring(0, 2) + "\n" + model.content.substring(2, model.content.length)
            } else {
                textAuctionName.text = model.content
            }
            // This blind-box block matches the one in the type 0 branch, so both layouts show the
            // rebate indicator the same way.
            imageAuctionBlindBox.visibility = View.VISIBLE
            textAuctionBlindBox.visibility = View.VISIBLE
            textAuctionBlindBoxResult.visibility = View.VISIBLE
            if (model.hasRebate) {
                imageAuctionBlindBox.setBackgroundResource(R.drawable.ktv_icon_auction_blind_box_yes)
            } else {
                imageAuctionBlindBox.setBackgroundResource(R.drawable.ktv_icon_auction_blind_box_no)
            }
            imageAuctionBlindBox.bindUrl(null)
            val benefitDesc = if (model.rebateTips.isNullOrEmpty()) "" else "（" + model.rebateTips + "）"
            textAuctionBlindBoxResult.text = if (model.hasRebate) "有" + benefitDesc else "无"
        }
        // The label is re-read from the listener on each bind, so the adapter decides the button's
        // wording.
        textAuctionUp.text = onItemClickListener.getButtonName()
        // Each call replaces the previous handler, so a tap always reports the model from the
        // latest bind.
        textAuctionUp.clickWithTrigger { onItemClickListener.onButtonClick(model) }
        imageAuctionUserHead.clickWithTrigger { onItemClickListener.onAvatarClick(model) }
    }
}
