/*
 * Handles an incoming "chat_game_refresh" share target by parsing topicId and sessionId from its
 * JSON extra data and posting a TorreNorRefreshEvent on the default EventBus. All of the work runs
 * inside ThreadUtils2.post.
 */
package torrenor.refresh

import android.app.Activity
import com.zalmevik.features.social.torrenor.common.event.TorreNorRefreshEvent
import com.zalmevik.framework.common.tools.component.common.utils.ToastUtil
import app.logging2.Logger2
import app.logging2.ModuleLogger
import org.greenrobot.eventbus.EventBus
import org.json.JSONObject
import app.share.ShareTarget
import app.util8.ThreadUtils2
import app.util6.AppContextHolder

class TorreNorRefreshHandler : ShareTarget {
    override fun launchShare(activity: Activity, uid: String, extraData: String) {
        ThreadUtils2.post {
            if (AppContextHolder.isDebuggable()) {
                // The toast is shown only in debuggable builds.
                ToastUtil.showToast("收到聊天游戏更新")
            }
            try {
                val json = JSONObject(extraData)
                // Missing keys fall back to empty strings, so the event is still posted.
                val topicId = json.optString("topicId", "")
                val sessionId = json.optString("sessionId", "")
                ModuleLogger.log(
                    Logger2.ImLogger, "TorreNorSession",
                    "receive $topicId $sessionId"
                )
                EventBus.getDefault().post(TorreNorRefreshEvent(topicId!!, sessionId!!))
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    override fun getName(): String {
        // This name is the key under which the handler is identified.
        return "chat_game_refresh"
    }
}
