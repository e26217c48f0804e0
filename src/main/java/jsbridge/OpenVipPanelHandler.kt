/*
 * Opens a panel through AppFeatureApi.showCommentDialog when the context is a FragmentActivity,
 * forwarding the request's from value and its rights-button flag.
 */
package jsbridge

import android.content.Context
import androidx.fragment.app.FragmentActivity
import com.kwai.robust.PatchProxy
import com.kwai.sun.hisense.ui.webView.model.JsOpenVIPPanelParam
import app.bridge6.AppFeatureApi
import service.ServiceLocator

class OpenVipPanelHandler(val context: Context, val params: JsOpenVIPPanelParam) {

    fun open() {
        if (PatchProxy.applyVoid(null, this, OpenVipPanelHandler::class.java, "1")) {
            return
        }
        val activity = context as? FragmentActivity
        activity?.let {
            val appFeatureApi = ServiceLocator.get(AppFeatureApi::class.java)
            appFeatureApi.showCommentDialog(
                it.supportFragmentManager,
                params.from,
                if (params.isShowRightsBtn) 3 else 0,
                params.isShowRightsBtn
            )
        }
    }
}
