/*
 * Holds two intensity values, a presence flag for each, and two boolean switches, and converts
 * them to and from the protocol buffer wire format. writeTo and computeSerializedSize test the
 * same six fields under identical conditions, so a change to one must be mirrored in the other, or
 * the computed length will disagree with the bytes written. Parsing builds a cleared instance and
 * fills it through mergeFrom. Each public entry point first asks PatchProxy and returns that value
 * instead whenever it is not the PatchProxyResult.class marker.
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

public final class ExtraEffectResource extends MessageNano {
    /**
     * Shared zero-length array handed out by emptyArray; volatile so the unlocked first null check
     * sees a fully published array.
     */
    public static volatile ExtraEffectResource[] _emptyArray;
    public float lookupIntensity;
    public boolean hasLookupIntensity;
    public float makeupIntensity;
    public boolean hasMakeupIntensity;
    public boolean needOpenSaturation;
    public boolean needSend1002;

    public static ExtraEffectResource[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new ExtraEffectResource[0];
                }
            }
        }
        return _emptyArray;
    }

    public static ExtraEffectResource parseFrom(byte[] bytes) throws InvalidProtocolBufferNanoException {
        // A PatchProxy result other than the PatchProxyResult.class marker replaces parsing
        // entirely; otherwise the bytes are merged into a new instance, which throws
        // InvalidProtocolBufferNanoException on malformed input.
        Object ret = PatchProxy.applyOneRefs(bytes, null, ExtraEffectResource.class, "4");
        return ret != PatchProxyResult.class ? (ExtraEffectResource) ret : (ExtraEffectResource) MessageNano.mergeFrom(new ExtraEffectResource(), bytes);
    }

    public static ExtraEffectResource parseFrom(CodedInputByteBufferNano input) throws IOException {
        Object ret = PatchProxy.applyOneRefs(input, null, ExtraEffectResource.class, "5");
        return ret != PatchProxyResult.class ? (ExtraEffectResource) ret : (new ExtraEffectResource()).mergeFrom(input);
    }

    public ExtraEffectResource() {
        this.clear();
    }

    public ExtraEffectResource clear() {
        this.hasLookupIntensity = false;
        this.lookupIntensity = 0.0F;
        this.hasMakeupIntensity = false;
        this.makeupIntensity = 0.0F;
        this.needOpenSaturation = false;
        this.needSend1002 = false;
        // -1 marks the cached serialized size as not yet computed, so the next size query
        // recalculates it for the reset fields.
        this.cachedSize = -1;
        return this;
    }

    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (!PatchProxy.applyVoidOneRefs(output, this, ExtraEffectResource.class, "1")) {
            // The presence flag is serialized as its own field 1 and is not consulted when field 2
            // is written, so the intensity goes out whenever it is nonzero, whatever the flag
            // says.
            if (this.hasLookupIntensity) {
                output.writeBool(1, this.hasLookupIntensity);
            }

            // Comparing raw bits rather than with != means -0.0f and NaN are still written, and
            // only positive zero, the default, is skipped.
            if (Float.floatToIntBits(this.lookupIntensity) != Float.floatToIntBits(0.0F)) {
                output.writeFloat(2, this.lookupIntensity);
            }

            if (this.hasMakeupIntensity) {
                output.writeBool(3, this.hasMakeupIntensity);
            }

            if (Float.floatToIntBits(this.makeupIntensity) != Float.floatToIntBits(0.0F)) {
                output.writeFloat(4, this.makeupIntensity);
            }

            if (this.needOpenSaturation) {
                output.writeBool(5, this.needOpenSaturation);
            }

            if (this.needSend1002) {
                output.writeBool(6, this.needSend1002);
            }

            super.writeTo(output);
        }
    }

    public int computeSerializedSize() {
        Object ret = PatchProxy.apply((Object[]) null, this, ExtraEffectResource.class, "2");
        if (ret != PatchProxyResult.class) {
            return ((Number)ret).intValue();
        } else {
            // Each present field adds one tag byte plus its payload: a true bool costs 2 bytes and
            // a float 5, so with every field set the total is 2+5+2+5+2+2 = 18.
            int size = super.computeSerializedSize();
            if (this.hasLookupIntensity) {
                size += CodedOutputByteBufferNano.computeBoolSize(1, this.hasLookupIntensity);
            }

            if (Float.floatToIntBits(this.lookupIntensity) != Float.floatToIntBits(0.0F)) {
                size += CodedOutputByteBufferNano.computeFloatSize(2, this.lookupIntensity);
            }

            if (this.hasMakeupIntensity) {
                size += CodedOutputByteBufferNano.computeBoolSize(3, this.hasMakeupIntensity);
            }

            if (Float.floatToIntBits(this.makeupIntensity) != Float.floatToIntBits(0.0F)) {
                size += CodedOutputByteBufferNano.computeFloatSize(4, this.makeupIntensity);
            }

            if (this.needOpenSaturation) {
                size += CodedOutputByteBufferNano.computeBoolSize(5, this.needOpenSaturation);
            }

            if (this.needSend1002) {
                size += CodedOutputByteBufferNano.computeBoolSize(6, this.needSend1002);
            }

            return size;
        }
    }

    public ExtraEffectResource mergeFrom(CodedInputByteBufferNano input) throws IOException {
        Object ret = PatchProxy.applyOneRefs(input, this, ExtraEffectResource.class, "3");
        if (ret != PatchProxyResult.class) {
            return (ExtraEffectResource) ret;
        } else {
            while(true) {
                // Tags combine field number and wire type as (field << 3) | type: 8 is field 1 as
                // a varint, 21 is field 2 with type 5 (fixed 32-bit, 16+5), and 37 is field 4
                // likewise.
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        // readTag yields 0 once the input is exhausted, which ends the message.
                        return this;
                    case 8:
                        this.hasLookupIntensity = input.readBool();
                        break;
                    case 21:
                        this.lookupIntensity = input.readFloat();
                        break;
                    case 24:
                        this.hasMakeupIntensity = input.readBool();
                        break;
                    case 37:
                        this.makeupIntensity = input.readFloat();
                        break;
                    case 40:
                        this.needOpenSaturation = input.readBool();
                        break;
                    case 48:
                        this.needSend1002 = input.readBool();
                        break;
                    default:
                        // Unrecognized fields are skipped and discarded; a false result, returned
                        // at an end-group tag, stops parsing and keeps what was read so far.
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                }
            }
        }
    }
}
