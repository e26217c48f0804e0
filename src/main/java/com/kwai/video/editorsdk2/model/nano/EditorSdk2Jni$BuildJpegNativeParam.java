/*
 * Carries a list of file names, an output file name, a width and a quality as a protocol buffer
 * message, and converts it to and from the wire format. The constructor calls clear, so every new
 * instance starts at the defaults. writeTo leaves out any field still at its default, and
 * computeSerializedSize skips the same fields, so the two must change together. mergeFrom reads
 * tagged fields until tag 0 and appends to filelist rather than replacing it.
 */
package com.kwai.video.editorsdk2.model.nano;

import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.a_2;
import com.google.protobuf.nano.b_2;
import com.google.protobuf.nano.c;
import com.google.protobuf.nano.e;

import java.io.IOException;

public final class EditorSdk2Jni$BuildJpegNativeParam extends c
{
  /**
   * Shared zero-length array, created lazily. It is volatile so a thread that sees it non-null
   * also sees the finished array.
   */
  private static volatile EditorSdk2Jni$BuildJpegNativeParam[] _emptyArray;
  public String[] filelist;
  public String outFilename;
  public int width;
  public int quality;

  /**
   * The unlocked null test avoids the lock once the array exists. The second test inside the lock
   * stops two threads that both saw null from each creating one, so every call returns the same
   * instance.
   */
  public static EditorSdk2Jni$BuildJpegNativeParam[] emptyArray()
  {
    if (_emptyArray == null) {
      synchronized (b_2.c)
      {
        if (_emptyArray == null) {
          _emptyArray = new EditorSdk2Jni$BuildJpegNativeParam[0];
        }
      }
    }
    return _emptyArray;
  }

  public EditorSdk2Jni$BuildJpegNativeParam()
  {
    clear();
  }

  public EditorSdk2Jni$BuildJpegNativeParam clear() {
    this.filelist = e.f;
    this.outFilename = "";
    this.width = 0;
    this.quality = 0;
    this.cachedSize = -1;
    return this;
  }

  public void writeTo(CodedOutputByteBufferNano output)
    throws IOException
  {
    // Each non-null element is written as its own field-1 entry, and null elements are skipped.
    if ((this.filelist != null) && (this.filelist.length > 0)) {
      for (int i = 0; i < this.filelist.length; i++) {
        String element = this.filelist[i];
        if (element != null) {
          output.a(1, element);
        }

      }

    }

    // An empty name counts as unset and is not written, so a reader keeps the "" that clear gave
    // it.
    if (!this.outFilename.equals("")) {
      output.a(2, this.outFilename);
    }

    // Zero width or quality is not written, so on the wire 0 and absent look the same.
    if (this.width != 0) {
      output.a(3, this.width);
    }

    if (this.quality != 0) {
      output.a(4, this.quality);
    }

    super.writeTo(output);
  }

  /**
   * This must count exactly what writeTo emits, under the same tests, or the size will not match
   * the bytes written.
   */
  protected int computeSerializedSize() {
    int size = super.computeSerializedSize();
    if ((this.filelist != null) && (this.filelist.length > 0)) {
      int dataCount = 0;
      int dataSize = 0;
      for (int i = 0; i < this.filelist.length; i++) {
        String element = this.filelist[i];
        if (element != null) {
          dataCount++;
          dataSize += CodedOutputByteBufferNano.b(element);
        }
      }
      size += dataSize;
      // Each element carries its own tag. Field 1 with wire type 2 gives tag 1<<3|2 = 10, which
      // fits in one byte, so three non-null names add 3 bytes beyond their own sizes.
      size += 1 * dataCount;
    }

    if (!this.outFilename.equals("")) {
      size += CodedOutputByteBufferNano.b(2, this.outFilename);
    }

    if (this.width != 0) {
      size += CodedOutputByteBufferNano.c(3, this.width);
    }

    if (this.quality != 0) {
      size += CodedOutputByteBufferNano.c(4, this.quality);
    }

    return size;
  }

  public EditorSdk2Jni$BuildJpegNativeParam mergeFrom(a_2 input) throws IOException {
    while (true) {
      // A tag is the field number shifted left 3, ORed with the wire type. 10 and 18 are fields 1
      // and 2 as length-delimited strings, 24 and 32 are fields 3 and 4 as varints, and 0 ends the
      // loop.
      int tag = input.a();
      switch (tag) {
      case 0:
        return this;
      case 10:
        int arrayLength = e.b(input, 10);
        // Names already held are kept and the new run goes after them. For example, with 2 held
        // and arrayLength 3, newArray has 5 slots: indexes 0 and 1 are copied, the loop fills 2
        // and 3, and the statement after the loop fills 4.
        int i = this.filelist == null ? 0 : this.filelist.length;
        String[] newArray = new String[i + arrayLength];
        if (i != 0) {
          System.arraycopy(this.filelist, 0, newArray, 0, i);
        }
        // Between elements, input.a() is called and its result dropped. The last element is read
        // without that call, so the next value switched on comes from the outer loop's call.
        while (i < newArray.length - 1) {
          newArray[i] = input.i();
          input.a();
          i++;
        }

        newArray[i] = input.i();
        this.filelist = newArray;
        break;
      case 18:
        this.outFilename = input.i();
        break;
      case 24:
        this.width = input.g();
        break;
      case 32:
        this.quality = input.g();
        break;
      default:
        // Any other tag is passed to e.a. A true result keeps reading, and a false one returns the
        // message as merged so far.
        if (e.a(input, tag)) continue;
        return this;
      }
    }
  }

  public static EditorSdk2Jni$BuildJpegNativeParam parseFrom(byte[] data) throws InvalidProtocolBufferNanoException
  {
    // A fresh instance is filled from data by c.mergeFrom, so fields absent from data keep the
    // defaults set by clear.
    return c.mergeFrom(new EditorSdk2Jni$BuildJpegNativeParam(), data);
  }

  public static EditorSdk2Jni$BuildJpegNativeParam parseFrom(a_2 input) throws IOException
  {
    // This works like the byte-array form but reads from a stream object, and it always returns a
    // newly built message.
    return new EditorSdk2Jni$BuildJpegNativeParam().mergeFrom(input);
  }
}
