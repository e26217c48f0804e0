/*
 * Holds one protobuf message with three fields: an optional nested ProtoBriefUser (field 1), a
 * boolean leaveRoom (field 2) and a UTF-8 toast string (field 3), plus any unknown fields met
 * while parsing. Bytes come in through the static parseFrom overloads, which hand off to PARSER,
 * whose parsePartialFrom runs the stream constructor tag by tag; bytes go out through writeTo and
 * getSerializedSize, which skip fields left at their default value. The nested Builder keeps
 * mutable copies of the same fields, and buildPartial copies them into a new message, while
 * mergeFrom overlays only non-default values. Toast is stored as either String or ByteString and
 * converted on demand, caching whichever form was last asked for. Most methods first consult
 * PatchProxy and return its result instead of their own whenever that result is not the
 * PatchProxyResult.class sentinel.
 */
package com.kwai.hisense.live.proto.common;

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
import com.google.protobuf.SingleFieldBuilderV3;
import com.google.protobuf.UnknownFieldSet;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.Objects;

public final class RefreshUserInfoMsg extends GeneratedMessageV3 implements RefreshUserInfoMsgOrBuilder {
  public static final long serialVersionUID = 0L;

  /**
   * Used only by Builder.buildPartial, which assigns the three fields right after this returns;
   * super(builder) takes over the builder's unknown fields.
   */
  private RefreshUserInfoMsg(GeneratedMessageV3.Builder<?> builder) {
    super(builder);
  }

  /**
   * Sets the proto3 defaults; user_ stays null, which is how absence of field 1 is represented.
   * DEFAULT_INSTANCE and the parsing constructor both start from this state.
   */
  public RefreshUserInfoMsg() {
    leaveRoom_ = false;
    toast_ = "";
  }

  @Override
  public final UnknownFieldSet getUnknownFields() {
    return unknownFields;
  }

  /**
   * Reads tags until tag 0 (end of input). A tag is (field number << 3) | wire type, so 10 = field
   * 1 length-delimited, 16 = field 2 varint, 26 = field 3 length-delimited; for example bytes 0x10
   * 0x01 set leaveRoom_ to true.
   */
  private RefreshUserInfoMsg(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    this();
    // A null registry fails here with NullPointerException before any byte is read.
    Objects.requireNonNull(extensionRegistry);
    UnknownFieldSet.Builder unknownFields =
        UnknownFieldSet.newBuilder();
    try {
      boolean done = false;
      while (!done) {
        int tag = input.readTag();
        switch (tag) {
          case 0:
            done = true;
            break;
          case 10: {
            // If field 1 occurs more than once in the input, the later occurrence is merged into
            // the earlier one rather than replacing it, as protobuf requires for repeated message
            // fields.
            ProtoBriefUser.Builder subBuilder = null;
            if (user_ != null) {
              subBuilder = user_.toBuilder();
            }
            user_ = input.readMessage(ProtoBriefUser.parser(), extensionRegistry);
            if (subBuilder != null) {
              subBuilder.mergeFrom(user_);
              user_ = subBuilder.buildPartial();
            }

            break;
          }
          case 16: {

            leaveRoom_ = input.readBool();
            break;
          }
          case 26: {
            // Invalid UTF-8 makes this throw InvalidProtocolBufferException instead of storing
            // garbled text; the value is kept as a String, so getToast needs no conversion after
            // parsing.
            String s = input.readStringRequireUtf8();

            toast_ = s;
            break;
          }
          default: {
            // Tags not handled above are copied into unknownFields so that re-serialising keeps
            // them; a false return ends the loop just as tag 0 does.
            if (!parseUnknownFieldProto3(
                input, unknownFields, extensionRegistry, tag)) {
              done = true;
            }
            break;
          }
        }
      }
    } catch (InvalidProtocolBufferException e) {
      // Attaching the half-filled message lets a caller such as Builder.mergeFrom recover whatever
      // fields were read before the failure.
      throw e.setUnfinishedMessage(this);
    } catch (IOException e) {
      // Any other I/O failure is wrapped so callers of this constructor only ever see
      // InvalidProtocolBufferException.
      throw new InvalidProtocolBufferException(
          e).setUnfinishedMessage(this);
    } finally {
      // Runs on success and failure alike, so even an unfinished message carries its unknown
      // fields in built form.
      this.unknownFields = unknownFields.build();
      makeExtensionsImmutable();
    }
  }

  public static final Descriptors.Descriptor
      getDescriptor() {
    // The same descriptor object is returned by Builder.getDescriptor and
    // Builder.getDescriptorForType, and hashCode mixes it in.
    return HisenseKlinkMsgProto.c6;
  }

