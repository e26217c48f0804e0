/*
 * Writes a "record" log line naming the top activity's class, plus the caller's method label and
 * info text.
 */
package app.music2

import app.logging2.Logger2
import com.zalmevik.framework.common.tools.hisense.manager.HisenseActivityManager

object ActivityLogger {
    /**
     * 打印当前Activity信息
     */
    fun logMethodInfo(method: String, info: String) {
        Logger2.ImLogger.log("record", "currentActivity:${HisenseActivityManager.instance.getTopActivity()?.javaClass?.name} method$method info:$info")
    }
}
