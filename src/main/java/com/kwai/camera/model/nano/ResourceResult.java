/*
 * Pairs a boolean flag with an optional nested EffectDescription message and converts both to and
 * from protobuf binary format via the nano runtime. clear(), run by the constructor, sets them to
 * false and null. computeSerializedSize() and writeTo() skip those defaults in the same way, so
 * the computed length matches the bytes written, and mergeFrom() reads the flag and merges the
 * nested message. The parse, size, write and merge methods first call PatchProxy and use its
 * result unless it is the PatchProxyResult.class sentinel.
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

public final class ResourceResult extends MessageNano {
    public static volatile ResourceResult[] _emptyArray;
    public EffectDescription effectDescription;
    public boolean success;

    public ResourceResult() {
        clear();
    }

    public static ResourceResult[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new ResourceResult[0];
                }
            }
        }
        return _emptyArray;
    }

    public static ResourceResult parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        Object applyOneRefs = PatchProxy.applyOneRefs(data, null, ResourceResult.class, "4");
        if (applyOneRefs != PatchProxyResult.class) {
            return (ResourceResult) applyOneRefs;
        } else {
            return MessageNano.mergeFrom(new ResourceResult(), data);
        }
    }

    public ResourceResult clear() {
        this.success = false;
        // null means absent: the nested message is neither sized nor written until it is set or
        // parsed.
        this.effectDescription = null;
        this.cachedSize = -1;
        return this;
    }

    public int computeSerializedSize() {
        Object apply = PatchProxy.apply(null, this, ResourceResult.class, "2");
        if (apply != PatchProxyResult.class) {
            return ((Number) apply).intValue();
        } else {
            int computeSerializedSize = super.computeSerializedSize();
            // A true flag costs 2 bytes (tag plus a one-byte bool); the nested message adds a tag,
            // a length prefix and its own serialized size.
            if (this.success) {
                computeSerializedSize += CodedOutputByteBufferNano.computeBoolSize(1, this.success);
            }
            EffectDescription effectDescription = this.effectDescription;
            return effectDescription != null ? computeSerializedSize + CodedOutputByteBufferNano.computeMessageSize(2, effectDescription) : computeSerializedSize;
        }
    }

    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (!PatchProxy.applyVoidOneRefs(output, this, ResourceResult.class, "1")) {
            boolean success = this.success;
            if (success) {
                output.writeBool(1, success);
            }
            EffectDescription effectDescription = this.effectDescription;
            if (effectDescription != null) {
                // writeMessage writes a length prefix and then the nested fields, so a non-null
                // nested message with no set fields still appears as an entry of length 0.
                output.writeMessage(2, effectDescription);
            }
            super.writeTo(output);
        }
    }

    public static ResourceResult parseFrom(CodedInputByteBufferNano input) throws IOException {
        Object applyOneRefs = PatchProxy.applyOneRefs(input, null, ResourceResult.class, "5");
        if (applyOneRefs != PatchProxyResult.class) {
            return (ResourceResult) applyOneRefs;
        } else {
            return new ResourceResult().mergeFrom(input);
        }
    }

    public ResourceResult mergeFrom(CodedInputByteBufferNano input) throws IOException {
        Object applyOneRefs = PatchProxy.applyOneRefs(input, this, ResourceResult.class, "3");
        if (applyOneRefs != PatchProxyResult.class) {
            return (ResourceResult) applyOneRefs;
        } else {
            while (true) {
                int readTag = input.readTag();
                if (readTag == 0) {
                    return this;
                }
                // Tag 8 is field 1 as a varint; tag 18 is field 2 length-delimited.
                if (readTag == 8) {
                    this.success = input.readBool();
                } else if (readTag == 18) {
                    // An existing nested object is reused, so repeated field-2 entries, or a merge
                    // into a filled object, combine into one message instead of replacing it.
                    if (this.effectDescription == null) {
                        this.effectDescription = new EffectDescription();
                    }
                    input.readMessage(this.effectDescription);
                } else if (!WireFormatNano.parseUnknownField(input, readTag)) {
                    return this;
                }
            }
        }
    }
}
