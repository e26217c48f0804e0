/*
 * Holds five on/off switches as protobuf bool fields 1 to 5 and converts them to and from wire
 * bytes. parseFrom creates an instance and runs mergeFrom, which reads tags until end of input.
 * writeTo and computeSerializedSize walk the same five fields in the same order and emit only the
 * true ones, so their results must stay in step. Each of these methods first offers the call to
 * PatchProxy and uses its own body only when the PatchProxyResult.class sentinel is returned.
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

public final class FunctionControlConfig extends MessageNano {
  /**
   * Shared zero-length array, published once through double-checked locking in emptyArray.
   */
  public static volatile FunctionControlConfig[] _emptyArray;


  public boolean cameraEnable;

  public boolean captureEnable;

  public boolean recordEnable;

  public boolean sensorEnable;

  public boolean stickerEnable;

  public static FunctionControlConfig[] emptyArray() {
    // Lazily initializes the empty array
    if (_emptyArray == null) {
      synchronized (InternalNano.LAZY_INIT_LOCK) {
        if (_emptyArray == null) {
          _emptyArray = new FunctionControlConfig[0];
        }
      }
    }
    return _emptyArray;
  }

  public static FunctionControlConfig parseFrom(byte[] data)
      throws InvalidProtocolBufferNanoException {
    // Malformed bytes make the library's mergeFrom throw InvalidProtocolBufferNanoException.
    Object result = PatchProxy.applyOneRefs(data, null, FunctionControlConfig.class, "4");
    if (result == PatchProxyResult.class) {
      return MessageNano.mergeFrom(new FunctionControlConfig(), data);
    } else {
      return (FunctionControlConfig) result;
    }
  }

  public FunctionControlConfig() {
    clear();
  }

  public FunctionControlConfig clear() {
    cameraEnable = false;
    captureEnable = false;
    recordEnable = false;
    sensorEnable = false;
    stickerEnable = false;
    // Resetting the cached size keeps a size computed before clear from being reused.
    cachedSize = -1;
    return this;
  }

  @Override
  public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
    // When this returns true the write counts as handled, and the fields below are skipped.
    if (PatchProxy.applyVoidOneRefs(output, this, FunctionControlConfig.class, "1")) {
      return;
    }
    // Only true values are written; an all-false message serializes to nothing beyond what the
    // base class adds.
    if (cameraEnable != false) {
      output.writeBool(1, cameraEnable);
    }
    if (captureEnable != false) {
      output.writeBool(2, captureEnable);
    }
    if (recordEnable != false) {
      output.writeBool(3, recordEnable);
    }
    if (sensorEnable != false) {
      output.writeBool(4, sensorEnable);
    }
    if (stickerEnable != false) {
      output.writeBool(5, stickerEnable);
    }
    super.writeTo(output);
  }

  @Override
  public int computeSerializedSize() {
    Object result = PatchProxy.apply(null, this, FunctionControlConfig.class, "2");
    if (result == PatchProxyResult.class) {
      // Each true switch adds two bytes, one tag byte and one value byte; with all five true the
      // total is 10 plus the base-class amount.
      int size = super.computeSerializedSize();
      if (cameraEnable != false) {
        size += CodedOutputByteBufferNano.computeBoolSize(1, cameraEnable);
      }
      if (captureEnable != false) {
        size += CodedOutputByteBufferNano.computeBoolSize(2, captureEnable);
      }
      if (recordEnable != false) {
        size += CodedOutputByteBufferNano.computeBoolSize(3, recordEnable);
      }
      if (sensorEnable != false) {
        size += CodedOutputByteBufferNano.computeBoolSize(4, sensorEnable);
      }
      if (stickerEnable != false) {
        size += CodedOutputByteBufferNano.computeBoolSize(5, stickerEnable);
      }
      return size;
    } else {
      return ((Number) result).intValue();
    }
  }

  @Override
  public FunctionControlConfig mergeFrom(
          CodedInputByteBufferNano input) throws java.io.IOException {
    Object result = PatchProxy.applyOneRefs(input, this, FunctionControlConfig.class, "3");
    if (result == PatchProxyResult.class) {
      while (true) {
        // Tags 8, 16, 24, 32 and 40 are fields 1 to 5 with varint wire type (field*8).
        int tag = input.readTag();
        switch (tag) {
          case 0:
            return this;
          case 8: {
            // A later entry for the same field overwrites an earlier one.
            cameraEnable = input.readBool();
            break;
          }
          case 16: {
            captureEnable = input.readBool();
            break;
          }
          case 24: {
            recordEnable = input.readBool();
            break;
          }
          case 32: {
            sensorEnable = input.readBool();
            break;
          }
          case 40: {
            stickerEnable = input.readBool();
            break;
          }
          default: {
            // Unknown fields are skipped; an end-group tag makes this return false and stops the
            // loop.
            if (!WireFormatNano.parseUnknownField(input, tag)) {
              return this;
            }
            break;
          }
        }
      }
    } else {
      return (FunctionControlConfig) result;
    }
  }

  public static FunctionControlConfig parseFrom(
      CodedInputByteBufferNano input)
      throws java.io.IOException {
    Object result = PatchProxy.applyOneRefs(input, null, FunctionControlConfig.class, "5");
    if (result == PatchProxyResult.class) {
      // Parses from the stream's current position into a fresh instance.
      return new FunctionControlConfig().mergeFrom(input);
    } else {
      return (FunctionControlConfig) result;
    }
  }
}
