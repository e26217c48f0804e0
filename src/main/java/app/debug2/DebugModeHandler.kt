/*
 * Handles a debug deeplink that turns test mode on or off, but only in debuggable builds.
 * handleDebugUri reads the `enable` value through parseEnableFlag. When no value is recognised it
 * just toasts the current state. Otherwise it stores the flag in DebugSettings and, when enabling,
 * also switches KRN to dev mode with the V8 JIT executor and opens the logger activity through
 * openDebugLogger.
 */
package app.debug2

import android.content.Context
import android.content.Intent
import android.net.Uri
import app.util6.AppContextHolder
import com.zalmevik.framework.common.tools.component.common.utils.ToastUtil
import com.kuaishou.krn.jsexecutor.JsExecutorType
import krnsettings.KrnSettings
import testmode.DebugSettings
import java.net.URLEncoder
import java.util.Locale

/**
 * Toggles test mode from a deeplink's `enable` query parameter.
 * Does nothing unless [AppContextHolder.isDebuggable] is set.
 */
object DebugModeHandler {

    private const val HEY_SERVER_STAGING_HOST = "http://staging-logger.example/server"

    private const val DEBUG_LOGGER_ACTIVITY = "com.kwai.kanas.debug.DebugLoggerActivity"

    /**
     * Handles the deeplink. Always returns `true`.
     */
    fun handleDebugUri(context: Context, uri: Uri): Boolean {
        // Non-debuggable builds still return true, so every path reports the link as handled.
        if (!AppContextHolder.isDebuggable) return true

        val enableStr = parseEnableFlag(uri)
        if (enableStr == null) {
            // No recognised `enable` value: report current state.
            val enabled = DebugSettings.isTestModeEnabled()
            ToastUtil.showToast(if (enabled) "测试模式已开启" else "测试模式已关闭")
            return true
        }

        DebugSettings.setTestMode(enableStr)
        if (enableStr) {
            KrnSettings.getInstance().enableDevMode(true)
            KrnSettings.getInstance().setJsExecutorType(JsExecutorType.V8_JIT)

            openDebugLogger(context.applicationContext)
            ToastUtil.showToast("测试模式、KDS 开发者模式和 Kanas 实时上报已开启，重启 App 后生效")
        } else {
            ToastUtil.showToast("测试模式已关闭")
        }
        return true
    }

    private fun parseEnableFlag(uri: Uri): Boolean? {
        val raw = uri.getQueryParameter("enable") ?: return null
        // Locale.US keeps lowercasing stable under any device locale, so "TRUE" or "On" give true,
        // while unlisted text such as "2" gives null.
        return when (raw.lowercase(Locale.US)) {
            "1", "true", "yes", "on" -> true
            "0", "false", "no", "off" -> false
            else -> null
        }
    }

    /**
     * Opens the Kanas debug logger activity, pointed at the staging host.
     */
    private fun openDebugLogger(context: Context) {
        val payload = """{"host":"$HEY_SERVER_STAGING_HOST","duration":0}"""
        val encoded = URLEncoder.encode(payload, "UTF-8")
        val debugUri = Uri.parse("kwai://openloggerchannel?data=$encoded")
        val intent = Intent(Intent.ACTION_VIEW).apply {
            // The activity is named explicitly in this app's own package, and NEW_TASK is needed
            // because the context passed in is an application context, not an activity.
            setClassName(context.packageName, DEBUG_LOGGER_ACTIVITY)
            data = debugUri
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        context.startActivity(intent)
    }

}