  @Override
  public FieldAccessorTable
      internalGetFieldAccessorTable() {
    // PatchProxy sentinel check: any result other than PatchProxyResult.class is returned instead
    // of running the body. Each method uses its own string key within this class; the Builder
    // numbers its keys separately under Builder.class.
    Object proxyResult = PatchProxy.apply(null, this, RefreshUserInfoMsg.class, "1");
    if (proxyResult != PatchProxyResult.class) {
      return (GeneratedMessageV3.FieldAccessorTable) proxyResult;
    }
    // Binds the reflective field accessors to this class and its Builder; the reflective setField,
    // clearField and similar Builder methods rely on this table.
    return HisenseKlinkMsgProto.d6
        .ensureFieldAccessorsInitialized(
            RefreshUserInfoMsg.class, RefreshUserInfoMsg.Builder.class);
  }

  public static final int USER_FIELD_NUMBER = 1;
  /**
   * Null means field 1 is absent; hasUser and writeTo test this reference rather than a separate
   * presence flag.
   */
  public ProtoBriefUser user_;

  @Override
  public boolean hasUser() {
    return user_ != null;
  }

  @Override
  public ProtoBriefUser getUser() {
    Object proxyResult = PatchProxy.apply(null, this, RefreshUserInfoMsg.class, "2");
    if (proxyResult != PatchProxyResult.class) {
      return (ProtoBriefUser) proxyResult;
    }
    // Never returns null: an absent user yields the shared ProtoBriefUser default instance, so
    // hasUser is the only way to tell absent from present-but-empty.
    return user_ == null ? ProtoBriefUser.getDefaultInstance() : user_;
  }

  @Override
  public ProtoBriefUserOrBuilder getUserOrBuilder() {
    Object proxyResult = PatchProxy.apply(null, this, RefreshUserInfoMsg.class, "3");
    if (proxyResult != PatchProxyResult.class) {
      return (ProtoBriefUserOrBuilder) proxyResult;
    }
    return getUser();
  }

  public static final int LEAVE_ROOM_FIELD_NUMBER = 2;
  /** true：退出房间 */
  public boolean leaveRoom_;

  @Override
  public boolean getLeaveRoom() {
    return leaveRoom_;
  }

  public static final int TOAST_FIELD_NUMBER = 3;
  /**
   * Holds either a String or a ByteString; getToast and getToastBytes each replace it with the
   * form they return, so alternating calls convert every time. Volatile makes the swapped
   * reference visible across threads, and both forms carry the same text.
   */
  public volatile Object toast_;

  @Override
  public String getToast() {
    Object proxyResult = PatchProxy.apply(null, this, RefreshUserInfoMsg.class, "4");
    if (proxyResult != PatchProxyResult.class) {
      return (String) proxyResult;
    }
    // After parsing this is already a String and returns at once; after writeTo it is a ByteString
    // and is decoded once here.
    Object ref = toast_;
    if (ref instanceof String) {
      return (String) ref;
    } else {
      ByteString bs = 
          (ByteString) ref;
      String s = bs.toStringUtf8();
      toast_ = s;
      return s;
    }
  }

  @Override
  public ByteString getToastBytes() {
    Object proxyResult = PatchProxy.apply(null, this, RefreshUserInfoMsg.class, "5");
    if (proxyResult != PatchProxyResult.class) {
      return (ByteString) proxyResult;
    }
    // writeTo and getSerializedSize call this, so after serialising, toast_ holds the encoded
    // bytes.
    Object ref = toast_;
    if (ref instanceof String) {
      ByteString b = 
          ByteString.copyFromUtf8((String) ref);
      toast_ = b;
      return b;
    } else {
      return (ByteString) ref;
    }
  }

  /**
   * -1 means not yet checked, 1 true, 0 false. No field here is required, so the check below
   * always settles on 1.
   */
  public byte memoizedIsInitialized = -1;
  @Override
  public final boolean isInitialized() {
    byte isInitialized = memoizedIsInitialized;
    if (isInitialized == 1) return true;
    if (isInitialized == 0) return false;

    memoizedIsInitialized = 1;
    return true;
  }

  @Override
  public void writeTo(CodedOutputStream output)
                      throws IOException {
    if (PatchProxy.applyVoidOneRefs(output, this, RefreshUserInfoMsg.class, "6")) {
      return;
    }
    // Fields go out in field-number order and default values are skipped (null user, false
    // leaveRoom, empty toast), so under proto3 a default value and a missing field produce
    // identical bytes.
    if (user_ != null) {
      output.writeMessage(1, getUser());
    }
    if (leaveRoom_ != false) {
      output.writeBool(2, leaveRoom_);
    }
    if (!getToastBytes().isEmpty()) {
      // writeString accepts toast_ in either of its String or ByteString forms.
      GeneratedMessageV3.writeString(output, 3, toast_);
    }
    // Unknown fields kept from parsing are appended after the known ones, so they survive a parse
    // and re-serialise round trip.
    unknownFields.writeTo(output);
  }

