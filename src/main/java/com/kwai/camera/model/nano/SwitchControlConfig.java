/*
 * Carries three boolean switches as protobuf nano fields 2, 3 and 4. No member uses field 1, so
 * its tag 8 falls through to the unknown-field path. Each flag is written, and counted in
 * computeSerializedSize, only when it is true, so an all-false instance adds nothing beyond the
 * base class output. mergeFrom reads tags until the input ends. Parse, size, write and merge all
 * defer to a PatchProxy result whenever it is not the PatchProxyResult.class sentinel.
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

public final class SwitchControlConfig extends MessageNano {
    public static volatile SwitchControlConfig[] _emptyArray;
    public boolean faceDetectMode;
    public boolean ignoreSensorControl;
    public boolean imageMode;

    public SwitchControlConfig() {
        clear();
    }

    /**
     * Lazily creates the shared zero-length array with double-checked locking on
     * InternalNano.LAZY_INIT_LOCK; the volatile field makes the finished array visible to other
     * threads.
     */
    public static SwitchControlConfig[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new SwitchControlConfig[0];
                }
            }
        }
        return _emptyArray;
    }

    public static SwitchControlConfig parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        Object result = PatchProxy.applyOneRefs(data, null, SwitchControlConfig.class, "4");
        if (result != PatchProxyResult.class) {
            return (SwitchControlConfig) result;
        }
        return MessageNano.mergeFrom(new SwitchControlConfig(), data);
    }

    /**
     * Returns every flag to false and sets cachedSize to -1 so a size computed before the reset is
     * not reused.
     */
    public SwitchControlConfig clear() {
        this.ignoreSensorControl = false;
        this.imageMode = false;
        this.faceDetectMode = false;
        this.cachedSize = -1;
        return this;
    }

    @Override
    public int computeSerializedSize() {
        Object result = PatchProxy.apply(null, this, SwitchControlConfig.class, "2");
        if (result != PatchProxyResult.class) {
            return ((Number) result).intValue();
        }
        int size = super.computeSerializedSize();
        // Kept in the same order and under the same conditions as writeTo; any mismatch would
        // misjudge the buffer size for the bytes actually written.
        if (this.ignoreSensorControl) {
            size += CodedOutputByteBufferNano.computeBoolSize(2, this.ignoreSensorControl);
        }
        if (this.imageMode) {
            size += CodedOutputByteBufferNano.computeBoolSize(3, this.imageMode);
        }
        if (this.faceDetectMode) {
            return size + CodedOutputByteBufferNano.computeBoolSize(4, this.faceDetectMode);
        }
        return size;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (PatchProxy.applyVoidOneRefs(output, this, SwitchControlConfig.class, "1")) {
            return;
        }
        if (this.ignoreSensorControl) {
            output.writeBool(2, this.ignoreSensorControl);
        }
        if (this.imageMode) {
            output.writeBool(3, this.imageMode);
        }
        if (this.faceDetectMode) {
            output.writeBool(4, this.faceDetectMode);
        }
        super.writeTo(output);
    }

    public static SwitchControlConfig parseFrom(CodedInputByteBufferNano input) throws IOException {
        Object result = PatchProxy.applyOneRefs(input, null, SwitchControlConfig.class, "5");
        if (result != PatchProxyResult.class) {
            return (SwitchControlConfig) result;
        }
        return new SwitchControlConfig().mergeFrom(input);
    }

    @Override
    public SwitchControlConfig mergeFrom(CodedInputByteBufferNano input) throws IOException {
        Object result = PatchProxy.applyOneRefs(input, this, SwitchControlConfig.class, "3");
        if (result != PatchProxyResult.class) {
            return (SwitchControlConfig) result;
        }
        // Tags are the field number times 8 plus wire type 0 for varint, so 16, 24 and 32 are
        // fields 2, 3 and 4. A repeated tag overwrites the flag, so the last occurrence wins.
        while (true) {
            int tag = input.readTag();
            if (tag == 0) {
                return this;
            }
            if (tag != 16) {
                if (tag != 24) {
                    if (tag != 32) {
                        // Any other tag is skipped; a false return stops the merge with the flags
                        // read so far.
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                    } else {
                        this.faceDetectMode = input.readBool();
                    }
                } else {
                    this.imageMode = input.readBool();
                }
            } else {
                this.ignoreSensorControl = input.readBool();
            }
        }
    }
}
