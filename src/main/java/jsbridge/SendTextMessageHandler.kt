/*
 * Takes a user id and text from a web request and passes them to ChatFacade.reportEvent, which is
 * obtained through ServiceLocator.
 */
package jsbridge

import android.content.Context
import com.kwai.robust.PatchProxy
import com.kwai.sun.hisense.ui.webView.model.JsSendTextMessageParam
import chatui.ChatFacade
import service.ServiceLocator

class SendTextMessageHandler(val context: Context, val params: JsSendTextMessageParam) {

    fun send() {
        if (PatchProxy.applyVoid(null, this, SendTextMessageHandler::class.java, "1")) {
            return
        }

        // A null or empty user id or text returns early, so reportEvent never receives either.
        if (params.userId.isNullOrEmpty()) {
            return
        }
        if (params.text.isNullOrEmpty()) {
            return
        }

        val chatFacade = ServiceLocator.get(ChatFacade::class.java)
        chatFacade.reportEvent(
            params.userId,
            params.text
        )
    }
}
