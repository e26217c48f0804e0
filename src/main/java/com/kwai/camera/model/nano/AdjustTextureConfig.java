/*
 * Holds one float and two strings as a protobuf nano message and moves them to and from the wire
 * format. clear() sets the defaults (+0.0F and empty strings), and computeSerializedSize and
 * writeTo leave out each field still at its default. mergeFrom loops over tags and fills the
 * matching fields, while both parseFrom overloads start from a fresh instance. PatchProxy is
 * consulted first in each serialization method and may supply the result.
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

public final class AdjustTextureConfig extends MessageNano {
    public static volatile AdjustTextureConfig[] _emptyArray;
    public float intensity;
    /**
     * Must not be null: size and write call equals on both string fields, which throws
     * NullPointerException for a null value.
     */
    public String blendMode;
    public String texturePath;

    public AdjustTextureConfig() {
        this.clear();
    }

    public static AdjustTextureConfig[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new AdjustTextureConfig[0];
                }
            }
        }

        return _emptyArray;
    }

    public AdjustTextureConfig clear() {
        intensity = 0.0F;
        blendMode = "";
        texturePath = "";
        cachedSize = -1;
        return this;
    }

    @Override
    public int computeSerializedSize() {
        Object result = PatchProxy.apply(null, this, AdjustTextureConfig.class, "2");
        if (result != PatchProxyResult.class) {
            return ((Number) result).intValue();
        }
        int size = super.computeSerializedSize();
        // Bit comparison skips only +0.0F; -0.0F and NaN are still counted.
        if (Float.floatToIntBits(intensity)
                != Float.floatToIntBits(0.0F)) {
            size += CodedOutputByteBufferNano.computeFloatSize(1, intensity);
        }
        // An empty string is skipped. A set string costs a tag byte, a varint length and its UTF-8
        // bytes, so "abc" in field 2 adds 1 + 1 + 3 = 5.
        if (!blendMode.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(2, blendMode);
        }
        if (!texturePath.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(3, texturePath);
        }
        return size;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (PatchProxy.applyVoidOneRefs(output, this, AdjustTextureConfig.class, "1")) {
            return;
        }
        if (Float.floatToIntBits(intensity)
                != Float.floatToIntBits(0.0F)) {
            output.writeFloat(1, intensity);
        }
        // Uses the same conditions as computeSerializedSize, which keeps the written length equal
        // to the size counted earlier.
        if (!blendMode.equals("")) {
            output.writeString(2, blendMode);
        }
        if (!texturePath.equals("")) {
            output.writeString(3, texturePath);
        }
        super.writeTo(output);
    }

    @Override
    public AdjustTextureConfig mergeFrom(CodedInputByteBufferNano input) throws IOException {
        Object result = PatchProxy.applyOneRefs(input, this, AdjustTextureConfig.class, "3");
        if (result != PatchProxyResult.class) {
            return (AdjustTextureConfig) result;
        }
        // Values are assigned over the current ones without resetting, so fields missing from the
        // input keep what the object held.
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                default: {
                    // Unrecognised tags are skipped and dropped; a false return, such as for an
                    // end-group tag, ends the parse.
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                }
                case 13: {
                    intensity = input.readFloat();
                    break;
                }
                // 18 and 26 are fields 2 and 3 with the length-delimited wire type 2, (2 << 3) | 2
                // and (3 << 3) | 2, and 13 is field 1 as a fixed 32-bit value.
                case 18: {
                    blendMode = input.readString();
                    break;
                }
                case 26: {
                    texturePath = input.readString();
                    break;
                }
            }
        }
    }

    public static AdjustTextureConfig parseFrom(byte[] data)
            throws InvalidProtocolBufferNanoException {
        Object result = PatchProxy.applyOneRefs(data, null, AdjustTextureConfig.class, "4");
        if (result != PatchProxyResult.class) {
            return (AdjustTextureConfig) result;
        }
        // Malformed bytes surface as InvalidProtocolBufferNanoException.
        return MessageNano.mergeFrom(new AdjustTextureConfig(), data);
    }

    public static AdjustTextureConfig parseFrom(CodedInputByteBufferNano input)
            throws IOException {
        Object result = PatchProxy.applyOneRefs(input, null, AdjustTextureConfig.class, "5");
        if (result != PatchProxyResult.class) {
            return (AdjustTextureConfig) result;
        }
        return new AdjustTextureConfig().mergeFrom(input);
    }
}
