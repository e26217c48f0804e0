/*
 * A share task is started by VideoShareContext; canceling cleans up shared files and marks the
 * whole job canceled.
 */
package app.videoshare

import android.content.Context
import com.zalmevik.components.feed.common.model.FeedInfo

abstract class VideoShareTask(val shareContext: VideoShareContext) {

    abstract fun start(feedInfo: FeedInfo, context: Context)

    open fun cancel2() {
        shareContext.cleanup()
        shareContext.canceled = true
    }
}
