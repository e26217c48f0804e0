/*
 * Opens pages chosen by the prefix of their name, and its init finishes the given context when
 * that context is an Activity.
 */
package app.kr.adapter

import media.player.BridgeEventHandler
import android.app.Activity
import android.content.Context
import android.content.Intent
import com.zalmevik.framework.kcmp_export.KcmpRenderActivity
import app.logging2.Logger2
import org.json.JSONObject
import service.ServiceLocator

/**
 * KR 内部路由库回调
 */
object RouterAdapter : BridgeEventHandler {
    override fun handle(context: Context, pageName: String, pageData: JSONObject) {
        Logger2.ImLogger.debug("KRRouterAdapter", "openPage pageName:$pageName")

        // imv:// 开头的页面交给应用路由打开
        if (pageName.startsWith("imv://")) {
            ((ServiceLocator.route("hisense://app/link")
                .putInt("router_start_activity_flags", Intent.FLAG_ACTIVITY_NEW_TASK)
                .putString("router_request_build_uri", pageName))
                .start(context))
        } else {
            KcmpRenderActivity.start(context, pageName, pageData)
        }
    }

    override fun init(context: Context) {
        Logger2.ImLogger.debug("KRRouterAdapter", "closePage")
        // A non-Activity context, such as the application context, is left untouched.
        if (context is Activity) {
            context.finish()
        }

    }


}
