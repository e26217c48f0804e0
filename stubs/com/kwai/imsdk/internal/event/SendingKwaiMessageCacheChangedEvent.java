package com.kwai.imsdk.internal.event;

/**
 * Stand-in for the IM SDK's event that a message in the sending cache changed (part of the
 * in-process IM SDK stand-in), named by its client seq.
 */
public class SendingKwaiMessageCacheChangedEvent extends BizEvent {

    public final long clientSeq;

    public SendingKwaiMessageCacheChangedEvent(long clientSeq) {
        this.clientSeq = clientSeq;
    }
}
