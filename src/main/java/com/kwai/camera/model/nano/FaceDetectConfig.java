/*
 * Carries a flag and a path string and serializes them as protocol buffer fields 1 and 2, skipping
 * each when it holds its default (false or the empty string). clear sets those defaults and is run
 * by the constructor, so a new or parsed instance starts with a non-null path; parseFrom builds
 * such an instance and fills it through mergeFrom. Every method defers to PatchProxy first and
 * uses its value whenever it is not the PatchProxyResult.class marker.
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

public final class FaceDetectConfig extends MessageNano {
    public static volatile FaceDetectConfig[] _emptyArray;
    public boolean external;
    /**
     * Must stay non-null: writeTo and computeSerializedSize call equals on it directly.
     */
    public String faceDetectPath;

    public static FaceDetectConfig[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new FaceDetectConfig[0];
                }
            }
        }
        return _emptyArray;
    }

    public static FaceDetectConfig parseFrom(byte[] bytes) throws InvalidProtocolBufferNanoException {
        Object ret = PatchProxy.applyOneRefs(bytes, null, FaceDetectConfig.class, "4");
        return ret != PatchProxyResult.class ? (FaceDetectConfig) ret : (FaceDetectConfig) MessageNano.mergeFrom(new FaceDetectConfig(), bytes);
    }

    public static FaceDetectConfig parseFrom(CodedInputByteBufferNano input) throws IOException {
        Object ret = PatchProxy.applyOneRefs(input, null, FaceDetectConfig.class, "5");
        return ret != PatchProxyResult.class ? (FaceDetectConfig) ret : (new FaceDetectConfig()).mergeFrom(input);
    }

    public FaceDetectConfig() {
        this.clear();
    }

    public FaceDetectConfig clear() {
        this.external = false;
        this.faceDetectPath = "";
        this.cachedSize = -1;
        return this;
    }

    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (!PatchProxy.applyVoidOneRefs(output, this, FaceDetectConfig.class, "1")) {
            if (this.external) {
                output.writeBool(1, this.external);
            }

            if (!this.faceDetectPath.equals("")) {
                output.writeString(2, this.faceDetectPath);
            }

            super.writeTo(output);
        }
    }

    public int computeSerializedSize() {
        Object ret = PatchProxy.apply((Object[]) null, this, FaceDetectConfig.class, "2");
        if (ret != PatchProxyResult.class) {
            return ((Number)ret).intValue();
        } else {
            int size = super.computeSerializedSize();
            if (this.external) {
                size += CodedOutputByteBufferNano.computeBoolSize(1, this.external);
            }

            // A string field costs a tag byte, a varint length and its UTF-8 bytes, so a path of
            // "abc" adds 1+1+3 = 5 bytes; with external true as well the total is 7.
            if (!this.faceDetectPath.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.faceDetectPath);
            }

            return size;
        }
    }

    public FaceDetectConfig mergeFrom(CodedInputByteBufferNano input) throws IOException {
        Object ret = PatchProxy.applyOneRefs(input, this, FaceDetectConfig.class, "3");
        if (ret != PatchProxyResult.class) {
            return (FaceDetectConfig) ret;
        } else {
            while(true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8:
                        this.external = input.readBool();
                        break;
                    // 18 is (2 << 3) | 2, field 2 with the length-delimited wire type; a later
                    // occurrence replaces an earlier one.
                    case 18:
                        this.faceDetectPath = input.readString();
                        break;
                    default:
                        // Unknown fields are skipped and not kept; a false result at an end-group
                        // tag ends parsing early.
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                }
            }
        }
    }
}
