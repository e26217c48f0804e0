/*
 * Holds six float image-adjustment values, numbered as protobuf fields 1 to 6, and converts them
 * to and from the wire format. Every value defaults to 0 and is omitted from the output while its
 * bits equal +0.0f. parseFrom creates a cleared instance and fills it through mergeFrom, and
 * computeSerializedSize predicts exactly what writeTo will emit. Except for clear, each method
 * first lets PatchProxy supply a result and runs its own body only when PatchProxyResult.class
 * comes back.
 */
package com.kwai.camera.model.nano;

import com.google.protobuf.nano.MessageNano;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

public final class AdjustParamsConfig extends MessageNano {

  public static volatile AdjustParamsConfig[] _emptyArray;
  /**
   * Field 1 on the wire. The rest follow declaration order, so sharpeness is field 6.
   */
  public float brightness;
  public float whiteBalanceTemperature;
  public float saturation;
  public float contrast;
  public float noise;
  public float sharpeness;

  public AdjustParamsConfig() {
    clear();
  }

  public static AdjustParamsConfig[] emptyArray() {
    if (_emptyArray == null) {
      synchronized (com.google.protobuf.nano.InternalNano.LAZY_INIT_LOCK) {
        if (_emptyArray == null) {
          _emptyArray = new AdjustParamsConfig[0];
        }
      }
    }
    return _emptyArray;
  }

  /**
   * A non-marker PatchProxy result is returned in place of parsing, and the byte array is then
   * never read.
   */
  public static AdjustParamsConfig parseFrom(byte[] data)
      throws com.google.protobuf.nano.InvalidProtocolBufferNanoException {
    Object patchResult = PatchProxy.applyOneRefs(data, null, AdjustParamsConfig.class, "4");
    if (patchResult != PatchProxyResult.class) {
      return (AdjustParamsConfig)patchResult;
    }
    return MessageNano.mergeFrom(new AdjustParamsConfig(), data);
  }

  public static AdjustParamsConfig parseFrom(com.google.protobuf.nano.CodedInputByteBufferNano input)
      throws java.io.IOException {
    Object patchResult = PatchProxy.applyOneRefs(input, null, AdjustParamsConfig.class, "5");
    if (patchResult != PatchProxyResult.class) {
      return (AdjustParamsConfig)patchResult;
    }
    return new AdjustParamsConfig().mergeFrom(input);
  }

  /**
   * All six values return to 0, which also means none of them would be written.
   */
  public AdjustParamsConfig clear() {
    brightness = 0F;
    whiteBalanceTemperature = 0F;
    saturation = 0F;
    contrast = 0F;
    noise = 0F;
    sharpeness = 0F;
    // Invalidates any previously cached size, because the field values have just changed.
    cachedSize = -1;
    return this;
  }

  @Override
  public void writeTo(com.google.protobuf.nano.CodedOutputByteBufferNano output)
      throws java.io.IOException {
    if (PatchProxy.applyVoidOneRefs(output, this, AdjustParamsConfig.class, "1")) {
      return;
    }
    // The comparison is on raw bits, not ==, so -0.0f counts as set and is written while +0.0f is
    // not. NaN never equals itself under ==, but here it is written because its bits differ from
    // zero.
    if (Float.floatToIntBits(brightness) != Float.floatToIntBits(0F)) {
      output.writeFloat(1, brightness);
    }
    if (Float.floatToIntBits(whiteBalanceTemperature) != Float.floatToIntBits(0F)) {
      output.writeFloat(2, whiteBalanceTemperature);
    }
    if (Float.floatToIntBits(saturation) != Float.floatToIntBits(0F)) {
      output.writeFloat(3, saturation);
    }
    if (Float.floatToIntBits(contrast) != Float.floatToIntBits(0F)) {
      output.writeFloat(4, contrast);
    }
    if (Float.floatToIntBits(noise) != Float.floatToIntBits(0F)) {
      output.writeFloat(5, noise);
    }
    if (Float.floatToIntBits(sharpeness) != Float.floatToIntBits(0F)) {
      output.writeFloat(6, sharpeness);
    }
    // The superclass writes after the known fields.
    super.writeTo(output);
  }

  @Override
  public int computeSerializedSize() {
    Object patchResult = PatchProxy.apply(null, this, AdjustParamsConfig.class, "2");
    if (patchResult != PatchProxyResult.class) {
      return ((Number)patchResult).intValue();
    }
    // Each set float costs 5 bytes: a 1-byte tag plus 4 data bytes. For example, brightness 0.5
    // and contrast 1.0 with the rest at 0 give 10 bytes.
    int size = super.computeSerializedSize();
    if (Float.floatToIntBits(brightness)
        != Float.floatToIntBits(0F)) {
      size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeFloatSize(1, brightness);
    }
    if (Float.floatToIntBits(whiteBalanceTemperature)
        != Float.floatToIntBits(0F)) {
      size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeFloatSize(2, whiteBalanceTemperature);
    }
    if (Float.floatToIntBits(saturation)
        != Float.floatToIntBits(0F)) {
      size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeFloatSize(3, saturation);
    }
    if (Float.floatToIntBits(contrast)
        != Float.floatToIntBits(0F)) {
      size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeFloatSize(4, contrast);
    }
    if (Float.floatToIntBits(noise)
        != Float.floatToIntBits(0F)) {
      size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeFloatSize(5, noise);
    }
    if (Float.floatToIntBits(sharpeness)
        != Float.floatToIntBits(0F)) {
      size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeFloatSize(6, sharpeness);
    }
    return size;
  }

  @Override
  public AdjustParamsConfig mergeFrom(
          com.google.protobuf.nano.CodedInputByteBufferNano input) throws java.io.IOException {
    Object patchResult = PatchProxy.applyOneRefs(input, this, AdjustParamsConfig.class, "3");
    if (patchResult != PatchProxyResult.class) {
      return (AdjustParamsConfig)patchResult;
    }
    while (true) {
      // A tag value is the field number shifted left by 3, OR'd with the wire type. Every known
      // field here uses wire type 5, a fixed 32-bit value.
      int tag = input.readTag();
      switch (tag) {
        case 0:
          return this;
        // A tag outside the six known ones is skipped. A false return ends the merge with the
        // values read so far.
        default: {
          if (!com.google.protobuf.nano.WireFormatNano.parseUnknownField(input, tag)) {
            return this;
          }
          break;
        }
        // (1 << 3) | 5 = 13.
        case 13: {
          brightness = input.readFloat();
          break;
        }
        case 21: {
          whiteBalanceTemperature = input.readFloat();
          break;
        }
        case 29: {
          saturation = input.readFloat();
          break;
        }
        // (4 << 3) | 5 = 37, the contrast field.
        case 37: {
          contrast = input.readFloat();
          break;
        }
        case 45: {
          noise = input.readFloat();
          break;
        }
        // (6 << 3) | 5 = 53, the last known field.
        case 53: {
          sharpeness = input.readFloat();
          break;
        }
      }
    }
  }
}
