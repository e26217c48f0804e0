/*
 * Holds one message with three fields (a user, a boolean flag and an operator user) and converts
 * it to and from the protocol buffer wire format. Message instances are not changed after they are
 * built. The nested Builder collects values either as plain ProtoBriefUser references or through
 * lazily created SingleFieldBuilderV3 wrappers, and buildPartial copies whichever form is present
 * into a new message. Parsing goes through PARSER, which calls the stream constructor, and the
 * static parseFrom overloads and Builder.mergeFrom(CodedInputStream) all reach it. Most methods
 * first ask PatchProxy for a replacement result and return it whenever the answer is not the
 * PatchProxyResult.class sentinel; otherwise they run their own body.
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

public final class CloseMicrophoneMsg extends GeneratedMessageV3 implements CloseMicrophoneMsgOrBuilder {
  public static final long serialVersionUID = 0L;
  /**
   * Shared empty instance: toBuilder and mergeFrom compare against it by identity to skip copying,
   * and getDefaultInstanceForType returns it.
   */
  public static final CloseMicrophoneMsg DEFAULT_INSTANCE = new CloseMicrophoneMsg();

  /**
   * Field numbers used by writeTo and getSerializedSize; the parser's tags 10, 16 and 26 are these
   * numbers shifted left three bits plus the wire type (2 for messages, 0 for the varint bool).
   */
  public static final int USER_FIELD_NUMBER = 1;

  public static final int BY_ROOM_OWNER_FIELD_NUMBER = 2;

  public static final int OPERATOR_FIELD_NUMBER = 3;

  /**
   * Single parser used by every static parse entry point; it builds the message through the stream
   * constructor, which fills fields as it reads.
   */
  public static final Parser<CloseMicrophoneMsg> PARSER = new AbstractParser<CloseMicrophoneMsg>() {
    @Override
    public CloseMicrophoneMsg parsePartialFrom(CodedInputStream input,
        ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      // PatchProxy answers PatchProxyResult.class when it has no replacement, so any other value
      // is returned as-is and the normal body is skipped; the same check opens most methods below.
      Object o = PatchProxy.applyTwoRefs(input, extensionRegistry, this, getClass(), "1");
      if (o != PatchProxyResult.class) {
        return (CloseMicrophoneMsg) o;
      }
      return new CloseMicrophoneMsg(input, extensionRegistry);
    }
  };

  /**
   * Tri-state cache for isInitialized: -1 not yet computed, 1 true, 0 false; isInitialized itself
   * only ever stores 1.
   */
  public byte memoizedIsInitialized = -1;

  /**
   * Mutable counterpart of the message; each setter returns this so calls can be chained, and
   * build or buildPartial produce the finished message.
   */
  public static final class Builder extends
      GeneratedMessageV3.Builder<Builder> implements
      CloseMicrophoneMsgOrBuilder {
    /**
     * For each message field, at most one of the plain reference and its field builder holds the
     * value: getUserFieldBuilder moves user_ into userBuilder_ and nulls user_, and every reader
     * checks the builder first.
     */
    public ProtoBriefUser user_ = null;

    public SingleFieldBuilderV3<
        ProtoBriefUser, ProtoBriefUser.Builder, ProtoBriefUserOrBuilder> userBuilder_;

    /**
     * Plain boolean, where false doubles as unset in proto3, so it needs no presence tracking.
     */
    public boolean byRoomOwner_ ;

    public ProtoBriefUser operator_ = null;

    public SingleFieldBuilderV3<
        ProtoBriefUser, ProtoBriefUser.Builder, ProtoBriefUserOrBuilder> operatorBuilder_;

    private Builder() {
      maybeForceBuilderInitialization();
    }

    /**
     * Builder created with a parent reports its changes to that parent through onChanged.
     */
    private Builder(
        GeneratedMessageV3.BuilderParent parent) {
      super(parent);
      maybeForceBuilderInitialization();
    }

    public static final Descriptors.Descriptor getDescriptor() {
      return HisenseKlinkMsgProto.closeMicrophoneMsgDescriptor;
    }

    @Override
    public FieldAccessorTable internalGetFieldAccessorTable() {
      Object o = PatchProxy.apply(null, this, CloseMicrophoneMsg.Builder.class, "1");
      if (o != PatchProxyResult.class) {
        return (FieldAccessorTable) o;
      }
      return HisenseKlinkMsgProto.closeMicrophoneMsgFieldAccessorTable
          .ensureFieldAccessorsInitialized(
              CloseMicrophoneMsg.class, Builder.class);
    }

    public final void maybeForceBuilderInitialization() {
      if (PatchProxy.applyVoid(null, this, CloseMicrophoneMsg.Builder.class, "2")) {
        return;
      }
      // field builders are created lazily; the flag is only read here
      if (GeneratedMessageV3
              .alwaysUseFieldBuilders) {
      }
    }

    @Override
    public Builder clear() {
      Object o = PatchProxy.apply(null, this, CloseMicrophoneMsg.Builder.class, "3");
      if (o != PatchProxyResult.class) {
        return (Builder) o;
      }
      // Both message fields go back to null; an existing field builder is dropped rather than
      // cleared, so the next access starts from the absent state.
      super.clear();
      if (userBuilder_ == null) {
        user_ = null;
      } else {
        user_ = null;
        userBuilder_ = null;
      }
      byRoomOwner_ = false;

      if (operatorBuilder_ == null) {
        operator_ = null;
      } else {
        operator_ = null;
        operatorBuilder_ = null;
      }
      return this;
    }

    @Override
    public Descriptors.Descriptor getDescriptorForType() {
      return HisenseKlinkMsgProto.closeMicrophoneMsgDescriptor;
    }

    @Override
    public CloseMicrophoneMsg getDefaultInstanceForType() {
      Object o = PatchProxy.apply(null, this, CloseMicrophoneMsg.Builder.class, "4");
      if (o != PatchProxyResult.class) {
        return (CloseMicrophoneMsg) o;
      }
      return CloseMicrophoneMsg.getDefaultInstance();
    }

    @Override
    public CloseMicrophoneMsg build() {
      Object o = PatchProxy.apply(null, this, CloseMicrophoneMsg.Builder.class, "5");
      if (o != PatchProxyResult.class) {
        return (CloseMicrophoneMsg) o;
      }
      // Differs from buildPartial only by the initialization check, which throws an
      // uninitialized-message exception if it fails.
      CloseMicrophoneMsg result = buildPartial();
      if (!result.isInitialized()) {
        throw newUninitializedMessageException(result);
      }
      return result;
    }

    @Override
    public CloseMicrophoneMsg buildPartial() {
      Object o = PatchProxy.apply(null, this, CloseMicrophoneMsg.Builder.class, "6");
      if (o != PatchProxyResult.class) {
        return (CloseMicrophoneMsg) o;
      }
      CloseMicrophoneMsg result = new CloseMicrophoneMsg(this);
      // Takes the value from whichever form currently holds it; with a field builder, its build()
      // produces the nested message.
      if (userBuilder_ == null) {
        result.user_ = user_;
      } else {
        result.user_ = userBuilder_.build();
      }
      result.byRoomOwner_ = byRoomOwner_;
      if (operatorBuilder_ == null) {
        result.operator_ = operator_;
      } else {
        result.operator_ = operatorBuilder_.build();
      }
      // Lets the base builder record that a message was built from the current state.
      onBuilt();
      return result;
    }

    @Override
    public Builder clone() {
      Object o = PatchProxy.apply(null, this, CloseMicrophoneMsg.Builder.class, "7");
      if (o != PatchProxyResult.class) {
        return (Builder) o;
      }
      return (Builder) super.clone();
    }

    @Override
    public Builder setField(Descriptors.FieldDescriptor field, Object value) {
      Object o = PatchProxy.applyTwoRefs(field, value, this, CloseMicrophoneMsg.Builder.class, "8");
      if (o != PatchProxyResult.class) {
        return (Builder) o;
      }
      return (Builder) super.setField(field, value);
    }

    @Override
    public Builder clearField(Descriptors.FieldDescriptor field) {
      Object o = PatchProxy.applyOneRefs(field, this, CloseMicrophoneMsg.Builder.class, "9");
      if (o != PatchProxyResult.class) {
        return (Builder) o;
      }
      return (Builder) super.clearField(field);
    }

    @Override
    public Builder clearOneof(Descriptors.OneofDescriptor oneof) {
      Object o = PatchProxy.applyOneRefs(oneof, this, CloseMicrophoneMsg.Builder.class, "10");
      if (o != PatchProxyResult.class) {
        return (Builder) o;
      }
      return (Builder) super.clearOneof(oneof);
    }

    @Override
    public Builder setRepeatedField(Descriptors.FieldDescriptor field,
        int index, Object value) {
      if (PatchProxy.isSupport(CloseMicrophoneMsg.Builder.class)) {
        Object o = PatchProxy.applyThreeRefs(field, index, value, this, CloseMicrophoneMsg.Builder.class, "11");
        if (o != PatchProxyResult.class) {
          return (Builder) o;
        }
      }
      return (Builder) super.setRepeatedField(field, index, value);
    }

    @Override
    public Builder addRepeatedField(Descriptors.FieldDescriptor field,
        Object value) {
      Object o = PatchProxy.applyTwoRefs(field, value, this, CloseMicrophoneMsg.Builder.class, "12");
      if (o != PatchProxyResult.class) {
        return (Builder) o;
      }
      return (Builder) super.addRepeatedField(field, value);
    }

    @Override
    public Builder mergeFrom(Message other) {
      Object o = PatchProxy.applyOneRefs(other, this, CloseMicrophoneMsg.Builder.class, "13");
      if (o != PatchProxyResult.class) {
        return (Builder) o;
      }
      // Only a message of this exact type gets the field-by-field merge; any other Message goes to
      // the reflective merge in the superclass.
      if (other instanceof CloseMicrophoneMsg) {
        return mergeFrom((CloseMicrophoneMsg)other);
      } else {
        super.mergeFrom(other);
        return this;
      }
    }

    public Builder mergeFrom(CloseMicrophoneMsg other) {
      Object o = PatchProxy.applyOneRefs(other, this, CloseMicrophoneMsg.Builder.class, "14");
      if (o != PatchProxyResult.class) {
        return (Builder) o;
      }
      // Merging the empty default instance changes nothing, so it returns at once.
      if (other == CloseMicrophoneMsg.getDefaultInstance()) {
        return this;
      }
      if (other.hasUser()) {
        mergeUser(other.getUser());
      }
      // A false flag can't be told apart from an unset one, so only true is copied: merging a
      // false into a builder holding true leaves true, while merging true into false sets it.
      if (other.getByRoomOwner()) {
        setByRoomOwner(other.getByRoomOwner());
      }
      if (other.hasOperator()) {
        mergeOperator(other.getOperator());
      }
      // Unknown fields from the other message are added to this builder's own, not swapped in.
      this.mergeUnknownFields(other.unknownFields);
      onChanged();
      return this;
    }

    @Override
    public final boolean isInitialized() {
      return true;
    }

    @Override
    public Builder mergeFrom(CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      Object o = PatchProxy.applyTwoRefs(input, extensionRegistry, this, CloseMicrophoneMsg.Builder.class, "15");
      if (o != PatchProxyResult.class) {
        return (Builder) o;
      }
      CloseMicrophoneMsg parsedMessage = null;
      try {
        parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
      } catch (InvalidProtocolBufferException e) {
        // On a malformed stream the partly parsed message is kept so that the finally block still
        // merges the fields read before the error, and only then is the IO exception rethrown.
        parsedMessage = (CloseMicrophoneMsg) e.getUnfinishedMessage();
        throw e.unwrapIOException();
      } finally {
        if (parsedMessage != null) {
          mergeFrom(parsedMessage);
        }
      }
      return this;
    }

    @Override
    public ProtoBriefUser getUser() {
      Object o = PatchProxy.apply(null, this, CloseMicrophoneMsg.Builder.class, "16");
      if (o != PatchProxyResult.class) {
        return (ProtoBriefUser) o;
      }
      // An unset user reads as the default instance, never null, so callers must use hasUser to
      // tell absent from empty.
      if (userBuilder_ == null) {
        return user_ == null ? ProtoBriefUser.getDefaultInstance() : user_;
      } else {
        return userBuilder_.getMessage();
      }
    }

    public Builder setUser(ProtoBriefUser value) {
      Object o = PatchProxy.applyOneRefs(value, this, CloseMicrophoneMsg.Builder.class, "17");
      if (o != PatchProxyResult.class) {
        return (Builder) o;
      }
      // Null is rejected only on the plain-reference path; when a field builder exists, the value
      // is handed to its setMessage instead.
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

    public Builder setUser(ProtoBriefUser.Builder builderForValue) {
      Object o = PatchProxy.applyOneRefs(builderForValue, this, CloseMicrophoneMsg.Builder.class, "18");
      if (o != PatchProxyResult.class) {
        return (Builder) o;
      }
      if (userBuilder_ == null) {
        // The nested builder is built once here, so later edits to builderForValue do not reach
        // this message.
        user_ = builderForValue.build();
        onChanged();
      } else {
        userBuilder_.setMessage(builderForValue.build());
      }

      return this;
    }

    public Builder mergeUser(ProtoBriefUser value) {
      Object o = PatchProxy.applyOneRefs(value, this, CloseMicrophoneMsg.Builder.class, "19");
      if (o != PatchProxyResult.class) {
        return (Builder) o;
      }
      if (userBuilder_ == null) {
        // With a user already set, the incoming fields are merged over it through a fresh nested
        // builder; with none set, value is stored as given. For example, merging a user that sets
        // only one field keeps every other field of the existing user.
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
      Object o = PatchProxy.apply(null, this, CloseMicrophoneMsg.Builder.class, "20");
      if (o != PatchProxyResult.class) {
        return (Builder) o;
      }

      // Without a field builder, clearing also calls onChanged; with one, the reference and the
      // builder are both dropped.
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
      Object o = PatchProxy.apply(null, this, CloseMicrophoneMsg.Builder.class, "21");
      if (o != PatchProxyResult.class) {
        return (ProtoBriefUser.Builder) o;
      }

      // Marks this builder changed before handing out the nested builder, because the caller is
      // expected to edit it in place.
      onChanged();
      return getUserFieldBuilder().getBuilder();
    }

    @Override
    public ProtoBriefUserOrBuilder getUserOrBuilder() {
      Object o = PatchProxy.apply(null, this, CloseMicrophoneMsg.Builder.class, "22");
      if (o != PatchProxyResult.class) {
        return (ProtoBriefUserOrBuilder) o;
      }
      if (userBuilder_ != null) {
        return userBuilder_.getMessageOrBuilder();
      } else {
        return user_ == null ?
            ProtoBriefUser.getDefaultInstance() : user_;
      }
    }

    public final SingleFieldBuilderV3<
        ProtoBriefUser, ProtoBriefUser.Builder, ProtoBriefUserOrBuilder>
        getUserFieldBuilder() {
      Object o = PatchProxy.apply(null, this, CloseMicrophoneMsg.Builder.class, "23");
      if (o != PatchProxyResult.class) {
        return (SingleFieldBuilderV3) o;
      }
      // The field builder is seeded with getUser(), the default instance when unset, so after this
      // call hasUser reports true even if nothing is edited.
      if (userBuilder_ == null) {
        userBuilder_ = new SingleFieldBuilderV3<>(
                getUser(),
                getParentForChildren(),
                isClean());
        // The value now lives only in userBuilder_; keeping user_ too would leave two copies that
        // could disagree.
        user_ = null;
      }
      return userBuilder_;
    }

    @Override
    public boolean getByRoomOwner() {
      return byRoomOwner_;
    }

    public Builder setByRoomOwner(boolean value) {
      // The primitive argument is passed to PatchProxy only after isSupport confirms a replacement
      // may exist for this class.
      if (PatchProxy.isSupport(CloseMicrophoneMsg.Builder.class)) {
        Object o = PatchProxy.applyOneRefs(value, this, CloseMicrophoneMsg.Builder.class, "24");
        if (o != PatchProxyResult.class) {
          return (Builder) o;
        }
      }

      byRoomOwner_ = value;
      onChanged();
      return this;
    }

    public Builder clearByRoomOwner() {
      Object o = PatchProxy.apply(null, this, CloseMicrophoneMsg.Builder.class, "25");
      if (o != PatchProxyResult.class) {
        return (Builder) o;
      }

      byRoomOwner_ = false;
      onChanged();
      return this;
    }

    @Override
    public boolean hasOperator() {
      // Presence counts a field builder as set even when it still holds the default instance.
      return operatorBuilder_ != null || operator_ != null;
    }

    @Override
    public boolean hasUser() {
      return userBuilder_ != null || user_ != null;
    }

    @Override
    public ProtoBriefUser getOperator() {
      Object o = PatchProxy.apply(null, this, CloseMicrophoneMsg.Builder.class, "26");
      if (o != PatchProxyResult.class) {
        return (ProtoBriefUser) o;
      }
      // Same lookup as getUser, for field 3: field builder first, then the reference, then the
      // default instance.
      if (operatorBuilder_ == null) {
        return operator_ == null ? ProtoBriefUser.getDefaultInstance() : operator_;
      } else {
        return operatorBuilder_.getMessage();
      }
    }

    public Builder setOperator(ProtoBriefUser value) {
      Object o = PatchProxy.applyOneRefs(value, this, CloseMicrophoneMsg.Builder.class, "27");
      if (o != PatchProxyResult.class) {
        return (Builder) o;
      }
      // As in setUser, null throws only when no field builder exists.
      if (operatorBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        operator_ = value;
        onChanged();
      } else {
        operatorBuilder_.setMessage(value);
      }
      return this;
    }

    public Builder setOperator(ProtoBriefUser.Builder builderForValue) {
      Object o = PatchProxy.applyOneRefs(builderForValue, this, CloseMicrophoneMsg.Builder.class, "28");
      if (o != PatchProxyResult.class) {
        return (Builder) o;
      }
      if (operatorBuilder_ == null) {
        operator_ = builderForValue.build();
        onChanged();
      } else {
        operatorBuilder_.setMessage(builderForValue.build());
      }

      return this;
    }

    public Builder mergeOperator(ProtoBriefUser value) {
      Object o = PatchProxy.applyOneRefs(value, this, CloseMicrophoneMsg.Builder.class, "29");
      if (o != PatchProxyResult.class) {
        return (Builder) o;
      }
      if (operatorBuilder_ == null) {
        // Same merge rule as mergeUser: field-wise over an existing operator, or plain assignment
        // when none is set.
        if (operator_ != null) {
          operator_ =
            ProtoBriefUser.newBuilder(operator_).mergeFrom(value).buildPartial();
        } else {
          operator_ = value;
        }
        onChanged();
      } else {
        operatorBuilder_.mergeFrom(value);
      }

      return this;
    }

    public Builder clearOperator() {
      Object o = PatchProxy.apply(null, this, CloseMicrophoneMsg.Builder.class, "30");
      if (o != PatchProxyResult.class) {
        return (Builder) o;
      }

      // Mirrors clearUser for the operator field.
      if (operatorBuilder_ == null) {
        operator_ = null;
        onChanged();
      } else {
        operator_ = null;
        operatorBuilder_ = null;
      }

      return this;
    }

    public ProtoBriefUser.Builder getOperatorBuilder() {
      Object o = PatchProxy.apply(null, this, CloseMicrophoneMsg.Builder.class, "31");
      if (o != PatchProxyResult.class) {
        return (ProtoBriefUser.Builder) o;
      }

      // Marks the builder changed before exposing the nested operator builder for in-place edits.
      onChanged();
      return getOperatorFieldBuilder().getBuilder();
    }

    @Override
    public ProtoBriefUserOrBuilder getOperatorOrBuilder() {
      Object o = PatchProxy.apply(null, this, CloseMicrophoneMsg.Builder.class, "32");
      if (o != PatchProxyResult.class) {
        return (ProtoBriefUserOrBuilder) o;
      }
      if (operatorBuilder_ != null) {
        return operatorBuilder_.getMessageOrBuilder();
      } else {
        return operator_ == null ?
            ProtoBriefUser.getDefaultInstance() : operator_;
      }
    }

    public final SingleFieldBuilderV3<
        ProtoBriefUser, ProtoBriefUser.Builder, ProtoBriefUserOrBuilder>
        getOperatorFieldBuilder() {
      Object o = PatchProxy.apply(null, this, CloseMicrophoneMsg.Builder.class, "33");
      if (o != PatchProxyResult.class) {
        return (SingleFieldBuilderV3) o;
      }
      // Seeding with getOperator() makes hasOperator true from here on, even before any edit.
      if (operatorBuilder_ == null) {
        operatorBuilder_ = new SingleFieldBuilderV3<>(
                getOperator(),
                getParentForChildren(),
                isClean());
        operator_ = null;
      }
      return operatorBuilder_;
    }

    @Override
    public final Builder setUnknownFields(
        final UnknownFieldSet unknownFields) {
      Object o = PatchProxy.applyOneRefs(unknownFields, this, CloseMicrophoneMsg.Builder.class, "34");
      if (o != PatchProxyResult.class) {
        return (Builder) o;
      }
      // Replaces the unknown fields through the proto3 variant of the base setter.
      return super.setUnknownFieldsProto3(unknownFields);
    }

    @Override
    public final Builder mergeUnknownFields(
        final UnknownFieldSet unknownFields) {
      Object o = PatchProxy.applyOneRefs(unknownFields, this, CloseMicrophoneMsg.Builder.class, "35");
      if (o != PatchProxyResult.class) {
        return (Builder) o;
      }
      return super.mergeUnknownFields(unknownFields);
    }
  }

  /**
   * Used by buildPartial; the caller fills the fields right after.
   */
  private CloseMicrophoneMsg(GeneratedMessageV3.Builder<?> builder) {
    super(builder);
  }
  /**
   * Plain constructor for DEFAULT_INSTANCE and the parser; both message fields start null and so
   * read as absent.
   */
  public CloseMicrophoneMsg() {
    byRoomOwner_ = false;
  }

  @Override
  public final UnknownFieldSet getUnknownFields() {
    return this.unknownFields;
  }
  private CloseMicrophoneMsg(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    // Runs the plain constructor first so every field starts at its unset value before any tag is
    // read.
    this();
    if (extensionRegistry == null) {
      throw new NullPointerException();
    }
    // Fields with numbers this class does not know are collected here instead of being dropped, so
    // they are written back out by writeTo.
    UnknownFieldSet.Builder unknownFields =
        UnknownFieldSet.newBuilder();
    try {
      boolean done = false;
      while (!done) {
        // readTag returns 0 at the end of input, which ends the loop through case 0.
        int tag = input.readTag();
        switch (tag) {
          case 0:
            done = true;
            break;
          default: {
            // A false result ends parsing, for example on an end-group tag, leaving the fields
            // read so far in place.
            if (!parseUnknownFieldProto3(
                input, unknownFields, extensionRegistry, tag)) {
              done = true;
            }
            break;
          }
          // Tag 10 is field 1 with wire type 2: (1 << 3) | 2.
          case 10: {
            ProtoBriefUser.Builder subBuilder = null;
            // When field 1 occurs more than once, the new occurrence is merged over the earlier
            // one instead of replacing it.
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
            // Tag 16 is field 2 as a varint: (2 << 3) | 0; a repeated occurrence simply overwrites
            // the earlier value.
            byRoomOwner_ = input.readBool();
            break;
          }
          // Tag 26 is field 3 with wire type 2: (3 << 3) | 2, merged on repeat the same way as
          // field 1.
          case 26: {
            ProtoBriefUser.Builder subBuilder = null;
            if (operator_ != null) {
              subBuilder = operator_.toBuilder();
            }
            operator_ = input.readMessage(ProtoBriefUser.parser(), extensionRegistry);
            if (subBuilder != null) {
              subBuilder.mergeFrom(operator_);
              operator_ = subBuilder.buildPartial();
            }

            break;
          }
        }
      }
    } catch (InvalidProtocolBufferException e) {
      // The partly filled message rides on the exception so callers such as Builder.mergeFrom can
      // keep what was parsed.
      throw e.setUnfinishedMessage(this);
    } catch (IOException e) {
      // Plain IO errors are wrapped so this constructor only ever throws
      // InvalidProtocolBufferException.
      throw new InvalidProtocolBufferException(e)
          .setUnfinishedMessage(this);
    } finally {
      // Runs even on failure, so the unfinished message attached to the exception also carries the
      // unknown fields read so far.
      this.unknownFields = unknownFields.build();
      makeExtensionsImmutable();
    }
  }
  public static final Descriptors.Descriptor
  getDescriptor() {
    return HisenseKlinkMsgProto.closeMicrophoneMsgDescriptor;
  }

  @Override
  public FieldAccessorTable
  internalGetFieldAccessorTable() {
    Object o = PatchProxy.apply(null, this, CloseMicrophoneMsg.class, "1");
    if (o != PatchProxyResult.class) {
      return (FieldAccessorTable) o;
    }
    return HisenseKlinkMsgProto.closeMicrophoneMsgFieldAccessorTable
        .ensureFieldAccessorsInitialized(
            CloseMicrophoneMsg.class, Builder.class);
  }

  /**
   * Null means the user field is absent; hasUser and writeTo both depend on that.
   */
  public ProtoBriefUser user_;

  @Override
  public boolean hasUser() {
    return user_ != null;
  }

  @Override
  public ProtoBriefUser getUser() {
    Object o = PatchProxy.apply(null, this, CloseMicrophoneMsg.class, "2");
    if (o != PatchProxyResult.class) {
      return (ProtoBriefUser) o;
    }
    return user_ == null ? ProtoBriefUser.getDefaultInstance() : user_;
  }

  @Override
  public ProtoBriefUserOrBuilder getUserOrBuilder() {
    Object o = PatchProxy.apply(null, this, CloseMicrophoneMsg.class, "3");
    if (o != PatchProxyResult.class) {
      return (ProtoBriefUserOrBuilder) o;
    }
    // The message cannot be edited, so it serves as its own OrBuilder view.
    return getUser();
  }

  /**
   * Written to the wire only when true.
   */
  public boolean byRoomOwner_;

  @Override
  public boolean getByRoomOwner() {
    return byRoomOwner_;
  }

  /**
   * Null means absent, the same convention as user_.
   */
  public ProtoBriefUser operator_;

  @Override
  public boolean hasOperator() {
    return operator_ != null;
  }

  @Override
  public ProtoBriefUser getOperator() {
    Object o = PatchProxy.apply(null, this, CloseMicrophoneMsg.class, "4");
    if (o != PatchProxyResult.class) {
      return (ProtoBriefUser) o;
    }
    return operator_ == null ? ProtoBriefUser.getDefaultInstance() : operator_;
  }

  @Override
  public ProtoBriefUserOrBuilder getOperatorOrBuilder() {
    Object o = PatchProxy.apply(null, this, CloseMicrophoneMsg.class, "5");
    if (o != PatchProxyResult.class) {
      return (ProtoBriefUserOrBuilder) o;
    }
    return getOperator();
  }

  @Override
  public final boolean isInitialized() {
    // Returns the cached answer when one exists; this type checks nothing, so the first call
    // stores 1.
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
    if (PatchProxy.applyVoidOneRefs(output, this, CloseMicrophoneMsg.class, "6")) {
      return;
    }
    // Fields go out in number order 1, 2, 3, with unknown fields last; an absent message or a
    // false flag writes no bytes, so the default instance serializes to zero bytes plus any
    // unknown fields.
    if (user_ != null) {
      output.writeMessage(1, getUser());
    }
    if (byRoomOwner_ != false) {
      output.writeBool(2, byRoomOwner_);
    }
    if (operator_ != null) {
      output.writeMessage(3, getOperator());
    }
    unknownFields.writeTo(output);
  }

  @Override
  public int getSerializedSize() {
    Object o = PatchProxy.apply(null, this, CloseMicrophoneMsg.class, "7");
    if (o != PatchProxyResult.class) {
      return ((Number) o).intValue();
    }
    // -1 means not yet computed; the cache is safe because the message does not change after it is
    // built.
    int size = memoizedSize;
    if (size != -1) {
      return size;
    }

    size = 0;
    if (user_ != null) {
      size += CodedOutputStream
        .computeMessageSize(1, getUser());
    }
    // A true flag adds two bytes, one for tag 16 and one for the value, so a message with only the
    // flag set measures 2.
    if (byRoomOwner_ != false) {
      size += CodedOutputStream
        .computeBoolSize(2, byRoomOwner_);
    }
    if (operator_ != null) {
      size += CodedOutputStream
        .computeMessageSize(3, getOperator());
    }
    size += unknownFields.getSerializedSize();
    memoizedSize = size;
    return size;
  }

  @Override
  public boolean equals(final Object obj) {
    Object o = PatchProxy.applyOneRefs(obj, this, CloseMicrophoneMsg.class, "8");
    if (o != PatchProxyResult.class) {
      return (Boolean) o;
    }
    if (obj == this) {
     return true;
    }
    if (!(obj instanceof CloseMicrophoneMsg)) {
      // Objects of another type are left to the superclass comparison.
      return super.equals(obj);
    }
    CloseMicrophoneMsg other = (CloseMicrophoneMsg) obj;

    boolean result = true;
    // Presence is compared first, so an absent user and a present but empty user are unequal even
    // though both getters return equal default values.
    result = result && (hasUser() == other.hasUser());
    if (hasUser()) {
      result = result && getUser()
          .equals(other.getUser());
    }
    // The flag is always compared, since false and unset are the same value.
    result = result && (getByRoomOwner()
        == other.getByRoomOwner());
    result = result && (hasOperator() == other.hasOperator());
    if (hasOperator()) {
      result = result && getOperator()
          .equals(other.getOperator());
    }
    result = result && unknownFields.equals(other.unknownFields);
    return result;
  }

  @Override
  public int hashCode() {
    Object o = PatchProxy.apply(null, this, CloseMicrophoneMsg.class, "9");
    if (o != PatchProxyResult.class) {
      return ((Number) o).intValue();
    }
    // Zero is the not-computed marker, so a hash that really is zero is recomputed on every call.
    if (memoizedHashCode != 0) {
      return memoizedHashCode;
    }
    // Each present field mixes in its number and then its value's hash. With nothing set, hash
    // becomes 19 * 41 + descriptor hash, then 37 * hash + 2, then 53 * hash + the flag's hash, and
    // finally 29 * hash + the unknown fields' hash.
    int hash = 41;
    hash = (19 * hash) + getDescriptor().hashCode();
    if (hasUser()) {
      hash = (37 * hash) + 1;
      hash = (53 * hash) + getUser().hashCode();
    }
    hash = (37 * hash) + 2;
    hash = (53 * hash) + Internal.hashBoolean(
        getByRoomOwner());
    if (hasOperator()) {
      hash = (37 * hash) + 3;
      hash = (53 * hash) + getOperator().hashCode();
    }
    hash = (29 * hash) + unknownFields.hashCode();
    memoizedHashCode = hash;
    return hash;
  }

  /**
   * Each static parseFrom overload differs only in its input source and optional extension
   * registry; all of them run through PARSER.
   */
  public static CloseMicrophoneMsg parseFrom(
      ByteBuffer data)
      throws InvalidProtocolBufferException {
    Object o = PatchProxy.applyOneRefs(data, null, CloseMicrophoneMsg.class, "10");
    if (o != PatchProxyResult.class) {
      return (CloseMicrophoneMsg) o;
    }
    return PARSER.parseFrom(data);
  }
  public static CloseMicrophoneMsg parseFrom(
      ByteBuffer data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    Object o = PatchProxy.applyTwoRefs(data, extensionRegistry, null, CloseMicrophoneMsg.class, "11");
    if (o != PatchProxyResult.class) {
      return (CloseMicrophoneMsg) o;
    }
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static CloseMicrophoneMsg parseFrom(
      ByteString data)
      throws InvalidProtocolBufferException {
    Object o = PatchProxy.applyOneRefs(data, null, CloseMicrophoneMsg.class, "12");
    if (o != PatchProxyResult.class) {
      return (CloseMicrophoneMsg) o;
    }
    return PARSER.parseFrom(data);
  }
  public static CloseMicrophoneMsg parseFrom(
      ByteString data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    Object o = PatchProxy.applyTwoRefs(data, extensionRegistry, null, CloseMicrophoneMsg.class, "13");
    if (o != PatchProxyResult.class) {
      return (CloseMicrophoneMsg) o;
    }
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static CloseMicrophoneMsg parseFrom(byte[] data)
      throws InvalidProtocolBufferException {
    Object o = PatchProxy.applyOneRefs(data, null, CloseMicrophoneMsg.class, "14");
    if (o != PatchProxyResult.class) {
      return (CloseMicrophoneMsg) o;
    }
    return PARSER.parseFrom(data);
  }
  public static CloseMicrophoneMsg parseFrom(
      byte[] data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    Object o = PatchProxy.applyTwoRefs(data, extensionRegistry, null, CloseMicrophoneMsg.class, "15");
    if (o != PatchProxyResult.class) {
      return (CloseMicrophoneMsg) o;
    }
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static CloseMicrophoneMsg parseFrom(InputStream input)
      throws IOException {
    Object o = PatchProxy.applyOneRefs(input, null, CloseMicrophoneMsg.class, "16");
    if (o != PatchProxyResult.class) {
      return (CloseMicrophoneMsg) o;
    }
    // Stream variants go through the base-class helper, which throws a plain IOException rather
    // than only the protobuf exception.
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input);
  }
  public static CloseMicrophoneMsg parseFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    Object o = PatchProxy.applyTwoRefs(input, extensionRegistry, null, CloseMicrophoneMsg.class, "17");
    if (o != PatchProxyResult.class) {
      return (CloseMicrophoneMsg) o;
    }
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input, extensionRegistry);
  }
  public static CloseMicrophoneMsg parseDelimitedFrom(InputStream input)
      throws IOException {
    Object o = PatchProxy.applyOneRefs(input, null, CloseMicrophoneMsg.class, "18");
    if (o != PatchProxyResult.class) {
      return (CloseMicrophoneMsg) o;
    }
    // Delimited parsing reads a varint length prefix first, so several messages can follow one
    // another on one stream.
    return GeneratedMessageV3
        .parseDelimitedWithIOException(PARSER, input);
  }
  public static CloseMicrophoneMsg parseDelimitedFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    Object o = PatchProxy.applyTwoRefs(input, extensionRegistry, null, CloseMicrophoneMsg.class, "19");
    if (o != PatchProxyResult.class) {
      return (CloseMicrophoneMsg) o;
    }
    return GeneratedMessageV3
        .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
  }
  public static CloseMicrophoneMsg parseFrom(
      CodedInputStream input)
      throws IOException {
    Object o = PatchProxy.applyOneRefs(input, null, CloseMicrophoneMsg.class, "20");
    if (o != PatchProxyResult.class) {
      return (CloseMicrophoneMsg) o;
    }
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input);
  }
  public static CloseMicrophoneMsg parseFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    Object o = PatchProxy.applyTwoRefs(input, extensionRegistry, null, CloseMicrophoneMsg.class, "21");
    if (o != PatchProxyResult.class) {
      return (CloseMicrophoneMsg) o;
    }
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input, extensionRegistry);
  }

  @Override
  public Builder newBuilderForType() {
    Object o = PatchProxy.apply(null, this, CloseMicrophoneMsg.class, "22");
    if (o != PatchProxyResult.class) {
      return (Builder) o;
    }
    // Delegates to newBuilder, so the result starts empty no matter which instance it is called
    // on.
    return newBuilder();
  }
  public static Builder newBuilder() {
    Object o = PatchProxy.apply(null, null, CloseMicrophoneMsg.class, "23");
    if (o != PatchProxyResult.class) {
      return (Builder) o;
    }
    // Starting from DEFAULT_INSTANCE makes toBuilder take its fast path and return an empty
    // Builder.
    return DEFAULT_INSTANCE.toBuilder();
  }
  public static Builder newBuilder(CloseMicrophoneMsg prototype) {
    Object o = PatchProxy.applyOneRefs(prototype, null, CloseMicrophoneMsg.class, "24");
    if (o != PatchProxyResult.class) {
      return (Builder) o;
    }
    // Gives an empty builder with the prototype's fields merged in; because of the merge rule, a
    // false flag in the prototype just leaves the builder's false.
    return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
  }
  @Override
  public Builder toBuilder() {
    Object o = PatchProxy.apply(null, this, CloseMicrophoneMsg.class, "25");
    if (o != PatchProxyResult.class) {
      return (Builder) o;
    }
    // The default instance has nothing to copy, so it gets a bare Builder; any other instance is
    // merged into a new one.
    return this == DEFAULT_INSTANCE
        ? new Builder() : new Builder().mergeFrom(this);
  }

  @Override
  public Builder newBuilderForType(
      GeneratedMessageV3.BuilderParent parent) {
    Object o = PatchProxy.applyOneRefs(parent, this, CloseMicrophoneMsg.class, "26");
    if (o != PatchProxyResult.class) {
      return (Builder) o;
    }
    // Builder tied to a parent, used when this message is edited as a nested field of another
    // builder.
    Builder builder = new Builder(parent);
    return builder;
  }
  public static CloseMicrophoneMsg getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  /**
   * Same parser as the PARSER constant, exposed through a method.
   */
  public static Parser<CloseMicrophoneMsg> parser() {
    return PARSER;
  }

  @Override
  public Parser<CloseMicrophoneMsg> getParserForType() {
    return PARSER;
  }

  @Override
  public CloseMicrophoneMsg getDefaultInstanceForType() {
    return DEFAULT_INSTANCE;
  }

}
