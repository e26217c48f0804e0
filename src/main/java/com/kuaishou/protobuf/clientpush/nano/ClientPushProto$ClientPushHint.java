/*
 * A protobuf nano message holding a push id string under field 1 and a push time as an unsigned
 * 64-bit varint under field 2. An empty id and a zero time count as unset: computeSerializedSize
 * and writeTo both skip them. mergeFrom fills the fields from tags until the input ends.
 */
package com.kuaishou.protobuf.clientpush.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

public final class ClientPushProto$ClientPushHint extends MessageNano {
    /**
     * Lazily built shared empty array, handed out by emptyArray under the nano lazy-init lock.
     */
    public static volatile ClientPushProto$ClientPushHint[] _emptyArray;
    public String pushId;
    
    public long pushTime;
    
    public ClientPushProto$ClientPushHint() {
        clear();
    }
    
    public static ClientPushProto$ClientPushHint[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new ClientPushProto$ClientPushHint[0];
                }
            }
        }
        return _emptyArray;
    }
    
    public static ClientPushProto$ClientPushHint parseFrom(byte[] data)
            throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new ClientPushProto$ClientPushHint(), data);
    }
    
    public ClientPushProto$ClientPushHint clear() {
        // Reset to "" rather than null, because the size and write paths call pushId.equals, so
        // pushId must stay non-null.
        pushId = "";
        pushTime = 0L;
        cachedSize = -1;
        return this;
    }
    
    @Override
    public int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (!pushId.equals("")) {
            // A string costs its tag, its length and its UTF-8 bytes, so "abc" takes 1 + 1 + 3 = 5
            // bytes.
            size += CodedOutputByteBufferNano.computeStringSize(1, pushId);
        }
        if (pushTime != 0L) {
            // A negative long is encoded as unsigned here and takes the full 10 varint bytes.
            size += CodedOutputByteBufferNano.computeUInt64Size(2, pushTime);
        }
        return size;
    }
    
    @Override
    public void writeTo(CodedOutputByteBufferNano output)
            throws java.io.IOException {
        if (!pushId.equals("")) {
            output.writeString(1, pushId);
        }
        if (pushTime != 0L) {
            output.writeUInt64(2, pushTime);
        }
        super.writeTo(output);
    }
    
    public static ClientPushProto$ClientPushHint parseFrom(CodedInputByteBufferNano input)
            throws java.io.IOException {
        return new ClientPushProto$ClientPushHint().mergeFrom(input);
    }
    
    @Override
    public ClientPushProto$ClientPushHint mergeFrom(CodedInputByteBufferNano input)
            throws java.io.IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                default: {
                    // Unknown fields are skipped and a false result stops the merge; values read
                    // overwrite the existing ones, and fields not in the input stay as they were.
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                }
                // 10 is field 1 with wire type 2 (length-delimited), and 16 below is field 2 with
                // wire type 0.
                case 10: {
                    pushId = input.readString();
                    break;
                }
                case 16: {
                    pushTime = input.readUInt64();
                    break;
                }
            }
        }
    }
}
