/*
 * Shows one banner row in the conversation list, with the avatar, title and subtitle of a
 * BannerConversation. The click handlers are set once in init and read the conversation field that
 * bind fills in, so the holder must be bound before it is tapped. Tapping the row opens the
 * banner's short link through the app's link router, removes the banner from the adapter, logs the
 * click and passes it to the listener. The close icon removes the banner and reports it through
 * onCloseAiAgent.
 */
package com.kwai.hisense.features.social.im.ui.viewholder

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.selnovel.image.KwaiImageView
import com.zalmevik.framework.common.tools.barrage.extension.setDebounceClick
import com.kwai.hisense.features.social.im.model.BannerConversation
import com.kwai.hisense.features.social.im.ui.ConversationListAdapter
import com.kwai.imsdk.KwaiConversation
import com.kwai.sun.hisense.R

import service.ServiceLocator
import tracking.Analytics

class ConversationBannerViewHolder(
        itemView: View,
        val adapter: ConversationListAdapter,
        val clickListener: ConversationListAdapter.IClickListener
) : RecyclerView.ViewHolder(itemView) {
    private var conversation: KwaiConversation? = null
    /**
     * Views are looked up once, when the holder is built, and reused on every bind.
     */
    private val closeView = itemView.findViewById<ImageView>(R.id.iv_close)
    private val nameView = itemView.findViewById<TextView>(R.id.tv_name)
    private val contentView = itemView.findViewById<TextView>(R.id.tv_content)
    private val avatarView = itemView.findViewById<KwaiImageView>(R.id.iv_avatar)

    fun bind(conversation: KwaiConversation) {
        // Other conversation types return early, so the holder keeps whatever it showed before.
        if (conversation !is BannerConversation) return
        this.conversation = conversation
        avatarView.bindUrl(conversation.banner.icon)
        contentView.text = conversation.banner.subTitle
        nameView.text = conversation.banner.title
    }

    init {
        // The cast to BannerConversation works only after bind has stored a banner; before that,
        // conversation is null.
        itemView.setDebounceClick(onClick = {
            ServiceLocator.build("hisense://app/link")
                .putExtra(
                    "router_request_build_uri",
                    (conversation as BannerConversation).banner.shortlink
                )
                .start(it.context)
            adapter.removeConversation(conversation)
            Analytics.logClick("AIAGENT_BANNER")
            clickListener.onClick(it, conversation, "0")
        })

        // Closing removes the row, then passes the same banner to the listener without opening its
        // link.
        closeView.setDebounceClick(onClick = {
            adapter.removeConversation(conversation)
            clickListener.onCloseAiAgent(conversation as BannerConversation)
        })
    }
}
