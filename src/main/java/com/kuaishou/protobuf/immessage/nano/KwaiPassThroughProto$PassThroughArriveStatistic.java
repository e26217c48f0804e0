/*
 * A protobuf nano message with ten fields numbered 1 to 10: six strings, two int64 values and two
 * int32 codes. computeSerializedSize and writeTo walk the fields in the same order and skip empty
 * strings and zeros under identical tests, so the reported size equals the bytes written.
 * mergeFrom dispatches on each tag until the input ends. clear returns every field to its empty
 * value, which is also the value the write path treats as absent.
 */
package com.kuaishou.protobuf.immessage.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

public final class KwaiPassThroughProto$PassThroughArriveStatistic extends MessageNano {
    /**
     * Lazily built shared empty array; volatile, so a published reference always points to a
     * complete array.
     */
    public static volatile KwaiPassThroughProto$PassThroughArriveStatistic[] _emptyArray;
    public String fromAppVersion;
    
    public String fromDeviceId;
    
    public String fromDeviceModel;
    
    public long fromLocalTimeStamp;
    
    public int fromNetwork;
    
    public String fromOsVersion;
    
    public long fromServerTimeStamp;
    
    public String fromUid;
    
    public int toConversationType;
    
    public String toUid;
    
    /**
     * clear sets every string to "" and every number to 0, the values the write path leaves out.
     */
    public KwaiPassThroughProto$PassThroughArriveStatistic() {
        clear();
    }
    
    public static KwaiPassThroughProto$PassThroughArriveStatistic[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new KwaiPassThroughProto$PassThroughArriveStatistic[0];
                }
            }
        }
        return _emptyArray;
    }
    
    public static KwaiPassThroughProto$PassThroughArriveStatistic parseFrom(byte[] data)
            throws InvalidProtocolBufferNanoException {
        // Wraps the whole array and throws InvalidProtocolBufferNanoException on malformed bytes.
        return MessageNano.mergeFrom(new KwaiPassThroughProto$PassThroughArriveStatistic(), data);
    }
    
    public KwaiPassThroughProto$PassThroughArriveStatistic clear() {
        // Every string must stay non-null, because the size and write paths call equals on each of
        // them.
        fromUid = "";
        fromLocalTimeStamp = 0L;
        fromServerTimeStamp = 0L;
        fromNetwork = 0;
        fromOsVersion = "";
        fromAppVersion = "";
        fromDeviceModel = "";
        fromDeviceId = "";
        toUid = "";
        toConversationType = 0;
        // -1 forces MessageNano to recompute the size on the next getSerializedSize call.
        cachedSize = -1;
        return this;
    }
    
    @Override
    public int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (!fromUid.equals("")) {
            // A string costs its tag, its varint length and its UTF-8 bytes, so a 12-character
            // ASCII value takes 1 + 1 + 12 = 14 bytes.
            size += CodedOutputByteBufferNano
                    .computeStringSize(1, fromUid);
        }
        if (fromLocalTimeStamp != 0L) {
            // An int64 is sent as a varint, so a value of 2^40 needs 41 bits; that is six 7-bit
            // groups plus one tag byte, 7 bytes in all.
            size += CodedOutputByteBufferNano
                    .computeInt64Size(2, fromLocalTimeStamp);
        }
        if (fromServerTimeStamp != 0L) {
            size += CodedOutputByteBufferNano
                    .computeInt64Size(3, fromServerTimeStamp);
        }
        if (fromNetwork != 0) {
            // A negative int32 is sign-extended and costs 10 bytes plus the tag.
            size += CodedOutputByteBufferNano
                    .computeInt32Size(4, fromNetwork);
        }
        if (!fromOsVersion.equals("")) {
            size += CodedOutputByteBufferNano
                    .computeStringSize(5, fromOsVersion);
        }
        if (!fromAppVersion.equals("")) {
            size += CodedOutputByteBufferNano
                    .computeStringSize(6, fromAppVersion);
        }
        if (!fromDeviceModel.equals("")) {
            size += CodedOutputByteBufferNano
                    .computeStringSize(7, fromDeviceModel);
        }
        if (!fromDeviceId.equals("")) {
            size += CodedOutputByteBufferNano
                    .computeStringSize(8, fromDeviceId);
        }
        if (!toUid.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(9, toUid);
        }
        if (toConversationType != 0) {
            // Field 10 still fits a one-byte tag, since 10 << 3 = 80 is below 128.
            size += CodedOutputByteBufferNano
                    .computeInt32Size(10, toConversationType);
        }
        return size;
    }
    
    @Override
    public void writeTo(CodedOutputByteBufferNano output)
            throws java.io.IOException {
        if (!fromUid.equals("")) {
            output.writeString(1, fromUid);
        }
        if (fromLocalTimeStamp != 0L) {
            output.writeInt64(2, fromLocalTimeStamp);
        }
        if (fromServerTimeStamp != 0L) {
            output.writeInt64(3, fromServerTimeStamp);
        }
        if (fromNetwork != 0) {
            output.writeInt32(4, fromNetwork);
        }
        if (!fromOsVersion.equals("")) {
            output.writeString(5, fromOsVersion);
        }
        if (!fromAppVersion.equals("")) {
            output.writeString(6, fromAppVersion);
        }
        if (!fromDeviceModel.equals("")) {
            output.writeString(7, fromDeviceModel);
        }
        if (!fromDeviceId.equals("")) {
            output.writeString(8, fromDeviceId);
        }
        if (!toUid.equals("")) {
            output.writeString(9, toUid);
        }
        if (toConversationType != 0) {
            output.writeInt32(10, toConversationType);
        }
        super.writeTo(output);
    }
    
    public static KwaiPassThroughProto$PassThroughArriveStatistic parseFrom(
            CodedInputByteBufferNano input)
            throws java.io.IOException {
        // Reads from the stream's current position until a zero tag or an end-group tag.
        return new KwaiPassThroughProto$PassThroughArriveStatistic().mergeFrom(input);
    }
    
    @Override
    public KwaiPassThroughProto$PassThroughArriveStatistic mergeFrom(CodedInputByteBufferNano input)
            throws java.io.IOException {
        while (true) {
            // Each tag is the field number shifted left by three, OR the wire type: strings use
            // type 2 (10, and 42 to 74) and numbers use type 0 (16, 24, 32 and 80).
            int tag = input.readTag();
            switch (tag) {
                // A tag of 0 means the input is exhausted.
                case 0:
                    return this;
                default: {
                    // Unknown fields are skipped, and a false result, as on an end-group tag, ends
                    // the merge early.
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                }
                case 10: {
                    // Merging overwrites only the fields present in the input, and a field seen
                    // twice keeps its last value.
                    fromUid = input.readString();
                    break;
                }
                case 16: {
                    fromLocalTimeStamp = input.readInt64();
                    break;
                }
                case 24: {
                    fromServerTimeStamp = input.readInt64();
                    break;
                }
                case 32: {
                    fromNetwork = input.readInt32();
                    break;
                }
                case 42: {
                    fromOsVersion = input.readString();
                    break;
                }
                case 50: {
                    fromAppVersion = input.readString();
                    break;
                }
                case 58: {
                    fromDeviceModel = input.readString();
                    break;
                }
                case 66: {
                    fromDeviceId = input.readString();
                    break;
                }
                case 74: {
                    toUid = input.readString();
                    break;
                }
                case 80: {
                    toConversationType = input.readInt32();
                    break;
                }
            }
        }
    }
}
