/*
 * Shows one banner row in the conversation list for a BannerConversation, filling title, subtitle
 * and avatar from its response. Tapping the row opens the response's shortlink through the app
 * link route, removes the row from the adapter, reports an operation event and forwards the click
 * with "0". The close button removes the row and passes the banner to onCloseAiAgent. Both
 * handlers cast the stored conversation to BannerConversation, so they depend on bind having
 * stored one first.
 */
package app.im.holder

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.analytics.KanasReporter
import app.text3.BannerConversation
import service.ServiceLocator
import com.selnovel.image.KwaiImageView
import com.zalmevik.framework.common.tools.barrage.extension.clickWithTrigger
import com.kwai.hisense.features.social.im.ui.ConversationListAdapter
import com.kwai.imsdk.KwaiConversation
import com.kwai.sun.hisense.R

class AiAgentBannerViewHolder(
    itemView: View,
    private var adapter: ConversationListAdapter,
    private var clickListener: ConversationListAdapter.IClickListener
) : RecyclerView.ViewHolder(itemView) {

  /**
   * Written only by bind. It stays null until the first banner is bound, and it keeps the previous
   * banner when bind receives a non-banner conversation.
   */
  private var conversation: KwaiConversation? = null

  private val closeView: ImageView = itemView.findViewById(R.id.iv_close)

  private val titleView: TextView = itemView.findViewById(R.id.tv_name)

  private val subtitleView: TextView = itemView.findViewById(R.id.tv_content)

  private val avatarView: KwaiImageView = itemView.findViewById(R.id.iv_avatar)

  init {
    itemView.clickWithTrigger {
      ServiceLocator.route("hisense://app/link")
          .putString("router_request_build_uri", (conversation as BannerConversation).response.shortlink)
          .start(it.context)
      // The shortlink is read before the row is removed, and the same conversation object is then
      // handed to the click listener.
      adapter.removeConversation(conversation)
      KanasReporter.reportOperationTask("AIAGENT_BANNER")
      clickListener.onClick(it, conversation, "0")
    }
    closeView.clickWithTrigger {
      adapter.removeConversation(conversation)
      clickListener.onCloseAiAgent(conversation as BannerConversation)
    }
  }

  fun bind(conversation: KwaiConversation) {
    // Non-banner conversations return early, which leaves the views showing whatever was bound
    // before.
    if (conversation !is BannerConversation) {
      return
    }
    this.conversation = conversation
    avatarView.bindUrl(conversation.response.icon)
    subtitleView.text = conversation.response.subTitle
    titleView.text = conversation.response.title
  }
}
