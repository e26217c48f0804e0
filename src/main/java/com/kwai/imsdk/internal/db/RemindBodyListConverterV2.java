/*
 * Stores a list of KwaiRemindBody as a FlatBuffers byte array in a greenDAO column and reads it
 * back. Writing hands the list to FbsUtils to build the body vector, wraps that vector in a
 * KwaiReminderFbs root table and finishes the buffer. Reading parses that root, converts it back
 * through FbsUtils and sorts the bodies by their natural ordering.
 */
package com.kwai.imsdk.internal.db;

import com.kwai.imsdk.internal.dataobj.KwaiRemindBody;
import com.kwai.imsdk.internal.dataobj.KwaiReminder;
import com.kwai.imsdk.internal.db.flatbuffers.FbsUtils;
import com.kwai.imsdk.internal.db.flatbuffers.KwaiReminderFbs;
import com.kwai.imsdk.internal.util.CollectionUtils;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import com.google.flatbuffers.FlatBufferBuilder;

import java.nio.ByteBuffer;
import java.util.Collections;
import java.util.List;

import org.greenrobot.greendao.converter.PropertyConverter;

public class RemindBodyListConverterV2 implements PropertyConverter<List<KwaiRemindBody>, byte[]> {

    @Override
    public byte[] convertToDatabaseValue(List<KwaiRemindBody> value) {
        // A result other than the PatchProxyResult.class sentinel is returned in place of the rest
        // of the method; the same check opens both methods here.
        Object result = PatchProxy.applyOneRefs(value, this, RemindBodyListConverterV2.class, "2");
        if (result != PatchProxyResult.class) {
            return (byte[]) result;
        }
        FlatBufferBuilder builder = new FlatBufferBuilder(200);
        int remindBodyListOffset = FbsUtils.convert(builder, value);
        int kwaiReminderFbsOffset = KwaiReminderFbs.createKwaiReminderFbs(builder, remindBodyListOffset);
        builder.finish(kwaiReminderFbsOffset);
        // sizedByteArray copies just the finished bytes, so the unused part of the 200-byte
        // starting buffer is not stored.
        return builder.sizedByteArray();
    }
    @Override
    public List<KwaiRemindBody> convertToEntityProperty(byte[] value) {
        Object result = PatchProxy.applyOneRefs(value, this, RemindBodyListConverterV2.class, "1");
        if (result != PatchProxyResult.class) {
            return (List<KwaiRemindBody>) result;
        }
        // Null bytes, empty bytes, a null root and any exception while parsing all give an empty
        // list rather than null.
        if (!CollectionUtils.isEmpty(value)) {
            try {
                ByteBuffer buffer = ByteBuffer.wrap(value);
                KwaiReminderFbs kwaiReminderFbs = KwaiReminderFbs.getRootAsKwaiReminderFbs(buffer);
                if (kwaiReminderFbs != null) {
                    KwaiReminder reminder = FbsUtils.convert(kwaiReminderFbs);
                    Collections.sort(reminder.mRemindBodys);
                    return reminder.mRemindBodys;
                } else {
                    return Collections.emptyList();
                }
            } catch (Exception e) {
                return Collections.emptyList();
            }
        } else {
            return Collections.emptyList();
        }
    }
}
