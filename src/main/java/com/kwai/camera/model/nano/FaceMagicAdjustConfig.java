/*
 * Groups nine optional nested configuration messages and one state string into a single protocol
 * buffer message, numbered 1 to 10 in declaration order. A null reference means a nested message
 * is absent: writeTo and computeSerializedSize skip it, and mergeFrom creates it only when its tag
 * appears. Those two methods must apply identical presence checks, because the bytes written have
 * to match the size computed beforehand. Parsing goes from parseFrom to a cleared instance, then
 * mergeFrom, which hands each nested payload to that type's own parsing via readMessage. Every
 * entry point returns PatchProxy's value instead whenever it is not the PatchProxyResult.class
 * marker.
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

import java.io.IOException;

public final class FaceMagicAdjustConfig extends MessageNano {
  /**
   * Lazily created shared zero-length array; volatile so the unlocked null check in emptyArray
   * sees a fully built array.
   */
  public static volatile FaceMagicAdjustConfig[] _emptyArray;
  public AdjustBeautyConfig adjustBeautyConfig;
  public AdjustParamsConfig adjustPramsConfig;
  public AdjustMakeupConfig adjustMakeupConfig;
  public AdjustSlimmingConfig adjustSlimmingConfig;
  public AdjustTextureConfig adjustTextureConfig;
  public DallaNiaResource dallaNiaResource;
  /**
   * Defaults to the empty string, which is never written; it must not be null because writeTo and
   * computeSerializedSize compare it with equals.
   */
  public String faceMagicState;
  public AdjustMVConfig adjustMVConfig;
  public AdjustStickerConfig adjustStickerConfig;
  public AdjustHairConfig adjustHairConfig;

  public static FaceMagicAdjustConfig[] emptyArray() {
    if (_emptyArray == null) {
      synchronized (InternalNano.LAZY_INIT_LOCK) {
        if (_emptyArray == null) {
          _emptyArray = new FaceMagicAdjustConfig[0];
        }
      }
    }
    return _emptyArray;
  }

  public static FaceMagicAdjustConfig parseFrom(byte[] bytes) throws InvalidProtocolBufferNanoException {
    Object ret = PatchProxy.applyOneRefs(bytes, null, FaceMagicAdjustConfig.class, "4");
    // Returns the patched value if PatchProxy supplies one, otherwise merges the bytes into a
    // fresh instance, throwing InvalidProtocolBufferNanoException on malformed data.
    return ret != PatchProxyResult.class ? (FaceMagicAdjustConfig) ret : (FaceMagicAdjustConfig) MessageNano.mergeFrom(new FaceMagicAdjustConfig(), bytes);
  }

  public static FaceMagicAdjustConfig parseFrom(CodedInputByteBufferNano input) throws IOException {
    Object ret = PatchProxy.applyOneRefs(input, null, FaceMagicAdjustConfig.class, "5");
    return ret != PatchProxyResult.class ? (FaceMagicAdjustConfig) ret : (new FaceMagicAdjustConfig()).mergeFrom(input);
  }

  public FaceMagicAdjustConfig() {
    this.clear();
  }

  public FaceMagicAdjustConfig clear() {
    // Resetting drops the references rather than clearing the nested objects, so any caller still
    // holding one keeps its contents.
    this.adjustBeautyConfig = null;
    this.adjustPramsConfig = null;
    this.adjustMakeupConfig = null;
    this.adjustSlimmingConfig = null;
    this.adjustTextureConfig = null;
    this.dallaNiaResource = null;
    this.faceMagicState = "";
    this.adjustMVConfig = null;
    this.adjustStickerConfig = null;
    this.adjustHairConfig = null;
    this.cachedSize = -1;
    return this;
  }

  public void writeTo(CodedOutputByteBufferNano output) throws IOException {
    if (!PatchProxy.applyVoidOneRefs(output, this, FaceMagicAdjustConfig.class, "1")) {
      // Only null counts as absent: a non-null but empty nested message is still written as a tag
      // plus a zero length, and reading it back yields a non-null instance.
      if (this.adjustBeautyConfig != null) {
        output.writeMessage(1, this.adjustBeautyConfig);
      }

      if (this.adjustPramsConfig != null) {
        output.writeMessage(2, this.adjustPramsConfig);
      }

      if (this.adjustMakeupConfig != null) {
        output.writeMessage(3, this.adjustMakeupConfig);
      }

      if (this.adjustSlimmingConfig != null) {
        output.writeMessage(4, this.adjustSlimmingConfig);
      }

      if (this.adjustTextureConfig != null) {
        output.writeMessage(5, this.adjustTextureConfig);
      }

      if (this.dallaNiaResource != null) {
        output.writeMessage(6, this.dallaNiaResource);
      }

      if (!this.faceMagicState.equals("")) {
        output.writeString(7, this.faceMagicState);
      }

      if (this.adjustMVConfig != null) {
        output.writeMessage(8, this.adjustMVConfig);
      }

      if (this.adjustStickerConfig != null) {
        output.writeMessage(9, this.adjustStickerConfig);
      }

      if (this.adjustHairConfig != null) {
        output.writeMessage(10, this.adjustHairConfig);
      }

      super.writeTo(output);
    }
  }

  public int computeSerializedSize() {
    Object ret = PatchProxy.apply((Object[]) null, this, FaceMagicAdjustConfig.class, "2");
    if (ret != PatchProxyResult.class) {
      return ((Number) ret).intValue();
    } else {
      // Each nested field adds one tag byte (all ten tags are below 128), a varint length and the
      // nested size, so an empty nested message costs 2 bytes and a 200-byte one 1+2+200 = 203.
      int size = super.computeSerializedSize();
      if (this.adjustBeautyConfig != null) {
        size += CodedOutputByteBufferNano.computeMessageSize(1, this.adjustBeautyConfig);
      }

      if (this.adjustPramsConfig != null) {
        size += CodedOutputByteBufferNano.computeMessageSize(2, this.adjustPramsConfig);
      }

      if (this.adjustMakeupConfig != null) {
        size += CodedOutputByteBufferNano.computeMessageSize(3, this.adjustMakeupConfig);
      }

      if (this.adjustSlimmingConfig != null) {
        size += CodedOutputByteBufferNano.computeMessageSize(4, this.adjustSlimmingConfig);
      }

      if (this.adjustTextureConfig != null) {
        size += CodedOutputByteBufferNano.computeMessageSize(5, this.adjustTextureConfig);
      }

      if (this.dallaNiaResource != null) {
        size += CodedOutputByteBufferNano.computeMessageSize(6, this.dallaNiaResource);
      }

      if (!this.faceMagicState.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(7, this.faceMagicState);
      }

      if (this.adjustMVConfig != null) {
        size += CodedOutputByteBufferNano.computeMessageSize(8, this.adjustMVConfig);
      }

      if (this.adjustStickerConfig != null) {
        size += CodedOutputByteBufferNano.computeMessageSize(9, this.adjustStickerConfig);
      }

      if (this.adjustHairConfig != null) {
        size += CodedOutputByteBufferNano.computeMessageSize(10, this.adjustHairConfig);
      }

      return size;
    }
  }

  public FaceMagicAdjustConfig mergeFrom(CodedInputByteBufferNano input) throws IOException {
    Object ret = PatchProxy.applyOneRefs(input, this, FaceMagicAdjustConfig.class, "3");
    if (ret != PatchProxyResult.class) {
      return (FaceMagicAdjustConfig) ret;
    } else {
      while (true) {
        int tag = input.readTag();
        // Every tag here is (field << 3) | 2, the length-delimited wire type: 10 is field 1, 58 is
        // field 7 (the string), and 82 is field 10.
        switch (tag) {
          case 0:
            return this;
          case 10:
            // The nested object is created only on first sight; if the same field appears again,
            // readMessage merges into the existing instance, so values the later occurrence sets
            // overwrite earlier ones and the rest are kept.
            if (this.adjustBeautyConfig == null) {
              this.adjustBeautyConfig = new AdjustBeautyConfig();
            }

            input.readMessage(this.adjustBeautyConfig);
            break;
          case 18:
            if (this.adjustPramsConfig == null) {
              this.adjustPramsConfig = new AdjustParamsConfig();
            }

            input.readMessage(this.adjustPramsConfig);
            break;
          case 26:
            if (this.adjustMakeupConfig == null) {
              this.adjustMakeupConfig = new AdjustMakeupConfig();
            }

            input.readMessage(this.adjustMakeupConfig);
            break;
          case 34:
            if (this.adjustSlimmingConfig == null) {
              this.adjustSlimmingConfig = new AdjustSlimmingConfig();
            }

            input.readMessage(this.adjustSlimmingConfig);
            break;
          case 42:
            if (this.adjustTextureConfig == null) {
              this.adjustTextureConfig = new AdjustTextureConfig();
            }

            input.readMessage(this.adjustTextureConfig);
            break;
          case 50:
            if (this.dallaNiaResource == null) {
              this.dallaNiaResource = new DallaNiaResource();
            }

            input.readMessage(this.dallaNiaResource);
            break;
          case 58:
            // Unlike the nested messages, a repeated string occurrence simply replaces the
            // previous value.
            this.faceMagicState = input.readString();
            break;
          case 66:
            if (this.adjustMVConfig == null) {
              this.adjustMVConfig = new AdjustMVConfig();
            }

            input.readMessage(this.adjustMVConfig);
            break;
          case 74:
            if (this.adjustStickerConfig == null) {
              this.adjustStickerConfig = new AdjustStickerConfig();
            }

            input.readMessage(this.adjustStickerConfig);
            break;
          case 82:
            if (this.adjustHairConfig == null) {
              this.adjustHairConfig = new AdjustHairConfig();
            }

            input.readMessage(this.adjustHairConfig);
            break;
          default:
            // Unknown fields are skipped and not stored, so re-serializing drops them; a false
            // result at an end-group tag ends parsing early.
            if (!WireFormatNano.parseUnknownField(input, tag)) {
              return this;
            }
        }
      }
    }
  }
}
