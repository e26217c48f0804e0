/*
 * Carries an on/off flag and a default intensity as a two-field protobuf nano message. The
 * constructor calls clear() to set these to false and 0f. computeSerializedSize and writeTo emit
 * only the non-default fields, in field order, and mergeFrom reads tags until the input ends,
 * filling the matching field. parseFrom, computeSerializedSize, writeTo and mergeFrom each first
 * return a PatchProxy result when one other than the PatchProxyResult.class sentinel is supplied.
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

public final class AdjustIntensityConfig extends MessageNano {
  public static volatile AdjustIntensityConfig[] _emptyArray;
  public float defaultIntensity;

  public boolean enabled;

  public AdjustIntensityConfig() {
    clear();
  }

  /**
   * Lazily creates one shared zero-length array; the second null check inside the lock keeps
   * racing threads from replacing it.
   */
  public static AdjustIntensityConfig[] emptyArray() {
    if (_emptyArray == null) {
      synchronized (InternalNano.LAZY_INIT_LOCK) {
        if (_emptyArray == null) {
          _emptyArray = new AdjustIntensityConfig[0];
        }
      }
    }
    return _emptyArray;
  }

  public static AdjustIntensityConfig parseFrom(byte[] data)
      throws InvalidProtocolBufferNanoException {
    Object result = PatchProxy.applyOneRefs(data, null, AdjustIntensityConfig.class, "4");
    if (result != PatchProxyResult.class) {
      return (AdjustIntensityConfig) result;
    }
    return MessageNano.mergeFrom(new AdjustIntensityConfig(), data);
  }

  public AdjustIntensityConfig clear() {
    enabled = false;
    defaultIntensity = 0f;
    // Marks the cached size stale so it is recomputed after the reset.
    cachedSize = -1;
    return this;
  }

  @Override
  public int computeSerializedSize() {
    Object result = PatchProxy.apply(null, this, AdjustIntensityConfig.class, "2");
    if (result != PatchProxyResult.class) {
      return ((Number) result).intValue();
    }
    int size = super.computeSerializedSize();
    // Worked case: enabled true with defaultIntensity 0.5f adds 2 + 5 = 7 bytes; with both at
    // default nothing is added here.
    if (enabled != false) {
      size += CodedOutputByteBufferNano.computeBoolSize(1, enabled);
    }
    if (Float.floatToIntBits(defaultIntensity)
        != Float.floatToIntBits(0f)) {
      size += CodedOutputByteBufferNano.computeFloatSize(2, defaultIntensity);
    }
    return size;
  }

  @Override
  public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
    // A true return from PatchProxy means the write was handled elsewhere, and nothing below runs.
    if (PatchProxy.applyVoidOneRefs(output, this, AdjustIntensityConfig.class, "1")) {
      return;
    }
    if (enabled != false) {
      output.writeBool(1, enabled);
    }
    if (Float.floatToIntBits(defaultIntensity)
        != Float.floatToIntBits(0f)) {
      output.writeFloat(2, defaultIntensity);
    }
    super.writeTo(output);
  }

  public static AdjustIntensityConfig parseFrom(CodedInputByteBufferNano input)
      throws java.io.IOException {
    Object result = PatchProxy.applyOneRefs(input, null, AdjustIntensityConfig.class, "5");
    if (result != PatchProxyResult.class) {
      return (AdjustIntensityConfig) result;
    }
    // Parses into a fresh instance, so fields absent from the input stay false and 0f.
    return new AdjustIntensityConfig().mergeFrom(input);
  }

  @Override
  public AdjustIntensityConfig mergeFrom(CodedInputByteBufferNano input)
      throws java.io.IOException {
    Object result = PatchProxy.applyOneRefs(input, this, AdjustIntensityConfig.class, "3");
    if (result != PatchProxyResult.class) {
      return (AdjustIntensityConfig) result;
    }
    while (true) {
      int tag = input.readTag();
      switch (tag) {
        case 0:
          return this;
        // 8 = field 1 << 3 | 0, a varint bool; the float case below uses 21 = field 2 << 3 | 5,
        // fixed 32-bit.
        case 8: {
          enabled = input.readBool();
          break;
        }
        case 21: {
          defaultIntensity = input.readFloat();
          break;
        }
        default: {
          // Unknown fields are skipped; a false return marks an end-group tag and ends parsing.
          if (!WireFormatNano.parseUnknownField(input, tag)) {
            return this;
          }
          break;
        }
      }
    }
  }
}
