/*
 * Carries a texture adjustment made of an intensity float and two strings, a blend mode and a
 * texture path, encoded as nano protocol buffer fields 1 to 3. Defaults (0.0F and the empty
 * string) are skipped on both the size and write paths. mergeFrom fills the fields back from tags
 * 13, 18 and 26, and unknown tags are skipped.
 */
package com.kwai.editor.model.protocol.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

public final class AdjustTextureConfig extends MessageNano {
  public static volatile AdjustTextureConfig[] _emptyArray;
  public float intensity;
  public String blendMode;
  public String texturePath;

  public static AdjustTextureConfig[] emptyArray() {
    if (_emptyArray == null) {
      synchronized (
          InternalNano.LAZY_INIT_LOCK) {
        if (_emptyArray == null) {
          _emptyArray = new AdjustTextureConfig[0];
        }
      }
    }
    return _emptyArray;
  }

  public AdjustTextureConfig() {
    clear();
  }

  public AdjustTextureConfig clear() {
    intensity = 0.0F;
    // Strings start as "" rather than null because the size and write checks call equals on them.
    blendMode = "";
    texturePath = "";
    cachedSize = -1;
    return this;
  }

  @Override
  public int computeSerializedSize() {
    int size = super.computeSerializedSize();
    if (Float.floatToIntBits(intensity)
        != Float.floatToIntBits(0.0F)) {
      size += CodedOutputByteBufferNano.computeFloatSize(1, intensity);
    }
    // A string field costs a tag byte, a varint length and its UTF-8 bytes, so a 10-byte path
    // takes 1 + 1 + 10 = 12 bytes.
    if (!this.blendMode.equals("")) {
      size += CodedOutputByteBufferNano.computeStringSize(2, blendMode);
    }
    if (!this.texturePath.equals("")) {
      size += CodedOutputByteBufferNano.computeStringSize(3, texturePath);
    }
    return size;
  }

  @Override
  public void writeTo(CodedOutputByteBufferNano output)
      throws java.io.IOException {
    if (Float.floatToIntBits(intensity)
        != Float.floatToIntBits(0.0F)) {
      output.writeFloat(1, intensity);
    }
    // Uses the same emptiness tests as computeSerializedSize, so the written length agrees with
    // the cached size.
    if (!this.blendMode.equals("")) {
      output.writeString(2, blendMode);
    }
    if (!this.texturePath.equals("")) {
      output.writeString(3, texturePath);
    }
    super.writeTo(output);
  }

  @Override
  public AdjustTextureConfig mergeFrom(
          CodedInputByteBufferNano input)
      throws java.io.IOException {
    while (true) {
      int tag = input.readTag();
      switch (tag) {
        case 0:
          return this;
        default: {
          if (!WireFormatNano.parseUnknownField(input, tag)) {
            return this;
          }
          break;
        }
        case 13: {
          intensity = input.readFloat();
          break;
        }
        // 18 = (2 << 3) | 2, which is field 2 as a length-delimited value; 26 is field 3 encoded
        // the same way.
        case 18: {
          blendMode = input.readString();
          break;
        }
        case 26: {
          texturePath = input.readString();
          break;
        }
      }
    }
  }

  public static AdjustTextureConfig parseFrom(
      byte[] data)
      throws com.google.protobuf.nano.InvalidProtocolBufferNanoException {
    // Throws InvalidProtocolBufferNanoException on malformed bytes, such as a string length
    // running past the end of data.
    return MessageNano.mergeFrom(new AdjustTextureConfig(), data);
  }

  public static AdjustTextureConfig parseFrom(
          CodedInputByteBufferNano input)
      throws java.io.IOException {
    return new AdjustTextureConfig().mergeFrom(input);
  }
}
