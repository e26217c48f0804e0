/*
 * Renders a truth-or-dare game invitation and lets the receiving user join or ignore it. bind
 * stores the sender and game id in fields that the click listeners set up in init read later. It
 * also picks the title, status text and button visibility from whether the current user sent the
 * invite and from the numeric status. Replies go through the companion functions, which post to
 * the IM API on an IO thread and pass failures to ErrorManager. Nothing in this class updates the
 * view after a reply.
 */
package com.kwai.hisense.features.social.im.presenter

import android.annotation.SuppressLint
import android.view.View
import android.widget.TextView
import app.util6.ClickThrottle
import com.kwai.hisense.features.social.im.model.TruthDareInviteMsg
import com.kwai.sun.hisense.R
import app.chat.tracking.ImApiClient
import app.chat.tracking.ImMessageActionListener
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import app.network3.ErrorManager
import app.veldetia.BaseMessageViewHolder
import service.ServiceLocator
import app.bridge6.UserProfileProvider
import java.util.HashMap

class TruthDareInviteViewHolder(
    msgView: View,
    msgCallback: ImMessageActionListener
) : BaseMessageViewHolder<TruthDareInviteMsg>(msgView) {

    private val titleText = msgView.findViewById<TextView>(R.id.text_truth_game_title)
    private val statusText = msgView.findViewById<TextView>(R.id.text_truth_game_status)
    private val ignoreButton = msgView.findViewById<TextView>(R.id.text_truth_game_ignore)
    private val joinButton = msgView.findViewById<TextView>(R.id.text_truth_game_join)

    /**
     * Read once when the holder is created, then compared against each bound message's sender.
     */
    private val currentUserId = ServiceLocator.getService(UserProfileProvider::class.java).getCurrentUserId()

    /**
     * These fields are refreshed on each bind, so the listeners, created once in init, reply about
     * the message currently shown.
     */
    private var senderId: String = ""
    private var gameId: String = ""

    init {
        msgView.setOnLongClickListener {
            msgCallback.onMessageLongPress(it, message)
            true
        }

        // Taps within the throttle's short interval are dropped before any request is sent.
        ignoreButton.setOnClickListener {
            if (ClickThrottle.isShortInterval()) {
                return@setOnClickListener
            }
            sendRejectInvite(senderId, gameId)
        }

        joinButton.setOnClickListener {
            if (ClickThrottle.isShortInterval()) {
                return@setOnClickListener
            }
            sendAcceptInvite(senderId, gameId)
        }
    }

    override fun bind(msg: TruthDareInviteMsg) {
        super.bind(msg)
        senderId = msg.sender
        // Falls back to an empty id when the message has no data block.
        gameId = msg.data?.gameId ?: ""
        // Sender and receiver get different layouts: the sender only ever sees status text, and
        // the receiver sees the buttons only while status is 0.
        val isSender = msg.sender == currentUserId
        if (isSender) {
            titleText.text = "你正在发起真心话大冒险"
            statusText.visibility = View.VISIBLE
            ignoreButton.visibility = View.GONE
            joinButton.visibility = View.GONE
            // Status 0 means waiting, 1 joined and 2 ignored. Any other value, including a null
            // data block, is shown as expired.
            when (msg.data?.status) {
                0 -> statusText.text = "正在等待对方加入..."
                1 -> statusText.text = "对方已加入"
                2 -> statusText.text = "对方已忽略"
                else -> statusText.text = "已失效"
            }
        } else {
            titleText.text = "对方正在发起真心话大冒险"
            when (msg.data?.status) {
                // Only the pending state offers the buttons; every other branch hides them and
                // shows a final status label.
                0 -> {
                    statusText.visibility = View.GONE
                    ignoreButton.visibility = View.VISIBLE
                    joinButton.visibility = View.VISIBLE
                }
                1 -> {
                    statusText.visibility = View.VISIBLE
                    ignoreButton.visibility = View.GONE
                    joinButton.visibility = View.GONE
                    statusText.text = "已加入"
                }
                2 -> {
                    statusText.visibility = View.VISIBLE
                    ignoreButton.visibility = View.GONE
                    joinButton.visibility = View.GONE
                    statusText.text = "已忽略"
                }
                else -> {
                    statusText.visibility = View.VISIBLE
                    ignoreButton.visibility = View.GONE
                    joinButton.visibility = View.GONE
                    statusText.text = "已失效"
                }
            }
        }
    }

    companion object {
        @SuppressLint("CheckResult")
        fun sendRejectInvite(targetId: String, gameId: String) {
            // targetId is the invite's sender, so the reply goes back to whoever started the game.
            // accept is sent as the string false.
            ImApiClient.getInstance().api.replyTruthGame(HashMap<String, String>().apply {
                put("targetId", targetId)
                put("gameId", gameId)
                put("accept", "false")
            }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe({
                }, {
                    // The returned Disposable is not kept and success is ignored. Only errors are
                    // acted on, through ErrorManager on the main thread.
                    ErrorManager.handleError(it)
                })
        }

        @SuppressLint("CheckResult")
        fun sendAcceptInvite(targetId: String, gameId: String) {
            // Same request as sendRejectInvite, with accept set to the string true.
            ImApiClient.getInstance().api.replyTruthGame(HashMap<String, String>().apply {
                put("targetId", targetId)
                put("gameId", gameId)
                put("accept", "true")
            }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe({
                }, {
                    ErrorManager.handleError(it)
                })
        }
    }
}
