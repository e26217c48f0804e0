/*
 * A protobuf nano message carrying six int32 values for an ad item: its width, its height, and the
 * down and up touch coordinates. Each value travels as a varint under field numbers 1 to 6.
 * computeSerializedSize and writeTo skip zero fields under the same tests, so the size they report
 * matches the bytes written. mergeFrom reads tags until the input ends. clear resets every field
 * to zero and drops the cached size.
 */
package com.kuaishou.protobuf.ad.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

public final class ClickPositionLog extends MessageNano {
    /**
     * Shared zero-length array, built lazily by emptyArray; volatile, so a thread that sees it
     * non-null also sees a fully built array.
     */
    public static volatile ClickPositionLog[] _emptyArray;
    public int adDownX;
    
    public int adDownY;
    
    public int adItemHeight;
    
    public int adItemWidth;
    
    public int adUpX;
    
    public int adUpY;
    
    public ClickPositionLog() {
        clear();
    }
    
    public static ClickPositionLog[] emptyArray() {
        // Double-checked lazy init: the unlocked test avoids the shared lock once the array
        // exists, and the locked test stops two threads from each building one.
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new ClickPositionLog[0];
                }
            }
        }
        return _emptyArray;
    }
    
    public static ClickPositionLog parseFrom(byte[] data)
            throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new ClickPositionLog(), data);
    }
    
    public ClickPositionLog clear() {
        adItemWidth = 0;
        adItemHeight = 0;
        adDownX = 0;
        adDownY = 0;
        adUpX = 0;
        adUpY = 0;
        // -1 tells MessageNano that the cached size is stale, so the next getSerializedSize call
        // recomputes it.
        cachedSize = -1;
        return this;
    }
    
    @Override
    public int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (adItemWidth != 0) {
            // Each field costs a tag byte plus a varint, so a width of 300 takes 1 + 2 = 3 bytes,
            // and a negative int32 is sign-extended to a 10-byte varint.
            size += CodedOutputByteBufferNano.computeInt32Size(1, adItemWidth);
        }
        if (adItemHeight != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(2, adItemHeight);
        }
        if (adDownX != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(3, adDownX);
        }
        if (adDownY != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(4, adDownY);
        }
        if (adUpX != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(5, adUpX);
        }
        if (adUpY != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(6, adUpY);
        }
        return size;
    }
    
    @Override
    public void writeTo(CodedOutputByteBufferNano output)
            throws java.io.IOException {
        if (adItemWidth != 0) {
            output.writeInt32(1, adItemWidth);
        }
        if (adItemHeight != 0) {
            output.writeInt32(2, adItemHeight);
        }
        if (adDownX != 0) {
            output.writeInt32(3, adDownX);
        }
        if (adDownY != 0) {
            output.writeInt32(4, adDownY);
        }
        if (adUpX != 0) {
            output.writeInt32(5, adUpX);
        }
        if (adUpY != 0) {
            output.writeInt32(6, adUpY);
        }
        super.writeTo(output);
    }
    
    public static ClickPositionLog parseFrom(CodedInputByteBufferNano input)
            throws java.io.IOException {
        return new ClickPositionLog().mergeFrom(input);
    }
    
    @Override
    public ClickPositionLog mergeFrom(CodedInputByteBufferNano input)
            throws java.io.IOException {
        // Each tag is the field number shifted left by three with wire type 0, so field 1 arrives
        // as 8 and field 6 as 48.
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                // readTag returns 0 at the end of input, which ends the merge.
                case 0:
                    return this;
                default: {
                    // Unknown fields are skipped, and a false result, as for an end-group tag,
                    // stops parsing; fields absent from the input keep their current values, and a
                    // field sent twice keeps its last value.
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                }
                case 8: {
                    adItemWidth = input.readInt32();
                    break;
                }
                case 16: {
                    adItemHeight = input.readInt32();
                    break;
                }
                case 24: {
                    adDownX = input.readInt32();
                    break;
                }
                case 32: {
                    adDownY = input.readInt32();
                    break;
                }
                case 40: {
                    adUpX = input.readInt32();
                    break;
                }
                case 48: {
                    adUpY = input.readInt32();
                    break;
                }
            }
        }
    }
}
