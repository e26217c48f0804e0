package com.kwai.imsdk.internal.db;

import com.kwai.imsdk.internal.db.flatbuffers.FbsUtils;
import com.kwai.imsdk.internal.db.flatbuffers.KwaiReminderFbs;
import com.kwai.imsdk.internal.db.flatbuffers.MsgContentFbs;

import com.google.flatbuffers.FlatBufferBuilder;

import java.nio.ByteBuffer;

import org.greenrobot.greendao.converter.PropertyConverter;

/**
 * Stand-in (part of the in-process IM SDK stand-in): stores a conversation's last message (MsgContent)
 * in its row as a MsgContentFbs table, the flatbuffers schema of the SDK's own files.
 */
public class MsgContentConverter implements PropertyConverter<MsgContent, byte[]> {

    @Override
    public byte[] convertToDatabaseValue(MsgContent value) {
        if (value == null) {
            return null;
        }
        FlatBufferBuilder builder = new FlatBufferBuilder(256);
        int sender = value.sender == null ? 0 : builder.createString(value.sender);
        int text = value.text == null ? 0 : builder.createString(value.text);
        int unknownTip = value.unknownTip == null ? 0 : builder.createString(value.unknownTip);
        int contentBytes = value.contentBytes == null ? 0 : MsgContentFbs.createContentBytesVector(builder, value.contentBytes);
        int reminder = value.reminder == null ? 0 : FbsUtils.convert(builder, value.reminder);
        int extra = value.extra == null ? 0 : MsgContentFbs.createExtraVector(builder, value.extra);
        int target = value.target == null ? 0 : builder.createString(value.target);
        int root = MsgContentFbs.createMsgContentFbs(builder, value.msgId, sender, value.seq, value.clientSeq, value.msgType,
                value.readStatus, value.outboundStatus, text, unknownTip, contentBytes, value.sendTime, reminder, extra,
                target, value.targetType, value.receipt);
        builder.finish(root);
        return builder.sizedByteArray();
    }

    @Override
    public MsgContent convertToEntityProperty(byte[] databaseValue) {
        if (databaseValue == null || databaseValue.length == 0) {
            return null;
        }
        MsgContentFbs fbs = MsgContentFbs.getRootAsMsgContentFbs(ByteBuffer.wrap(databaseValue));
        MsgContent content = new MsgContent();
        content.msgId = fbs.msgId();
        content.sender = fbs.sender();
        content.seq = fbs.seq();
        content.clientSeq = fbs.clientSeq();
        content.msgType = fbs.msgType();
        content.readStatus = fbs.readStatus();
        content.outboundStatus = fbs.outboundStatus();
        content.text = fbs.text();
        content.unknownTip = fbs.unknownTip();
        content.contentBytes = bytes(fbs.contentBytesAsByteBuffer());
        content.sendTime = fbs.sendTime();
        KwaiReminderFbs reminder = fbs.reminder();
        content.reminder = reminder == null ? null : FbsUtils.convert(reminder);
        content.extra = bytes(fbs.extraAsByteBuffer());
        content.target = fbs.target();
        content.targetType = fbs.targetType();
        content.receipt = fbs.receipt();
        return content;
    }

    private static byte[] bytes(ByteBuffer buffer) {
        if (buffer == null) {
            return null;
        }
        byte[] out = new byte[buffer.remaining()];
        buffer.get(out);
        return out;
    }
}
