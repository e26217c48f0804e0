package com.kwai.imsdk.internal.event;

import com.kwai.imsdk.internal.entity.KwaiReceipt;
import java.util.List;

/**
 * Stand-in for the IM SDK's event that message receipts changed (part of the in-process IM SDK stand-in).
 */
public class MessageReceiptEvent extends BizEvent {

    public final List<KwaiReceipt> receipts;

    public MessageReceiptEvent(List<KwaiReceipt> receipts) {
        this.receipts = receipts;
    }
}
