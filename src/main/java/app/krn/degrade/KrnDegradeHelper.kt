/*
 * Falls back to a web page when a screen has to be degraded. jumpToH5 logs the URL, routes to the
 * common webview with that URL and an empty title, and reports whether the jump started. A
 * non-sentinel PatchProxy result overrides the normal path.
 */
package app.krn.degrade

import android.app.Activity
import android.util.Log
import app.logging2.Logger2
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import service.ServiceLocator

object KrnDegradeHelper {

    const val TAG = "KrnKyExceptionDegradeHa"

    fun jumpToH5(activity: Activity, webUrl: String): Boolean {
        val applyResult = com.kwai.robust.PatchProxy.applyTwoRefs(activity, webUrl, this, KrnDegradeHelper::class.java, "1")
        if (applyResult != com.kwai.robust.PatchProxyResult::class.java) {
            return applyResult as Boolean
        }

        Logger2.ImLogger.f(TAG, "降级H5链接：$webUrl")
        try {
            // A blank URL skips routing and returns false.
            if (webUrl.isNotBlank()) {
                // 降级为H5
                ServiceLocator.route("hisense://common/webview")
                    .putParam("web_view_url", webUrl)
                    .putParam("web_view_title", "")
                    .start(activity)
                return true

            }
        } catch (e: Exception) {
            // Routing failures are logged with the stack trace and also end in false.
            Logger2.ImLogger.e(
                TAG,
                "降级跳转H5页面异常${Log.getStackTraceString(e)}"
            )
        }
        return false
    }
}
