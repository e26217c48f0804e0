/*
 * Wraps a probed-file object and an integer error code as a protocol buffer message, in fields 1
 * and 2. clear runs from the constructor, so file is null and errorCode is 0 until set. writeTo
 * writes only non-default fields, computeSerializedSize sizes exactly those, and mergeFrom reads
 * tags until 0.
 */
package com.kwai.video.editorsdk2.model.nano;

import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.a_2;
import com.google.protobuf.nano.b_2;
import com.google.protobuf.nano.c;
import com.google.protobuf.nano.e;

import java.io.IOException;

public final class EditorSdk2Jni$OpenFileNativeReturnValue extends c
{
  private static volatile EditorSdk2Jni$OpenFileNativeReturnValue[] _emptyArray;
  public EditorSdk2$ProbedFile file;
  public int errorCode;

  /**
   * Lazily creates and caches one zero-length array, guarded by double-checked locking on a
   * volatile field.
   */
  public static EditorSdk2Jni$OpenFileNativeReturnValue[] emptyArray()
  {
    if (_emptyArray == null) {
      synchronized (b_2.c)
      {
        if (_emptyArray == null) {
          _emptyArray = new EditorSdk2Jni$OpenFileNativeReturnValue[0];
        }
      }
    }
    return _emptyArray;
  }

  public EditorSdk2Jni$OpenFileNativeReturnValue()
  {
    clear();
  }

  public EditorSdk2Jni$OpenFileNativeReturnValue clear() {
    this.file = null;
    this.errorCode = 0;
    this.cachedSize = -1;
    return this;
  }

  public void writeTo(CodedOutputByteBufferNano output) throws IOException
  {
    // The file is written as field 1 only when present.
    if (this.file != null) {
      output.a(1, this.file);
    }
    if (this.errorCode != 0) {
      // A nonzero errorCode is written as field 2; 0 is omitted.
      output.a(2, this.errorCode);
    }
    super.writeTo(output);
  }

  protected int computeSerializedSize()
  {
    int size = super.computeSerializedSize();
    // This uses the same null test as writeTo so the size stays exact.
    if (this.file != null) {
      size += CodedOutputByteBufferNano.b(1, this.file);
    }
    if (this.errorCode != 0) {
      size += CodedOutputByteBufferNano.c(2, this.errorCode);
    }

    return size;
  }

  public EditorSdk2Jni$OpenFileNativeReturnValue mergeFrom(a_2 input) throws IOException
  {
    while (true)
    {
      // 10 means field 1 length-delimited (1<<3|2), 16 means field 2 varint (2<<3|0), and 0 ends
      // reading.
      int tag = input.a();
      switch (tag) {
      case 0:
        return this;
      case 10:
        // An existing file object is reused instead of being replaced, so repeated field-1 entries
        // all go to the same object.
        if (this.file == null) {
          this.file = new EditorSdk2$ProbedFile();
        }
        input.a(this.file);
        break;
      case 16:
        this.errorCode = input.g();
        break;
      default:
        // Tags not matched above go to e.a; false ends the merge.
        if (e.a(input, tag)) continue;
        return this;
      }
    }
  }

  public static EditorSdk2Jni$OpenFileNativeReturnValue parseFrom(byte[] data) throws InvalidProtocolBufferNanoException
  {
    // Parsing starts from a new, cleared instance.
    return c.mergeFrom(new EditorSdk2Jni$OpenFileNativeReturnValue(), data);
  }

  public static EditorSdk2Jni$OpenFileNativeReturnValue parseFrom(a_2 input) throws IOException
  {
    return new EditorSdk2Jni$OpenFileNativeReturnValue().mergeFrom(input);
  }
}
