/*
 * Holds one message together with the status event reported for it, both set once in the
 * constructor and never changed.
 */
package message2;

import com.kwai.imsdk.msg.KwaiMsg;
import com.kwai.imsdk.msg.state.StatusEvent;

public class SendStatus {

    public final StatusEvent event;
    public final KwaiMsg msg;

    public SendStatus(KwaiMsg msg, StatusEvent event) {
        this.event = event;
        this.msg = msg;
    }

    public KwaiMsg getMsg() {
        return msg;
    }
}
