/*
 * Encodes and decodes a four-field protobuf-nano message: bool logEnable (1), bool fileLogEnable
 * (2), string fileLogPath (3) and int32 logLevel (4). The constructor clears to defaults.
 * computeSerializedSize and writeTo visit the fields in the same order and emit only non-default
 * ones, and mergeFrom restores them by tag. Each parse, size, write and merge method first offers
 * the call to PatchProxy and uses that answer when it is not PatchProxyResult.class.
 */
package com.kwai.camera.model.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.io.IOException;

public final class LogConfig extends MessageNano {
    /**
     * A zero-length array shared through emptyArray. It is volatile so the lazy store is visible
     * across threads.
     */
    public static volatile LogConfig[] _emptyArray;
    public boolean fileLogEnable;
    /**
     * fileLogPath must stay non-null, because size and write call equals on it. clear and
     * readString both supply non-null strings.
     */
    public String fileLogPath;
    public boolean logEnable;
    public int logLevel;

    public LogConfig() {
        clear();
    }

    /**
     * The second null check inside the lock stops two threads that both saw null from each
     * creating an array.
     */
    public static LogConfig[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new LogConfig[0];
                }
            }
        }
        return _emptyArray;
    }

    public static LogConfig parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        // A patch answer short-circuits the parse. Otherwise malformed bytes raise
        // InvalidProtocolBufferNanoException.
        Object parseProxy = PatchProxy.applyOneRefs(data, null, LogConfig.class, "4");
        if (parseProxy != PatchProxyResult.class) {
            return (LogConfig) parseProxy;
        }
        return MessageNano.mergeFrom(new LogConfig(), data);
    }

    public LogConfig clear() {
        this.logEnable = false;
        this.fileLogEnable = false;
        this.fileLogPath = "";
        this.logLevel = 0;
        // -1 marks the cached size as stale, so it is recomputed on the next lookup.
        this.cachedSize = -1;
        return this;
    }

    @Override
    public int computeSerializedSize() {
        Object proxyResult = PatchProxy.apply(null, this, LogConfig.class, "2");
        if (proxyResult != PatchProxyResult.class) {
            return ((Number) proxyResult).intValue();
        }
        int size = super.computeSerializedSize();
        // A bool is written only when it is true, at 2 bytes: 1 tag byte plus 1 value byte.
        if (this.logEnable) {
            size += CodedOutputByteBufferNano.computeBoolSize(1, this.logEnable);
        }
        if (this.fileLogEnable) {
            size += CodedOutputByteBufferNano.computeBoolSize(2, this.fileLogEnable);
        }
        // A string costs a tag byte, a length varint and the UTF-8 bytes. For example, an 8-byte
        // path takes 1 + 1 + 8 = 10 bytes.
        if (!this.fileLogPath.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(3, this.fileLogPath);
        }
        // A negative logLevel is sent as a ten-byte varint, so it costs 11 bytes with the tag.
        if (this.logLevel != 0) {
            return size + CodedOutputByteBufferNano.computeInt32Size(4, this.logLevel);
        }
        return size;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        // When the hook returns true, a patch performed the write and nothing is written here.
        if (!PatchProxy.applyVoidOneRefs(output, this, LogConfig.class, "1")) {
            if (this.logEnable) {
                output.writeBool(1, this.logEnable);
            }
            if (this.fileLogEnable) {
                output.writeBool(2, this.fileLogEnable);
            }
            if (!this.fileLogPath.equals("")) {
                output.writeString(3, this.fileLogPath);
            }
            if (this.logLevel != 0) {
                output.writeInt32(4, this.logLevel);
            }
            // The base-class output follows the fields, mirroring the base size added first in
            // computeSerializedSize.
            super.writeTo(output);
        }
    }

    public static LogConfig parseFrom(CodedInputByteBufferNano input) throws IOException {
        Object parseProxy = PatchProxy.applyOneRefs(input, null, LogConfig.class, "5");
        if (parseProxy != PatchProxyResult.class) {
            return (LogConfig) parseProxy;
        }
        return new LogConfig().mergeFrom(input);
    }

    @Override
    public LogConfig mergeFrom(CodedInputByteBufferNano input) throws IOException {
        Object proxyResult = PatchProxy.applyOneRefs(input, this, LogConfig.class, "3");
        if (proxyResult != PatchProxyResult.class) {
            return (LogConfig) proxyResult;
        }
        LogConfig result;
        while (true) {
            // Tags 8, 16 and 32 are varint fields 1, 2 and 4, and 26 is field 3 length-delimited
            // ((3 << 3) | 2). 0 ends the loop at end of input.
            int tag = input.readTag();
            if (tag != 0) {
                if (tag == 8) {
                    this.logEnable = input.readBool();
                } else if (tag == 16) {
                    this.fileLogEnable = input.readBool();
                } else if (tag == 26) {
                    this.fileLogPath = input.readString();
                } else if (tag == 32) {
                    this.logLevel = input.readInt32();
                } else if (!WireFormatNano.parseUnknownField(input, tag)) {
                    return this;
                }
            } else {
                break;
            }
        }
        result = this;
        return result;
    }
}
