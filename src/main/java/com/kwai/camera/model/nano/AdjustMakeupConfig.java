/*
 * Holds a list of adjustment items and an on/off flag, and converts them to and from the protobuf
 * binary wire format. The constructor calls clear(), so a new instance starts with no items and
 * the flag false. parseFrom builds a fresh instance and fills it through mergeFrom. writeTo and
 * computeSerializedSize walk the same fields under the same conditions. Each public method first
 * asks PatchProxy for a replacement result and runs its own body only when it gets
 * PatchProxyResult.class back.
 */
package com.kwai.camera.model.nano;

import com.google.protobuf.nano.MessageNano;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

public final class AdjustMakeupConfig extends MessageNano {

  /**
   * Zero-length array created once and then shared by every caller. The volatile read plus the
   * second null check inside the lock stop two threads from each publishing their own copy.
   */
  public static volatile AdjustMakeupConfig[] _emptyArray;
  public AdjustMakeupItem[] adjustItems;
  public boolean enableAdjustMakeup;

  public AdjustMakeupConfig() {
    clear();
  }

  public static AdjustMakeupConfig[] emptyArray() {
    if (_emptyArray == null) {
      synchronized (com.google.protobuf.nano.InternalNano.LAZY_INIT_LOCK) {
        if (_emptyArray == null) {
          _emptyArray = new AdjustMakeupConfig[0];
        }
      }
    }
    return _emptyArray;
  }

  public static AdjustMakeupConfig parseFrom(byte[] data)
      throws com.google.protobuf.nano.InvalidProtocolBufferNanoException {
    // A result other than the PatchProxyResult.class marker replaces the whole parse. In that case
    // the bytes are never read here.
    Object patchResult = PatchProxy.applyOneRefs(data, null, AdjustMakeupConfig.class, "5");
    if (patchResult != PatchProxyResult.class) {
      return (AdjustMakeupConfig)patchResult;
    }
    return MessageNano.mergeFrom(new AdjustMakeupConfig(), data);
  }

  public static AdjustMakeupConfig parseFrom(com.google.protobuf.nano.CodedInputByteBufferNano input)
      throws java.io.IOException {
    Object patchResult = PatchProxy.applyOneRefs(input, null, AdjustMakeupConfig.class, "6");
    if (patchResult != PatchProxyResult.class) {
      return (AdjustMakeupConfig)patchResult;
    }
    return new AdjustMakeupConfig().mergeFrom(input);
  }

  public AdjustMakeupConfig clear() {
    Object patchResult = PatchProxy.apply(null, this, AdjustMakeupConfig.class, "1");
    if (patchResult != PatchProxyResult.class) {
      return (AdjustMakeupConfig)patchResult;
    }
    // The default is the shared empty array rather than null. The field is public, though, so
    // writeTo and computeSerializedSize still guard against null.
    adjustItems = AdjustMakeupItem.emptyArray();
    enableAdjustMakeup = false;
    // A negative cached size makes the library recompute the size the next time it is needed. The
    // cached value would be stale after a reset.
    cachedSize = -1;
    return this;
  }

  @Override
  public void writeTo(com.google.protobuf.nano.CodedOutputByteBufferNano output)
      throws java.io.IOException {
    if (PatchProxy.applyVoidOneRefs(output, this, AdjustMakeupConfig.class, "2")) {
      return;
    }
    // Each non-null item is written as its own field-1 record, in array order. Null slots are
    // skipped and leave no trace on the wire.
    if (adjustItems != null && adjustItems.length > 0) {
      for (int i = 0; i < adjustItems.length; i++) {
        AdjustMakeupItem element = adjustItems[i];
        if (element != null) {
          output.writeMessage(1, element);
        }
      }
    }
    // False is the default and is left out entirely, so a round trip of a false flag writes
    // nothing for field 2.
    if (enableAdjustMakeup != false) {
      output.writeBool(2, enableAdjustMakeup);
    }
    super.writeTo(output);
  }

  @Override
  public int computeSerializedSize() {
    Object patchResult = PatchProxy.apply(null, this, AdjustMakeupConfig.class, "3");
    if (patchResult != PatchProxyResult.class) {
      return ((Number)patchResult).intValue();
    }
    // These checks must match writeTo exactly. A parent message uses this number as the length
    // prefix, and a mismatch would corrupt everything written after it.
    int size = super.computeSerializedSize();
    if (adjustItems != null && adjustItems.length > 0) {
      for (int i = 0; i < adjustItems.length; i++) {
        AdjustMakeupItem element = adjustItems[i];
        if (element != null) {
          size += com.google.protobuf.nano.CodedOutputByteBufferNano
              .computeMessageSize(1, element);
        }
      }
    }
    if (enableAdjustMakeup != false) {
      size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeBoolSize(2, enableAdjustMakeup);
    }
    return size;
  }

  @Override
  public AdjustMakeupConfig mergeFrom(
          com.google.protobuf.nano.CodedInputByteBufferNano input) throws java.io.IOException {
    Object patchResult = PatchProxy.applyOneRefs(input, this, AdjustMakeupConfig.class, "4");
    if (patchResult != PatchProxyResult.class) {
      return (AdjustMakeupConfig)patchResult;
    }
    while (true) {
      int tag = input.readTag();
      switch (tag) {
        // readTag gives 0 once the input is used up, which ends the merge normally.
        case 0:
          return this;
        default: {
          // Fields this class does not know are skipped. A false return stops parsing and keeps
          // what has been read so far.
          if (!com.google.protobuf.nano.WireFormatNano.parseUnknownField(input, tag)) {
            return this;
          }
          break;
        }
        // Tag 10 is field 1 with wire type 2, a length-delimited embedded item.
        case 10: {
          int arrayLength = com.google.protobuf.nano.WireFormatNano
              .getRepeatedFieldArrayLength(input, 10);
          // Items read here are appended after any existing ones, never replacing them. For
          // example, with 2 items held and 3 consecutive field-1 records ahead, the new array has
          // 5 slots, and slots 2 to 4 are filled from the input.
          int i = adjustItems == null ? 0 : adjustItems.length;
          AdjustMakeupItem[] newArray = new AdjustMakeupItem[i + arrayLength];
          if (i != 0) {
            java.lang.System.arraycopy(adjustItems, 0, newArray, 0, i);
          }
          // Each item except the last is followed by a readTag that consumes the next,
          // already-counted field-1 tag. The last one skips this, so the outer loop's readTag sees
          // whatever tag comes next.
          for (; i < newArray.length - 1; i++) {
            newArray[i] = new AdjustMakeupItem();
            input.readMessage(newArray[i]);
            input.readTag();
          }
          // Last one without readTag.
          newArray[i] = new AdjustMakeupItem();
          input.readMessage(newArray[i]);
          adjustItems = newArray;
          break;
        }
        // Tag 16 is field 2 with wire type 0, a varint bool. A later occurrence overwrites an
        // earlier one.
        case 16: {
          enableAdjustMakeup = input.readBool();
          break;
        }
      }
    }
  }
}
