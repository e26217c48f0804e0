package com.kwai.camera.service.feature.data.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * Protobuf nano message shared by the camera features: the screen orientation, the capture resolution, the
 * record speed and which feature sent it (0 the config, 1 the camera). A field at its clear() default is not
 * serialized.
 */
public final class FeatureData extends MessageNano {
    public int orientation;
    public int resolution;
    public float recordSpeed;
    public int from;

    public FeatureData() {
        clear();
    }

    public FeatureData clear() {
        orientation = 0;
        resolution = 0;
        recordSpeed = 0f;
        from = 0;
        cachedSize = -1;
        return this;
    }

    @Override
    public int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (orientation != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(1, orientation);
        }
        if (resolution != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(2, resolution);
        }
        if (Float.floatToIntBits(recordSpeed) != Float.floatToIntBits(0f)) {
            size += CodedOutputByteBufferNano.computeFloatSize(3, recordSpeed);
        }
        if (from != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(4, from);
        }
        return size;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (orientation != 0) {
            output.writeInt32(1, orientation);
        }
        if (resolution != 0) {
            output.writeInt32(2, resolution);
        }
        if (Float.floatToIntBits(recordSpeed) != Float.floatToIntBits(0f)) {
            output.writeFloat(3, recordSpeed);
        }
        if (from != 0) {
            output.writeInt32(4, from);
        }
        super.writeTo(output);
    }

    @Override
    public FeatureData mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                // Fields 1, 2 and 4 are varints; field 3 is a 32-bit float (wire type 5).
                case 8:
                    orientation = input.readInt32();
                    break;
                case 16:
                    resolution = input.readInt32();
                    break;
                case 29:
                    recordSpeed = input.readFloat();
                    break;
                case 32:
                    from = input.readInt32();
                    break;
                default:
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
            }
        }
    }
}
