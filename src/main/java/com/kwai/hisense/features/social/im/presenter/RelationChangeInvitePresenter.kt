/*
 * Renders an IM chat message inviting the user to switch a bound relationship to a new type, and
 * lets either side act on it. bind reads the message's invite data and stores it in invite. It
 * tints the card and agree button by relation type, colors the type name inside the title, and
 * picks which of the status, reject and agree views to show from the invite status and whether the
 * current user sent it. The click listeners set up in init read that stored invite, report an
 * analytics event and send agree, reject or cancel requests with its applyId on an IO thread, so
 * they rely on bind having run first.
 */
package com.kwai.hisense.features.social.im.presenter

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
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
import app.util6.ClickThrottle
import com.zalmevik.framework.common.tools.component.common.utils.ToastUtil
import com.kwai.hisense.features.social.im.model.RelationChangeInviteMsg
import com.kwai.sun.hisense.R
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import service.ServiceLocator

class RelationChangeInvitePresenter(
    msgView: View,
    msgCallback: ImMessageActionListener,
) : BaseMessageViewHolder<RelationChangeInviteMsg>(msgView) {

    /**
     * Card root; its background follows the relation type, and its context is used to resolve the
     * title color.
     */
    private val layout: ConstraintLayout = msgView.findViewById(R.id.vw_msg)

    private val titleView: TextView = msgView.findViewById(R.id.text_relation_bind_title)
    private val statusView: TextView = msgView.findViewById(R.id.text_relation_bind_status)
    private val rejectView: TextView = msgView.findViewById(R.id.text_relation_bind_reject)
    private val agreeView: TextView = msgView.findViewById(R.id.text_relation_bind_agree)

    /**
     * Invite last bound to this holder and read by the click listeners; it is null until bind sees
     * data, and again after a bind without data.
     */
    private var invite: RelationChangeInviteMsg.RelationChangeInvite? = null

    /**
     * Looked up once when the holder is built; bind compares each message sender against it to
     * decide between offering cancel or offering agree and reject.
     */
    private val currentUserId =
        ServiceLocator.getService(UserProfileProvider::class.java).getCurrentUserId()

    init {
        // Each listener drops clicks that ClickThrottle reports as too close together, reports the
        // tap and then sends the request for the invite's applyId, falling back to an empty string
        // when no invite is bound.
        rejectView.setOnClickListener {
            if (ClickThrottle.isShortInterval()) {
                return@setOnClickListener
            }
            trackButtonClick(invite, "拒绝")
            reject(invite?.applyId ?: "")
        }
        agreeView.setOnClickListener {
            if (ClickThrottle.isShortInterval()) {
                return@setOnClickListener
            }
            trackButtonClick(invite, "同意")
            agree(invite?.applyId ?: "")
        }
        statusView.setOnClickListener {
            if (ClickThrottle.isShortInterval()) {
                return@setOnClickListener
            }
            // bind sets this label only for a pending invite the current user sent; for finished
            // states the same view shows a result label, and taps on it are ignored here.
            if (statusView.text != "取消邀请") {
                return@setOnClickListener
            }
            trackButtonClick(invite, "取消邀请")
            cancel(invite?.applyId ?: "")
        }
    }

    override fun bind(kwaiMsg: RelationChangeInviteMsg) {
        super.bind(kwaiMsg)
        message = kwaiMsg

        // With no data, the invite is cleared and the actions hidden; the other views keep what an
        // earlier bind set on this recycled holder.
        val data = kwaiMsg.data ?: run {
            invite = null
            statusView.isVisible = false
            rejectView.isVisible = false
            agreeView.isVisible = false
            return
        }
        // Stored before the views are styled so that later taps act on this message's invite.
        invite = data

        val boundInfo = StringBuilder("想和你更换关系为\n「${data.typeName}」")
        // The colored span covers the type name together with its brackets
        var startIndex = 9
        var endIndex = 2
        val color: Int
        // Types 0 to 3 each pick their own card background, title color and agree button
        // background; any other value reuses the type 1 styling. Every branch sets the agree text
        // to white.
        when (data.type) {
            0 -> {
                layout.setBackgroundResource(R.drawable.im_bg_chat_msg_relation_bestie)
                color = R.color.im_text_chat_msg_relation_bestie
                agreeView.setBackgroundResource(R.drawable.im_bg_chat_msg_button_agree_bestie)
                agreeView.setTextColor(Color.WHITE)
            }
            1 -> {
                layout.setBackgroundResource(R.drawable.im_bg_chat_msg_relation_brother)
                color = R.color.im_text_chat_msg_relation_brother
                agreeView.setBackgroundResource(R.drawable.im_bg_chat_msg_button_agree_brother)
                agreeView.setTextColor(Color.WHITE)
            }
            2 -> {
                layout.setBackgroundResource(R.drawable.im_bg_chat_msg_relation_family)
                color = R.color.im_text_chat_msg_relation_family
                agreeView.setBackgroundResource(R.drawable.im_bg_chat_msg_button_agree_family)
                agreeView.setTextColor(Color.WHITE)
            }
            3 -> {
                layout.setBackgroundResource(R.drawable.im_bg_chat_msg_relation_couple)
                color = R.color.im_text_chat_msg_relation_couple
                agreeView.setBackgroundResource(R.drawable.im_bg_chat_msg_button_agree_couple)
                agreeView.setTextColor(Color.WHITE)
            }
            else -> {
                layout.setBackgroundResource(R.drawable.im_bg_chat_msg_relation_brother)
                color = R.color.im_text_chat_msg_relation_brother
                agreeView.setBackgroundResource(R.drawable.im_bg_chat_msg_button_agree_brother)
                agreeView.setTextColor(Color.WHITE)
            }
        }

        // Built from the plain text so the span can be attached; SPAN_EXCLUSIVE_EXCLUSIVE keeps
        // the color from spreading to text inserted at its edges.
        val colorBoundInfo = SpannableStringBuilder(boundInfo)
        colorBoundInfo.setSpan(
            ForegroundColorSpan(ContextCompat.getColor(layout.context, color)), startIndex,
            startIndex + endIndex + data.typeName.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        // Status 0 is the only one that offers actions; 1 to 4 show a fixed result label at half
        // opacity, and any other value hides all three views.
        when (data.status) {
            0 -> {
                // The sender sees a full-opacity cancel label, while the receiver sees reject and
                // agree instead. Alpha is reset to 1 because a recycled holder may still carry 0.5
                // from a finished invite.
                if (kwaiMsg.sender == currentUserId) {
                    statusView.text = "取消邀请"
                    statusView.alpha = 1f
                    statusView.isVisible = true
                    rejectView.isVisible = false
                    agreeView.isVisible = false
                } else {
                    statusView.isVisible = false
                    rejectView.isVisible = true
                    agreeView.isVisible = true
                }
            }
            4 -> {
                statusView.text = "已同意"
                statusView.alpha = 0.5f
                statusView.isVisible = true
                rejectView.isVisible = false
                agreeView.isVisible = false
            }
            2 -> {
                statusView.text = "已拒绝"
                statusView.alpha = 0.5f
                statusView.isVisible = true
                rejectView.isVisible = false
                agreeView.isVisible = false

            }
            1 -> {
                statusView.text = "已取消"
                statusView.alpha = 0.5f
                statusView.isVisible = true
                rejectView.isVisible = false
                agreeView.isVisible = false

            }
            3 -> {
                statusView.text = "已失效"
                statusView.alpha = 0.5f
                statusView.isVisible = true
                rejectView.isVisible = false
                agreeView.isVisible = false

            }
            else -> {
                // statusView keeps whatever text it had but is hidden, so nothing is actionable
                // for unknown status values.
                statusView.isVisible = false
                rejectView.isVisible = false
                agreeView.isVisible = false

            }
        }

        titleView.text = colorBoundInfo
    }

    /**
     * Reports a tap on reject, agree or cancel as one analytics event carrying the inviter, the
     * other user, the old and new relation names and the button label; nothing is sent when no
     * invite is bound.
     */
    private fun trackButtonClick(
        invitation: RelationChangeInviteMsg.RelationChangeInvite?,
        btnName: String
    ) {
        invitation?.let{
            val bunlde: Bundle = Bundle().apply {
                putString("bind_inviter_id", message?.sender)
                // The other party's id: the message target when the current account sent the
                // invite, otherwise the current account itself.
                putString(
                    "bind_user_id",
                    if (message?.sender == AccountHolder.getUserId())
                        message?.target
                    else AccountHolder.getUserId()
                )
                putString("current_relationship", invitation.oldTypeName)
                putString("switch_relationship", invitation.typeName)
                putString("button_name", btnName)
            }

            KanasReporter.reportOperationTaskWithParams(
                "CHANGE_BIND_RELATIONSHIP_OPERATE_BUTTON",
                bunlde)
        }

    }

    /**
     * Sends the agree request on an IO thread and handles the result on the main thread. Success
     * does nothing here, so the card's status changes only when bind runs again with new data. The
     * returned Disposable is not kept, hence the lint suppression.
     */
    @SuppressLint("CheckResult")
    private fun agree(applyId: String) {
        ImApiClient.getInstance().api.agreeCompanionTypeChange(
            HashMap<String, String>().apply {
                put("applyId", applyId)
            }).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
            }, {
                // Failures go to ErrorManager, with no retry and no change to the views.
                ErrorManager.handleError(it)
            })
    }

    /**
     * Same flow as agree, against the reject endpoint; success is silent.
     */
    @SuppressLint("CheckResult")
    private fun reject(applyId: String) {
        ImApiClient.getInstance().api.rejectCompanionTypeChange(
            HashMap<String, String>().apply {
                put("applyId", applyId)
            }).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
            }, {
                ErrorManager.handleError(it)
            })
    }

    @SuppressLint("CheckResult")
    private fun cancel(applyId: String) {
        ImApiClient.getInstance().api.cancelCompanionTypeChange(
            HashMap<String, String>().apply {
                put("applyId", applyId)
            }).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // Cancel is the only action that confirms success to the user, with a toast.
                ToastUtil.showToast("已取消")
            }, {
                ErrorManager.handleError(it)
            })
    }

    companion object {
        /**
         * Layout inflated for this message type; every id looked up in the constructor must exist
         * in it.
         */
        val LAYOUT_ID = R.layout.im_chat_msg_item_relation_change_invite
    }
}
