/*
 * Translates reminder bodies between KwaiRemindBody objects and their FlatBuffers form. The read
 * path walks a KwaiReminderFbs body vector and builds a KwaiReminder. The write paths first
 * serialise each body's strings and byte vector, then each body table, and finally the vector of
 * body offsets. They return offsets that the caller must still wrap or finish on the same builder.
 */
package com.kwai.imsdk.internal.db.flatbuffers;

import com.kwai.chat.sdk.utils.StringUtils;
import com.kwai.imsdk.internal.dataobj.KwaiRemindBody;
import com.kwai.imsdk.internal.dataobj.KwaiReminder;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import com.google.flatbuffers.FlatBufferBuilder;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import log.LogUtils2;

public class FbsUtils {

    public static KwaiReminder convert(KwaiReminderFbs kwaiReminderFbs) {
        Object result = PatchProxy.applyOneRefs(kwaiReminderFbs, null, FbsUtils.class, "1");
        if (result != PatchProxyResult.class) {
            return (KwaiReminder) result;
        }
        int bodyListLength = kwaiReminderFbs != null ? kwaiReminderFbs.remindBodyListLength() : 0;
        // The list starts at one and a half times the stored count, so 4 bodies reserve 6 slots.
        List<KwaiRemindBody> bodyList = new ArrayList<>((int) (bodyListLength * 1.5f));
        for (int i = 0; i < bodyListLength; i++) {
            // Each body is guarded on its own: a body that throws is logged and skipped, while the
            // rest are still read.
            try {
                KwaiRemindBodyFbs body = kwaiReminderFbs.remindBodyList(i);
                if (body != null) {
                    byte[] extra = null;
                    // Extra bytes are copied out only when present, so a zero-length vector comes
                    // back as null.
                    if (body.extraLength() > 0) {
                        extra = new byte[body.extraLength()];
                        ByteBuffer byteBufferExtra = body.extraAsByteBuffer();
                        if (byteBufferExtra != null) {
                            byteBufferExtra.get(extra);
                        }
                    }
                    bodyList.add(new KwaiRemindBody(
                            body.type(), body.msgId(),
                            body.targetId(), body.startIndex(),
                            body.length(), body.conversationId(),
                            body.conversationType(), body.targetName(),
                            body.targetRead(), extra
                    ));
                }
            } catch (Exception th) {
                th.printStackTrace();
                LogUtils2.errorWithThrowable("FbsUtils#convert", th);
            }
        }
        return new KwaiReminder(bodyList);
    }

    public static int convert(FlatBufferBuilder builder, KwaiReminder kwaiReminder) {
        Object result = PatchProxy.applyTwoRefs(builder, kwaiReminder, null, FbsUtils.class, "2");
        if (result != PatchProxyResult.class) {
            return ((Number) result).intValue();
        }
        List<KwaiRemindBody> bodyList;
        if (kwaiReminder != null) {
            bodyList = kwaiReminder.mRemindBodys;
        } else{
            bodyList = Collections.emptyList();
        }
        // A null reminder becomes an empty list, which yields an empty vector. The returned table
        // offset is not finished, so finishing the builder is left to the caller.
        int remindBodyListOffset = convert(builder, bodyList);
        int kwaiReminderFbsOffset = KwaiReminderFbs.createKwaiReminderFbs(builder, remindBodyListOffset);
        return kwaiReminderFbsOffset;
    }

    public static int convert(FlatBufferBuilder builder, List<KwaiRemindBody> value) {
        Object result = PatchProxy.applyTwoRefs(builder, value, null, FbsUtils.class, "3");
        if (result != PatchProxyResult.class) {
            return ((Number) result).intValue();
        }
        int size = value != null ? value.size() : 0;
        int[] offsets = new int[size];
        for (int i = 0; i < size; i++) {
            KwaiRemindBody remindBody = value.get(i);
            // The strings and the extra vector must be written before createKwaiRemindBodyFbs
            // opens its table, because FlatBuffers allows no nested object creation inside an open
            // table; each string goes through getStringNotNull before createString.
            int targetId = builder.createString(StringUtils.getStringNotNull(remindBody.mTargetId));
            int conversationId = builder.createString(StringUtils.getStringNotNull(remindBody.mConversationId));
            int targetName = builder.createString(StringUtils.getStringNotNull(remindBody.mTargetName));
            // A null extra is written as an empty vector, which the read path turns back into
            // null, so both null and empty extras round-trip to null.
            int extra = builder.createByteVector(remindBody.mExtra != null ? remindBody.mExtra : new byte[0]);
            offsets[i] = KwaiRemindBodyFbs.createKwaiRemindBodyFbs(builder,
                    remindBody.mMsgId, remindBody.mType, targetId,
                    remindBody.mStartIndex, remindBody.mLength, conversationId,
                    remindBody.mConversationType, targetName,
                    remindBody.mTargetRead, extra
            );
        }
        // The vector keeps list order, so body i of the input is still body i when read back.
        int remindBodyListOffset = KwaiReminderFbs.createRemindBodyListVector(builder, offsets);
        return remindBodyListOffset;
    }
}
