/*
 * Fills one RecyclerView row of an auction list with a seller's avatar, nickname, an action button
 * and three info rows: relation, keepsake or auction item, and blind box. Each child view is found
 * once through a private finder held in a lazy field and reached through a matching getter. Only
 * bind writes to these views. It picks one of two layouts from the model's type and minKeepsake,
 * and sets every row's visibility in both layouts so that a recycled row keeps nothing from an
 * earlier item. Button and avatar clicks are passed back, with the bound model, to the listener
 * given to the constructor.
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
import com.kwai.hisense.live.module.room.playmode.auction.model.UserRelationKeepsakeModel
import com.kwai.sun.hisense.R
import app.image.ImageLoader
import app.bridge6.AppFeatureApi
import app.ui.util.dpToPxRoundedInt
import service.ServiceLocator

/**
 * The listener is used in two ways: it supplies the button label, and it receives button and
 * avatar clicks for whichever model was last bound.
 */
class AuctionSellerInfoViewHolder(itemView: View, val onItemClickListener: AuctionApplyListAdapter.OnItemClickListener) : RecyclerView.ViewHolder(itemView) {

    /**
     * Each lazy runs findViewById on the first read of value and keeps the result. Later binds of
     * this holder reuse the cached view and do not search the tree again.
     */
    val userHeadImage = lazy { findUserHeadImage(itemView) }
    val upText = lazy { findUpText(itemView) }
    val userNameText = lazy { findUserNameText(itemView) }
    val relationImage = lazy { findRelationImage(itemView) }
    val relationText = lazy { findRelationText(itemView) }
    val relationResultText = lazy { findRelationResultText(itemView) }
    val relationArrowImage = lazy { findRelationArrowImage(itemView) }
    val keepsakeImage = lazy { findKeepsakeImage(itemView) }
    val keepsakeText = lazy { findKeepsakeText(itemView) }
    val nameText = lazy { findNameText(itemView) }
    val keepsakeResultText = lazy { findKeepsakeResultText(itemView) }
    val blindBoxImage = lazy { findBlindBoxImage(itemView) }
    val blindBoxText = lazy { findBlindBoxText(itemView) }
    val blindBoxResultText = lazy { findBlindBoxResultText(itemView) }

    /**
     * The getters only unwrap the lazy fields. bind reaches every view through them, so the first
     * bind is what triggers the lookups.
     */
    fun getUserHeadImage(): KwaiImageView {
        return userHeadImage.value
    }

    fun getUpText(): TextView {
        return upText.value
    }

    fun getUserNameText(): TextView {
        return userNameText.value
    }

    fun getRelationImage(): KwaiImageView {
        return relationImage.value
    }

    fun getRelationText(): TextView {
        return relationText.value
    }

    fun getRelationResultText(): TextView {
        return relationResultText.value
    }

    fun getRelationArrowImage(): ImageView {
        return relationArrowImage.value
    }

    fun getKeepsakeImage(): KwaiImageView {
        return keepsakeImage.value
    }

    fun getKeepsakeText(): TextView {
        return keepsakeText.value
    }

    fun getNameText(): TextView {
        return nameText.value
    }

    fun getKeepsakeResultText(): TextView {
        return keepsakeResultText.value
    }

    fun getBlindBoxImage(): KwaiImageView {
        return blindBoxImage.value
    }

    fun getBlindBoxText(): TextView {
        return blindBoxText.value
    }

    fun getBlindBoxResultText(): TextView {
        return blindBoxResultText.value
    }


    /**
     * The finders take a nullable View but dereference it with !!. They are only called with the
     * constructor's non-null itemView.
     */
    private fun findUserHeadImage(view: View?): KwaiImageView {
        return view!!.findViewById(R.id.image_auction_user_head)
    }

    private fun findUpText(view: View?): TextView {
        return view!!.findViewById(R.id.text_auction_up)
    }

