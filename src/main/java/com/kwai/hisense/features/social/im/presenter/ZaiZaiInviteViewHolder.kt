/*
 * Renders a fixed chat card for a ZaiZai deal message and opens a chat with the other party when
 * tapped. bind() stores the message and deal, sets constant texts, shows the op button and hides
 * the status view. It also shifts an optional outside view supplied through setOffsetView. The tap
 * handler reads mMessage at click time, so it targets the most recently bound message.
 */
package com.kwai.hisense.features.social.im.presenter

import android.annotation.SuppressLint
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import app.bridge6.UserProfileProvider
import app.chat.tracking.ImMessageActionListener
import app.veldetia.BaseMessageViewHolder
import service.ServiceLocator
import app.ui.util.dpToPxRoundedFloat
import app.util6.ClickThrottle
import app.bridge6.AppFeatureApi
import com.zalmevik.framework.page.ui.base.activity.BaseActivity
import com.kwai.hisense.features.social.im.model.ZaiZaiDealMsg
import com.kwai.hisense.features.social.im.model.ZaiZaiDealMsg.ZaizaiDeal
import com.kwai.sun.hisense.R

class ZaiZaiInviteViewHolder(
    msgView: View,
    msgCallback: ImMessageActionListener
) : BaseMessageViewHolder<ZaiZaiDealMsg>(msgView) {

    companion object {
        val layoutRes: Int = R.layout.im_chat_msg_item_zaizai_invite
    }

    private var deal: ZaizaiDeal? = null

    private val container: ConstraintLayout = msgView.findViewById(R.id.vw_msg)
    private val titleView: TextView = msgView.findViewById(R.id.text_zaizai_invite_title)
    private val subtitleView: TextView = msgView.findViewById(R.id.text_zaizai_invite_subtitle)

    private val statusView: TextView = msgView.findViewById(R.id.text_zaizai_invite_status)
    private val opButton: TextView = msgView.findViewById(R.id.text_zaizai_invite_op)

    /**
     * Supplied from outside through setOffsetView. bind() moves it down by 24 dp, and does nothing
     * to it while it is null.
     */
    private var offsetView: View? = null

    init {
        container.setOnClickListener { onCardClick(it) }
    }

    private val currentUserId: String =
        ServiceLocator.getService(UserProfileProvider::class.java).currentUserId

    private fun onCardClick(view: View) {
        if (ClickThrottle.isShortInterval()) {
            return
        }
        // Only a BaseActivity context can open the chat; with any other context the tap does
        // nothing.
        val activity = view.context as? BaseActivity
        if (activity != null) {
            // open the chat with the other side of the conversation
            ServiceLocator.get(AppFeatureApi::class.java).openChat(
                activity,
                when (mMessage.sender == currentUserId) {
                    // Picks the peer: the target when the viewer sent the message, the sender
                    // otherwise. The !! throws if the chosen id is null.
                    true -> mMessage.target
                    false -> mMessage.sender
                }!!,
                ""
            )
        }
    }

    @SuppressLint("SetTextI18n")
    override fun bind(kwaiMsg: ZaiZaiDealMsg) {
        super.bind(kwaiMsg)
        mMessage = kwaiMsg
        // Without data, bind() returns before touching any view, so the card keeps the texts and
        // offset it showed before.
        val deal = kwaiMsg.data ?: return
        this.deal = deal

        // The offset is applied again on every bind, even if the view was moved somewhere else in
        // the meantime.
        offsetView?.translationY = 24.dpToPxRoundedFloat
        statusView.isVisible = false
        opButton.text = "去看看"
        opButton.isVisible = true

        titleView.text = "恭喜成功"
        subtitleView.text = "合养聊天宠物"
    }

    fun setOffsetView(offsetView: View?) {
        this.offsetView = offsetView
    }

}
