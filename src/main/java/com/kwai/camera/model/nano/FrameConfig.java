/*
 * Carries one int field, frame, as protobuf field 1, and accepts it while parsing only when the
 * wire value is 0 to 3. parseFrom creates an instance and fills it through mergeFrom. writeTo and
 * computeSerializedSize omit frame when it is 0. Each of these methods first offers the call to
 * PatchProxy and runs its own body only on the PatchProxyResult.class sentinel.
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

public final class FrameConfig extends MessageNano {
  public static volatile FrameConfig[] _emptyArray;


  /**
   * Parsing sets this only to 0 through 3, but the public field itself accepts any int.
   */
  public int frame;

  public static FrameConfig[] emptyArray() {
    // Lazily initializes the empty array
    if (_emptyArray == null) {
      synchronized (InternalNano.LAZY_INIT_LOCK) {
        if (_emptyArray == null) {
          _emptyArray = new FrameConfig[0];
        }
      }
    }
    return _emptyArray;
  }

  public static FrameConfig parseFrom(byte[] data)
      throws InvalidProtocolBufferNanoException {
    Object result = PatchProxy.applyOneRefs(data, null, FrameConfig.class, "4");
    if (result == PatchProxyResult.class) {
      return MessageNano.mergeFrom(new FrameConfig(), data);
    } else {
      return (FrameConfig) result;
    }
  }

  public FrameConfig() {
    clear();
  }

  public FrameConfig clear() {
    frame = 0;
    // Invalidates any cached serialized size.
    cachedSize = -1;
    return this;
  }

  @Override
  public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
    if (PatchProxy.applyVoidOneRefs(output, this, FrameConfig.class, "1")) {
      return;
    }
    // Zero is the default and is not written, so a reader sees 0 whether the field was absent or
    // zero.
    if (frame != 0) {
      output.writeInt32(1, frame);
    }
    super.writeTo(output);
  }

  @Override
  public int computeSerializedSize() {
    Object result = PatchProxy.apply(null, this, FrameConfig.class, "2");
    if (result == PatchProxyResult.class) {
      int size = super.computeSerializedSize();
      if (frame != 0) {
        // For the accepted values this is two bytes, one for tag 8 and one for the varint; for
        // example, frame 3 gives 2.
        size += CodedOutputByteBufferNano.computeInt32Size(1, frame);
      }
      return size;
    } else {
      return ((Number) result).intValue();
    }
  }

  @Override
  public FrameConfig mergeFrom(
          CodedInputByteBufferNano input) throws java.io.IOException {
    Object result = PatchProxy.applyOneRefs(input, this, FrameConfig.class, "3");
    if (result == PatchProxyResult.class) {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          case 0:
            return this;
          case 8: {
            // Only known enum values are accepted
            int value = input.readInt32();
            // Any other value, such as 7, is read and dropped, leaving frame as it was before this
            // entry.
            switch (value) {
              case 0:
              case 1:
              case 2:
              case 3: {
                frame = value;
                break;
              }
            }
            break;
          }
          default: {
            // A false return from skipping an unknown field (an end-group tag) stops the parse.
            if (!WireFormatNano.parseUnknownField(input, tag)) {
              return this;
            }
            break;
          }
        }
      }
    } else {
      return (FrameConfig) result;
    }
  }

  public static FrameConfig parseFrom(
      CodedInputByteBufferNano input)
      throws java.io.IOException {
    Object result = PatchProxy.applyOneRefs(input, null, FrameConfig.class, "5");
    if (result == PatchProxyResult.class) {
      return new FrameConfig().mergeFrom(input);
    } else {
      return (FrameConfig) result;
    }
  }
}
