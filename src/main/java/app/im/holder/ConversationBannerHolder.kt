/*
 * Binds a banner row in the conversation list. Tapping the banner image reports a MESSAGE_BANNER
 * event with click_area "banner", then calls the click listener's AI-friend entrance callback.
 * Tapping the close image reports the same event with click_area "close", then asks the adapter to
 * remove banners. Each bind sets both listeners again, replacing any set by an earlier bind.
 */
package app.im.holder

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.analytics.KanasReporter
import com.selnovel.image.KwaiImageView
import com.kwai.hisense.features.social.im.ui.ConversationListAdapter
import com.kwai.imsdk.KwaiConversation
import com.kwai.robust.PatchProxy
import com.kwai.sun.hisense.R

class ConversationBannerHolder(itemView: View,
                               var adapter: ConversationListAdapter,
                               var clickListener: ConversationListAdapter.IClickListener
) : RecyclerView.ViewHolder(itemView) {

    val bannerImage = itemView.findViewById<KwaiImageView>(R.id.image_conversation_banner)
    val closeImage = itemView.findViewById<ImageView>(R.id.image_conversation_banner_close)

    fun bindConversation(conversation: KwaiConversation) {
        // When PatchProxy reports that it handled the call, the method returns here and neither
        // listener is set.
        if (PatchProxy.applyVoidOneRefs(conversation, this, ConversationBannerHolder::class.java, "3")) {
            return
        }

        bannerImage.setOnClickListener {
            val params = Bundle().apply {
                putString("click_area", "banner")
            }
            KanasReporter.reportOperationTaskWithParams("MESSAGE_BANNER", params)

            clickListener.onAiFriendEntranceClick()
        }

        closeImage.setOnClickListener {
            val params = Bundle().apply {
                putString("click_area", "close")
            }
            KanasReporter.reportOperationTaskWithParams("MESSAGE_BANNER", params)

            adapter.removeBanners()
        }
    }
}
