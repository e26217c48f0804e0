/*
 * Pairs an animated sub-asset object with an integer error code as a protocol buffer message, in
 * fields 1 and 2. clear, which the constructor calls, sets asset to null and errorCode to 0.
 * writeTo leaves out any field still at that value. computeSerializedSize uses the same tests so
 * its total equals what writeTo writes, and mergeFrom reads tags until 0 and fills the same two
 * fields.
 */
package com.kwai.video.editorsdk2.model.nano;

import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.a_2;
import com.google.protobuf.nano.b_2;
import com.google.protobuf.nano.c;
import com.google.protobuf.nano.e;

import java.io.IOException;

public final class EditorSdk2Jni$OpenAnimatedSubAssetNativeReturnValue extends c
{
  private static volatile EditorSdk2Jni$OpenAnimatedSubAssetNativeReturnValue[] _emptyArray;
  public EditorSdk2$AnimatedSubAsset asset;
  public int errorCode;

  /**
   * The zero-length array is created once, on first call. The second null check inside the lock
   * keeps concurrent first callers from each building one.
   */
  public static EditorSdk2Jni$OpenAnimatedSubAssetNativeReturnValue[] emptyArray()
  {
    if (_emptyArray == null) {
      synchronized (b_2.c)
      {
        if (_emptyArray == null) {
          _emptyArray = new EditorSdk2Jni$OpenAnimatedSubAssetNativeReturnValue[0];
        }
      }
    }
    return _emptyArray;
  }

  public EditorSdk2Jni$OpenAnimatedSubAssetNativeReturnValue()
  {
    clear();
  }

  public EditorSdk2Jni$OpenAnimatedSubAssetNativeReturnValue clear() {
    this.asset = null;
    this.errorCode = 0;
    this.cachedSize = -1;
    return this;
  }

  public void writeTo(CodedOutputByteBufferNano output) throws IOException
  {
    // The asset is written as field 1 only when non-null.
    if (this.asset != null) {
      output.a(1, this.asset);
    }
    // Zero is the default and is left out, so an error code of 0 and no error code read back
    // identically.
    if (this.errorCode != 0) {
      output.a(2, this.errorCode);
    }
    super.writeTo(output);
  }

  protected int computeSerializedSize()
  {
    int size = super.computeSerializedSize();
    // The size counts the asset only under the same non-null test writeTo uses.
    if (this.asset != null) {
      size += CodedOutputByteBufferNano.b(1, this.asset);
    }
    if (this.errorCode != 0) {
      size += CodedOutputByteBufferNano.c(2, this.errorCode);
    }

    return size;
  }

  public EditorSdk2Jni$OpenAnimatedSubAssetNativeReturnValue mergeFrom(a_2 input) throws IOException
  {
    while (true) {
      // The switch matches tags for field 1 length-delimited (10 = 1<<3|2) and field 2 varint (16
      // = 2<<3|0); 0 stops.
      int tag = input.a();
      switch (tag) {
      case 0:
        return this;
      case 10:
        // A second field-1 occurrence reaches the same asset object, because one is created only
        // while the field is still null.
        if (this.asset == null) {
          this.asset = new EditorSdk2$AnimatedSubAsset();
        }
        input.a(this.asset);
        break;
      case 16:
        this.errorCode = input.g();
        break;
      default:
        // Other tags are given to e.a, and reading stops when it returns false.
        if (e.a(input, tag)) continue;
        return this;
      }
    }
  }

  public static EditorSdk2Jni$OpenAnimatedSubAssetNativeReturnValue parseFrom(byte[] data) throws InvalidProtocolBufferNanoException
  {
    // The message comes from a new instance, so absent fields stay null or 0.
    return c.mergeFrom(new EditorSdk2Jni$OpenAnimatedSubAssetNativeReturnValue(), data);
  }

  public static EditorSdk2Jni$OpenAnimatedSubAssetNativeReturnValue parseFrom(a_2 input) throws IOException
  {
    // The stream form likewise starts from a new instance.
    return new EditorSdk2Jni$OpenAnimatedSubAssetNativeReturnValue().mergeFrom(input);
  }
}
