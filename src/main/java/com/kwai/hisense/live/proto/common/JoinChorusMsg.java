/*
 * Holds a protobuf message with one repeated int64 field, userId (field number 1), and converts it
 * to and from the protobuf wire format. The private stream constructor, reached through PARSER,
 * accepts both packed and unpacked encodings and ends with an unmodifiable list. writeTo emits the
 * packed form and relies on getSerializedSize having cached the payload length in
 * userIdMemoizedSerializedSize. Builder collects ids in a copy-on-write list guarded by bit 0 of
 * bitField0_, and buildPartial hands that list to the new message. Most methods first call
 * PatchProxy and return its answer whenever it is anything other than the PatchProxyResult.class
 * marker.
 */
package com.kwai.hisense.live.proto.common;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.Parser;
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

public  final class JoinChorusMsg extends
    GeneratedMessageV3 implements
    JoinChorusMsgOrBuilder {
public static final long serialVersionUID = 0L;
  // Use JoinChorusMsg.newBuilder() to construct.
  private JoinChorusMsg(GeneratedMessageV3.Builder<?> builder) {
    super(builder);
  }
  /**
   * Starts with the shared empty list so that getters and size computations never meet a null
   * list; DEFAULT_INSTANCE is built this way.
   */
  public JoinChorusMsg() {
    userId_ = java.util.Collections.emptyList();
  }

  /**
   * Reads tags until tag 0 (end of input) or until the unknown-field handler returns false. A tag
   * is the field number shifted left by 3, OR'd with the wire type, so field 1 appears as 8 or 10.
   */
  private JoinChorusMsg(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    this();
    // A null registry fails here with NullPointerException before any bytes are read.
    Objects.requireNonNull(extensionRegistry);
    UnknownFieldSet.Builder unknownFieldsBuilder = UnknownFieldSet.newBuilder();
    boolean done = false;
    // Bit 0 records that userId_ was replaced by a fresh ArrayList owned by this message. Later
    // elements append to that list, and the finally block knows to wrap it.
    int mutableBitField0 = 0;
    try {
      while (!done) {
        int tag = input.readTag();
        switch (tag) {
          case 0:
            done = true;
            break;
          // Tag 8 is (1 << 3) | 0: a single varint element, which is how senders that do not pack
          // the field encode each id.
          case 8: {
            // unpacked userId element
            if ((mutableBitField0 & 0x00000001) != 0x00000001) {
              userId_ = new ArrayList<Long>();
              mutableBitField0 |= 0x00000001;
            }
            userId_.add(input.readInt64());
            break;
          }
          // Tag 10 is (1 << 3) | 2: a length-prefixed run of varints. For example, ids 1 and 300
          // take 1 and 2 bytes, so the prefix is 3.
          case 10: {
            // packed userId elements
            int limit = input.pushLimit(input.readRawVarint32());
            // A run of length 0 leaves the empty list in place and does not set the ownership bit.
            if ((mutableBitField0 & 0x00000001) != 0x00000001 && input.getBytesUntilLimit() > 0) {
              userId_ = new ArrayList<Long>();
              mutableBitField0 |= 0x00000001;
            }
            while (input.getBytesUntilLimit() > 0) {
              userId_.add(input.readInt64());
            }
            // Restores the outer limit so parsing resumes with the byte after the run.
            input.popLimit(limit);
            break;
          }
          // Any other field is kept in unknownFieldsBuilder, so it is written back out by writeTo;
          // a false return, such as an end-group tag, stops the loop.
          default: {
            if (!parseUnknownFieldProto3(
                input, unknownFieldsBuilder, extensionRegistry, tag)) {
              done = true;
            }
            break;
          }
        }
      }
    } catch (InvalidProtocolBufferException e) {
      // Attaches the partly read message to the exception, so Builder.mergeFrom(CodedInputStream)
      // can still merge whatever was decoded before the failure.
      throw e.setUnfinishedMessage(this);
    } catch (IOException e) {
      // Wraps other I/O failures so that this constructor only throws
      // InvalidProtocolBufferException.
      throw new InvalidProtocolBufferException(e).setUnfinishedMessage(this);
    } finally {
      // Runs on both success and failure, so even an unfinished message exposes an unmodifiable
      // list and a built unknown-field set.
      if ((mutableBitField0 & 0x00000001) == 0x00000001) {
        userId_ = java.util.Collections.unmodifiableList(userId_);
      }
      this.unknownFields = unknownFieldsBuilder.build();
      makeExtensionsImmutable();
    }
  }

  @Override
  public final UnknownFieldSet
  getUnknownFields() {
    return this.unknownFields;
  }
  public static final Descriptors.Descriptor
      getDescriptor() {
    return HisenseKlinkMsgProto.E;
  }

  @Override
  public FieldAccessorTable
      internalGetFieldAccessorTable() {
    // A result other than the PatchProxyResult.class marker replaces the method body; the same
    // check opens most methods below.
    Object result = PatchProxy.apply(null, this, JoinChorusMsg.class, "1");
    if (result != PatchProxyResult.class) {
      return (GeneratedMessageV3.FieldAccessorTable) result;
    }
    return HisenseKlinkMsgProto.F
        .ensureFieldAccessorsInitialized(
            JoinChorusMsg.class, JoinChorusMsg.Builder.class);
  }

  public static final int USER_ID_FIELD_NUMBER = 1;
  /**
   * After construction this holds either the shared empty list or an unmodifiable wrapper, and
   * getUserIdList returns it without copying.
   */
  public List<Long> userId_;
  /**
   * <code>repeated int64 userId = 1;</code>
   * @return A list containing the userId.
     */
  public List<Long>
      getUserIdList() {
    return userId_;
  }
  /**
   * <code>repeated int64 userId = 1;</code>
   * @return The count of userId.
     */
  public int getUserIdCount() {
    Object result = PatchProxy.apply(null, this, JoinChorusMsg.class, "2");
    if (result != PatchProxyResult.class) {
      return ((Number) result).intValue();
    }
    return userId_.size();
  }
  /**
   * <code>repeated int64 userId = 1;</code>
   * @param index The index of the element to return.
   * @return The userId at the given index.
     */
  public long getUserId(int index) {
    // Because the argument is a primitive, isSupport is checked before applyOneRefs, so the index
    // is boxed only when PatchProxy can act on this class.
    if (PatchProxy.isSupport(JoinChorusMsg.class)) {
      Object result = PatchProxy.applyOneRefs(index, this, JoinChorusMsg.class, "3");
      if (result != PatchProxyResult.class) {
        return ((Number)result).longValue();
      }
    }
    // Unboxes the stored Long; an index outside 0..getUserIdCount()-1 throws
    // IndexOutOfBoundsException.
    return userId_.get(index);
  }
  /**
   * Byte length of the packed userId payload, excluding its tag and length prefix. It is -1 until
   * getSerializedSize runs, and writeTo reads it for the prefix.
   */
  public int userIdMemoizedSerializedSize = -1;

  /**
   * Memo for isInitialized: -1 means not yet computed, 1 means true and 0 means false.
   */
  public byte memoizedIsInitialized = -1;
  @Override
  public final boolean isInitialized() {
    byte isInitialized = memoizedIsInitialized;
    if (isInitialized == 1) return true;
    if (isInitialized == 0) return false;

    // The message has no required fields, so the first call stores 1 and reports true.
    memoizedIsInitialized = 1;
    return true;
  }

  @Override
  public void writeTo(CodedOutputStream output)
                      throws IOException {
      if (PatchProxy.applyVoidOneRefs(output, this, JoinChorusMsg.class, "4")) {
          return;
      }
    // Called for its side effect: it fills userIdMemoizedSerializedSize, which the length prefix
    // written below needs. Skipping it would write a stale or -1 length.
    getSerializedSize();
      if (getUserIdList().size() > 0) {
      // Writes tag 10 and the payload length only for a non-empty list; for an empty list the loop
      // below writes nothing either, so field 1 is omitted.
      output.writeUInt32NoTag(10);
      output.writeUInt32NoTag(userIdMemoizedSerializedSize);
    }
    for (int i = 0; i < userId_.size(); i++) {
      output.writeInt64NoTag(userId_.get(i));
    }
    // Unknown fields kept from parsing are written after field 1.
    unknownFields.writeTo(output);
  }

  @Override
  public int getSerializedSize() {
    Object result = PatchProxy.apply(null, this, JoinChorusMsg.class, "5");
    if (result != PatchProxyResult.class) {
      return ((Number) result).intValue();
    }
    // memoizedSize of -1 means not yet computed. The cached value stays valid only while userId_
    // and unknownFields do not change.
    int size = memoizedSize;
    if (size != -1) return size;

    size = 0;
    {
      int dataSize = 0;
      for (int i = 0; i < userId_.size(); i++) {
        // Each int64 is a varint of 1 to 10 bytes, and negative ids always take 10. For example,
        // [1, 300] gives dataSize 1 + 2 = 3.
        dataSize += CodedOutputStream
          .computeInt64SizeNoTag(userId_.get(i));
      }
      size += dataSize;
      // Adds one byte for tag 10 plus the varint length of dataSize. For [1, 300] this is 3 + 1 +
      // 1 = 5 bytes before unknown fields.
      if (!getUserIdList().isEmpty()) {
        size += 1;
        size += CodedOutputStream
            .computeInt32SizeNoTag(dataSize);
      }
      // Stored even when the list is empty (0), so writeTo never sees the -1 starting value after
      // this runs.
      userIdMemoizedSerializedSize = dataSize;
    }
    size += unknownFields.getSerializedSize();
    memoizedSize = size;
    return size;
  }

  @Override
  public boolean equals(final Object obj) {
    Object result = PatchProxy.applyOneRefs(obj, this, JoinChorusMsg.class, "6");
    if (result != PatchProxyResult.class) {
        return (Boolean) result;
    }
    if (obj == this) {
     return true;
    }
    // Objects of other types are left to GeneratedMessageV3's equals.
    if (!(obj instanceof JoinChorusMsg)) {
      return super.equals(obj);
    }
    JoinChorusMsg other = (JoinChorusMsg) obj;

    // Ids must match in count, order and value; for example [1, 2] and [2, 1] are not equal.
    // Unknown fields must match as well.
    if (!getUserIdList()
        .equals(other.getUserIdList())) return false;
    if (!unknownFields.equals(other.unknownFields)) return false;
    return true;
  }

  @Override
  public int hashCode() {
      Object result = PatchProxy.apply(null, this, JoinChorusMsg.class, "7");
      if (result != PatchProxyResult.class) {
          return ((Number) result).intValue();
      }
    // A memoizedHashCode of 0 means not yet computed, so a message whose hash comes out as 0
    // recomputes it on every call.
    if (memoizedHashCode != 0) {
      return memoizedHashCode;
    }
    int hash = 41;
    hash = (19 * hash) + getDescriptor().hashCode();
    // The field number and list hash are mixed in only for a non-empty list; this agrees with
    // equals, because equal messages have equal lists.
    if (getUserIdCount() > 0) {
      hash = (37 * hash) + USER_ID_FIELD_NUMBER;
      hash = (53 * hash) + getUserIdList().hashCode();
    }
    hash = (29 * hash) + unknownFields.hashCode();
    memoizedHashCode = hash;
    return hash;
  }

  /**
   * Each parseFrom overload hands its input to PARSER, which decodes through the private stream
   * constructor; malformed bytes raise InvalidProtocolBufferException.
   */
  public static JoinChorusMsg parseFrom(
          ByteBuffer data)
      throws InvalidProtocolBufferException {
      Object result = PatchProxy.applyOneRefs(data, null, JoinChorusMsg.class, "8");
      if (result != PatchProxyResult.class) {
          return (JoinChorusMsg) result;
    }
    return PARSER.parseFrom(data);
  }
  public static JoinChorusMsg parseFrom(
          ByteBuffer data,
          ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
      Object result = PatchProxy.applyTwoRefs(data, extensionRegistry, null, JoinChorusMsg.class, "9");
      if (result != PatchProxyResult.class) {
          return (JoinChorusMsg) result;
    }
    return PARSER.parseFrom(data, extensionRegistry);
  }

  public static JoinChorusMsg parseFrom(
          ByteString data)
      throws InvalidProtocolBufferException {
      Object result = PatchProxy.applyOneRefs(data, null, JoinChorusMsg.class, "10");
      if (result != PatchProxyResult.class) {
          return (JoinChorusMsg) result;
    }
    return PARSER.parseFrom(data);
  }
  public static JoinChorusMsg parseFrom(
          ByteString data,
          ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
      Object result = PatchProxy.applyTwoRefs(data, extensionRegistry, null, JoinChorusMsg.class, "11");
      if (result != PatchProxyResult.class) {
          return (JoinChorusMsg) result;
    }
    return PARSER.parseFrom(data, extensionRegistry);
  }

  public static JoinChorusMsg parseFrom(
          byte[] data)
      throws InvalidProtocolBufferException {
      Object result = PatchProxy.applyOneRefs(data, null, JoinChorusMsg.class, "12");
      if (result != PatchProxyResult.class) {
          return (JoinChorusMsg) result;
    }
    return PARSER.parseFrom(data);
  }
  public static JoinChorusMsg parseFrom(
          byte[] data,
          ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
      Object result = PatchProxy.applyTwoRefs(data, extensionRegistry, null, JoinChorusMsg.class, "13");
      if (result != PatchProxyResult.class) {
          return (JoinChorusMsg) result;
    }
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static JoinChorusMsg parseFrom(InputStream input)
      throws IOException {
      Object result = PatchProxy.applyOneRefs(input, null, JoinChorusMsg.class, "14");
      if (result != PatchProxyResult.class) {
          return (JoinChorusMsg) result;
    }
    // The stream overloads declare IOException, so a failing InputStream can surface as a plain
    // IOException rather than only InvalidProtocolBufferException.
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input);
  }
  public static JoinChorusMsg parseFrom(
          InputStream input,
          ExtensionRegistryLite extensionRegistry)
      throws IOException {
      Object result = PatchProxy.applyTwoRefs(input, extensionRegistry, null, JoinChorusMsg.class, "15");
      if (result != PatchProxyResult.class) {
          return (JoinChorusMsg) result;
    }
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input, extensionRegistry);
  }
  public static JoinChorusMsg parseDelimitedFrom(InputStream input)
      throws IOException {
      Object result = PatchProxy.applyOneRefs(input, null, JoinChorusMsg.class, "16");
      if (result != PatchProxyResult.class) {
          return (JoinChorusMsg) result;
    }
    // Reads a varint length prefix before the message bytes, so several messages written one after
    // another can be read from one stream in sequence.
    return GeneratedMessageV3
        .parseDelimitedWithIOException(PARSER, input);
  }
  public static JoinChorusMsg parseDelimitedFrom(
          InputStream input,
          ExtensionRegistryLite extensionRegistry)
      throws IOException {
      Object result = PatchProxy.applyTwoRefs(input, extensionRegistry, null, JoinChorusMsg.class, "17");
      if (result != PatchProxyResult.class) {
          return (JoinChorusMsg) result;
    }
    return GeneratedMessageV3
        .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
  }

  public static JoinChorusMsg parseFrom(
      CodedInputStream input)
      throws IOException {
      Object result = PatchProxy.applyOneRefs(input, null, JoinChorusMsg.class, "18");
      if (result != PatchProxyResult.class) {
          return (JoinChorusMsg) result;
    }
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input);
  }
  public static JoinChorusMsg parseFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
      Object result = PatchProxy.applyTwoRefs(input, extensionRegistry, null, JoinChorusMsg.class, "19");
      if (result != PatchProxyResult.class) {
          return (JoinChorusMsg) result;
    }
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input, extensionRegistry);
  }

  @Override
  public Builder newBuilderForType() {
      Object result = PatchProxy.apply(null, this, JoinChorusMsg.class, "20");
      if (result != PatchProxyResult.class) {
          return (Builder) result;
    }
    return newBuilder();
  }
  public static Builder newBuilder() {
      Object result = PatchProxy.apply(null, null, JoinChorusMsg.class, "21");
      if (result != PatchProxyResult.class) {
          return (Builder) result;
    }
    // Building from DEFAULT_INSTANCE gives a Builder with an empty id list.
    return DEFAULT_INSTANCE.toBuilder();
  }
  public static Builder newBuilder(JoinChorusMsg prototype) {
      Object result = PatchProxy.applyOneRefs(prototype, null, JoinChorusMsg.class, "22");
      if (result != PatchProxyResult.class) {
          return (Builder) result;
    }
    // The prototype's ids and unknown fields are copied in through mergeFrom(JoinChorusMsg).
    return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
  }
  @Override
  public Builder toBuilder() {
      Object result = PatchProxy.apply(null, this, JoinChorusMsg.class, "23");
      if (result != PatchProxyResult.class) {
          return (Builder) result;
    }
    // The default instance has nothing to copy, so the merge is skipped for it.
    return this == DEFAULT_INSTANCE
        ? new Builder() : new Builder().mergeFrom(this);
  }

  @Override
  public Builder newBuilderForType(
      GeneratedMessageV3.BuilderParent parent) {
      Object result = PatchProxy.applyOneRefs(parent, this, JoinChorusMsg.class, "24");
      if (result != PatchProxyResult.class) {
          return (Builder) result;
    }
    // The parent builder is passed to the superclass, which uses it for change notifications.
    Builder builder = new Builder(parent);
    return builder;
  }
  /**
   * Mutable counterpart of the message. While bit 0 of bitField0_ is clear, userId_ may be shared,
   * either the empty list or a built message's list, and it must be copied before any write.
   */
  public static final class Builder extends
      GeneratedMessageV3.Builder<Builder> implements
      JoinChorusMsgOrBuilder {
    public static final Descriptors.Descriptor
        getDescriptor() {
      return HisenseKlinkMsgProto.E;
    }

    @Override
    public GeneratedMessageV3.FieldAccessorTable
        internalGetFieldAccessorTable() {
        Object result = PatchProxy.apply(null, this, Builder.class, "1");
        if (result != PatchProxyResult.class) {
            return (GeneratedMessageV3.FieldAccessorTable) result;
        }
      return HisenseKlinkMsgProto.F
          .ensureFieldAccessorsInitialized(
              JoinChorusMsg.class, Builder.class);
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
      if (GeneratedMessageV3
              .alwaysUseFieldBuilders) {
      }
    }
    @Override
    public Builder clear() {
        Object result = PatchProxy.apply(null, this, Builder.class, "3");
        if (result != PatchProxyResult.class) {
            return (Builder) result;
        }
      super.clear();
      // Returns to the shared empty list and drops ownership, so the next add copies first instead
      // of writing into a list that cannot change.
      userId_ = java.util.Collections.emptyList();
      bitField0_ = (bitField0_ & ~0x00000001);
      return this;
    }

    @Override
    public Descriptors.Descriptor
        getDescriptorForType() {
      return HisenseKlinkMsgProto.E;
    }

    @Override
    public JoinChorusMsg getDefaultInstanceForType() {
        Object result = PatchProxy.apply(null, this, Builder.class, "4");
        if (result != PatchProxyResult.class) {
            return (JoinChorusMsg) result;
        }
      return JoinChorusMsg.getDefaultInstance();
    }

    @Override
    public JoinChorusMsg build() {
        Object patched = PatchProxy.apply(null, this, Builder.class, "5");
        if (patched != PatchProxyResult.class) {
            return (JoinChorusMsg) patched;
        }
      // buildPartial followed by the isInitialized check; this message has no required fields to
      // fail that check.
      JoinChorusMsg result = buildPartial();
      if (!result.isInitialized()) {
        throw newUninitializedMessageException(result);
      }
      return result;
    }

    @Override
    public JoinChorusMsg buildPartial() {
        Object patched = PatchProxy.apply(null, this, Builder.class, "6");
        if (patched != PatchProxyResult.class) {
            return (JoinChorusMsg) patched;
        }
      JoinChorusMsg result = new JoinChorusMsg(this);
      // If the builder owns its list, it wraps the list as unmodifiable and gives up ownership.
      // The built message and the builder then share one read-only list, and a later edit on the
      // builder copies it first through ensureUserIdIsMutable, leaving the message unchanged.
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        userId_ = java.util.Collections.unmodifiableList(userId_);
        bitField0_ = (bitField0_ & ~0x00000001);
      }
      result.userId_ = userId_;
      onBuilt();
      return result;
    }

    @Override
    public Builder clone() {
        Object result = PatchProxy.apply(null, this, Builder.class, "7");
        if (result != PatchProxyResult.class) {
            return (Builder) result;
        }
      return super.clone();
    }
    @Override
    public Builder setField(
        Descriptors.FieldDescriptor field,
        Object value) {
        Object result = PatchProxy.applyTwoRefs(field, value, this, Builder.class, "8");
        if (result != PatchProxyResult.class) {
            return (Builder) result;
        }
      return super.setField(field, value);
    }
    @Override
    public Builder clearField(
        Descriptors.FieldDescriptor field) {
        Object result = PatchProxy.applyOneRefs(field, this, Builder.class, "9");
        if (result != PatchProxyResult.class) {
            return (Builder) result;
        }
      return super.clearField(field);
    }
    @Override
    public Builder clearOneof(
        Descriptors.OneofDescriptor oneof) {
        Object result = PatchProxy.applyOneRefs(oneof, this, Builder.class, "10");
        if (result != PatchProxyResult.class) {
            return (Builder) result;
        }
      return super.clearOneof(oneof);
    }
    @Override
    public Builder setRepeatedField(
        Descriptors.FieldDescriptor field,
        int index, Object value) {
            if (PatchProxy.isSupport(Builder.class)) {
                Object result = PatchProxy.applyThreeRefs(field, index, value, this, Builder.class, "11");
                if (result != PatchProxyResult.class) {
                    return (Builder) result;
                }
            }
      return super.setRepeatedField(field, index, value);
    }
    @Override
    public Builder addRepeatedField(
        Descriptors.FieldDescriptor field,
        Object value) {
        Object result = PatchProxy.applyTwoRefs(field, value, this, Builder.class, "12");
        if (result != PatchProxyResult.class) {
            return (Builder) result;
        }
      return super.addRepeatedField(field, value);
    }
    @Override
    public Builder mergeFrom(Message other) {
        Object result = PatchProxy.applyOneRefs(other, this, Builder.class, "13");
        if (result != PatchProxyResult.class) {
            return (Builder) result;
        }
      if (other instanceof JoinChorusMsg) {
        return mergeFrom((JoinChorusMsg)other);
      } else {
        super.mergeFrom(other);
        return this;
      }
    }

    public Builder mergeFrom(JoinChorusMsg other) {
        Object result = PatchProxy.applyOneRefs(other, this, Builder.class, "14");
        if (result != PatchProxyResult.class) {
            return (Builder) result;
        }
      // Compared by identity: the default instance holds nothing to merge.
      if (other == JoinChorusMsg.getDefaultInstance()) return this;
      if (!other.userId_.isEmpty()) {
        // An empty builder adopts the other message's list without copying and clears ownership.
        // For example, merging [5, 6] and then calling addUserId(7) copies to [5, 6, 7] and leaves
        // the other message's list as it was.
        if (userId_.isEmpty()) {
          userId_ = other.userId_;
          bitField0_ = (bitField0_ & ~0x00000001);
        } else {
          // Otherwise the ids are appended after the existing ones, with duplicates kept: [1]
          // merged with [5, 6] gives [1, 5, 6].
          ensureUserIdIsMutable();
          userId_.addAll(other.userId_);
        }
        onChanged();
      }
      // The other message's unknown fields are merged in as well.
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
        Object result = PatchProxy.applyTwoRefs(input, extensionRegistry, this, Builder.class, "15");
        if (result != PatchProxyResult.class) {
            return (Builder) result;
        }
      // On a parse failure, the partly decoded message from the exception is merged in the finally
      // block before the exception propagates, so the builder keeps the ids read before the bad
      // bytes.
      JoinChorusMsg parsedMessage = null;
      try {
        parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
      } catch (InvalidProtocolBufferException e) {
        parsedMessage = (JoinChorusMsg) e.getUnfinishedMessage();
        throw e.unwrapIOException();
      } finally {
        if (parsedMessage != null) {
          mergeFrom(parsedMessage);
        }
      }
      return this;
    }
    /**
     * Bit 0 set means userId_ is an ArrayList created by and owned by this builder, which is safe
     * to change in place.
     */
    public int bitField0_;

    public List<Long> userId_ = java.util.Collections.emptyList();
    public final void ensureUserIdIsMutable() {
        if (PatchProxy.applyVoid(null, this, Builder.class, "16")) {
            return;
        }
      // Copy on first write: the current contents go into a new ArrayList, and the bit prevents
      // further copies until buildPartial, clear or clearUserId releases the list.
      if (!((bitField0_ & 0x00000001) == 0x00000001)) {
        userId_ = new ArrayList<Long>(userId_);
        bitField0_ |= 0x00000001;
      }
    }
    /**
     * <code>repeated int64 userId = 1;</code>
     * @return A list containing the userId.
       */
    @SuppressWarnings("unchecked")
    public List<Long>
        getUserIdList() {
        Object result = PatchProxy.apply(null, this, Builder.class, "17");
        if (result != PatchProxyResult.class) {
            return (List<Long>) result;
        }
      // Callers get a read-only view and must use setUserId, addUserId, addAllUserId or
      // clearUserId to make changes.
      return java.util.Collections.unmodifiableList(userId_);
    }
    /**
     * <code>repeated int64 userId = 1;</code>
     * @return The count of userId.
       */
    public int getUserIdCount() {
        Object result = PatchProxy.apply(null, this, Builder.class, "18");
        if (result != PatchProxyResult.class) {
            return ((Number) result).intValue();
        }
      return userId_.size();
    }
    /**
     * <code>repeated int64 userId = 1;</code>
     * @param index The index of the element to return.
     * @return The userId at the given index.
       */
    public long getUserId(int index) {
        if (PatchProxy.isSupport(Builder.class)) {
            Object result = PatchProxy.applyOneRefs(index, this, Builder.class, "19");
            if (result != PatchProxyResult.class) {
                return ((Number) result).longValue();
            }
        }
      return userId_.get(index);
    }
    /**
     * <code>repeated int64 userId = 1;</code>
     * @param index The index to set the value at.
     * @param value The userId to set.
     * @return This builder for chaining.
       */
    public Builder setUserId(
        int index, long value) {
            if (PatchProxy.isSupport(Builder.class)) {
                Object result = PatchProxy.applyTwoRefs(index, value, this, Builder.class, "20");
                if (result != PatchProxyResult.class) {
                    return (Builder) result;
                }
            }
      ensureUserIdIsMutable();
      // Replaces the id at index; an index outside 0..getUserIdCount()-1 throws
      // IndexOutOfBoundsException after the list has been made mutable.
      userId_.set(index, value);
      onChanged();
      return this;
    }
    /**
     * <code>repeated int64 userId = 1;</code>
     * @param value The userId to add.
     * @return This builder for chaining.
       */
    public Builder addUserId(long value) {
            if (PatchProxy.isSupport(Builder.class)) {
                Object result = PatchProxy.applyOneRefs(value, this, Builder.class, "21");
                if (result != PatchProxyResult.class) {
                    return (Builder) result;
                }
            }
      ensureUserIdIsMutable();
      // Appends to the end; duplicate ids are allowed.
      userId_.add(value);
      onChanged();
      return this;
    }
    /**
     * <code>repeated int64 userId = 1;</code>
     * @param values The userId to add.
     * @return This builder for chaining.
       */
    public Builder addAllUserId(
        Iterable<? extends Long> values) {
        Object result = PatchProxy.applyOneRefs(values, this, Builder.class, "22");
        if (result != PatchProxyResult.class) {
            return (Builder) result;
        }
      ensureUserIdIsMutable();
      // Appends every value from the iterable, in iteration order, to the owned list.
      AbstractMessageLite.Builder.addAll(values, userId_);
      onChanged();
      return this;
    }
    /**
     * <code>repeated int64 userId = 1;</code>
     * @return This builder for chaining.
       */
    public Builder clearUserId() {
        Object result = PatchProxy.apply(null, this, Builder.class, "23");
        if (result != PatchProxyResult.class) {
            return (Builder) result;
        }
      // Drops the list without copying and clears ownership, so the next add starts from a fresh
      // ArrayList.
      userId_ = java.util.Collections.emptyList();
      bitField0_ = (bitField0_ & ~0x00000001);
      onChanged();
      return this;
    }

    @Override
    public final Builder setUnknownFields(
        final UnknownFieldSet unknownFields) {
        Object result = PatchProxy.applyOneRefs(unknownFields, this, Builder.class, "24");
        if (result != PatchProxyResult.class) {
            return (Builder) result;
        }
      // Replaces the unknown-field set through the superclass's setUnknownFieldsProto3.
      return super.setUnknownFieldsProto3(unknownFields);
    }

    @Override
    public final Builder mergeUnknownFields(
        final UnknownFieldSet unknownFields) {
        Object result = PatchProxy.applyOneRefs(unknownFields, this, Builder.class, "25");
        if (result != PatchProxyResult.class) {
            return (Builder) result;
        }
      return super.mergeUnknownFields(unknownFields);
    }
  }
  /**
   * The empty message, created once in the static block. getDefaultInstance, newBuilder and the
   * identity checks in toBuilder and mergeFrom all use this one object.
   */
  public static final JoinChorusMsg DEFAULT_INSTANCE;
  static {
    DEFAULT_INSTANCE = new JoinChorusMsg();
  }

  public static JoinChorusMsg getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  /**
   * Every parse path ends in parsePartialFrom, which runs the stream constructor without an
   * isInitialized check.
   */
  public static final Parser<JoinChorusMsg>
      PARSER = new AbstractParser<JoinChorusMsg>() {
    @Override
    public JoinChorusMsg parsePartialFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
        // getClass() refers to this parser's anonymous class, so PatchProxy receives that class
        // rather than JoinChorusMsg.
        Object result = PatchProxy.applyTwoRefs(input, extensionRegistry, this, getClass(), "1");
        if (result != PatchProxyResult.class) {
            return (JoinChorusMsg) result;
        }
      return new JoinChorusMsg(input, extensionRegistry);
    }
  };

  public static Parser<JoinChorusMsg> parser() {
    return PARSER;
  }

  @Override
  public Parser<JoinChorusMsg> getParserForType() {
    return PARSER;
  }

  @Override
  public JoinChorusMsg getDefaultInstanceForType() {
    return DEFAULT_INSTANCE;
  }

}
