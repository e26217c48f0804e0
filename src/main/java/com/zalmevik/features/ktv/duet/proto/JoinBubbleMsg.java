/*
 * Holds one optional nested ProtoBriefUser under field number 1 and converts it to and from the
 * protobuf wire format. Input reaches the parseFrom and parseDelimitedFrom methods, which hand
 * bytes through PARSER to the private stream constructor; the nested Builder collects values, and
 * buildPartial copies them into a new message. Output goes through writeTo and getSerializedSize,
 * with the size and the hash cached in memoizedSize and memoizedHashCode. Most methods first call
 * PatchProxy and, when its result is not PatchProxyResult.class, return that result instead of
 * running their own code. DEFAULT_INSTANCE, set in the static block, is the empty value and the
 * seed for new builders.
 */
package com.zalmevik.features.ktv.duet.proto;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.SingleFieldBuilderV3;
import com.google.protobuf.UnknownFieldSet;
import com.kwai.hisense.live.proto.common.ProtoBriefUser;
import com.kwai.hisense.live.proto.common.ProtoBriefUserOrBuilder;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.io.IOException;

/**
 * Instances get their field values from the parsing constructor or from Builder.buildPartial.
 * user_ stays null when field 1 is absent, which is how hasUser tells an unset user from one that
 * equals the default.
 */
