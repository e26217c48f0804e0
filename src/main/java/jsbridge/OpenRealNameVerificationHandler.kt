/*
 * Starts face-based real-name verification for a URL supplied by a web page. The URL is logged and
 * then passed to FaceVerificationHelper together with the companion's result and code callbacks
 * and two false flags.
 */
package jsbridge

import android.content.Context
import androidx.fragment.app.FragmentActivity
import com.kwai.robust.PatchProxy
import com.kwai.sun.hisense.ui.webView.model.JsOpenRealNameVerificationParam
import com.zalmevik.component.feature.verification.FaceVerificationHelper
import app.logging2.Logger2
import app.logging2.ModuleLogger

class OpenRealNameVerificationHandler(val context: Context, val params: JsOpenRealNameVerificationParam) {

    fun open() {
        if (PatchProxy.applyVoid(null, this, OpenRealNameVerificationHandler::class.java, "1")) {
            return
        }
        // A null or empty URL ends the request before anything is logged or started.
        if (params.url.isNullOrEmpty()) {
            return
        }
        // The as? cast yields null for any context that is not a FragmentActivity, so the let
        // block and the verification are skipped.
        val activity = context as? FragmentActivity
        activity?.let {
            ModuleLogger.log(Logger2.ImLogger, "WebViewRealName", "url: ${params.url}")
            FaceVerificationHelper.startFaceVerification(
                it,
                params.url,
                ::onRealNameResult,
                ::onRealNameCode,
                false,
                false
            )
        }
    }

    companion object {
        private fun onRealNameCode(i: Int?) {
        }

        private fun onRealNameResult(data: HashMap<String, String>) {
        }
    }
}
