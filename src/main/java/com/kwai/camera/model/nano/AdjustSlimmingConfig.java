/*
 * Holds six float body-adjustment amounts plus an enable flag, as protobuf fields 1 to 7, and
 * converts them to and from the wire format. A cleared instance has every float at 0 and the flag
 * false, and none of these defaults are serialized. parseFrom fills a fresh cleared instance
 * through mergeFrom. writeTo and computeSerializedSize apply identical skip rules so that the size
 * they report matches the bytes written. Every method except clear first lets PatchProxy
 * substitute a result, and uses its own body only when PatchProxyResult.class is returned.
 */
package com.kwai.camera.model.nano;

import com.google.protobuf.nano.MessageNano;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

public final class AdjustSlimmingConfig extends MessageNano {

  public static volatile AdjustSlimmingConfig[] _emptyArray;
  /**
   * Field 1. Fields 2 to 6 follow in declaration order.
   */
  public float all;
  public float head;
  public float neck;
  public float waist;
  public float hip;
  public float leg;
  /**
   * Field 7, the only non-float field, encoded as a varint.
   */
  public boolean enableAdjustSlimming;

  public AdjustSlimmingConfig() {
    clear();
  }

  /**
   * Shared zero-length array, created lazily under the library's lock. The volatile field keeps
   * the double-checked creation from publishing a partly built array.
   */
  public static AdjustSlimmingConfig[] emptyArray() {
    if (_emptyArray == null) {
      synchronized (com.google.protobuf.nano.InternalNano.LAZY_INIT_LOCK) {
        if (_emptyArray == null) {
          _emptyArray = new AdjustSlimmingConfig[0];
        }
      }
    }
    return _emptyArray;
  }

  public static AdjustSlimmingConfig parseFrom(byte[] data)
      throws com.google.protobuf.nano.InvalidProtocolBufferNanoException {
    Object patchResult = PatchProxy.applyOneRefs(data, null, AdjustSlimmingConfig.class, "4");
    if (patchResult != PatchProxyResult.class) {
      return (AdjustSlimmingConfig)patchResult;
    }
    return MessageNano.mergeFrom(new AdjustSlimmingConfig(), data);
  }

  public static AdjustSlimmingConfig parseFrom(com.google.protobuf.nano.CodedInputByteBufferNano input)
      throws java.io.IOException {
    Object patchResult = PatchProxy.applyOneRefs(input, null, AdjustSlimmingConfig.class, "5");
    if (patchResult != PatchProxyResult.class) {
      return (AdjustSlimmingConfig)patchResult;
    }
    return new AdjustSlimmingConfig().mergeFrom(input);
  }

  /**
   * Resets every value to its default and marks the cached size unknown, because it no longer
   * matches the fields.
   */
  public AdjustSlimmingConfig clear() {
    all = 0F;
    head = 0F;
    neck = 0F;
    waist = 0F;
    hip = 0F;
    leg = 0F;
    enableAdjustSlimming = false;
    cachedSize = -1;
    return this;
  }

  @Override
  public void writeTo(com.google.protobuf.nano.CodedOutputByteBufferNano output)
      throws java.io.IOException {
    if (PatchProxy.applyVoidOneRefs(output, this, AdjustSlimmingConfig.class, "1")) {
      return;
    }
    // Floats are compared by bit pattern. So -0.0f is written even though it equals 0 under ==,
    // and only +0.0f is omitted.
    if (Float.floatToIntBits(all) != Float.floatToIntBits(0F)) {
      output.writeFloat(1, all);
    }
    if (Float.floatToIntBits(head) != Float.floatToIntBits(0F)) {
      output.writeFloat(2, head);
    }
    if (Float.floatToIntBits(neck) != Float.floatToIntBits(0F)) {
      output.writeFloat(3, neck);
    }
    if (Float.floatToIntBits(waist) != Float.floatToIntBits(0F)) {
      output.writeFloat(4, waist);
    }
    if (Float.floatToIntBits(hip) != Float.floatToIntBits(0F)) {
      output.writeFloat(5, hip);
    }
    if (Float.floatToIntBits(leg) != Float.floatToIntBits(0F)) {
      output.writeFloat(6, leg);
    }
    // Only true is written. A false flag is indistinguishable on the wire from an absent one.
    if (enableAdjustSlimming != false) {
      output.writeBool(7, enableAdjustSlimming);
    }
    super.writeTo(output);
  }

  @Override
  public int computeSerializedSize() {
    Object patchResult = PatchProxy.apply(null, this, AdjustSlimmingConfig.class, "2");
    if (patchResult != PatchProxyResult.class) {
      return ((Number)patchResult).intValue();
    }
    // Each set float adds 5 bytes and a true flag adds 2 (tag plus one varint byte). For example,
    // all = 0.3, leg = -0.0 and the flag on give 5 + 5 + 2 = 12 bytes.
    int size = super.computeSerializedSize();
    if (Float.floatToIntBits(all)
        != Float.floatToIntBits(0F)) {
      size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeFloatSize(1, all);
    }
    if (Float.floatToIntBits(head)
        != Float.floatToIntBits(0F)) {
      size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeFloatSize(2, head);
    }
    if (Float.floatToIntBits(neck)
        != Float.floatToIntBits(0F)) {
      size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeFloatSize(3, neck);
    }
    if (Float.floatToIntBits(waist)
        != Float.floatToIntBits(0F)) {
      size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeFloatSize(4, waist);
    }
    if (Float.floatToIntBits(hip)
        != Float.floatToIntBits(0F)) {
      size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeFloatSize(5, hip);
    }
    if (Float.floatToIntBits(leg)
        != Float.floatToIntBits(0F)) {
      size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeFloatSize(6, leg);
    }
    if (enableAdjustSlimming != false) {
      size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeBoolSize(7, enableAdjustSlimming);
    }
    return size;
  }

  @Override
  public AdjustSlimmingConfig mergeFrom(
          com.google.protobuf.nano.CodedInputByteBufferNano input) throws java.io.IOException {
    Object patchResult = PatchProxy.applyOneRefs(input, this, AdjustSlimmingConfig.class, "3");
    if (patchResult != PatchProxyResult.class) {
      return (AdjustSlimmingConfig)patchResult;
    }
    while (true) {
      // readTag returns 0 at end of input, which ends the loop through case 0.
      int tag = input.readTag();
      switch (tag) {
        case 0:
          return this;
        // Unrecognized tags are skipped. A false result stops parsing and returns the message as
        // read so far.
        default: {
          if (!com.google.protobuf.nano.WireFormatNano.parseUnknownField(input, tag)) {
            return this;
          }
          break;
        }
        // Tag 13 is field 1 with wire type 5, a fixed 32-bit float. Tags 21 through 53 advance by
        // 8, one per field number.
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
        // Tag 56 is (7 << 3) | 0, field 7 as a varint. A later occurrence overwrites the flag.
        case 56: {
          enableAdjustSlimming = input.readBool();
          break;
        }
      }
    }
  }
}
