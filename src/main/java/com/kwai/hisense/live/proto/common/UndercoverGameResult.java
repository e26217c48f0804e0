/*
 * Protocol buffer message with five fields: a boolean (field 1), two UTF-8 strings (fields 2 and
 * 3), and two repeated BasicUserProto lists (fields 4 and 5). Bytes come in through the static
 * parseFrom overloads, which all go to PARSER; PARSER calls the private stream constructor, which
 * reads tag after tag until the input ends. Builder collects values, and buildPartial copies them
 * into a new instance. writeTo and getSerializedSize turn an instance back into bytes and skip any
 * field still at its default. Nearly every method first asks PatchProxy for a replacement result,
 * and the message caches its string forms, serialized size and hash code in its own fields.
 */
package com.kwai.hisense.live.proto.common;

import com.google.protobuf.AbstractMessage;
import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.Parser;
import com.google.protobuf.RepeatedFieldBuilderV3;
import com.google.protobuf.UnknownFieldSet;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

/**
 * Instances are filled by one of three paths: the stream constructor, Builder.buildPartial, or the
 * no-argument constructor that backs DEFAULT_INSTANCE.
 */
public final class UndercoverGameResult extends GeneratedMessageV3 implements UndercoverGameResultOrBuilder {
  public static final long serialVersionUID = 0L;
  /**
   * These are wire field numbers. A tag read in the stream constructor is the field number shifted
   * left three bits, ORed with the wire type, so field 1 as a varint has tag 8.
   */
  public static final int UNDERCOVER_WIN_FIELD_NUMBER = 1;
  public boolean undercoverWin_;
  public static final int UNDERCOVER_WORD_FIELD_NUMBER = 2;

  /**
   * Holds either a String or a UTF-8 ByteString, and the getters swap in whichever form was last
   * asked for. Because the field is volatile, a thread reading the message after another thread
   * swapped the form sees the new reference.
   */
  public volatile Object undercoverWord_;
  public static final int NORMAL_WORD_FIELD_NUMBER = 3;

  public volatile Object normalWord_;
  public static final int UNDERCOVER_USER_FIELD_NUMBER = 4;

  /**
   * On the parse path this is wrapped in Collections.unmodifiableList in the constructor's finally
   * block. From a Builder it is the list that buildPartial hands over, and by default it is
   * Collections.emptyList().
   */
  public List<BasicUserProto> undercoverUser_;
  public static final int NORMAL_USER_FIELD_NUMBER = 5;

  public List<BasicUserProto> normalUser_;
  public int bitField0_;
  /**
   * A value of -1 means the check has not run yet; isInitialized stores 1 after its first call.
   */
  public byte memoizedIsInitialized = -1;

  /**
   * Reads fields until readTag returns 0 at the end of input, or until parseUnknownFieldProto3
   * returns false for a tag it cannot skip. Each field is stored as it arrives, so the message can
   * hold a partial result when an error is thrown.
   */
  private UndercoverGameResult(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
    this();
    // Rejects a null registry here, so the failure does not surface later inside a nested
    // readMessage call.
    Objects.requireNonNull(extensionRegistry);
    // Local bits: 0x08 marks that undercoverUser_ was replaced by a fresh ArrayList during this
    // parse, and 0x10 does the same for normalUser_. The finally block uses them to decide which
    // lists to wrap.
    int mutable_bitField0_ = 0;

    UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
    try {
      boolean done = false;
      while (!done) {
        int tag = input.readTag();
        // Java matches case labels by value, so listing default first does not change dispatch.
        // Tags 8, 18, 26, 34 and 42 are fields 1 to 5; for example 34 = (4 << 3) | 2, which is
        // field 4 with the length-delimited wire type.
        switch (tag) {
          // readTag returns 0 at the end of the input, so this is the normal exit from the loop.
          case 0: {
            done = true;
            break;
          }
          default: {
            // Unrecognised tags are kept in unknownFields so that writeTo can emit them again. A
            // false return ends the loop.
            if (!parseUnknownFieldProto3(input, unknownFields, extensionRegistry, tag)) {
              done = true;
            }
            break;
          }
          case 8: {
            // If field 1 appears more than once, each read overwrites the last, so the final
            // occurrence wins.
            this.undercoverWin_ = input.readBool();
            break;
          }
          case 18: {
            // readStringRequireUtf8 throws InvalidProtocolBufferException on invalid UTF-8 instead
            // of storing replacement characters.
            this.undercoverWord_ = input.readStringRequireUtf8();
            break;
          }
          case 26: {
            this.normalWord_ = input.readStringRequireUtf8();
            break;
          }
          case 34: {
            // The first field-4 record replaces the shared empty list set by this() with a new
            // ArrayList, and later records append to it. Each user arrives as its own tag-34
            // record, so three undercover users means three separate length-delimited records.
            if ((mutable_bitField0_ & 0x00000008) != 0x00000008) {
              this.undercoverUser_ = new ArrayList<BasicUserProto>();
              mutable_bitField0_ |= 0x00000008;
            }
            this.undercoverUser_.add(
                input.readMessage(BasicUserProto.parser(), extensionRegistry));
            break;
          }
          case 42: {
            // Field 5 works the same way, with bit 0x10 guarding the one-time switch from the
            // shared empty list to a private ArrayList.
            if ((mutable_bitField0_ & 0x00000010) != 0x00000010) {
              this.normalUser_ = new ArrayList<BasicUserProto>();
              mutable_bitField0_ |= 0x00000010;
            }
            this.normalUser_.add(
                input.readMessage(BasicUserProto.parser(), extensionRegistry));
            break;
          }
        }
      }
    } catch (InvalidProtocolBufferException e) {
      // Attaching the partly filled message lets Builder.mergeFrom(CodedInputStream) still merge
      // whatever was read before the failure.
      throw e.setUnfinishedMessage(this);
    } catch (IOException e) {
      // Any other I/O failure is wrapped, so this constructor throws only
      // InvalidProtocolBufferException, again with the partial message attached.
      throw new InvalidProtocolBufferException(e).setUnfinishedMessage(this);
    }
    finally {
      // Runs on success and on failure alike. Only lists this parse created are wrapped; a list
      // never touched is still Collections.emptyList().
      if (((mutable_bitField0_ & 0x00000008) == 0x00000008)) {
        this.undercoverUser_ = Collections.unmodifiableList(this.undercoverUser_);
      }
      if (((mutable_bitField0_ & 0x00000010) == 0x00000010)) {
        this.normalUser_ = Collections.unmodifiableList(this.normalUser_);
      }
      // The unknown fields collected so far are frozen into the message even when parsing stopped
      // early.
      this.unknownFields = unknownFields.build();
      makeExtensionsImmutable();
    }
  }

  /**
   * Used only by Builder.buildPartial, which assigns every field value right after this
   * constructor returns.
   */
  private UndercoverGameResult(GeneratedMessageV3.Builder<?> builder) {
    super(builder);
  }
  /**
   * Sets the proto3 defaults: false, empty strings and empty lists. The stream constructor starts
   * with this(), so any field missing from the input keeps these values.
   */
  public UndercoverGameResult() {
    undercoverWin_ = false;
    undercoverWord_ = "";
    normalWord_ = "";
    undercoverUser_ = Collections.emptyList();
    normalUser_ = Collections.emptyList();
  }

  @Override
  public final UnknownFieldSet getUnknownFields() {
    return this.unknownFields;
  }
  public static final Descriptors.Descriptor
      getDescriptor() {
    return HisenseKlinkMsgProto.m1;
  }

  @Override
  public GeneratedMessageV3.FieldAccessorTable
      internalGetFieldAccessorTable() {
    // PatchProxy.apply is asked first. Any result other than the PatchProxyResult.class sentinel
    // is returned instead of the body's own result, and most methods below open with the same
    // check.
    Object proxyResult = PatchProxy.apply(null, this, UndercoverGameResult.class, "1");
    if (proxyResult != PatchProxyResult.class) {
      return (GeneratedMessageV3.FieldAccessorTable) proxyResult;
    }
    // Binds the reflective accessors for this class and its Builder, so that get and set by field
    // descriptor work.
    return HisenseKlinkMsgProto.n1
        .ensureFieldAccessorsInitialized(
            UndercoverGameResult.class, Builder.class);
  }

  public boolean getUndercoverWin() {
    return undercoverWin_;
  }

  /**
   * If the field holds a ByteString, it is decoded once and the String is stored back. For
   * example, after writeTo has called getUndercoverWordBytes the field is a ByteString, so the
   * next call here decodes it and caches the String again.
   */
  public String getUndercoverWord() {
    Object proxyResult = PatchProxy.apply(null, this, UndercoverGameResult.class, "2");
    if (proxyResult != PatchProxyResult.class) {
      return (String) proxyResult;
    }
    Object ref = undercoverWord_;
    if (ref instanceof String) {
      return (String) ref;
    } else {
      ByteString bs = (ByteString) ref;
      String s = bs.toStringUtf8();
      undercoverWord_ = s;
      return s;
    }
  }
  /**
   * The reverse of getUndercoverWord: a String is encoded to UTF-8 once and the ByteString is
   * stored back. writeTo and getSerializedSize call this before writing field 2.
   */
  public ByteString
      getUndercoverWordBytes() {
    Object proxyResult = PatchProxy.apply(null, this, UndercoverGameResult.class, "3");
    if (proxyResult != PatchProxyResult.class) {
      return (ByteString) proxyResult;
    }
    Object ref = undercoverWord_;
    if (ref instanceof String) {
      ByteString b =
          ByteString.copyFromUtf8(
              (String) ref);
      undercoverWord_ = b;
      return b;
    } else {
      return (ByteString) ref;
    }
  }

