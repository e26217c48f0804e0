/*
 * Carries a width, a height, a quality, a file name and an optimize flag as a protocol buffer
 * message, and converts it to and from the wire format. The constructor calls clear, so writeTo
 * emits only the fields that differ from the defaults clear sets. computeSerializedSize counts
 * those same fields under the same tests. mergeFrom sets each field from the last matching tag it
 * reads, stopping at tag 0.
 */
package com.kwai.video.editorsdk2.model.nano;

import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.a_2;
import com.google.protobuf.nano.b_2;
import com.google.protobuf.nano.c;
import com.google.protobuf.nano.e;

import java.io.IOException;

public final class EditorSdk2Jni$CompressBitmapNativeParam extends c
{
  private static volatile EditorSdk2Jni$CompressBitmapNativeParam[] _emptyArray;
  public int width;
  public int height;
  public int quality;
  public String filename;
  public boolean optimize;

  /**
   * Builds one shared zero-length array on first use, with a null check before and inside the
   * lock. The volatile field makes the array visible to other threads once it is set.
   */
  public static EditorSdk2Jni$CompressBitmapNativeParam[] emptyArray()
  {
    if (_emptyArray == null) {
      synchronized (b_2.c)
      {
        if (_emptyArray == null) {
          _emptyArray = new EditorSdk2Jni$CompressBitmapNativeParam[0];
        }
      }
    }
    return _emptyArray;
  }

  public EditorSdk2Jni$CompressBitmapNativeParam()
  {
    clear();
  }

  public EditorSdk2Jni$CompressBitmapNativeParam clear() {
    this.width = 0;
    this.height = 0;
    this.quality = 0;
    this.filename = "";
    this.optimize = false;
    this.cachedSize = -1;
    return this;
  }

  public void writeTo(CodedOutputByteBufferNano output)
    throws IOException
  {
    // Fields 1 to 5 are written in number order. Each is skipped at its default: 0 for the ints,
    // "" for filename, false for optimize.
    if (this.width != 0) {
      output.a(1, this.width);
    }

    if (this.height != 0) {
      output.a(2, this.height);
    }

    if (this.quality != 0) {
      output.a(3, this.quality);
    }

    if (!this.filename.equals("")) {
      output.a(4, this.filename);
    }

    // Only true is written, so false and absent read back the same.
    if (this.optimize) {
      output.a(5, this.optimize);
    }

    super.writeTo(output);
  }

  /**
   * Every test here mirrors one in writeTo; if one is changed without the other, the size and the
   * bytes disagree.
   */
  protected int computeSerializedSize() {
    int size = super.computeSerializedSize();
    if (this.width != 0) {
      size += CodedOutputByteBufferNano.c(1, this.width);
    }

    if (this.height != 0) {
      size += CodedOutputByteBufferNano.c(2, this.height);
    }

    if (this.quality != 0) {
      size += CodedOutputByteBufferNano.c(3, this.quality);
    }

    if (!this.filename.equals("")) {
      size += CodedOutputByteBufferNano.b(4, this.filename);
    }

    if (this.optimize) {
      size += CodedOutputByteBufferNano.b(5, this.optimize);
    }

    return size;
  }

  public EditorSdk2Jni$CompressBitmapNativeParam mergeFrom(a_2 input) throws IOException {
    while (true) {
      // 8, 16 and 24 are fields 1 to 3 as varints. 34 is field 4 length-delimited (4<<3|2), and 40
      // is field 5 as a varint (5<<3|0).
      int tag = input.a();
      switch (tag) {
      case 0:
        return this;
      case 8:
        this.width = input.g();
        break;
      case 16:
        this.height = input.g();
        break;
      case 24:
        this.quality = input.g();
        break;
      case 34:
        this.filename = input.i();
        break;
      case 40:
        this.optimize = input.h();
        break;
      default:
        // Unmatched tags go to e.a. If it returns true, reading continues; if false, the message
        // filled so far is returned.
        if (e.a(input, tag)) continue;
        return this;
      }
    }
  }

  public static EditorSdk2Jni$CompressBitmapNativeParam parseFrom(byte[] data) throws InvalidProtocolBufferNanoException
  {
    // A fresh instance is used, so fields not present in data keep the defaults from clear.
    return c.mergeFrom(new EditorSdk2Jni$CompressBitmapNativeParam(), data);
  }

  public static EditorSdk2Jni$CompressBitmapNativeParam parseFrom(a_2 input) throws IOException
  {
    // The stream form also starts from a new instance, so no earlier state carries over.
    return new EditorSdk2Jni$CompressBitmapNativeParam().mergeFrom(input);
  }
}
