/*
 * Binds an invite chat message to its row views and wires two taps: tapping the row opens the chat
 * partner through ZaizaiOperatorHelper, and tapping the op view sends an agree request for the
 * bound invite. bind stores the message and its invite in fields that the click listeners read
 * later, so a tap always acts on the most recently bound message. The agree request runs on the io
 * scheduler, is observed on the main thread and hands errors to ErrorManager. Whether the status
 * label or the accept button shows depends on the invite status and on whether the current user
 * sent the invite.
 */
package com.kwai.hisense.features.social.im.presenter

import android.annotation.SuppressLint
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.zalmevik.framework.page.ui.base.activity.BaseActivity
import com.kwai.hisense.features.social.im.model.ZaiZaiInviteMsg
import com.kwai.hisense.features.social.im.zaizai.helper.ZaizaiOperatorHelper
import com.kwai.sun.hisense.R
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import imchat.ApiClient
import imchat.MessageCallback
import service.ServiceLocator
import app.util6.ClickThrottle
import app.bridge6.UserProfileProvider
import impresenter.BaseMessagePresenter
import app.network3.ErrorManager
import display.DimensionUtils

class ZaiZaiInviteMsgPresenter(msgView: View, msgCallback: MessageCallback) :
    BaseMessagePresenter<ZaiZaiInviteMsg>(msgView) {
    /**
     * The views are looked up once in the constructor and reused for every bind, so each status
     * branch sets the visibility of both the status label and the op view to clear what an earlier
     * message left behind.
     */
    private val msgLayout: ConstraintLayout = msgView.findViewById(R.id.vw_msg)
    private val titleView: TextView = msgView.findViewById(R.id.text_zaizai_invite_title)
    private val subtitleView: TextView = msgView.findViewById(R.id.text_zaizai_invite_subtitle)
    private val statusView: TextView = msgView.findViewById(R.id.text_zaizai_invite_status)
    private val opView: TextView = msgView.findViewById(R.id.text_zaizai_invite_op)
    /**
     * Written by bind and read by the accept click; it is null when the bound message carries no
     * invite data.
     */
    private var invite: ZaiZaiInviteMsg.ZaizaiInvite? = null
    /**
     * Only shifted in bind, so setContentView must be called before bind for the offset to apply.
     */
    private var contentView: View? = null

    companion object {
        val layoutRes: Int = R.layout.im_chat_msg_item_zaizai_invite

        @SuppressLint("CheckResult")
        private fun agreeZaiZaiInvite(inviteId: String) {
            ApiClient.getInstance().chatApi.agreeZaiZaiInviteRequest(hashMapOf("inviteId" to inviteId))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe({

                }, {
                    ErrorManager.handleError(it)
                })
        }
    }

    init {
        msgLayout.setOnClickListener {
            if (ClickThrottle.isFastClick()) {
                return@setOnClickListener
            }
            // Open the chat partner: the receiver if we sent the invite, otherwise the sender
            val target: String = if (msg.sender == currentUserId) (msg as ZaiZaiInviteMsg).target else (msg as ZaiZaiInviteMsg).sender
            // The row's context is cast to BaseActivity, so this row has to sit inside a
            // BaseActivity.
            ZaizaiOperatorHelper.launchWithTarget(msgLayout.context as BaseActivity, target, null)
        }
        opView.setOnClickListener {
            if (ClickThrottle.isFastClick()) {
                return@setOnClickListener
            }
            agreeZaiZaiInvite(invite?.inviteId ?: "")
        }
    }

    /**
     * Declared after the init block but read only inside click lambdas and bind, which run after
     * construction has finished, so it is set by the time either reads it.
     */
    private val currentUserId: String = ServiceLocator.getService(UserProfileProvider::class.java).currentUserId

    fun setContentView(contentView: View?) {
        this.contentView = contentView
    }

    @SuppressLint("SetTextI18n")
    override fun bind(kwaiMsg: ZaiZaiInviteMsg) {
        super.bind(kwaiMsg)
        msg = kwaiMsg

        // If a message has no invite data, the stored invite is cleared and the accept button
        // hidden; the other views keep whatever an earlier bind left in them.
        val invite = kwaiMsg.data ?: run {
            this.invite = null
            opView.visibility = View.GONE
            return
        }

        this.invite = invite
        // Sets an absolute 24 dp offset converted to pixels, so repeated binds do not add up.
        contentView?.translationY = DimensionUtils.dpToPx(24).toFloat()

        // Status 0 is a pending invite; only the receiver gets the accept button
        when(invite.status) {
            // Statuses 1 to 4 each show a dimmed label and hide the button; they differ only in
            // the label text, and 1 and 3 show the same text.
            1 -> {
                statusView.text = "已失效"
                statusView.alpha = 0.5f
                statusView.visibility = View.VISIBLE
                opView.visibility = View.GONE
            }
            2 -> {
                statusView.text = "已拒绝"
                statusView.alpha = 0.5f
                statusView.visibility = View.VISIBLE
                opView.visibility = View.GONE
            }
            3 -> {
                statusView.text = "已失效"
                statusView.alpha = 0.5f
                statusView.visibility = View.VISIBLE
                opView.visibility = View.GONE
            }
            4 -> {
                statusView.text = "已接受"
                statusView.alpha = 0.5f
                statusView.visibility = View.VISIBLE
                opView.visibility = View.GONE
            }
            0 -> {
                // For example, with status 0 and a sender equal to currentUserId, the pending
                // label shows; any other sender instead sees the accept button.
                if (kwaiMsg.sender == currentUserId) {
                    statusView.text = "待接受"
                    statusView.alpha = 0.5f
                    statusView.visibility = View.VISIBLE
                    opView.visibility = View.GONE
                } else {
                    statusView.visibility = View.GONE
                    opView.text = "接受邀请"
                    opView.visibility = View.VISIBLE
                }
            }
            else -> {
                // Any status outside 0 to 4 hides both the label and the button.
                statusView.visibility = View.GONE
                opView.visibility = View.GONE
            }
        }
    }
}
