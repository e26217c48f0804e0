/*
 * Holds a set of beauty-adjustment values as a protobuf nano message and converts it to and from
 * the wire format: ten scalar fields plus an integer-to-float map named deform. The constructor
 * runs clear() to set every field to its default. computeSerializedSize and writeTo walk the same
 * fields in the same field-number order, and both skip values still at their default, so the
 * reported size matches the bytes written. mergeFrom reads tags until the input ends and assigns
 * each known field, and parseFrom runs it on a fresh instance. parseFrom, computeSerializedSize,
 * writeTo and mergeFrom first return a PatchProxy result instead when one is supplied.
 */
package com.kwai.camera.model.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MapFactories;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.util.Map;

public final class AdjustBeautyConfig extends MessageNano {
  /**
   * Shared zero-length array, built lazily by emptyArray(); being volatile, the unlocked read in
   * emptyArray sees a fully built array.
   */
  public static volatile AdjustBeautyConfig[] _emptyArray;
  public float beauty;

  public float brightEyes;

  /**
   * Field 3, sent as repeated map entries; null is the cleared state and means no entries, so
   * readers must handle null.
   */
  public Map<Integer, Float> deform;

  public float dyehair;

  public boolean enableHair;

  public boolean enabledyeHair;

  public float eyeBagRemove;

  public float hair;

  public float soften;

  public float whiteTeeth;

  public float wrinkleRemove;

  public AdjustBeautyConfig() {
    clear();
  }

  /**
   * Double-checked locking on the library-wide lock: the second null check stops two threads that
   * both saw null from each creating an array.
   */
  public static AdjustBeautyConfig[] emptyArray() {
    if (_emptyArray == null) {
      synchronized (InternalNano.LAZY_INIT_LOCK) {
        if (_emptyArray == null) {
          _emptyArray = new AdjustBeautyConfig[0];
        }
      }
    }
    return _emptyArray;
  }

  public static AdjustBeautyConfig parseFrom(byte[] data)
      throws InvalidProtocolBufferNanoException {
    // Any result other than the PatchProxyResult.class sentinel is returned as the message, and
    // the normal parse is skipped.
    Object result = PatchProxy.applyOneRefs(data, null, AdjustBeautyConfig.class, "4");
    if (result != PatchProxyResult.class) {
      return (AdjustBeautyConfig) result;
    }
    // Malformed bytes make this throw InvalidProtocolBufferNanoException rather than return a
    // partly filled message.
    return MessageNano.mergeFrom(new AdjustBeautyConfig(), data);
  }

  public AdjustBeautyConfig clear() {
    soften = 0f;
    beauty = 0f;
    deform = null;
    whiteTeeth = 0f;
    brightEyes = 0f;
    wrinkleRemove = 0f;
    eyeBagRemove = 0f;
    hair = 0f;
    enableHair = false;
    dyehair = 0f;
    enabledyeHair = false;
    // -1 marks the cached serialized size as stale, so the next size query recomputes it.
    cachedSize = -1;
    return this;
  }

  @Override
  public int computeSerializedSize() {
    Object result = PatchProxy.apply(null, this, AdjustBeautyConfig.class, "2");
    if (result != PatchProxyResult.class) {
      return ((Number) result).intValue();
    }
    int size = super.computeSerializedSize();
    // Raw bits are compared, not values with ==, so -0.0f (bits differ from +0.0f) and NaN count
    // as set and are written, while +0.0f is skipped; a float field numbered 1 to 15 costs 5
    // bytes, one tag byte and four data bytes.
    if (Float.floatToIntBits(soften)
        != Float.floatToIntBits(0f)) {
      size += CodedOutputByteBufferNano.computeFloatSize(1, soften);
    }
    if (Float.floatToIntBits(beauty)
        != Float.floatToIntBits(0f)) {
      size += CodedOutputByteBufferNano.computeFloatSize(2, beauty);
    }
    if (deform != null) {
      // Key type 5 and value type 2 are int32 and float in protobuf's descriptor numbering,
      // matching Map<Integer, Float>; each entry is sized as its own length-delimited record under
      // field 3.
      size += InternalNano
      .computeMapFieldSize(deform, 3, 5, 2);
    }
    if (Float.floatToIntBits(whiteTeeth)
        != Float.floatToIntBits(0f)) {
      size += CodedOutputByteBufferNano.computeFloatSize(4, whiteTeeth);
    }
    if (Float.floatToIntBits(brightEyes)
        != Float.floatToIntBits(0f)) {
      size += CodedOutputByteBufferNano.computeFloatSize(5, brightEyes);
    }
    if (Float.floatToIntBits(wrinkleRemove)
        != Float.floatToIntBits(0f)) {
      size += CodedOutputByteBufferNano.computeFloatSize(6, wrinkleRemove);
    }
    if (Float.floatToIntBits(eyeBagRemove)
        != Float.floatToIntBits(0f)) {
      size += CodedOutputByteBufferNano.computeFloatSize(7, eyeBagRemove);
    }
    if (Float.floatToIntBits(hair)
        != Float.floatToIntBits(0f)) {
      size += CodedOutputByteBufferNano.computeFloatSize(8, hair);
    }
    // Booleans count only when true; a true field 9 adds 2 bytes, its tag 72 plus one value byte.
    if (enableHair != false) {
      size += CodedOutputByteBufferNano.computeBoolSize(9, enableHair);
    }
    if (Float.floatToIntBits(dyehair)
        != Float.floatToIntBits(0f)) {
      size += CodedOutputByteBufferNano.computeFloatSize(10, dyehair);
    }
    if (enabledyeHair != false) {
      size += CodedOutputByteBufferNano.computeBoolSize(11, enabledyeHair);
    }
    return size;
  }

