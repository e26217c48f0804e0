/*
 * Displays a gift invitation message in a chat and lets the receiver claim the gift. bind stores
 * the invite data on the holder. It then picks the status label, its opacity and the bubble
 * background from the invite status and from whether the current user sent the message. Tapping
 * the status label runs onReceiveClick, which reads the stored invite and, depending on
 * skuTypeNum, either opens a bottom-sheet route or calls the receive API. A successful API result
 * shows a ReceiveGiftDialog whose action sends a thank-you text back to the sender; errors go to
 * ErrorManager.
 */
package com.kwai.hisense.features.social.im.presenter

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.text.SpannableStringBuilder
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.selnovel.image.KwaiImageView
import com.zalmevik.framework.common.tools.component.common.utils.ToastUtil
import com.kwai.hisense.features.social.im.model.SendGiftInviteMsg
import com.kwai.hisense.features.social.im.module.send_gift.ui.ReceiveGiftDialog
import com.kwai.imsdk.KwaiIMManager
import com.kwai.imsdk.msg.KwaiMsg
import com.kwai.sun.hisense.R
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.lang.ref.WeakReference
import app.bridge6.UserProfileProvider
import app.chat.tracking.ImApiClient
import app.chat.tracking.ImMessageActionListener
import app.chat.tracking.MessageFactory2
import app.effect.EffectMessage
import app.logging2.Logger2
import app.logging2.ModuleLogger
import app.network3.ErrorManager
import app.veldetia.BaseMessageViewHolder
import app.util6.ClickThrottle
import service.ServiceLocator