public  final class JoinBubbleMsg extends
    GeneratedMessageV3 implements
    JoinBubbleMsgOrBuilder {
    public static final long serialVersionUID = 0L;
    // Use JoinBubbleMsg.newBuilder() to construct.
    private JoinBubbleMsg(GeneratedMessageV3.Builder<?> builder) {
        // Passing the builder lets the base class take the builder's unknown fields; buildPartial
        // then sets user_ on the result directly.
        super(builder);
    }
    /**
     * Creates the empty message; DEFAULT_INSTANCE and the parsing constructor both start from
     * here.
     */
    public JoinBubbleMsg() {
    }

    @Override
    public final UnknownFieldSet
    getUnknownFields() {
        return this.unknownFields;
    }
    /**
     * Parses one message from the wire. Tag 0 means end of input. Tag 10 is field 1 with wire type
     * 2, since (1 << 3) | 2 = 10. Every other tag goes into the unknown field set, so serializing
     * again writes it back out.
     */
    private JoinBubbleMsg(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
        this();
        // Checked before any bytes are read, so a null registry fails at once rather than partway
        // through the input.
        if (extensionRegistry == null) {
            throw new NullPointerException();
        }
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
                    // The default branch comes before case 10, but Java matches cases by value, so
                    // tag 10 still reaches its own case. When parseUnknownFieldProto3 returns
                    // false, the loop ends.
                    default: {
                        if (!parseUnknownFieldProto3(
                            input, unknownFields, extensionRegistry, tag)) {
                            done = true;
                        }
                        break;
                    }
                    case 10: {
                        ProtoBriefUser.Builder subBuilder = null;
                        // A field 1 that appears again in the same input is merged into the
                        // earlier value rather than replacing it. If the first occurrence sets
                        // user_ to A and a second reads B, the result is A with B's set fields
                        // merged over it.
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
                }
            }
        } catch (InvalidProtocolBufferException e) {
            // The partly filled message is attached so a caller can recover what was read before
            // the error.
            throw e.setUnfinishedMessage(this);
        } catch (IOException e) {
            // Plain I/O failures are wrapped, so this constructor throws only
            // InvalidProtocolBufferException.
            throw new InvalidProtocolBufferException(
                e).setUnfinishedMessage(this);
        } finally {
            // Runs on success and on failure, so a message attached to an exception still carries
            // the unknown fields read so far.
            this.unknownFields = unknownFields.build();
            makeExtensionsImmutable();
        }
    }
    public static final Descriptors.Descriptor
    getDescriptor() {
        // The descriptor is held in BubbleKlinkMsgProto and shared with Builder.getDescriptor and
        // getDescriptorForType.
        return BubbleKlinkMsgProto.joinBubbleMsgDescriptor;
    }

    @Override
    public FieldAccessorTable
    internalGetFieldAccessorTable() {
        // PatchProxy is consulted first. Any result other than PatchProxyResult.class is cast and
        // returned as it is, and the code below is skipped. The same check, each time with its own
        // string label, opens most methods in this class.
        Object o = PatchProxy.apply(null, this, JoinBubbleMsg.class, "1");
        if (o != PatchProxyResult.class) {
            return (FieldAccessorTable) o;
        }
        // Binds reflective field access to this class and its Builder before the table is handed
        // out.
        return BubbleKlinkMsgProto.joinBubbleMsgFieldAccessorTable
            .ensureFieldAccessorsInitialized(
                JoinBubbleMsg.class, JoinBubbleMsg.Builder.class);
    }

    /**
     * Matches the field number used in the tag value 10, in writeTo, in getSerializedSize and in
     * hashCode.
     */
    public static final int USER_FIELD_NUMBER = 1;
    /**
     * Null means field 1 is absent. Within this class, only the parsing constructor and
     * buildPartial assign it.
     */
    public ProtoBriefUser user_;
    public boolean hasUser() {
        return user_ != null;
    }
    public ProtoBriefUser getUser() {
        Object o = PatchProxy.apply(null, this, JoinBubbleMsg.class, "2");
        if (o != PatchProxyResult.class) {
            return (ProtoBriefUser) o;
        }
        // The code below never returns null: an unset user reads as ProtoBriefUser's default
        // instance, so use hasUser to test whether the field is present.
        return user_ == null ? ProtoBriefUser.getDefaultInstance() : user_;
    }
    public ProtoBriefUserOrBuilder getUserOrBuilder() {
        Object o = PatchProxy.apply(null, this, JoinBubbleMsg.class, "3");
        if (o != PatchProxyResult.class) {
            return (ProtoBriefUserOrBuilder) o;
        }
        return getUser();
    }

    /**
     * Cache for isInitialized: -1 means not yet checked, 1 means true and 0 means false.
     */
    public byte memoizedIsInitialized = -1;
    @Override
    public final boolean isInitialized() {
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized == 1) {
          return true;
        }
        if (isInitialized == 0) {
          return false;
        }

        // No required fields are checked, so the first call stores 1 and later calls return from
        // the cache.
        memoizedIsInitialized = 1;
        return true;
    }

    @Override
    public void writeTo(CodedOutputStream output)
    throws IOException {
        // Here the PatchProxy call returns a boolean; true means the write was handled there, and
        // nothing below is written.
        if (PatchProxy.applyVoidOneRefs(output, this, JoinBubbleMsg.class, "4")) {
            return;
        }
        // An absent user writes nothing, so an empty message with no unknown fields serializes to
        // zero bytes.
        if (user_ != null) {
            output.writeMessage(1, getUser());
        }
        // Unknown fields are written after field 1, so bytes kept at parse time go back out
        // unchanged.
        unknownFields.writeTo(output);
    }

    @Override
    public int getSerializedSize() {
        Object o = PatchProxy.apply(null, this, JoinBubbleMsg.class, "5");
        if (o != PatchProxyResult.class) {
            return ((Number) o).intValue();
        }
        // memoizedSize holds -1 until the size is first computed.
        int size = memoizedSize;
        if (size != -1) {
          return size;
        }

        size = 0;
        if (user_ != null) {
            // computeMessageSize counts the tag, the length prefix and the nested body, so a
            // 5-byte user gives 1 + 1 + 5 = 7 bytes.
            size += com.google.protobuf.CodedOutputStream
            .computeMessageSize(1, getUser());
        }
        size += unknownFields.getSerializedSize();
        memoizedSize = size;
        return size;
    }

    @Override
    public boolean equals(final Object obj) {
        Object o = PatchProxy.applyOneRefs(obj, this, JoinBubbleMsg.class, "6");
        if (o != PatchProxyResult.class) {
            return (Boolean) o;
        }
        if (obj == this) {
         return true;
        }
        // Objects of any other type are compared by the base class.
        if (!(obj instanceof JoinBubbleMsg)) {
            return super.equals(obj);
        }
        JoinBubbleMsg other = (JoinBubbleMsg) obj;

        // Presence must match first. getUser returns the default instance both for an unset user
        // and for an empty one, and this check keeps those two cases apart.
        if (hasUser() != other.hasUser()) {
          return false;
        }
        if (hasUser()) {
            if (!getUser()
                .equals(other.getUser())) {
              return false;
            }
        }
        // Unknown fields take part in equality, so two messages with the same user but different
        // unparsed data are not equal.
        if (!unknownFields.equals(other.unknownFields)) {
          return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        Object o = PatchProxy.apply(null, this, JoinBubbleMsg.class, "7");
        if (o != PatchProxyResult.class) {
            return ((Number) o).intValue();
        }
        // 0 marks that no hash is cached yet, so a hash that works out to exactly 0 is recomputed
        // on every call.
        if (memoizedHashCode != 0) {
            return memoizedHashCode;
        }
        // Mixes in the descriptor, then field 1's number and value only when the user is present,
        // then the unknown fields. With no user, the result is 29 * (19 * 41 + descriptor hash) +
        // unknownFields.hashCode(), using int overflow arithmetic.
        int hash = 41;
        hash = (19 * hash) + getDescriptor().hashCode();
        if (hasUser()) {
            hash = (37 * hash) + USER_FIELD_NUMBER;
            hash = (53 * hash) + getUser().hashCode();
        }
        hash = (29 * hash) + unknownFields.hashCode();
        memoizedHashCode = hash;
        return hash;
    }

    /**
     * The ByteBuffer, ByteString and byte array overloads go straight to PARSER, which throws
     * InvalidProtocolBufferException on malformed input.
     */
    public static JoinBubbleMsg parseFrom(
        java.nio.ByteBuffer data)
        throws InvalidProtocolBufferException {
        Object o = PatchProxy.applyOneRefs(data, null, JoinBubbleMsg.class, "8");
        if (o != PatchProxyResult.class) {
            return (JoinBubbleMsg) o;
        }
        return PARSER.parseFrom(data);
    }
    public static JoinBubbleMsg parseFrom(
        java.nio.ByteBuffer data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
        Object o = PatchProxy.applyTwoRefs(data, extensionRegistry, null, JoinBubbleMsg.class, "9");
        if (o != PatchProxyResult.class) {
            return (JoinBubbleMsg) o;
        }
        return PARSER.parseFrom(data, extensionRegistry);
    }
    public static JoinBubbleMsg parseFrom(
        com.google.protobuf.ByteString data)
        throws InvalidProtocolBufferException {
        Object o = PatchProxy.applyOneRefs(data, null, JoinBubbleMsg.class, "10");
        if (o != PatchProxyResult.class) {
            return (JoinBubbleMsg) o;
        }
        return PARSER.parseFrom(data);
    }
    public static JoinBubbleMsg parseFrom(
        com.google.protobuf.ByteString data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
        Object o = PatchProxy.applyTwoRefs(data, extensionRegistry, null, JoinBubbleMsg.class, "11");
        if (o != PatchProxyResult.class) {
            return (JoinBubbleMsg) o;
        }
        return PARSER.parseFrom(data, extensionRegistry);
    }
    public static JoinBubbleMsg parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
        Object o = PatchProxy.applyOneRefs(data, null, JoinBubbleMsg.class, "12");
        if (o != PatchProxyResult.class) {
            return (JoinBubbleMsg) o;
        }
        return PARSER.parseFrom(data);
    }
    public static JoinBubbleMsg parseFrom(
        byte[] data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
        Object o = PatchProxy.applyTwoRefs(data, extensionRegistry, null, JoinBubbleMsg.class, "13");
        if (o != PatchProxyResult.class) {
            return (JoinBubbleMsg) o;
        }
        return PARSER.parseFrom(data, extensionRegistry);
    }
    /**
     * Stream overloads go through parseWithIOException, so an I/O failure wrapped during parsing
     * surfaces as a plain IOException.
     */
    public static JoinBubbleMsg parseFrom(java.io.InputStream input)
        throws IOException {
        Object o = PatchProxy.applyOneRefs(input, null, JoinBubbleMsg.class, "14");
        if (o != PatchProxyResult.class) {
            return (JoinBubbleMsg) o;
        }
        return GeneratedMessageV3
            .parseWithIOException(PARSER, input);
    }
    public static JoinBubbleMsg parseFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws IOException {
        Object o = PatchProxy.applyTwoRefs(input, extensionRegistry, null, JoinBubbleMsg.class, "15");
        if (o != PatchProxyResult.class) {
            return (JoinBubbleMsg) o;
        }
        return GeneratedMessageV3
            .parseWithIOException(PARSER, input, extensionRegistry);
    }
    /**
     * Reads a varint length prefix first and then exactly that many bytes as one message, so
     * several messages can follow one another on the same stream.
     */
    public static JoinBubbleMsg parseDelimitedFrom(java.io.InputStream input)
        throws IOException {
        Object o = PatchProxy.applyOneRefs(input, null, JoinBubbleMsg.class, "16");
        if (o != PatchProxyResult.class) {
            return (JoinBubbleMsg) o;
        }
        return GeneratedMessageV3
            .parseDelimitedWithIOException(PARSER, input);
    }
    public static JoinBubbleMsg parseDelimitedFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws IOException {
        Object o = PatchProxy.applyTwoRefs(input, extensionRegistry, null, JoinBubbleMsg.class, "17");
        if (o != PatchProxyResult.class) {
            return (JoinBubbleMsg) o;
        }
        return GeneratedMessageV3
            .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
    }
    public static JoinBubbleMsg parseFrom(
        com.google.protobuf.CodedInputStream input)
        throws IOException {
        Object o = PatchProxy.applyOneRefs(input, null, JoinBubbleMsg.class, "18");
        if (o != PatchProxyResult.class) {
            return (JoinBubbleMsg) o;
        }
        return GeneratedMessageV3
            .parseWithIOException(PARSER, input);
    }
    public static JoinBubbleMsg parseFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws IOException {
        Object o = PatchProxy.applyTwoRefs(input, extensionRegistry, null, JoinBubbleMsg.class, "19");
        if (o != PatchProxyResult.class) {
            return (JoinBubbleMsg) o;
        }
        return GeneratedMessageV3
            .parseWithIOException(PARSER, input, extensionRegistry);
    }

    @Override
    public Builder newBuilderForType() {
      Object o = PatchProxy.apply(null, this, JoinBubbleMsg.class, "20");
      if (o != PatchProxyResult.class) {
          return (Builder) o;
      }
      return newBuilder();
    }
    public static Builder newBuilder() {
        Object o = PatchProxy.apply(null, null, JoinBubbleMsg.class, "21");
        if (o != PatchProxyResult.class) {
            return (Builder) o;
        }
        // Starts from the empty default, for which toBuilder creates a fresh Builder without
        // merging.
        return DEFAULT_INSTANCE.toBuilder();
    }
    public static Builder newBuilder(JoinBubbleMsg prototype) {
        Object o = PatchProxy.applyOneRefs(prototype, null, JoinBubbleMsg.class, "22");
        if (o != PatchProxyResult.class) {
            return (Builder) o;
        }
        // Copies the prototype's present fields into a fresh builder; fields it does not have stay
        // unset.
        return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }
    @Override
    public Builder toBuilder() {
        Object o = PatchProxy.apply(null, this, JoinBubbleMsg.class, "23");
        if (o != PatchProxyResult.class) {
            return (Builder) o;
        }
        // The default instance has nothing to copy, so it gets a bare Builder and the merge is
        // skipped.
        return this == DEFAULT_INSTANCE
            ? new Builder() : new Builder().mergeFrom(this);
    }

    @Override
    public Builder newBuilderForType(
        BuilderParent parent) {
        Object o = PatchProxy.applyOneRefs(parent, this, JoinBubbleMsg.class, "24");
        if (o != PatchProxyResult.class) {
            return (Builder) o;
        }
        // A builder with a parent reports its changes to that parent, which is how edits to a
        // nested builder reach an enclosing one.
        Builder builder = new Builder(parent);
        return builder;
    }
    /**
     * Mutable counterpart that collects field values and turns them into a JoinBubbleMsg. The user
     * value lives in one of two places: user_ holds a plain message until getUserFieldBuilder is
     * called, and after that userBuilder_ owns the value while user_ is kept null.
     */
    public static final class Builder extends
        GeneratedMessageV3.Builder<Builder> implements
        JoinBubbleMsgOrBuilder {
        public static final Descriptors.Descriptor
        getDescriptor() {
            return BubbleKlinkMsgProto.joinBubbleMsgDescriptor;
        }

        @Override
        public FieldAccessorTable
        internalGetFieldAccessorTable() {
            Object o = PatchProxy.apply(null, this, Builder.class, "1");
            if (o != PatchProxyResult.class) {
                return (FieldAccessorTable) o;
            }
            return BubbleKlinkMsgProto.joinBubbleMsgFieldAccessorTable
                .ensureFieldAccessorsInitialized(
                    JoinBubbleMsg.class, Builder.class);
        }

        // Construct using com.zalmevik.features.ktv.duet.proto.JoinBubbleMsg.newBuilder()
        private Builder() {
            maybeForceBuilderInitialization();
        }

        private Builder(
            BuilderParent parent) {
            super(parent);
            maybeForceBuilderInitialization();
        }
        /**
         * The alwaysUseFieldBuilders branch has no statements, so no field builder is created
         * eagerly here.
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
            Object o = PatchProxy.apply(null, this, Builder.class, "3");
            if (o != PatchProxyResult.class) {
                return (Builder) o;
            }
            super.clear();
            // Both branches drop the stored user. The else branch also discards the field builder,
            // so the next getUserBuilder starts a new one.
            if (userBuilder_ == null) {
                user_ = null;
            } else {
                user_ = null;
                userBuilder_ = null;
            }
            return this;
        }

        @Override
        public Descriptors.Descriptor
        getDescriptorForType() {
            return BubbleKlinkMsgProto.joinBubbleMsgDescriptor;
        }

        @Override
        public JoinBubbleMsg getDefaultInstanceForType() {
            Object o = PatchProxy.apply(null, this, Builder.class, "4");
            if (o != PatchProxyResult.class) {
                return (JoinBubbleMsg) o;
            }
            return JoinBubbleMsg.getDefaultInstance();
        }

        @Override
        public JoinBubbleMsg build() {
            Object o = PatchProxy.apply(null, this, Builder.class, "5");
            if (o != PatchProxyResult.class) {
                return (JoinBubbleMsg) o;
            }
            // isInitialized reports false only when memoizedIsInitialized holds 0, and nothing
            // here stores 0, so build returns the same result as buildPartial.
            JoinBubbleMsg result = buildPartial();
            if (!result.isInitialized()) {
                throw newUninitializedMessageException(result);
            }
            return result;
        }

        @Override
        public JoinBubbleMsg buildPartial() {
            Object o = PatchProxy.apply(null, this, Builder.class, "6");
            if (o != PatchProxyResult.class) {
                return (JoinBubbleMsg) o;
            }
            // The constructor takes the unknown fields, and the user is then copied from whichever
            // slot holds it.
            JoinBubbleMsg result = new JoinBubbleMsg(this);
            if (userBuilder_ == null) {
                result.user_ = user_;
            } else {
                // Building the field builder yields the finished nested message, including edits
                // made through the builder returned by getUserBuilder.
                result.user_ = userBuilder_.build();
            }
            // onBuilt lets the base builder record that a message was produced from its current
            // state.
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
          // Only this override checks PatchProxy.isSupport before asking for a result; the int
          // index is boxed to pass through applyThreeRefs.
          if (PatchProxy.isSupport(Builder.class)) {
            Object o = PatchProxy.applyThreeRefs(field, index, value, this, Builder.class, "11");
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
            // A JoinBubbleMsg takes the typed merge below, and any other Message is merged field
            // by field by the base class through its descriptor.
            if (other instanceof JoinBubbleMsg) {
                return mergeFrom((JoinBubbleMsg) other);
            } else {
                super.mergeFrom(other);
                return this;
            }
        }

        public Builder mergeFrom(JoinBubbleMsg other) {
            Object o = PatchProxy.applyOneRefs(other, this, Builder.class, "14");
            if (o != PatchProxyResult.class) {
                return (Builder) o;
            }
            // Merging the default instance changes nothing, so it returns early without calling
            // onChanged.
            if (other == JoinBubbleMsg.getDefaultInstance()) {
                return this;
            }
            // A present user is merged into any stored one rather than replacing it; an absent
            // user leaves this builder's value untouched.
            if (other.hasUser()) {
                mergeUser(other.getUser());
            }
            // Unknown fields from the other message are combined with those already held here.
            this.mergeUnknownFields(other.unknownFields);
            onChanged();
            return this;
        }

        /**
         * No field is required, so a builder is always ready to build.
         */
        @Override
        public final boolean isInitialized() {
            return true;
        }

        @Override
        public Builder mergeFrom(
            com.google.protobuf.CodedInputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws IOException {
            Object o = PatchProxy.applyTwoRefs(input, extensionRegistry, this, Builder.class, "15");
            if (o != PatchProxyResult.class) {
                return (Builder) o;
            }
            JoinBubbleMsg parsedMessage = null;
            try {
                // parsePartialFrom runs the parsing constructor and skips the initialization
                // check.
                parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
            } catch (InvalidProtocolBufferException e) {
                // On failure, the partly parsed message is taken from the exception and merged in
                // the finally block, and unwrapIOException rethrows the underlying IOException
                // when there is one. The builder therefore keeps every field read before the
                // error.
                parsedMessage = (JoinBubbleMsg) e.getUnfinishedMessage();
                throw e.unwrapIOException();
            } finally {
                if (parsedMessage != null) {
                    mergeFrom(parsedMessage);
                }
            }
            return this;
        }

        /**
         * Plain storage for field 1 while no field builder exists; null means unset.
         */
        public ProtoBriefUser user_ = null;
        /**
         * Created on demand by getUserFieldBuilder. Once it exists, it holds the value and user_
         * stays null.
         */
        public SingleFieldBuilderV3<
            ProtoBriefUser, ProtoBriefUser.Builder, ProtoBriefUserOrBuilder> userBuilder_;
        /**
         * True if either slot is in use. A field builder counts as present even if nothing was set
         * in it, because it is seeded with the default user.
         */
        public boolean hasUser() {
            return userBuilder_ != null || user_ != null;
        }
        public ProtoBriefUser getUser() {
            Object o = PatchProxy.apply(null, this, Builder.class, "16");
            if (o != PatchProxyResult.class) {
                return (ProtoBriefUser) o;
            }
            if (userBuilder_ == null) {
                return user_ == null ? ProtoBriefUser.getDefaultInstance() : user_;
            } else {
                return userBuilder_.getMessage();
            }
        }
        public Builder setUser(ProtoBriefUser value) {
            Object o = PatchProxy.applyOneRefs(value, this, Builder.class, "17");
            if (o != PatchProxyResult.class) {
                return (Builder) o;
            }
            if (userBuilder_ == null) {
                // Null is rejected here only when no field builder exists; otherwise the value is
                // handed to setMessage.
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
            Object o = PatchProxy.applyOneRefs(builderForValue, this, Builder.class, "18");
            if (o != PatchProxyResult.class) {
                return (Builder) o;
            }
            if (userBuilder_ == null) {
                // The given builder is built at once, so later edits to that builder do not reach
                // this message.
                user_ = builderForValue.build();
                onChanged();
            } else {
                userBuilder_.setMessage(builderForValue.build());
            }

            return this;
        }
        public Builder mergeUser(ProtoBriefUser value) {
            Object o = PatchProxy.applyOneRefs(value, this, Builder.class, "19");
            if (o != PatchProxyResult.class) {
                return (Builder) o;
            }
            if (userBuilder_ == null) {
                // With a user already stored, fields set in value replace the stored ones and
                // fields unset in value keep their stored values. With none stored, value is taken
                // as it is.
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
            Object o = PatchProxy.apply(null, this, Builder.class, "20");
            if (o != PatchProxyResult.class) {
                return (Builder) o;
            }
            // Dropping userBuilder_ detaches any builder returned earlier by getUserBuilder, so
            // edits to it no longer reach this message.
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
            Object o = PatchProxy.apply(null, this, Builder.class, "21");
            if (o != PatchProxyResult.class) {
                return (ProtoBriefUser.Builder) o;
            }

            // onChanged runs before the builder is returned, so this builder is marked changed
            // even if the caller makes no edit. From here on, getUser and buildPartial read the
            // value through userBuilder_.
            onChanged();
            return getUserFieldBuilder().getBuilder();
        }
        /**
         * Returns a live view when a field builder exists and otherwise the stored or default
         * message. Unlike getUserBuilder, it does not create a field builder.
         */
        public ProtoBriefUserOrBuilder getUserOrBuilder() {
            Object o = PatchProxy.apply(null, this, Builder.class, "22");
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
            Object o = PatchProxy.apply(null, this, Builder.class, "23");
            if (o != PatchProxyResult.class) {
                return (SingleFieldBuilderV3) o;
            }
            // Created on first use and seeded with the current value, which is the default user
            // when none is set. It is linked to this builder as its parent and given the isClean
            // state. user_ is then cleared so that only one slot owns the value.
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

        @Override
        public final Builder setUnknownFields(final UnknownFieldSet unknownFields) {
            Object o = PatchProxy.applyOneRefs(unknownFields, this, Builder.class, "24");
            if (o != PatchProxyResult.class) {
                return (Builder) o;
            }
            // Uses the base builder's proto3 form of setting unknown fields.
            return super.setUnknownFieldsProto3(unknownFields);
        }

        @Override
        public final Builder mergeUnknownFields(final UnknownFieldSet unknownFields) {
            Object o = PatchProxy.applyOneRefs(unknownFields, this, Builder.class, "25");
            if (o != PatchProxyResult.class) {
                return (Builder) o;
            }
            return super.mergeUnknownFields(unknownFields);
        }
    }

    /**
     * Created in the static block before PARSER is initialized. newBuilder, toBuilder's identity
     * check and the shortcut in mergeFrom all refer to this single object.
     */
    public static final JoinBubbleMsg DEFAULT_INSTANCE;
    static {
        DEFAULT_INSTANCE = new JoinBubbleMsg();
    }

    public static JoinBubbleMsg getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    public static final com.google.protobuf.Parser<JoinBubbleMsg>
            PARSER = new com.google.protobuf.AbstractParser<JoinBubbleMsg>() {
        @Override
        public JoinBubbleMsg parsePartialFrom(
            com.google.protobuf.CodedInputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
            // The PatchProxy check here passes getClass(), the anonymous parser's own class, not
            // JoinBubbleMsg.class. Each call that falls through builds a new message with the
            // parsing constructor.
            Object o = PatchProxy.applyTwoRefs(input, extensionRegistry, this, getClass(), "1");
            if (o != PatchProxyResult.class) {
                return (JoinBubbleMsg) o;
            }
            return new JoinBubbleMsg(input, extensionRegistry);
        }
    };

    public static com.google.protobuf.Parser<JoinBubbleMsg> parser() {
        return PARSER;
    }

    @Override
    public com.google.protobuf.Parser<JoinBubbleMsg> getParserForType() {
      return PARSER;
    }

    @Override
    public JoinBubbleMsg getDefaultInstanceForType() {
      return DEFAULT_INSTANCE;
    }

}
