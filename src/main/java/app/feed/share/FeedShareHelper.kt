/*
 * Builds a share request for a feed item and opens the detail share dialog for it. A ShareInfo
 * carries the item id and the given description as its link, while log info and a tracking bundle
 * built from the item's id, llsid and author id are passed alongside.
 */
package app.feed.share

import android.app.Activity
import com.zalmevik.components.feed.common.model.FeedInfo
import com.zalmevik.components.feed.common.share.ShareInfo
import app.logging5.LogReporter
import analytics.events.ShareTracker
import app.share3.ShareHelper

class FeedShareHelper {

    companion object {
        fun shareItem(activity: Activity, mVideoItem: FeedInfo, desc: String?) {
            val shareInfo =
                ShareInfo().apply {
                    itemId = mVideoItem.itemId
                    // The desc argument, which may be null, is stored as the link URL unchanged.
                    linkUrl = desc
                    userId = ""
                    shareType = 1
                }
            val logInfos = LogReporter.fromFeed(mVideoItem)
            ShareHelper.showDetailShareDialog(
                activity,
                shareInfo,
                mVideoItem,
                logInfos,
                ShareTracker.buildItemBundle(mVideoItem.itemId, mVideoItem.llsid, mVideoItem.authorInfo?.id)
            )
        }
    }
}
