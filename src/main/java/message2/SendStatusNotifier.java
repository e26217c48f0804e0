/*
 * Offers one static method that takes a status event, its message and a send callback, and returns
 * without using them.
 */
package message2;

import com.kwai.imsdk.KwaiSendMessageCallback;
import com.kwai.imsdk.msg.KwaiMsg;
import com.kwai.imsdk.msg.state.StatusEvent;

public final class SendStatusNotifier {

    public static void notifySendStatus(StatusEvent event, KwaiMsg msg, KwaiSendMessageCallback callback) {
    }
}