  /**
   * Uses the same decode-and-cache step as getUndercoverWord, applied to normalWord_.
   */
  public String getNormalWord() {
    Object proxyResult = PatchProxy.apply(null, this, UndercoverGameResult.class, "4");
    if (proxyResult != PatchProxyResult.class) {
      return (String) proxyResult;
    }
    Object ref = normalWord_;
    if (ref instanceof String) {
      return (String) ref;
    } else {
      ByteString bs = (ByteString) ref;
      String s = bs.toStringUtf8();
      normalWord_ = s;
      return s;
    }
  }
  /**
   * Uses the same encode-and-cache step as getUndercoverWordBytes, applied to normalWord_.
   */
  public ByteString
      getNormalWordBytes() {
    Object proxyResult = PatchProxy.apply(null, this, UndercoverGameResult.class, "5");
    if (proxyResult != PatchProxyResult.class) {
      return (ByteString) proxyResult;
    }
    Object ref = normalWord_;
    if (ref instanceof String) {
      ByteString b =
          ByteString.copyFromUtf8(
              (String) ref);
      normalWord_ = b;
      return b;
    } else {
      return (ByteString) ref;
    }
  }

  /**
   * Returns the stored list itself without copying, so callers get the wrapper or empty list set
   * at construction.
   */
  public List<BasicUserProto> getUndercoverUserList() {
    return undercoverUser_;
  }
  /**
   * Returns the same list object, typed through the OrBuilder interface that BasicUserProto
   * implements.
   */
  public List<? extends BasicUserProtoOrBuilder>
      getUndercoverUserOrBuilderList() {
    return undercoverUser_;
  }
  public int getUndercoverUserCount() {
    Object proxyResult = PatchProxy.apply(null, this, UndercoverGameResult.class, "6");
    if (proxyResult != PatchProxyResult.class) {
      return ((Number) proxyResult).intValue();
    }
    return undercoverUser_.size();
  }
  /**
   * List.get throws IndexOutOfBoundsException when index is outside 0 to count minus 1.
   */
  public BasicUserProto getUndercoverUser(int index) {
    if (PatchProxy.isSupport(UndercoverGameResult.class)) {
      // The isSupport guard means the int index is boxed for applyOneRefs only when PatchProxy
      // reports support for this class.
      Object proxyResult = PatchProxy.applyOneRefs(index, this, UndercoverGameResult.class, "7");
      if (proxyResult != PatchProxyResult.class) {
        return (BasicUserProto) proxyResult;
      }
    }
    return undercoverUser_.get(index);
  }
  public BasicUserProtoOrBuilder getUndercoverUserOrBuilder(
      int index) {
    if (PatchProxy.isSupport(UndercoverGameResult.class)) {
      Object proxyResult = PatchProxy.applyOneRefs(index, this, UndercoverGameResult.class, "8");
      if (proxyResult != PatchProxyResult.class) {
        return (BasicUserProtoOrBuilder) proxyResult;
      }
    }
    return undercoverUser_.get(index);
  }

  public List<BasicUserProto> getNormalUserList() {
    return normalUser_;
  }
  public List<? extends BasicUserProtoOrBuilder>
      getNormalUserOrBuilderList() {
    return normalUser_;
  }
  /**
   * Follows the same pattern as getUndercoverUserCount, applied to normalUser_.
   */
  public int getNormalUserCount() {
    Object proxyResult = PatchProxy.apply(null, this, UndercoverGameResult.class, "9");
    if (proxyResult != PatchProxyResult.class) {
      return ((Number) proxyResult).intValue();
    }
    return normalUser_.size();
  }
  /**
   * List.get throws IndexOutOfBoundsException when index is out of range; the boxed index goes to
   * PatchProxy only after isSupport.
   */
  public BasicUserProto getNormalUser(int index) {
    if (PatchProxy.isSupport(UndercoverGameResult.class)) {
      Object proxyResult = PatchProxy.applyOneRefs(index, this, UndercoverGameResult.class, "10");
      if (proxyResult != PatchProxyResult.class) {
        return (BasicUserProto) proxyResult;
      }
    }
    return normalUser_.get(index);
  }
  public BasicUserProtoOrBuilder getNormalUserOrBuilder(
      int index) {
    if (PatchProxy.isSupport(UndercoverGameResult.class)) {
      Object proxyResult = PatchProxy.applyOneRefs(index, this, UndercoverGameResult.class, "11");
      if (proxyResult != PatchProxyResult.class) {
        return (BasicUserProtoOrBuilder) proxyResult;
      }
    }
    return normalUser_.get(index);
  }

  @Override
  public final boolean isInitialized() {
    // A memo of 1 or 0 answers at once. Otherwise the body records 1 and returns true, because the
    // body has no field that can fail the check.
    byte isInitialized = memoizedIsInitialized;
    if (isInitialized == 1) return true;
    if (isInitialized == 0) return false;

    memoizedIsInitialized = 1;
    return true;
  }

  @Override
  public void writeTo(CodedOutputStream output)
                      throws IOException {
    // When applyVoidOneRefs returns true, the replacement has already handled the call and nothing
    // is written here.
    if (PatchProxy.applyVoidOneRefs(output, this, UndercoverGameResult.class, "12")) {
      return;
    }
    // Fields are written in ascending field-number order, and each is skipped while at its default
    // (false, empty string or empty list). A default message therefore writes only its unknown
    // fields.
    if (undercoverWin_ != false) {
      output.writeBool(1, undercoverWin_);
    }
    // getUndercoverWordBytes runs first, which leaves undercoverWord_ as a ByteString, so
    // writeString writes the cached bytes without encoding them again.
    if (!getUndercoverWordBytes().isEmpty()) {
      GeneratedMessageV3.writeString(output, 2, undercoverWord_);
    }
    if (!getNormalWordBytes().isEmpty()) {
      GeneratedMessageV3.writeString(output, 3, normalWord_);
    }
    // Each element becomes its own tag-4 record with a length prefix, in list order.
    for (int i = 0; i < undercoverUser_.size(); i++) {
      output.writeMessage(4, undercoverUser_.get(i));
    }
    for (int i = 0; i < normalUser_.size(); i++) {
      output.writeMessage(5, normalUser_.get(i));
    }
    // Unknown fields from parsing go last, so a parse-then-write round trip keeps data this class
    // does not recognise.
    unknownFields.writeTo(output);
  }

  @Override
  public int getSerializedSize() {
    Object proxyResult = PatchProxy.apply(null, this, UndercoverGameResult.class, "13");
    if (proxyResult != PatchProxyResult.class) {
      return ((Number) proxyResult).intValue();
    }
    // memoizedSize is -1 until the first full computation. After that the cached number is
    // returned without walking the fields again.
    int size = memoizedSize;
    if (size != -1) return size;

    size = 0;
    // The skip rules must match writeTo exactly, because an enclosing message writes this size as
    // the length prefix. For example, a message with only undercoverWin_ set to true has size
    // computeBoolSize(1, true) = 1 tag byte + 1 value byte = 2.
    if (undercoverWin_ != false) {
      size += CodedOutputStream
        .computeBoolSize(1, undercoverWin_);
    }
    if (!getUndercoverWordBytes().isEmpty()) {
      size += GeneratedMessageV3.computeStringSize(2, undercoverWord_);
    }
    if (!getNormalWordBytes().isEmpty()) {
      size += GeneratedMessageV3.computeStringSize(3, normalWord_);
    }
    // computeMessageSize counts the tag, the length varint and the nested message's own serialized
    // size.
    for (int i = 0; i < undercoverUser_.size(); i++) {
      size += CodedOutputStream
        .computeMessageSize(4, undercoverUser_.get(i));
    }
    for (int i = 0; i < normalUser_.size(); i++) {
      size += CodedOutputStream
        .computeMessageSize(5, normalUser_.get(i));
    }
    size += unknownFields.getSerializedSize();
    memoizedSize = size;
    return size;
  }

