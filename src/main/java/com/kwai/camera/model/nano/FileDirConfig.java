/*
 * Wraps two optional nested messages, a LogConfig and a FaceDetectConfig, as fields 1 and 2 of a
 * protobuf message. mergeFrom reads tags until end of input, creating each nested object on first
 * sight and merging into it afterwards. writeTo and computeSerializedSize emit only the non-null
 * ones, in field order. The serializing and parsing methods first offer the call to PatchProxy and
 * fall back to their own body when it returns the PatchProxyResult.class sentinel.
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

public final class FileDirConfig extends MessageNano {
  /**
   * Lazily created shared zero-length array, published through emptyArray.
   */
  public static volatile FileDirConfig[] _emptyArray;


  public LogConfig logConfig;

  public FaceDetectConfig faceDetectConfig;

  public static FileDirConfig[] emptyArray() {
    // Lazily initializes the empty array
    if (_emptyArray == null) {
      // The second null check inside the lock keeps two racing threads from each publishing an
      // array.
      synchronized (InternalNano.LAZY_INIT_LOCK) {
        if (_emptyArray == null) {
          _emptyArray = new FileDirConfig[0];
        }
      }
    }
    return _emptyArray;
  }

  public static FileDirConfig parseFrom(byte[] data)
      throws InvalidProtocolBufferNanoException {
    Object result = PatchProxy.applyOneRefs(data, null, FileDirConfig.class, "4");
    if (result == PatchProxyResult.class) {
      return MessageNano.mergeFrom(new FileDirConfig(), data);
    } else {
      return (FileDirConfig) result;
    }
  }

  public FileDirConfig() {
    clear();
  }

  public FileDirConfig clear() {
    logConfig = null;
    faceDetectConfig = null;
    // Forces the next size query to recompute instead of using a stale value.
    cachedSize = -1;
    return this;
  }

  @Override
  public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
    if (PatchProxy.applyVoidOneRefs(output, this, FileDirConfig.class, "1")) {
      return;
    }
    // A null nested message is left out entirely; a non-null one is always written with its tag
    // and a length prefix.
    if (logConfig != null) {
      output.writeMessage(1, logConfig);
    }
    if (faceDetectConfig != null) {
      output.writeMessage(2, faceDetectConfig);
    }
    super.writeTo(output);
  }

  @Override
  public int computeSerializedSize() {
    Object result = PatchProxy.apply(null, this, FileDirConfig.class, "2");
    if (result == PatchProxyResult.class) {
      int size = super.computeSerializedSize();
      if (logConfig != null) {
        // Adds the one-byte tag, the length varint and the nested message's size.
        size += CodedOutputByteBufferNano.computeMessageSize(1, logConfig);
      }
      if (faceDetectConfig != null) {
        size += CodedOutputByteBufferNano.computeMessageSize(2, faceDetectConfig);
      }
      return size;
    } else {
      return ((Number) result).intValue();
    }
  }

  @Override
  public FileDirConfig mergeFrom(
          CodedInputByteBufferNano input) throws java.io.IOException {
    Object result = PatchProxy.applyOneRefs(input, this, FileDirConfig.class, "3");
    if (result == PatchProxyResult.class) {
      while (true) {
        // Tag 10 is field 1 and tag 18 is field 2, both length-delimited (field*8+2).
        int tag = input.readTag();
        switch (tag) {
          case 0:
            return this;
          case 10: {
            // The nested object is created only once, so a second field-1 entry merges into the
            // first instead of replacing it.
            if (logConfig == null) {
              logConfig = new LogConfig();
            }
            input.readMessage(logConfig);
            break;
          }
          case 18: {
            if (faceDetectConfig == null) {
              faceDetectConfig = new FaceDetectConfig();
            }
            input.readMessage(faceDetectConfig);
            break;
          }
          default: {
            // Unknown fields are skipped; an end-group tag ends the parse early and returns what
            // was read.
            if (!WireFormatNano.parseUnknownField(input, tag)) {
              return this;
            }
            break;
          }
        }
      }
    } else {
      return (FileDirConfig) result;
    }
  }

  public static FileDirConfig parseFrom(
      CodedInputByteBufferNano input)
      throws java.io.IOException {
    Object result = PatchProxy.applyOneRefs(input, null, FileDirConfig.class, "5");
    if (result == PatchProxyResult.class) {
      return new FileDirConfig().mergeFrom(input);
    } else {
      return (FileDirConfig) result;
    }
  }
}
