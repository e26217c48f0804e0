/*
 * Protobuf nano message with four fields: kpn (field 1) and deviceId (field 2) as strings, and uid
 * (field 3) and timestamp (field 4) as int64. computeSerializedSize and writeTo skip any field
 * still at its default, an empty string or zero. They must test the same conditions, or the
 * precomputed size will not match the bytes written. mergeFrom reads tags until end of input and
 * overwrites each field as it arrives.
 */
package com.kuaishou.infra.klink.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class LinkPushToken$KLinkPushToken extends MessageNano {
    /**
     * Shared zero-length array, created lazily under the library's init lock. The volatile field
     * and the second null check in emptyArray keep threads from each creating their own array.
     */
    public static volatile LinkPushToken$KLinkPushToken[] _emptyArray;
    public long uid;
    public long timestamp;
    public String kpn;
    public String deviceId;

    public static LinkPushToken$KLinkPushToken[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = (new LinkPushToken$KLinkPushToken[0]);
                }
            }
        }
        return _emptyArray;
    }

    public LinkPushToken$KLinkPushToken() {
        // clear sets the defaults that the writers compare against. A null kpn or deviceId would
        // make equals("") in the writers throw.
        clear();
    }

    public static LinkPushToken$KLinkPushToken parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new LinkPushToken$KLinkPushToken(), data);
    }

    public LinkPushToken$KLinkPushToken clear() {
        kpn = "";
        deviceId = "";
        uid = 0L;
        timestamp = 0L;
        // -1 marks the cached size as not yet computed.
        cachedSize = -1;
        return this;
    }

    @Override
    public int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (!kpn.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(1, kpn);
        }
        if (!deviceId.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(2, deviceId);
        }
        if (uid != 0L) {
            size += CodedOutputByteBufferNano.computeInt64Size(3, uid);
        }
        if (timestamp != 0L) {
            size += CodedOutputByteBufferNano.computeInt64Size(4, timestamp);
        }
        return size;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (!kpn.equals("")) {
            output.writeString(1, kpn);
        }
        if (!deviceId.equals("")) {
            output.writeString(2, deviceId);
        }
        if (uid != 0L) {
            output.writeInt64(3, uid);
        }
        if (timestamp != 0L) {
            output.writeInt64(4, timestamp);
        }
        super.writeTo(output);
    }

    public static LinkPushToken$KLinkPushToken parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new LinkPushToken$KLinkPushToken().mergeFrom(input);
    }

    @Override
    public LinkPushToken$KLinkPushToken mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            // Each tag is the field number shifted left three bits, plus the wire type. For
            // example, 10 is field 1 length-delimited, and 24 is field 3 varint. A tag of 0 means
            // end of input.
            switch (tag) {
                case 0:
                    return this;

                case 10:
                    kpn = input.readString();
                    break;

                case 18:
                    deviceId = input.readString();
                    break;

                case 24:
                    uid = input.readInt64();
                    break;

                case 32:
                    timestamp = input.readInt64();
                    break;
                default:
                    // Unknown fields are skipped. parseUnknownField returns false on an end-group
                    // tag, which ends this message.
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
            }
        }
    }
}