    private fun findUserNameText(view: View?): TextView {
        return view!!.findViewById(R.id.text_auction_user_name)
    }

    private fun findRelationImage(view: View?): KwaiImageView {
        return view!!.findViewById(R.id.image_auction_relation)
    }

    private fun findRelationText(view: View?): TextView {
        return view!!.findViewById(R.id.text_auction_relation)
    }

    private fun findRelationResultText(view: View?): TextView {
        return view!!.findViewById(R.id.text_auction_relation_result)
    }

    private fun findRelationArrowImage(view: View?): ImageView {
        return view!!.findViewById(R.id.image_relation_arrow)
    }

    private fun findKeepsakeImage(view: View?): KwaiImageView {
        return view!!.findViewById(R.id.image_auction_keepsake)
    }

    private fun findKeepsakeText(view: View?): TextView {
        return view!!.findViewById(R.id.text_auction_keepsake)
    }

    private fun findNameText(view: View?): TextView {
        return view!!.findViewById(R.id.text_auction_name)
    }

    private fun findKeepsakeResultText(view: View?): TextView {
        return view!!.findViewById(R.id.text_auction_keepsake_result)
    }

    private fun findBlindBoxImage(view: View?): KwaiImageView {
        return view!!.findViewById(R.id.image_auction_blind_box)
    }

    private fun findBlindBoxText(view: View?): TextView {
        return view!!.findViewById(R.id.text_auction_blind_box)
    }

    private fun findBlindBoxResultText(view: View?): TextView {
        return view!!.findViewById(R.id.text_auction_blind_box_result)
    }

