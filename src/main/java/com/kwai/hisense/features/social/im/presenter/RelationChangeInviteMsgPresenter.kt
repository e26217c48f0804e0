/*
 * Renders a chat row that invites the reader to change a relationship type, and sends a reject,
 * agree or cancel reply to the chat API. bind saves the invite, styles the row and title by
 * relation type, and shows either the action buttons or a status label. Which one it shows depends
 * on the invite status and on whether the current user sent the invite. The click listeners from
 * init read the invite saved by bind, so they act on whatever message was bound last. Each click
 * logs a report event and then calls a companion request that runs on the io scheduler and returns
 * to the main thread.
 */
package com.kwai.hisense.features.social.im.presenter

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.zalmevik.framework.common.tools.component.common.utils.ToastUtil
import com.kwai.hisense.features.social.im.model.RelationChangeInviteMsg
import com.kwai.sun.hisense.R
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import chat.ApiClient
import chat.MessageCallback
import service.ServiceLocator
import app.analytics.KanasReporter
import app.account.AccountHolder
import app.util6.ClickThrottle
import app.bridge6.UserProfileProvider
import presenter.BaseMessagePresenter
import app.network3.ErrorManager

class RelationChangeInviteMsgPresenter(msgView: View, msgCallback: MessageCallback) :
    BaseMessagePresenter<RelationChangeInviteMsg>(msgView) {

    private val msgLayout: ConstraintLayout = msgView.findViewById(R.id.vw_msg)
    private val titleText: TextView = msgView.findViewById(R.id.text_relation_bind_title)
    private val statusText: TextView = msgView.findViewById(R.id.text_relation_bind_status)
    private val rejectButton: TextView = msgView.findViewById(R.id.text_relation_bind_reject)
    private val agreeButton: TextView = msgView.findViewById(R.id.text_relation_bind_agree)
    /**
     * Read once when the presenter is built. bind compares each message's sender to this id to
     * decide whether the viewer is the inviter.
     */
    private val currentUserId: String = ServiceLocator.get(UserProfileProvider::class.java).currentUserId

    /**
     * Written by bind and read by the three click handlers. While it is null, the handlers skip
     * the report.
     */
    private var invite: RelationChangeInviteMsg.RelationChangeInvite? = null

    /**
     * The listeners are attached once and read invite only when clicked, so a later bind needs no
     * new listeners.
     */
    init {
        rejectButton.setOnClickListener { rejectInvite() }
        agreeButton.setOnClickListener { agreeInvite() }
        // The status label is also the cancel control. cancelInvite acts only when the label holds
        // the cancel text that bind sets.
        statusText.setOnClickListener { this.cancelInvite() }
    }

    override fun bind(kwaiMsg: RelationChangeInviteMsg) {
        super.bind(kwaiMsg)
        this.message = kwaiMsg
        // With null data the method returns before touching any view, so invite and the views keep
        // whatever an earlier bind left.
        val data = kwaiMsg.data ?: return
        invite = data
        // Fixed layout: eight characters, a newline at index 8, the opening bracket at 9, the type
        // name from index 10, and the closing bracket right after it.
        val content = "想和你更换关系为\n「${data.typeName}」"
        val stringBuilder = SpannableStringBuilder(content)

        // Types 0, 3, 2 and 1 each pick their own row background, title colour and agree-button
        // background. Any other type reuses the resources of type 1, and every branch sets the
        // agree text to white.
        when (data.type) {
            0 -> {
                msgLayout.setBackgroundResource(R.drawable.im_bg_chat_msg_relation_bestie)
                // The span runs from 9 to 11 plus the name length, end exclusive, so it colours
                // both brackets and the name. For a 2-character name the string is 13 long and
                // indices 9 to 12 get the colour.
                stringBuilder.setSpan(
                    ForegroundColorSpan(
                        ContextCompat.getColor(
                            msgLayout.context,
                            R.color.im_text_chat_msg_relation_bestie
                        )
                    ), 9, 11 + data.typeName.length, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                agreeButton.setBackgroundResource(R.drawable.im_bg_chat_msg_button_agree_bestie)
                agreeButton.setTextColor(Color.WHITE)
            }
            3 -> {
                msgLayout.setBackgroundResource(R.drawable.im_bg_chat_msg_relation_couple)
                stringBuilder.setSpan(
                    ForegroundColorSpan(
                        ContextCompat.getColor(
                            msgLayout.context,
                            R.color.im_text_chat_msg_relation_couple
                        )
                    ), 9, 11 + data.typeName.length, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                agreeButton.setBackgroundResource(R.drawable.im_bg_chat_msg_button_agree_couple)
                agreeButton.setTextColor(Color.WHITE)
            }
            2 -> {
                msgLayout.setBackgroundResource(R.drawable.im_bg_chat_msg_relation_family)
                stringBuilder.setSpan(
                    ForegroundColorSpan(
                        ContextCompat.getColor(
                            msgLayout.context,
                            R.color.im_text_chat_msg_relation_family
                        )
                    ), 9, 11 + data.typeName.length, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                agreeButton.setBackgroundResource(R.drawable.im_bg_chat_msg_button_agree_family)
                agreeButton.setTextColor(Color.WHITE)
            }
            1 -> {
                msgLayout.setBackgroundResource(R.drawable.im_bg_chat_msg_relation_brother)
                stringBuilder.setSpan(
                    ForegroundColorSpan(
                        ContextCompat.getColor(
                            msgLayout.context,
                            R.color.im_text_chat_msg_relation_brother
                        )
                    ), 9, 11 + data.typeName.length, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                agreeButton.setBackgroundResource(R.drawable.im_bg_chat_msg_button_agree_brother)
                agreeButton.setTextColor(Color.WHITE)
            }
            else -> {
                // 默认样式
                msgLayout.setBackgroundResource(R.drawable.im_bg_chat_msg_relation_brother)
                stringBuilder.setSpan(
                    ForegroundColorSpan(
                        ContextCompat.getColor(
                            msgLayout.context,
                            R.color.im_text_chat_msg_relation_brother
                        )
                    ), 9, 11 + data.typeName.length, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                agreeButton.setBackgroundResource(R.drawable.im_bg_chat_msg_button_agree_brother)
                agreeButton.setTextColor(Color.WHITE)
            }
        }

        // Status 0 is the only state that offers an action. The else branch hides all three
        // controls and leaves only the title.
        when (data.status) {
            0 -> {
                // The inviter sees only the cancel label at full alpha. The other party sees
                // reject and agree instead.
                if (kwaiMsg.sender == currentUserId) {
                    statusText.text = "取消邀请"
                    statusText.alpha = 1f
                    statusText.visibility = View.VISIBLE
                    rejectButton.visibility = View.GONE
                    agreeButton.visibility = View.GONE
                } else {
                    statusText.visibility = View.GONE
                    rejectButton.visibility = View.VISIBLE
                    agreeButton.visibility = View.VISIBLE
                }
            }
            // Statuses 2, 1, 3 and 4 each show their own label at half alpha and hide both
            // buttons, so no action can be taken from the row.
            2 -> {
                statusText.text = "已拒绝"
                statusText.alpha = 0.5f
                statusText.visibility = View.VISIBLE
                rejectButton.visibility = View.GONE
                agreeButton.visibility = View.GONE
            }
            1 -> {
                statusText.text = "已取消"
                statusText.alpha = 0.5f
                statusText.visibility = View.VISIBLE
                rejectButton.visibility = View.GONE
                agreeButton.visibility = View.GONE
            }
            3 -> {
                statusText.text = "已失效"
                statusText.alpha = 0.5f
                statusText.visibility = View.VISIBLE
                rejectButton.visibility = View.GONE
                agreeButton.visibility = View.GONE
            }
            4 -> {
                statusText.text = "已同意"
                statusText.alpha = 0.5f
                statusText.visibility = View.VISIBLE
                rejectButton.visibility = View.GONE
                agreeButton.visibility = View.GONE
            }
            else -> {
                // 默认状态
                statusText.visibility = View.GONE
                rejectButton.visibility = View.GONE
                agreeButton.visibility = View.GONE
            }
        }

        // The title is set after both switches, once the type branch has added its colour span.
        titleText.text = stringBuilder
    }

    private fun rejectInvite() {
        // The action runs only when ClickThrottle.isFastClick returns false. The report is sent
        // before the request, so it is logged even if the request later fails.
        if (!ClickThrottle.isFastClick()) {
            invite?.let { reportButtonClick(it, "拒绝") }
            val applyId = invite?.applyId ?: ""
            rejectRelationBindInvite(applyId)
        }
    }

    private fun agreeInvite() {
        if (!ClickThrottle.isFastClick()) {
            invite?.let { reportButtonClick(it, "同意") }
            val applyId = invite?.applyId ?: ""
            // The request runs even when no invite has been bound, with an empty apply id.
            agreeRelationBindInvite(applyId)
        }
    }

    private fun cancelInvite() {
        if (!ClickThrottle.isFastClick()) {
            // This check keeps the handler from doing anything on rows whose label shows a final
            // status, because only the pending, inviter-side branch of bind sets this text.
            if (statusText.text == "取消邀请") {
                invite?.let { reportButtonClick(it, "取消邀请") }
                val applyId = invite?.applyId ?: ""
                cancelRelationBindInvite(applyId)
            }
        }
    }

    /**
     * Reads the message kept by the base class, so it reports on the message last bound. It uses
     * AccountHolder for the current user, not the id cached in currentUserId.
     */
    private fun reportButtonClick(invite: RelationChangeInviteMsg.RelationChangeInvite, buttonName: String) {
        val params = Bundle()
        params.putString("bind_inviter_id", message?.sender)
        params.putString(
            "bind_user_id",
            if (message?.sender == AccountHolder.getUserId()) {
                message?.target
            } else {
                AccountHolder.getUserId()
            }
        )
        // The event records both the old and the proposed relationship names plus the label of the
        // button that was pressed.
        params.putString("current_relationship", invite.oldTypeName)
        params.putString("switch_relationship", invite.typeName)
        params.putString("button_name", buttonName)
        KanasReporter.reportOperationTaskWithParams("CHANGE_BIND_RELATIONSHIP_OPERATE_BUTTON", params)
    }

    companion object {
        /**
         * Callers use getLayoutId to pick the layout this presenter's view ids come from.
         */
        private val LAYOUT_ID = R.layout.im_chat_msg_item_relation_change_invite

        fun getLayoutId(): Int {
            return LAYOUT_ID
        }

        /**
         * These calls hold no reference to the presenter, so a reply never updates the row. Only
         * cancel shows a toast on success, and all errors go to ErrorManager.
         */
        @SuppressLint("CheckResult")
        private fun rejectRelationBindInvite(apply_id: String) {
            // Each request sends a single-entry map with the key applyId. subscribeOn runs the
            // call off the main thread, and observeOn delivers the result and any error on the
            // main thread, where the toast and ErrorManager run.
            ApiClient.instance().chatApiService.rejectRelationBind(
                hashMapOf("applyId" to apply_id)
            ).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // Handle successful rejection
                }, {
                    // Handle error
                    ErrorManager.handleError(it)
                })
        }

        @SuppressLint("CheckResult")
        private fun agreeRelationBindInvite(apply_id: String) {
            // The same request pattern as reject, against the agree endpoint. The success callback
            // is empty, so the row changes only when bind is called again.
            ApiClient.instance().chatApiService.agreeRelationBind(
                hashMapOf("applyId" to apply_id)
            ).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // Handle successful approval
                }, {
                    // Handle error
                    ErrorManager.handleError(it)
                })
        }

        @SuppressLint("CheckResult")
        private fun cancelRelationBindInvite(apply_id: String) {
            // The same pattern against the cancel endpoint. Its success callback is the only one
            // of the three that shows feedback.
            ApiClient.instance().chatApiService.cancelRelationBind(
                hashMapOf("applyId" to apply_id)
            ).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // Handle successful cancellation
                    ToastUtil.showToast("已取消")
                }, {
                    // Handle error
                    ErrorManager.handleError(it)
                })
        }
    }
}