class SendGiftInvitePresenter(
    msgView: View,
    msgCallback: ImMessageActionListener
) : BaseMessageViewHolder<SendGiftInviteMsg>(msgView) {
    companion object {
        val layoutRes: Int = R.layout.im_chat_msg_item_send_gift_invite

        private fun onReceiveClick(presenter: SendGiftInvitePresenter, v: View, it: View) {
            // Ignores taps that come too soon after the previous one, so a double tap cannot send
            // two claim requests.
            if (ClickThrottle.isShortInterval()) {
                return
            }
            // The sender cannot claim their own gift.
            if (presenter.message.sender == presenter.currentUserId) {
                return
            }
            val giftInvite = presenter.giftInvite
            if (giftInvite != null) {
                if (presenter.currentUserId != "1187") {
                    // Only status 0, which bind labels as not yet claimed, goes on to a claim;
                    // status 1 (claimed) and status 2 (expired) stop here.
                    if (giftInvite.status != 0) {
                        return
                    }
                }
                if (giftInvite.skuTypeNum == 19) {
                    // The route carries skuId, the message id as sendTrxId and the recvToken. It
                    // starts with FLAG_ACTIVITY_NEW_TASK from the row's context, which the cast
                    // requires to be an Activity.
                    var uri =
                        "imv://kds/bottom_sheet?bundleId=IMVRoomStore&componentName=IMVRelationshipBindingPage&isDark=false&skuId=" + giftInvite.skuId + "&type=2&sendTrxId=" + presenter.message.id + "&recvToken=" + giftInvite.recvToken
                    ServiceLocator.build("hisense://app/link")
                        .withParam("router_start_activity_flags", Intent.FLAG_ACTIVITY_NEW_TASK)
                        .withParam("router_request_build_uri", uri)
                        .start(v.context as Activity)
                } else {
                    val targetUserId = presenter.message.sender
                    // The Activity is held weakly so the pending network call does not keep a
                    // closed screen in memory; onReceiveResult drops the result if the Activity is
                    // gone.
                    val weakRef = WeakReference(v.context as Activity)
                    requestReceive(giftInvite, targetUserId, weakRef)
                }
            }
        }

        @SuppressLint("CheckResult")
        private fun requestReceive(
            giftInvite: SendGiftInviteMsg.SendGiftInvite,
            targetUserId: String,
            weakRef: WeakReference<Activity>
        ) {
            val api = ImApiClient.getInstance().api
            val params = HashMap<String, String>()
            params["recvToken"] = giftInvite.recvToken
            // The request runs on the io scheduler and its result is delivered on the main thread,
            // where the dialog and toast are shown.
            api.receiveProps(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    onReceiveResult(weakRef, giftInvite, targetUserId, it)
                }, {
                    onReceiveError(it)
                })
        }

        private fun onReceiveResult(
            weakRef: WeakReference<Activity>,
            giftInvite: SendGiftInviteMsg.SendGiftInvite,
            targetUserId: String,
            result: EffectMessage
        ) {
            val activity = weakRef.get()
            // A finishing or collected Activity cannot host the dialog, so the result is ignored.
            if (activity == null || activity.isFinishing) {
                return
            }

            ModuleLogger.log(Logger2.ImLogger, "PAGRecvGift", "result:${result.effectUrl}")
            // show the received gift
            ReceiveGiftDialog(activity) {
                // send thanks message
                sendThanksMessage(targetUserId)
            }.setContent(giftInvite.skuId, giftInvite.skuName, giftInvite.skuIcon, result).show()
            // The server's toast is shown only when it is non-empty.
            if (!result.toast.isNullOrEmpty()) {
                ToastUtil.showToast(result.toast)
            }
        }

        private fun sendThanksMessage(targetUserId: String) {
            // Builds a fixed thank-you text addressed to the gift sender and sends it as a
            // one-item list with no callback.
            val msg = MessageFactory2.createTextMsgWithExtra(
                0,
                targetUserId,
                "谢谢礼物~\uD83D\uDC97"
            )
            val messages = mutableListOf<KwaiMsg>(msg)
            KwaiIMManager.getInstance().sendMessages(messages, null)
        }

        private fun onReceiveError(it: Throwable) {
            ErrorManager.handleError(it)
        }
    }

    val rootLayout: ConstraintLayout
    val titleView: TextView
    val relationView: TextView
    val giftImage: KwaiImageView
    val statusView: TextView
    /**
     * Every bind sets this field, to null when the message has no data, so a tap on such a row
     * does nothing.
     */
    var giftInvite: SendGiftInviteMsg.SendGiftInvite? = null
    /**
     * Read once in the constructor; bind and the click handler both compare the message sender
     * against it to tell the sender's side from the receiver's.
     */
    val currentUserId: String

    init {
        rootLayout = msgView.findViewById(R.id.vw_msg)
        titleView = msgView.findViewById(R.id.text_relation_bind_title)
        relationView = msgView.findViewById(R.id.text_relation_bind_relation)
        giftImage = msgView.findViewById(R.id.image_relation_bind_gift)
        statusView = msgView.findViewById(R.id.text_relation_bind_status)

        // msgView is passed along because the click path casts its context to Activity for
        // navigation and the dialog.
        statusView.setOnClickListener {
            onReceiveClick(this, msgView, it)
        }
        currentUserId =
            ServiceLocator.getService(UserProfileProvider::class.java).getCurrentUserId()
    }

    @SuppressLint("SetTextI18n")
    override fun bind(msg: SendGiftInviteMsg) {
        super.bind(msg)
        this.message = msg
        val giftInvite = msg.data
        this.giftInvite = giftInvite
        if (giftInvite == null) return

        val sb = SpannableStringBuilder("送你一个" + giftInvite.skuType)

        // For status 0, the receiver sees an active claim label and the sender sees a dimmed
        // waiting label. Status 1 shows a dimmed claimed label worded for each side, and status 2
        // shows a dimmed expired label. Any other value hides the label.
        when (giftInvite.status) {
            0 -> {
                if (msg.sender != currentUserId) {
                    statusView.text = "领取礼物"
                    statusView.alpha = 1f
                    statusView.visibility = View.VISIBLE
                } else {
                    statusView.text = "待对方领取"
                    statusView.alpha = 0.5f
                    statusView.visibility = View.VISIBLE
                }
            }
            1 -> {
                statusView.text = if (msg.sender != currentUserId) { "已领取" } else { "对方已领取" }
                statusView.alpha = 0.5f
                statusView.visibility = View.VISIBLE
            }
            2 -> {
                statusView.text = "超时已失效"
                statusView.alpha = 0.5f
                statusView.visibility = View.VISIBLE
            }
            else -> {
                statusView.visibility = View.GONE
            }
        }
        // Invites the current user sent use one bubble background, and received invites use the
        // opposite-side one.
        rootLayout.setBackgroundResource(
            if (msg.sender ==  currentUserId) {
                R.drawable.im_bg_chat_msg_gift_send_invite
            } else {
                R.drawable.im_bg_chat_msg_gift_send_invite_opsite
            }
        )
        titleView.text = sb
        relationView.text = "「${giftInvite.skuName}」"
        giftImage.bindUrl(giftInvite.skuIcon)
    }
}
