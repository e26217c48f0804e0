/*
 * Reports runtime state from app-wide holders: readiness is the inverse of DebugFlags.enabled, the
 * create and launch-finish times come from AppContextHolder's last active and last pause times,
 * and cold start is always false.
 */
package app.adapter3

import app.kop.service.AppRuntimeInfo
import app.util6.AppContextHolder
import app.util7.DebugFlags
import com.zalmevik.framework.common.tools.component.common.utils.ToastUtil

class AppEnvironment : AppRuntimeInfo {
    override fun isReady(): Boolean = !DebugFlags.enabled
    override fun setSessionId(text: String) {
        ToastUtil.showToast(text)
    }
    override fun getFeatsVersion(): Map<String, String> =  mapOf()

    override fun getAppCreateTime(): Long = AppContextHolder.lastActiveTime
    override fun getAppLaunchFinishTime(): Long = AppContextHolder.lastPauseTime
    override fun isColdStart(): Boolean = false
}
