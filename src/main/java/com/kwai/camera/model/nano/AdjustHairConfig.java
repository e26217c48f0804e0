/*
 * Holds hair-adjustment settings as a protobuf nano message: two floats, three booleans and two
 * strings, with the same clear, size, write and merge cycle as the other messages here. The
 * constructor runs clear(), which leaves both strings as "" rather than null.
 * computeSerializedSize and writeTo skip any field still at its default, going through fields 1 to
 * 7 in order. mergeFrom assigns each known field as its tag arrives and skips unknown ones, and
 * the PatchProxy check at the start of each serialization method can return a substitute result.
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

public final class AdjustHairConfig extends MessageNano {
  public static volatile AdjustHairConfig[] _emptyArray;
  public float dyehair;

  public boolean enableHair;

  public boolean enabledyeHair;

  public float hair;

  /**
   * Must stay non-null, because computeSerializedSize and writeTo call equals on it; an empty
   * string, not null, means unset.
   */
  public String id;

  public String hairColor;

  public boolean dark;

  public AdjustHairConfig() {
    clear();
  }

  public static AdjustHairConfig[] emptyArray() {
    if (_emptyArray == null) {
      synchronized (InternalNano.LAZY_INIT_LOCK) {
        if (_emptyArray == null) {
          _emptyArray = new AdjustHairConfig[0];
        }
      }
    }
    return _emptyArray;
  }

  public static AdjustHairConfig parseFrom(byte[] data)
      throws InvalidProtocolBufferNanoException {
    Object result = PatchProxy.applyOneRefs(data, null, AdjustHairConfig.class, "4");
    if (result != PatchProxyResult.class) {
      return (AdjustHairConfig) result;
    }
    return MessageNano.mergeFrom(new AdjustHairConfig(), data);
  }

  /**
   * Resets all seven fields, marks the cached size stale and returns this for chaining.
   */
  public AdjustHairConfig clear() {
    hair = 0f;
    enableHair = false;
    dyehair = 0f;
    enabledyeHair = false;
    id = "";
    hairColor = "";
    dark = false;
    cachedSize = -1;
    return this;
  }

  @Override
  public int computeSerializedSize() {
    Object result = PatchProxy.apply(null, this, AdjustHairConfig.class, "2");
    if (result != PatchProxyResult.class) {
      return ((Number) result).intValue();
    }
    int size = super.computeSerializedSize();
    if (Float.floatToIntBits(hair)
        != Float.floatToIntBits(0f)) {
      size += CodedOutputByteBufferNano.computeFloatSize(1, hair);
    }
    if (enableHair != false) {
      size += CodedOutputByteBufferNano.computeBoolSize(2, enableHair);
    }
    if (Float.floatToIntBits(dyehair)
        != Float.floatToIntBits(0f)) {
      size += CodedOutputByteBufferNano.computeFloatSize(3, dyehair);
    }
    if (enabledyeHair != false) {
      size += CodedOutputByteBufferNano.computeBoolSize(4, enabledyeHair);
    }
    // A set string costs a tag byte, a varint length and its UTF-8 bytes: id "ab" adds 1 + 1 + 2 =
    // 4 bytes.
    if (!this.id.equals("")) {
      size += CodedOutputByteBufferNano.computeStringSize(5, id);
    }
    if (!this.hairColor.equals("")) {
      size += CodedOutputByteBufferNano.computeStringSize(6, hairColor);
    }
    if (dark != false) {
      size += CodedOutputByteBufferNano.computeBoolSize(7, dark);
    }
    return size;
  }

  @Override
  public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
    if (PatchProxy.applyVoidOneRefs(output, this, AdjustHairConfig.class, "1")) {
      return;
    }
    // Written in field order 1 to 7 to match computeSerializedSize; a field at its default (0f by
    // bit pattern, false, or "") is left out.
    if (Float.floatToIntBits(hair) != Float.floatToIntBits(0f)) {
      output.writeFloat(1, hair);
    }
    if (enableHair != false) {
      output.writeBool(2, enableHair);
    }
    if (Float.floatToIntBits(dyehair) != Float.floatToIntBits(0f)) {
      output.writeFloat(3, dyehair);
    }
    if (enabledyeHair != false) {
      output.writeBool(4, enabledyeHair);
    }
    if (!this.id.equals("")) {
      output.writeString(5, id);
    }
    if (!this.hairColor.equals("")) {
      output.writeString(6, hairColor);
    }
    if (dark != false) {
      output.writeBool(7, dark);
    }
    super.writeTo(output);
  }

  public static AdjustHairConfig parseFrom(CodedInputByteBufferNano input)
      throws java.io.IOException {
    Object result = PatchProxy.applyOneRefs(input, null, AdjustHairConfig.class, "5");
    if (result != PatchProxyResult.class) {
      return (AdjustHairConfig) result;
    }
    // Fields missing from the input keep the defaults from clear(), so id and hairColor come back
    // as "" rather than null.
    return new AdjustHairConfig().mergeFrom(input);
  }

  @Override
  public AdjustHairConfig mergeFrom(CodedInputByteBufferNano input)
      throws java.io.IOException {
    Object result = PatchProxy.applyOneRefs(input, this, AdjustHairConfig.class, "3");
    if (result != PatchProxyResult.class) {
      return (AdjustHairConfig) result;
    }
    while (true) {
      int tag = input.readTag();
      switch (tag) {
        case 0:
          return this;
        // Field numbers differ from AdjustBeautyConfig: hair is field 1 here, so its tag is 13,
        // not 69.
        case 13: {
          hair = input.readFloat();
          break;
        }
        // 16 = field 2 << 3 | 0, a varint bool.
        case 16: {
          enableHair = input.readBool();
          break;
        }
        case 29: {
          dyehair = input.readFloat();
          break;
        }
        case 32: {
          enabledyeHair = input.readBool();
          break;
        }
        // 42 = field 5 << 3 | 2, a length-delimited string; a repeated occurrence replaces the
        // earlier value.
        case 42: {
          this.id = input.readString();
          break;
        }
        case 50: {
          this.hairColor = input.readString();
          break;
        }
        case 56: {
          this.dark = input.readBool();
          break;
        }
        default: {
          // Unknown tags are skipped; false means an end-group tag was read, which ends this
          // message.
          if (!WireFormatNano.parseUnknownField(input, tag)) {
            return this;
          }
          break;
        }
      }
    }
  }
}
