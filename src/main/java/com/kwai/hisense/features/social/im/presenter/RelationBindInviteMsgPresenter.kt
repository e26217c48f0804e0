/*
 * Renders a chat message inviting the user into a named relationship, and lets either side act on
 * it. bind styles the card from the invite's type and picks controls from its status and from
 * whether the current user sent it. A pending invite shows the sender a cancel label and the
 * receiver reject and agree buttons. The click listeners set up in init read the invite stored by
 * the latest bind, report an analytics event, then start a network request. No code here changes
 * the views after a request, so the card only updates on the next bind.
 */
package com.kwai.hisense.features.social.im.presenter

import app.account.AccountHolder
import app.analytics.KanasReporter
import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import app.util6.ClickThrottle
import com.selnovel.image.KwaiImageView
import com.zalmevik.framework.common.tools.component.common.utils.ToastUtil
import com.kwai.hisense.features.social.im.model.RelationBindInviteMsg
import com.kwai.hisense.features.social.im.model.RelationBindInviteMsg.RelationBindInvite
import com.kwai.sun.hisense.R
import app.network3.ErrorManager
import imapi.ApiClient
import imapi.MessageCallback
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import msgpresenter.BaseMessagePresenter
import service.ServiceLocator
import app.bridge6.UserProfileProvider

/**
 * The view is bound many times, so every bind must reset each visibility, text and alpha it might
 * have changed before.
 */