  @Override
  public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
    if (PatchProxy.applyVoidOneRefs(output, this, AdjustBeautyConfig.class, "1")) {
      return;
    }
    // Fields go out in ascending number order, the same order and conditions as
    // computeSerializedSize; a condition changed in one place but not the other makes the cached
    // size disagree with the bytes.
    if (Float.floatToIntBits(soften)
        != Float.floatToIntBits(0f)) {
      output.writeFloat(1, soften);
    }
    if (Float.floatToIntBits(beauty)
        != Float.floatToIntBits(0f)) {
      output.writeFloat(2, beauty);
    }
    if (deform != null) {
      InternalNano
      .serializeMapField(output, deform, 3, 5, 2);
    }
    if (Float.floatToIntBits(whiteTeeth)
        != Float.floatToIntBits(0f)) {
      output.writeFloat(4, whiteTeeth);
    }
    if (Float.floatToIntBits(brightEyes)
        != Float.floatToIntBits(0f)) {
      output.writeFloat(5, brightEyes);
    }
    if (Float.floatToIntBits(wrinkleRemove)
        != Float.floatToIntBits(0f)) {
      output.writeFloat(6, wrinkleRemove);
    }
    if (Float.floatToIntBits(eyeBagRemove)
        != Float.floatToIntBits(0f)) {
      output.writeFloat(7, eyeBagRemove);
    }
    if (Float.floatToIntBits(hair)
        != Float.floatToIntBits(0f)) {
      output.writeFloat(8, hair);
    }
    if (enableHair != false) {
      output.writeBool(9, enableHair);
    }
    if (Float.floatToIntBits(dyehair)
        != Float.floatToIntBits(0f)) {
      output.writeFloat(10, dyehair);
    }
    if (enabledyeHair != false) {
      output.writeBool(11, enabledyeHair);
    }
    super.writeTo(output);
  }

  public static AdjustBeautyConfig parseFrom(CodedInputByteBufferNano input)
      throws java.io.IOException {
    Object result = PatchProxy.applyOneRefs(input, null, AdjustBeautyConfig.class, "5");
    if (result != PatchProxyResult.class) {
      return (AdjustBeautyConfig) result;
    }
    // Reads until the stream ends or an end-group tag appears; fields absent from the input keep
    // the constructor's defaults.
    return new AdjustBeautyConfig().mergeFrom(input);
  }

  @Override
  public AdjustBeautyConfig mergeFrom(CodedInputByteBufferNano input)
      throws java.io.IOException {
    Object result = PatchProxy.applyOneRefs(input, this, AdjustBeautyConfig.class, "3");
    if (result != PatchProxyResult.class) {
      return (AdjustBeautyConfig) result;
    }
    // Lets mergeMapEntry create the deform map the first time an entry arrives while the field is
    // null.
    MapFactories.MapFactory deformMapFactory = MapFactories.getMapFactory();
    while (true) {
      // A tag is the field number shifted left three bits, or'd with the wire type; 0 means the
      // input is exhausted.
      int tag = input.readTag();
      switch (tag) {
        case 0:
          return this;
        // 13 = field 1 << 3 | 5, a fixed 32-bit float; if the field appears twice, the later value
        // overwrites the earlier one.
        case 13: {
          soften = input.readFloat();
          break;
        }
        case 21: {
          beauty = input.readFloat();
          break;
        }
        // 26 = field 3 with wire type 2; each entry is merged into the existing map, so entries
        // accumulate across calls. The key is read under tag 8 and the value under tag 21, and a
        // later entry with the same key replaces the earlier value.
        case 26: {
          this.deform = InternalNano.mergeMapEntry(input, this.deform,
            deformMapFactory, 5, 2, null, 8, 21);
          break;
        }
        case 37: {
          whiteTeeth = input.readFloat();
          break;
        }
        case 45: {
          brightEyes = input.readFloat();
          break;
        }
        case 53: {
          wrinkleRemove = input.readFloat();
          break;
        }
        case 61: {
          eyeBagRemove = input.readFloat();
          break;
        }
        case 69: {
          hair = input.readFloat();
          break;
        }
        // 72 = field 9 << 3 | 0, a varint holding the bool.
        case 72: {
          enableHair = input.readBool();
          break;
        }
        case 85: {
          dyehair = input.readFloat();
          break;
        }
        case 88: {
          enabledyeHair = input.readBool();
          break;
        }
        default: {
          // Unknown fields are skipped, not stored; parseUnknownField returns false on an
          // end-group tag, which ends this message.
          if (!WireFormatNano.parseUnknownField(input, tag)) {
            return this;
          }
          break;
        }
      }
    }
  }
}
