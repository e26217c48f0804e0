package playerpolicy

import androidx.core.app.NotificationManagerCompat
import com.kwai.module.component.common.utils.GlobalData
import com.kwai.sun.hisense.util.TeenagerModeManager

/** When the mini player may run: it plays on behind its notification, and not in teenager mode. */
object PlayerPolicy {
    @JvmStatic
    fun isEnabled(): Boolean = NotificationManagerCompat.from(GlobalData.getApplication()).areNotificationsEnabled()

    @JvmStatic
    fun isPermitted(): Boolean = !TeenagerModeManager.isTeenagerModeOn()
}
