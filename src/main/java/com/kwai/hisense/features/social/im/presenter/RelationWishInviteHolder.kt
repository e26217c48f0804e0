/*
 * Shows a relationship-wish invite message as a title, content and hyper text line, and forwards
 * taps on the card to the listener's onMessageClick with the bound message. The tap listener is
 * registered once in init and reads holder.message when the tap happens, so it always refers to
 * the last bound message.
 */
package com.kwai.hisense.features.social.im.presenter

import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.util6.ClickThrottle
import com.kwai.hisense.features.social.im.model.RelationWishInviteMsg
import com.kwai.sun.hisense.R
import app.chat.tracking.ImMessageActionListener
import service.ServiceLocator
import app.veldetia.BaseMessageViewHolder
import app.bridge6.UserProfileProvider

class RelationWishInviteHolder(msgView: View, msgCallback: ImMessageActionListener) :
    BaseMessageViewHolder<RelationWishInviteMsg>(msgView) {

    private val msgLayout: ConstraintLayout = msgView.findViewById(R.id.vw_msg)
    private val titleView = msgView.findViewById<TextView>(R.id.tv_title)

    private val contentView = msgView.findViewById<TextView>(R.id.tv_content)

    private val hyperTextView = msgView.findViewById<TextView>(R.id.tv_hyper_text)

    private val currentUserId = ServiceLocator.getService(UserProfileProvider::class.java).getCurrentUserId()

    init {
        msgLayout.setOnClickListener { view: View ->
            handleClick(msgCallback, this, view)
        }
    }

    override fun bind(kwaiMsg: RelationWishInviteMsg) {
        super.bind(kwaiMsg)
        this.message = kwaiMsg
        // With null data, bind returns early, and the three text views keep whatever a previously
        // bound message set.
        val model = kwaiMsg.data ?: return
        titleView.text = model.title
        contentView.text = model.content
        hyperTextView.text = model.hyperText
    }

    companion object {
        private fun handleClick(
            listener: ImMessageActionListener,
            holder: RelationWishInviteHolder,
            view: View
        ) {
            // A tap that comes within the throttle's short interval of the previous one is dropped
            // before the listener is called.
            if (ClickThrottle.isShortInterval()) {
                return
            }
            listener.onMessageClick(view, holder.message)
        }
    }
}
