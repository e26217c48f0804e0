/*
 * Holds a sub-asset object and an integer error code as a protocol buffer message, in fields 1 and
 * 2. The constructor's call to clear leaves asset null and errorCode 0. writeTo skips either field
 * at that value, and computeSerializedSize applies the same two tests. mergeFrom reads tags until
 * 0 and fills the same fields.
 */
package com.kwai.video.editorsdk2.model.nano;

import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.a_2;
import com.google.protobuf.nano.b_2;
import com.google.protobuf.nano.c;
import com.google.protobuf.nano.e;

import java.io.IOException;

public final class EditorSdk2Jni$OpenSubAssetNativeReturnValue extends c
{
  private static volatile EditorSdk2Jni$OpenSubAssetNativeReturnValue[] _emptyArray;
  public EditorSdk2$SubAsset asset;
  public int errorCode;

  /**
   * Each call returns the same zero-length array, which is created at most once under the lock.
   */
  public static EditorSdk2Jni$OpenSubAssetNativeReturnValue[] emptyArray()
  {
    if (_emptyArray == null) {
      synchronized (b_2.c)
      {
        if (_emptyArray == null) {
          _emptyArray = new EditorSdk2Jni$OpenSubAssetNativeReturnValue[0];
        }
      }
    }
    return _emptyArray;
  }

  public EditorSdk2Jni$OpenSubAssetNativeReturnValue()
  {
    clear();
  }

  public EditorSdk2Jni$OpenSubAssetNativeReturnValue clear() {
    this.asset = null;
    this.errorCode = 0;
    this.cachedSize = -1;
    return this;
  }

  public void writeTo(CodedOutputByteBufferNano output) throws IOException
  {
    // A null asset produces no bytes.
    if (this.asset != null) {
      output.a(1, this.asset);
    }
    if (this.errorCode != 0) {
      // A zero errorCode is not written, so it reads back as the default 0.
      output.a(2, this.errorCode);
    }
    super.writeTo(output);
  }

  protected int computeSerializedSize()
  {
    int size = super.computeSerializedSize();
    // The asset's size is added only under writeTo's non-null condition.
    if (this.asset != null) {
      size += CodedOutputByteBufferNano.b(1, this.asset);
    }
    if (this.errorCode != 0) {
      size += CodedOutputByteBufferNano.c(2, this.errorCode);
    }

    return size;
  }

  public EditorSdk2Jni$OpenSubAssetNativeReturnValue mergeFrom(a_2 input) throws IOException
  {
    while (true) {
      // Tags 10 and 16 are fields 1 and 2 (length-delimited and varint), and 0 returns.
      int tag = input.a();
      switch (tag) {
      case 0:
        return this;
      case 10:
        // An existing asset is reused rather than replaced; a new one is created only while the
        // field is null.
        if (this.asset == null) {
          this.asset = new EditorSdk2$SubAsset();
        }
        input.a(this.asset);
        break;
      case 16:
        this.errorCode = input.g();
        break;
      default:
        if (e.a(input, tag)) continue;
        // Any other tag goes to e.a, and a false result returns early.
        return this;
      }
    }
  }

  public static EditorSdk2Jni$OpenSubAssetNativeReturnValue parseFrom(byte[] data) throws InvalidProtocolBufferNanoException
  {
    // Absent fields keep the defaults set by clear on the new instance.
    return c.mergeFrom(new EditorSdk2Jni$OpenSubAssetNativeReturnValue(), data);
  }

  public static EditorSdk2Jni$OpenSubAssetNativeReturnValue parseFrom(a_2 input) throws IOException
  {
    return new EditorSdk2Jni$OpenSubAssetNativeReturnValue().mergeFrom(input);
  }
}
