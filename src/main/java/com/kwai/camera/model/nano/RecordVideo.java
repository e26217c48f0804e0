/*
 * Holds a path string and two int fields and converts them to and from protobuf binary format
 * through the nano runtime. The constructor runs clear() for defaults. computeSerializedSize() and
 * writeTo() skip the same default-valued fields, so the computed length matches the bytes written,
 * and mergeFrom() reads tags back into the fields. Apart from the constructor, clear() and
 * emptyArray(), each method first calls PatchProxy and runs its own body only when that call
 * returns the PatchProxyResult.class sentinel.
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

public final class RecordVideo extends MessageNano {
    /**
     * Shared zero-length array created once by emptyArray(); volatile, so a reference written
     * under the lock is seen by threads that read it without locking.
     */
    public static volatile RecordVideo[] _emptyArray;
    public int duration;
    public int orientation;

    public String path;

    public RecordVideo() {
        clear();
    }

    public static RecordVideo[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new RecordVideo[0];
                }
            }
        }
        return _emptyArray;
    }

    public static RecordVideo parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        Object applyOneRefs = PatchProxy.applyOneRefs(data, null, RecordVideo.class, "4");
        if (applyOneRefs != PatchProxyResult.class) {
            return (RecordVideo) applyOneRefs;
        } else {
            return MessageNano.mergeFrom(new RecordVideo(), data);
        }
    }

    public RecordVideo clear() {
        this.path = "";
        this.duration = 0;
        this.orientation = 0;
        // -1 marks the cached serialized size as not yet computed, so it is worked out again after
        // the fields change.
        this.cachedSize = -1;
        return this;
    }

    public int computeSerializedSize() {
        Object apply = PatchProxy.apply(null, this, RecordVideo.class, "2");
        if (apply != PatchProxyResult.class) {
            return ((Number) apply).intValue();
        } else {
            // Each field counts only when it differs from its default; e.g. duration 5 adds 2
            // bytes (one tag byte plus one varint byte) and path "abc" adds 5 (tag, length, three
            // characters).
            int computeSerializedSize = super.computeSerializedSize();
            if (!this.path.equals("")) {
                computeSerializedSize += CodedOutputByteBufferNano.computeStringSize(1, this.path);
            }
            int duration = this.duration;
            if (duration != 0) {
                computeSerializedSize += CodedOutputByteBufferNano.computeInt32Size(2, duration);
            }
            int orientation = this.orientation;
            return orientation != 0 ? computeSerializedSize + CodedOutputByteBufferNano.computeInt32Size(3, orientation) : computeSerializedSize;
        }
    }

    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (!PatchProxy.applyVoidOneRefs(output, this, RecordVideo.class, "1")) {
            // Fields are written in field-number order under the same non-default tests as
            // computeSerializedSize, since the two must agree on the length.
            if (!this.path.equals("")) {
                output.writeString(1, this.path);
            }
            int duration = this.duration;
            if (duration != 0) {
                output.writeInt32(2, duration);
            }
            int orientation = this.orientation;
            if (orientation != 0) {
                output.writeInt32(3, orientation);
            }
            super.writeTo(output);
        }
    }

    public static RecordVideo parseFrom(CodedInputByteBufferNano input) throws IOException {
        Object applyOneRefs = PatchProxy.applyOneRefs(input, null, RecordVideo.class, "5");
        if (applyOneRefs != PatchProxyResult.class) {
            return (RecordVideo) applyOneRefs;
        } else {
            return new RecordVideo().mergeFrom(input);
        }
    }

    public RecordVideo mergeFrom(CodedInputByteBufferNano input) throws IOException {
        Object applyOneRefs = PatchProxy.applyOneRefs(input, this, RecordVideo.class, "3");
        if (applyOneRefs != PatchProxyResult.class) {
            return (RecordVideo) applyOneRefs;
        } else {
            // readTag returns 0 at end of input; fields absent from the input keep their current
            // values, so merging into a filled object overlays it rather than resetting it.
            while (true) {
                int readTag = input.readTag();
                if (readTag == 0) {
                    return this;
                }
                // A tag is (field number << 3) | wire type: 10 is field 1 length-delimited, while
                // 16 and 24 are fields 2 and 3 as varints.
                if (readTag == 10) {
                    this.path = input.readString();
                } else if (readTag == 16) {
                    this.duration = input.readInt32();
                } else if (readTag == 24) {
                    int readInt32 = input.readInt32();
                    // Only 0 to 3, the same codes as SensorOrientation, are stored; any other
                    // value is consumed and dropped, leaving orientation as it was.
                    if (readInt32 == 0 || readInt32 == 1 || readInt32 == 2 || readInt32 == 3) {
                        this.orientation = readInt32;
                    }
                } else if (!WireFormatNano.parseUnknownField(input, readTag)) {
                    return this;
                }
            }
        }
    }
}
