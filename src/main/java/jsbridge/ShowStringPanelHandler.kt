package jsbridge

import android.content.Context
import androidx.fragment.app.FragmentActivity
import com.kwai.robust.PatchProxy
import app.bridge6.FragmentHost
import service.ServiceLocator

/**
 * params goes to FragmentHost.open unchanged and is never parsed here.
 */
class ShowStringPanelHandler(val context: Context, val params: String) {

    fun show() {
        if (PatchProxy.applyVoid(null, this, ShowStringPanelHandler::class.java, "1")) {
            return
        }
        // A context that is not a FragmentActivity opens nothing.
        val activity = context as? FragmentActivity
        activity?.let {
            val fragmentHost = ServiceLocator.get(FragmentHost::class.java)
            fragmentHost.openPage(it, params)
        }
    }
}
