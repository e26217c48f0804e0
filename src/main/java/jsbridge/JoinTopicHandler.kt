/*
 * Handles a join-topic request by fetching AppFeatureApi from ServiceLocator and opening the topic
 * named in the parameters.
 */
package jsbridge

import android.content.Context
import com.kwai.robust.PatchProxy
import com.kwai.sun.hisense.ui.webView.model.JsJoinTopicModalParam
import app.bridge6.AppFeatureApi
import service.ServiceLocator

class JoinTopicHandler(val context: Context, val params: JsJoinTopicModalParam) {

    fun join() {
        // A true result from PatchProxy.applyVoid skips the rest of the method.
        if (PatchProxy.applyVoid(null, this, JoinTopicHandler::class.java, "1")) {
            return
        }
        val appFeatureApi = ServiceLocator.get(AppFeatureApi::class.java)
        // The id is passed in its string form, and an empty string fills the final argument.
        appFeatureApi.openTopic(context, params.id.toString(), params.name, "")
    }
}
