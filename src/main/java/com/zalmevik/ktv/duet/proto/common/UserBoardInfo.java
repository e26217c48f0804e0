/*
 * Holds a message of two int32 values, a board type and a rank, as an immutable message class with
 * a mutable nested Builder. Bytes enter through the static parseFrom and parseDelimitedFrom
 * overloads, which go through PARSER into the private stream constructor. Code that builds a
 * message uses the Builder setters or mergeFrom, and build or buildPartial then copies the
 * builder's two ints into a new message. Serialization leaves out any field equal to zero, so zero
 * and unset cannot be told apart, and unrecognised tags are kept and written back out. Most
 * methods first ask PatchProxy for a replacement result and return that result instead of running
 * their own body.
 */
package com.zalmevik.ktv.duet.proto.common;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.UnknownFieldSet;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.io.IOException;

/**
 * <p>
 * 用户关联的榜单信息
 * </p>
 */
public final class UserBoardInfo extends GeneratedMessageV3 implements
    UserBoardInfoOrBuilder {
  public static final long serialVersionUID = 0L;
  // Use UserBoardInfo.newBuilder() to construct.
  private UserBoardInfo(GeneratedMessageV3.Builder<?> builder) {
    // The superclass constructor takes the builder's unknown fields. boardType_ and rank_ stay 0
    // here, and buildPartial assigns them right after this call returns.
    super(builder);
  }
  /**
   * Used for DEFAULT_INSTANCE and as the first step of the parsing constructor, so parsing starts
   * from all-zero fields.
   */
  public UserBoardInfo() {
    boardType_ = 0;
    rank_ = 0;
  }

  @Override
  public final UnknownFieldSet
  getUnknownFields() {
    return this.unknownFields;
  }
  /**
   * Reads tags until the end of input or until parseUnknownFieldProto3 returns false. A field that
   * appears twice keeps the value read last.
   */
  private UserBoardInfo(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    this();
    // A null registry is rejected before any byte is read.
    if (extensionRegistry == null) {
      throw new NullPointerException();
    }
    com.google.protobuf.UnknownFieldSet.Builder unknownFields =
        com.google.protobuf.UnknownFieldSet.newBuilder();
    try {
      boolean done = false;
      while (!done) {
        // readTag returns 0 at a clean end of input, which is what ends the loop in case 0.
        int tag = input.readTag();
        switch (tag) {
          case 0:
            done = true;
            break;
          // A tag is the field number shifted left by three, ORed with the wire type, so 8 is
          // field 1 as a varint. Field 1 sent with any other wire type gets a different tag and is
          // handled by the default branch.
          case 8: {

            boardType_ = input.readInt32();
            break;
          }
          // 16 is field 2 as a varint.
          case 16: {

            rank_ = input.readInt32();
            break;
          }
          default: {
            // Unrecognised tags are saved into unknownFields. A false result, given for an
            // end-group tag, stops parsing.
            if (!parseUnknownFieldProto3(
                input, unknownFields, extensionRegistry, tag)) {
              done = true;
            }
            break;
          }
        }
      }
    } catch (InvalidProtocolBufferException e) {
      // The half-filled message travels with the exception, so Builder.mergeFrom can still keep
      // the fields read before the bad byte.
      throw e.setUnfinishedMessage(this);
    } catch (IOException e) {
      // Plain I/O failures are wrapped into the same exception type and also carry the partial
      // message.
      throw new InvalidProtocolBufferException(e)
          .setUnfinishedMessage(this);
    } finally {
      // Runs on both success and failure, so even a partial message has its unknown fields frozen
      // into an immutable set.
      this.unknownFields = unknownFields.build();
      makeExtensionsImmutable();
    }
  }
  public static final Descriptors.Descriptor
      getDescriptor() {
    return HisenseCommonProto.userBoardInfoDescriptor;
  }

  @Override
  public FieldAccessorTable
      internalGetFieldAccessorTable() {
    // When PatchProxy returns anything other than the PatchProxyResult.class sentinel, that object
    // is returned and the code below is skipped. Every proxied method in this class follows the
    // same pattern, with its own string key.
    Object result = PatchProxy.apply(null, this, UserBoardInfo.class, "1");
    if (result != PatchProxyResult.class) {
      return (GeneratedMessageV3.FieldAccessorTable) result;
    }
    // Binds the reflective accessors to both the message and the Builder class. setField,
    // clearField and the other descriptor-based calls depend on this table.
    return HisenseCommonProto.userBoardInfoFieldAccessorTable
        .ensureFieldAccessorsInitialized(
            UserBoardInfo.class, com.zalmevik.ktv.duet.proto.common.UserBoardInfo.Builder.class);
  }

  /**
   * These numbers must match the parser's tags, where 8 is (1 << 3) and 16 is (2 << 3). They are
   * also mixed into hashCode.
   */
  public static final int BOARD_TYPE_FIELD_NUMBER = 1;
  /**
   * Zero is both the default and the value that writeTo omits.
   */
  public int boardType_;
  /**
   * <pre>
   * 榜单类型
   * </pre>
   *
   * <code>int32 boardType = 1;</code>
   */
  public int getBoardType() {
    return boardType_;
  }

  public static final int RANK_FIELD_NUMBER = 2;
  public int rank_;
  /**
   * <pre>
   * 当前在该榜单的排名
   * </pre>
   *
   * <code>int32 rank = 2;</code>
   */
  public int getRank() {
    return rank_;
  }

  /**
   * -1 means not yet checked, 1 means initialized and 0 means not initialized. Only -1 and 1 are
   * ever stored here.
   */
  public byte memoizedIsInitialized = -1;
  @Override
  public final boolean isInitialized() {
    byte isInitialized = memoizedIsInitialized;
    if (isInitialized == 1) return true;
    if (isInitialized == 0) return false;

    // The message has no required fields to check, so the first call caches true.
    memoizedIsInitialized = 1;
    return true;
  }

  @Override
  public void writeTo(CodedOutputStream output)
                      throws IOException {
    // The void variant returns true when a patch has already done the writing.
    if (PatchProxy.applyVoidOneRefs(output, this, UserBoardInfo.class, "2")) {
      return;
    }
    // Zero values are skipped. For example, boardType 0 and rank 3 produce only the two bytes 0x10
    // 0x03.
    if (boardType_ != 0) {
      output.writeInt32(1, boardType_);
    }
    if (rank_ != 0) {
      output.writeInt32(2, rank_);
    }
    // Unknown fields are written after the known ones, so a parse and write round trip keeps data
    // this class does not recognise.
    unknownFields.writeTo(output);
  }

  @Override
  public int getSerializedSize() {
    Object result = PatchProxy.apply(null, this, UserBoardInfo.class, "3");
    if (result != PatchProxyResult.class) {
        return ((Number) result).intValue();
    }
    // memoizedSize stays -1 until the first computation. Because the message is immutable, the
    // cached value remains valid afterwards.
    int size = memoizedSize;
    if (size != -1) return size;

    size = 0;
    // computeInt32Size(1, 5) is one tag byte plus one value byte, so 2. A negative int32 is
    // sign-extended to ten value bytes, giving 11.
    if (boardType_ != 0) {
      size += com.google.protobuf.CodedOutputStream
        .computeInt32Size(1, boardType_);
    }
    if (rank_ != 0) {
      size += com.google.protobuf.CodedOutputStream
        .computeInt32Size(2, rank_);
    }
    size += unknownFields.getSerializedSize();
    memoizedSize = size;
    return size;
  }

  @Override
  public boolean equals(final Object obj) {
    Object result = PatchProxy.applyOneRefs(obj, this, UserBoardInfo.class, "4");
    if (result != PatchProxyResult.class) {
        return (Boolean) result;
    }
    if (obj == this) {
     return true;
    }
    // Objects of another type go to the superclass comparison instead of returning false right
    // away.
    if (!(obj instanceof com.zalmevik.ktv.duet.proto.common.UserBoardInfo)) {
      return super.equals(obj);
    }
    com.zalmevik.ktv.duet.proto.common.UserBoardInfo other = (com.zalmevik.ktv.duet.proto.common.UserBoardInfo) obj;

    if (getBoardType()
        != other.getBoardType()) return false;
    if (getRank()
        != other.getRank()) return false;
    // Unknown fields count toward equality, so two messages that differ only in unrecognised data
    // are not equal.
    if (!unknownFields.equals(other.unknownFields)) return false;
    return true;
  }

  @Override
  public int hashCode() {
    Object result = PatchProxy.apply(null, this, UserBoardInfo.class, "5");
    if (result != PatchProxyResult.class) {
        return ((Number) result).intValue();
    }
    // Zero marks the hash as not yet computed. A hash that happens to come out as 0 is therefore
    // recomputed on every call.
    if (memoizedHashCode != 0) {
      return memoizedHashCode;
    }
    // Mixes in the descriptor, then each field number followed by its value, then the unknown
    // fields. These are the same inputs equals compares, so equal messages hash alike. Integer
    // overflow simply wraps.
    int hash = 41;
    hash = (19 * hash) + getDescriptor().hashCode();
    hash = (37 * hash) + BOARD_TYPE_FIELD_NUMBER;
    hash = (53 * hash) + getBoardType();
    hash = (37 * hash) + RANK_FIELD_NUMBER;
    hash = (53 * hash) + getRank();
    hash = (29 * hash) + unknownFields.hashCode();
    memoizedHashCode = hash;
    return hash;
  }

  public static com.zalmevik.ktv.duet.proto.common.UserBoardInfo parseFrom(
      java.nio.ByteBuffer data)
      throws InvalidProtocolBufferException {
    Object result = PatchProxy.applyOneRefs(data, null, UserBoardInfo.class, "6");
    if (result != PatchProxyResult.class) {
        return (UserBoardInfo) result;
    }
    // The ByteBuffer, ByteString and byte[] overloads all delegate to PARSER and report malformed
    // input as InvalidProtocolBufferException.
    return PARSER.parseFrom(data);
  }
  public static com.zalmevik.ktv.duet.proto.common.UserBoardInfo parseFrom(
      java.nio.ByteBuffer data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    Object result = PatchProxy.applyTwoRefs(data, extensionRegistry, null, UserBoardInfo.class, "7");
    if (result != PatchProxyResult.class) {
      return (UserBoardInfo) result;
    }
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static com.zalmevik.ktv.duet.proto.common.UserBoardInfo parseFrom(
      com.google.protobuf.ByteString data)
      throws InvalidProtocolBufferException {
    Object result = PatchProxy.applyOneRefs(data, null, UserBoardInfo.class, "8");
    if (result != PatchProxyResult.class) {
      return (UserBoardInfo) result;
    }
    return PARSER.parseFrom(data);
  }
  public static com.zalmevik.ktv.duet.proto.common.UserBoardInfo parseFrom(
      com.google.protobuf.ByteString data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    Object result = PatchProxy.applyTwoRefs(data, extensionRegistry, null, UserBoardInfo.class, "9");
    if (result != PatchProxyResult.class) {
      return (UserBoardInfo) result;
    }
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static com.zalmevik.ktv.duet.proto.common.UserBoardInfo parseFrom(byte[] data)
      throws InvalidProtocolBufferException {
    Object result = PatchProxy.applyOneRefs(data, null, UserBoardInfo.class, "10");
    if (result != PatchProxyResult.class) {
      return (UserBoardInfo) result;
    }
    return PARSER.parseFrom(data);
  }
  public static com.zalmevik.ktv.duet.proto.common.UserBoardInfo parseFrom(
      byte[] data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    Object result = PatchProxy.applyTwoRefs(data, extensionRegistry, null, UserBoardInfo.class, "11");
    if (result != PatchProxyResult.class) {
      return (UserBoardInfo) result;
    }
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static com.zalmevik.ktv.duet.proto.common.UserBoardInfo parseFrom(java.io.InputStream input)
      throws IOException {
    Object result = PatchProxy.applyOneRefs(input, null, UserBoardInfo.class, "12");
    if (result != PatchProxyResult.class) {
      return (UserBoardInfo) result;
    }
    // parseWithIOException lets an underlying I/O failure surface as a plain IOException rather
    // than a wrapped one.
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input);
  }
  public static com.zalmevik.ktv.duet.proto.common.UserBoardInfo parseFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws IOException {
    Object result = PatchProxy.applyTwoRefs(input, extensionRegistry, null, UserBoardInfo.class, "13");
    if (result != PatchProxyResult.class) {
      return (UserBoardInfo) result;
    }
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input, extensionRegistry);
  }
  public static com.zalmevik.ktv.duet.proto.common.UserBoardInfo parseDelimitedFrom(java.io.InputStream input)
      throws IOException {
    Object result = PatchProxy.applyOneRefs(input, null, UserBoardInfo.class, "14");
    if (result != PatchProxyResult.class) {
      return (UserBoardInfo) result;
    }
    // Reads a varint length prefix first, then only that many bytes. It returns null when the
    // stream is already at its end.
    return GeneratedMessageV3
        .parseDelimitedWithIOException(PARSER, input);
  }
  public static com.zalmevik.ktv.duet.proto.common.UserBoardInfo parseDelimitedFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws IOException {
    Object result = PatchProxy.applyTwoRefs(input, extensionRegistry, null, UserBoardInfo.class, "15");
    if (result != PatchProxyResult.class) {
      return (UserBoardInfo) result;
    }
    return GeneratedMessageV3
        .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
  }
  public static com.zalmevik.ktv.duet.proto.common.UserBoardInfo parseFrom(
      com.google.protobuf.CodedInputStream input)
      throws IOException {
    Object result = PatchProxy.applyOneRefs(input, null, UserBoardInfo.class, "16");
    if (result != PatchProxyResult.class) {
      return (UserBoardInfo) result;
    }
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input);
  }
  public static com.zalmevik.ktv.duet.proto.common.UserBoardInfo parseFrom(
      com.google.protobuf.CodedInputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws IOException {
    Object result = PatchProxy.applyTwoRefs(input, extensionRegistry, null, UserBoardInfo.class, "17");
    if (result != PatchProxyResult.class) {
      return (UserBoardInfo) result;
    }
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input, extensionRegistry);
  }

  @Override
  public Builder newBuilderForType() {
    Object result = PatchProxy.apply(null, this, UserBoardInfo.class, "18");
    if (result != PatchProxyResult.class) {
      return (Builder) result;
    }
    return newBuilder();
  }
  public static Builder newBuilder() {
    Object result = PatchProxy.apply(null, null, UserBoardInfo.class, "19");
    if (result != PatchProxyResult.class) {
      return (Builder) result;
    }
    // On DEFAULT_INSTANCE, toBuilder takes the branch that creates an empty Builder without
    // merging.
    return DEFAULT_INSTANCE.toBuilder();
  }
  public static Builder newBuilder(com.zalmevik.ktv.duet.proto.common.UserBoardInfo prototype) {
    Object result = PatchProxy.applyOneRefs(prototype, null, UserBoardInfo.class, "20");
    if (result != PatchProxyResult.class) {
      return (Builder) result;
    }
    // The prototype is merged field by field, so only its non-zero fields and its unknown fields
    // reach the new builder.
    return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
  }
  @Override
  public Builder toBuilder() {
    Object result = PatchProxy.apply(null, this, UserBoardInfo.class, "21");
    if (result != PatchProxyResult.class) {
        return (Builder) result;
    }
    // The default instance has nothing to copy, so the merge step is skipped.
    return this == DEFAULT_INSTANCE
        ? new Builder() : new Builder().mergeFrom(this);
  }

  @Override
  public Builder newBuilderForType(
      BuilderParent parent) {
    Object result = PatchProxy.applyOneRefs(parent, this, UserBoardInfo.class, "22");
    if (result != PatchProxyResult.class) {
      return (Builder) result;
    }
    // A builder created with a parent reports its changes to that parent through onChanged.
    Builder builder = new Builder(parent);
    return builder;
  }
  /**
   * <p>
   * 用户关联的榜单信息
   * </p>
   */
  public static final class Builder extends
      GeneratedMessageV3.Builder<Builder> implements
      com.zalmevik.ktv.duet.proto.common.UserBoardInfoOrBuilder {
    public static final Descriptors.Descriptor
        getDescriptor() {
      return HisenseCommonProto.userBoardInfoDescriptor;
    }

    @Override
    public FieldAccessorTable
        internalGetFieldAccessorTable() {
      Object result = PatchProxy.apply(null, this, Builder.class, "1");
      if (result != PatchProxyResult.class) {
        return (GeneratedMessageV3.FieldAccessorTable) result;
      }
      return HisenseCommonProto.userBoardInfoFieldAccessorTable
          .ensureFieldAccessorsInitialized(
              com.zalmevik.ktv.duet.proto.common.UserBoardInfo.class, Builder.class);
    }

    // Construct using com.zalmevik.ktv.duet.proto.common.UserBoardInfo.newBuilder()
    private Builder() {
      maybeForceBuilderInitialization();
    }

    private Builder(
        BuilderParent parent) {
      super(parent);
      maybeForceBuilderInitialization();
    }
    public final void maybeForceBuilderInitialization() {
      if (PatchProxy.applyVoid(null, this, Builder.class, "2")) {
        return;
      }
      // No nested message fields, so there are no field builders to create.
      if (com.google.protobuf.GeneratedMessageV3
              .alwaysUseFieldBuilders) {
      }
    }
    @Override
    public Builder clear() {
      Object result = PatchProxy.apply(null, this, Builder.class, "3");
      if (result != PatchProxyResult.class) {
        return (Builder) result;
      }
      // super.clear drops the unknown fields, and the two ints are then reset by hand.
      super.clear();
      boardType_ = 0;

      rank_ = 0;

      return this;
    }

    @Override
    public Descriptors.Descriptor
        getDescriptorForType() {
      return HisenseCommonProto.userBoardInfoDescriptor;
    }

    @Override
    public com.zalmevik.ktv.duet.proto.common.UserBoardInfo getDefaultInstanceForType() {
      Object result = PatchProxy.apply(null, this, Builder.class, "4");
      if (result != PatchProxyResult.class) {
        return (com.zalmevik.ktv.duet.proto.common.UserBoardInfo) result;
      }
      return com.zalmevik.ktv.duet.proto.common.UserBoardInfo.getDefaultInstance();
    }

    @Override
    public com.zalmevik.ktv.duet.proto.common.UserBoardInfo build() {
      Object proxyResult = PatchProxy.apply(null, this, Builder.class, "5");
      if (proxyResult != PatchProxyResult.class) {
        return (com.zalmevik.ktv.duet.proto.common.UserBoardInfo) proxyResult;
      }
      // isInitialized always returns true here, so this check passes and build returns the same
      // result as buildPartial.
      com.zalmevik.ktv.duet.proto.common.UserBoardInfo result = buildPartial();
      if (!result.isInitialized()) {
        throw newUninitializedMessageException(result);
      }
      return result;
    }

    @Override
    public com.zalmevik.ktv.duet.proto.common.UserBoardInfo buildPartial() {
      Object proxyResult = PatchProxy.apply(null, this, Builder.class, "6");
      if (proxyResult != PatchProxyResult.class) {
        return (com.zalmevik.ktv.duet.proto.common.UserBoardInfo) proxyResult;
      }
      // The ints are copied by value, so setters called later on this builder do not change
      // messages already built.
      com.zalmevik.ktv.duet.proto.common.UserBoardInfo result = new com.zalmevik.ktv.duet.proto.common.UserBoardInfo(this);
      result.boardType_ = boardType_;
      result.rank_ = rank_;
      // onBuilt marks the builder as clean, so a later change notifies its parent again.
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
      // Reflective writes go through the accessor table bound in internalGetFieldAccessorTable.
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
      // Unlike most methods here, this one checks PatchProxy.isSupport before looking up a patch.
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
    public Builder mergeFrom(com.google.protobuf.Message other) {
      Object result = PatchProxy.applyOneRefs(other, this, Builder.class, "13");
      if (result != PatchProxyResult.class) {
        return (Builder) result;
      }
      // A UserBoardInfo goes to the typed merge below. Any other message goes through the
      // descriptor-based merge in the superclass.
      if (other instanceof com.zalmevik.ktv.duet.proto.common.UserBoardInfo) {
        return mergeFrom((com.zalmevik.ktv.duet.proto.common.UserBoardInfo)other);
      } else {
        super.mergeFrom(other);
        return this;
      }
    }

    public Builder mergeFrom(com.zalmevik.ktv.duet.proto.common.UserBoardInfo other) {
      Object result = PatchProxy.applyOneRefs(other, this, Builder.class, "14");
      if (result != PatchProxyResult.class) {
        return (Builder) result;
      }
      // Merging the shared default instance changes nothing, so the method returns at once. The
      // test uses identity, not equality.
      if (other == com.zalmevik.ktv.duet.proto.common.UserBoardInfo.getDefaultInstance()) return this;
      // A zero in other never overwrites. For example, if this builder has rank 5, merging a
      // message with rank 0 keeps 5, while merging one with rank 2 sets 2.
      if (other.getBoardType() != 0) {
        setBoardType(other.getBoardType());
      }
      if (other.getRank() != 0) {
        setRank(other.getRank());
      }
      // Unknown fields are merged into this builder's existing ones rather than replacing them.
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
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws IOException {
      Object result = PatchProxy.applyTwoRefs(input, extensionRegistry, this, Builder.class, "15");
      if (result != PatchProxyResult.class) {
        return (Builder) result;
      }
      com.zalmevik.ktv.duet.proto.common.UserBoardInfo parsedMessage = null;
      try {
        // parsePartialFrom runs the private stream constructor and does not apply the
        // isInitialized check.
        parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
      } catch (InvalidProtocolBufferException e) {
        // The partly read message is taken from the exception and merged in the finally block
        // before the error propagates. As a result, fields read before the failure stay in this
        // builder.
        parsedMessage = (com.zalmevik.ktv.duet.proto.common.UserBoardInfo) e.getUnfinishedMessage();
        // unwrapIOException rethrows the original IOException when the parse error was wrapping
        // one.
        throw e.unwrapIOException();
      } finally {
        if (parsedMessage != null) {
          mergeFrom(parsedMessage);
        }
      }
      return this;
    }

    public int boardType_ ;
    /**
     * <pre>
     * 榜单类型
     * </pre>
     *
     * <code>int32 boardType = 1;</code>
     */
    public int getBoardType() {
      return boardType_;
    }
    /**
     * <pre>
     * 榜单类型
     * </pre>
     *
     * <code>int32 boardType = 1;</code>
     */
    public Builder setBoardType(int value) {
      if (PatchProxy.isSupport(Builder.class)) {
        Object result = PatchProxy.applyOneRefs(value, this, Builder.class, "16");
        if (result != PatchProxyResult.class) {
          return (Builder) result;
        }
      }
      // Any int is accepted, including 0, which writeTo later omits.
      boardType_ = value;
      onChanged();
      return this;
    }
    /**
     * <pre>
     * 榜单类型
     * </pre>
     *
     * <code>int32 boardType = 1;</code>
     */
    public Builder clearBoardType() {
      Object result = PatchProxy.apply(null, this, Builder.class, "17");
      if (result != PatchProxyResult.class) {
        return (Builder) result;
      }
      
      // Clearing back to 0 is identical on the wire to never having set the field.
      boardType_ = 0;
      onChanged();
      return this;
    }

    public int rank_ ;
    /**
     * <pre>
     * 当前在该榜单的排名
     * </pre>
     *
     * <code>int32 rank = 2;</code>
     */
    public int getRank() {
      return rank_;
    }
    /**
     * <pre>
     * 当前在该榜单的排名
     * </pre>
     *
     * <code>int32 rank = 2;</code>
     */
    public Builder setRank(int value) {
      // Like setBoardType, this setter checks isSupport before the patch lookup.
      if (PatchProxy.isSupport(Builder.class)) {
        Object result = PatchProxy.applyOneRefs(value, this, Builder.class, "18");
        if (result != PatchProxyResult.class) {
          return (Builder) result;
        }
      }
      rank_ = value;
      onChanged();
      return this;
    }
    /**
     * <pre>
     * 当前在该榜单的排名
     * </pre>
     *
     * <code>int32 rank = 2;</code>
     */
    public Builder clearRank() {
      Object result = PatchProxy.apply(null, this, Builder.class, "19");
      if (result != PatchProxyResult.class) {
        return (Builder) result;
      }
      
      // Resets the rank to 0, the same value a fresh builder starts with.
      rank_ = 0;
      onChanged();
      return this;
    }
    @Override
    public final Builder setUnknownFields(
        final com.google.protobuf.UnknownFieldSet unknownFields) {
      Object result = PatchProxy.applyOneRefs(unknownFields, this, Builder.class, "20");
      if (result != PatchProxyResult.class) {
        return (Builder) result;
      }
      // Replaces the builder's unknown fields with the proto3 handling in the superclass.
      return super.setUnknownFieldsProto3(unknownFields);
    }

    @Override
    public final Builder mergeUnknownFields(
        final com.google.protobuf.UnknownFieldSet unknownFields) {
      Object result = PatchProxy.applyOneRefs(unknownFields, this, Builder.class, "21");
      if (result != PatchProxyResult.class) {
        return (Builder) result;
      }
      return super.mergeUnknownFields(unknownFields);
    }

  }

  /**
   * An all-zero message with no unknown fields. toBuilder and the typed mergeFrom compare against
   * it by identity.
   */
  public static final com.zalmevik.ktv.duet.proto.common.UserBoardInfo DEFAULT_INSTANCE;
  static {
    DEFAULT_INSTANCE = new com.zalmevik.ktv.duet.proto.common.UserBoardInfo();
  }

  public static com.zalmevik.ktv.duet.proto.common.UserBoardInfo getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  public static final com.google.protobuf.Parser<UserBoardInfo>
      PARSER = new com.google.protobuf.AbstractParser<UserBoardInfo>() {
    @Override
    public UserBoardInfo parsePartialFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      // The anonymous parser passes its own runtime class as the patch lookup key.
      Object result = PatchProxy.applyTwoRefs(input, extensionRegistry, this, getClass(), "1");
      if (result != PatchProxyResult.class) {
        return (UserBoardInfo) result;
      }
      // Each parse creates a new message through the private stream constructor.
      return new UserBoardInfo(input, extensionRegistry);
    }
  };

  public static com.google.protobuf.Parser<UserBoardInfo> parser() {
    return PARSER;
  }

  @Override
  public com.google.protobuf.Parser<UserBoardInfo> getParserForType() {
    return PARSER;
  }

  @Override
  public com.zalmevik.ktv.duet.proto.common.UserBoardInfo getDefaultInstanceForType() {
    return DEFAULT_INSTANCE;
  }

}
