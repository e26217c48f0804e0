/*
 * Shows the recharge bottom sheet from IxreNixView, obtained through ServiceLocator, using the
 * activity's support fragment manager and the request's from value.
 */
package jsbridge

import android.content.Context
import androidx.fragment.app.FragmentActivity
import com.kwai.robust.PatchProxy
import com.kwai.sun.hisense.ui.webView.model.JsOpenRechargePanelParam
import app.ktv.IxreNixView
import service.ServiceLocator

class OpenRechargePanelByFromHandler(val context: Context, val params: JsOpenRechargePanelParam) {

    fun open() {
        if (PatchProxy.applyVoid(null, this, OpenRechargePanelByFromHandler::class.java, "1")) {
            return
        }
        // Only a FragmentActivity can supply the support fragment manager, so any other context
        // makes this a no-op.
        val activity = context as? FragmentActivity
        activity?.let {
            val room = ServiceLocator.get(IxreNixView::class.java)
            room.showBottomSheet(
                it.supportFragmentManager,
                params.from,
                false
            )
        }
    }
}