class RelationBindInviteMsgPresenter(
    msgView: View,
    msgCallback: MessageCallback
) : BaseMessagePresenter<RelationBindInviteMsg>(msgView) {

    /**
     * Its background drawable is chosen per relation type in bind, so the whole card takes that
     * type's look.
     */
    private val msgLayout: ConstraintLayout = msgView.findViewById(R.id.vw_msg)
    private val titleView: TextView = msgView.findViewById(R.id.text_relation_bind_title)
    private val relationView: TextView = msgView.findViewById(R.id.text_relation_bind_relation)
    private val giftImage: KwaiImageView = msgView.findViewById(R.id.image_relation_bind_gift)
    private val statusView: TextView = msgView.findViewById(R.id.text_relation_bind_status)
    private val rejectButton: TextView = msgView.findViewById(R.id.text_relation_bind_reject)
    private val agreeButton: TextView = msgView.findViewById(R.id.text_relation_bind_agree)

    /**
     * Written by bind, null when the message has no data, and read by all three click listeners at
     * click time.
     */
    private var invite: RelationBindInvite? = null
    /**
     * Read once when the presenter is created. bind compares senders against this value, while
     * reportButtonClick reads AccountHolder on every click.
     */
    private val currentUserId: String =
        ServiceLocator.getService(UserProfileProvider::class.java).getCurrentUserId()

    /**
     * Each listener reports the click before sending the request, so the event is logged even if
     * the request later fails.
     */
    init {
        rejectButton.setOnClickListener {
            // Taps that ClickThrottle reports as too fast are ignored, so a double tap sends one
            // request and one analytics event.
            if (ClickThrottle.isFastClick()) return@setOnClickListener
            reportButtonClick(invite, "拒绝")
            // If no invite has been bound, the request is still sent, with an empty inviteId.
            rejectRelationBindInvite(invite?.inviteId ?: "")
        }
        agreeButton.setOnClickListener {
            if (ClickThrottle.isFastClick()) return@setOnClickListener
            reportButtonClick(invite, "同意")
            agreeRelationBindInvite(invite?.inviteId ?: "")
        }
        // Unlike the two buttons, the status view is also visible for final states, so its label
        // decides whether a tap does anything.
        statusView.setOnClickListener {
            if (ClickThrottle.isFastClick()) return@setOnClickListener
            // Only the pending invite shown to its sender can be cancelled
            if (statusView.text != "取消邀请") return@setOnClickListener

            reportButtonClick(invite, "取消邀请")
            cancelRelationBindInvite(invite?.inviteId ?: "")
        }
    }

    /**
     * Nothing is reported when invite is null. Example: if A invited B and B taps agree,
     * bind_inviter_id is A and bind_user_id is B. If A taps cancel, bind_user_id is still B,
     * because the sender matches the current user and target is used.
     */
    private fun reportButtonClick(invite: RelationBindInvite?, buttonName: String) {
        if (invite != null) {
            val bundle = Bundle()
            bundle.putString("bind_inviter_id", message?.sender)
            // The other party: the target if the current user sent the invite, else the current user
            bundle.putString(
                "bind_user_id",
                if (message?.sender == AccountHolder.getUserId()) message?.target else AccountHolder.getUserId()
            )
            bundle.putString("bind_type", invite.typeName)
            // keepsakeId is written as a long under the item id key, next to the type name rather
            // than the numeric type.
            bundle.putLong("bind_item_id", invite.keepsakeId)
            bundle.putString("button_name", buttonName)
            KanasReporter.reportOperationTaskWithParams("INVITE_BIND_RELATIONSHIP_OPERATE_BUTTON", bundle)
        }
    }

    /**
     * The lint suppression covers the relation text, which is built from a string template.
     */
    @SuppressLint("SetTextI18n")
    override fun bind(t: RelationBindInviteMsg) {
        super.bind(t)
        // Stored so that reportButtonClick can read sender and target when a later click comes in.
        message = t
        // With no data, invite is cleared and the status and buttons are hidden.
        val d = t.data ?: run {
            invite = null
            statusView.visibility = View.GONE
            rejectButton.visibility = View.GONE
            agreeButton.visibility = View.GONE
            return
        }
        invite = d
        // The title prefix is the same for every type; only the relation text after it changes.
        val title = SpannableStringBuilder("想和你成为")
        // Types 0 to 3 each set a background, a relation text color and an agree button
        // background, all as a set. The agree text is always white.
        when (d.type) {
            0 -> {
                msgLayout.setBackgroundResource(R.drawable.im_bg_chat_msg_relation_bestie)
                relationView.setTextColor(
                    ContextCompat.getColor(
                        msgLayout.context,
                        R.color.im_text_chat_msg_relation_bestie
                    )
                )
                agreeButton.setBackgroundResource(R.drawable.im_bg_chat_msg_button_agree_bestie)
                agreeButton.setTextColor(Color.WHITE)
            }
            1 -> {
                msgLayout.setBackgroundResource(R.drawable.im_bg_chat_msg_relation_brother)
                relationView.setTextColor(
                    ContextCompat.getColor(
                        msgLayout.context,
                        R.color.im_text_chat_msg_relation_brother
                    )
                )
                agreeButton.setBackgroundResource(R.drawable.im_bg_chat_msg_button_agree_brother)
                agreeButton.setTextColor(Color.WHITE)
            }
            2 -> {
                msgLayout.setBackgroundResource(R.drawable.im_bg_chat_msg_relation_family)
                relationView.setTextColor(
                    ContextCompat.getColor(
                        msgLayout.context,
                        R.color.im_text_chat_msg_relation_family
                    )
                )
                agreeButton.setBackgroundResource(R.drawable.im_bg_chat_msg_button_agree_family)
                agreeButton.setTextColor(Color.WHITE)
            }
            3 -> {
                msgLayout.setBackgroundResource(R.drawable.im_bg_chat_msg_relation_couple)
                relationView.setTextColor(
                    ContextCompat.getColor(
                        msgLayout.context,
                        R.color.im_text_chat_msg_relation_couple
                    )
                )
                agreeButton.setBackgroundResource(R.drawable.im_bg_chat_msg_button_agree_couple)
                agreeButton.setTextColor(Color.WHITE)
            }
            else -> {
                // Any unknown type, for example 7, falls back to the same styling as type 1.
                msgLayout.setBackgroundResource(R.drawable.im_bg_chat_msg_relation_brother)
                relationView.setTextColor(
                    ContextCompat.getColor(
                        msgLayout.context,
                        R.color.im_text_chat_msg_relation_brother
                    )
                )
                agreeButton.setBackgroundResource(R.drawable.im_bg_chat_msg_button_agree_brother)
                agreeButton.setTextColor(Color.WHITE)
            }
        }
        // Status 0 is pending. Statuses 1 to 4 are final states and show a dimmed label with no
        // buttons.
        when (d.status) {
            0 -> {
                // The sender is compared with the id cached at construction, not with
                // AccountHolder, so the two sources must agree.
                if (t.sender == currentUserId) {
                    statusView.text = "取消邀请"
                    // Full alpha is restored because a recycled view may still hold the dimmed 0.5
                    // from a final status.
                    statusView.alpha = 1f
                    statusView.visibility = View.VISIBLE
                    rejectButton.visibility = View.GONE
                    agreeButton.visibility = View.GONE
                } else {
                    // The receiver of a pending invite gets both buttons and no status label.
                    statusView.visibility = View.GONE
                    rejectButton.visibility = View.VISIBLE
                    agreeButton.visibility = View.VISIBLE
                }
            }
            1 -> {
                statusView.text = "已取消"
                // Half alpha marks the label as a final, non-actionable state. The status click
                // listener still ignores it, because its text differs.
                statusView.alpha = 0.5f
                statusView.visibility = View.VISIBLE
                rejectButton.visibility = View.GONE
                agreeButton.visibility = View.GONE
            }
            2 -> {
                statusView.text = "已拒绝"
                statusView.alpha = 0.5f
                statusView.visibility = View.VISIBLE
                rejectButton.visibility = View.GONE
                agreeButton.visibility = View.GONE
            }
            3 -> {
                statusView.text = "已失效"
                statusView.alpha = 0.5f
                statusView.visibility = View.VISIBLE
                rejectButton.visibility = View.GONE
                agreeButton.visibility = View.GONE
            }
            4 -> {
                statusView.text = "已同意"
                statusView.alpha = 0.5f
                statusView.visibility = View.VISIBLE
                rejectButton.visibility = View.GONE
                agreeButton.visibility = View.GONE
            }
            else -> {
                // An unknown status hides every control, so the card shows only the title,
                // relation and gift.
                statusView.visibility = View.GONE
                rejectButton.visibility = View.GONE
                agreeButton.visibility = View.GONE
            }
        }
        titleView.text = title
        // The type name is wrapped in corner brackets, for example a name X shows as 「X」.
        relationView.text = "「${d.typeName}」"
        // Loaded on every bind, so a recycled view replaces the previous invite's gift icon.
        giftImage.loadImage(d.icon)
    }

    /**
     * Each request is fire-and-forget. The returned Disposable is dropped, hence the CheckResult
     * suppression, so a request keeps running after the view goes away. Failures are only passed
     * to ErrorManager, and success leaves the views unchanged.
     */
    companion object {
        /**
         * Each of the three requests sends a one-entry map whose only key is inviteId.
         */
        @SuppressLint("CheckResult")
        private fun rejectRelationBindInvite(inviteId: String) {
            ApiClient.getInstance()
                .chatApiService
                .rejectRelationBindInvite(
                    HashMap<String, String>().apply {
                        this["inviteId"] = inviteId
                    }
                )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    {},
                    {
                        // Errors go to the shared ErrorManager; the card and the invite field are
                        // left as they were.
                        ErrorManager.handleError(it)
                    }
                )
        }

        @SuppressLint("CheckResult")
        private fun agreeRelationBindInvite(inviteId: String) {
            ApiClient.getInstance()
                .chatApiService
                .agreeRelationBindInvite(
                    HashMap<String, String>().apply {
                        this["inviteId"] = inviteId
                    }
                )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    {},
                    {
                        ErrorManager.handleError(it)
                    }
                )
        }

        /**
         * Only this request shows a toast on success, reusing the same label that bind shows for
         * status 1.
         */
        @SuppressLint("CheckResult")
        private fun cancelRelationBindInvite(inviteId: String) {
            ApiClient.getInstance()
                .chatApiService
                .cancelRelationBindInvite(
                    HashMap<String, String>().apply {
                        this["inviteId"] = inviteId
                    }
                )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { ToastUtil.showToast("已取消") },
                    {
                        // A failed cancel shows no toast, so the user sees only what ErrorManager
                        // reports.
                        ErrorManager.handleError(it)
                    }
                )
        }
    }
}
