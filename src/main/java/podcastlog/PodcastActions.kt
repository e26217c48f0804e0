package podcastlog

import android.os.Bundle
import app.analytics.KanasReporter
import com.kwai.hisense.framework.model.feed.BaseFeedInfo

/** Click logs of the podcast player (in page, mini player, notification). */
object PodcastActions {
    /** A play/pause tap: where (position), whether the app was in front (state), and which (action). */
    fun logPlayClick(feedInfo: BaseFeedInfo?, source: String?, position: String, state: String, action: String) {
        val params = Bundle()
        params.putString("item_id", feedInfo?.itemId)
        params.putString("source", source)
        params.putString("position", position)
        params.putString("state", state)
        params.putString("action", action)
        KanasReporter.reportOperationTaskWithParams("PODCAST_PLAY_BUTTON", params)
    }
}
