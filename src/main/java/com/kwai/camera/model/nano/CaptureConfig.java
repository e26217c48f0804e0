/*
 * Holds capture settings as a nano protocol buffer message: three nested messages, plus integers,
 * boolean flags and one string. clear sets every field to its default. computeSerializedSize and
 * writeTo walk the fields in the same order under the same checks, so the size matches the bytes
 * written. mergeFrom maps each tag back to its field. parseFrom, computeSerializedSize, writeTo
 * and mergeFrom first ask PatchProxy for a result and run their own code only when the
 * PatchProxyResult.class sentinel comes back. Fields left at their default are not written, so on
 * decode they cannot be told apart from absent ones.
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

public final class CaptureConfig extends MessageNano {
    /**
     * Zero-length array shared by all callers, built lazily by emptyArray; volatile so a thread
     * that sees it non-null also sees the finished array.
     */
    public static volatile CaptureConfig[] _emptyArray;
    public FrameConfig frameConfig;
    public ResolutionConfig resolutionConfig;
    public int fps;
    public boolean useFrontCamera;
    public Size capturePictureSize;
    public String abTestString;
    public boolean useCaptureNewStrategy;
    public int zslEnable;
    public boolean enableFaceDetectAutoExposure;

    /**
     * Starts from the defaults set by clear, so nested messages begin as null and abTestString as
     * "" rather than null.
     */
    public CaptureConfig() {
        this.clear();
    }

    /**
     * The second null check inside the lock stops two racing threads from each building an array.
     */
    public static CaptureConfig[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new CaptureConfig[0];
                }
            }
        }

        return _emptyArray;
    }

    /**
     * Parses a whole byte array into a fresh message; malformed bytes throw
     * InvalidProtocolBufferNanoException unless PatchProxy supplies a result first.
     */
    public static CaptureConfig parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        Object result = PatchProxy.applyOneRefs(data, null, CaptureConfig.class, "4");
        if (result != PatchProxyResult.class) {
            return (CaptureConfig)result;
        } else {
            return MessageNano.mergeFrom(new CaptureConfig(), data);
        }
    }

    /**
     * Resets every field and returns this for chaining. Setting cachedSize to -1 marks any earlier
     * computed size as stale, so the next size query recomputes it.
     */
    public CaptureConfig clear() {
        this.frameConfig = null;
        this.resolutionConfig = null;
        this.fps = 0;
        this.useFrontCamera = false;
        this.capturePictureSize = null;
        // abTestString must stay non-null, since computeSerializedSize and writeTo call equals on
        // it.
        this.abTestString = "";
        this.useCaptureNewStrategy = false;
        this.zslEnable = 0;
        this.enableFaceDetectAutoExposure = false;
        this.cachedSize = -1;
        return this;
    }

    @Override
    public int computeSerializedSize() {
        Object result = PatchProxy.apply(null, this, CaptureConfig.class, "2");
        if (result != PatchProxyResult.class) {
            return ((Number)result).intValue();
        } else {
            // Adds the encoded size of each non-default field to the base size. For example, fps
            // 30 adds 2 bytes: one tag byte and one varint byte. A negative fps adds 11, because
            // int32 negatives are sign-extended to a 10-byte varint.
            int size = super.computeSerializedSize();
            if (this.frameConfig != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, this.frameConfig);
            }

            if (this.resolutionConfig != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(2, this.resolutionConfig);
            }

            if (this.fps != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(3, this.fps);
            }

            if (this.useFrontCamera) {
                size += CodedOutputByteBufferNano.computeBoolSize(4, this.useFrontCamera);
            }

            if (this.capturePictureSize != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(5, this.capturePictureSize);
            }

            // Any non-default string costs a tag byte, a length varint and its UTF-8 bytes, so
            // "ab" adds 4.
            if (!this.abTestString.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(6, this.abTestString);
            }

            if (this.useCaptureNewStrategy) {
                size += CodedOutputByteBufferNano.computeBoolSize(7, this.useCaptureNewStrategy);
            }

            if (this.zslEnable != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(8, this.zslEnable);
            }

            if (this.enableFaceDetectAutoExposure) {
                size += CodedOutputByteBufferNano.computeBoolSize(9, this.enableFaceDetectAutoExposure);
            }

            return size;
        }
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        // The local write runs only when PatchProxy reports it did not handle the call. The checks
        // and field numbers below must mirror computeSerializedSize, so the computed size equals
        // what is emitted.
        if (!PatchProxy.applyVoidOneRefs(output, this, CaptureConfig.class, "1")) {
            if (this.frameConfig != null) {
                output.writeMessage(1, this.frameConfig);
            }

            if (this.resolutionConfig != null) {
                output.writeMessage(2, this.resolutionConfig);
            }

            if (this.fps != 0) {
                output.writeInt32(3, this.fps);
            }

            if (this.useFrontCamera) {
                output.writeBool(4, this.useFrontCamera);
            }

            if (this.capturePictureSize != null) {
                output.writeMessage(5, this.capturePictureSize);
            }

            if (!this.abTestString.equals("")) {
                output.writeString(6, this.abTestString);
            }

            if (this.useCaptureNewStrategy) {
                output.writeBool(7, this.useCaptureNewStrategy);
            }

            if (this.zslEnable != 0) {
                output.writeInt32(8, this.zslEnable);
            }

            if (this.enableFaceDetectAutoExposure) {
                output.writeBool(9, this.enableFaceDetectAutoExposure);
            }

            // The base class's output follows all known fields.
            super.writeTo(output);
        }
    }

    /**
     * Stream variant: builds a fresh message and fills it through mergeFrom until the input ends.
     */
    public static CaptureConfig parseFrom(CodedInputByteBufferNano input) throws IOException {
        Object result = PatchProxy.applyOneRefs(input, null, CaptureConfig.class, "5");
        return result != PatchProxyResult.class ? (CaptureConfig)result : (new CaptureConfig()).mergeFrom(input);
    }

    @Override
    public CaptureConfig mergeFrom(CodedInputByteBufferNano input) throws IOException {
        Object result = PatchProxy.applyOneRefs(input, this, CaptureConfig.class, "3");
        if (result != PatchProxyResult.class) {
            return (CaptureConfig)result;
        } else {
            while(true) {
                while(true) {
                    // A tag is the field number times eight plus the wire type; 0 means the input
                    // is exhausted.
                    int tag = input.readTag();
                    switch(tag) {
                        case 0:
                            return this;
                        // Tag 10 is field 1 with wire type 2, which is length-delimited. An
                        // existing nested message is merged into rather than replaced, so repeated
                        // occurrences combine; tags 18 and 42 behave the same way.
                        case 10:
                            if (this.frameConfig == null) {
                                this.frameConfig = new FrameConfig();
                            }

                            input.readMessage(this.frameConfig);
                            break;
                        case 18:
                            if (this.resolutionConfig == null) {
                                this.resolutionConfig = new ResolutionConfig();
                            }

                            input.readMessage(this.resolutionConfig);
                            break;
                        // Tag 24 is field 3 as a varint. Scalars like this take the last value
                        // read if the field appears more than once.
                        case 24:
                            this.fps = input.readInt32();
                            break;
                        case 32:
                            this.useFrontCamera = input.readBool();
                            break;
                        case 42:
                            if (this.capturePictureSize == null) {
                                this.capturePictureSize = new Size();
                            }

                            input.readMessage(this.capturePictureSize);
                            break;
                        case 50:
                            this.abTestString = input.readString();
                            break;
                        case 56:
                            this.useCaptureNewStrategy = input.readBool();
                            break;
                        case 64:
                            this.zslEnable = input.readInt32();
                            break;
                        case 72:
                            this.enableFaceDetectAutoExposure = input.readBool();
                            break;
                        default:
                            // Unrecognized tags are skipped, so input with extra fields still
                            // parses. A false return from parseUnknownField means an end-group
                            // tag, which ends this message.
                            if (!WireFormatNano.parseUnknownField(input, tag)) {
                                return this;
                            }
                    }
                }
            }
        }
    }
}
