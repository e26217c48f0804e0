/*
 * Renders one chat-list row that announces a finished auction. The row has two avatars, an
 * optional keepsake icon, an optional return-gift icon and a multi-line styled text. bindMessage
 * checks the message type and validity, loads both avatars at 32dp, hands text building to
 * buildMessage inside a try block, then wires the avatar taps. buildMessage joins plain segments
 * with ClickableSpan nicknames, which report taps through itemClickListener with the bound
 * position, and a link that opens the room's auction rank page in a web view.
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
import com.selnovel.image.KwaiImageView
import com.zalmevik.framework.common.model.ktv.IxreNixUser
import com.zalmevik.framework.common.tools.barrage.extension.click
import com.kwai.hisense.live.component.room.IxreNixManager
import com.kwai.sun.hisense.R
import dimension.dp2PxRound
import imageloader.load
import message.AuctionSuccessMessage
import message.BaseCommentMessage
import service.ServiceLocator
import service.ErrorReporter
import web.BaseUrlProvider

class AuctionSuccessViewHolder(itemView: View) : BaseRoomCommentViewHolder(itemView) {

    /**
     * Views are looked up once per holder and reused on every bind. For that reason, each bind
     * sets the visibility of both gift icons on every path, including the catch branch in
     * bindMessage.
     */
    private val senderHeadImage = itemView.findViewById<KwaiImageView>(R.id.image_sender_head)

    private val receiverHeadImage = itemView.findViewById<KwaiImageView>(R.id.image_receiver_head)

    private val giftImage = itemView.findViewById<KwaiImageView>(R.id.image_gift_icon)

    private val returnGiftImage = itemView.findViewById<KwaiImageView>(R.id.image_return_gift_icon)

    private val contentText = itemView.findViewById<TextView>(R.id.tv_content)

    @SuppressLint("SetTextI18n")
    override fun bindMessage(message: BaseCommentMessage, position: Int) {
        super.bindMessage(message, position)
        // Messages of another type, or ones failing isValid(), get no update here. The row then
        // keeps whatever avatars, text and click handlers an earlier bind set.
        if (message is AuctionSuccessMessage && message.isValid()) {
            // The requested URL is sized to a 32dp square converted to pixels. A missing sender
            // passes a null headUrl straight to getResizedUrl.
            senderHeadImage.load(
                ServiceLocator
                    .findService(ErrorReporter::class.java)
                    .getResizedUrl(
                        message.sender?.headUrl,
                        32.dp2PxRound(),
                        32.dp2PxRound()
                    )
            )

            receiverHeadImage.load(
                ServiceLocator
                    .findService(ErrorReporter::class.java).getResizedUrl(
                        message.receiver?.headUrl,
                        32.dp2PxRound(),
                        32.dp2PxRound()
                    )
            )

            // Any exception while building the text is printed and swallowed. The text is then
            // cleared and both gift icons hidden, so the row shows nothing from an earlier bind.
            try {
                buildMessage(message, position)
            } catch (e: Exception) {
                e.printStackTrace()
                contentText.text = ""
                giftImage.visibility = View.GONE
                returnGiftImage.visibility = View.GONE
            }

            // Each avatar tap reports a new IxreNixUser carrying only the userId, together with
            // the message and the position captured at bind time. The userId is null when the
            // matching user is missing.
            senderHeadImage?.click {
                itemClickListener?.onUserInfoClick(
                    message,
                    IxreNixUser().apply {
                        userId = message.sender?.userId
                    },
                    position
                )
            }
            receiverHeadImage?.click {
                itemClickListener?.onUserInfoClick(
                    message,
                    IxreNixUser().apply {
                        userId = message.receiver?.userId
                    },
                    position
                )
            }
        }
    }

    /**
     * Builds the text in a fixed order: greeting, receiver, price and keepsake, sender, then a
     * keepsake-or-item line with the rank link. The return-gift lines come last when present. Each
     * nickname span closes over pos, so its tap reports the position of this bind.
     */
    private fun buildMessage(message: AuctionSuccessMessage, pos: Int) {
        val ssb = SpannableStringBuilder()
        ssb.append(
            "恭喜 "
        )

        // When receiver or nickName is null, the string template prints the literal "@null".
        val callerInMessage = "@${message.receiver?.nickName}"
        val callerSpan = SpannableString(callerInMessage)
        // The span covers the whole "@nickname" segment. SPAN_EXCLUSIVE_EXCLUSIVE keeps text
        // appended later from joining the span.
        callerSpan.setSpan(
            object : ClickableSpan() {
                override fun onClick(widget: View) {
                    itemClickListener?.onUserInfoClick(
                        message,
                        IxreNixUser().apply {
                            userId = message.receiver?.userId
                        },
                        pos
                    )
                }

                // super sets the link color and the underline first. The two lines after it then
                // override both, so the span draws in the highlight color without an underline.
                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    ds.color = Color.parseColor("#FFE42C")
                    ds.isUnderlineText = false
                }
            },
            0,
            callerInMessage.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        ssb.append(callerSpan)

        // The name is empty when keepsake is missing or unnamed. An empty name skips the keepsake
        // segment below.
        val name = message.keepsake?.name ?: ""

        ssb.append(" 以")
        // Diamonds paid on top of the keepsake's price
        (message.totalPrice - (message.keepsake?.price ?: 0)).takeIf { it > 0 }?.let {
            // With totalPrice 520 and keepsake price 20, this appends "500 💎". With totalPrice 20
            // the difference is 0, so nothing is appended and " 以" runs straight into the keepsake
            // part. Without a keepsake, the whole totalPrice is used.
            ssb.append("${it} 💎")
        }
        if (name.isNotEmpty()) {
            ssb.append("+「 $name」信物")
        }
        ssb.append("成功拍到")

        // The leading and trailing spaces sit inside the span, so the tap area also covers them.
        val calleeInMessage = " @${message.sender?.nickName}" + " "
        val calleeSpan = SpannableString(calleeInMessage)
        calleeSpan.setSpan(
            object : ClickableSpan() {
                override fun onClick(widget: View) {
                    itemClickListener?.onUserInfoClick(
                        message,
                        IxreNixUser().apply {
                            userId = message.sender?.userId
                        },
                        pos
                    )
                }

                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    ds.color = Color.parseColor("#FFE42C")
                    ds.isUnderlineText = false
                }
            },
            0,
            calleeInMessage.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        ssb.append(calleeSpan)


        // The branch on keepsake picks the wording and whether giftImage shows. With a keepsake it
        // uses relationName and shows the keepsake icon. Without one it uses auctionItemName and
        // hides the icon.
        if (message.keepsake != null) {
            ssb.append(" 的「${message.relationName}」关系！\n已记录入房间拍拍榜 ")

            // The span end of 4 equals the length of this literal. Changing the text therefore
            // needs the end index changed too.
            val suffix = SpannableString("点击查看")
            suffix.setSpan(
                object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        // The URL is built at tap time, so roomId is whatever IxreNixManager holds
                        // when the user taps, not at bind time.
                        ServiceLocator
                            .build("hisense://common/webview")
                            .withString(
                                "web_view_url",
                                "${BaseUrlProvider.baseUrl()}app/auction/auctionRank/index.html?__titlebar=0&__statusBarDarkFont=false&roomId=${IxreNixManager.getInstance().roomId}&tab=joyful"
                            )
                            .navigate(itemView.context)
                    }

                    override fun updateDrawState(ds: TextPaint) {
                        super.updateDrawState(ds)
                        ds.color = Color.parseColor("#FFE42C")
                        ds.isUnderlineText = false
                    }
                },
                0,
                4,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            ssb.append(suffix)
            // The icon is loaded before the row is made visible. A null icon is passed straight to
            // load.
            giftImage.load(message.keepsake?.icon)
            giftImage.visibility = View.VISIBLE
        } else {
            giftImage.visibility = View.GONE
            ssb.append("的「${message.auctionItemName}」\n已记录入房间拍拍榜")
            // This link is built the same way as in the keepsake branch and leads to the same rank
            // page.
            val suffix = SpannableString("点击查看")
            suffix.setSpan(
                object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        ServiceLocator
                            .build("hisense://common/webview")
                            .withString(
                                "web_view_url",
                                "${BaseUrlProvider.baseUrl()}app/auction/auctionRank/index.html?__titlebar=0&__statusBarDarkFont=false&roomId=${IxreNixManager.getInstance().roomId}&tab=joyful"
                            )
                            .navigate(itemView.context)
                    }

                    override fun updateDrawState(ds: TextPaint) {
                        super.updateDrawState(ds)
                        ds.color = Color.parseColor("#FFE42C")
                        ds.isUnderlineText = false
                    }
                },
                0,
                4,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            ssb.append(suffix)
        }
        // Adds two more lines: the revealed return-gift name, then "sender 送给 receiver giftname".
        // The return-gift icon is shown only in this case.
        if (message.returnGift != null) {
            ssb.append("\n回赠盲盒揭晓：")
            // The gift name gets WhiteSpan so it draws white. Its span end falls back to 0 when
            // the name is null.
            val spannableString = SpannableString(message.returnGift?.name)
            spannableString.setSpan(
                WhiteSpan(),
                0,
                message.returnGift?.name?.length ?: 0,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            ssb.append(spannableString)
            ssb.append("\n")

            // In this line the sender comes first and the receiver second, the reverse of the
            // order in the first sentence.
            val reponseSend = "@${message.sender?.nickName}"
            val responseSpan = SpannableString(reponseSend)
            responseSpan.setSpan(
                object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        itemClickListener?.onUserInfoClick(
                            message,
                            IxreNixUser().apply {
                                userId = message.sender?.userId
                            },
                            pos
                        )
                    }

                    override fun updateDrawState(ds: TextPaint) {
                        super.updateDrawState(ds)
                        ds.color = Color.parseColor("#FFE42C")
                        ds.isUnderlineText = false
                    }
                },
                0,
                reponseSend.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            ssb.append(responseSpan)

            // This joining text is plain, so it takes the TextView's own color.
            ssb.append(" 送给 ")

            val responseReceiver = "@${message.receiver?.nickName} "
            val receiverSpan = SpannableString(responseReceiver)
            receiverSpan.setSpan(
                object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        itemClickListener?.onUserInfoClick(
                            message,
                            IxreNixUser().apply {
                                userId = message.receiver?.userId
                            },
                            pos
                        )
                    }

                    override fun updateDrawState(ds: TextPaint) {
                        super.updateDrawState(ds)
                        ds.color = Color.parseColor("#FFE42C")
                        ds.isUnderlineText = false
                    }
                },
                0,
                responseReceiver.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            ssb.append(receiverSpan)

            // The gift name is appended a second time without a span, so here it draws in the
            // TextView's default color instead of white.
            ssb.append(
                message.returnGift?.name
            )

            returnGiftImage.visibility = View.VISIBLE
            // This runs only inside the returnGift != null branch, where returnGift was just
            // checked.
            returnGiftImage.load(
                message.returnGift!!.icon
            )
        } else {
            returnGiftImage.visibility = View.GONE
        }
        // Without LinkMovementMethod, ClickableSpan.onClick never fires on touch; the spans would
        // still draw their colors. The text is assigned last, so the TextView receives only a
        // fully built text.
        contentText.movementMethod = LinkMovementMethod.getInstance()
        contentText.text = ssb
    }

    /**
     * A ClickableSpan whose onClick does nothing, used here only for drawing. It shows its text in
     * white with no underline.
     */
    class WhiteSpan : ClickableSpan() {
        override fun onClick(widget: View) {
        }

        override fun updateDrawState(ds: TextPaint) {
            super.updateDrawState(ds)
            ds.color = Color.parseColor("#ffffff")
            ds.isUnderlineText = false
        }
    }
}