  @Override
  public boolean equals(final Object obj) {
    Object proxyResult = PatchProxy.applyOneRefs(obj, this, UndercoverGameResult.class, "14");
    if (proxyResult != PatchProxyResult.class) {
      return (Boolean) proxyResult;
    }
    // Objects of another type are passed to super.equals. Same-type messages are compared field by
    // field.
    if (obj == this) {
     return true;
    }
    if (!(obj instanceof UndercoverGameResult)) {
      return super.equals(obj);
    }
    UndercoverGameResult other = (UndercoverGameResult) obj;

    if (getUndercoverWin()
        != other.getUndercoverWin()) return false;
    // Compares decoded strings, so one side holding a String and the other a ByteString with the
    // same text are still equal.
    if (!getUndercoverWord()
        .equals(other.getUndercoverWord())) return false;
    if (!getNormalWord()
        .equals(other.getNormalWord())) return false;
    // List.equals compares elements in order, so the same users in a different order make the
    // messages unequal.
    if (!getUndercoverUserList()
        .equals(other.getUndercoverUserList())) return false;
    if (!getNormalUserList()
        .equals(other.getNormalUserList())) return false;
    // Unknown fields count too, so two messages that differ only in unrecognised data are not
    // equal.
    if (!unknownFields.equals(other.unknownFields)) return false;
    return true;
  }

  @Override
  public int hashCode() {
    Object proxyResult = PatchProxy.apply(null, this, UndercoverGameResult.class, "15");
    if (proxyResult != PatchProxyResult.class) {
      return ((Number) proxyResult).intValue();
    }
    // A cached value of 0 means not yet computed, so a hash that actually works out to 0 is
    // recomputed on every call.
    if (memoizedHashCode != 0) {
      return memoizedHashCode;
    }
    // Starts at 779, mixes in the descriptor hash, then each field number and value using
    // multipliers 37 and 53. For example, after the descriptor step the hash is 37 * 779 + d =
    // 28823 + d, where d is the descriptor hash. Then 37 times that value plus 1 adds the field-1
    // number.
    int hash = 779;
    hash = (37 * hash) + getDescriptor().hashCode();
    hash = (37 * hash) + UNDERCOVER_WIN_FIELD_NUMBER;
    hash = (53 * hash) + Internal.hashBoolean(
        getUndercoverWin());
    hash = (37 * hash) + UNDERCOVER_WORD_FIELD_NUMBER;
    hash = (53 * hash) + getUndercoverWord().hashCode();
    hash = (37 * hash) + NORMAL_WORD_FIELD_NUMBER;
    hash = (53 * hash) + getNormalWord().hashCode();
    // The scalar fields always contribute, but each list contributes only when it is non-empty, so
    // empty lists leave the hash as it was.
    if (getUndercoverUserCount() > 0) {
      hash = (37 * hash) + UNDERCOVER_USER_FIELD_NUMBER;
      hash = (53 * hash) + getUndercoverUserList().hashCode();
    }
    if (getNormalUserCount() > 0) {
      hash = (37 * hash) + NORMAL_USER_FIELD_NUMBER;
      hash = (53 * hash) + getNormalUserList().hashCode();
    }
    hash = (29 * hash) + unknownFields.hashCode();
    memoizedHashCode = hash;
    return hash;
  }

