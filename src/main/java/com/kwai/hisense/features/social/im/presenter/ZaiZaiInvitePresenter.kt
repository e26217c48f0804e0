/*
 * Shows an invite message as a status label or an accept button, chosen from the invite's status
 * and from whether the current user sent it. A tap on the message body opens the other party's
 * profile. A tap on the accept button sends an agree request through ImApiClient, and any failure
 * goes to ErrorManager. Both tap handlers return early when ClickThrottle reports a short
 * interval. An outside view can be registered with setTranslationTarget, and each bind that has
 * data shifts it down by 24 dp.
 */
package com.kwai.hisense.features.social.im.presenter

import android.annotation.SuppressLint
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.chat.tracking.ImApiClient
import app.chat.tracking.ImMessageActionListener
import app.veldetia.BaseMessageViewHolder
import app.bridge6.UserProfileProvider
import app.network3.ErrorManager
import app.ui.util.dpToPxRoundedFloat
import app.util6.ClickThrottle
import app.bridge6.AppFeatureApi
import com.zalmevik.framework.dataclick.util.okhttp.NONE
import com.zalmevik.framework.page.ui.base.activity.BaseActivity
import com.kwai.hisense.features.social.im.model.ZaiZaiInviteMsg
import com.kwai.sun.hisense.R
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import service.ServiceLocator

/**
 * 在在邀请消息
 */
class ZaiZaiInvitePresenter(msgView: View, msgCallback: ImMessageActionListener) : BaseMessageViewHolder<ZaiZaiInviteMsg>(msgView) {

    /**
     * Registered by the caller. It is only written during bindData and never reset.
     */
    private var translationTarget: View? = null
    private val msgLayout = msgView.findViewById<ConstraintLayout>(R.id.vw_msg)
    private val titleText = msgView.findViewById<TextView>(R.id.text_zaizai_invite_title)
    private val subtitleText = msgView.findViewById<TextView>(R.id.text_zaizai_invite_subtitle)
    private val statusText = msgView.findViewById<TextView>(R.id.text_zaizai_invite_status)
    private val opText = msgView.findViewById<TextView>(R.id.text_zaizai_invite_op)
    /**
     * The invite from the most recent bind. The accept click reads its inviteId.
     */
    private var invite: ZaiZaiInviteMsg.ZaizaiInvite? = null
    /**
     * Read once when the holder is built and used for every sender comparison after that.
     */
    private val mUserId = ServiceLocator.getService(UserProfileProvider::class.java).currentUserId

    companion object {

        val layoutId = R.layout.im_chat_msg_item_zaizai_invite

        @SuppressLint("CheckResult")
        private fun requestAcceptInvite(inviteId: String) {
            ImApiClient.getInstance().api.agreeZaizai(HashMap<String,String>().apply {
                put("inviteId", inviteId)
            })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(::onAcceptSuccess, ::onAcceptError)
        }

        private fun onAcceptSuccess(none: NONE) {

        }

        private fun onAcceptError(it: Throwable) {
            ErrorManager.handleError(it)
        }


    }

    init {
        msgLayout.setOnClickListener(this::openSenderProfile)
        opText.setOnClickListener(this::acceptInviteClick)
    }

    private fun openSenderProfile(it: View) {
        if (ClickThrottle.isShortInterval()) {
            return
        }
        // Opens the other party's profile: the target when the current user sent the message,
        // otherwise the sender.
        ServiceLocator.get(AppFeatureApi::class.java).openProfile(msgLayout.context as BaseActivity, if (message.sender == mUserId) message.target else message.sender, null)
    }

    private fun acceptInviteClick(view: View) {
        if (ClickThrottle.isShortInterval()) {
            return
        }
        // When the last bind had no data, invite is null and the fallback id is sent.
        requestAcceptInvite(invite?.inviteId ?: "")

    }

    @SuppressLint("SetTextI18n")
    override fun bindData(kwaiMsg: ZaiZaiInviteMsg) {
        super.bindData(kwaiMsg)
        this.message = kwaiMsg
        // With null data, the invite is cleared and both status views are hidden.
        val data = kwaiMsg.data ?: run {
            invite = null
            statusText.visibility = View.GONE
            opText.visibility = View.GONE
            return
        }
        invite = data
        translationTarget?.translationY = 24.dpToPxRoundedFloat
        // Statuses 1 and 3 show the same label. Statuses 1 to 4 show a dimmed label and no button.
        // Any other value hides both views.
        when(data.status) {
            4 -> {
                statusText.text = "已接受"
                statusText.alpha = 0.5f
                statusText.visibility = View.VISIBLE
                opText.visibility = View.GONE
            }
            1 -> {
                statusText.text = "已失效"
                statusText.alpha = 0.5f
                statusText.visibility = View.VISIBLE
                opText.visibility = View.GONE
            }
            2 -> {
                statusText.text = "已拒绝"
                statusText.alpha = 0.5f
                statusText.visibility = View.VISIBLE
                opText.visibility = View.GONE
            }
            3 -> {
                statusText.text = "已失效"
                statusText.alpha = 0.5f
                statusText.visibility = View.VISIBLE
                opText.visibility = View.GONE
            }
            0 -> {
                // For a pending invite, the sender sees a waiting label while the recipient gets
                // the accept button instead.
                if (kwaiMsg.sender == mUserId) {
                    statusText.text = "待接受"
                    statusText.alpha = 0.5f
                    statusText.visibility = View.VISIBLE
                    opText.visibility = View.GONE
                } else {
                    statusText.visibility = View.GONE
                    opText.text = "接受邀请"
                    opText.visibility = View.VISIBLE
                }
            }
            else -> {
                statusText.visibility = View.GONE
                opText.visibility = View.GONE
            }
        }

    }

    /**
     * Takes effect on the next bindData with data. A view registered after binding is not shifted
     * until then.
     */
    fun setTranslationTarget(view: View?) {
        translationTarget = view
    }

}
