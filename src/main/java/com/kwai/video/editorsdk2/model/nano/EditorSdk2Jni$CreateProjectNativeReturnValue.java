/*
 * Wraps a project object and an integer error code as a protocol buffer message, written, sized
 * and read as fields 1 and 2. The constructor calls clear, so project starts null and errorCode
 * starts at 0. Either field is left off the wire while at that value. writeTo and
 * computeSerializedSize apply the same null and zero tests, so they must change together.
 */
package com.kwai.video.editorsdk2.model.nano;

import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.a_2;
import com.google.protobuf.nano.b_2;
import com.google.protobuf.nano.c;
import com.google.protobuf.nano.e;

import java.io.IOException;

public final class EditorSdk2Jni$CreateProjectNativeReturnValue extends c
{
  private static volatile EditorSdk2Jni$CreateProjectNativeReturnValue[] _emptyArray;
  public EditorSdk2$VideoEditorProject project;
  public int errorCode;

  /**
   * Returns one shared zero-length array, built once under a lock with a double null check on the
   * volatile field.
   */
  public static EditorSdk2Jni$CreateProjectNativeReturnValue[] emptyArray()
  {
    if (_emptyArray == null) {
      synchronized (b_2.c)
      {
        if (_emptyArray == null) {
          _emptyArray = new EditorSdk2Jni$CreateProjectNativeReturnValue[0];
        }
      }
    }
    return _emptyArray;
  }

  public EditorSdk2Jni$CreateProjectNativeReturnValue()
  {
    clear();
  }

  public EditorSdk2Jni$CreateProjectNativeReturnValue clear() {
    this.project = null;
    this.errorCode = 0;
    this.cachedSize = -1;
    return this;
  }

  public void writeTo(CodedOutputByteBufferNano output) throws IOException
  {
    // A null project writes nothing, so a reader's project stays null.
    if (this.project != null) {
      output.a(1, this.project);
    }
    // An errorCode of 0 is not written and reads back as 0 from the default.
    if (this.errorCode != 0) {
      output.a(2, this.errorCode);
    }
    super.writeTo(output);
  }

  protected int computeSerializedSize()
  {
    int size = super.computeSerializedSize();
    // This matches the null test in writeTo, so a missing project adds no bytes to the total.
    if (this.project != null) {
      size += CodedOutputByteBufferNano.b(1, this.project);
    }
    if (this.errorCode != 0) {
      size += CodedOutputByteBufferNano.c(2, this.errorCode);
    }

    return size;
  }

  public EditorSdk2Jni$CreateProjectNativeReturnValue mergeFrom(a_2 input) throws IOException
  {
    while (true)
    {
      // Tag 10 is field 1 length-delimited (1<<3|2), tag 16 is field 2 as a varint (2<<3|0), and 0
      // ends the loop.
      int tag = input.a();
      switch (tag) {
      case 0:
        return this;
      case 10:
        // An existing project object is reused rather than replaced. A new one is created only
        // when the field is null, and the object is then passed to input.a.
        if (this.project == null) {
          this.project = new EditorSdk2$VideoEditorProject();
        }
        input.a(this.project);
        break;
      case 16:
        this.errorCode = input.g();
        break;
      default:
        // Unrecognised tags go to e.a, and a false result ends the merge early.
        if (e.a(input, tag)) continue;
        return this;
      }
    }
  }

  public static EditorSdk2Jni$CreateProjectNativeReturnValue parseFrom(byte[] data) throws InvalidProtocolBufferNanoException
  {
    // Only fields found in data differ from the defaults of the fresh instance.
    return c.mergeFrom(new EditorSdk2Jni$CreateProjectNativeReturnValue(), data);
  }

  public static EditorSdk2Jni$CreateProjectNativeReturnValue parseFrom(a_2 input) throws IOException
  {
    return new EditorSdk2Jni$CreateProjectNativeReturnValue().mergeFrom(input);
  }
}
