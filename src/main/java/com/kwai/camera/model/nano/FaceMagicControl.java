/*
 * Holds a set of on/off switches plus an optional nested BeautyConfig, and converts them to and
 * from protobuf wire bytes. parseFrom builds a fresh instance and fills it through mergeFrom.
 * writeTo and computeSerializedSize walk the same fields in the same order, so they must agree on
 * which fields are emitted. writeTo, computeSerializedSize, mergeFrom and both parseFrom overloads
 * first offer the call to PatchProxy, and run their own body only when the PatchProxyResult.class
 * sentinel comes back.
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

public final class FaceMagicControl extends MessageNano {
  /**
   * Shared zero-length array handed out by emptyArray; volatile so the unlocked first read in
   * emptyArray sees a fully built array.
   */
  public static volatile FaceMagicControl[] _emptyArray;


  public boolean deformControl;

  public boolean makeupControl;

  public boolean beautyControl;

  public boolean slimmingControl;

  public boolean adjustControl;

  public boolean liquifyControl;

  public boolean relightControl;

  public boolean softenHairControl;

  public boolean dyeHairControl;

  public boolean clarityControl;

  /**
   * Nested message, null when absent; written as field 11 only when non-null.
   */
  public BeautyConfig beautyConfig;

  public boolean evenSkinControl;

  /**
   * Double-checked locking on the library's shared lock: the outer check avoids locking once the
   * array exists, and the inner check stops two racing threads from each creating one.
   */
  public static FaceMagicControl[] emptyArray() {
    // Lazily initializes the empty array
    if (_emptyArray == null) {
      synchronized (InternalNano.LAZY_INIT_LOCK) {
        if (_emptyArray == null) {
          _emptyArray = new FaceMagicControl[0];
        }
      }
    }
    return _emptyArray;
  }

  public static FaceMagicControl parseFrom(byte[] data)
      throws InvalidProtocolBufferNanoException {
    // The sentinel PatchProxyResult.class means no replacement result was supplied, so the normal
    // parse runs; any other object is taken as the parsed message. Malformed bytes surface as
    // InvalidProtocolBufferNanoException.
    Object result = PatchProxy.applyOneRefs(data, null, FaceMagicControl.class, "4");
    if (result == PatchProxyResult.class) {
      return MessageNano.mergeFrom(new FaceMagicControl(), data);
    } else {
      return (FaceMagicControl) result;
    }
  }

  public FaceMagicControl() {
    clear();
  }

  public FaceMagicControl clear() {
    deformControl = false;
    makeupControl = false;
    beautyControl = false;
    slimmingControl = false;
    adjustControl = false;
    liquifyControl = false;
    relightControl = false;
    softenHairControl = false;
    dyeHairControl = false;
    clarityControl = false;
    beautyConfig = null;
    evenSkinControl = false;
    // Resets the cached size to -1 so the serialized size is recomputed rather than reusing a
    // value from before the reset.
    cachedSize = -1;
    return this;
  }

  @Override
  public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
    // A true return means the write counts as handled, so none of the fields below are written.
    if (PatchProxy.applyVoidOneRefs(output, this, FaceMagicControl.class, "1")) {
      return;
    }
    // False booleans are skipped, so a reader gets false back whether the field was false or
    // absent; only true values cost bytes.
    if (deformControl != false) {
      output.writeBool(1, deformControl);
    }
    if (makeupControl != false) {
      output.writeBool(2, makeupControl);
    }
    if (beautyControl != false) {
      output.writeBool(3, beautyControl);
    }
    if (slimmingControl != false) {
      output.writeBool(4, slimmingControl);
    }
    if (adjustControl != false) {
      output.writeBool(5, adjustControl);
    }
    if (liquifyControl != false) {
      output.writeBool(6, liquifyControl);
    }
    if (relightControl != false) {
      output.writeBool(7, relightControl);
    }
    if (softenHairControl != false) {
      output.writeBool(8, softenHairControl);
    }
    if (dyeHairControl != false) {
      output.writeBool(9, dyeHairControl);
    }
    if (clarityControl != false) {
      output.writeBool(10, clarityControl);
    }
    if (beautyConfig != null) {
      output.writeMessage(11, beautyConfig);
    }
    if (evenSkinControl != false) {
      output.writeBool(13, evenSkinControl);
    }
    super.writeTo(output);
  }

  @Override
  public int computeSerializedSize() {
    Object result = PatchProxy.apply(null, this, FaceMagicControl.class, "2");
    if (result == PatchProxyResult.class) {
      // Each true boolean below adds two bytes, one tag byte and one value byte. For example,
      // deformControl and evenSkinControl true with no beautyConfig gives 4 bytes plus whatever
      // the base class counts.
      int size = super.computeSerializedSize();
      if (deformControl != false) {
        size += CodedOutputByteBufferNano.computeBoolSize(1, deformControl);
      }
      if (makeupControl != false) {
        size += CodedOutputByteBufferNano.computeBoolSize(2, makeupControl);
      }
      if (beautyControl != false) {
        size += CodedOutputByteBufferNano.computeBoolSize(3, beautyControl);
      }
      if (slimmingControl != false) {
        size += CodedOutputByteBufferNano.computeBoolSize(4, slimmingControl);
      }
      if (adjustControl != false) {
        size += CodedOutputByteBufferNano.computeBoolSize(5, adjustControl);
      }
      if (liquifyControl != false) {
        size += CodedOutputByteBufferNano.computeBoolSize(6, liquifyControl);
      }
      if (relightControl != false) {
        size += CodedOutputByteBufferNano.computeBoolSize(7, relightControl);
      }
      if (softenHairControl != false) {
        size += CodedOutputByteBufferNano.computeBoolSize(8, softenHairControl);
      }
      if (dyeHairControl != false) {
        size += CodedOutputByteBufferNano.computeBoolSize(9, dyeHairControl);
      }
      if (clarityControl != false) {
        size += CodedOutputByteBufferNano.computeBoolSize(10, clarityControl);
      }
      if (beautyConfig != null) {
        // Counts the tag, the length prefix and the nested message's own size.
        size += CodedOutputByteBufferNano.computeMessageSize(11, beautyConfig);
      }
      if (evenSkinControl != false) {
        size += CodedOutputByteBufferNano.computeBoolSize(13, evenSkinControl);
      }
      return size;
    } else {
      // A supplied result is treated as a Number and narrowed to int.
      return ((Number) result).intValue();
    }
  }

  @Override
  public FaceMagicControl mergeFrom(
          CodedInputByteBufferNano input) throws java.io.IOException {
    Object result = PatchProxy.applyOneRefs(input, this, FaceMagicControl.class, "3");
    if (result == PatchProxyResult.class) {
      while (true) {
        // Tags combine field number and wire type as number*8+type: 8 is field 1 varint, 90 is
        // field 11 length-delimited (11*8+2), 104 is field 13 varint (13*8).
        int tag = input.readTag();
        switch (tag) {
          // Tag 0 means the input is exhausted.
          case 0:
            return this;
          case 8: {
            // A repeated field number overwrites the earlier value, so the last occurrence wins.
            deformControl = input.readBool();
            break;
          }
          case 16: {
            makeupControl = input.readBool();
            break;
          }
          case 24: {
            beautyControl = input.readBool();
            break;
          }
          case 32: {
            slimmingControl = input.readBool();
            break;
          }
          case 40: {
            adjustControl = input.readBool();
            break;
          }
          case 48: {
            liquifyControl = input.readBool();
            break;
          }
          case 56: {
            relightControl = input.readBool();
            break;
          }
          case 64: {
            softenHairControl = input.readBool();
            break;
          }
          case 72: {
            dyeHairControl = input.readBool();
            break;
          }
          case 80: {
            clarityControl = input.readBool();
            break;
          }
          case 90: {
            // An existing BeautyConfig is merged into rather than replaced, so repeated field-11
            // entries combine.
            if (beautyConfig == null) {
              beautyConfig = new BeautyConfig();
            }
            input.readMessage(beautyConfig);
            break;
          }
          case 104: {
            evenSkinControl = input.readBool();
            break;
          }
          default: {
            // Unknown fields are skipped; a false return (an end-group tag) stops parsing and
            // returns what has been read so far.
            if (!WireFormatNano.parseUnknownField(input, tag)) {
              return this;
            }
            break;
          }
        }
      }
    } else {
      return (FaceMagicControl) result;
    }
  }

  public static FaceMagicControl parseFrom(
      CodedInputByteBufferNano input)
      throws java.io.IOException {
    Object result = PatchProxy.applyOneRefs(input, null, FaceMagicControl.class, "5");
    if (result == PatchProxyResult.class) {
      // Reads from the stream's current position until tag 0 or an end-group tag.
      return new FaceMagicControl().mergeFrom(input);
    } else {
      return (FaceMagicControl) result;
    }
  }
}