    /**
     * The lint warning is suppressed because bind builds several display strings by concatenation.
     */
    @SuppressLint("SetTextI18n")
    fun bind(model: AuctionSellerInfoModel?, itemType: Int) {
        // A null model returns before any view is touched, so the row keeps whatever the previous
        // bind showed.
        if (model == null) {
            return
        }

        // The avatar URL goes through formatImageUrl with a 48dp width and height converted to
        // pixels, and the result is loaded into the head image.
        ImageLoader.load(
            getUserHeadImage(),
            ServiceLocator.instance.getService(AppFeatureApi::class.java).formatImageUrl(
                model.user.avatar,
                48.dpToPxRoundedInt(),
                48.dpToPxRoundedInt()
            )
        )
        getUserNameText().text = model.user.nickName

        val minKeepsake: UserRelationKeepsakeModel? = model.minKeepsake
        // The relation layout is used only when type is 0 and minKeepsake is present. Type 0 with
        // a null minKeepsake, or any other type, falls through to the item layout.
        if (model.type == 0 && minKeepsake != null) {
            getRelationImage().visibility = View.VISIBLE
            getRelationText().visibility = View.VISIBLE
            getRelationResultText().visibility = View.VISIBLE
            // The relation views may have been hidden by an earlier item-layout bind, so they are
            // shown again here.
            getRelationArrowImage().visibility = View.VISIBLE

            getRelationImage().setBackgroundColor(Color.TRANSPARENT)
            // The companion type icon is bound as a resource at 40dp square.
            getRelationImage().bindResId(model.companionTypeIcon(), 40.dpToPxRoundedInt(), 40.dpToPxRoundedInt())
            // For example, a companionTypeName of X with 30 companionDays displays as X（30天）.
            getRelationResultText().text = "${model.companionTypeName}（${model.companionDays}天）"


            getKeepsakeImage().visibility = View.VISIBLE
            getKeepsakeText().visibility = View.VISIBLE
            getKeepsakeResultText().visibility = View.VISIBLE

            getKeepsakeImage().setBackgroundColor(Color.TRANSPARENT)
            getKeepsakeImage().bindUrl(minKeepsake.icon)
            getKeepsakeText().text = "起拍信物"

            // In this layout the keepsake row shows the cheapest keepsake's icon and name. The
            // separate nameText is collapsed because the item text is not used.
            getKeepsakeResultText().text = minKeepsake.name
            getNameText().visibility = View.GONE

            getBlindBoxImage().visibility = View.VISIBLE
            getBlindBoxText().visibility = View.VISIBLE
            getBlindBoxResultText().visibility = View.VISIBLE


            // The box background depends only on hasRebate. The same choice is repeated in the
            // item layout below.
            if (model.hasRebate) {
                getBlindBoxImage().setBackgroundResource(R.drawable.ktv_icon_auction_blind_box_yes)
            } else {
                getBlindBoxImage().setBackgroundResource(R.drawable.ktv_icon_auction_blind_box_no)
            }

            getBlindBoxImage().bindUrl(null)
            // The tip is wrapped in full-width parentheses only when it is non-empty. A null tip
            // gives null != false, which is true, and an empty tip gives true != false, which is
            // also true, so both yield an empty string.
            val rebateTips = if ((model.rebateTips?.isEmpty() != false)) "" else "（${model.rebateTips}）"
            // With hasRebate true and a tip of T the text is 有（T）. With hasRebate true and no tip
            // it is just 有. Without a rebate the tip is ignored.
            getBlindBoxResultText().text = if (model.hasRebate) "有$rebateTips" else "无"
        } else {
            // The relation image and texts are GONE, so they take no space. The arrow is
            // INVISIBLE, so it keeps its place in the layout.
            getRelationImage().visibility = View.GONE
            getRelationText().visibility = View.GONE
            getRelationResultText().visibility = View.GONE
            getRelationArrowImage().visibility = View.INVISIBLE

            // The keepsake row is reused here to show the auction item's content under a different
            // label.
            getKeepsakeImage().visibility = View.VISIBLE
            getKeepsakeText().visibility = View.VISIBLE
            getKeepsakeResultText().visibility = View.VISIBLE

            getKeepsakeImage().setBackgroundColor(Color.TRANSPARENT)
            getKeepsakeImage().bindUrl(null)
            getKeepsakeText().text = "拍卖物"

            getKeepsakeResultText().text = model.content
            getNameText().visibility = View.VISIBLE
            // Longer content is broken onto a second line after its first two characters
            if (model.content.length > 3) {
                // The split needs a length above 3, which means at least 4 characters, so both
                // substring ranges are valid. For example, ABCD becomes AB, a newline, then CD.
                // ABC is shown unchanged.
                getNameText().text = "${model.content.substring(0, 2)}\n${
                    model.content.substring(
                        2,
                        model.content.length
                    )
                }"
            } else {
                getNameText().text = model.content
            }

            getBlindBoxImage().visibility = View.VISIBLE
            getBlindBoxText().visibility = View.VISIBLE
            getBlindBoxResultText().visibility = View.VISIBLE

            // The blind box handling here matches the relation layout line for line, so a change
            // to either copy should be made in both.
            if (model.hasRebate) {
                getBlindBoxImage().setBackgroundResource(R.drawable.ktv_icon_auction_blind_box_yes)
            } else {
                getBlindBoxImage().setBackgroundResource(R.drawable.ktv_icon_auction_blind_box_no)
            }

            getBlindBoxImage().bindUrl(null)
            val rebateTips = if ((model.rebateTips?.isEmpty() != false)) "" else "（${model.rebateTips}）"
            getBlindBoxResultText().text = if (model.hasRebate) "有$rebateTips" else "无"
        }

        // The adapter's listener decides the button label, so every row bound with the same
        // listener shows the same text.
        getUpText().text = onItemClickListener.getButtonName()
        // The click lambda captures the model passed to this bind, so a recycled row reports its
        // current item.
        getUpText().clickWithTrigger {
            onItemClickListener.onButtonClick(model)
        }


        // Avatar taps are sent to a separate callback, carrying the same model as the button.
        getUserHeadImage().clickWithTrigger {
            onItemClickListener.onAvatarClick(model)
        }
    }

}
