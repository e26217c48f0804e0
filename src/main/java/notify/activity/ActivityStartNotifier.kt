/*
 * Acts as a share target that turns the JSON extra data into preorder info inside
 * ThreadUtils2.execute and asks the preorder manager to try showing it, skipping the work when the
 * activity is already finishing.
 */
package notify.activity

import android.app.Activity
import app.share.ShareTarget
import app.util6.JsonUtils
import app.util8.ThreadUtils2
import com.kwai.hisense.live.component.floating.PreorderTimeReachManager

class ActivityStartNotifier : ShareTarget {
    override fun launchShare(activity: Activity, uid: String, extraData: String) {
        ThreadUtils2.execute {
            if (!activity.isFinishing) {
                try {
                    val preorderInfo =
                        JsonUtils.fromJson(extraData, PreorderTimeReachManager.PreorderInfo::class.java)
                    PreorderTimeReachManager.instance.tryShow(preorderInfo)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    override fun getName() = "activity_start_notify"
}
