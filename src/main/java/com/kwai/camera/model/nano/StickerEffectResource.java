/*
 * Holds sticker effect settings as a protobuf nano message and converts them to and from the wire
 * format. clear() sets every field to its default, and computeSerializedSize and writeTo both skip
 * any field still at that default, so a freshly cleared instance adds nothing beyond the base
 * class output. Those two methods test the same conditions in the same field order, 1 through 15,
 * and must stay in step because the computed size is what the output buffer is sized from.
 * mergeFrom reads tags until the input ends, fills the matching field and skips unknown ones. The
 * parse, size, write and merge methods first offer the call to PatchProxy and return its result
 * whenever that is not the PatchProxyResult.class sentinel.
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

public final class StickerEffectResource extends MessageNano {
    /**
     * Shared zero-length array, created once by emptyArray(); being volatile, a thread that sees
     * it non-null also sees the finished array.
     */
    public static volatile StickerEffectResource[] _emptyArray;
    /**
     * Nested message on field 1; null means absent, and mergeFrom reuses an existing instance, so
     * a second occurrence merges into the first instead of replacing it.
     */
    public EffectResource effectResource;
    public boolean hasBeauty;
    public boolean hasEffect;
    public boolean hasFilter;
    public boolean hasMakeup;
    public boolean hasWord;
    public float makeupIntensity;
    public String materialId;
    public boolean openBoysGenderMakeup;
    public float stickerBeautyIntensity;
    public float stickerEffectIntensity;
    public float stickerFilterIntensity;
    public float stickerMakeupIntensity;
    public String wordString;
    /**
     * Field 4; mergeFrom keeps only the values 0 to 3, and any other value leaves the current one
     * in place.
     */
    public int genderUsingType;
    public StickerEffectResource() {
        clear();
    }

    /**
     * Double-checked lazy initialization: the unsynchronized null test avoids the lock once the
     * array exists, and the second test under InternalNano.LAZY_INIT_LOCK stops two threads from
     * each creating one.
     */
    public static StickerEffectResource[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new StickerEffectResource[0];
                }
            }
        }
        return _emptyArray;
    }

    /**
     * Parses a complete byte array into a new instance; malformed data surfaces as
     * InvalidProtocolBufferNanoException from MessageNano.mergeFrom.
     */
    public static StickerEffectResource parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        Object result = PatchProxy.applyOneRefs(data, null, StickerEffectResource.class, "4");
        if (result != PatchProxyResult.class) {
            return (StickerEffectResource) result;
        }
        return MessageNano.mergeFrom(new StickerEffectResource(), data);
    }
    /**
     * Resets every field to the value the serializer treats as absent: null for the nested
     * message, false, 0, 0.0f or the empty string. It returns this so calls can be chained, and
     * the constructor relies on it for initialization.
     */
    public StickerEffectResource clear() {
        this.effectResource = null;
        this.hasMakeup = false;
        this.makeupIntensity = 0.0f;
        this.genderUsingType = 0;
        this.openBoysGenderMakeup = false;
        this.stickerMakeupIntensity = 0.0f;
        this.stickerBeautyIntensity = 0.0f;
        this.hasBeauty = false;
        this.hasWord = false;
        this.wordString = "";
        this.materialId = "";
        this.stickerFilterIntensity = 0.0f;
        this.stickerEffectIntensity = 0.0f;
        this.hasFilter = false;
        this.hasEffect = false;
        // -1 marks the cached size as not computed, so the next size query recomputes it instead
        // of reusing a value from before the reset.
        this.cachedSize = -1;
        return this;
    }

    @Override
    public int computeSerializedSize() {
        Object result = PatchProxy.apply(null, this, StickerEffectResource.class, "2");
        if (result != PatchProxyResult.class) {
            return ((Number) result).intValue();
        }
        // Starts from the base class size so anything the base contributes is counted along with
        // the fields below.
        int size = super.computeSerializedSize();
        if (this.effectResource != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(1, this.effectResource);
        }
        if (this.hasMakeup) {
            size += CodedOutputByteBufferNano.computeBoolSize(2, this.hasMakeup);
        }
        // Floats are compared by bit pattern rather than with !=. -0.0f has different bits from
        // 0.0f and NaN differs from everything, so both are written, and only a true +0.0f is
        // skipped.
        if (Float.floatToIntBits(this.makeupIntensity) != Float.floatToIntBits(0.0f)) {
            size += CodedOutputByteBufferNano.computeFloatSize(3, this.makeupIntensity);
        }
        if (this.genderUsingType != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(4, this.genderUsingType);
        }
        if (this.openBoysGenderMakeup) {
            size += CodedOutputByteBufferNano.computeBoolSize(5, this.openBoysGenderMakeup);
        }
        if (Float.floatToIntBits(this.stickerMakeupIntensity) != Float.floatToIntBits(0.0f)) {
            size += CodedOutputByteBufferNano.computeFloatSize(6, this.stickerMakeupIntensity);
        }
        if (Float.floatToIntBits(this.stickerBeautyIntensity) != Float.floatToIntBits(0.0f)) {
            size += CodedOutputByteBufferNano.computeFloatSize(7, this.stickerBeautyIntensity);
        }
        if (this.hasBeauty) {
            size += CodedOutputByteBufferNano.computeBoolSize(8, this.hasBeauty);
        }
        if (this.hasWord) {
            size += CodedOutputByteBufferNano.computeBoolSize(9, this.hasWord);
        }
        if (!this.wordString.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(10, this.wordString);
        }
        if (!this.materialId.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(11, this.materialId);
        }
        if (Float.floatToIntBits(this.stickerFilterIntensity) != Float.floatToIntBits(0.0f)) {
            size += CodedOutputByteBufferNano.computeFloatSize(12, this.stickerFilterIntensity);
        }
        if (Float.floatToIntBits(this.stickerEffectIntensity) != Float.floatToIntBits(0.0f)) {
            size += CodedOutputByteBufferNano.computeFloatSize(13, this.stickerEffectIntensity);
        }
        if (this.hasFilter) {
            size += CodedOutputByteBufferNano.computeBoolSize(14, this.hasFilter);
        }
        if (this.hasEffect) {
            // Returning early here gives the same total as adding and then falling through.
            return size + CodedOutputByteBufferNano.computeBoolSize(15, this.hasEffect);
        }
        return size;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (PatchProxy.applyVoidOneRefs(output, this, StickerEffectResource.class, "1")) {
            return;
        }
        // Fields go out in ascending field number under exactly the tests used by
        // computeSerializedSize; the nested message is written with a length prefix followed by
        // its own bytes.
        if (this.effectResource != null) {
            output.writeMessage(1, this.effectResource);
        }
        if (this.hasMakeup) {
            output.writeBool(2, this.hasMakeup);
        }
        if (Float.floatToIntBits(this.makeupIntensity) != Float.floatToIntBits(0.0f)) {
            output.writeFloat(3, this.makeupIntensity);
        }
        if (this.genderUsingType != 0) {
            output.writeInt32(4, this.genderUsingType);
        }
        if (this.openBoysGenderMakeup) {
            output.writeBool(5, this.openBoysGenderMakeup);
        }
        if (Float.floatToIntBits(this.stickerMakeupIntensity) != Float.floatToIntBits(0.0f)) {
            output.writeFloat(6, this.stickerMakeupIntensity);
        }
        if (Float.floatToIntBits(this.stickerBeautyIntensity) != Float.floatToIntBits(0.0f)) {
            output.writeFloat(7, this.stickerBeautyIntensity);
        }
        if (this.hasBeauty) {
            output.writeBool(8, this.hasBeauty);
        }
        if (this.hasWord) {
            output.writeBool(9, this.hasWord);
        }
        if (!this.wordString.equals("")) {
            output.writeString(10, this.wordString);
        }
        if (!this.materialId.equals("")) {
            output.writeString(11, this.materialId);
        }
        if (Float.floatToIntBits(this.stickerFilterIntensity) != Float.floatToIntBits(0.0f)) {
            output.writeFloat(12, this.stickerFilterIntensity);
        }
        if (Float.floatToIntBits(this.stickerEffectIntensity) != Float.floatToIntBits(0.0f)) {
            output.writeFloat(13, this.stickerEffectIntensity);
        }
        if (this.hasFilter) {
            output.writeBool(14, this.hasFilter);
        }
        if (this.hasEffect) {
            output.writeBool(15, this.hasEffect);
        }
        // Lets the base class append its own output after the known fields.
        super.writeTo(output);
    }

    /**
     * Builds a fresh instance from a stream that is already positioned; reading goes on until the
     * stream reports tag 0.
     */
    public static StickerEffectResource parseFrom(CodedInputByteBufferNano input) throws IOException {
        Object result = PatchProxy.applyOneRefs(input, null, StickerEffectResource.class, "5");
        if (result != PatchProxyResult.class) {
            return (StickerEffectResource) result;
        }
        return new StickerEffectResource().mergeFrom(input);
    }

    @Override
    public StickerEffectResource mergeFrom(CodedInputByteBufferNano input) throws IOException {
        Object result = PatchProxy.applyOneRefs(input, this, StickerEffectResource.class, "3");
        if (result != PatchProxyResult.class) {
            return (StickerEffectResource) result;
        }
        // Each tag is the field number times 8 plus the wire type: 10 is field 1 length-delimited
        // (1·8+2), 29 is field 3 as a 32-bit float (3·8+5), and 82 is field 10 length-delimited
        // (10·8+2).
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                // A tag of 0 means the input is exhausted, so the merge ends with whatever has
                // been read.
                case 0:
                    return this;
                case 10:
                    if (this.effectResource == null) {
                        this.effectResource = new EffectResource();
                    }
                    input.readMessage(this.effectResource);
                    break;
                case 16:
                    this.hasMakeup = input.readBool();
                    break;
                case 29:
                    this.makeupIntensity = input.readFloat();
                    break;
                case 32: {
                    // Unknown enum values are ignored
                    int value = input.readInt32();
                    // A value of 4, for example, is still consumed from the stream but leaves
                    // genderUsingType as it was, which is 0 after clear().
                    if (value == 0 || value == 1 || value == 2 || value == 3) {
                        this.genderUsingType = value;
                    }
                    break;
                }
                case 40:
                    this.openBoysGenderMakeup = input.readBool();
                    break;
                case 53:
                    this.stickerMakeupIntensity = input.readFloat();
                    break;
                case 61:
                    this.stickerBeautyIntensity = input.readFloat();
                    break;
                case 64:
                    this.hasBeauty = input.readBool();
                    break;
                case 72:
                    this.hasWord = input.readBool();
                    break;
                case 82:
                    this.wordString = input.readString();
                    break;
                case 90:
                    this.materialId = input.readString();
                    break;
                case 101:
                    this.stickerFilterIntensity = input.readFloat();
                    break;
                case 109:
                    this.stickerEffectIntensity = input.readFloat();
                    break;
                case 112:
                    this.hasFilter = input.readBool();
                    break;
                case 120:
                    this.hasEffect = input.readBool();
                    break;
                // Unknown tags are skipped so that unrecognised fields do not break parsing; if
                // parseUnknownField returns false, the merge stops and returns the fields read so
                // far.
                default:
                    if (WireFormatNano.parseUnknownField(input, tag)) {
                        break;
                    }
                    return this;
            }
        }
    }
}
