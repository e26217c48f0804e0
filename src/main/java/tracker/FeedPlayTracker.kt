package tracker

import android.os.Bundle
import app.analytics.KanasReporter
import com.zalmevik.components.feed.common.model.FeedInfo

/** Reports each feed the background player starts playing. */
class FeedPlayTracker {
    fun record(feedInfo: FeedInfo) {
        val params = Bundle()
        params.putString("item_id", feedInfo.itemId)
        params.putString("llsid", feedInfo.llsid)
        KanasReporter.reportTaskOfType3("BACKGROUND_PLAY", params)
    }
}