  @Override
  public int getSerializedSize() {
    Object proxyResult = PatchProxy.apply(null, this, RefreshUserInfoMsg.class, "7");
    if (proxyResult != PatchProxyResult.class) {
      return ((Number) proxyResult).intValue();
    }
    // memoizedSize starts at -1 and is cached after the first call; the fields must not change
    // after that, or the cached size and writeTo would disagree.
    int size = memoizedSize;
    if (size != -1) return size;

    size = 0;
    if (user_ != null) {
      size += com.google.protobuf.CodedOutputStream
        .computeMessageSize(1, getUser());
    }
    // Example: leaveRoom true and toast "hi" give 2 bytes for field 2 (tag plus value) and 4 for
    // field 3 (tag, length 2, two bytes), 6 in total before unknown fields.
    if (leaveRoom_ != false) {
      size += com.google.protobuf.CodedOutputStream
        .computeBoolSize(2, leaveRoom_);
    }
    if (!getToastBytes().isEmpty()) {
      size += GeneratedMessageV3.computeStringSize(3, toast_);
    }
    size += unknownFields.getSerializedSize();
    memoizedSize = size;
    return size;
  }

  @Override
  public boolean equals(final Object obj) {
    Object proxyResult = PatchProxy.applyOneRefs(obj, this, RefreshUserInfoMsg.class, "8");
    if (proxyResult != PatchProxyResult.class) {
      return (Boolean) proxyResult;
    }
    // A present user differs from an absent one even when it is empty, matching hasUser. Toast is
    // compared as String, so a String and a ByteString form of the same text are equal. Objects of
    // any other type fall back to super.equals.
    if (obj == this) {
     return true;
    }
    if (!(obj instanceof RefreshUserInfoMsg)) {
      return super.equals(obj);
    }
    RefreshUserInfoMsg other = (RefreshUserInfoMsg) obj;

    if (hasUser() != other.hasUser()) return false;
    if (hasUser()) {
      if (!getUser()
          .equals(other.getUser())) return false;
    }
    if (getLeaveRoom()
        != other.getLeaveRoom()) return false;
    if (!getToast()
        .equals(other.getToast())) return false;
    if (!unknownFields.equals(other.unknownFields)) return false;
    return true;
  }

  @Override
  public int hashCode() {
    Object proxyResult = PatchProxy.apply(null, this, RefreshUserInfoMsg.class, "9");
    if (proxyResult != PatchProxyResult.class) {
      return ((Number) proxyResult).intValue();
    }
    // Zero marks "not computed yet", so a hash that happens to come out as 0 is recomputed on
    // every call.
    if (memoizedHashCode != 0) {
      return memoizedHashCode;
    }
    int hash = 41;
    // Each field is folded in after its field number with fixed multipliers; user contributes only
    // when present, matching equals so equal messages hash alike.
    hash = (19 * hash) + getDescriptor().hashCode();
    if (hasUser()) {
      hash = (37 * hash) + 1;
      hash = (53 * hash) + getUser().hashCode();
    }
    hash = (37 * hash) + 2;
    hash = (53 * hash) + Internal.hashBoolean(
        getLeaveRoom());
    hash = (37 * hash) + 3;
    hash = (53 * hash) + getToast().hashCode();
    hash = (29 * hash) + unknownFields.hashCode();
    memoizedHashCode = hash;
    return hash;
  }

