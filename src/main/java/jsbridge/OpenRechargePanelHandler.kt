/*
 * Shows the recharge dialog from IxreNixView with both the request's type and from values, whereas
 * the bottom-sheet handler passes only from.
 */
package jsbridge

import android.content.Context
import androidx.fragment.app.FragmentActivity
import com.kwai.robust.PatchProxy
import com.kwai.sun.hisense.ui.webView.model.JsOpenRechargePanelParam
import app.ktv.IxreNixView
import service.ServiceLocator

class OpenRechargePanelHandler(val context: Context, val params: JsOpenRechargePanelParam) {

    fun open() {
        if (PatchProxy.applyVoid(null, this, OpenRechargePanelHandler::class.java, "1")) {
            return
        }
        // Contexts that are not a FragmentActivity skip the call, because a support fragment
        // manager is required.
        val activity = context as? FragmentActivity
        activity?.let {
            ServiceLocator.get(IxreNixView::class.java).showDialog(it.supportFragmentManager, params.type, params.from)
        }
    }
}
