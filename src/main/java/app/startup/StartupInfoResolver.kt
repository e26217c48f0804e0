/*
 * Classifies how an Activity was started by checking its Intent in a fixed order: push, launcher
 * category, a different calling package, a URI with a scheme or a SEND or VIEW action, and RESTORE
 * as the fallback. The first match returns, so a push launch that also has the launcher category
 * is reported as PUSH.
 */
package app.startup

import android.app.Activity
import android.content.Intent
import android.net.Uri

/**
 * 根据Activity的Intent解析启动信息
 *
 * @param pushDetailInvoker 调用的推送获取器
 * @param pushIdInvoker 调用的推送ID获取器
 *
 * @return 启动信息,Intent为空时来源为UNKNOWN
 */
fun Activity.getStartupInfo(
    pushDetailInvoker: (activity: Activity) -> String?,
    pushIdInvoker: (activity: Activity) -> String?,
): StartupInfo {
    val intent = this.intent ?: return StartupInfo(
        startupSource = "UNKNOWN", startupDetails = "Intent is null."
    )
    //指定activity启动的优先级
    // 1. 是否是推送 2. 是否是Launcher 3. 是否其他App启动 4. 是否是其他行为启动
    val pushDetail = pushDetailInvoker(this)
    if (pushDetail != null) {
        // The push ID invoker runs only on this branch, and its result may be null.
        return StartupInfo(
            startupSource = "PUSH", startupDetails = pushDetail,
            startupPushId = pushIdInvoker(this)
        )
    }

    val categories = intent.categories
    if (categories?.contains(Intent.CATEGORY_LAUNCHER) == true) {
        // The details prefer the data URI string and otherwise use the whole Intent in URI form
        // with flags 0.
        return StartupInfo(
            startupSource = "LAUNCHER",
            startupDetails = intent.data?.toString() ?: intent.toUri(0),
        )
    }

    // A caller that matches this app's own package is ignored, so self-launches fall through to
    // the later checks.
    val refer = this.callingPackage?.takeIf { it != packageName }
    if (refer != null) {
        return StartupInfo(
            startupSource = "APP",
            startupDetails = refer)
    }

    val data: Uri? = intent.data
    if (data != null && !data.scheme.isNullOrEmpty()) {
        return StartupInfo(
            startupSource = "URI",
            startupDetails = data.toString())
    }
    if (intent.action == Intent.ACTION_SEND || intent.action == Intent.ACTION_VIEW) {
        return StartupInfo(
            startupSource = "URI",
            startupDetails = intent.toUri(0))
    }

    return StartupInfo(
        startupSource = "RESTORE",
        startupDetails = componentName.flattenToString())
}
