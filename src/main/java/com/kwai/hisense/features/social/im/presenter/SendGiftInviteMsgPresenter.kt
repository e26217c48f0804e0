/*
 * Renders a chat message that offers a gift and lets the recipient claim it. bind reads the
 * message's invite data, sets the status label's text, opacity and visibility from the status code
 * and from whether the current user sent the message, and stores the invite for the click handler.
 * A tap on the status label passes throttle, sender and status checks. The companion's
 * receiveGiftProps then posts the invite's recvToken on an IO thread and, back on the main thread,
 * shows a receive dialog whose action sends a thank-you text to the inviter. The click path reads
 * the stored invite and message, so it always acts on whatever was bound last.
 */
package com.kwai.hisense.features.social.im.presenter

import app.bridge6.UserProfileProvider
import android.annotation.SuppressLint
import android.app.Activity
import android.text.SpannableStringBuilder
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.util6.ClickThrottle
import com.selnovel.image.KwaiImageView
import com.zalmevik.framework.common.tools.component.common.utils.ToastUtil
import com.kwai.hisense.features.social.im.model.SendGiftInviteMsg
import com.kwai.hisense.features.social.im.module.send_gift.ui.ReceiveGiftDialog
import com.kwai.imsdk.KwaiIMManager
import com.kwai.sun.hisense.R
import app.network3.ErrorManager
import imbase.BaseMessagePresenter
import imcore.ApiClient
import imcore.EmotionMessageFactory
import imcore.MessageCallback
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.lang.ref.WeakReference
import app.logging2.Logger2
import logging.log
import service.ServiceLocator

class SendGiftInviteMsgPresenter(msgView: View, msgCallback: MessageCallback) :
    BaseMessagePresenter<SendGiftInviteMsg>(msgView) {
    private val msgContainer: ConstraintLayout = msgView.findViewById(R.id.vw_msg)
    private val titleView: TextView = msgView.findViewById(R.id.text_relation_bind_title)
    private val relationView: TextView = msgView.findViewById(R.id.text_relation_bind_relation)
    private val giftImage: KwaiImageView = msgView.findViewById(R.id.image_relation_bind_gift)
    private val statusView: TextView = msgView.findViewById(R.id.text_relation_bind_status)
    /**
     * Read once at construction and compared with each message's sender to pick the sent or
     * received layout and to decide whether clicks do anything.
     */
    private val currentUserId =
        ServiceLocator.get(UserProfileProvider::class.java).currentUserId

    /**
     * Stored by bind so the click listener, registered once in init, acts on the currently bound
     * message rather than the one present at construction.
     */
    private var giftInvite: SendGiftInviteMsg.SendGiftInvite? = null

    init {
        statusView.setOnClickListener { onReceiveClick(msgView, it) }
    }

    override fun bind(kwaiMsg: SendGiftInviteMsg) {
        super.bind(kwaiMsg)
        message = kwaiMsg

        // Assigned before the null check so a message without data clears an invite left by an
        // earlier bind, which turns later clicks into no-ops.
        giftInvite = kwaiMsg.data
        kwaiMsg.data?.let { data ->
            giftInvite = data
            val title =
                SpannableStringBuilder(
                    "送你一个${data.skuType}"
                )

            // Every branch sets visibility explicitly because the view is reused across messages;
            // for example, status 1 seen by the receiver shows the dimmed already-claimed text.
            when (data.status) {
                0 -> {
                    // Only the receiver of a pending invite gets a fully opaque label; the sender
                    // sees a dimmed waiting label.
                    if (kwaiMsg.sender != currentUserId) {
                        statusView.text = "领取礼物"
                        statusView.alpha = 1F
                        statusView.visibility = View.VISIBLE
                    } else {
                        statusView.text = "待对方领取"
                        statusView.alpha = 0.5F
                        statusView.visibility = View.VISIBLE
                    }
                }
                1 -> {
                    if (kwaiMsg.sender != currentUserId) {
                        statusView.text = "已领取"
                    } else {
                        statusView.text = "对方已领取"
                    }
                    statusView.alpha = 0.5F
                    statusView.visibility = View.VISIBLE
                }
                2 -> {
                    statusView.text = "超时已失效"
                    statusView.alpha = 0.5F
                    statusView.visibility = View.VISIBLE
                }
                else -> statusView.visibility = View.GONE
            }
            // The background shape depends only on the direction of the message, not on its
            // status.
            msgContainer.setBackgroundResource(if (kwaiMsg.sender == currentUserId) R.drawable.im_bg_chat_msg_gift_send_invite else R.drawable.im_bg_chat_msg_gift_send_invite_opsite)

            titleView.text = title
            relationView.text = "「${data.skuName}」"
            giftImage.G(data.skuIcon)
        } ?: return
    }

    private fun onReceiveClick(msgView: View, clickView: View) {
        if (ClickThrottle.isFastClick()) {
            return
        }

        // Senders can never claim their own invite, whatever its status.
        if (message.sender == currentUserId) {
            return
        }
        giftInvite?.apply {
            // Apart from user "1187", only pending invites can be received
            if (currentUserId != "1187") {
                if (status != 0) {
                    return
                }
            }
            // The message sender becomes the target of the thank-you reply sent from the dialog.
            receiveGiftProps(this, message.sender, WeakReference(msgView.context as Activity))
        }
    }

    companion object {
        val layoutId = R.layout.im_chat_msg_item_send_gift_invite

        @SuppressLint("CheckResult")
        private fun receiveGiftProps(
            data: SendGiftInviteMsg.SendGiftInvite,
            target: String,
            weakRef: WeakReference<Activity>
        ) {
            // Only the recvToken goes to the server; the other invite fields fill the dialog
            // locally. Network errors skip the dialog and go to ErrorManager.
            ApiClient.get().chatApi.receiveGift(HashMap<String, String>().apply {
                this["recvToken"] = data.recvToken
            }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe({ result ->
                weakRef.get()?.let {
                    if (it.isFinishing) {
                        return@subscribe
                    }
                    Logger2.IM.log("PAGRecvGift", "result:" + result.code)
                    // The lambda runs from the dialog and sends a fixed thank-you text to the
                    // inviter.
                    ReceiveGiftDialog(it) {
                        KwaiIMManager.getInstance().sendMessages(
                            listOf(
                                EmotionMessageFactory.buildTextMsg(
                                    0,
                                    target,
                                    "谢谢礼物~\uD83D\uDC97"
                                )
                            ),
                            null
                        )
                    }.setGiftData(
                        data.skuId,
                        data.skuName,
                        data.skuIcon,
                        result
                    ).show()
                    // The server message, when present, is toasted after the dialog is shown,
                    // whatever the result code.
                    if (!result.message.isNullOrEmpty()) {
                        ToastUtil.showToast(result.message)
                    }
                }
            }) { ErrorManager.handleError(it) }
        }
    }
}