  /**
   * The parseFrom overloads differ only in input type and in whether an extension registry is
   * passed. Each one ends in PARSER, so the stream constructor above does the actual reading.
   */
  public static UndercoverGameResult parseFrom(
      ByteBuffer data)
      throws InvalidProtocolBufferException {
    Object proxyResult = PatchProxy.applyOneRefs(data, null, UndercoverGameResult.class, "16");
    if (proxyResult != PatchProxyResult.class) {
      return (UndercoverGameResult) proxyResult;
    }
    return PARSER.parseFrom(data);
  }
  public static UndercoverGameResult parseFrom(
      ByteBuffer data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    Object proxyResult = PatchProxy.applyTwoRefs(data, extensionRegistry, null, UndercoverGameResult.class, "17");
    if (proxyResult != PatchProxyResult.class) {
      return (UndercoverGameResult) proxyResult;
    }
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static UndercoverGameResult parseFrom(ByteString data)
      throws InvalidProtocolBufferException {
    Object proxyResult = PatchProxy.applyOneRefs(data, null, UndercoverGameResult.class, "18");
    if (proxyResult != PatchProxyResult.class) {
      return (UndercoverGameResult) proxyResult;
    }
    return PARSER.parseFrom(data);
  }
  public static UndercoverGameResult parseFrom(
      ByteString data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    Object proxyResult = PatchProxy.applyTwoRefs(data, extensionRegistry, null, UndercoverGameResult.class, "19");
    if (proxyResult != PatchProxyResult.class) {
      return (UndercoverGameResult) proxyResult;
    }
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static UndercoverGameResult parseFrom(byte[] data)
      throws InvalidProtocolBufferException {
    Object proxyResult = PatchProxy.applyOneRefs(data, null, UndercoverGameResult.class, "20");
    if (proxyResult != PatchProxyResult.class) {
      return (UndercoverGameResult) proxyResult;
    }
    return PARSER.parseFrom(data);
  }
  public static UndercoverGameResult parseFrom(
      byte[] data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    Object proxyResult = PatchProxy.applyTwoRefs(data, extensionRegistry, null, UndercoverGameResult.class, "21");
    if (proxyResult != PatchProxyResult.class) {
      return (UndercoverGameResult) proxyResult;
    }
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static UndercoverGameResult parseFrom(InputStream input)
      throws IOException {
    Object proxyResult = PatchProxy.applyOneRefs(input, null, UndercoverGameResult.class, "22");
    if (proxyResult != PatchProxyResult.class) {
      return (UndercoverGameResult) proxyResult;
    }
    // The InputStream forms go through parseWithIOException, so a plain IOException from the
    // stream reaches the caller as IOException instead of being wrapped.
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input);
  }
  public static UndercoverGameResult parseFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    Object proxyResult = PatchProxy.applyTwoRefs(input, extensionRegistry, null, UndercoverGameResult.class, "23");
    if (proxyResult != PatchProxyResult.class) {
      return (UndercoverGameResult) proxyResult;
    }
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input, extensionRegistry);
  }
  public static UndercoverGameResult parseDelimitedFrom(InputStream input)
      throws IOException {
    Object proxyResult = PatchProxy.applyOneRefs(input, null, UndercoverGameResult.class, "24");
    if (proxyResult != PatchProxyResult.class) {
      return (UndercoverGameResult) proxyResult;
    }
    // The delimited forms first read a varint length prefix and then exactly that many bytes, so
    // several messages can be read one after another from one stream.
    return GeneratedMessageV3
        .parseDelimitedWithIOException(PARSER, input);
  }
  public static UndercoverGameResult parseDelimitedFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    Object proxyResult = PatchProxy.applyTwoRefs(input, extensionRegistry, null, UndercoverGameResult.class, "25");
    if (proxyResult != PatchProxyResult.class) {
      return (UndercoverGameResult) proxyResult;
    }
    return GeneratedMessageV3
        .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
  }
  public static UndercoverGameResult parseFrom(
      CodedInputStream input)
      throws IOException {
    Object proxyResult = PatchProxy.applyOneRefs(input, null, UndercoverGameResult.class, "26");
    if (proxyResult != PatchProxyResult.class) {
      return (UndercoverGameResult) proxyResult;
    }
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input);
  }
  public static UndercoverGameResult parseFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    Object proxyResult = PatchProxy.applyTwoRefs(input, extensionRegistry, null, UndercoverGameResult.class, "27");
    if (proxyResult != PatchProxyResult.class) {
      return (UndercoverGameResult) proxyResult;
    }
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input, extensionRegistry);
  }

  @Override
  public Builder newBuilderForType() {
    Object proxyResult = PatchProxy.apply(null, this, UndercoverGameResult.class, "28");
    if (proxyResult != PatchProxyResult.class) {
      return (Builder) proxyResult;
    }
    // Returns an empty Builder, because newBuilder starts from the default instance.
    return newBuilder();
  }
  public static Builder newBuilder() {
    Object proxyResult = PatchProxy.apply(null, null, UndercoverGameResult.class, "29");
    if (proxyResult != PatchProxyResult.class) {
      return (Builder) proxyResult;
    }
    // Calling toBuilder on DEFAULT_INSTANCE takes its short path and yields a fresh, empty
    // Builder.
    return DEFAULT_INSTANCE.toBuilder();
  }
  public static Builder newBuilder(UndercoverGameResult prototype) {
    Object proxyResult = PatchProxy.applyOneRefs(prototype, null, UndercoverGameResult.class, "30");
    if (proxyResult != PatchProxyResult.class) {
      return (Builder) proxyResult;
    }
    // Starts from an empty Builder and merges the prototype in. The merge skips default-valued
    // fields, which makes no difference on an empty builder.
    return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
  }
  @Override
  public Builder toBuilder() {
    Object proxyResult = PatchProxy.apply(null, this, UndercoverGameResult.class, "31");
    if (proxyResult != PatchProxyResult.class) {
      return (Builder) proxyResult;
    }
    // The default instance has nothing to copy, so it gets a bare Builder; any other instance is
    // merged into a new one field by field.
    return this == DEFAULT_INSTANCE
        ? new Builder() : new Builder().mergeFrom(this);
  }

  @Override
  public Builder newBuilderForType(
      BuilderParent parent) {
    Object proxyResult = PatchProxy.applyOneRefs(parent, this, UndercoverGameResult.class, "32");
    if (proxyResult != PatchProxyResult.class) {
      return (Builder) proxyResult;
    }
    // The parent is passed to the Builder so that its later onChanged calls reach the enclosing
    // builder.
    Builder builder = new Builder(parent);
    return builder;
  }

  /**
   * Mutable counterpart of the message. Each repeated field lives either in a plain list, with a
   * bit in bitField0_ saying whether this builder owns a private ArrayList, or in a
   * RepeatedFieldBuilderV3 once one is requested. When the field builder is created, the list
   * field is set to null.
   */
  public static final class Builder extends
      GeneratedMessageV3.Builder<Builder> implements
      UndercoverGameResultOrBuilder {
    public static final Descriptors.Descriptor
        getDescriptor() {
      return HisenseKlinkMsgProto.m1;
    }

    @Override
    public GeneratedMessageV3.FieldAccessorTable
        internalGetFieldAccessorTable() {
      Object proxyResult = PatchProxy.apply(null, this, Builder.class, "1");
      if (proxyResult != PatchProxyResult.class) {
        return (GeneratedMessageV3.FieldAccessorTable) proxyResult;
      }
      return HisenseKlinkMsgProto.n1
          .ensureFieldAccessorsInitialized(
              UndercoverGameResult.class, Builder.class);
    }

    private Builder() {
      maybeForceBuilderInitialization();
    }

    private Builder(
        GeneratedMessageV3.BuilderParent parent) {
      super(parent);
      maybeForceBuilderInitialization();
    }

    public final void maybeForceBuilderInitialization() {
      if (PatchProxy.applyVoid(null, this, Builder.class, "2")) {
        return;
      }
      // When this library flag is set, both field builders are created at once, so every
      // repeated-field call takes the RepeatedFieldBuilderV3 branch from the start.
      if (GeneratedMessageV3.alwaysUseFieldBuilders) {
        getUndercoverUserFieldBuilder();
        getNormalUserFieldBuilder();
      }
    }

    @Override
    public Builder clear() {
      Object proxyResult = PatchProxy.apply(null, this, Builder.class, "3");
      if (proxyResult != PatchProxyResult.class) {
        return (Builder) proxyResult;
      }
      // The superclass clears unknown fields first, then each field goes back to its default.
      super.clear();
      undercoverWin_ = false;

      undercoverWord_ = "";

      normalWord_ = "";

      // A live field builder is cleared in place rather than dropped, so the field stays in
      // field-builder mode. Otherwise the list goes back to the shared empty list and the
      // ownership bit is cleared.
      if (undercoverUserBuilder_ == null) {
        undercoverUser_ = Collections.emptyList();
        bitField0_ = (bitField0_ & ~0x00000008);
      } else {
        undercoverUserBuilder_.clear();
      }
      if (normalUserBuilder_ == null) {
        normalUser_ = Collections.emptyList();
        bitField0_ = (bitField0_ & ~0x00000010);
      } else {
        normalUserBuilder_.clear();
      }
      return this;
    }

    @Override
    public Descriptors.Descriptor
        getDescriptorForType() {
      return HisenseKlinkMsgProto.m1;
    }

    @Override
    public UndercoverGameResult getDefaultInstanceForType() {
      Object proxyResult = PatchProxy.apply(null, this, Builder.class, "4");
      if (proxyResult != PatchProxyResult.class) {
        return (UndercoverGameResult) proxyResult;
      }
      return UndercoverGameResult.getDefaultInstance();
    }

    @Override
    public UndercoverGameResult build() {
      Object proxyResult = PatchProxy.apply(null, this, Builder.class, "5");
      if (proxyResult != PatchProxyResult.class) {
        return (UndercoverGameResult) proxyResult;
      }
      // Delegates to buildPartial, then throws if the result reports it is not initialized.
      UndercoverGameResult result = buildPartial();
      if (!result.isInitialized()) {
        throw AbstractMessage.Builder.newUninitializedMessageException(result);
      }
      return result;
    }

    @Override
    public UndercoverGameResult buildPartial() {
      Object proxyResult = PatchProxy.apply(null, this, Builder.class, "6");
      if (proxyResult != PatchProxyResult.class) {
        return (UndercoverGameResult) proxyResult;
      }
      // The scalar and string fields are copied as they are, including whichever String or
      // ByteString form each currently holds.
      UndercoverGameResult result = new UndercoverGameResult(this);
      result.undercoverWin_ = undercoverWin_;
      result.undercoverWord_ = undercoverWord_;
      result.normalWord_ = normalWord_;
      if (undercoverUserBuilder_ == null) {
        // The built message receives this exact list object. Wrapping it and clearing the
        // ownership bit makes the next edit on this builder copy into a new ArrayList through
        // ensureUndercoverUserIsMutable, so later edits do not reach the built message.
        if (((bitField0_ & 0x00000008) == 0x00000008)) {
          undercoverUser_ = Collections.unmodifiableList(undercoverUser_);
          bitField0_ = (bitField0_ & ~0x00000008);
        }
        result.undercoverUser_ = undercoverUser_;
      } else {
        result.undercoverUser_ = undercoverUserBuilder_.build();
      }
      // Uses the same hand-over and freeze step as undercoverUser_, with bit 0x10.
      if (normalUserBuilder_ == null) {
        if (((bitField0_ & 0x00000010) == 0x00000010)) {
          normalUser_ = Collections.unmodifiableList(normalUser_);
          bitField0_ = (bitField0_ & ~0x00000010);
        }
        result.normalUser_ = normalUser_;
      } else {
        result.normalUser_ = normalUserBuilder_.build();
      }
      result.bitField0_ = 0;
      // Tells the superclass that a message was built from the current state.
      onBuilt();
      return result;
    }

    @Override
    public Builder clone() {
      Object proxyResult = PatchProxy.apply(null, this, Builder.class, "7");
      if (proxyResult != PatchProxyResult.class) {
        return (Builder) proxyResult;
      }
      // Delegates to the superclass; the override keeps the return type as Builder so call chains
      // stay typed.
      return super.clone();
    }
    /**
     * These reflective overrides add only the PatchProxy check and otherwise defer to the
     * superclass's descriptor-based handling.
     */
    @Override
    public Builder setField(
        Descriptors.FieldDescriptor field,
        Object value) {
      Object proxyResult = PatchProxy.applyTwoRefs(field, value, this, Builder.class, "8");
      if (proxyResult != PatchProxyResult.class) {
        return (Builder) proxyResult;
      }
      return super.setField(field, value);
    }
    @Override
    public Builder clearField(
        Descriptors.FieldDescriptor field) {
      Object proxyResult = PatchProxy.applyOneRefs(field, this, Builder.class, "9");
      if (proxyResult != PatchProxyResult.class) {
        return (Builder) proxyResult;
      }
      return super.clearField(field);
    }
    @Override
    public Builder clearOneof(
        Descriptors.OneofDescriptor oneof) {
      Object proxyResult = PatchProxy.applyOneRefs(oneof, this, Builder.class, "10");
      if (proxyResult != PatchProxyResult.class) {
        return (Builder) proxyResult;
      }
      return super.clearOneof(oneof);
    }
    @Override
    public Builder setRepeatedField(
        Descriptors.FieldDescriptor field,
        int index, Object value) {
      // The isSupport guard keeps the int index from being boxed unless PatchProxy supports this
      // class.
      if (PatchProxy.isSupport(Builder.class)) {
        Object proxyResult = PatchProxy.applyThreeRefs(field, index, value, this, Builder.class, "11");
        if (proxyResult != PatchProxyResult.class) {
          return (Builder) proxyResult;
        }
      }
      return super.setRepeatedField(field, index, value);
    }
    @Override
    public Builder addRepeatedField(
        Descriptors.FieldDescriptor field,
        Object value) {
      Object proxyResult = PatchProxy.applyTwoRefs(field, value, this, Builder.class, "12");
      if (proxyResult != PatchProxyResult.class) {
        return (Builder) proxyResult;
      }
      return super.addRepeatedField(field, value);
    }
    @Override
    public Builder mergeFrom(Message other) {
      Object proxyResult = PatchProxy.applyOneRefs(other, this, Builder.class, "13");
      if (proxyResult != PatchProxyResult.class) {
        return (Builder) proxyResult;
      }
      // A message of this same type takes the typed merge below. Any other message is merged
      // reflectively by the superclass.
      if (other instanceof UndercoverGameResult) {
        return mergeFrom((UndercoverGameResult)other);
      } else {
        super.mergeFrom(other);
        return this;
      }
    }

    public Builder mergeFrom(UndercoverGameResult other) {
      Object proxyResult = PatchProxy.applyOneRefs(other, this, Builder.class, "14");
      if (proxyResult != PatchProxyResult.class) {
        return (Builder) proxyResult;
      }
      // Checks identity only: a merge from the default instance has nothing to add, so the method
      // returns early.
      if (other == UndercoverGameResult.getDefaultInstance()) return this;
      // Scalars and strings overwrite only when the other value is non-default. For example, if
      // this builder has undercoverWord "a", an other value of "" leaves "a" in place, while an
      // other value of "b" replaces it.
      if (other.getUndercoverWin() != false) {
        setUndercoverWin(other.getUndercoverWin());
      }
      if (!other.getUndercoverWord().isEmpty()) {
        // Copies the raw field object, String or ByteString, so no decoding or encoding happens
        // during the merge.
        undercoverWord_ = other.undercoverWord_;
        onChanged();
      }
      if (!other.getNormalWord().isEmpty()) {
        normalWord_ = other.normalWord_;
        onChanged();
      }
      if (undercoverUserBuilder_ == null) {
        // Lists append rather than replace: [u1] merged with [u2, u3] gives [u1, u2, u3].
        if (!other.undercoverUser_.isEmpty()) {
          // An empty builder list takes the other message's list object without copying and clears
          // the ownership bit. A later add then copies it first, so the other message is left
          // unchanged.
          if (undercoverUser_.isEmpty()) {
            undercoverUser_ = other.undercoverUser_;
            bitField0_ = (bitField0_ & ~0x00000008);
          } else {
            ensureUndercoverUserIsMutable();
            undercoverUser_.addAll(other.undercoverUser_);
          }
          onChanged();
        }
      } else {
        if (!other.undercoverUser_.isEmpty()) {
          // An empty field builder is disposed and replaced by the shared list. It is recreated at
          // once only when alwaysUseFieldBuilders demands it.
          if (undercoverUserBuilder_.isEmpty()) {
            undercoverUserBuilder_.dispose();
            undercoverUserBuilder_ = null;
            undercoverUser_ = other.undercoverUser_;
            bitField0_ = (bitField0_ & ~0x00000008);
            undercoverUserBuilder_ =
              GeneratedMessageV3.alwaysUseFieldBuilders ?
                 getUndercoverUserFieldBuilder() : null;
          } else {
            undercoverUserBuilder_.addAllMessages(other.undercoverUser_);
          }
        }
      }
      if (normalUserBuilder_ == null) {
        if (!other.normalUser_.isEmpty()) {
          if (normalUser_.isEmpty()) {
            normalUser_ = other.normalUser_;
            bitField0_ = (bitField0_ & ~0x00000010);
          } else {
            ensureNormalUserIsMutable();
            normalUser_.addAll(other.normalUser_);
          }
          onChanged();
        }
      } else {
        if (!other.normalUser_.isEmpty()) {
          // Field 5 follows the same adopt-or-append rules as field 4, using bit 0x10 and
          // normalUserBuilder_.
          if (normalUserBuilder_.isEmpty()) {
            normalUserBuilder_.dispose();
            normalUserBuilder_ = null;
            normalUser_ = other.normalUser_;
            bitField0_ = (bitField0_ & ~0x00000010);
            normalUserBuilder_ =
              GeneratedMessageV3.alwaysUseFieldBuilders ?
                 getNormalUserFieldBuilder() : null;
          } else {
            normalUserBuilder_.addAllMessages(other.normalUser_);
          }
        }
      }
      // Unknown fields are merged in as well, and onChanged tells the parent builder that this one
      // changed.
      mergeUnknownFields(other.unknownFields);
      onChanged();
      return this;
    }

    @Override
    public final boolean isInitialized() {
      // The message has no required fields, so the builder reports itself as initialized.
      return true;
    }

    @Override
    public Builder mergeFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      Object proxyResult = PatchProxy.applyTwoRefs(input, extensionRegistry, this, Builder.class, "15");
      if (proxyResult != PatchProxyResult.class) {
        return (Builder) proxyResult;
      }
      // Parses a complete message first and then merges it. If parsing fails, the finally block
      // still merges whatever was read before the exception propagates.
      UndercoverGameResult parsedMessage = null;
      try {
        parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
      } catch (InvalidProtocolBufferException e) {
        parsedMessage = (UndercoverGameResult) e.getUnfinishedMessage();
        // unwrapIOException rethrows the underlying IOException when the failure came from the
        // stream rather than from malformed data.
        throw e.unwrapIOException();
      } finally {
        if (parsedMessage != null) {
          mergeFrom(parsedMessage);
        }
      }
      return this;
    }
    /**
     * Bit 0x08 set means undercoverUser_ is an ArrayList this builder created and may change in
     * place; 0x10 means the same for normalUser_. A clear bit means the list may be shared with an
     * empty default, another message, or an already built message.
     */
    public int bitField0_;


    public boolean undercoverWin_ ;
    public boolean getUndercoverWin() {
      return undercoverWin_;
    }
    /**
     * Every setter ends with onChanged so that an enclosing parent builder learns of the change.
     */
    public Builder setUndercoverWin(boolean value) {
      if (PatchProxy.isSupport(Builder.class)) {
        Object proxyResult = PatchProxy.applyOneRefs(value, this, Builder.class, "16");
        if (proxyResult != PatchProxyResult.class) {
          return (Builder) proxyResult;
        }
      }
      undercoverWin_ = value;
      onChanged();
      return this;
    }
    public Builder clearUndercoverWin() {
      Object proxyResult = PatchProxy.apply(null, this, Builder.class, "17");
      if (proxyResult != PatchProxyResult.class) {
        return (Builder) proxyResult;
      }
      undercoverWin_ = false;
      onChanged();
      return this;
    }

    /**
     * Holds either a String or a UTF-8 ByteString, depending on which setter or getter touched it
     * last.
     */
    public Object undercoverWord_ = "";
    public String getUndercoverWord() {
      Object proxyResult = PatchProxy.apply(null, this, Builder.class, "18");
      if (proxyResult != PatchProxyResult.class) {
        return (String) proxyResult;
      }
      // Decodes a ByteString once and caches the String, so repeated reads do not decode again.
      Object ref = undercoverWord_;
      if (!(ref instanceof String)) {
        ByteString bs = (ByteString) ref;
        String s = bs.toStringUtf8();
        undercoverWord_ = s;
        return s;
      } else {
        return (String) ref;
      }
    }
    public ByteString
        getUndercoverWordBytes() {
      Object proxyResult = PatchProxy.apply(null, this, Builder.class, "19");
      if (proxyResult != PatchProxyResult.class) {
        return (ByteString) proxyResult;
      }
      Object ref = undercoverWord_;
      if (ref instanceof String) {
        ByteString b =
            ByteString.copyFromUtf8(
                (String) ref);
        undercoverWord_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }
    public Builder setUndercoverWord(
        String value) {
      Object proxyResult = PatchProxy.applyOneRefs(value, this, Builder.class, "20");
      if (proxyResult != PatchProxyResult.class) {
        return (Builder) proxyResult;
      }
      // A null value throws NullPointerException. An empty string is accepted; it just means
      // writeTo skips field 2.
      Objects.requireNonNull(value);
      undercoverWord_ = value;
      onChanged();
      return this;
    }
    public Builder clearUndercoverWord() {
      Object proxyResult = PatchProxy.apply(null, this, Builder.class, "21");
      if (proxyResult != PatchProxyResult.class) {
        return (Builder) proxyResult;
      }
      // Resets to the default instance's value, which the no-argument constructor sets to an empty
      // string.
      undercoverWord_ = getDefaultInstance().getUndercoverWord();
      onChanged();
      return this;
    }
    public Builder setUndercoverWordBytes(
        ByteString value) {
      Object proxyResult = PatchProxy.applyOneRefs(value, this, Builder.class, "22");
      if (proxyResult != PatchProxyResult.class) {
        return (Builder) proxyResult;
      }
      Objects.requireNonNull(value);
      // Invalid UTF-8 throws IllegalArgumentException here, so any later getUndercoverWord can
      // decode the stored bytes.
      AbstractMessageLite.checkByteStringIsUtf8(value);
      undercoverWord_ = value;
      onChanged();
      return this;
    }

    /**
     * Holds either form for the normal word, with the same caching rules as undercoverWord_.
     */
    public Object normalWord_ = "";
    public String getNormalWord() {
      Object proxyResult = PatchProxy.apply(null, this, Builder.class, "23");
      if (proxyResult != PatchProxyResult.class) {
        return (String) proxyResult;
      }
      Object ref = normalWord_;
      if (!(ref instanceof String)) {
        ByteString bs = (ByteString) ref;
        String s = bs.toStringUtf8();
        normalWord_ = s;
        return s;
      } else {
        return (String) ref;
      }
    }
    public ByteString
        getNormalWordBytes() {
      Object proxyResult = PatchProxy.apply(null, this, Builder.class, "24");
      if (proxyResult != PatchProxyResult.class) {
        return (ByteString) proxyResult;
      }
      Object ref = normalWord_;
      if (ref instanceof String) {
        ByteString b =
            ByteString.copyFromUtf8(
                (String) ref);
        normalWord_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }
    public Builder setNormalWord(
        String value) {
      Object proxyResult = PatchProxy.applyOneRefs(value, this, Builder.class, "25");
      if (proxyResult != PatchProxyResult.class) {
        return (Builder) proxyResult;
      }
      // A null value throws NullPointerException, while an empty string leaves field 3 out of
      // serialization.
      Objects.requireNonNull(value);
      normalWord_ = value;
      onChanged();
      return this;
    }
    public Builder clearNormalWord() {
      Object proxyResult = PatchProxy.apply(null, this, Builder.class, "26");
      if (proxyResult != PatchProxyResult.class) {
        return (Builder) proxyResult;
      }
      normalWord_ = getDefaultInstance().getNormalWord();
      onChanged();
      return this;
    }
    public Builder setNormalWordBytes(
        ByteString value) {
      Object proxyResult = PatchProxy.applyOneRefs(value, this, Builder.class, "27");
      if (proxyResult != PatchProxyResult.class) {
        return (Builder) proxyResult;
      }
      Objects.requireNonNull(value);
      // Bytes must be valid UTF-8 and are stored without decoding until getNormalWord is called.
      AbstractMessageLite.checkByteStringIsUtf8(value);
      normalWord_ = value;
      onChanged();
      return this;
    }

    /**
     * Starts as the shared empty list, so every in-place change must go through
     * ensureUndercoverUserIsMutable first.
     */
    public List<BasicUserProto> undercoverUser_ =
      Collections.emptyList();
    public final void ensureUndercoverUserIsMutable() {
      if (PatchProxy.applyVoid(null, this, Builder.class, "28")) {
        return;
      }
      // Copies the current contents into a private ArrayList only when the ownership bit is clear.
      // For example, after mergeFrom adopted a two-element list, the first add copies both
      // elements and then appends, leaving three in the new private list.
      if ((bitField0_ & 0x00000008) != 0x00000008) {
        undercoverUser_ = new ArrayList<BasicUserProto>(undercoverUser_);
        bitField0_ |= 0x00000008;
       }
    }

    /**
     * Stays null until getUndercoverUserFieldBuilder runs. Once set, undercoverUser_ is null and
     * every accessor must take the field-builder branch.
     */
    public RepeatedFieldBuilderV3<
        BasicUserProto, BasicUserProto.Builder, BasicUserProtoOrBuilder> undercoverUserBuilder_;

    public List<BasicUserProto> getUndercoverUserList() {
      Object proxyResult = PatchProxy.apply(null, this, Builder.class, "29");
      if (proxyResult != PatchProxyResult.class) {
        return (List<BasicUserProto>) proxyResult;
      }
      if (undercoverUserBuilder_ == null) {
        // The wrapper is a live view, so it reflects later additions to this builder's list.
        return Collections.unmodifiableList(undercoverUser_);
      } else {
        return undercoverUserBuilder_.getMessageList();
      }
    }

    public int getUndercoverUserCount() {
      Object proxyResult = PatchProxy.apply(null, this, Builder.class, "30");
      if (proxyResult != PatchProxyResult.class) {
        return ((Number) proxyResult).intValue();
      }
      if (undercoverUserBuilder_ == null) {
        return undercoverUser_.size();
      } else {
        return undercoverUserBuilder_.getCount();
      }
    }

    public BasicUserProto getUndercoverUser(int index) {
      if (PatchProxy.isSupport(Builder.class)) {
        Object proxyResult = PatchProxy.applyOneRefs(index, this, Builder.class, "31");
        if (proxyResult != PatchProxyResult.class) {
          return (BasicUserProto) proxyResult;
        }
      }
      if (undercoverUserBuilder_ == null) {
        return undercoverUser_.get(index);
      } else {
        return undercoverUserBuilder_.getMessage(index);
      }
    }

    public Builder setUndercoverUser(
        int index, BasicUserProto value) {
      if (PatchProxy.isSupport(Builder.class)) {
        Object proxyResult = PatchProxy.applyTwoRefs(index, value, this, Builder.class, "32");
        if (proxyResult != PatchProxyResult.class) {
          return (Builder) proxyResult;
        }
      }
      // index must lie between 0 and size minus 1. In the list branch, List.set throws
      // IndexOutOfBoundsException when it does not.
      if (undercoverUserBuilder_ == null) {
        Objects.requireNonNull(value);
        ensureUndercoverUserIsMutable();
        undercoverUser_.set(index, value);
        onChanged();
      } else {
        undercoverUserBuilder_.setMessage(index, value);
      }
      return this;
    }

    public Builder setUndercoverUser(
        int index, BasicUserProto.Builder builderForValue) {
      if (PatchProxy.isSupport(Builder.class)) {
        Object proxyResult = PatchProxy.applyTwoRefs(index, builderForValue, this, Builder.class, "33");
        if (proxyResult != PatchProxyResult.class) {
          return (Builder) proxyResult;
        }
      }
      if (undercoverUserBuilder_ == null) {
        ensureUndercoverUserIsMutable();
        // builderForValue is built at this moment, so later changes to that builder do not reach
        // the stored element.
        undercoverUser_.set(index, builderForValue.build());
        onChanged();
      } else {
        undercoverUserBuilder_.setMessage(index, builderForValue.build());
      }
      return this;
    }

    public Builder addUndercoverUser(BasicUserProto value) {
      Object proxyResult = PatchProxy.applyOneRefs(value, this, Builder.class, "34");
      if (proxyResult != PatchProxyResult.class) {
        return (Builder) proxyResult;
      }
      // The null check runs before the copy-on-write step, so a rejected value leaves the list
      // untouched.
      if (undercoverUserBuilder_ == null) {
        Objects.requireNonNull(value);
        ensureUndercoverUserIsMutable();
        undercoverUser_.add(value);
        onChanged();
      } else {
        undercoverUserBuilder_.addMessage(value);
      }
      return this;
    }

    public Builder addUndercoverUser(
        int index, BasicUserProto value) {
      if (PatchProxy.isSupport(Builder.class)) {
        Object proxyResult = PatchProxy.applyTwoRefs(index, value, this, Builder.class, "35");
        if (proxyResult != PatchProxyResult.class) {
          return (Builder) proxyResult;
        }
      }
      // Unlike set, this accepts index equal to the size, which appends at the end.
      if (undercoverUserBuilder_ == null) {
        Objects.requireNonNull(value);
        ensureUndercoverUserIsMutable();
        undercoverUser_.add(index, value);
        onChanged();
      } else {
        undercoverUserBuilder_.addMessage(index, value);
      }
      return this;
    }

    public Builder addUndercoverUser(
        BasicUserProto.Builder builderForValue) {
      Object proxyResult = PatchProxy.applyOneRefs(builderForValue, this, Builder.class, "36");
      if (proxyResult != PatchProxyResult.class) {
        return (Builder) proxyResult;
      }
      if (undercoverUserBuilder_ == null) {
        ensureUndercoverUserIsMutable();
        undercoverUser_.add(builderForValue.build());
        onChanged();
      } else {
        undercoverUserBuilder_.addMessage(builderForValue.build());
      }
      return this;
    }

    public Builder addUndercoverUser(
        int index, BasicUserProto.Builder builderForValue) {
      if (PatchProxy.isSupport(Builder.class)) {
        Object proxyResult = PatchProxy.applyTwoRefs(index, builderForValue, this, Builder.class, "37");
        if (proxyResult != PatchProxyResult.class) {
          return (Builder) proxyResult;
        }
      }
      if (undercoverUserBuilder_ == null) {
        ensureUndercoverUserIsMutable();
        undercoverUser_.add(index, builderForValue.build());
        onChanged();
      } else {
        undercoverUserBuilder_.addMessage(index, builderForValue.build());
      }
      return this;
    }

    public Builder addAllUndercoverUser(
        Iterable<? extends BasicUserProto> values) {
      Object proxyResult = PatchProxy.applyOneRefs(values, this, Builder.class, "38");
      if (proxyResult != PatchProxyResult.class) {
        return (Builder) proxyResult;
      }
      if (undercoverUserBuilder_ == null) {
        ensureUndercoverUserIsMutable();
        // The library addAll rejects null elements with NullPointerException.
        com.google.protobuf.AbstractMessageLite.Builder.addAll(
            values, undercoverUser_);
        onChanged();
      } else {
        undercoverUserBuilder_.addAllMessages(values);
      }
      return this;
    }

    public Builder clearUndercoverUser() {
      Object proxyResult = PatchProxy.apply(null, this, Builder.class, "39");
      if (proxyResult != PatchProxyResult.class) {
        return (Builder) proxyResult;
      }
      // Instead of emptying the private list, the list branch swaps in the shared empty list and
      // clears the ownership bit.
      if (undercoverUserBuilder_ == null) {
        undercoverUser_ = Collections.emptyList();
        bitField0_ = (bitField0_ & ~0x00000008);
        onChanged();
      } else {
        undercoverUserBuilder_.clear();
      }
      return this;
    }

    public Builder removeUndercoverUser(int index) {
      if (PatchProxy.isSupport(Builder.class)) {
        Object proxyResult = PatchProxy.applyOneRefs(index, this, Builder.class, "40");
        if (proxyResult != PatchProxyResult.class) {
          return (Builder) proxyResult;
        }
      }
      if (undercoverUserBuilder_ == null) {
        ensureUndercoverUserIsMutable();
        // Shifts later elements down by one, and an out-of-range index throws
        // IndexOutOfBoundsException.
        undercoverUser_.remove(index);
        onChanged();
      } else {
        undercoverUserBuilder_.remove(index);
      }
      return this;
    }

    public BasicUserProto.Builder getUndercoverUserBuilder(
        int index) {
      if (PatchProxy.isSupport(Builder.class)) {
        Object proxyResult = PatchProxy.applyOneRefs(index, this, Builder.class, "41");
        if (proxyResult != PatchProxyResult.class) {
          return (BasicUserProto.Builder) proxyResult;
        }
      }
      // Switches the field into field-builder mode for the rest of this builder's life. Edits made
      // through the returned nested builder show up in later builds.
      return getUndercoverUserFieldBuilder().getBuilder(index);
    }

    public BasicUserProtoOrBuilder getUndercoverUserOrBuilder(
        int index) {
      if (PatchProxy.isSupport(Builder.class)) {
        Object proxyResult = PatchProxy.applyOneRefs(index, this, Builder.class, "42");
        if (proxyResult != PatchProxyResult.class) {
          return (BasicUserProtoOrBuilder) proxyResult;
        }
      }
      if (undercoverUserBuilder_ == null) {
        // In field-builder mode this may return a live nested builder instead of a finished
        // message.
        return undercoverUser_.get(index);  } else {
        return undercoverUserBuilder_.getMessageOrBuilder(index);
      }
    }

    public List<? extends BasicUserProtoOrBuilder>
         getUndercoverUserOrBuilderList() {
      Object proxyResult = PatchProxy.apply(null, this, Builder.class, "43");
      if (proxyResult != PatchProxyResult.class) {
        return (List<? extends BasicUserProtoOrBuilder>) proxyResult;
      }
      if (undercoverUserBuilder_ != null) {
        return undercoverUserBuilder_.getMessageOrBuilderList();
      } else {
        return Collections.unmodifiableList(undercoverUser_);
      }
    }

    public BasicUserProto.Builder addUndercoverUserBuilder() {
      Object proxyResult = PatchProxy.apply(null, this, Builder.class, "44");
      if (proxyResult != PatchProxyResult.class) {
        return (BasicUserProto.Builder) proxyResult;
      }
      // Appends an element that starts from BasicUserProto's default and returns its builder so
      // the caller can fill it in.
      return getUndercoverUserFieldBuilder().addBuilder(
          BasicUserProto.getDefaultInstance());
    }

    public BasicUserProto.Builder addUndercoverUserBuilder(
        int index) {
      if (PatchProxy.isSupport(Builder.class)) {
        Object proxyResult = PatchProxy.applyOneRefs(index, this, Builder.class, "45");
        if (proxyResult != PatchProxyResult.class) {
          return (BasicUserProto.Builder) proxyResult;
        }
      }
      return getUndercoverUserFieldBuilder().addBuilder(
          index, BasicUserProto.getDefaultInstance());
    }

    public List<BasicUserProto.Builder>
         getUndercoverUserBuilderList() {
      Object proxyResult = PatchProxy.apply(null, this, Builder.class, "46");
      if (proxyResult != PatchProxyResult.class) {
        return (List<BasicUserProto.Builder>) proxyResult;
      }
      // Like getUndercoverUserBuilder, this switches the field into field-builder mode.
      return getUndercoverUserFieldBuilder().getBuilderList();
    }
    public final RepeatedFieldBuilderV3<
        BasicUserProto, BasicUserProto.Builder, BasicUserProtoOrBuilder>
        getUndercoverUserFieldBuilder() {
      Object proxyResult = PatchProxy.apply(null, this, Builder.class, "47");
      if (proxyResult != PatchProxyResult.class) {
        return (RepeatedFieldBuilderV3) proxyResult;
      }
      // Hands the current list, together with its ownership bit, to a new RepeatedFieldBuilderV3;
      // the bit tells it whether that list may be changed in place. The parent and isClean state
      // are passed on for change notification. Nulling the list leaves the field builder as the
      // only holder of the elements.
      if (undercoverUserBuilder_ == null) {
        undercoverUserBuilder_ = new RepeatedFieldBuilderV3<
            BasicUserProto, BasicUserProto.Builder, BasicUserProtoOrBuilder>(
                undercoverUser_,
                ((bitField0_ & 0x00000008) == 0x00000008),
                getParentForChildren(),
                isClean());
        undercoverUser_ = null;
      }
      return undercoverUserBuilder_;
    }

    /**
     * Follows the same copy-on-write rules as undercoverUser_, guarded by bit 0x10.
     */
    public List<BasicUserProto> normalUser_ =
      Collections.emptyList();
    public final void ensureNormalUserIsMutable() {
      if (PatchProxy.applyVoid(null, this, Builder.class, "48")) {
        return;
      }
      // Copies into a private ArrayList only when bit 0x10 is clear, so adopted or frozen lists
      // are never changed in place.
      if ((bitField0_ & 0x00000010) != 0x00000010) {
        normalUser_ = new ArrayList<BasicUserProto>(normalUser_);
        bitField0_ |= 0x00000010;
       }
    }

    /**
     * Stays null until getNormalUserFieldBuilder runs, after which normalUser_ is null.
     */
    public RepeatedFieldBuilderV3<
        BasicUserProto, BasicUserProto.Builder, BasicUserProtoOrBuilder> normalUserBuilder_;

    public List<BasicUserProto> getNormalUserList() {
      Object proxyResult = PatchProxy.apply(null, this, Builder.class, "49");
      if (proxyResult != PatchProxyResult.class) {
        return (List<BasicUserProto>) proxyResult;
      }
      if (normalUserBuilder_ == null) {
        // Like getUndercoverUserList, this returns a live view that reflects later changes.
        return Collections.unmodifiableList(normalUser_);
      } else {
        return normalUserBuilder_.getMessageList();
      }
    }

    public int getNormalUserCount() {
      Object proxyResult = PatchProxy.apply(null, this, Builder.class, "50");
      if (proxyResult != PatchProxyResult.class) {
        return ((Number) proxyResult).intValue();
      }
      if (normalUserBuilder_ == null) {
        return normalUser_.size();
      } else {
        return normalUserBuilder_.getCount();
      }
    }

    public BasicUserProto getNormalUser(int index) {
      if (PatchProxy.isSupport(Builder.class)) {
        Object proxyResult = PatchProxy.applyOneRefs(index, this, Builder.class, "51");
        if (proxyResult != PatchProxyResult.class) {
          return (BasicUserProto) proxyResult;
        }
      }
      if (normalUserBuilder_ == null) {
        return normalUser_.get(index);
      } else {
        return normalUserBuilder_.getMessage(index);
      }
    }

    public Builder setNormalUser(
        int index, BasicUserProto value) {
      if (PatchProxy.isSupport(Builder.class)) {
        Object proxyResult = PatchProxy.applyTwoRefs(index, value, this, Builder.class, "52");
        if (proxyResult != PatchProxyResult.class) {
          return (Builder) proxyResult;
        }
      }
      // Index rules and the null check match setUndercoverUser.
      if (normalUserBuilder_ == null) {
        Objects.requireNonNull(value);
        ensureNormalUserIsMutable();
        normalUser_.set(index, value);
        onChanged();
      } else {
        normalUserBuilder_.setMessage(index, value);
      }
      return this;
    }

    public Builder setNormalUser(
        int index, BasicUserProto.Builder builderForValue) {
      if (PatchProxy.isSupport(Builder.class)) {
        Object proxyResult = PatchProxy.applyTwoRefs(index, builderForValue, this, Builder.class, "53");
        if (proxyResult != PatchProxyResult.class) {
          return (Builder) proxyResult;
        }
      }
      if (normalUserBuilder_ == null) {
        ensureNormalUserIsMutable();
        // The builder argument is built at call time, so the stored element is a snapshot.
        normalUser_.set(index, builderForValue.build());
        onChanged();
      } else {
        normalUserBuilder_.setMessage(index, builderForValue.build());
      }
      return this;
    }

    public Builder addNormalUser(BasicUserProto value) {
      Object proxyResult = PatchProxy.applyOneRefs(value, this, Builder.class, "54");
      if (proxyResult != PatchProxyResult.class) {
        return (Builder) proxyResult;
      }
      // The null check comes before the copy, so a rejected value leaves the list as it was.
      if (normalUserBuilder_ == null) {
        Objects.requireNonNull(value);
        ensureNormalUserIsMutable();
        normalUser_.add(value);
        onChanged();
      } else {
        normalUserBuilder_.addMessage(value);
      }
      return this;
    }

    public Builder addNormalUser(
        int index, BasicUserProto value) {
      if (PatchProxy.isSupport(Builder.class)) {
        Object proxyResult = PatchProxy.applyTwoRefs(index, value, this, Builder.class, "55");
        if (proxyResult != PatchProxyResult.class) {
          return (Builder) proxyResult;
        }
      }
      // index may equal the current size, which appends at the end.
      if (normalUserBuilder_ == null) {
        Objects.requireNonNull(value);
        ensureNormalUserIsMutable();
        normalUser_.add(index, value);
        onChanged();
      } else {
        normalUserBuilder_.addMessage(index, value);
      }
      return this;
    }

    public Builder addNormalUser(
        BasicUserProto.Builder builderForValue) {
      Object proxyResult = PatchProxy.applyOneRefs(builderForValue, this, Builder.class, "56");
      if (proxyResult != PatchProxyResult.class) {
        return (Builder) proxyResult;
      }
      if (normalUserBuilder_ == null) {
        ensureNormalUserIsMutable();
        normalUser_.add(builderForValue.build());
        onChanged();
      } else {
        normalUserBuilder_.addMessage(builderForValue.build());
      }
      return this;
    }

    public Builder addNormalUser(
        int index, BasicUserProto.Builder builderForValue) {
      if (PatchProxy.isSupport(Builder.class)) {
        Object proxyResult = PatchProxy.applyTwoRefs(index, builderForValue, this, Builder.class, "57");
        if (proxyResult != PatchProxyResult.class) {
          return (Builder) proxyResult;
        }
      }
      if (normalUserBuilder_ == null) {
        ensureNormalUserIsMutable();
        normalUser_.add(index, builderForValue.build());
        onChanged();
      } else {
        normalUserBuilder_.addMessage(index, builderForValue.build());
      }
      return this;
    }

    public Builder addAllNormalUser(
        Iterable<? extends BasicUserProto> values) {
      Object proxyResult = PatchProxy.applyOneRefs(values, this, Builder.class, "58");
      if (proxyResult != PatchProxyResult.class) {
        return (Builder) proxyResult;
      }
      if (normalUserBuilder_ == null) {
        ensureNormalUserIsMutable();
        // Rejects null elements, as addAllUndercoverUser does.
        com.google.protobuf.AbstractMessageLite.Builder.addAll(
            values, normalUser_);
        onChanged();
      } else {
        normalUserBuilder_.addAllMessages(values);
      }
      return this;
    }

    public Builder clearNormalUser() {
      Object proxyResult = PatchProxy.apply(null, this, Builder.class, "59");
      if (proxyResult != PatchProxyResult.class) {
        return (Builder) proxyResult;
      }
      // The list branch swaps in the shared empty list and clears bit 0x10 instead of mutating the
      // list.
      if (normalUserBuilder_ == null) {
        normalUser_ = Collections.emptyList();
        bitField0_ = (bitField0_ & ~0x00000010);
        onChanged();
      } else {
        normalUserBuilder_.clear();
      }
      return this;
    }

    public Builder removeNormalUser(int index) {
      if (PatchProxy.isSupport(Builder.class)) {
        Object proxyResult = PatchProxy.applyOneRefs(index, this, Builder.class, "60");
        if (proxyResult != PatchProxyResult.class) {
          return (Builder) proxyResult;
        }
      }
      if (normalUserBuilder_ == null) {
        ensureNormalUserIsMutable();
        // An out-of-range index throws, and later elements shift down by one.
        normalUser_.remove(index);
        onChanged();
      } else {
        normalUserBuilder_.remove(index);
      }
      return this;
    }

    public BasicUserProto.Builder getNormalUserBuilder(
        int index) {
      if (PatchProxy.isSupport(Builder.class)) {
        Object proxyResult = PatchProxy.applyOneRefs(index, this, Builder.class, "61");
        if (proxyResult != PatchProxyResult.class) {
          return (BasicUserProto.Builder) proxyResult;
        }
      }
      // Switches normalUser into field-builder mode for the rest of this builder's life.
      return getNormalUserFieldBuilder().getBuilder(index);
    }

    public BasicUserProtoOrBuilder getNormalUserOrBuilder(
        int index) {
      if (PatchProxy.isSupport(Builder.class)) {
        Object proxyResult = PatchProxy.applyOneRefs(index, this, Builder.class, "62");
        if (proxyResult != PatchProxyResult.class) {
          return (BasicUserProtoOrBuilder) proxyResult;
        }
      }
      if (normalUserBuilder_ == null) {
        return normalUser_.get(index);  } else {
        return normalUserBuilder_.getMessageOrBuilder(index);
      }
    }

    public List<? extends BasicUserProtoOrBuilder>
         getNormalUserOrBuilderList() {
      Object proxyResult = PatchProxy.apply(null, this, Builder.class, "63");
      if (proxyResult != PatchProxyResult.class) {
        return (List<? extends BasicUserProtoOrBuilder>) proxyResult;
      }
      if (normalUserBuilder_ != null) {
        return normalUserBuilder_.getMessageOrBuilderList();
      } else {
        return Collections.unmodifiableList(normalUser_);
      }
    }

    public BasicUserProto.Builder addNormalUserBuilder() {
      Object proxyResult = PatchProxy.apply(null, this, Builder.class, "64");
      if (proxyResult != PatchProxyResult.class) {
        return (BasicUserProto.Builder) proxyResult;
      }
      // Appends an element that starts from BasicUserProto's default and returns its builder for
      // filling in.
      return getNormalUserFieldBuilder().addBuilder(
          BasicUserProto.getDefaultInstance());
    }

    public BasicUserProto.Builder addNormalUserBuilder(
        int index) {
      if (PatchProxy.isSupport(Builder.class)) {
        Object proxyResult = PatchProxy.applyOneRefs(index, this, Builder.class, "65");
        if (proxyResult != PatchProxyResult.class) {
          return (BasicUserProto.Builder) proxyResult;
        }
      }
      return getNormalUserFieldBuilder().addBuilder(
          index, BasicUserProto.getDefaultInstance());
    }

    public List<BasicUserProto.Builder>
         getNormalUserBuilderList() {
      Object proxyResult = PatchProxy.apply(null, this, Builder.class, "66");
      if (proxyResult != PatchProxyResult.class) {
        return (List<BasicUserProto.Builder>) proxyResult;
      }
      // Also switches the field into field-builder mode.
      return getNormalUserFieldBuilder().getBuilderList();
    }
    public final RepeatedFieldBuilderV3<
        BasicUserProto, BasicUserProto.Builder, BasicUserProtoOrBuilder>
        getNormalUserFieldBuilder() {
      Object proxyResult = PatchProxy.apply(null, this, Builder.class, "67");
      if (proxyResult != PatchProxyResult.class) {
        return (RepeatedFieldBuilderV3) proxyResult;
      }
      // Moves normalUser_ and its 0x10 ownership bit into the new field builder, then nulls the
      // list, as getUndercoverUserFieldBuilder does.
      if (normalUserBuilder_ == null) {
        normalUserBuilder_ = new RepeatedFieldBuilderV3<
            BasicUserProto, BasicUserProto.Builder, BasicUserProtoOrBuilder>(
                normalUser_,
                ((bitField0_ & 0x00000010) == 0x00000010),
                getParentForChildren(),
                isClean());
        normalUser_ = null;
      }
      return normalUserBuilder_;
    }
    @Override
    public final Builder setUnknownFields(
        final UnknownFieldSet unknownFields) {
      Object proxyResult = PatchProxy.applyOneRefs(unknownFields, this, Builder.class, "68");
      if (proxyResult != PatchProxyResult.class) {
        return (Builder) proxyResult;
      }
      // Uses the proto3 variant of the superclass setter.
      return super.setUnknownFieldsProto3(unknownFields);
    }

    @Override
    public final Builder mergeUnknownFields(
        final UnknownFieldSet unknownFields) {
      Object proxyResult = PatchProxy.applyOneRefs(unknownFields, this, Builder.class, "69");
      if (proxyResult != PatchProxyResult.class) {
        return (Builder) proxyResult;
      }
      // Merges rather than replaces, so unknown fields already collected are kept.
      return super.mergeUnknownFields(unknownFields);
    }
  }

  /**
   * Filled once in the static initializer. It is shared by getDefaultInstance, newBuilder and the
   * clear methods, and mergeFrom compares against it by identity.
   */
  public static final UndercoverGameResult DEFAULT_INSTANCE;
  static {
    DEFAULT_INSTANCE = new UndercoverGameResult();
  }

  public static UndercoverGameResult getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  /**
   * Every parsePartialFrom call builds a new message through the stream constructor, after the
   * same PatchProxy check keyed on the anonymous parser's class.
   */
  public static final com.google.protobuf.Parser<UndercoverGameResult>
      PARSER = new com.google.protobuf.AbstractParser<UndercoverGameResult>() {
    @Override
    public UndercoverGameResult parsePartialFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      Object proxyResult = PatchProxy.applyTwoRefs(input, extensionRegistry, this, getClass(), "1");
      if (proxyResult != PatchProxyResult.class) {
        return (UndercoverGameResult) proxyResult;
      }
      return new UndercoverGameResult(input, extensionRegistry);
    }
  };

  public static com.google.protobuf.Parser<UndercoverGameResult> parser() {
    // Returns the same shared instance used by every parseFrom overload.
    return PARSER;
  }

  @Override
  public com.google.protobuf.Parser<UndercoverGameResult> getParserForType() {
    return PARSER;
  }

  @Override
  public UndercoverGameResult getDefaultInstanceForType() {
    // Lets code holding only an instance reach the shared default without naming the class.
    return DEFAULT_INSTANCE;
  }

}
