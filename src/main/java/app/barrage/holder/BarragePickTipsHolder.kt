/*
 * Fills a dismissible pick-tip row, worded for either the feed's author or its audience. The text
 * is a string resource formatted with a config value that defaults to "Pick". Closing records the
 * dismissal and tells the adapter's click listener.
 */
package app.barrage.holder

import app.account.AccountHolder
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zalmevik.components.feed.common.model.FeedInfo
import com.zalmevik.features.feed.main.comment.CommentAdapter
import com.kwai.sun.hisense.R
import app.bridge6.UserProfileProvider
import com.kwai.module.component.common.utils.ResourceUtils
import service.ServiceLocator
import app.solmelix.FriendTipsStore

class BarragePickTipsHolder(itemView: View, val clickListener: CommentAdapter.CommentClickListener) : RecyclerView.ViewHolder(itemView) {

    fun bindPickTips(feedInfo: FeedInfo) {
        // Without author info, nothing is bound, so the row keeps any earlier text and close
        // handler.
        if (feedInfo.authorInfo == null) return
        // This flag selects the string resource and config key, and is also passed along on close.
        val isAuthor = feedInfo.authorInfo?.id == AccountHolder.getUserId()
        val tips = itemView.findViewById<TextView>(R.id.text_tips)
        if (isAuthor) {
            tips.text = ResourceUtils.getString(
                R.string.barrage_pick_tips_comment,
                ServiceLocator.instance.get(UserProfileProvider::class.java)
                    .getConfig("danmuListPickTxt", "Pick")
            )
        } else {
            tips.text = ResourceUtils.getString(
                R.string.barrage_pick_tips_comment_audience,
                ServiceLocator.instance.get(UserProfileProvider::class.java)
                    .getConfig("danmuListUnpickTxt", "Pick")
            )
        }
        itemView.findViewById<View>(R.id.image_close).setOnClickListener {
            // The dismissal is stored per role (author or audience) before the listener is asked
            // to remove the row.
            FriendTipsStore.setBarrageTipsClosed(isAuthor)
            clickListener.closeBarragePickTips()
        }
    }
}
