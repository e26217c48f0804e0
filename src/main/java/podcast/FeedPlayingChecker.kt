package podcast

import com.kwai.sun.hisense.component.miniplayer.GlobalPlayerManager
import com.zalmevik.components.feed.common.model.FeedInfo

/** Whether a list's row is the item the global player plays now from that list. */
object FeedPlayingChecker {
    @JvmStatic
    fun isPlaying(feed: FeedInfo?, listType: Int?): Boolean {
        val player = GlobalPlayerManager.getInstance()
        return feed != null && player.isPlaying() && player.getPlaylistType2() == listType
                && player.getCurrentFeedInfo()?.itemId == feed.itemId
    }
}
