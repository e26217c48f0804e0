package app.taskbox

import android.app.Activity
import app.share.ShareTarget
import app.util6.AppContextHolder
import app.util8.ThreadUtils2 as ThreadUtils
import com.zalmevik.framework.common.tools.component.common.utils.ToastUtil
import org.json.JSONObject
import service.ServiceLocator

/**
 * 链接跳转
 */
class OpenPageEventHandler : ShareTarget {

    override fun launchShare(activity: Activity, uid: String, extraData: String) {
        // The activity and extraData are handed to ThreadUtils.execute along with openSchemeLink.
        ThreadUtils.execute(Runnable {
            openSchemeLink(activity, extraData)
        })
    }

    companion object {
        @JvmStatic
        fun openSchemeLink(activity: Activity, extraData: String) {
            if (AppContextHolder.isDebuggable()) {
                ToastUtil.showToast("接收到承接跳转")
            }
            // Nothing is opened for a finishing activity.
            if (!activity.isFinishing) {
                try {
                    // Malformed JSON throws here and is printed by the catch below.
                    val json = JSONObject(extraData)
                    val schemeUrl = json.optString("scheme", "")
                    // A missing or empty scheme opens nothing.
                    if (schemeUrl.isNotEmpty()) {
                        // The scheme is not started directly; it is passed as
                        // router_request_build_uri to the fixed link route.
                        ServiceLocator
                            .route("hisense://app/link")
                            .withParam("router_request_build_uri", schemeUrl)
                            .start(activity)
                    }
                } catch (ex: java.lang.Exception) {
                    ex.printStackTrace()
                }
            }
        }
    }

    override fun getName(): String {
        return "open_page_event"
    }
}
