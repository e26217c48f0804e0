/*
 * Stores two float intensities, look and makeup, as a protobuf nano message and handles their wire
 * encoding. The constructor runs clear(), which zeroes both. computeSerializedSize and writeTo
 * emit field 1 then field 2, each only when its bit pattern differs from +0.0f, and mergeFrom
 * overwrites whichever field its tag names. When PatchProxy supplies a result other than its
 * sentinel, that result replaces the work of parseFrom, computeSerializedSize, writeTo and
 * mergeFrom.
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

public final class AdjustMVConfig extends MessageNano {
  public static volatile AdjustMVConfig[] _emptyArray;
  public float lookIntensity;

  public float makeupIntensity;

  public AdjustMVConfig() {
    clear();
  }

  /**
   * Double-checked lazy creation of one shared zero-length array, guarded by the library-wide
   * lock.
   */
  public static AdjustMVConfig[] emptyArray() {
    if (_emptyArray == null) {
      synchronized (InternalNano.LAZY_INIT_LOCK) {
        if (_emptyArray == null) {
          _emptyArray = new AdjustMVConfig[0];
        }
      }
    }
    return _emptyArray;
  }

  public static AdjustMVConfig parseFrom(byte[] data)
      throws InvalidProtocolBufferNanoException {
    // A result other than the PatchProxyResult.class sentinel is returned directly and the bytes
    // are not parsed here.
    Object result = PatchProxy.applyOneRefs(data, null, AdjustMVConfig.class, "4");
    if (result != PatchProxyResult.class) {
      return (AdjustMVConfig) result;
    }
    return MessageNano.mergeFrom(new AdjustMVConfig(), data);
  }

  public AdjustMVConfig clear() {
    lookIntensity = 0f;
    makeupIntensity = 0f;
    // -1 forces the next size query to recompute rather than reuse a stale value.
    cachedSize = -1;
    return this;
  }

  @Override
  public int computeSerializedSize() {
    Object result = PatchProxy.apply(null, this, AdjustMVConfig.class, "2");
    if (result != PatchProxyResult.class) {
      return ((Number) result).intValue();
    }
    int size = super.computeSerializedSize();
    // Worked case: lookIntensity 1f with makeupIntensity 0f adds 5 bytes, tag 13 plus four float
    // bytes; makeupIntensity -0.0f would add 5 more, since its bits differ from +0.0f.
    if (Float.floatToIntBits(lookIntensity)
        != Float.floatToIntBits(0f)) {
      size += CodedOutputByteBufferNano.computeFloatSize(1, lookIntensity);
    }
    if (Float.floatToIntBits(makeupIntensity)
        != Float.floatToIntBits(0f)) {
      size += CodedOutputByteBufferNano.computeFloatSize(2, makeupIntensity);
    }
    return size;
  }

  @Override
  public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
    if (PatchProxy.applyVoidOneRefs(output, this, AdjustMVConfig.class, "1")) {
      return;
    }
    // Same order and conditions as computeSerializedSize, so the written length equals the
    // computed size.
    if (Float.floatToIntBits(lookIntensity)
        != Float.floatToIntBits(0f)) {
      output.writeFloat(1, lookIntensity);
    }
    if (Float.floatToIntBits(makeupIntensity)
        != Float.floatToIntBits(0f)) {
      output.writeFloat(2, makeupIntensity);
    }
    super.writeTo(output);
  }

  public static AdjustMVConfig parseFrom(CodedInputByteBufferNano input)
      throws java.io.IOException {
    Object result = PatchProxy.applyOneRefs(input, null, AdjustMVConfig.class, "5");
    if (result != PatchProxyResult.class) {
      return (AdjustMVConfig) result;
    }
    // Reads until the stream ends or an end-group tag; a field never seen stays 0f.
    return new AdjustMVConfig().mergeFrom(input);
  }

  @Override
  public AdjustMVConfig mergeFrom(CodedInputByteBufferNano input)
      throws java.io.IOException {
    Object result = PatchProxy.applyOneRefs(input, this, AdjustMVConfig.class, "3");
    if (result != PatchProxyResult.class) {
      return (AdjustMVConfig) result;
    }
    while (true) {
      int tag = input.readTag();
      switch (tag) {
        case 0:
          return this;
        // 13 and 21 are fields 1 and 2 with wire type 5; a float that appears twice keeps the last
        // value read.
        case 13: {
          lookIntensity = input.readFloat();
          break;
        }
        case 21: {
          makeupIntensity = input.readFloat();
          break;
        }
        default: {
          // Unknown tags are skipped without being kept; false signals an end-group tag and stops
          // the loop.
          if (!WireFormatNano.parseUnknownField(input, tag)) {
            return this;
          }
          break;
        }
      }
    }
  }
}
