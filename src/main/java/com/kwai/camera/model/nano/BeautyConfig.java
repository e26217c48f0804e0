/*
 * Holds a path string, a flag and an int version as a protobuf nano message and converts them to
 * and from the wire format. Each field at its default (empty, false, 0) is left out of both the
 * size and the output, and the two methods use the same tests so their byte counts agree. On
 * reading, mergeFrom keeps only version numbers from a fixed set and drops other values. The
 * parseFrom methods wrap mergeFrom on a fresh instance, and PatchProxy may supply a replacement
 * result before any of them runs.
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

public final class BeautyConfig extends MessageNano {
    public static volatile BeautyConfig[] _emptyArray;
    public String deformJsonPath;
    /**
     * Only true is serialized, since false is the default.
     */
    public boolean deformIsBuiltin;
    /**
     * When assigned directly, any nonzero value is sized and written, but mergeFrom keeps only 0
     * and 3 to 12, so a written 1 or 2 is not restored when read back.
     */
    public int beautifyVersion;

    public BeautyConfig() {
        this.clear();
    }

    public static BeautyConfig[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new BeautyConfig[0];
                }
            }
        }

        return _emptyArray;
    }

    public BeautyConfig clear() {
        deformJsonPath = "";
        deformIsBuiltin = false;
        beautifyVersion = 0;
        // -1 marks the size as not yet computed so it is recounted on the next query.
        cachedSize = -1;
        return this;
    }

    @Override
    public int computeSerializedSize() {
        Object result = PatchProxy.apply(null, this, BeautyConfig.class, "2");
        if (result != PatchProxyResult.class) {
            return ((Number) result).intValue();
        }
        int size = super.computeSerializedSize();
        if (!deformJsonPath.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(1, deformJsonPath);
        }
        // true costs 2 bytes: the tag 16 and one value byte.
        if (deformIsBuiltin) {
            size += CodedOutputByteBufferNano.computeBoolSize(2, deformIsBuiltin);
        }
        // Encoded as a varint, 12 costs 2 bytes (tag 24 plus one); a negative value is
        // sign-extended to 10 varint bytes.
        if (beautifyVersion != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(3, beautifyVersion);
        }
        return size;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (PatchProxy.applyVoidOneRefs(output, this, BeautyConfig.class, "1")) {
            return;
        }
        if (!deformJsonPath.equals("")) {
            output.writeString(1, deformJsonPath);
        }
        if (deformIsBuiltin) {
            output.writeBool(2, deformIsBuiltin);
        }
        if (beautifyVersion != 0) {
            output.writeInt32(3, beautifyVersion);
        }
        super.writeTo(output);
    }

    @Override
    public BeautyConfig mergeFrom(CodedInputByteBufferNano input) throws IOException {
        Object result = PatchProxy.applyOneRefs(input, this, BeautyConfig.class, "3");
        if (result != PatchProxyResult.class) {
            return (BeautyConfig) result;
        }
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                default: {
                    // Unrecognised fields are skipped, not kept; a false return, such as for an
                    // end-group tag, ends the parse.
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                }
                case 10: {
                    deformJsonPath = input.readString();
                    break;
                }
                // 16 is field 2 with varint wire type 0, (2 << 3) | 0; likewise 10 is field 1 as a
                // length-delimited string and 24 is field 3 as a varint.
                case 16: {
                    deformIsBuiltin = input.readBool();
                    break;
                }
                case 24: {
                    // Values outside the known versions are ignored
                    int value = input.readInt32();
                    // For example, a value of 7 sets beautifyVersion to 7, while 2 or 13 is read
                    // from the input but leaves the previous value in place.
                    switch (value) {
                        case 0:
                        case 3:
                        case 4:
                        case 5:
                        case 6:
                        case 7:
                        case 8:
                        case 9:
                        case 10:
                        case 11:
                        case 12:
                            beautifyVersion = value;
                            break;
                    }
                    break;
                }
            }
        }
    }

    public static BeautyConfig parseFrom(byte[] data)
            throws InvalidProtocolBufferNanoException {
        Object result = PatchProxy.applyOneRefs(data, null, BeautyConfig.class, "4");
        if (result != PatchProxyResult.class) {
            return (BeautyConfig) result;
        }
        // Malformed bytes surface as InvalidProtocolBufferNanoException.
        return MessageNano.mergeFrom(new BeautyConfig(), data);
    }

    public static BeautyConfig parseFrom(CodedInputByteBufferNano input)
            throws IOException {
        Object result = PatchProxy.applyOneRefs(input, null, BeautyConfig.class, "5");
        if (result != PatchProxyResult.class) {
            return (BeautyConfig) result;
        }
        return new BeautyConfig().mergeFrom(input);
    }
}
