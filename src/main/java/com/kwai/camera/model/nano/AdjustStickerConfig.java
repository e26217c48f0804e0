/*
 * Stores four float intensity values as a protobuf nano message and converts them to and from the
 * wire format. clear() sets every field to +0.0F, and computeSerializedSize and writeTo both skip
 * each field whose bits equal +0.0F, so the counted and written byte lengths agree. mergeFrom
 * reads tags until the input ends, and the static parseFrom methods feed a fresh instance into it.
 * Each serialization method first asks PatchProxy for a replacement result and returns that result
 * when one is given.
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

public final class AdjustStickerConfig extends MessageNano {
    /**
     * Zero-length array shared by every caller of emptyArray; it is volatile so the unlocked first
     * check sees a fully built array.
     */
    public static volatile AdjustStickerConfig[] _emptyArray;
    public float makeupIntensity;
    public float beautyIntensity;
    public float filterIntensity;
    public float effectIntensity;

    public AdjustStickerConfig() {
        this.clear();
    }

    /**
     * Uses double-checked locking on the library's lazy-init lock, so callers racing on first use
     * still get the same array.
     */
    public static AdjustStickerConfig[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new AdjustStickerConfig[0];
                }
            }
        }

        return _emptyArray;
    }

    public AdjustStickerConfig clear() {
        makeupIntensity = 0.0F;
        beautyIntensity = 0.0F;
        filterIntensity = 0.0F;
        effectIntensity = 0.0F;
        // -1 marks the cached size as not computed, so a later size query recomputes it instead of
        // reusing a stale number.
        cachedSize = -1;
        return this;
    }

    @Override
    public int computeSerializedSize() {
        // Any result other than the PatchProxyResult.class sentinel means the hook handled the
        // call, and its number is returned in place of the computed size.
        Object result = PatchProxy.apply(null, this, AdjustStickerConfig.class, "2");
        if (result != PatchProxyResult.class) {
            return ((Number) result).intValue();
        }
        int size = super.computeSerializedSize();
        // Comparing raw bits means -0.0F and NaN count as set and are sized, while only +0.0F is
        // skipped. Each set field costs 5 bytes, a one-byte tag plus four float bytes, so all four
        // set gives 20.
        if (Float.floatToIntBits(makeupIntensity)
                != Float.floatToIntBits(0.0F)) {
            size += CodedOutputByteBufferNano.computeFloatSize(1, makeupIntensity);
        }
        if (Float.floatToIntBits(beautyIntensity)
                != Float.floatToIntBits(0.0F)) {
            size += CodedOutputByteBufferNano.computeFloatSize(2, beautyIntensity);
        }
        if (Float.floatToIntBits(filterIntensity)
                != Float.floatToIntBits(0.0F)) {
            size += CodedOutputByteBufferNano.computeFloatSize(3, filterIntensity);
        }
        if (Float.floatToIntBits(effectIntensity)
                != Float.floatToIntBits(0.0F)) {
            size += CodedOutputByteBufferNano.computeFloatSize(4, effectIntensity);
        }
        return size;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (PatchProxy.applyVoidOneRefs(output, this, AdjustStickerConfig.class, "1")) {
            return;
        }
        // These skip tests must match computeSerializedSize exactly, or the bytes written would
        // differ from the size counted beforehand.
        if (Float.floatToIntBits(makeupIntensity)
                != Float.floatToIntBits(0.0F)) {
            output.writeFloat(1, makeupIntensity);
        }
        if (Float.floatToIntBits(beautyIntensity)
                != Float.floatToIntBits(0.0F)) {
            output.writeFloat(2, beautyIntensity);
        }
        if (Float.floatToIntBits(filterIntensity)
                != Float.floatToIntBits(0.0F)) {
            output.writeFloat(3, filterIntensity);
        }
        if (Float.floatToIntBits(effectIntensity)
                != Float.floatToIntBits(0.0F)) {
            output.writeFloat(4, effectIntensity);
        }
        super.writeTo(output);
    }

    @Override
    public AdjustStickerConfig mergeFrom(CodedInputByteBufferNano input) throws IOException {
        Object result = PatchProxy.applyOneRefs(input, this, AdjustStickerConfig.class, "3");
        if (result != PatchProxyResult.class) {
            return (AdjustStickerConfig) result;
        }
        // Fields are only assigned, never reset, so a field absent from the input keeps its
        // current value, and a field repeated in the input ends with the last value read.
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                // readTag yields 0 at the end of the input, which ends the parse.
                case 0:
                    return this;
                default: {
                    // Unknown fields are skipped and not kept; a false return, such as for an
                    // end-group tag, stops parsing.
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                }
                // A tag is the field number shifted left three bits plus the wire type, so field 1
                // with fixed 32-bit type 5 gives 8 + 5 = 13, and fields 2 to 4 give 21, 29 and 37.
                case 13: {
                    makeupIntensity = input.readFloat();
                    break;
                }
                case 21: {
                    beautyIntensity = input.readFloat();
                    break;
                }
                case 29: {
                    filterIntensity = input.readFloat();
                    break;
                }
                case 37: {
                    effectIntensity = input.readFloat();
                    break;
                }
            }
        }
    }

    public static AdjustStickerConfig parseFrom(byte[] data)
            throws InvalidProtocolBufferNanoException {
        Object result = PatchProxy.applyOneRefs(data, null, AdjustStickerConfig.class, "4");
        if (result != PatchProxyResult.class) {
            return (AdjustStickerConfig) result;
        }
        // Malformed bytes surface as InvalidProtocolBufferNanoException.
        return MessageNano.mergeFrom(new AdjustStickerConfig(), data);
    }

    public static AdjustStickerConfig parseFrom(CodedInputByteBufferNano input)
            throws IOException {
        Object result = PatchProxy.applyOneRefs(input, null, AdjustStickerConfig.class, "5");
        if (result != PatchProxyResult.class) {
            return (AdjustStickerConfig) result;
        }
        return new AdjustStickerConfig().mergeFrom(input);
    }
}
