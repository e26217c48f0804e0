/*
 * Binds an auction-result room message into a comment row made of two head images, a gift icon, a
 * return-gift icon and one text view. bind accepts only persistent EvvaNixRelationItem messages.
 * It loads both head images, then calls buildMessageText, which builds one SpannableStringBuilder
 * out of fixed text, clickable user names and rank links, and also sets whether each icon is
 * shown. Every user-name tap goes to itemClickListener.onUserInfoClick with a new IxreNixUser that
 * carries only a userId, while a rank-link tap routes to a web view. If building the text throws,
 * bind blanks the text and hides both icons.
 */
package com.kwai.hisense.live.module.room.comment.list.ui.viewholder

import android.annotation.SuppressLint
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView

import app.bridge6.AppFeatureApi
import app.image.ImageLoader
import app.room.message2.EvvaNixRelationItem
import app.room.message2.RoomMessageState
import app.ui.constants.WebUrls
import app.ui.util.dpToPxRoundedInt
import com.selnovel.image.KwaiImageView
import com.zalmevik.framework.common.model.ktv.IxreNixUser
import com.zalmevik.framework.common.tools.barrage.extension.clickWithTrigger
import com.kwai.hisense.live.component.room.IxreNixManager
import com.kwai.sun.hisense.R
import service.ServiceLocator

/**
 * Comment list item that shows the result of a room auction.
 */
class AuctionResultViewHolder(itemView: View) : CommentViewHolder(itemView) {
    /**
     * The four image views are looked up once, when the holder is created, and are reused on every
     * bind.
     */
    val senderHeadImage = itemView.findViewById<KwaiImageView>(R.id.image_sender_head)
    val receiverHeadImage = itemView.findViewById<KwaiImageView>(R.id.image_receiver_head)
    val giftIconImage = itemView.findViewById<KwaiImageView>(R.id.image_gift_icon)
    val returnGiftIconImage = itemView.findViewById<KwaiImageView>(R.id.image_return_gift_icon)

    /**
     * The whole message is set here as one spanned string, so all clickable names and links live
     * inside this single TextView.
     */
    val contentText = itemView.findViewById<TextView>(R.id.tv_content)

    /**
     * Suppresses the lint warning about setting concatenated text on a TextView.
     */
    @SuppressLint("SetTextI18n")
    override fun bind(message: RoomMessageState, position: Int) {
        super.bind(message, position)
        // After super.bind, any other message type returns at once and leaves this row's views as
        // they are.
        if (message !is EvvaNixRelationItem) {
            return
        }
        if (message.isPersistent) {
            // Both URLs are formatted to the pixel size of 32dp. This image gets the receiver's
            // head URL, and its click handler below opens the receiver, so the picture and the tap
            // always refer to the same user.
            val senderHeadUrl = ServiceLocator.getService(AppFeatureApi::class.java)
                    .formatImageUrl(message.receiver?.headUrl, 32.dpToPxRoundedInt(), 32.dpToPxRoundedInt())
            ImageLoader.load(senderHeadImage, senderHeadUrl)
            val receiverHeadUrl = ServiceLocator.getService(AppFeatureApi::class.java)
                    .formatImageUrl(message.sender?.headUrl, 32.dpToPxRoundedInt(), 32.dpToPxRoundedInt())
            ImageLoader.load(receiverHeadImage, receiverHeadUrl)

            // Any exception from text building is caught here so that one bad message can't break
            // the list. The row then shows empty text and neither icon.
            try {
                buildMessageText(message, position)
            } catch (e: Exception) {
                e.printStackTrace()
                contentText.text = ""
                giftIconImage.visibility = View.GONE
                returnGiftIconImage.visibility = View.GONE
            }

            // The click handlers are set again on each bind, so a recycled holder always opens the
            // user of the message it currently shows.
            senderHeadImage?.clickWithTrigger {
                itemClickListener?.onUserInfoClick(message, IxreNixUser().also {
                    it.userId = message.receiver?.userId
                }, position)
            }
            receiverHeadImage?.clickWithTrigger {
                itemClickListener?.onUserInfoClick(message, IxreNixUser().also {
                    it.userId = message.sender?.userId
                }, position)
            }
        }
    }

    /**
     * Builds the text in this order: the sender link, then the optional diamond amount and
     * keepsake name, then the receiver link, then a relation line with a rank link, and then an
     * optional return-gift block. Icon visibility is decided along the way.
     */
    fun buildMessageText(item: EvvaNixRelationItem, position: Int) {
        val builder = SpannableStringBuilder()
        builder.append("恭喜 ")

        val senderName = "@${item.sender?.nickName}"
        val senderNameSpan = SpannableString(senderName)
        // SPAN_EXCLUSIVE_EXCLUSIVE keeps text appended right after this span from becoming part of
        // the clickable name.
        senderNameSpan.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                itemClickListener?.onUserInfoClick(item, IxreNixUser().also {
                    it.userId = item.sender?.userId
                }, position)
            }

