/*
 * Implements ActivityCallbacks for DRouter's @Service lookup by passing each callback to
 * NotificationPopup. An attached context opens the notification settings, and a resumed activity
 * shows the prompt.
 */
package serviceimpl

import android.app.Activity
import android.content.Context
import app.bridge6.ActivityCallbacks
import com.didi.drouter.annotation.Service
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import notification.prompt.NotificationPopup

@Service(function = [ActivityCallbacks::class], cache = 2)
class RecordServiceImpl: ActivityCallbacks {
    override fun onAttach(context: Context) {
        if (PatchProxy.applyVoidOneRefs(context, this, RecordServiceImpl::class.java, "3")) {
            return
        }
        NotificationPopup.openNotificationSettings(context)
    }

    override fun onResume(activity: Activity) {
        if (PatchProxy.applyVoidOneRefs(activity, this, RecordServiceImpl::class.java, "2")) {
            return
        }
        NotificationPopup.showPrompt(activity)
    }

    /**
     * The answer is whether notifications are enabled, unless PatchProxy returns a Boolean first.
     */
    override fun isActive(): Boolean {
        val proxyResult = PatchProxy.apply(null, this, RecordServiceImpl::class.java, "1")
        if (proxyResult != PatchProxyResult::class.java) {
            return proxyResult as Boolean
        }
        return NotificationPopup.areNotificationsEnabled()
    }
}
