/*
 * Groups several adjustment sub-messages and a state string into one nano protocol buffer message.
 * Each sub-message is optional: null means absent, and only non-null ones are written as
 * length-delimited nested messages under field numbers 1 to 5, 7 and 8, with the state string
 * under field 9. computeSerializedSize and writeTo walk the fields in the same ascending order
 * with matching checks. mergeFrom creates a sub-message the first time its tag appears and merges
 * into that instance on later occurrences.
 */
package com.kwai.editor.model.protocol.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

public final class FaceMagicAdjustConfig extends MessageNano {
  public static volatile FaceMagicAdjustConfig[] _emptyArray;
  public AdjustBeautyConfig adjustBeautyConfig;
  public AdjustParamsConfig adjustPramsConfig;
  public AdjustMakeupConfig adjustMakeupConfig;
  public AdjustSlimmingConfig adjustSlimmingConfig;
  public AdjustTextureConfig adjustTextureConfig;
  public AdjustMVConfig adjustMVConfig;
  public AdjustStickerConfig adjustStickerConfig;
  public String faceMagicState;

  public static FaceMagicAdjustConfig[] emptyArray() {
    if (_emptyArray == null) {
      synchronized (
          InternalNano.LAZY_INIT_LOCK) {
        if (_emptyArray == null) {
          _emptyArray = new FaceMagicAdjustConfig[0];
        }
      }
    }
    return _emptyArray;
  }

  public FaceMagicAdjustConfig() {
    clear();
  }

  public FaceMagicAdjustConfig clear() {
    // Nested configs reset to null rather than to empty instances, so a cleared message encodes
    // none of them.
    adjustBeautyConfig = null;
    adjustPramsConfig = null;
    adjustMakeupConfig = null;
    adjustSlimmingConfig = null;
    adjustTextureConfig = null;
    adjustMVConfig = null;
    adjustStickerConfig = null;
    faceMagicState = "";
    cachedSize = -1;
    return this;
  }

  @Override
  public int computeSerializedSize() {
    int size = super.computeSerializedSize();
    if (adjustBeautyConfig != null) {
      // A nested message costs its tag byte, a varint length and its own serialized size. A
      // non-null but all-default sub-message still costs 2 bytes (tag plus zero length), so null
      // and empty differ on the wire. For example, an AdjustStickerConfig with makeupIntensity
      // 0.5F takes 1 + 1 + 5 = 7 bytes.
      size += CodedOutputByteBufferNano.computeMessageSize(1, adjustBeautyConfig);
    }
    if (adjustPramsConfig != null) {
      size += CodedOutputByteBufferNano.computeMessageSize(2, adjustPramsConfig);
    }
    if (adjustMakeupConfig != null) {
      size += CodedOutputByteBufferNano.computeMessageSize(3, adjustMakeupConfig);
    }
    if (adjustSlimmingConfig != null) {
      size += CodedOutputByteBufferNano.computeMessageSize(4, adjustSlimmingConfig);
    }
    if (adjustTextureConfig != null) {
      size += CodedOutputByteBufferNano.computeMessageSize(5, adjustTextureConfig);
    }
    if (adjustMVConfig != null) {
      size += CodedOutputByteBufferNano.computeMessageSize(7, adjustMVConfig);
    }
    if (adjustStickerConfig != null) {
      size += CodedOutputByteBufferNano.computeMessageSize(8, adjustStickerConfig);
    }
    if (!this.faceMagicState.equals("")) {
      size += CodedOutputByteBufferNano.computeStringSize(9, faceMagicState);
    }
    return size;
  }

  @Override
  public void writeTo(CodedOutputByteBufferNano output)
      throws java.io.IOException {
    // Each nested length prefix comes from the sub-message's cached size, which the size pass
    // fills in, so the size must be computed before writeTo runs, as MessageNano.toByteArray does.
    if (adjustBeautyConfig != null) {
      output.writeMessage(1, adjustBeautyConfig);
    }
    if (adjustPramsConfig != null) {
      output.writeMessage(2, adjustPramsConfig);
    }
    if (adjustMakeupConfig != null) {
      output.writeMessage(3, adjustMakeupConfig);
    }
    if (adjustSlimmingConfig != null) {
      output.writeMessage(4, adjustSlimmingConfig);
    }
    if (adjustTextureConfig != null) {
      output.writeMessage(5, adjustTextureConfig);
    }
    if (adjustMVConfig != null) {
      output.writeMessage(7, adjustMVConfig);
    }
    if (adjustStickerConfig != null) {
      output.writeMessage(8, adjustStickerConfig);
    }
    if (!this.faceMagicState.equals("")) {
      output.writeString(9, faceMagicState);
    }
    super.writeTo(output);
  }

  @Override
  public FaceMagicAdjustConfig mergeFrom(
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
        // 10 = (1 << 3) | 2, which is field 1 as length-delimited. Each following case adds 8 per
        // field number, so field 8 gives 66.
        case 10: {
          // Reusing an existing instance means a repeated tag merges the new bytes into the
          // earlier sub-message instead of replacing it, so fields absent from the later
          // occurrence keep their values.
          if (adjustBeautyConfig == null) {
            adjustBeautyConfig = new AdjustBeautyConfig();
          }
          input.readMessage(adjustBeautyConfig);
          break;
        }
        case 18: {
          if (adjustPramsConfig == null) {
            adjustPramsConfig = new AdjustParamsConfig();
          }
          input.readMessage(adjustPramsConfig);
          break;
        }
        case 26: {
          if (adjustMakeupConfig == null) {
            adjustMakeupConfig = new AdjustMakeupConfig();
          }
          input.readMessage(adjustMakeupConfig);
          break;
        }
        case 34: {
          if (adjustSlimmingConfig == null) {
            adjustSlimmingConfig = new AdjustSlimmingConfig();
          }
          input.readMessage(adjustSlimmingConfig);
          break;
        }
        case 42: {
          if (adjustTextureConfig == null) {
            adjustTextureConfig = new AdjustTextureConfig();
          }
          input.readMessage(adjustTextureConfig);
          break;
        }
        case 58: {
          if (adjustMVConfig == null) {
            adjustMVConfig = new AdjustMVConfig();
          }
          input.readMessage(adjustMVConfig);
          break;
        }
        case 66: {
          if (adjustStickerConfig == null) {
            adjustStickerConfig = new AdjustStickerConfig();
          }
          input.readMessage(adjustStickerConfig);
          break;
        }
        case 74: {
          // Unlike the sub-messages, a repeated state string replaces the earlier value.
          faceMagicState = input.readString();
          break;
        }
      }
    }
  }

  public static FaceMagicAdjustConfig parseFrom(
      byte[] data)
      throws com.google.protobuf.nano.InvalidProtocolBufferNanoException {
    // Throws InvalidProtocolBufferNanoException on malformed input, including malformed bytes
    // inside any nested message.
    return MessageNano.mergeFrom(new FaceMagicAdjustConfig(), data);
  }

  public static FaceMagicAdjustConfig parseFrom(
          CodedInputByteBufferNano input)
      throws java.io.IOException {
    return new FaceMagicAdjustConfig().mergeFrom(input);
  }
}