            // Uses the shared highlight color and no underline. Every name and rank link in this
            // row is drawn the same way.
            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.color = Color.parseColor("#FFE42C")
                ds.isUnderlineText = false
            }

        }, 0, senderName.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        builder.append(senderNameSpan)
        val giftName = item.keepsakeInfo?.name ?: ""
        builder.append(" 以")
        // The diamond amount is item.position minus the keepsake price, with a price of 0 when
        // there is no keepsake. For example, position 520 and price 20 give 500, so "500 💎" is
        // appended. With a result of 0 or less, the amount is left out.
        val gold = item.position - (item.keepsakeInfo?.price ?:0)
        if (gold > 0) {
            builder.append("$gold 💎")
        }
        // When the keepsake name is empty or missing, the keepsake segment is left out entirely.
        if(giftName.isNotEmpty()){
            builder.append(
                "+「 $giftName」信物"
            )
        }
        builder.append("成功拍到")
        // The spaces on both sides sit inside the span, so they are part of the tap area as well.
        val receiverName = " @${item.receiver?.nickName} "
        val receiverNameSpan = SpannableString(receiverName)
        receiverNameSpan.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                itemClickListener?.onUserInfoClick(item, IxreNixUser().also {
                    it.userId = item.receiver?.userId
                }, position)
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.color = Color.parseColor("#FFE42C")
                ds.isUnderlineText = false
            }

        }, 0, receiverName.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        builder.append(receiverNameSpan)
        // When a keepsake is present, the line uses typeName and shows the gift icon. Otherwise it
        // uses secondaryText and hides the icon. Both branches end with the same rank link.
        if(item.keepsakeInfo != null ){
            val typeName = item.typeName
            builder.append(" 的「$typeName」关系！\n已记录入房间拍拍榜 ")
            val viewRankText = "点击查看"
            val viewRank = SpannableString(viewRankText)
            viewRank.setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    // roomId is read from IxreNixManager.client when the link is tapped, not when
                    // the item is bound.
                    ServiceLocator.route("hisense://common/webview")
                        .withString(
                            "web_view_url",
                            "${WebUrls.getBaseUrl()}app/auction/auctionRank/index.html?__titlebar=0&__statusBarDarkFont=false&roomId=${IxreNixManager.instance.roomId}&tab=joyful"
                        )
                        .navigate(itemView.context)
                }

                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    ds.color = Color.parseColor("#FFE42C")
                    ds.isUnderlineText = false
                }

            }, 0, viewRankText.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            builder.append(viewRank)
            //礼物icon
            ImageLoader.load(giftIconImage, item.keepsakeInfo?.icon)
            giftIconImage.visibility = View.VISIBLE
        }else{
            giftIconImage.visibility = View.GONE
            builder.append("的「${item.secondaryText}」\n已记录入房间拍拍榜")
            val viewRankText = "点击查看"
            val viewRank = SpannableString(viewRankText)
            // This link opens the same rank page as the keepsake branch, and it also reads roomId
            // only when it is tapped.
            viewRank.setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    ServiceLocator.route("hisense://common/webview")
                        .withString(
                            "web_view_url",
                            "${WebUrls.getBaseUrl()}app/auction/auctionRank/index.html?__titlebar=0&__statusBarDarkFont=false&roomId=${IxreNixManager.instance.roomId}&tab=joyful"
                        )
                        .navigate(itemView.context)
                }

                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    ds.color = Color.parseColor("#FFE42C")
                    ds.isUnderlineText = false
                }

            }, 0, viewRankText.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            builder.append(viewRank)
        }

        // The return-gift block is added only when giftMarketInfo is present. It highlights the
        // gift name and then names the receiver and the sender, each as a clickable link.
        if (item.giftMarketInfo != null){
            //回赠礼物入榜文案
            builder.append("\n回赠盲盒揭晓：")
            //礼物名称高亮
            val giftNameSpan = SpannableString(item.giftMarketInfo?.name)
            val indexGiftLength = giftNameSpan.length
            // GiftNameSpan only changes how the name is drawn, because its onClick does nothing.
            giftNameSpan.setSpan(GiftNameSpan(), 0, indexGiftLength, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            builder.append(giftNameSpan)
            builder.append("\n")

            val giftRetName = "@${item.receiver?.nickName}"
            val giftRetNameSpan = SpannableString(giftRetName)
            giftRetNameSpan.setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    itemClickListener?.onUserInfoClick(item, IxreNixUser().also {
                        it.userId = item.receiver?.userId
                    }, position)
                }

                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    ds.color = Color.parseColor("#FFE42C")
                    ds.isUnderlineText = false
                }

            }, 0, giftRetName.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            builder.append(giftRetNameSpan)
            builder.append(" 送给 ")
            // The trailing space is inside the span, so the gift name appended next follows the
            // name directly, separated only by that space.
            val giftSendName = "@${item.sender?.nickName} "
            val giftSendNameSpan = SpannableString(giftSendName)
            giftSendNameSpan.setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    itemClickListener?.onUserInfoClick(item, IxreNixUser().also {
                        it.userId = item.sender?.userId
                    }, position)
                }

                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    ds.color = Color.parseColor("#FFE42C")
                    ds.isUnderlineText = false
                }

            }, 0, giftSendName.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            builder.append(giftSendNameSpan)
            builder.append(item.giftMarketInfo?.name)

            //更新礼物icon
            returnGiftIconImage.visibility = View.VISIBLE
            // The icon is made visible before the image is loaded, so the view can show the image
            // as soon as it arrives.
            ImageLoader.load(returnGiftIconImage, item.giftMarketInfo!!.icon)
        }else{
            // Hiding the icon here clears any return-gift icon left over from an earlier bind of
            // this recycled holder.
            returnGiftIconImage.visibility = View.GONE
        }

        // ClickableSpan.onClick only fires when the TextView has LinkMovementMethod. Without it,
        // every name and link here would ignore taps.
        contentText.movementMethod = LinkMovementMethod.getInstance()
        contentText.text = builder
    }


    /**
     * A ClickableSpan used purely for styling. It draws the text white with no underline, and
     * tapping it does nothing.
     */
    class GiftNameSpan : ClickableSpan() {

        override fun onClick(widget: View) {

        }

        override fun updateDrawState(ds: TextPaint) {
            super.updateDrawState(ds)
            ds.color = Color.parseColor("#ffffff")
            ds.isUnderlineText = false
        }
    }
}
