/*
 * Renders an IM chat card for a relation-bind invite and lets the viewer answer it. bind() picks a
 * colour theme from the invite's type and a button layout from its status and from whether the
 * current user sent the message. It also stores the invite so the click handlers can read it
 * later. Each click passes a throttle check, reports an analytics event through trackClick, then
 * calls one of three companion request functions. Those post the inviteId through ImApiClient on
 * the io scheduler and handle the result on the main thread. Nothing here redraws the card from
 * those results; it changes only when bind() runs again.
 */
package com.kwai.hisense.features.social.im.presenter

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import app.account.AccountHolder
import app.analytics.KanasReporter
import app.bridge6.UserProfileProvider
import app.chat.tracking.ImApiClient
import app.chat.tracking.ImMessageActionListener
import app.network3.ErrorManager
import app.veldetia.BaseMessageViewHolder
import service.ServiceLocator
import app.util6.ClickThrottle
import com.selnovel.image.KwaiImageView
import com.zalmevik.framework.common.tools.component.common.utils.ToastUtil
import com.kwai.hisense.features.social.im.model.RelationBindInviteMsg
import com.kwai.hisense.features.social.im.model.RelationBindInviteMsg.RelationBindInvite
import com.kwai.sun.hisense.R
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class RelationBindInviteViewHolder(
    msgView: View,
    msgCallback: ImMessageActionListener
) : BaseMessageViewHolder<RelationBindInviteMsg>(msgView) {

    /**
     * bind() sets this and clears it when a message has no data. The click handlers read it at tap
     * time, so a tap acts on the most recent bind of this reused holder.
     */
    private var invite: RelationBindInvite? = null

    private val container: ConstraintLayout = msgView.findViewById(R.id.vw_msg)
    private val titleView: TextView = msgView.findViewById(R.id.text_relation_bind_title)
    private val relationView: TextView = msgView.findViewById(R.id.text_relation_bind_relation)
    private val giftImage: KwaiImageView = msgView.findViewById(R.id.image_relation_bind_gift)

    private val statusView: TextView = msgView.findViewById(R.id.text_relation_bind_status)
    private val rejectButton: TextView = msgView.findViewById(R.id.text_relation_bind_reject)
    private val agreeButton: TextView = msgView.findViewById(R.id.text_relation_bind_agree)

    /**
     * Listeners are attached once per holder and never rebound. They read the invite field when
     * clicked rather than capturing a value. The status view doubles as the cancel button.
     */
    init {
        rejectButton.setOnClickListener { onRejectClick(it) }
        agreeButton.setOnClickListener { onAgreeClick(it) }
        statusView.setOnClickListener { onCancelClick(it) }
    }

    /**
     * Read once at construction, and every bind compares message senders with this value. It is
     * not read again while the holder lives.
     */
    private val currentUserId: String =
        ServiceLocator.getService(UserProfileProvider::class.java).currentUserId

    private fun onRejectClick(view: View) {
        // The throttle check comes first, so a tap it rejects neither reports analytics nor sends
        // a request.
        if (ClickThrottle.isShortInterval()) return
        trackClick(invite, "拒绝")
        requestReject(invite?.inviteId.orEmpty())
    }

    private fun onAgreeClick(view: View) {
        if (ClickThrottle.isShortInterval()) return
        trackClick(invite, "同意")
        requestAgree(invite?.inviteId.orEmpty())
    }

    private fun onCancelClick(view: View) {
        if (ClickThrottle.isShortInterval()) return
        // The status view is clickable in every state. Only the text bind() sets for a pending
        // invite seen by its sender lets a tap through; the finished-state labels are ignored.
        if (statusView.text != "取消邀请") return
        trackClick(invite, "取消邀请")
        requestCancel(invite?.inviteId.orEmpty())
    }

    @SuppressLint("SetTextI18n")
    override fun bind(kwaiMsg: RelationBindInviteMsg) {
        super.bind(kwaiMsg)
        mMessage = kwaiMsg
        // Without data the invite, texts, background and buttons are cleared before returning, so
        // this reused view neither shows nor acts on the previous bind's invite.
        val invite = kwaiMsg.data ?: run {
            this.invite = null
            titleView.text = null
            relationView.text = null
            container.background = null
            statusView.isVisible = false
            rejectButton.isVisible = false
            agreeButton.isVisible = false
            return
        }
        this.invite = invite

        // titleView ends up showing only this prefix, because nothing is appended to the builder
        // before it is set at the end of bind().
        val prefix = "想和你成为"
        val title = SpannableStringBuilder(prefix)
        // Each branch sets the card background, the relation text colour and the agree button's
        // look together, so a recycled view never mixes two themes. Type 3 uses the couple set, 0
        // bestie, 1 brother and 2 family, and any other value falls back to brother.
        when (invite.type) {
            3 -> {
                container.setBackgroundResource(R.drawable.im_bg_chat_msg_relation_couple)
                relationView.setTextColor(ContextCompat.getColor(container.context, R.color.im_text_chat_msg_relation_couple))

                agreeButton.setBackgroundResource(R.drawable.im_bg_chat_msg_button_agree_couple)
                agreeButton.setTextColor(Color.WHITE)
            }
            0 -> {
                container.setBackgroundResource(R.drawable.im_bg_chat_msg_relation_bestie)
                relationView.setTextColor(ContextCompat.getColor(container.context, R.color.im_text_chat_msg_relation_bestie))

                agreeButton.setBackgroundResource(R.drawable.im_bg_chat_msg_button_agree_bestie)
                agreeButton.setTextColor(Color.WHITE)
            }
            1 -> {
                container.setBackgroundResource(R.drawable.im_bg_chat_msg_relation_brother)
                relationView.setTextColor(ContextCompat.getColor(container.context, R.color.im_text_chat_msg_relation_brother))

                agreeButton.setBackgroundResource(R.drawable.im_bg_chat_msg_button_agree_brother)
                agreeButton.setTextColor(Color.WHITE)
            }
            2 -> {
                container.setBackgroundResource(R.drawable.im_bg_chat_msg_relation_family)
                relationView.setTextColor(ContextCompat.getColor(container.context, R.color.im_text_chat_msg_relation_family))

                agreeButton.setBackgroundResource(R.drawable.im_bg_chat_msg_button_agree_family)
                agreeButton.setTextColor(Color.WHITE)
            }
            else -> {
                // other types use the brother style
                container.setBackgroundResource(R.drawable.im_bg_chat_msg_relation_brother)
                relationView.setTextColor(ContextCompat.getColor(container.context, R.color.im_text_chat_msg_relation_brother))

                agreeButton.setBackgroundResource(R.drawable.im_bg_chat_msg_button_agree_brother)
                agreeButton.setTextColor(Color.WHITE)
            }
        }

        // Status 0 is the only state with actions. Statuses 1 to 4 show a fixed label at half
        // opacity with both buttons hidden, and an unknown status hides all three views.
        when (invite.status) {
            0 -> {
                // sender: only cancel button
                if (kwaiMsg.sender == currentUserId) {
                    statusView.text = "取消邀请"
                    // Alpha is reset to full because this view may have been dimmed to 0.5 by a
                    // finished-state bind of another message.
                    statusView.alpha = 1F
                    statusView.isVisible = true
                    rejectButton.isVisible = false
                    agreeButton.isVisible = false
                } else {
                    // The receiver gets reject and agree instead. The status view is hidden, so
                    // its cancel handler can't be reached.
                    statusView.isVisible = false
                    rejectButton.isVisible = true
                    agreeButton.isVisible = true
                }
            }
            1 -> {
                statusView.text = "已取消"
                statusView.alpha = 0.5F
                statusView.isVisible = true
                rejectButton.isVisible = false
                agreeButton.isVisible = false
            }
            2 -> {
                statusView.text = "已拒绝"
                statusView.alpha = 0.5F
                statusView.isVisible = true
                rejectButton.isVisible = false
                agreeButton.isVisible = false
            }
            3 -> {
                statusView.text = "已失效"
                statusView.alpha = 0.5F
                statusView.isVisible = true
                rejectButton.isVisible = false
                agreeButton.isVisible = false
            }
            4 -> {
                statusView.text = "已同意"
                statusView.alpha = 0.5F
                statusView.isVisible = true
                rejectButton.isVisible = false
                agreeButton.isVisible = false
            }
            else -> {
                statusView.isVisible = false
                rejectButton.isVisible = false
                agreeButton.isVisible = false
            }
        }

        titleView.text = title
        // Wraps the type name in corner brackets; for example, typeName "X" shows as 「X」.
        relationView.text = "「" + invite.typeName + "」"
        giftImage.bindUrl(invite.icon)

    }

    /**
     * Reports nothing when invite is null. The inviter is always the message sender, and the bound
     * user is the other party as seen from the viewer.
     */
    fun trackClick(invite: RelationBindInvite?, button: String?) {
        if (invite != null) {
            val params = Bundle()
            params.putString("bind_inviter_id", mMessage?.sender)
            params.putString(
                "bind_user_id",
                if (mMessage?.sender == AccountHolder.getUserId()) {
                    mMessage?.target
                } else {
                    AccountHolder.getUserId()
                }
            )
            params.putString("bind_type", invite.typeName)
            params.putLong("bind_item_id", invite.keepsakeId)
            params.putString("button_name", button)
            KanasReporter.reportOperationTaskWithParams(
                "INVITE_BIND_RELATIONSHIP_OPERATE_BUTTON",
                params
            )
        }
    }

    companion object {
        /**
         * The Disposable is dropped, so the request is not tied to this holder. It keeps running
         * if the card is recycled or scrolled away.
         */
        @SuppressLint("CheckResult")
        private fun requestReject(inviteId: String) {
            ImApiClient.getInstance()
                .api
                .rejectCompanion(
                    HashMap<String, String>().apply {
                        put("inviteId", inviteId)
                    }
                )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({

                }) {
                    // Failures go to ErrorManager. Success does nothing here, so the card keeps
                    // its buttons until it is bound again with new data.
                    ErrorManager.handleError(it)
                }
        }

        /**
         * Same flow as requestReject, but it calls agreeCompanion.
         */
        @SuppressLint("CheckResult")
        private fun requestAgree(inviteId: String) {
            ImApiClient.getInstance()
                .api
                .agreeCompanion(
                    HashMap<String, String>().apply {
                        put("inviteId", inviteId)
                    }
                )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({

                }) {
                    ErrorManager.handleError(it)
                }
        }

        @SuppressLint("CheckResult")
        private fun requestCancel(inviteId: String) {
            ImApiClient.getInstance()
                .api
                .cancelCompanion(
                    HashMap<String, String>().apply {
                        put("inviteId", inviteId)
                    }
                )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // Only cancel confirms success to the user, with a toast showing the same text
                    // that status 1 displays.
                    ToastUtil.showToast("已取消")
                }) {
                    ErrorManager.handleError(it)
                }
        }
    }
}
