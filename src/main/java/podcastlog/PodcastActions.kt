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

    /** The playlist screen's tab turned to (featured, author, favorite). */
    fun onPlayListTabSelected(section: String) {
        KanasReporter.reportOperationTaskWithKeyValue("PLAY_LIST_TAB", "tab", section)
    }

    /** A playlist row shown; listType tells the list. */
    fun logItemShow(feedInfo: BaseFeedInfo, listType: Int?) {
        val params = Bundle()
        params.putString("item_id", feedInfo.itemId)
        params.putString("list_type", listType?.toString())
        KanasReporter.reportElementShowWithBundle("PLAY_LIST_ITEM", params)
    }

    fun logClick(action: String) {
        KanasReporter.reportOperationTask(action)
    }

    /** A tap on the featured item: as logPlayClick, with the section it sits in. */
    fun logWellChosenClick(feedInfo: BaseFeedInfo?, source: String?, position: String, state: String, action: String, section: String) {
        logPlayClick(feedInfo, source, position, state, action)
        KanasReporter.reportOperationTaskWithKeyValue("PLAY_LIST_TAB", "tab", section)
    }

    fun logDelete(feedInfo: BaseFeedInfo) {
        KanasReporter.reportOperationTaskWithKeyValue("PLAY_LIST_DELETE", "item_id", feedInfo.itemId)
    }
}
