/*
 * Shows a room exposure ticket message as a tappable card with a title, content, button label and
 * icon. Taps go to the action listener unless ClickThrottle reports a short interval since the
 * previous tap. bind picks one of two background and icon styles from the message's msgType. It
 * sets background, icon and padding on every call, so a recycled row never keeps the other style.
 */
package com.kwai.hisense.features.social.im.presenter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.chat.tracking.ImMessageActionListener
import app.veldetia.BaseMessageViewHolder
import app.ui.util.dpToPxRoundedInt
import app.bridge6.UserProfileProvider
import app.util6.ClickThrottle
import com.kwai.hisense.features.social.im.model.RoomExposureTicketMsg
import com.kwai.sun.hisense.R
import service.ServiceLocator

class RoomExposureTicketPresenter(msgView: View, msgCallback: ImMessageActionListener)
    : BaseMessageViewHolder<RoomExposureTicketMsg>(msgView) {

    companion object {
        val layoutRes = R.layout.im_chat_msg_item_room_exposure_ticket
    }

    private val layout: ConstraintLayout = msgView.findViewById(R.id.vw_msg)
    private val titleText: TextView = msgView.findViewById(R.id.tv_title)
    private val contentText: TextView = msgView.findViewById(R.id.tv_content)
    private val hyperText: TextView = msgView.findViewById(R.id.tv_hyper_text)
    private val backCover: ImageView = msgView.findViewById(R.id.iv_back_cover)

    init {
        layout.setOnClickListener { view ->
            if (!ClickThrottle.isShortInterval()) {
                msgCallback.onMessageClick(view, msg)
            }
        }
    }

    private val currentUserId = ServiceLocator.instance.getService(UserProfileProvider::class.java).currentUserId

    override fun bind(kwaiMsg: RoomExposureTicketMsg) {
        super.bind(kwaiMsg)

        this.msg = kwaiMsg
        // Without data, bind returns after storing msg, so taps still report this message while
        // the texts stay as before.
        val data = kwaiMsg.data ?: return
        titleText.text = data.title
        contentText.text = data.content
        // The button label is shown without its ">" arrows.
        hyperText.text = data.button.replace(">", "")

        // msgType 1 uses the transfer background and icon, with 7dp side and 12dp vertical
        // padding. Any other value, including 0, uses the usage icon with 12dp padding on all
        // sides.
        if (data.msgType == 1) {
            layout.setBackgroundResource(R.drawable.im_bg_chat_msg_room_exposure_transfer)
            backCover.setImageResource(R.drawable.im_icon_chat_msg_room_exposure_transfer)
            backCover.setPadding(7.dpToPxRoundedInt(), 12.dpToPxRoundedInt(), 7.dpToPxRoundedInt(), 12.dpToPxRoundedInt())
        } else {
            layout.setBackgroundResource(R.drawable.im_bg_chat_msg_room_open_remind)
            backCover.setImageResource(R.drawable.im_icon_chat_msg_room_exposure_usage)
            backCover.setPadding(12.dpToPxRoundedInt(), 12.dpToPxRoundedInt(), 12.dpToPxRoundedInt(), 12.dpToPxRoundedInt())
        }
    }
}