  /**
   * All parseFrom overloads delegate to PARSER; those taking bytes throw
   * InvalidProtocolBufferException, those taking streams throw IOException.
   */
  public static RefreshUserInfoMsg parseFrom(
      ByteBuffer data)
      throws InvalidProtocolBufferException {
    Object proxyResult = PatchProxy.applyOneRefs(data, null, RefreshUserInfoMsg.class, "10");
    if (proxyResult != PatchProxyResult.class) {
      return (RefreshUserInfoMsg) proxyResult;
    }
    return PARSER.parseFrom(data);
  }
  public static RefreshUserInfoMsg parseFrom(
      ByteBuffer data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    Object proxyResult = PatchProxy.applyTwoRefs(data, extensionRegistry, null, RefreshUserInfoMsg.class, "11");
    if (proxyResult != PatchProxyResult.class) {
      return (RefreshUserInfoMsg) proxyResult;
    }
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static RefreshUserInfoMsg parseFrom(
      ByteString data)
      throws InvalidProtocolBufferException {
    Object proxyResult = PatchProxy.applyOneRefs(data, null, RefreshUserInfoMsg.class, "12");
    if (proxyResult != PatchProxyResult.class) {
      return (RefreshUserInfoMsg) proxyResult;
    }
    return PARSER.parseFrom(data);
  }
  public static RefreshUserInfoMsg parseFrom(
      ByteString data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    Object proxyResult = PatchProxy.applyTwoRefs(data, extensionRegistry, null, RefreshUserInfoMsg.class, "13");
    if (proxyResult != PatchProxyResult.class) {
      return (RefreshUserInfoMsg) proxyResult;
    }
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static RefreshUserInfoMsg parseFrom(byte[] data)
      throws InvalidProtocolBufferException {
    Object proxyResult = PatchProxy.applyOneRefs(data, null, RefreshUserInfoMsg.class, "14");
    if (proxyResult != PatchProxyResult.class) {
      return (RefreshUserInfoMsg) proxyResult;
    }
    return PARSER.parseFrom(data);
  }
  public static RefreshUserInfoMsg parseFrom(
      byte[] data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    Object proxyResult = PatchProxy.applyTwoRefs(data, extensionRegistry, null, RefreshUserInfoMsg.class, "15");
    if (proxyResult != PatchProxyResult.class) {
      return (RefreshUserInfoMsg) proxyResult;
    }
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static RefreshUserInfoMsg parseFrom(InputStream input)
      throws IOException {
    Object proxyResult = PatchProxy.applyOneRefs(input, null, RefreshUserInfoMsg.class, "16");
    if (proxyResult != PatchProxyResult.class) {
      return (RefreshUserInfoMsg) proxyResult;
    }
    // parseWithIOException unwraps the IOException hidden inside an
    // InvalidProtocolBufferException, so stream failures reach the caller as plain IOException.
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input);
  }
  public static RefreshUserInfoMsg parseFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    Object proxyResult = PatchProxy.applyTwoRefs(input, extensionRegistry, null, RefreshUserInfoMsg.class, "17");
    if (proxyResult != PatchProxyResult.class) {
      return (RefreshUserInfoMsg) proxyResult;
    }
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input, extensionRegistry);
  }
  /**
   * Reads a varint length prefix and then that many bytes, so several messages can share one
   * stream; it returns null when the stream is already at its end.
   */
  public static RefreshUserInfoMsg parseDelimitedFrom(InputStream input)
      throws IOException {
    Object proxyResult = PatchProxy.applyOneRefs(input, null, RefreshUserInfoMsg.class, "18");
    if (proxyResult != PatchProxyResult.class) {
      return (RefreshUserInfoMsg) proxyResult;
    }
    return GeneratedMessageV3
        .parseDelimitedWithIOException(PARSER, input);
  }
  public static RefreshUserInfoMsg parseDelimitedFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    Object proxyResult = PatchProxy.applyTwoRefs(input, extensionRegistry, null, RefreshUserInfoMsg.class, "19");
    if (proxyResult != PatchProxyResult.class) {
      return (RefreshUserInfoMsg) proxyResult;
    }
    return GeneratedMessageV3
        .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
  }
  public static RefreshUserInfoMsg parseFrom(
      CodedInputStream input)
      throws IOException {
    Object proxyResult = PatchProxy.applyOneRefs(input, null, RefreshUserInfoMsg.class, "20");
    if (proxyResult != PatchProxyResult.class) {
      return (RefreshUserInfoMsg) proxyResult;
    }
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input);
  }
  public static RefreshUserInfoMsg parseFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    Object proxyResult = PatchProxy.applyTwoRefs(input, extensionRegistry, null, RefreshUserInfoMsg.class, "21");
    if (proxyResult != PatchProxyResult.class) {
      return (RefreshUserInfoMsg) proxyResult;
    }
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input, extensionRegistry);
  }

  @Override
  public Builder newBuilderForType() {
    Object proxyResult = PatchProxy.apply(null, this, RefreshUserInfoMsg.class, "22");
    if (proxyResult != PatchProxyResult.class) {
      return (Builder) proxyResult;
    }
    return newBuilder();
  }

  public static Builder newBuilder() {
    Object proxyResult = PatchProxy.apply(null, null, RefreshUserInfoMsg.class, "23");
    if (proxyResult != PatchProxyResult.class) {
      return (Builder) proxyResult;
    }
    // The default instance has nothing set, so toBuilder gives an empty Builder without any merge.
    return DEFAULT_INSTANCE.toBuilder();
  }
  public static Builder newBuilder(RefreshUserInfoMsg prototype) {
    Object proxyResult = PatchProxy.applyOneRefs(prototype, null, RefreshUserInfoMsg.class, "24");
    if (proxyResult != PatchProxyResult.class) {
      return (Builder) proxyResult;
    }
    // Goes through Builder.mergeFrom, so only the non-default fields of prototype are copied.
    return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
  }
  @Override
  public Builder toBuilder() {
    Object proxyResult = PatchProxy.apply(null, this, RefreshUserInfoMsg.class, "25");
    if (proxyResult != PatchProxyResult.class) {
      return (Builder) proxyResult;
    }
    // The default instance is short-circuited because merging it would copy nothing.
    return this == DEFAULT_INSTANCE
        ? new Builder() : new Builder().mergeFrom(this);
  }

  @Override
  public Builder newBuilderForType(
      BuilderParent parent) {
    Object proxyResult = PatchProxy.applyOneRefs(parent, this, RefreshUserInfoMsg.class, "26");
    if (proxyResult != PatchProxyResult.class) {
      return (Builder) proxyResult;
    }
    // A builder with a parent reports its changes to that parent, which is how a nested builder
    // keeps an enclosing builder informed.
    Builder builder = new Builder(parent);
    return builder;
  }
  
  /**
   * Keeps user either as a plain user_ reference or, once getUserFieldBuilder has run, inside
   * userBuilder_ with user_ set to null; every user accessor checks userBuilder_ first to know
   * which mode it is in.
   */
  public static final class Builder extends
      GeneratedMessageV3.Builder<Builder> implements
      RefreshUserInfoMsgOrBuilder {
    public static final Descriptors.Descriptor
        getDescriptor() {
      return HisenseKlinkMsgProto.c6;
    }

    @Override
    public FieldAccessorTable
        internalGetFieldAccessorTable() {
      Object proxyResult = PatchProxy.apply(null, this, Builder.class, "1");
      if (proxyResult != PatchProxyResult.class) {
        return (GeneratedMessageV3.FieldAccessorTable) proxyResult;
      }
      return HisenseKlinkMsgProto.d6
          .ensureFieldAccessorsInitialized(
              RefreshUserInfoMsg.class, RefreshUserInfoMsg.Builder.class);
    }

    private Builder() {
      maybeForceBuilderInitialization();
    }

    private Builder(
        BuilderParent parent) {
      super(parent);
      maybeForceBuilderInitialization();
    }
    /**
     * The body does nothing whatever the alwaysUseFieldBuilders flag says, so the user field
     * builder is only created lazily by getUserFieldBuilder.
     */
    public final void maybeForceBuilderInitialization() {
      if (PatchProxy.applyVoid(null, this, Builder.class, "2")) {
        return;
      }
      if (com.google.protobuf.GeneratedMessageV3
              .alwaysUseFieldBuilders) {
      }
    }
    @Override
    public Builder clear() {
      Object proxyResult = PatchProxy.apply(null, this, Builder.class, "3");
      if (proxyResult != PatchProxyResult.class) {
        return (Builder) proxyResult;
      }
      // super.clear drops the unknown fields; dropping userBuilder_ detaches any nested builder
      // handed out earlier, so later edits to it no longer affect this Builder.
      super.clear();
      if (userBuilder_ == null) {
        user_ = null;
      } else {
        user_ = null;
        userBuilder_ = null;
      }
      leaveRoom_ = false;

      toast_ = "";

      return this;
    }

    @Override
    public Descriptors.Descriptor
        getDescriptorForType() {
      return HisenseKlinkMsgProto.c6;
    }

    @Override
    public RefreshUserInfoMsg getDefaultInstanceForType() {
      Object proxyResult = PatchProxy.apply(null, this, Builder.class, "4");
      if (proxyResult != PatchProxyResult.class) {
        return (RefreshUserInfoMsg) proxyResult;
      }
      return RefreshUserInfoMsg.getDefaultInstance();
    }

    @Override
    public RefreshUserInfoMsg build() {
      Object proxyResult = PatchProxy.apply(null, this, Builder.class, "5");
      if (proxyResult != PatchProxyResult.class) {
        return (RefreshUserInfoMsg) proxyResult;
      }
      // isInitialized always returns true for this message, so build differs from buildPartial
      // only by that check and never throws here.
      RefreshUserInfoMsg result = buildPartial();
      if (!result.isInitialized()) {
        throw newUninitializedMessageException(result);
      }
      return result;
    }

    @Override
    public RefreshUserInfoMsg buildPartial() {
      Object proxyResult = PatchProxy.apply(null, this, Builder.class, "6");
      if (proxyResult != PatchProxyResult.class) {
        return (RefreshUserInfoMsg) proxyResult;
      }
      // The result gets the builder's current values by reference; toast_ keeps whichever String
      // or ByteString form it had.
      RefreshUserInfoMsg result = new RefreshUserInfoMsg(this);
      if (userBuilder_ == null) {
        result.user_ = user_;
      } else {
        // In builder mode the nested builder is built now, so the result holds a snapshot of the
        // user at this moment.
        result.user_ = userBuilder_.build();
      }
      result.leaveRoom_ = leaveRoom_;
      result.toast_ = toast_;
      // onBuilt tells the superclass the builder has produced a message.
      onBuilt();
      return result;
    }

    @Override
    public Builder clone() {
      Object proxyResult = PatchProxy.apply(null, this, Builder.class, "7");
      if (proxyResult != PatchProxyResult.class) {
        return (Builder) proxyResult;
      }
      return super.clone();
    }
    /**
     * The reflective setters and clearers below defer to the superclass, which reaches the fields
     * through the accessor table from internalGetFieldAccessorTable.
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
      // Unlike the other methods, this one checks PatchProxy.isSupport before asking for a patched
      // result.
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
      // Same-type messages take the typed, field-by-field merge; any other Message goes through
      // the superclass's reflective merge.
      if (other instanceof RefreshUserInfoMsg) {
        return mergeFrom((RefreshUserInfoMsg)other);
      } else {
        super.mergeFrom(other);
        return this;
      }
    }

    public Builder mergeFrom(RefreshUserInfoMsg other) {
      Object proxyResult = PatchProxy.applyOneRefs(other, this, Builder.class, "14");
      if (proxyResult != PatchProxyResult.class) {
        return (Builder) proxyResult;
      }
      // Merging the default instance changes nothing, so it returns early without onChanged.
      if (other == RefreshUserInfoMsg.getDefaultInstance()) return this;
      if (other.hasUser()) {
        // The user is merged field by field into the current one, not replaced.
        mergeUser(other.getUser());
      }
      // Only non-default values overwrite: merging leaveRoom false and toast "" into a builder
      // holding true and "a" leaves true and "a".
      if (other.getLeaveRoom() != false) {
        setLeaveRoom(other.getLeaveRoom());
      }
      if (!other.getToast().isEmpty()) {
        // Copies the raw reference, so the toast keeps the form (String or ByteString) it had in
        // other.
        toast_ = other.toast_;
        onChanged();
      }
      this.mergeUnknownFields(other.unknownFields);
      onChanged();
      return this;
    }

    @Override
    public final boolean isInitialized() {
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
      RefreshUserInfoMsg parsedMessage = null;
      try {
        // Whatever was parsed, complete or not, is merged in the finally block, so on failure this
        // Builder still holds the fields read before the exception is rethrown.
        parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
      } catch (InvalidProtocolBufferException e) {
        parsedMessage = (RefreshUserInfoMsg) e.getUnfinishedMessage();
        // unwrapIOException rethrows the underlying IOException when there is one, otherwise the
        // parse exception itself.
        throw e.unwrapIOException();
      } finally {
        if (parsedMessage != null) {
          mergeFrom(parsedMessage);
        }
      }
      return this;
    }

    public ProtoBriefUser user_ = null;
    public SingleFieldBuilderV3<
        ProtoBriefUser, ProtoBriefUser.Builder, ProtoBriefUserOrBuilder> userBuilder_;

    @Override
    public boolean hasUser() {
      // In builder mode the user counts as present even if the nested builder is still empty.
      return userBuilder_ != null || user_ != null;
    }

    @Override
    public ProtoBriefUser getUser() {
      Object proxyResult = PatchProxy.apply(null, this, Builder.class, "16");
      if (proxyResult != PatchProxyResult.class) {
        return (ProtoBriefUser) proxyResult;
      }
      if (userBuilder_ == null) {
        return user_ == null ? ProtoBriefUser.getDefaultInstance() : user_;
      } else {
        return userBuilder_.getMessage();
      }
    }

    public Builder setUser(ProtoBriefUser value) {
      Object proxyResult = PatchProxy.applyOneRefs(value, this, Builder.class, "17");
      if (proxyResult != PatchProxyResult.class) {
        return (Builder) proxyResult;
      }
      // The explicit null check applies only in plain-field mode; in builder mode the value goes
      // straight to userBuilder_.setMessage.
      if (userBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        user_ = value;
        onChanged();
      } else {
        userBuilder_.setMessage(value);
      }

      return this;
    }

    public Builder setUser(
        ProtoBriefUser.Builder builderForValue) {
      Object proxyResult = PatchProxy.applyOneRefs(builderForValue, this, Builder.class, "18");
      if (proxyResult != PatchProxyResult.class) {
        return (Builder) proxyResult;
      }
      // The builder is built immediately, so later edits to builderForValue do not reach this
      // field.
      if (userBuilder_ == null) {
        user_ = builderForValue.build();
        onChanged();
      } else {
        userBuilder_.setMessage(builderForValue.build());
      }

      return this;
    }

    public Builder mergeUser(ProtoBriefUser value) {
      Object proxyResult = PatchProxy.applyOneRefs(value, this, Builder.class, "19");
      if (proxyResult != PatchProxyResult.class) {
        return (Builder) proxyResult;
      }
      // With an existing user the two are merged into a new copy through
      // ProtoBriefUser.newBuilder(user_); with none, value is taken as it is.
      if (userBuilder_ == null) {
        if (user_ != null) {
          user_ =
            ProtoBriefUser.newBuilder(user_).mergeFrom(value).buildPartial();
        } else {
          user_ = value;
        }
        onChanged();
      } else {
        userBuilder_.mergeFrom(value);
      }

      return this;
    }

    public Builder clearUser() {
      Object proxyResult = PatchProxy.apply(null, this, Builder.class, "20");
      if (proxyResult != PatchProxyResult.class) {
        return (Builder) proxyResult;
      }
      // In builder mode both holders are dropped, returning to plain-field mode with no user.
      if (userBuilder_ == null) {
        user_ = null;
        onChanged();
      } else {
        user_ = null;
        userBuilder_ = null;
      }

      return this;
    }

    public ProtoBriefUser.Builder getUserBuilder() {
      Object proxyResult = PatchProxy.apply(null, this, Builder.class, "21");
      if (proxyResult != PatchProxyResult.class) {
        return (ProtoBriefUser.Builder) proxyResult;
      }
      
      // Switches to builder mode; edits made to the returned builder appear in the next build or
      // buildPartial.
      onChanged();
      return getUserFieldBuilder().getBuilder();
    }

    @Override
    public ProtoBriefUserOrBuilder getUserOrBuilder() {
      Object proxyResult = PatchProxy.apply(null, this, Builder.class, "22");
      if (proxyResult != PatchProxyResult.class) {
        return (ProtoBriefUserOrBuilder) proxyResult;
      }
      if (userBuilder_ != null) {
        return userBuilder_.getMessageOrBuilder();
      } else {
        return user_ == null ?
            ProtoBriefUser.getDefaultInstance() : user_;
      }
    }

    @SuppressWarnings("unchecked")
    public final SingleFieldBuilderV3<
        ProtoBriefUser, ProtoBriefUser.Builder, ProtoBriefUserOrBuilder>
        getUserFieldBuilder() {
      Object proxyResult = PatchProxy.apply(null, this, Builder.class, "23");
      if (proxyResult != PatchProxyResult.class) {
        return (SingleFieldBuilderV3<ProtoBriefUser, ProtoBriefUser.Builder, ProtoBriefUserOrBuilder>) proxyResult;
      }
      // Created on first use, seeded with the current user or the default instance; user_ is then
      // nulled so userBuilder_ is the only holder from here on.
      if (userBuilder_ == null) {
        userBuilder_ = new SingleFieldBuilderV3<
                ProtoBriefUser, ProtoBriefUser.Builder, ProtoBriefUserOrBuilder>(
                getUser(),
                getParentForChildren(),
                isClean());
        user_ = null;
      }
      return userBuilder_;
    }

    /** true：退出房间 */
    public boolean leaveRoom_ ;

    @Override
    public boolean getLeaveRoom() {
      return leaveRoom_;
    }

    public Builder setLeaveRoom(boolean value) {
      if (PatchProxy.isSupport(Builder.class)) {
        Object proxyResult = PatchProxy.applyOneRefs(value, this, Builder.class, "24");
        if (proxyResult != PatchProxyResult.class) {
          return (Builder) proxyResult;
        }
      }
      
      // onChanged marks the builder changed and informs a parent builder if there is one.
      leaveRoom_ = value;
      onChanged();
      return this;
    }

    public Builder clearLeaveRoom() {
      Object proxyResult = PatchProxy.apply(null, this, Builder.class, "25");
      if (proxyResult != PatchProxyResult.class) {
        return (Builder) proxyResult;
      }
      
      leaveRoom_ = false;
      onChanged();
      return this;
    }

    /**
     * Same dual String or ByteString storage as the message's toast_, converted by the two getters
     * below.
     */
    public Object toast_ = "";

    @Override
    public String getToast() {
      Object proxyResult = PatchProxy.apply(null, this, Builder.class, "26");
      if (proxyResult != PatchProxyResult.class) {
        return (String) proxyResult;
      }
      Object ref = toast_;
      if (!(ref instanceof String)) {
        ByteString bs = (ByteString) ref;
        String s = bs.toStringUtf8();
        toast_ = s;
        return s;
      } else {
        return (String) ref;
      }
    }

    @Override
    public ByteString
        getToastBytes() {
      Object proxyResult = PatchProxy.apply(null, this, Builder.class, "27");
      if (proxyResult != PatchProxyResult.class) {
        return (ByteString) proxyResult;
      }
      Object ref = toast_;
      if (ref instanceof String) {
        ByteString b = 
            ByteString.copyFromUtf8(
                (String) ref);
        toast_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }

    public Builder setToast(
        String value) {
      Object proxyResult = PatchProxy.applyOneRefs(value, this, Builder.class, "28");
      if (proxyResult != PatchProxyResult.class) {
        return (Builder) proxyResult;
      }
      // Null is rejected because the field's absence is the empty string, not null.
      if (value == null) {
        throw new NullPointerException();
      }
      
      toast_ = value;
      onChanged();
      return this;
    }

    public Builder clearToast() {
      Object proxyResult = PatchProxy.apply(null, this, Builder.class, "29");
      if (proxyResult != PatchProxyResult.class) {
        return (Builder) proxyResult;
      }
      
      // The default instance comes from the no-arg constructor, so this resets toast to "".
      toast_ = getDefaultInstance().getToast();
      onChanged();
      return this;
    }

    public Builder setToastBytes(
        ByteString value) {
      Object proxyResult = PatchProxy.applyOneRefs(value, this, Builder.class, "30");
      if (proxyResult != PatchProxyResult.class) {
        return (Builder) proxyResult;
      }
      if (value == null) {
    throw new NullPointerException();
  }
  // checkByteStringIsUtf8 throws IllegalArgumentException for bytes that are not valid UTF-8,
  // matching the check readStringRequireUtf8 makes when parsing.
  checkByteStringIsUtf8(value);
      
      toast_ = value;
      onChanged();
      return this;
    }
  @Override
    public final Builder setUnknownFields(
        final UnknownFieldSet unknownFields) {
      Object proxyResult = PatchProxy.applyOneRefs(unknownFields, this, Builder.class, "31");
      if (proxyResult != PatchProxyResult.class) {
        return (Builder) proxyResult;
      }
      // setUnknownFieldsProto3 replaces the whole unknown field set rather than merging into it.
      return super.setUnknownFieldsProto3(unknownFields);
    }

    @Override
    public final Builder mergeUnknownFields(
        final UnknownFieldSet unknownFields) {
      Object proxyResult = PatchProxy.applyOneRefs(unknownFields, this, Builder.class, "32");
      if (proxyResult != PatchProxyResult.class) {
        return (Builder) proxyResult;
      }
      // Adds to the existing unknown fields; Builder.mergeFrom(RefreshUserInfoMsg) uses this to
      // carry over the other message's unknown fields.
      return super.mergeUnknownFields(unknownFields);
    }


  }

  @Override
  public Parser<RefreshUserInfoMsg> getParserForType() {
    return PARSER;
  }

  @Override
  public RefreshUserInfoMsg getDefaultInstanceForType() {
    return DEFAULT_INSTANCE;
  }

  /**
   * Created once in the static initializer and shared: it backs getUser's absence check in
   * mergeFrom, newBuilder, toBuilder's shortcut and clearToast's default.
   */
  public static final RefreshUserInfoMsg DEFAULT_INSTANCE;
  static {
    DEFAULT_INSTANCE = new RefreshUserInfoMsg();
  }

  public static RefreshUserInfoMsg getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  /**
   * AbstractParser supplies the byte, buffer and stream overloads on top of parsePartialFrom and
   * checks initialization for the non-partial ones.
   */
  public static final Parser<RefreshUserInfoMsg>
      PARSER = new AbstractParser<RefreshUserInfoMsg>() {
    @Override
    public RefreshUserInfoMsg parsePartialFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      // patches for the parser are keyed by this anonymous class
      Object proxyResult = PatchProxy.applyTwoRefs(input, extensionRegistry, this, getClass(), "1");
      if (proxyResult != PatchProxyResult.class) {
        return (RefreshUserInfoMsg) proxyResult;
      }
      // Each call builds a new message through the stream constructor; on bad input its exception
      // carries the unfinished message.
      return new RefreshUserInfoMsg(input, extensionRegistry);
    }
  };

  public static Parser<RefreshUserInfoMsg> parser() {
    return PARSER;
  }

  

}
