/*
 * Renders a chat message inviting the user to a truth-or-dare game and lets the recipient ignore
 * or join it. bind stores the sender and game id in mutable fields and chooses which views show
 * from two inputs: whether the current user sent the message, and the status code. The click
 * listeners set up in init read those fields when tapped, so each reply carries the ids of the
 * most recently bound message. Replies go through the companion helpers, which send the request on
 * the io scheduler and report errors on the main thread; the success callback changes no views.
 */
package com.kwai.hisense.features.social.im.presenter

import android.annotation.SuppressLint
import android.view.View
import android.widget.TextView
import com.kwai.hisense.features.social.im.model.TruthDareInviteMsg
import com.kwai.sun.hisense.R
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import messaging.ApiClient
import messaging.MessageCallback
import service.ServiceLocator
import app.util6.ClickThrottle
import app.bridge6.UserProfileProvider
import messagebase.BaseMessagePresenter
import app.network3.ErrorManager
import java.util.HashMap

class TruthGameInviteMsgPresenter(
    msgView: View,
    msgCallback: MessageCallback
) : BaseMessagePresenter<TruthDareInviteMsg>(msgView) {

    private val titleView: TextView = msgView.findViewById(R.id.text_truth_game_title)
    private val statusView: TextView = msgView.findViewById(R.id.text_truth_game_status)
    private val ignoreView: TextView = msgView.findViewById(R.id.text_truth_game_ignore)
    private val joinView: TextView = msgView.findViewById(R.id.text_truth_game_join)
    /**
     * Read once when the presenter is built, so a later change of logged-in user is not reflected
     * in bind's sender check.
     */
    private val currentUserId: String =
        ServiceLocator.instance.getService(UserProfileProvider::class.java).currentUserId

    init {
        // Returning true consumes the long press, so no ordinary click fires after it.
        msgView.setOnLongClickListener {
            msgCallback.onMessageLongClick(it, mMsg)
            return@setOnLongClickListener true
        }

        ignoreView.setOnClickListener {
            // Rapid repeat taps are dropped, so one tap sends at most one reply request.
            if (ClickThrottle.isFastClick()) {
                return@setOnClickListener
            }
            ignoreTruthGameInvite(senderId, gameId)
        }

        joinView.setOnClickListener {
            if (ClickThrottle.isFastClick()) {
                return@setOnClickListener
            }
            joinTruthGameInvite(senderId, gameId)
        }
    }

    /**
     * Overwritten by every bind; the listeners read these at tap time rather than capturing
     * values.
     */
    var senderId = ""
    var gameId = ""

    override fun bind(kwaiMsg: TruthDareInviteMsg) {
        super.bind(kwaiMsg)

        senderId = kwaiMsg.sender
        // A message without data gives an empty game id, which is still sent if the user taps.
        gameId = kwaiMsg.data?.gameId ?: ""

        // The sender's own invite never shows the ignore and join buttons, only a status line.
        if (kwaiMsg.sender == currentUserId) {
            titleView.text = "你正在发起真心话大冒险"
            statusView.visibility = View.VISIBLE
            ignoreView.visibility = View.GONE
            joinView.visibility = View.GONE
            // For example, status 1 selects the joined text, and null or any code outside 0..2
            // falls to the expired text.
            when (kwaiMsg.data?.status) {
                0 -> statusView.text = "正在等待对方加入..."
                1 -> statusView.text = "对方已加入"
                2 -> statusView.text = "对方已忽略"
                else -> statusView.text = "已失效"
            }
        } else {
            titleView.text = "对方正在发起真心话大冒险"
            // On the recipient side, only status 0 offers the buttons; every other status hides
            // them and shows text instead.
            when (kwaiMsg.data?.status) {
                0 -> {
                    statusView.visibility = View.GONE
                    ignoreView.visibility = View.VISIBLE
                    joinView.visibility = View.VISIBLE
                }
                1 -> {
                    statusView.visibility = View.VISIBLE
                    ignoreView.visibility = View.GONE
                    joinView.visibility = View.GONE
                    statusView.text = "已加入"
                }
                2 -> {
                    statusView.visibility = View.VISIBLE
                    ignoreView.visibility = View.GONE
                    joinView.visibility = View.GONE
                    statusView.text = "已忽略"
                }
                else -> {
                    statusView.visibility = View.VISIBLE
                    ignoreView.visibility = View.GONE
                    joinView.visibility = View.GONE
                    statusView.text = "已失效"
                }
            }
        }
    }

    companion object {
        /**
         * Both helpers use only their arguments and no presenter state; they differ only in the
         * accept value.
         */
        @SuppressLint("CheckResult")
        private fun ignoreTruthGameInvite(targetId: String, gameId: String) {
            val params = HashMap<String, String>()
            params["targetId"] = targetId
            params["gameId"] = gameId
            // accept is sent as the string "false" or "true", not as a boolean.
            params["accept"] = "false"
            // The returned disposable is discarded, so the request keeps running even if this view
            // is reused or detached.
            ApiClient.getInstance().api.replyTruthGameInvite(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                }, {
                    ErrorManager.handleError(it)
                })
        }

        @SuppressLint("CheckResult")
        private fun joinTruthGameInvite(targetId: String, gameId: String) {
            val params = HashMap<String, String>()
            params["targetId"] = targetId
            params["gameId"] = gameId
            params["accept"] = "true"

            ApiClient.getInstance().api.replyTruthGameInvite(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                }, {
                    ErrorManager.handleError(it)
                })
        }
    }
}
