/*
 * Shows a voice call state chat message. The container and detail text are looked up lazily, but
 * the first read happens in init when the listeners are attached. bind chooses the detail text
 * from the end type and duration, and the background from whether the current user sent the
 * message. Clicks and long presses are both dropped while ClickThrottle reports a short interval.
 */
package com.kwai.hisense.features.social.im.presenter

import android.annotation.SuppressLint
import android.view.View
import android.widget.TextView
import app.account.AccountHolder
import app.chat.tracking.ImMessageActionListener
import app.date.DateUtil
import app.veldetia.BaseMessageViewHolder
import app.util6.ClickThrottle
import com.kwai.hisense.features.social.im.model.VoiceCallStateMessage
import com.kwai.sun.hisense.R

class VoiceCallStateViewHolder(
    msgView: View,
    msgCallback: ImMessageActionListener
): BaseMessageViewHolder<VoiceCallStateMessage>(msgView){
    /**
     * These lazy fields must stay above the init block, because properties and init blocks run in
     * declaration order and init reads container.
     */
    private val containerLazy = lazy {
        findContainer(msgView)
    }
    private val detailTextLazy = lazy {
        findDetailText(msgView)
    }
    val container: View
        get() = containerLazy.value
    val detailText: TextView
        get() = detailTextLazy.value

    companion object{
        val layoutId: Int = R.layout.im_chat_msg_item_voice_call_state

        private fun onItemClick(
            callback: ImMessageActionListener,
            holder: VoiceCallStateViewHolder,
            view: View
        ) {
            // ignore rapid repeated clicks
            if (ClickThrottle.isShortInterval()) {
                return
            }
            callback.onMessageClick(view,holder.message)
        }

        private fun onItemLongClick(
            callback: ImMessageActionListener,
            holder: VoiceCallStateViewHolder,
            view: View
        ): Boolean {
            if (ClickThrottle.isShortInterval()) {
                // Returning false leaves a throttled long press unconsumed, so the view can handle
                // it as usual.
                return false
            }
            callback.onMessageLongPress(view, holder.message)
            return true
        }

        private fun findContainer(view: View): View {
            return view.findViewById(R.id.constraint_container)
        }

        private fun findDetailText(view: View): TextView {
            return view.findViewById(R.id.text_detail)
        }
    }

    init {
        container.setOnClickListener { onItemClick(msgCallback,this, it) }
        container.setOnLongClickListener { onItemLongClick(msgCallback,this, it) }

    }

    @SuppressLint("SetTextI18n")
    override fun bind(message: VoiceCallStateMessage?) {
        super.bind(message)
        val data = message?.data
        // With null data the detail text keeps its previous value, but the background below is
        // still set.
        if (data != null) {
            // An endType of 0 gets the fixed missed-call label, and any other value shows the
            // duration.
            if(data.endType == 0){
                detailText.text = "未接通话"
            }else{
                // duration is multiplied by 1000 before formatting, so it is taken as seconds; 75
                // becomes 75000.
                detailText.text = "通话时长 ${DateUtil.formatDuration(data.duration * 1000)}″"
            }
        }
        // messages sent by the current user get the sender background
        if(message?.sender == AccountHolder.getUserId()){
            container.setBackgroundResource(R.drawable.im_bg_chat_msg_voice_call_sender)
        }else{
            container.setBackgroundResource(R.drawable.im_bg_chat_msg_text_with_audio_bottom)
        }
    }
}
