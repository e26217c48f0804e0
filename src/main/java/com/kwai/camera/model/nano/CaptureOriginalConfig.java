/*
 * Carries three boolean flags, one key string and four float settings as a nano protocol buffer
 * message. clear sets the defaults, and mergeFrom maps each tag back to its field.
 * computeSerializedSize and writeTo emit each non-default field in field-number order under
 * identical checks. parseFrom, computeSerializedSize, writeTo and mergeFrom each defer to
 * PatchProxy first, and fall back to their own code only when it returns the
 * PatchProxyResult.class sentinel.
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

public final class CaptureOriginalConfig extends MessageNano {
    /**
     * Zero-length array created lazily and shared by all callers; volatile so the double-checked
     * lock in emptyArray publishes a fully built array.
     */
    public static volatile CaptureOriginalConfig[] _emptyArray;
    public boolean captureOriginalVideo;
    public boolean captureDepthVideo;
    public String captureVideoKey;
    public boolean captureOriginalFrames;
    public float frameStartTime;
    public float frameInterval;
    public float frameMaxSize;
    public float frameMaxUploadSize;

    /**
     * Constructing runs clear, so captureVideoKey starts as "" rather than null and every float
     * starts at 0.0.
     */
    public CaptureOriginalConfig() {
        this.clear();
    }

    /**
     * The second null check under the shared lock keeps two racing threads from each making an
     * array.
     */
    public static CaptureOriginalConfig[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new CaptureOriginalConfig[0];
                }
            }
        }

        return _emptyArray;
    }

    /**
     * Parses a whole byte array into a new message; malformed bytes throw
     * InvalidProtocolBufferNanoException unless PatchProxy supplies a result first.
     */
    public static CaptureOriginalConfig parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        Object result = PatchProxy.applyOneRefs(data, null, CaptureOriginalConfig.class, "4");
        if (result != PatchProxyResult.class) {
            return (CaptureOriginalConfig)result;
        } else {
            return MessageNano.mergeFrom(new CaptureOriginalConfig(), data);
        }
    }

    /**
     * Resets all fields and returns this. Setting cachedSize to -1 makes a later size query
     * recompute instead of reusing a figure from the old contents.
     */
    public CaptureOriginalConfig clear() {
        this.captureOriginalVideo = false;
        this.captureDepthVideo = false;
        this.captureVideoKey = "";
        this.captureOriginalFrames = false;
        this.frameStartTime = 0.0F;
        this.frameInterval = 0.0F;
        this.frameMaxSize = 0.0F;
        this.frameMaxUploadSize = 0.0F;
        this.cachedSize = -1;
        return this;
    }

    @Override
    public int computeSerializedSize() {
        Object result = PatchProxy.apply(null, this, CaptureOriginalConfig.class, "2");
        if (result != PatchProxyResult.class) {
            return ((Number)result).intValue();
        } else {
            // Each true boolean adds 2 bytes. Each non-default float adds 5: one tag byte plus
            // four fixed bytes. The key adds its tag, length and UTF-8 bytes. With every field at
            // default, only the base size remains.
            int size = super.computeSerializedSize();
            if (this.captureOriginalVideo) {
                size += CodedOutputByteBufferNano.computeBoolSize(1, this.captureOriginalVideo);
            }

            if (this.captureDepthVideo) {
                size += CodedOutputByteBufferNano.computeBoolSize(2, this.captureDepthVideo);
            }

            if (!this.captureVideoKey.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(3, this.captureVideoKey);
            }

            if (this.captureOriginalFrames) {
                size += CodedOutputByteBufferNano.computeBoolSize(4, this.captureOriginalFrames);
            }

            // Floats are compared by bit pattern rather than with ==. So -0.0f, which == treats as
            // equal to 0.0f, counts as non-default and is sized and written.
            if (Float.floatToIntBits(this.frameStartTime) != Float.floatToIntBits(0.0F)) {
                size += CodedOutputByteBufferNano.computeFloatSize(5, this.frameStartTime);
            }

            if (Float.floatToIntBits(this.frameInterval) != Float.floatToIntBits(0.0F)) {
                size += CodedOutputByteBufferNano.computeFloatSize(6, this.frameInterval);
            }

            if (Float.floatToIntBits(this.frameMaxSize) != Float.floatToIntBits(0.0F)) {
                size += CodedOutputByteBufferNano.computeFloatSize(7, this.frameMaxSize);
            }

            if (Float.floatToIntBits(this.frameMaxUploadSize) != Float.floatToIntBits(0.0F)) {
                size += CodedOutputByteBufferNano.computeFloatSize(8, this.frameMaxUploadSize);
            }

            return size;
        }
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        // The local write runs only when PatchProxy did not handle the call. Its checks must match
        // computeSerializedSize one for one, so the computed size matches the bytes produced.
        if (!PatchProxy.applyVoidOneRefs(output, this, CaptureOriginalConfig.class, "1")) {
            if (this.captureOriginalVideo) {
                output.writeBool(1, this.captureOriginalVideo);
            }

            if (this.captureDepthVideo) {
                output.writeBool(2, this.captureDepthVideo);
            }

            if (!this.captureVideoKey.equals("")) {
                output.writeString(3, this.captureVideoKey);
            }

            if (this.captureOriginalFrames) {
                output.writeBool(4, this.captureOriginalFrames);
            }

            // Uses the same bit-pattern test as computeSerializedSize, so -0.0f is written here
            // exactly when it was counted there.
            if (Float.floatToIntBits(this.frameStartTime) != Float.floatToIntBits(0.0F)) {
                output.writeFloat(5, this.frameStartTime);
            }

            if (Float.floatToIntBits(this.frameInterval) != Float.floatToIntBits(0.0F)) {
                output.writeFloat(6, this.frameInterval);
            }

            if (Float.floatToIntBits(this.frameMaxSize) != Float.floatToIntBits(0.0F)) {
                output.writeFloat(7, this.frameMaxSize);
            }

            if (Float.floatToIntBits(this.frameMaxUploadSize) != Float.floatToIntBits(0.0F)) {
                output.writeFloat(8, this.frameMaxUploadSize);
            }

            super.writeTo(output);
        }
    }

    /**
     * Stream variant: builds a fresh message and fills it through mergeFrom.
     */
    public static CaptureOriginalConfig parseFrom(CodedInputByteBufferNano input) throws IOException {
        Object result = PatchProxy.applyOneRefs(input, null, CaptureOriginalConfig.class, "5");
        return result != PatchProxyResult.class ? (CaptureOriginalConfig)result : (new CaptureOriginalConfig()).mergeFrom(input);
    }

    @Override
    public CaptureOriginalConfig mergeFrom(CodedInputByteBufferNano input) throws IOException {
        Object result = PatchProxy.applyOneRefs(input, this, CaptureOriginalConfig.class, "3");
        if (result != PatchProxyResult.class) {
            return (CaptureOriginalConfig)result;
        } else {
            while(true) {
                while(true) {
                    // A tag is the field number times eight plus the wire type; 0 signals end of
                    // input and returns the message as filled so far.
                    int tag = input.readTag();
                    switch(tag) {
                        case 0:
                            return this;
                        // Tag 8 is field 1 as a varint. If it appears twice, the later value
                        // overwrites the earlier one.
                        case 8:
                            this.captureOriginalVideo = input.readBool();
                            break;
                        case 16:
                            this.captureDepthVideo = input.readBool();
                            break;
                        case 26:
                            this.captureVideoKey = input.readString();
                            break;
                        case 32:
                            this.captureOriginalFrames = input.readBool();
                            break;
                        // 45 is field 5 (5 × 8 = 40) plus wire type 5, a fixed 32-bit value, which
                        // is why readFloat consumes four bytes. Tags 53, 61 and 69 follow the same
                        // pattern for fields 6 to 8.
                        case 45:
                            this.frameStartTime = input.readFloat();
                            break;
                        case 53:
                            this.frameInterval = input.readFloat();
                            break;
                        case 61:
                            this.frameMaxSize = input.readFloat();
                            break;
                        case 69:
                            this.frameMaxUploadSize = input.readFloat();
                            break;
                        default:
                            // Unrecognized tags are skipped, letting data with extra fields still
                            // parse. A false return means an end-group tag and stops reading.
                            if (!WireFormatNano.parseUnknownField(input, tag)) {
                                return this;
                            }
                    }
                }
            }
        }
    }
}
