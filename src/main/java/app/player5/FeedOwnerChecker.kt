/*
 * Decides whether a feed belongs to the signed-in user: a feature-flag check runs first, then the
 * feed author's id is compared with the current user id, and a patch proxy can override the
 * result.
 */
package app.player5

import android.text.TextUtils
import com.zalmevik.components.feed.common.model.FeedInfo
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import app.bridge6.FeatureFlags
import app.bridge6.UserProfileProvider
import service.ServiceLocator

object FeedOwnerChecker {
    fun isOwnFeed(info: FeedInfo): Boolean {
        val result = PatchProxy.applyOneRefs(info, this, FeedOwnerChecker::class.java, "1")
        if (result != PatchProxyResult::class.java) {
            return result as Boolean
        }
        if (!ServiceLocator.getService(FeatureFlags::class.java).isEmpty) {
            return false
        }
        val authorInfo = info.authorInfo
        // TextUtils.equals treats two nulls as equal, so a missing author id matches a null
        // current user id and yields true.
        if (!TextUtils.equals(authorInfo?.id, ServiceLocator.getService(UserProfileProvider::class.java).currentUserId)) {
            return false
        }
        return true
    }
}
