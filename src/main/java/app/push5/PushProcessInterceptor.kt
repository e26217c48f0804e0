/*
 * Intercepts push notifications on their way through the notification chain. It logs the payload
 * and updates the badge when a count is given. It then lets the rest of the chain run and, for the
 * KS channel only, counts the message as foreground or background. Counts build up in instance
 * fields and are logged and reported at most once per interval, then reset to zero.
 */
package app.push5

import androidx.annotation.MainThread
import app.analytics.KanasReporter
import app.bridge6.AppFeatureApi
import app.logging2.Logger2
import com.kwai.android.common.bean.Channel
import com.kwai.android.common.intercept.Interceptor
import com.kwai.android.register.core.notification.NotificationChain
import com.kwai.logger.KwaiLog
import com.kwai.sun.hisense.HisenseApplication
import com.velbeno.drabelia.push.badge.BadgeManager
import app.util6.AppContextHolder
import service.ServiceLocator

class PushProcessInterceptor : Interceptor<NotificationChain> {

    private var foregroundCount = 0
    private var backgroundCount = 0
    /**
     * Starts at construction, so the first report comes no sooner than one interval after the
     * interceptor is created.
     */
    private var lastReportTime = System.currentTimeMillis()

    @MainThread
    fun reportMessageCount() {
        val featureApi = ServiceLocator.get(AppFeatureApi::class.java)
        val foreground = featureApi.isAppOnForeground

        if (foreground) {
            foregroundCount += 1
        } else {
            backgroundCount += 1
        }

        // Counts are collected and only reported once the interval has elapsed
        val timeChange = if (AppContextHolder.isDebuggable()) 10 * 1000 else 60 * 1000
        // The message was already counted above, so skipped messages join the next report. With a
        // 60 s interval, messages at 5 s, 30 s and 61 s give one report at 61 s with a total of 3.
        if (System.currentTimeMillis() - lastReportTime < timeChange) {
            return
        }

        val params = HashMap<String, String>()
        params["scene"] = "1"
        params["foreground_cnt"] = foregroundCount.toString()
        params["background_cnt"] = backgroundCount.toString()
        Logger2.ImLogger.log("ImvAppKlinkMsgCount", "$params")
        KanasReporter.reportCustomStatWithMap("IMV_APP_KLINK_MSG_COUNT",
            params, false)
        lastReportTime = System.currentTimeMillis()
        foregroundCount = 0
        backgroundCount = 0
    }

    override fun intercept(chain: NotificationChain): Unit {
        val pushData = chain.pushData
        KwaiLog.i(
            TAG,
            "data:" + pushData.body + " " + pushData.channelId + " badgeCount:" + pushData.badgeCount
        )

        // -1 means no badge count. Any other value, including 0, is passed to BadgeManager.
        if (pushData.badgeCount != -1) {
            BadgeManager.updateBadgeCount(HisenseApplication.getAppContext(), pushData.badgeCount)
        }

        // Counting happens only after the rest of the chain has run.
        chain.proceed()

        if (chain.channel == Channel.KS) {
            reportMessageCount()
        }
    }

    override fun supportProcess(): Int {
        return super.supportProcess()
    }

    companion object {
        private const val TAG = "PushProcessInterceptor"
    }
}
