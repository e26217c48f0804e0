/*
 * Renders the record of a finished voice call as a chat bubble: either a missed-call line or the
 * call duration, with a background chosen by who sent the message. Both views are looked up
 * lazily, but init touches the container at once, so that lookup happens at construction. Taps and
 * long presses on the container are throttled and forwarded to the message callback with the bound
 * message.
 */
package com.kwai.hisense.features.social.im.presenter

import android.annotation.SuppressLint
import android.view.View
import android.widget.TextView
import com.kwai.hisense.features.social.im.model.VoiceCallStateMessage
import com.kwai.sun.hisense.R
import format.TimeFormatter
import messaging.MessageCallback
import app.account.AccountHolder
import app.util6.ClickThrottle
import messagebase.BaseMessagePresenter

class VoiceCallStatePresenter(msgView: View, msgCallback: MessageCallback) :
    BaseMessagePresenter<VoiceCallStateMessage>(msgView) {
    /**
     * The lazy wrappers cache the findViewById result, so each view is looked up at most once.
     */
    private val containerLazy = lazy { msgView.findViewById<View>(R.id.constraint_container) }
    private val textStateLazy = lazy { msgView.findViewById<TextView>(R.id.text_detail) }
    private val container
        get() = containerLazy.value
    private val textState
        get() = textStateLazy.value

    companion object {
        val LAYOUT_RES = R.layout.im_chat_msg_item_voice_call_state
    }

    init {
        container.setOnClickListener {
            if (ClickThrottle.isFastClick()) {
                return@setOnClickListener
            }
            msgCallback.onMessageClick(it, mMsg)
        }

        container.setOnLongClickListener {
            if (ClickThrottle.isFastClick()) {
                // Returning false when throttled leaves the long press unconsumed.
                return@setOnLongClickListener false
            }
            msgCallback.onMessageLongClick(it, mMsg)
            return@setOnLongClickListener true
        }
    }

    @SuppressLint("SetTextI18n")
    override fun bind(message: VoiceCallStateMessage?) {
        super.bind(message)
        message?.let { msg ->
            msg.data?.let { data ->
                if (data.endType == 0) {
                    textState.text = "未接通话"
                } else {
                    // duration is multiplied by 1000 before formatting, so a value of 65 reaches
                    // formatDuration as 65000.
                    textState.text = "通话时长 ${TimeFormatter.formatDuration(data.duration * 1000)}″"
                }
            }
        }
        // A null message compares null with the user id, so it takes the other-party background
        // unless getUserId also returns null.
        if (message?.sender == AccountHolder.getUserId()) {
            container.setBackgroundResource(R.drawable.im_bg_chat_msg_voice_call_sender)
        } else {
            container.setBackgroundResource(R.drawable.im_bg_chat_msg_text_with_audio_bottom)
        }
    }
}
