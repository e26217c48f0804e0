package app.taskbox

import android.app.Activity
import app.share.ShareTarget
import app.chest2.BoxPopupManager
import app.util6.AppContextHolder
import app.util8.ThreadUtils2 as ThreadUtils
import com.zalmevik.framework.common.tools.component.common.utils.ToastUtil
import org.json.JSONObject

/**
 * 收到的宝箱消息
 */
class TaskBoxHandler : ShareTarget {

    override fun launchShare(activity: Activity, uid: String, extraData: String) {
        // The box is a dialog, so openTaskBox runs on the main thread.
        ThreadUtils.post(Runnable {
            openTaskBox(activity, extraData)
        })
    }

    companion object {
        @JvmStatic
        fun openTaskBox(activity: Activity, extraData: String) {
            if (AppContextHolder.isDebuggable()) {
                ToastUtil.showToast("收到宝箱")
            }
            // Nothing is parsed or shown for a finishing activity.
            if (!activity.isFinishing) {
                try {
                    // Malformed JSON throws here and is printed by the catch below.
                    val json = JSONObject(extraData)
                    // Missing fields fall back to "" or 0. A box is shown only when boxToken is
                    // non-empty.
                    val token = json.optString("boxToken", "")
                    val name = json.optString("boxName", "")
                    val iconUrl = json.optString("buttonIconUrl", "")
                    val boxId = json.optInt("boxId", 0)
                    if (token.isNotEmpty()) {
                        BoxPopupManager.showBox(
                            activity,
                            token,
                            boxId,
                            name,
                            iconUrl
                        )
                    }
                } catch (ex: java.lang.Exception) {
                    ex.printStackTrace()
                }
            }
        }
    }

    override fun getName(): String {
        return "task_box"
    }
}
