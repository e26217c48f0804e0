/*
 * Shared steps for any FeedBarrageHost: show binds the feed, assigns the listener through the
 * host's listener property, and sets the anchor view only when one is given.
 */
package app.feed.barrage

import android.view.View
import com.zalmevik.components.feed.common.model.FeedInfo

object EditBarrageViewDefaults {
    fun show(host: FeedBarrageHost, data: FeedInfo, mode: Int, listener: FeedBarrageListener?, anchor: View?) {
        host.bindFeed(data)
        host.listener = listener
        if (anchor != null) host.setAnchorView(anchor)
    }

    fun hide(host: FeedBarrageHost) {
    }

    fun release(host: FeedBarrageHost) {
    }

    fun attachView(host: FeedBarrageHost, anchor: View) {
    }
}
