/*
 * Pairs a message with the status event its send has reached. dispatch forwards the stored message
 * and the given callback to that phase event. Two instances are equal when both their messages and
 * their phase events are equal under equals.
 */
package com.kwai.imsdk.msg.state;

import androidx.annotation.NonNull;

import com.kwai.imsdk.KwaiSendMessageCallback;
import com.kwai.imsdk.msg.KwaiMsg;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

public class MsgSendEvent {
    @NonNull public final KwaiMsg      msg;
    @NonNull public final StatusEvent phaseEvent;

    public MsgSendEvent(@NonNull KwaiMsg msg, @NonNull StatusEvent phaseEvent) {
        this.msg = msg;
        this.phaseEvent = phaseEvent;
    }

    public void dispatch(@NonNull KwaiSendMessageCallback callback) {
        if (PatchProxy.applyVoidOneRefs(callback, this, MsgSendEvent.class, "1")) {
            return;
        }
        // The phase event decides everything here: logging, state bookkeeping and which callback,
        // if any, is invoked.
        phaseEvent.dispatch(msg, callback);
    }

    @Override
    public boolean equals(Object obj) {
        Object result = PatchProxy.applyOneRefs(obj, this, MsgSendEvent.class, "2");
        if (result != PatchProxyResult.class) {
            return (Boolean) result;
        }
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof MsgSendEvent)) {
            return false;
        }
        MsgSendEvent msgSendEvent = (MsgSendEvent) obj;
        // None of the status event classes shown override equals, so for them the phases match
        // only when they are the same instance.
        if (msgSendEvent.msg.equals(msg) && msgSendEvent.phaseEvent.equals(phaseEvent)) {
            return true;
        }
        return false;
    }
}
