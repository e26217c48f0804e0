package chorus

import android.app.Activity
import android.os.Bundle
import app.bridge6.AppFeatureApi
import com.zalmevik.components.feed.common.model.FeedInfo
import com.zalmevik.components.feed.common.share.ShareInfo
import service.ServiceLocator

/**
 * Invites others to sing the rest of a chorus template: the author's share panel for the work (friends and
 * platforms), with no extra operations.
 */
object ChorusInviteHelper {

    fun invite(activity: Activity, feedInfo: FeedInfo) {
        val shareInfo = ShareInfo()
        shareInfo.itemId = feedInfo.itemId
        shareInfo.userId = feedInfo.authorInfo?.id ?: ""
        shareInfo.shareType = ShareInfo.TYPE_FEED
        shareInfo.feedInfo = feedInfo
        ServiceLocator.get(AppFeatureApi::class.java).shareLink(activity, shareInfo, null, Bundle(), emptyList(), null)
    }
}
