/*
 * A share target that, in a task handed to ThreadUtils2.post, parses extraData as JSON into a
 * DuetInviteInfo and shows it with a second argument of true. It skips this when the activity is
 * finishing.
 */
package duet.invite

import android.app.Activity
import app.share.ShareTarget
import app.util6.JsonUtils
import app.util8.ThreadUtils2
import com.zalmevik.features.ktv.duet.module.entrance.DuetInviteManager

class DuetInviteHandler : ShareTarget {
    override fun launchShare(activity: Activity, uid: String, extraData: String) {
        ThreadUtils2.post {
            if (!activity.isFinishing) {
                try {
                    DuetInviteManager.showInvite(JsonUtils.fromJson(extraData, DuetInviteManager.DuetInviteInfo::class.java), true)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    override fun getName() = "duet_invite"
}
