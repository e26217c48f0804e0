/*
 * Describes an effect resource by three path strings and an int id as a protobuf nano message,
 * with wire conversion both ways. clear() resets the strings to empty and the id to 0, and
 * computeSerializedSize and writeTo both omit each field still at those defaults, so the counted
 * size matches the written bytes. mergeFrom reads tags until the input ends and assigns the fields
 * it knows, accepting any int id. PatchProxy is asked first in every serialization method and can
 * return its own result instead.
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

public final class CameraEffectResource extends MessageNano {
    public static volatile CameraEffectResource[] _emptyArray;
    /**
     * The three string fields must stay non-null, since size and write call equals on them.
     */
    public String assetDir;
    public String indexFile;
    public String indexFile720;
    public int effectId;

    public CameraEffectResource() {
        this.clear();
    }

    public static CameraEffectResource[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new CameraEffectResource[0];
                }
            }
        }

        return _emptyArray;
    }

    public CameraEffectResource clear() {
        assetDir = "";
        indexFile = "";
        indexFile720 = "";
        effectId = 0;
        // -1 marks the cached size as unknown, forcing the next size query to recount.
        cachedSize = -1;
        return this;
    }

    @Override
    public int computeSerializedSize() {
        Object result = PatchProxy.apply(null, this, CameraEffectResource.class, "2");
        if (result != PatchProxyResult.class) {
            return ((Number) result).intValue();
        }
        int size = super.computeSerializedSize();
        // Each non-empty string adds a tag byte, a varint length and its UTF-8 bytes; a 10-byte
        // ASCII path in field 1 adds 1 + 1 + 10 = 12.
        if (!assetDir.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(1, assetDir);
        }
        if (!indexFile.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(2, indexFile);
        }
        if (!indexFile720.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(3, indexFile720);
        }
        // An id of 300 costs 3 bytes, the tag plus a two-byte varint; a negative id is
        // sign-extended to 10 varint bytes.
        if (effectId != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(4, effectId);
        }
        return size;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (PatchProxy.applyVoidOneRefs(output, this, CameraEffectResource.class, "1")) {
            return;
        }
        // The tests mirror computeSerializedSize so the output length equals the size computed
        // first.
        if (!assetDir.equals("")) {
            output.writeString(1, assetDir);
        }
        if (!indexFile.equals("")) {
            output.writeString(2, indexFile);
        }
        if (!indexFile720.equals("")) {
            output.writeString(3, indexFile720);
        }
        if (effectId != 0) {
            output.writeInt32(4, effectId);
        }
        super.writeTo(output);
    }

    @Override
    public CameraEffectResource mergeFrom(CodedInputByteBufferNano input) throws IOException {
        Object result = PatchProxy.applyOneRefs(input, this, CameraEffectResource.class, "3");
        if (result != PatchProxyResult.class) {
            return (CameraEffectResource) result;
        }
        // Values overwrite the current ones without a reset, and a repeated tag leaves the last
        // value read.
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                default: {
                    // Unrecognised fields are skipped and dropped; a false return, such as for an
                    // end-group tag, ends the parse.
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                }
                case 10: {
                    assetDir = input.readString();
                    break;
                }
                case 18: {
                    indexFile = input.readString();
                    break;
                }
                case 26: {
                    indexFile720 = input.readString();
                    break;
                }
                // 32 is field 4 with varint wire type 0, (4 << 3) | 0; any int read here is stored
                // without a range check.
                case 32: {
                    effectId = input.readInt32();
                    break;
                }
            }
        }
    }

    public static CameraEffectResource parseFrom(byte[] data)
            throws InvalidProtocolBufferNanoException {
        Object result = PatchProxy.applyOneRefs(data, null, CameraEffectResource.class, "4");
        if (result != PatchProxyResult.class) {
            return (CameraEffectResource) result;
        }
        // Malformed bytes surface as InvalidProtocolBufferNanoException.
        return MessageNano.mergeFrom(new CameraEffectResource(), data);
    }

    public static CameraEffectResource parseFrom(CodedInputByteBufferNano input)
            throws IOException {
        Object result = PatchProxy.applyOneRefs(input, null, CameraEffectResource.class, "5");
        if (result != PatchProxyResult.class) {
            return (CameraEffectResource) result;
        }
        // Parsing starts from a fresh, cleared instance, so no earlier values carry over.
        return new CameraEffectResource().mergeFrom(input);
    }
}
