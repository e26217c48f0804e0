/*
 * Wraps a single float makeup intensity as a nano protocol buffer message under field number 1,
 * omitting it from the encoding while it equals 0.0F.
 */
package com.kwai.editor.model.protocol.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

public final class AdjustStickerConfig extends MessageNano {
  public static volatile AdjustStickerConfig[] _emptyArray;
  public float makeupIntensity;

  public static AdjustStickerConfig[] emptyArray() {
    if (_emptyArray == null) {
      synchronized (
          InternalNano.LAZY_INIT_LOCK) {
        if (_emptyArray == null) {
          _emptyArray = new AdjustStickerConfig[0];
        }
      }
    }
    return _emptyArray;
  }

  public AdjustStickerConfig() {
    clear();
  }

  public AdjustStickerConfig clear() {
    // Resetting to 0.0F means a cleared message serializes to zero bytes.
    makeupIntensity = 0.0F;
    cachedSize = -1;
    return this;
  }

  @Override
  public int computeSerializedSize() {
    int size = super.computeSerializedSize();
    // The bit comparison treats -0.0F as non-default, so it is still written as 5 bytes: tag 13
    // plus four data bytes.
    if (Float.floatToIntBits(makeupIntensity)
        != Float.floatToIntBits(0.0F)) {
      size += CodedOutputByteBufferNano.computeFloatSize(1, makeupIntensity);
    }
    return size;
  }

  @Override
  public void writeTo(CodedOutputByteBufferNano output)
      throws java.io.IOException {
    if (Float.floatToIntBits(makeupIntensity)
        != Float.floatToIntBits(0.0F)) {
      output.writeFloat(1, makeupIntensity);
    }
    super.writeTo(output);
  }

  @Override
  public AdjustStickerConfig mergeFrom(
          CodedInputByteBufferNano input)
      throws java.io.IOException {
    while (true) {
      int tag = input.readTag();
      switch (tag) {
        case 0:
          return this;
        default: {
          // Unknown tags are skipped, so data with extra fields still parses; a false result stops
          // parsing early.
          if (!WireFormatNano.parseUnknownField(input, tag)) {
            return this;
          }
          break;
        }
        // 13 = (1 << 3) | 5, which is field 1 encoded as a fixed 32-bit value.
        case 13: {
          makeupIntensity = input.readFloat();
          break;
        }
      }
    }
  }

  public static AdjustStickerConfig parseFrom(
      byte[] data)
      throws com.google.protobuf.nano.InvalidProtocolBufferNanoException {
    return MessageNano.mergeFrom(new AdjustStickerConfig(), data);
  }

  public static AdjustStickerConfig parseFrom(
          CodedInputByteBufferNano input)
      throws java.io.IOException {
    // Reads until readTag returns 0 and never checks that the field was present, so an empty
    // stream yields makeupIntensity 0.0F.
    return new AdjustStickerConfig().mergeFrom(input);
  }
}
