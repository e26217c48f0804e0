/*
 * Creates a TextView, sets its text or appends a fixed marker. Each call first lets PatchProxy
 * supply a patched result and runs the plain body only when none is given.
 */
package app.imv.tk

import android.content.Context
import android.widget.TextView
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult

object TextViewHelper {
    fun createTextView(context: Context): TextView {
        val proxyResult = PatchProxy.applyOneRefs(context, this, TextViewHelper::class.java, "1");
        // Any value other than the PatchProxyResult class sentinel means a patch handled the call,
        // so it is returned as the view.
        if (proxyResult != PatchProxyResult::class.java) {
            return proxyResult as TextView
        }

        return TextView(context)
    }

    fun showText(view: TextView, text: String) {
        if (PatchProxy.applyVoidTwoRefs(view, text, this, TextViewHelper::class.java, "2")) {
            return;
        }

        view.text = text
    }

    fun appendImageMarker(view: TextView) {
        if (PatchProxy.applyVoidOneRefs(view, this, TextViewHelper::class.java, "3")) {
            return;
        }

        view.append("imv")
    }
}
