/*
 * Holds a message with four fields: a UTF-8 session id string, an int32 action, an int64 target
 * user and a nested BasicUserProto sender. It converts that message to and from the
 * protocol-buffer wire format. Messages are assembled through the nested Builder or decoded by
 * PARSER, whose parsePartialFrom runs the private stream constructor, and each static parse
 * overload hands its input to PARSER. writeTo and getSerializedSize skip fields that hold their
 * default value, and equals and hashCode cover the same four fields plus unknown fields. Most
 * methods first pass their arguments to PatchProxy and return its result whenever that result is
 * not the PatchProxyResult.class marker, so their own bodies run only when the marker comes back.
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

public final class DranenexCmtMsg extends
  GeneratedMessageV3 implements
  DranenexCmtMsgOrBuilder {

  public static final long serialVersionUID = 0L;

  /**
   * A wire tag is the field number shifted left three bits, ORed with the wire type, so field 1
   * with length-delimited type 2 gives (1 << 3) | 2 = 10, field 2 as varint gives 16, field 3
   * gives 24 and field 4 gives 34, the values the stream constructor switches on.
   */
  public static final int SESSION_ID_FIELD_NUMBER = 1;
  public static final int ACTION_FIELD_NUMBER = 2;
  public static final int TARGET_USER_FIELD_NUMBER = 3;
  public static final int FROM_USER_FIELD_NUMBER = 4;
  /**
   * Set once in the static block. toBuilder and the Builder's mergeFrom compare against this exact
   * object, so identity matters, not just equal content.
   */
  public static final DranenexCmtMsg DEFAULT_INSTANCE;
  /**
   * Holds either a String or a ByteString. The two getters swap it to whichever form was last
   * asked for, and volatile makes the swapped reference visible to other threads.
   */
  public volatile Object sessionId_;
  public int action_;
  public long targetUser_;
  /**
   * Null means the field is absent: hasFromUser tests exactly this, while getFromUser hands back
   * BasicUserProto's default instance instead of null.
   */
  public BasicUserProto fromUser_;
  /**
   * Cached result of isInitialized: -1 means not yet computed, 0 means false, 1 means true.
   */
  public byte memoizedIsInitialized = -1;

  // Use DranenexCmtMsg.newBuilder() to construct.
  private DranenexCmtMsg(GeneratedMessageV3.Builder<?> builder) {
    // The superclass constructor takes the unknown fields from the builder; buildPartial then
    // copies the four field values in directly.
    super(builder);
  }

  /**
   * Sets every field to its default. The stream constructor starts here, so any field absent from
   * the input keeps these values.
   */
  public DranenexCmtMsg() {
    sessionId_ = "";
    action_ = 0;
    targetUser_ = 0L;
  }

  public static DranenexCmtMsg getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  public static final Descriptors.Descriptor
  getDescriptor() {
    return HisenseKlinkMsgProto.S1;
  }

  public static Builder newBuilder() {
    // Unless PatchProxy supplies a builder, an empty one is obtained from the default instance.
    Object o = PatchProxy.apply(null, null, DranenexCmtMsg.class, "23");
    if (o != PatchProxyResult.class) {
      return (Builder) o;
    }
    return DEFAULT_INSTANCE.toBuilder();
  }

  public static Builder newBuilder(DranenexCmtMsg prototype) {
    Object o = PatchProxy.applyOneRefs(prototype, null, DranenexCmtMsg.class, "24");
    if (o != PatchProxyResult.class) {
      return (Builder) o;
    }
    // Starts empty and copies in only the fields of prototype that differ from their defaults,
    // following the typed mergeFrom rules.
    return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
  }

  public static DranenexCmtMsg parseDelimitedFrom(InputStream input)
    throws IOException {
    Object o = PatchProxy.applyOneRefs(input, null, DranenexCmtMsg.class, "18");
    if (o != PatchProxyResult.class) {
      return (DranenexCmtMsg) o;
    }
    // Reads a varint length prefix and then exactly that many bytes, so several messages written
    // back to back can be read one at a time from one stream.
    return GeneratedMessageV3
      .parseDelimitedWithIOException(PARSER, input);
  }

  public static DranenexCmtMsg parseFrom(ByteBuffer data)
    throws InvalidProtocolBufferException {
    Object o = PatchProxy.applyOneRefs(data, null, DranenexCmtMsg.class, "10");
    if (o != PatchProxyResult.class) {
      return (DranenexCmtMsg) o;
    }
    return PARSER.parseFrom(data);
  }

  public static DranenexCmtMsg parseFrom(
    ByteBuffer data,
    ExtensionRegistryLite extensionRegistry)
    throws InvalidProtocolBufferException {
    Object o = PatchProxy.applyTwoRefs(data, extensionRegistry, null, DranenexCmtMsg.class, "11");
    if (o != PatchProxyResult.class) {
      return (DranenexCmtMsg) o;
    }
    return PARSER.parseFrom(data, extensionRegistry);
  }

  public static Parser<DranenexCmtMsg> parser() {
    return PARSER;
  }

  @Override
  public boolean equals(final Object obj) {
    Object o = PatchProxy.applyOneRefs(obj, this, DranenexCmtMsg.class, "8");
    if (o != PatchProxyResult.class) {
      return (Boolean) o;
    }
    if (obj == this) {
      return true;
    }
    if (!(obj instanceof DranenexCmtMsg)) {
      // Objects of any other type are compared by the superclass instead.
      return super.equals(obj);
    }
    DranenexCmtMsg other = (DranenexCmtMsg) obj;

    // Each comparison is ANDed into result, so one mismatch makes the answer false while the later
    // checks still run.
    boolean result = true;
    result = result && getSessionId()
      .equals(other.getSessionId());
    result = result && (getAction()
      == other.getAction());
    result = result && (getTargetUser()
      == other.getTargetUser());
    // Presence is compared before content, because getFromUser returns the default instance both
    // when the field is absent and when it holds an empty sender.
    result = result && (hasFromUser() == other.hasFromUser());
    if (hasFromUser()) {
      result = result && getFromUser()
        .equals(other.getFromUser());
    }
    // Unknown fields count too, so two messages equal in all four known fields but decoded from
    // bytes with different extra fields are not equal.
    result = result && unknownFields.equals(other.unknownFields);
    return result;
  }

  @Override
  public final UnknownFieldSet getUnknownFields() {
    return this.unknownFields;
  }

  @Override
  @SuppressWarnings({"unchecked", "rawtypes"})
  public FieldAccessorTable
  internalGetFieldAccessorTable() {
    Object o = PatchProxy.apply(null, this, DranenexCmtMsg.class, "1");
    if (o != PatchProxyResult.class) {
      return (FieldAccessorTable) o;
    }
    // The accessor table binds reflective field access, such as setField and clearField, to this
    // class and its Builder.
    return HisenseKlinkMsgProto.T1
      .ensureFieldAccessorsInitialized(
        DranenexCmtMsg.class, Builder.class);
  }

  public String getSessionId() {
    Object o = PatchProxy.apply(null, this, DranenexCmtMsg.class, "2");
    if (o != PatchProxyResult.class) {
      return (String) o;
    }
    // A ByteString is decoded as UTF-8 once, and the resulting String replaces it so later calls
    // skip the decoding.
    Object ref = sessionId_;
    if (ref instanceof String) {
      return (String) ref;
    } else {
      ByteString bs = (ByteString) ref;
      String s = bs.toStringUtf8();
      sessionId_ = s;
      return s;
    }
  }

  public ByteString getSessionIdBytes() {
    Object o = PatchProxy.apply(null, this, DranenexCmtMsg.class, "3");
    if (o != PatchProxyResult.class) {
      return (ByteString) o;
    }
    // The reverse conversion. writeTo and getSerializedSize call this, so after serializing, the
    // field holds bytes and the next getSessionId decodes again.
    Object ref = sessionId_;
    if (ref instanceof String) {
      ByteString b =
        ByteString.copyFromUtf8(
          (String) ref);
      sessionId_ = b;
      return b;
    } else {
      return (ByteString) ref;
    }
  }

  public int getAction() {
    return action_;
  }

  public long getTargetUser() {
    return targetUser_;
  }

  public boolean hasFromUser() {
    return fromUser_ != null;
  }

  public BasicUserProto getFromUser() {
    Object o = PatchProxy.apply(null, this, DranenexCmtMsg.class, "4");
    if (o != PatchProxyResult.class) {
      return (BasicUserProto) o;
    }
    // Callers never see null; an absent sender reads as the default BasicUserProto.
    return fromUser_ == null ? BasicUserProto.getDefaultInstance() : fromUser_;
  }

  public BasicUserProtoOrBuilder getFromUserOrBuilder() {
    Object o = PatchProxy.apply(null, this, DranenexCmtMsg.class, "5");
    if (o != PatchProxyResult.class) {
      return (BasicUserProtoOrBuilder) o;
    }
    return getFromUser();
  }

  @Override
  public final boolean isInitialized() {
    // This message has no fields that need checking, so the first call stores 1 and every later
    // call returns the cached true.
    byte isInitialized = memoizedIsInitialized;
    if (isInitialized == 1) {
      return true;
    }
    if (isInitialized == 0) {
      return false;
    }

    memoizedIsInitialized = 1;
    return true;
  }

  @Override
  public void writeTo(CodedOutputStream output)
    throws IOException {
    if (PatchProxy.applyVoidOneRefs(output, this, DranenexCmtMsg.class, "6")) {
      return;
    }
    // The emptiness test goes through getSessionIdBytes, which leaves sessionId_ as a ByteString,
    // so writeString then writes those cached bytes. An empty id writes nothing.
    if (!getSessionIdBytes()
      .isEmpty()) {
      GeneratedMessageV3.writeString(output, 1, sessionId_);
    }
    // Zero is the default and is not written. A negative action is sign-extended and takes a
    // ten-byte varint.
    if (action_ != 0) {
      output.writeInt32(2, action_);
    }
    // A zero target user is skipped. Any negative value takes ten bytes after its tag.
    if (targetUser_ != 0L) {
      output.writeInt64(3, targetUser_);
    }
    // The sender is written only when present. Its length prefix comes from the nested message's
    // own serialized size.
    if (fromUser_ != null) {
      output.writeMessage(4, getFromUser());
    }
    // Unknown fields are written last, so fields this class does not know survive a
    // parse-and-write round trip.
    unknownFields.writeTo(output);
  }

  @Override
  public int getSerializedSize() {
    Object o = PatchProxy.apply(null, this, DranenexCmtMsg.class, "7");
    if (o != PatchProxyResult.class) {
      return ((Number) o).intValue();
    }
    // Any cached size other than -1 is returned without recomputing. The first computation stores
    // its total at the end.
    int size = memoizedSize;
    if (size != -1) {
      return size;
    }

    // Example: session id "ab" and action 1 give 1 tag byte + 1 length byte + 2 data bytes = 4,
    // plus 1 tag byte + 1 value byte = 2, for a total of 6 when the other fields are default.
    size = 0;
    if (!getSessionIdBytes()
      .isEmpty()) {
      size += GeneratedMessageV3.computeStringSize(1, sessionId_);
    }
    if (action_ != 0) {
      size += CodedOutputStream
        .computeInt32Size(2, action_);
    }
    if (targetUser_ != 0L) {
      size += CodedOutputStream
        .computeInt64Size(3, targetUser_);
    }
    if (fromUser_ != null) {
      size += CodedOutputStream
        .computeMessageSize(4, getFromUser());
    }
    // Unknown fields add their own encoded length, matching what writeTo emits.
    size += unknownFields.getSerializedSize();
    memoizedSize = size;
    return size;
  }

  @Override
  public int hashCode() {
    Object o = PatchProxy.apply(null, this, DranenexCmtMsg.class, "9");
    if (o != PatchProxyResult.class) {
      return ((Number) o).intValue();
    }
    // Zero stands for "not computed", so a message whose hash really comes out as 0 recomputes it
    // on every call.
    if (memoizedHashCode != 0) {
      return memoizedHashCode;
    }
    // Each field adds its field number and then its value, so equal values placed in different
    // fields still produce different hashes.
    int hash = 41;
    hash = (19 * hash) + getDescriptor().hashCode();
    hash = (37 * hash) + 1;
    hash = (53 * hash) + getSessionId().hashCode();
    hash = (37 * hash) + 2;
    hash = (53 * hash) + getAction();
    hash = (37 * hash) + 3;
    // Internal.hashLong folds the high and low 32 bits of the long into one int.
    hash = (53 * hash) + Internal.hashLong(
      getTargetUser());
    // An absent sender adds nothing, in line with equals treating absence as different from an
    // empty sender.
    if (hasFromUser()) {
      hash = (37 * hash) + 4;
      hash = (53 * hash) + getFromUser().hashCode();
    }
    hash = (29 * hash) + unknownFields.hashCode();
    memoizedHashCode = hash;
    return hash;
  }

  @Override
  public Builder newBuilderForType() {
    Object o = PatchProxy.apply(null, this, DranenexCmtMsg.class, "22");
    if (o != PatchProxyResult.class) {
      return (Builder) o;
    }
    return newBuilder();
  }

  @Override
  public Builder newBuilderForType(
    BuilderParent parent) {
    Object o = PatchProxy.applyOneRefs(parent, this, DranenexCmtMsg.class, "26");
    if (o != PatchProxyResult.class) {
      return (Builder) o;
    }
    // The builder is attached to parent, so its changes are reported to the enclosing builder.
    Builder builder = new Builder(parent);
    return builder;
  }

  @Override
  public Builder toBuilder() {
    Object o = PatchProxy.apply(null, this, DranenexCmtMsg.class, "25");
    if (o != PatchProxyResult.class) {
      return (Builder) o;
    }
    // The default instance has nothing to copy, so it gets a plain new Builder without a merge.
    return this == DEFAULT_INSTANCE
      ? new Builder() : new Builder().mergeFrom(this);
  }

  @Override
  public DranenexCmtMsg getDefaultInstanceForType() {
    return DEFAULT_INSTANCE;
  }

  /**
   * Mutable counterpart of the message. The sender lives in fromUser_ until
   * getFromUserFieldBuilder creates fromUserBuilder_; from then on it lives only in that nested
   * builder and fromUser_ stays null.
   */
  public static final class Builder extends
    GeneratedMessageV3.Builder<Builder> implements
    DranenexCmtMsgOrBuilder {
    /**
     * Same String-or-ByteString dual form as the message field, converted on demand by the two
     * getters.
     */
    public Object sessionId_ = "";
    public int action_;
    public long targetUser_;
    public BasicUserProto fromUser_ = null;
    /**
     * Null until a nested builder is requested. While set, it holds the current sender.
     */
    public SingleFieldBuilderV3<BasicUserProto, BasicUserProto.Builder, BasicUserProtoOrBuilder> fromUserBuilder_;

    private Builder() {
      maybeForceBuilderInitialization();
    }

    private Builder(
      BuilderParent parent) {
      super(parent);
      maybeForceBuilderInitialization();
    }

    public static final Descriptors.Descriptor getDescriptor() {
      return HisenseKlinkMsgProto.S1;
    }

    @Override
    public FieldAccessorTable internalGetFieldAccessorTable() {
      Object o = PatchProxy.apply(null, this, Builder.class, "1");
      if (o != PatchProxyResult.class) {
        return (FieldAccessorTable) o;
      }
      return HisenseKlinkMsgProto.T1
        .ensureFieldAccessorsInitialized(
          DranenexCmtMsg.class, Builder.class);
    }

    public final void maybeForceBuilderInitialization() {
      if (PatchProxy.applyVoid(null, this, Builder.class, "2")) {
        return;
      }
      if (GeneratedMessageV3.alwaysUseFieldBuilders) {
      }
    }

    @Override
    public Builder clear() {
      Object o = PatchProxy.apply(null, this, Builder.class, "3");
      if (o != PatchProxyResult.class) {
        return (Builder) o;
      }
      // super.clear resets the unknown fields; the lines below return each field to its default.
      super.clear();
      sessionId_ = "";

      action_ = 0;

      targetUser_ = 0L;

      // Dropping fromUserBuilder_ detaches any BasicUserProto.Builder handed out earlier, so later
      // edits to it no longer affect this builder.
      if (fromUserBuilder_ == null) {
        fromUser_ = null;
      } else {
        fromUser_ = null;
        fromUserBuilder_ = null;
      }
      return this;
    }

    @Override
    public Descriptors.Descriptor
    getDescriptorForType() {
      return HisenseKlinkMsgProto.S1;
    }

    @Override
    public DranenexCmtMsg getDefaultInstanceForType() {
      Object o = PatchProxy.apply(null, this, Builder.class, "4");
      if (o != PatchProxyResult.class) {
        return (DranenexCmtMsg) o;
      }
      return DranenexCmtMsg.getDefaultInstance();
    }

    @Override
    public DranenexCmtMsg build() {
      Object o = PatchProxy.apply(null, this, Builder.class, "5");
      if (o != PatchProxyResult.class) {
        return (DranenexCmtMsg) o;
      }
      // build adds only the isInitialized check to buildPartial; a failed check throws an
      // UninitializedMessageException.
      DranenexCmtMsg result = buildPartial();
      if (!result.isInitialized()) {
        throw newUninitializedMessageException(result);
      }
      return result;
    }

    @Override
    public DranenexCmtMsg buildPartial() {
      Object o = PatchProxy.apply(null, this, Builder.class, "6");
      if (o != PatchProxyResult.class) {
        return (DranenexCmtMsg) o;
      }
      // sessionId_ is copied in whatever form it currently has, String or ByteString, with no
      // conversion.
      DranenexCmtMsg result = new DranenexCmtMsg(this);
      result.sessionId_ = sessionId_;
      result.action_ = action_;
      result.targetUser_ = targetUser_;
      if (fromUserBuilder_ == null) {
        result.fromUser_ = fromUser_;
      } else {
        // A nested builder is turned into a message here. onBuilt then lets later edits notify a
        // parent builder again.
        result.fromUser_ = fromUserBuilder_.build();
      }
      onBuilt();
      return result;
    }

    @Override
    public Builder clone() {
      Object o = PatchProxy.apply(null, this, Builder.class, "7");
      if (o != PatchProxyResult.class) {
        return (Builder) o;
      }
      return super.clone();
    }

    @Override
    public Builder setField(
      Descriptors.FieldDescriptor field,
      Object value) {
      Object o = PatchProxy.applyTwoRefs(field, value, this, Builder.class, "8");
      if (o != PatchProxyResult.class) {
        return (Builder) o;
      }
      // Reflective writes go through the accessor table, which ends up calling the typed setters.
      return super.setField(field, value);
    }

    @Override
    public Builder clearField(
      Descriptors.FieldDescriptor field) {
      Object o = PatchProxy.applyOneRefs(field, this, Builder.class, "9");
      if (o != PatchProxyResult.class) {
        return (Builder) o;
      }
      return super.clearField(field);
    }

    @Override
    public Builder clearOneof(
      Descriptors.OneofDescriptor oneof) {
      Object o = PatchProxy.applyOneRefs(oneof, this, Builder.class, "10");
      if (o != PatchProxyResult.class) {
        return (Builder) o;
      }
      return super.clearOneof(oneof);
    }

    @Override
    public Builder setRepeatedField(
      Descriptors.FieldDescriptor field,
      int index, Object value) {
      if (PatchProxy.isSupport(Builder.class)) {
        // index is boxed so that it can travel through the object-based PatchProxy call.
        Object o = PatchProxy.applyThreeRefs(field, Integer.valueOf(index), value, this, Builder.class, "11");
        if (o != PatchProxyResult.class) {
          return (Builder) o;
        }
      }
      return super.setRepeatedField(field, index, value);
    }

    @Override
    public Builder addRepeatedField(
      Descriptors.FieldDescriptor field,
      Object value) {
      Object o = PatchProxy.applyTwoRefs(field, value, this, Builder.class, "12");
      if (o != PatchProxyResult.class) {
        return (Builder) o;
      }
      return super.addRepeatedField(field, value);
    }

    @Override
    public Builder mergeFrom(Message other) {
      Object o = PatchProxy.applyOneRefs(other, this, Builder.class, "13");
      if (o != PatchProxyResult.class) {
        return (Builder) o;
      }
      // Messages of this exact type take the typed merge below; any other message is merged field
      // by field through reflection.
      if (other instanceof DranenexCmtMsg) {
        return mergeFrom((DranenexCmtMsg) other);
      } else {
        super.mergeFrom(other);
        return this;
      }
    }

    public Builder mergeFrom(DranenexCmtMsg other) {
      Object o = PatchProxy.applyOneRefs(other, this, Builder.class, "14");
      if (o != PatchProxyResult.class) {
        return (Builder) o;
      }
      // Merging the default instance changes nothing, so it returns at once.
      if (other == DranenexCmtMsg.getDefaultInstance()) {
        return this;
      }
      // Only non-default values overwrite. For example, with this action at 5, an incoming 0
      // leaves 5, while an incoming 7 sets 7. The session id is copied in its raw form without
      // decoding.
      if (!other.getSessionId().isEmpty()) {
        sessionId_ = other.sessionId_;
        onChanged();
      }
      if (other.getAction() != 0) {
        setAction(other.getAction());
      }
      if (other.getTargetUser() != 0L) {
        setTargetUser(other.getTargetUser());
      }
      // The sender is merged into any existing sender field by field, not replaced.
      if (other.hasFromUser()) {
        mergeFromUser(other.getFromUser());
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
      Object o = PatchProxy.applyTwoRefs(input, extensionRegistry, this, Builder.class, "15");
      if (o != PatchProxyResult.class) {
        return (Builder) o;
      }
      // On a parse error, the fields read before the failure are still merged in the finally block
      // before the exception propagates, so the builder keeps that partial content.
      DranenexCmtMsg parsedMessage = null;
      try {
        parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
      } catch (InvalidProtocolBufferException e) {
        parsedMessage = (DranenexCmtMsg) e.getUnfinishedMessage();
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

    @Override
    public String getSessionId() {
      Object o = PatchProxy.apply(null, this, Builder.class, "16");
      if (o != PatchProxyResult.class) {
        return (String) o;
      }
      // If the value is a ByteString, it is decoded once and kept as a String.
      Object ref = sessionId_;
      if (!(ref instanceof String)) {
        ByteString bs = (ByteString) ref;
        String s = bs.toStringUtf8();
        sessionId_ = s;
        return s;
      } else {
        return (String) ref;
      }
    }

    @Override
    public ByteString getSessionIdBytes() {
      Object o = PatchProxy.apply(null, this, Builder.class, "17");
      if (o != PatchProxyResult.class) {
        return (ByteString) o;
      }
      // If the value is a String, it is encoded once and kept as a ByteString for later
      // serialization.
      Object ref = sessionId_;
      if (ref instanceof String) {
        ByteString b =
          ByteString.copyFromUtf8(
            (String) ref);
        sessionId_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }

    public Builder setSessionId(
      String value) {
      Object o = PatchProxy.applyOneRefs(value, this, Builder.class, "18");
      if (o != PatchProxyResult.class) {
        return (Builder) o;
      }
      // Null is rejected with a NullPointerException; use clearSessionId to return to the empty
      // default.
      if (value == null) {
        throw new NullPointerException();
      }

      sessionId_ = value;
      onChanged();
      return this;
    }

    public Builder clearSessionId() {
      Object o = PatchProxy.apply(null, this, Builder.class, "19");
      if (o != PatchProxyResult.class) {
        return (Builder) o;
      }

      // The default instance's id is the empty string, so this restores the unset state.
      sessionId_ = getDefaultInstance().getSessionId();
      onChanged();
      return this;
    }

    public Builder setSessionIdBytes(
      ByteString value) {
      Object o = PatchProxy.applyOneRefs(value, this, Builder.class, "20");
      if (o != PatchProxyResult.class) {
        return (Builder) o;
      }
      if (value == null) {
        throw new NullPointerException();
      }
      // Bytes that are not valid UTF-8 are rejected with an IllegalArgumentException before being
      // stored.
      checkByteStringIsUtf8(value);

      sessionId_ = value;
      onChanged();
      return this;
    }

    @Override
    public int getAction() {
      return action_;
    }

    public Builder setAction(int value) {
      if (PatchProxy.isSupport(Builder.class)) {
        // value is boxed so that it can travel through the object-based PatchProxy call.
        Object o = PatchProxy.applyOneRefs(Integer.valueOf(value), this, Builder.class, "21");
        if (o != PatchProxyResult.class) {
          return (Builder) o;
        }
      }

      action_ = value;
      onChanged();
      return this;
    }

    public Builder clearAction() {
      Object o = PatchProxy.apply(null, this, Builder.class, "22");
      if (o != PatchProxyResult.class) {
        return (Builder) o;
      }

      action_ = 0;
      onChanged();
      return this;
    }

    @Override
    public long getTargetUser() {
      return targetUser_;
    }

    public Builder setTargetUser(long value) {
      if (PatchProxy.isSupport(Builder.class)) {
        // value is boxed so that it can travel through the object-based PatchProxy call.
        Object o = PatchProxy.applyOneRefs(Long.valueOf(value), this, Builder.class, "23");
        if (o != PatchProxyResult.class) {
          return (Builder) o;
        }
      }

      targetUser_ = value;
      onChanged();
      return this;
    }

    public Builder clearTargetUser() {
      Object o = PatchProxy.apply(null, this, Builder.class, "24");
      if (o != PatchProxyResult.class) {
        return (Builder) o;
      }

      targetUser_ = 0L;
      onChanged();
      return this;
    }

    @Override
    public boolean hasFromUser() {
      // Either holder counts as present. Once getFromUserBuilder has been called, this is true
      // even if the nested builder was left empty.
      return fromUserBuilder_ != null || fromUser_ != null;
    }

    @Override
    public BasicUserProto getFromUser() {
      Object o = PatchProxy.apply(null, this, Builder.class, "25");
      if (o != PatchProxyResult.class) {
        return (BasicUserProto) o;
      }
      if (fromUserBuilder_ == null) {
        return fromUser_ == null ? BasicUserProto.getDefaultInstance() : fromUser_;
      } else {
        // Builds a snapshot of whatever the nested builder currently holds.
        return fromUserBuilder_.getMessage();
      }
    }

    public Builder setFromUser(
      BasicUserProto value) {
      Object o = PatchProxy.applyOneRefs(value, this, Builder.class, "26");
      if (o != PatchProxyResult.class) {
        return (Builder) o;
      }
      // Without a nested builder, null is rejected here; otherwise the nested builder's content is
      // replaced by value.
      if (fromUserBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        fromUser_ = value;
        onChanged();
      } else {
        fromUserBuilder_.setMessage(value);
      }

      return this;
    }

    public Builder setFromUser(
      BasicUserProto.Builder builderForValue) {
      Object o = PatchProxy.applyOneRefs(builderForValue, this, Builder.class, "27");
      if (o != PatchProxyResult.class) {
        return (Builder) o;
      }
      if (fromUserBuilder_ == null) {
        // The builder is built immediately, so later edits to builderForValue are not reflected
        // here.
        fromUser_ = builderForValue.build();
        onChanged();
      } else {
        fromUserBuilder_.setMessage(builderForValue.build());
      }

      return this;
    }

    public Builder mergeFromUser(
      BasicUserProto value) {
      Object o = PatchProxy.applyOneRefs(value, this, Builder.class, "28");
      if (o != PatchProxyResult.class) {
        return (Builder) o;
      }
      // If a sender is already present, value's non-default fields are merged over it. If none is
      // present, value is stored as is.
      if (fromUserBuilder_ == null) {
        if (fromUser_ != null) {
          fromUser_ =
            BasicUserProto.newBuilder(fromUser_).mergeFrom(value).buildPartial();
        } else {
          fromUser_ = value;
        }
        onChanged();
      } else {
        // A nested builder merges value into its own state instead.
        fromUserBuilder_.mergeFrom(value);
      }

      return this;
    }

    public Builder clearFromUser() {
      Object o = PatchProxy.apply(null, this, Builder.class, "29");
      if (o != PatchProxyResult.class) {
        return (Builder) o;
      }
      // Afterwards hasFromUser is false in both cases.
      if (fromUserBuilder_ == null) {
        fromUser_ = null;
        onChanged();
      } else {
        fromUser_ = null;
        fromUserBuilder_ = null;
      }

      return this;
    }

    public BasicUserProto.Builder getFromUserBuilder() {
      Object o = PatchProxy.apply(null, this, Builder.class, "30");
      if (o != PatchProxyResult.class) {
        return (BasicUserProto.Builder) o;
      }

      // The first call moves the sender into a nested builder. Edits to the returned builder then
      // show up in getFromUser and buildPartial.
      onChanged();
      return getFromUserFieldBuilder().getBuilder();
    }

    @Override
    public BasicUserProtoOrBuilder getFromUserOrBuilder() {
      Object o = PatchProxy.apply(null, this, Builder.class, "31");
      if (o != PatchProxyResult.class) {
        return (BasicUserProtoOrBuilder) o;
      }
      // A nested builder is returned live rather than as a built copy.
      if (fromUserBuilder_ != null) {
        return fromUserBuilder_.getMessageOrBuilder();
      } else {
        return fromUser_ == null ?
               BasicUserProto.getDefaultInstance() : fromUser_;
      }
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public final SingleFieldBuilderV3<BasicUserProto, BasicUserProto.Builder, BasicUserProtoOrBuilder>
    getFromUserFieldBuilder() {
      Object o = PatchProxy.apply(null, this, Builder.class, "32");
      if (o != PatchProxyResult.class) {
        return (SingleFieldBuilderV3) o;
      }
      // Created lazily, seeded with the current sender and attached to this builder as parent.
      // fromUser_ is nulled so only one holder stays authoritative.
      if (fromUserBuilder_ == null) {
        fromUserBuilder_ = new SingleFieldBuilderV3<BasicUserProto, BasicUserProto.Builder, BasicUserProtoOrBuilder>(
          getFromUser(),
          getParentForChildren(),
          isClean());
        fromUser_ = null;
      }
      return fromUserBuilder_;
    }

    @Override
    public final Builder setUnknownFields(
      final UnknownFieldSet unknownFields) {
      Object o = PatchProxy.applyOneRefs(unknownFields, this, Builder.class, "33");
      if (o != PatchProxyResult.class) {
        return (Builder) o;
      }
      // Stores unknownFields through the superclass's proto3 variant of this setter.
      return super.setUnknownFieldsProto3(unknownFields);
    }

    @Override
    public final Builder mergeUnknownFields(
      final UnknownFieldSet unknownFields) {
      Object o = PatchProxy.applyOneRefs(unknownFields, this, Builder.class, "34");
      if (o != PatchProxyResult.class) {
        return (Builder) o;
      }
      return super.mergeUnknownFields(unknownFields);
    }

  }

  /**
   * Each parsePartialFrom call builds a new message through the private stream constructor. Static
   * parse methods and Builder.mergeFrom both rely on it.
   */
  public static final Parser<DranenexCmtMsg>
    PARSER = new AbstractParser<DranenexCmtMsg>() {
    @Override
    public DranenexCmtMsg parsePartialFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
      Object o = PatchProxy.applyTwoRefs(input, extensionRegistry, this, getClass(), "1");
      if (o != PatchProxyResult.class) {
        return (DranenexCmtMsg) o;
      }
      return new DranenexCmtMsg(input, extensionRegistry);
    }
  };

  static {
    // Runs after PARSER is assigned, since static initializers execute in textual order.
    DEFAULT_INSTANCE = new DranenexCmtMsg();
  }

  private DranenexCmtMsg(
    CodedInputStream input,
    ExtensionRegistryLite extensionRegistry)
    throws InvalidProtocolBufferException {
    // this() sets the defaults first, so a field missing from the input keeps its default value.
    this();
    // A null registry is rejected before any bytes are read.
    if (extensionRegistry == null) {
      throw new NullPointerException();
    }
    UnknownFieldSet.Builder unknownFields =
      UnknownFieldSet.newBuilder();
    try {
      boolean done = false;
      while (!done) {
        // readTag returns 0 at the end of input, which ends the loop.
        int tag = input.readTag();
        // Java matches cases by value, so default sits first here but still handles only the
        // unmatched tags.
        switch (tag) {
          case 0:
            done = true;
            break;
          default: {
            // Unrecognized tags are kept in unknownFields. A false result means the current group
            // has ended, so reading stops.
            if (!parseUnknownFieldProto3(
              input, unknownFields, extensionRegistry, tag)) {
              done = true;
            }
            break;
          }
          case 10: {
            // Invalid UTF-8 fails the parse instead of producing a corrupted string.
            String s = input.readStringRequireUtf8();

            sessionId_ = s;
            break;
          }
          case 16: {

            // If the field appears more than once, the last value read wins.
            action_ = input.readInt32();
            break;
          }
          case 24: {

            targetUser_ = input.readInt64();
            break;
          }
          case 34: {
            BasicUserProto.Builder subBuilder = null;
            // When the sender appears twice, the second occurrence is merged into the first, field
            // by field, instead of replacing it.
            if (fromUser_ != null) {
              subBuilder = fromUser_.toBuilder();
            }
            fromUser_ = input.readMessage(BasicUserProto.parser(), extensionRegistry);
            if (subBuilder != null) {
              subBuilder.mergeFrom(fromUser_);
              fromUser_ = subBuilder.buildPartial();
            }

            break;
          }
        }
      }
    } catch (InvalidProtocolBufferException e) {
      // The partly filled message travels with the exception, where Builder.mergeFrom picks it up
      // through getUnfinishedMessage.
      throw e.setUnfinishedMessage(this);
    } catch (IOException e) {
      // A plain stream failure is wrapped as an InvalidProtocolBufferException that carries the
      // partial message.
      throw new InvalidProtocolBufferException(
        e).setUnfinishedMessage(this);
    } finally {
      // Runs even after a failure, so the partial message still carries the unknown fields read so
      // far.
      this.unknownFields = unknownFields.build();
      makeExtensionsImmutable();
    }
  }

  public static DranenexCmtMsg parseFrom(
    ByteString data)
    throws InvalidProtocolBufferException {
    Object o = PatchProxy.applyOneRefs(data, null, DranenexCmtMsg.class, "12");
    if (o != PatchProxyResult.class) {
      return (DranenexCmtMsg) o;
    }
    // Parses the whole ByteString as one message.
    return PARSER.parseFrom(data);
  }

  public static DranenexCmtMsg parseFrom(
    ByteString data,
    ExtensionRegistryLite extensionRegistry)
    throws InvalidProtocolBufferException {
    Object o = PatchProxy.applyTwoRefs(data, extensionRegistry, null, DranenexCmtMsg.class, "13");
    if (o != PatchProxyResult.class) {
      return (DranenexCmtMsg) o;
    }
    return PARSER.parseFrom(data, extensionRegistry);
  }

  /**
   * Parses the whole array as one message; trailing bytes that do not form valid fields make the
   * parse fail.
   */
  public static DranenexCmtMsg parseFrom(byte[] data)
    throws InvalidProtocolBufferException {
    Object o = PatchProxy.applyOneRefs(data, null, DranenexCmtMsg.class, "14");
    if (o != PatchProxyResult.class) {
      return (DranenexCmtMsg) o;
    }
    return PARSER.parseFrom(data);
  }

  public static DranenexCmtMsg parseFrom(
    byte[] data,
    ExtensionRegistryLite extensionRegistry)
    throws InvalidProtocolBufferException {
    Object o = PatchProxy.applyTwoRefs(data, extensionRegistry, null, DranenexCmtMsg.class, "15");
    if (o != PatchProxyResult.class) {
      return (DranenexCmtMsg) o;
    }
    return PARSER.parseFrom(data, extensionRegistry);
  }

  public static DranenexCmtMsg parseFrom(InputStream input)
    throws IOException {
    Object o = PatchProxy.applyOneRefs(input, null, DranenexCmtMsg.class, "16");
    if (o != PatchProxyResult.class) {
      return (DranenexCmtMsg) o;
    }
    // parseWithIOException rethrows stream IOExceptions as they are, instead of wrapping them.
    return GeneratedMessageV3
      .parseWithIOException(PARSER, input);
  }

  public static DranenexCmtMsg parseFrom(
    InputStream input,
    ExtensionRegistryLite extensionRegistry)
    throws IOException {
    Object o = PatchProxy.applyTwoRefs(input, extensionRegistry, null, DranenexCmtMsg.class, "17");
    if (o != PatchProxyResult.class) {
      return (DranenexCmtMsg) o;
    }
    return GeneratedMessageV3
      .parseWithIOException(PARSER, input, extensionRegistry);
  }

  public static DranenexCmtMsg parseDelimitedFrom(
    InputStream input,
    ExtensionRegistryLite extensionRegistry)
    throws IOException {
    Object o = PatchProxy.applyTwoRefs(input, extensionRegistry, null, DranenexCmtMsg.class, "19");
    if (o != PatchProxyResult.class) {
      return (DranenexCmtMsg) o;
    }
    // Same length-prefixed read as the single-argument form, with extensionRegistry passed to the
    // parser.
    return GeneratedMessageV3
      .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
  }

  public static DranenexCmtMsg parseFrom(
    CodedInputStream input)
    throws IOException {
    Object o = PatchProxy.applyOneRefs(input, null, DranenexCmtMsg.class, "20");
    if (o != PatchProxyResult.class) {
      return (DranenexCmtMsg) o;
    }
    // Reads from the coded stream until its end.
    return GeneratedMessageV3
      .parseWithIOException(PARSER, input);
  }

  public static DranenexCmtMsg parseFrom(
    CodedInputStream input,
    ExtensionRegistryLite extensionRegistry)
    throws IOException {
    Object o = PatchProxy.applyTwoRefs(input, extensionRegistry, null, DranenexCmtMsg.class, "21");
    if (o != PatchProxyResult.class) {
      return (DranenexCmtMsg) o;
    }
    return GeneratedMessageV3
      .parseWithIOException(PARSER, input, extensionRegistry);
  }

}
