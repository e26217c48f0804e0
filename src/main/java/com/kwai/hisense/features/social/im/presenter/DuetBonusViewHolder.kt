/*
 * Shows a duet bonus chat message. The holder finds its container and text view once, sends clicks
 * and long presses on the container to the shared callback, and on each bind puts the message
 * data's content into the text view. Clicks are dropped while ClickThrottle reports a short
 * interval, while long presses always go through.
 */
package com.kwai.hisense.features.social.im.presenter

import android.text.SpannableStringBuilder
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.bridge6.UserProfileProvider
import app.chat.tracking.ImMessageActionListener
import app.veldetia.BaseMessageViewHolder
import app.util6.ClickThrottle
import com.kwai.hisense.features.social.im.model.DuetBonusMsg
import com.kwai.sun.hisense.R
import service.ServiceLocator

class DuetBonusViewHolder(msgView: View, msgCallback: ImMessageActionListener) :
    BaseMessageViewHolder<DuetBonusMsg>(msgView) {

    private val container: ConstraintLayout = msgView.findViewById(R.id.vw_msg)
    private val musicText: TextView = msgView.findViewById(R.id.text_duet_bonus_music)

    init {

        // The lambdas capture this holder, so each handler reads the message bound at event time,
        // not at construction.
        container.setOnLongClickListener { onItemLongClick(msgCallback, this, it) }
        container.setOnClickListener { onItemClick(msgCallback, this, it) }
    }

    private val currentUserId: String =
        ServiceLocator.get(UserProfileProvider::class.java).getCurrentUserId()

    override fun bind(kwaiMsg: DuetBonusMsg) {
        super.bind(kwaiMsg)
        // The handlers pass holder.message to the callback, so it must hold the bound message
        // before any click.
        message = kwaiMsg
        // With no data the text view keeps whatever it showed before.
        val data = kwaiMsg.data ?: return
        val builder = SpannableStringBuilder(data.content)
        musicText.text = builder

    }

    companion object {
        val layoutId = R.layout.im_chat_msg_item_duet_bonus

        private fun onItemLongClick(
            callback: ImMessageActionListener,
            holder: DuetBonusViewHolder,
            view: View
        ): Boolean {
            callback.onMessageLongPress(view, holder.message)
            // Returning true consumes the long press.
            return true
        }

        private fun onItemClick(
            callback: ImMessageActionListener,
            holder: DuetBonusViewHolder,
            view: View
        ) {
            // ignore rapid repeated clicks
            if (ClickThrottle.isShortInterval()) {
                return
            }
            callback.onMessageClick(view, holder.message)
        }
    }
}
