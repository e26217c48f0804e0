/*
 * Holds seven body-slimming adjustment values and converts them to and from the nano protocol
 * buffer wire format, using field numbers 1 through 7 for six floats and one boolean. A field
 * still equal to its default (0.0F or false) is left out of the encoding. computeSerializedSize
 * and writeTo apply identical skip checks, so the predicted size matches the bytes written.
 * mergeFrom reads tags back into the same fields and changes only the fields present in the input.
 */
package com.kwai.editor.model.protocol.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

public final class AdjustSlimmingConfig extends MessageNano {
  /**
   * Shared zero-length array, created lazily by emptyArray under the nano library lock; volatile
   * ensures a thread that sees it non-null also sees the finished array.
   */
  public static volatile AdjustSlimmingConfig[] _emptyArray;
  public float all;
  public float head;
  public float neck;
  public float waist;
  public float hip;
  public float leg;
  public boolean enableAdjustSlimming;

  public static AdjustSlimmingConfig[] emptyArray() {
    if (_emptyArray == null) {
      synchronized (
          InternalNano.LAZY_INIT_LOCK) {
        if (_emptyArray == null) {
          _emptyArray = new AdjustSlimmingConfig[0];
        }
      }
    }
    return _emptyArray;
  }

  public AdjustSlimmingConfig() {
    clear();
  }

  public AdjustSlimmingConfig clear() {
    all = 0.0F;
    head = 0.0F;
    neck = 0.0F;
    waist = 0.0F;
    hip = 0.0F;
    leg = 0.0F;
    enableAdjustSlimming = false;
    // -1 marks the cached serialized size as stale, so it is recomputed after a reset.
    cachedSize = -1;
    return this;
  }

  @Override
  public int computeSerializedSize() {
    int size = super.computeSerializedSize();
    // Comparing raw bits rather than using == means -0.0F counts as non-default and is written,
    // because its bits differ from those of 0.0F; a NaN is also written.
    if (Float.floatToIntBits(all)
        != Float.floatToIntBits(0.0F)) {
      // Each present float costs 5 bytes: 1 tag byte for field numbers up to 15 plus 4 fixed data
      // bytes. With all six floats non-zero and the flag true, the total is 6*5 + 2 = 32 bytes.
      size += CodedOutputByteBufferNano.computeFloatSize(1, all);
    }
    if (Float.floatToIntBits(head)
        != Float.floatToIntBits(0.0F)) {
      size += CodedOutputByteBufferNano.computeFloatSize(2, head);
    }
    if (Float.floatToIntBits(neck)
        != Float.floatToIntBits(0.0F)) {
      size += CodedOutputByteBufferNano.computeFloatSize(3, neck);
    }
    if (Float.floatToIntBits(waist)
        != Float.floatToIntBits(0.0F)) {
      size += CodedOutputByteBufferNano.computeFloatSize(4, waist);
    }
    if (Float.floatToIntBits(hip)
        != Float.floatToIntBits(0.0F)) {
      size += CodedOutputByteBufferNano.computeFloatSize(5, hip);
    }
    if (Float.floatToIntBits(leg)
        != Float.floatToIntBits(0.0F)) {
      size += CodedOutputByteBufferNano.computeFloatSize(6, leg);
    }
    if (enableAdjustSlimming != false) {
      size += CodedOutputByteBufferNano.computeBoolSize(7, enableAdjustSlimming);
    }
    return size;
  }

  @Override
  public void writeTo(CodedOutputByteBufferNano output)
      throws java.io.IOException {
    if (Float.floatToIntBits(all)
        != Float.floatToIntBits(0.0F)) {
      output.writeFloat(1, all);
    }
    if (Float.floatToIntBits(head)
        != Float.floatToIntBits(0.0F)) {
      output.writeFloat(2, head);
    }
    if (Float.floatToIntBits(neck)
        != Float.floatToIntBits(0.0F)) {
      output.writeFloat(3, neck);
    }
    if (Float.floatToIntBits(waist)
        != Float.floatToIntBits(0.0F)) {
      output.writeFloat(4, waist);
    }
    if (Float.floatToIntBits(hip)
        != Float.floatToIntBits(0.0F)) {
      output.writeFloat(5, hip);
    }
    if (Float.floatToIntBits(leg)
        != Float.floatToIntBits(0.0F)) {
      output.writeFloat(6, leg);
    }
    if (enableAdjustSlimming != false) {
      output.writeBool(7, enableAdjustSlimming);
    }
    super.writeTo(output);
  }

  @Override
  public AdjustSlimmingConfig mergeFrom(
          CodedInputByteBufferNano input)
      throws java.io.IOException {
    // Loops until readTag returns 0 at the end of input; a field that appears more than once keeps
    // its last value.
    while (true) {
      int tag = input.readTag();
      switch (tag) {
        case 0:
          return this;
        // Case order does not matter in a Java switch, so this default handles only tags not
        // listed below. It skips the unknown field, and a false result ends parsing with what has
        // been read so far.
        default: {
          if (!WireFormatNano.parseUnknownField(input, tag)) {
            return this;
          }
          break;
        }
        // Tag 13 is field 1 with wire type 5 (fixed 32-bit): (1 << 3) | 5. Each later float tag
        // steps by 8, so field 6 gives 48 | 5 = 53.
        case 13: {
          all = input.readFloat();
          break;
        }
        case 21: {
          head = input.readFloat();
          break;
        }
        case 29: {
          neck = input.readFloat();
          break;
        }
        case 37: {
          waist = input.readFloat();
          break;
        }
        case 45: {
          hip = input.readFloat();
          break;
        }
        case 53: {
          leg = input.readFloat();
          break;
        }
        // Tag 56 is field 7 with wire type 0 (varint): 7 << 3 = 56.
        case 56: {
          enableAdjustSlimming = input.readBool();
          break;
        }
      }
    }
  }

  public static AdjustSlimmingConfig parseFrom(
      byte[] data)
      throws com.google.protobuf.nano.InvalidProtocolBufferNanoException {
    // Throws InvalidProtocolBufferNanoException when the bytes are not a well-formed message.
    return MessageNano.mergeFrom(new AdjustSlimmingConfig(), data);
  }

  public static AdjustSlimmingConfig parseFrom(
          CodedInputByteBufferNano input)
      throws java.io.IOException {
    return new AdjustSlimmingConfig().mergeFrom(input);
  }
}
