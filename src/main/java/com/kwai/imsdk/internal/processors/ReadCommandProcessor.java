/*
 * Applies a read-receipt push. It parses the packet as MessageRead and updates the stored read
 * sequence of the named conversation. Only when that update returns true does it post a
 * ReadReceiptEvent, tagged with the sub-business, on the default EventBus. Parse failures are
 * logged and dropped.
 */
package com.kwai.imsdk.internal.processors;

import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.kuaishou.im.cloud.data.update.nano.ImDataUpdate;
import com.kwai.imsdk.internal.event.ReadReceiptEvent;
import com.kwai.imsdk.internal.biz.KwaiConversationBiz;
import com.kwai.robust.PatchProxy;

import log.LogUtils2;

import org.greenrobot.eventbus.EventBus;

public class ReadCommandProcessor extends PacketCommandProcessor {
    /**
     * Used here only in the debug log; it is set through the chainable setGroupType.
     */
    public boolean isGroupType = false;

    @Override
    public void execute() {
        if (PatchProxy.applyVoid(null, this, ReadCommandProcessor.class, "1")) {
            return;
        }
        byte[] data = this.mPacketData.getData();
        LogUtils2.debug("processReadMsg data.length=" + data.length + ", isDiscussion=" + this.isGroupType);
        try {
            ImDataUpdate.MessageRead parseFrom = ImDataUpdate.MessageRead.parseFrom(data);
            // No event is posted when the stored read sequence was not updated.
            if (KwaiConversationBiz.get(this.mSubBiz).updateConversationTargetReadSeq(parseFrom.strTargetId, parseFrom.chatTargetType, parseFrom.readSeq)) {
                EventBus.getDefault().post(new ReadReceiptEvent(parseFrom.strTargetId, parseFrom.chatTargetType, parseFrom.readSeq).setSubBiz(this.mSubBiz));
            }
        } catch (InvalidProtocolBufferNanoException e) {
            LogUtils2.errorThrowable(e);
        }
    }

    /**
     * Returns this so the setter can be chained at construction.
     */
    public ReadCommandProcessor setGroupType(boolean z) {
        this.isGroupType = z;
        return this;
    }
}
