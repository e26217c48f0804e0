package podcast

import com.kwai.sun.hisense.component.miniplayer.GlobalPlayerManager
import com.zalmevik.components.feed.common.miniplayer.data.MiniPlayerDataManager
import com.zalmevik.components.feed.common.model.FeedInfo

/** Whether a list's row is the item the global player plays now from that list. */
object FeedPlayingChecker {
    @JvmStatic
    fun isPlaying(feed: FeedInfo?, listType: Int?): Boolean {
        return isCurrent(feed, listType) && GlobalPlayerManager.getInstance().isPlaying()
    }

    /** Whether the row is the player's item in that list, playing or paused. */
    @JvmStatic
    fun isCurrent(feed: FeedInfo?, listType: Int?): Boolean {
        val player = GlobalPlayerManager.getInstance()
        return feed != null && player.getPlaylistType2() == listType && player.getCurrentFeedInfo()?.itemId == feed.itemId
    }

    /** Whether the song plays now, from whichever list. */
    @JvmStatic
    fun isPlaying(feed: FeedInfo?): Boolean {
        val player = GlobalPlayerManager.getInstance()
        return feed != null && player.isPlaying() && player.getCurrentFeedInfo()?.itemId == feed.itemId
    }

    /** Whether the album plays now: the player plays from the playlist of that id, which is the album's. */
    @JvmStatic
    fun isPlaying(playlistId: String?, album: FeedInfo?): Boolean {
        return album != null && playlistId == album.itemId && GlobalPlayerManager.getInstance().isPlaying()
                && MiniPlayerDataManager.getInstance().currentPlaylistId == album.itemId
    }

    /** Whether the album's list is the player's playlist (playing or paused). */
    @JvmStatic
    fun isCurrentPlaylist(playlistId: String?, album: FeedInfo?): Boolean = album != null && playlistId == album.itemId
            && MiniPlayerDataManager.getInstance().currentPlaylistId == album.itemId
}
