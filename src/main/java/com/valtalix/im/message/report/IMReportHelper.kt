/*
 * Defines message-type and send-state enums plus reporting entry points; reportMessage gathers a
 * parameter map keyed msg_type, status and msg_text.
 */
package com.valtalix.im.message.report

import android.text.TextUtils
import java.nio.charset.Charset

object IMReportHelper {

    fun reportMessage(msgType: IMMsgType, sendState: IMSendState, msgText: String) {
        val params = HashMap<String, String>()
        // Enum names go in verbatim, e.g. picture or fail.
        params["msg_type"] = msgType.name
        params["status"] = sendState.name
        // Empty text leaves out the msg_text key.
        if (!TextUtils.isEmpty(msgText)) {
            params["msg_text"] = String(msgText.toByteArray(), Charset.forName("UTF-8"))
        }
    }

    enum class IMMsgType {
        text,
        picture
    }

    enum class IMSendState {
        suc, fail
    }

    fun reportAction(action: String) {
    }
}
