/*
 * A share target that, in a task posted through ThreadUtils2, parses extraData as a DuetInviteInfo
 * and passes it to showInvite. It skips this when the activity is already finishing.
 */
package duet.invite

import android.app.Activity
import app.share.ShareTarget
import app.util6.JsonUtils
import app.util8.ThreadUtils2
import com.zalmevik.features.ktv.duet.module.entrance.DuetInviteManager

class DuetPushHandler : ShareTarget {
    override fun launchShare(activity: Activity, uid: String, extraData: String) {
        ThreadUtils2.post {
            if (!activity.isFinishing) {
                try {
                    // This handler calls the single-argument showInvite, whereas DuetInviteHandler
                    // also passes true.
                    DuetInviteManager.showInvite(JsonUtils.fromJson(extraData, DuetInviteManager.DuetInviteInfo::class.java))
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    override fun getName(): String {
        return "duet_push"
    }
}
