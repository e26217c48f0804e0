/*
 * Shows a room-open reminder message as a card with a title, body and button label, all read from
 * the message data. The whole card is one tap target. Its clicks reach the action listener only
 * when ClickThrottle does not report a short interval.
 */
package com.kwai.hisense.features.social.im.presenter

import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.bridge6.UserProfileProvider
import app.chat.tracking.ImMessageActionListener
import app.veldetia.BaseMessageViewHolder
import app.util6.ClickThrottle
import com.kwai.hisense.features.social.im.model.RoomOpenRemindMsg
import com.kwai.sun.hisense.R
import service.ServiceLocator

class RoomOpenRemindPresenter(
    msgView: View,
    msgCallback: ImMessageActionListener
) : BaseMessageViewHolder<RoomOpenRemindMsg>(msgView) {

    companion object {
        val layoutRes = R.layout.im_chat_msg_item_room_open_remind
    }

    private val layout: ConstraintLayout = msgView.findViewById(R.id.vw_msg)
    private val titleText: TextView = msgView.findViewById(R.id.tv_title)
    private val bodyText: TextView = msgView.findViewById(R.id.tv_content)
    private val buttonText: TextView = msgView.findViewById(R.id.tv_hyper_text)

    init {
        layout.setOnClickListener { view ->
            if (!ClickThrottle.isShortInterval()) {
                msgCallback.onMessageClick(view, msg)
            }
        }
    }

    private val currentUserId = ServiceLocator.instance.getService(UserProfileProvider::class.java).currentUserId

    override fun bind(kwaiMsg: RoomOpenRemindMsg) {
        super.bind(kwaiMsg)

        // msg is set before the data check, so a message without data still reports itself on tap
        // while the old texts remain.
        this.msg = kwaiMsg
        val data = kwaiMsg.data ?: return
        titleText.text = data.title
        bodyText.text = data.body
        buttonText.text = data.buttonText
    }
}
