/*
 * Takes a user id and a sticker from a web request and passes them to ChatFacade.saveDraft, which
 * is obtained through ServiceLocator.
 */
package jsbridge

import android.content.Context
import com.kwai.robust.PatchProxy
import com.kwai.sun.hisense.ui.webView.model.JsSendEmotionMessageParam
import chatui.ChatFacade
import service.ServiceLocator

class SendEmotionMessageHandler(val context: Context, val params: JsSendEmotionMessageParam) {

    fun send() {
        if (PatchProxy.applyVoid(null, this, SendEmotionMessageHandler::class.java, "1")) {
            return
        }
        // Both values must be non-null and non-empty; if either is missing, the call ends
        // silently.
        if (params.userId.isNullOrEmpty()) {
            return
        }
        if (params.sticker.isNullOrEmpty()) {
            return
        }

        val chatFacade = ServiceLocator.get(ChatFacade::class.java)
        chatFacade.saveDraft(
            params.userId,
            params.sticker
        )
    }
}
