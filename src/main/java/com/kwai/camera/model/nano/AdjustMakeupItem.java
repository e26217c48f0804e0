/*
 * Holds one adjustment item made of two strings and a float intensity, and reads and writes it in
 * protobuf wire format. The constructor clears the fields to empty strings and 0, and parseFrom
 * fills a fresh instance through mergeFrom. writeTo and computeSerializedSize skip every field
 * that still holds its default, so they agree on the bytes produced. clear runs without a
 * PatchProxy check, while the other methods first take a replacement result from PatchProxy when
 * one is returned.
 */
package com.kwai.camera.model.nano;

import com.google.protobuf.nano.MessageNano;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

public final class AdjustMakeupItem extends MessageNano {

  public static volatile AdjustMakeupItem[] _emptyArray;
  public String path;
  public float intensity;
  public String mode;

  public AdjustMakeupItem() {
    clear();
  }

  public static AdjustMakeupItem[] emptyArray() {
    if (_emptyArray == null) {
      synchronized (com.google.protobuf.nano.InternalNano.LAZY_INIT_LOCK) {
        if (_emptyArray == null) {
          _emptyArray = new AdjustMakeupItem[0];
        }
      }
    }
    return _emptyArray;
  }

  public static AdjustMakeupItem parseFrom(byte[] data)
      throws com.google.protobuf.nano.InvalidProtocolBufferNanoException {
    Object patchResult = PatchProxy.applyOneRefs(data, null, AdjustMakeupItem.class, "4");
    if (patchResult != PatchProxyResult.class) {
      return (AdjustMakeupItem)patchResult;
    }
    // The library's byte-array merge reads the whole array. Malformed input surfaces as
    // InvalidProtocolBufferNanoException.
    return MessageNano.mergeFrom(new AdjustMakeupItem(), data);
  }

  public static AdjustMakeupItem parseFrom(com.google.protobuf.nano.CodedInputByteBufferNano input)
      throws java.io.IOException {
    Object patchResult = PatchProxy.applyOneRefs(input, null, AdjustMakeupItem.class, "5");
    if (patchResult != PatchProxyResult.class) {
      return (AdjustMakeupItem)patchResult;
    }
    return new AdjustMakeupItem().mergeFrom(input);
  }

  public AdjustMakeupItem clear() {
    // Empty strings are the defaults. writeTo calls equals on path and mode, so both must stay
    // non-null after any direct assignment.
    path = "";
    intensity = 0F;
    mode = "";
    cachedSize = -1;
    return this;
  }

  @Override
  public void writeTo(com.google.protobuf.nano.CodedOutputByteBufferNano output)
      throws java.io.IOException {
    if (PatchProxy.applyVoidOneRefs(output, this, AdjustMakeupItem.class, "1")) {
      return;
    }
    // An empty path is treated as unset and not written.
    if (!path.equals("")) {
      output.writeString(1, path);
    }
    // The bit comparison writes any value whose bits differ from +0.0f. For example, -0.0f has
    // different bits, so it is written as 5 bytes, and NaN is written as well.
    if (Float.floatToIntBits(intensity) != Float.floatToIntBits(0F)) {
      output.writeFloat(2, intensity);
    }
    if (!mode.equals("")) {
      output.writeString(3, mode);
    }
    super.writeTo(output);
  }

  @Override
  public int computeSerializedSize() {
    Object patchResult = PatchProxy.apply(null, this, AdjustMakeupItem.class, "2");
    if (patchResult != PatchProxyResult.class) {
      return ((Number)patchResult).intValue();
    }
    // The conditions below mirror writeTo so that the computed size equals the bytes actually
    // written.
    int size = super.computeSerializedSize();
    if (!path.equals("")) {
      size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeStringSize(1, path);
    }
    if (Float.floatToIntBits(intensity)
        != Float.floatToIntBits(0F)) {
      size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeFloatSize(2, intensity);
    }
    if (!mode.equals("")) {
      size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeStringSize(3, mode);
    }
    return size;
  }

  @Override
  public AdjustMakeupItem mergeFrom(
          com.google.protobuf.nano.CodedInputByteBufferNano input) throws java.io.IOException {
    Object patchResult = PatchProxy.applyOneRefs(input, this, AdjustMakeupItem.class, "3");
    if (patchResult != PatchProxyResult.class) {
      return (AdjustMakeupItem)patchResult;
    }
    while (true) {
      // Absent fields keep their current values and repeated ones overwrite them, so merging into
      // a non-cleared instance mixes old and new data.
      int tag = input.readTag();
      switch (tag) {
        case 0:
          return this;
        default: {
          if (!com.google.protobuf.nano.WireFormatNano.parseUnknownField(input, tag)) {
            return this;
          }
          break;
        }
        // Tag 10 is field 1 with wire type 2, the path string.
        case 10: {
          path = input.readString();
          break;
        }
        // Tag 21 is field 2 with wire type 5, a 4-byte float.
        case 21: {
          intensity = input.readFloat();
          break;
        }
        // Tag 26 is field 3 with wire type 2, the mode string.
        case 26: {
          mode = input.readString();
          break;
        }
      }
    }
  }
}
