/*
 * Defines two protobuf-nano message classes and one group of integer constants. Each message keeps
 * its fields as public members. clear() zeroes them and marks the cached size stale.
 * computeSerializedSize and writeTo handle only non-zero fields, in field-number order. mergeFrom
 * reads tags until the input ends, overwriting each field it meets and skipping unknown ones. The
 * static parseFrom methods build a fresh instance and pass it to mergeFrom, so callers need no
 * setup before decoding.
 */
package com.kuaishou.im.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

public interface ImBasic {

    public static final class SyncCookie extends
            MessageNano {

        /**
         * Shared zero-length array; volatile so a thread that sees it non-null also sees a fully
         * built array.
         */
        public static volatile SyncCookie[] _emptyArray;
        /**
         * Field 1, varint wire type; a value of 0 counts as absent and is never written.
         */
        public long syncOffset;

        public static SyncCookie[] emptyArray() {
            // Lazily initializes the empty array
            if (_emptyArray == null) {
                synchronized (
                        InternalNano.LAZY_INIT_LOCK) {
                    // Second check inside the lock stops two threads that both saw null from each
                    // allocating an array.
                    if (_emptyArray == null) {
                        _emptyArray = new SyncCookie[0];
                    }
                }
            }
            return _emptyArray;
        }

        public SyncCookie() {
            clear();
        }

        public SyncCookie clear() {
            syncOffset = 0L;
            // -1 marks the size as unknown so the next size request recomputes it instead of
            // reusing a figure from before the reset.
            cachedSize = -1;
            return this;
        }

        @Override
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            // Skipping zero keeps the encoding short, but a decoder cannot tell an explicit 0 from
            // an unset field. Example: syncOffset 300 costs one tag byte plus a two-byte varint, 3
            // bytes; any negative value costs 1 + 10 = 11 bytes.
            if (this.syncOffset != 0L) {
                size += CodedOutputByteBufferNano
                        .computeInt64Size(1, this.syncOffset);
            }
            return size;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws java.io.IOException {
            // Must test the same condition as computeSerializedSize, or the reported size would
            // not match the bytes written.
            if (this.syncOffset != 0L) {
                output.writeInt64(1, this.syncOffset);
            }
            super.writeTo(output);
        }

        @Override
        public SyncCookie mergeFrom(
                CodedInputByteBufferNano input)
                throws java.io.IOException {
            // Ends when readTag returns 0 at the end of input; a field seen twice keeps its last
            // value, and fields absent from the input keep what the instance already held, so
            // reuse needs clear() first.
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    // Tag 8 is field 1 shifted left three bits with wire type 0 (varint): 1 << 3 |
                    // 0.
                    case 8: {
                        this.syncOffset = input.readInt64();
                        break;
                    }
                    default: {
                        // Skips the bytes of a field this class does not know; false comes back
                        // for an end-group tag, which ends this message.
                        if (!WireFormatNano
                                .parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                }
            }
        }

        public static SyncCookie parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            // The library wraps the array in an input buffer and reports truncated or malformed
            // data as InvalidProtocolBufferNanoException.
            return MessageNano.mergeFrom(new SyncCookie(), data);
        }

        public static SyncCookie parseFrom(
                CodedInputByteBufferNano input)
                throws java.io.IOException {
            return new SyncCookie().mergeFrom(input);
        }
    }

    public static final class User extends
            MessageNano {

        public static volatile User[] _emptyArray;
        /**
         * Field 1, int32 varint; negative values take ten bytes because they are sign-extended to
         * 64 bits.
         */
        public int appId;
        public long uid;

        public static User[] emptyArray() {
            // Lazily initializes the empty array
            if (_emptyArray == null) {
                synchronized (
                        InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new User[0];
                    }
                }
            }
            return _emptyArray;
        }

        public User() {
            clear();
        }

        public User clear() {
            appId = 0;
            uid = 0L;
            cachedSize = -1;
            return this;
        }

        @Override
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            // Example: appId 1 and uid 1 give 2 + 2 = 4 bytes on top of the base-class size.
            if (this.appId != 0) {
                size += CodedOutputByteBufferNano
                        .computeInt32Size(1, this.appId);
            }
            if (this.uid != 0L) {
                size += CodedOutputByteBufferNano
                        .computeInt64Size(2, this.uid);
            }
            return size;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws java.io.IOException {
            if (this.appId != 0) {
                output.writeInt32(1, this.appId);
            }
            if (this.uid != 0L) {
                output.writeInt64(2, this.uid);
            }
            super.writeTo(output);
        }

        @Override
        public User mergeFrom(
                CodedInputByteBufferNano input)
                throws java.io.IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8: {
                        this.appId = input.readInt32();
                        break;
                    }
                    // Tag 16 is field 2 with wire type 0: 2 << 3 | 0.
                    case 16: {
                        this.uid = input.readInt64();
                        break;
                    }
                    default: {
                        if (!WireFormatNano
                                .parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                }
            }
        }

        public static User parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new User(), data);
        }

        public static User parseFrom(
                CodedInputByteBufferNano input)
                throws java.io.IOException {
            return new User().mergeFrom(input);
        }
    }

    /**
     * Values run from 0 to 11 without gaps; 0 equals the default an unset int field gets in the
     * messages above.
     */
    public static interface SharePlatform {
        public static final int kSharePlatformInvalid = 0;
        public static final int kSharePlatformWechat = 1;
        public static final int kSharePlatformWechatMoments = 2;
        public static final int kSharePlatformQQ = 3;
        public static final int kSharePlatformQzone = 4;
        public static final int kSharePlatformWeibo = 5;
        public static final int kSharePlatformKuaishou = 6;
        public static final int kSharePlatformFacebook = 7;
        public static final int kSharePlatformTwitter = 8;
        public static final int kSharePlatformGoogle = 9;
        public static final int kSharePlatformKakao = 10;
        public static final int kSharePlatformZalo = 11;
    }
}
