/*
 * Defines a protobuf message with two fields, an unsigned 64-bit user id as field 1 and an
 * optional nested ProtoBriefUser as field 2, together with a Builder that assembles it. Bytes come
 * in through PARSER or the static parseFrom overloads, which run the private stream constructor.
 * The Builder's buildPartial copies its state into a new message, and writeTo and
 * getSerializedSize emit the fields in ascending field-number order. Most methods first ask
 * PatchProxy for a result and run their own body only when PatchProxy hands back the
 * PatchProxyResult.class sentinel. Inside the Builder, the user value is held in user_ until
 * getUserFieldBuilder runs, and from then on in userBuilder_ with user_ cleared.
 */
package com.kwai.hisense.live.proto.common;

import com.google.protobuf.AbstractMessage;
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

/**
 * On the wire, field 1 is written only when it is nonzero and field 2 only when user_ is set,
 * followed by any unknown fields kept from parsing.
 */
public final class AcceptInviteMsg extends GeneratedMessageV3 implements AcceptInviteMsgOrBuilder {

    /**
     * Mutable accumulator for AcceptInviteMsg. Setters call onChanged so that an enclosing
     * builder, if there is one, sees the change, and build or buildPartial snapshots the current
     * state into a new message.
     */
    public static final class Builder extends GeneratedMessageV3.Builder<Builder> implements AcceptInviteMsgOrBuilder {
        /**
         * Returns the same shared descriptor that the message class returns, so reflection on the
         * builder and on the message agree on the field layout.
         */
        public static final Descriptors.Descriptor getDescriptor() {
            return HisenseKlinkMsgProto.acceptInviteMsgDescriptor;
        }

        @Override
        public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            // Any result from PatchProxy.apply other than the PatchProxyResult.class sentinel is
            // returned as-is and the normal body below is skipped; the same guard opens most
            // methods in this file.
            Object r = PatchProxy.apply(null, this, Builder.class, "1");
            if (r != PatchProxyResult.class) {
                return (GeneratedMessageV3.FieldAccessorTable) r;
            }

            // ensureFieldAccessorsInitialized binds the reflective accessors to the message and
            // builder classes, which the reflective setField, clearField and mergeFrom(Message)
            // paths rely on.
            return HisenseKlinkMsgProto.acceptInviteMsgFieldAccessorTable
                    .ensureFieldAccessorsInitialized(AcceptInviteMsg.class, Builder.class);
        }

        /**
         * <code>uint64 from_user_id = 1;</code>
         */
        @Override
        public long getFromUserId() {
            return fromUserId_;
        }

        @Override
        public Builder clear() {
            Object r = PatchProxy.apply(null, this, Builder.class, "3");
            if (r != PatchProxyResult.class) {
                return (Builder) r;
            }
            super.clear();
            // Resets to 0, the proto3 default, which writeTo treats as unset and therefore leaves
            // off the wire.
            fromUserId_ = 0L;

            // Both branches null user_; the else branch also drops the field builder, so a later
            // getUserFieldBuilder starts again from the default instance.
            if (userBuilder_ == null) {
                user_ = null;
            } else {
                user_ = null;
                userBuilder_ = null;
            }
            return this;
        }

        /**
         * <code>uint64 from_user_id = 1;</code>
         */
        public Builder setFromUserId(long value) {
            // applyOneRefs needs an Object, so the long is boxed with Long.valueOf only after
            // isSupport reports that PatchProxy handles this class.
            if (PatchProxy.isSupport(Builder.class)) {
                Object r = PatchProxy.applyOneRefs(Long.valueOf(value), this, Builder.class, "16");
                if (r != PatchProxyResult.class) {
                    return (Builder) r;
                }
            }
            fromUserId_ = value;
            // onChanged tells a parent builder, if any, that this builder's contents changed.
            onChanged();
            return this;
        }

        @Override
        public Descriptors.Descriptor getDescriptorForType() {
            return HisenseKlinkMsgProto.acceptInviteMsgDescriptor;
        }

        /**
         * <code>uint64 from_user_id = 1;</code>
         */
        public Builder clearFromUserId() {
            Object r = PatchProxy.apply(null, this, Builder.class, "17");
            if (r != PatchProxyResult.class) {
                return (Builder) r;
            }
            // Sets the id back to 0, which is indistinguishable from never having set it, because
            // uint64 in proto3 carries no presence bit.
            fromUserId_ = 0L;
            onChanged();
            return this;
        }

        @Override
        public boolean hasUser() {
            // Presence is true if either storage slot holds something, so a user set to an empty
            // ProtoBriefUser still counts as present.
            return (userBuilder_ != null) || (user_ != null);
        }

        @Override
        public ProtoBriefUser getUser() {
            Object r = PatchProxy.apply(null, this, Builder.class, "18");
            if (r != PatchProxyResult.class) {
                return (ProtoBriefUser) r;
            }
            // Returns the default instance rather than null when unset, so callers must use
            // hasUser to tell an absent user from an empty one.
            if (userBuilder_ == null) {
                return (user_ == null) ? ProtoBriefUser.getDefaultInstance() : user_;
            } else {
                // In field-builder mode the value comes from the nested builder, which reflects
                // any edits made through getUserBuilder.
                return (ProtoBriefUser) userBuilder_.getMessage();
            }
        }

        public final void maybeForceBuilderInitialization() {
            if (PatchProxy.applyVoid(null, this, Builder.class, "2")) {
                return;
            }
            // No nested field builders are created eagerly.
            if (GeneratedMessageV3.alwaysUseFieldBuilders) {
            }
        }

        /**
         * Used by newBuilderForType(parent), so edits to this builder are reported to the
         * enclosing builder through onChanged.
         */
        private Builder(GeneratedMessageV3.BuilderParent parent) {
            super(parent);

            maybeForceBuilderInitialization();
        }

        @Override
        public AcceptInviteMsg getDefaultInstanceForType() {
            Object r = PatchProxy.apply(null, this, Builder.class, "4");
            if (r != PatchProxyResult.class) {
                return (AcceptInviteMsg) r;
            }
            return AcceptInviteMsg.getDefaultInstance();
        }

        @Override
        public AcceptInviteMsg.Builder setField(Descriptors.FieldDescriptor field, Object value) {
            Object r = PatchProxy.applyTwoRefs(field, value, this, Builder.class, "8");
            if (r != PatchProxyResult.class) {
                return (AcceptInviteMsg.Builder) r;
            }
            // The reflective base implementation routes through the accessor table from
            // internalGetFieldAccessorTable and ends up in the typed setters.
            return (Builder) super.setField(field, value);
        }

        @Override
        public AcceptInviteMsg.Builder clearField(Descriptors.FieldDescriptor field) {
            Object r = PatchProxy.applyOneRefs(field, this, Builder.class, "9");
            if (r != PatchProxyResult.class) {
                return (AcceptInviteMsg.Builder) r;
            }
            return (Builder) super.clearField(field);
        }

        @Override
        public AcceptInviteMsg.Builder clearOneof(Descriptors.OneofDescriptor oneof) {
            Object r = PatchProxy.applyOneRefs(oneof, this, Builder.class, "10");
            if (r != PatchProxyResult.class) {
                return (AcceptInviteMsg.Builder) r;
            }
            return (Builder) super.clearOneof(oneof);
        }

        @Override
        public AcceptInviteMsg.Builder setRepeatedField(Descriptors.FieldDescriptor field, int index, Object value) {
            // The index is boxed for applyThreeRefs only when isSupport is true, the same pattern
            // setFromUserId uses for its long.
            if (PatchProxy.isSupport(Builder.class)) {
                Object r = PatchProxy.applyThreeRefs(field, Integer.valueOf(index), value, this, Builder.class, "11");
                if (r != PatchProxyResult.class) {
                    return (AcceptInviteMsg.Builder) r;
                }
            }
            return (Builder) super.setRepeatedField(field, index, value);
        }

        @Override
        public AcceptInviteMsg.Builder addRepeatedField(Descriptors.FieldDescriptor field, Object value) {
            Object r = PatchProxy.applyTwoRefs(field, value, this, Builder.class, "12");
            if (r != PatchProxyResult.class) {
                return (AcceptInviteMsg.Builder) r;
            }
            return (Builder) super.addRepeatedField(field, value);
        }

        @Override
        public AcceptInviteMsg.Builder mergeFrom(Message other) {
            Object r = PatchProxy.applyOneRefs(other, this, Builder.class, "13");
            if (r != PatchProxyResult.class) {
                return (AcceptInviteMsg.Builder) r;
            }

            // Messages of the same type take the typed merge below; anything else is merged field
            // by field through descriptors in the base class.
            if (other instanceof AcceptInviteMsg) {
                return mergeFrom((AcceptInviteMsg) other);
            } else {
                super.mergeFrom(other);
                return this;
            }
        }

        public AcceptInviteMsg.Builder mergeFrom(AcceptInviteMsg other) {
            Object r = PatchProxy.applyOneRefs(other, this, Builder.class, "14");
            if (r != PatchProxyResult.class) {
                return (AcceptInviteMsg.Builder) r;
            }

            // The shared default instance holds nothing to merge, and the identity check skips the
            // work entirely.
            if (other == AcceptInviteMsg.getDefaultInstance()) {
                return this;
            }
            // Zero means unset in proto3, so a zero id never overwrites; a builder holding 5 keeps
            // 5 when merged with 0, and becomes 7 when merged with 7.
            if (other.getFromUserId() != 0L) {
                setFromUserId(other.getFromUserId());
            }
            // The nested user is merged into any existing one through mergeUser rather than
            // replacing it.
            if (other.hasUser()) {
                mergeUser(other.getUser());
            }
            // Carries over fields this class does not recognise, so they survive a merge and are
            // written back out.
            mergeUnknownFields(other.unknownFields);
            onChanged();
            return this;
        }

        /**
         * In direct-storage mode a null value is rejected with NullPointerException before
         * anything changes.
         */
        public AcceptInviteMsg.Builder setUser(ProtoBriefUser value) {
            Object r = PatchProxy.applyOneRefs(value, this, Builder.class, "19");
            if (r != PatchProxyResult.class) {
                return (AcceptInviteMsg.Builder) r;
            }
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

        public AcceptInviteMsg.Builder setUser(ProtoBriefUser.Builder builderForValue) {
            Object r = PatchProxy.applyOneRefs(builderForValue, this, Builder.class, "20");
            if (r != PatchProxyResult.class) {
                return (AcceptInviteMsg.Builder) r;
            }
            if (userBuilder_ == null) {
                // Building the argument right away takes a snapshot, so later edits to
                // builderForValue do not reach this builder.
                user_ = builderForValue.build();
                onChanged();
            } else {
                userBuilder_.setMessage(builderForValue.build());
            }

            return this;
        }

        public AcceptInviteMsg.Builder clearUser() {
            Object r = PatchProxy.apply(null, this, Builder.class, "22");
            if (r != PatchProxyResult.class) {
                return (AcceptInviteMsg.Builder) r;
            }
            // Dropping userBuilder_ detaches any nested builder previously handed out by
            // getUserBuilder; its later edits are not included in built messages.
            if (userBuilder_ == null) {
                user_ = null;
                onChanged();
            } else {
                user_ = null;
                userBuilder_ = null;
            }

            return this;
        }

        @Override
        public final boolean isInitialized() {
            // Proto3 has no required fields, so a builder is always ready to build.
            return true;
        }

        /**
         * Switches the user field into builder mode on first use. It seeds the field builder with
         * getUser(), which is the default instance when unset, passes getParentForChildren so
         * nested edits reach this builder, and then nulls user_ so only one slot holds the value.
         * From then on hasUser reports true, even if the seed was the default.
         */
        public final SingleFieldBuilderV3<ProtoBriefUser, ProtoBriefUser.Builder, ProtoBriefUserOrBuilder> getUserFieldBuilder() {
            Object r = PatchProxy.apply(null, this, Builder.class, "25");
            if (r != PatchProxyResult.class) {
                return (SingleFieldBuilderV3) r;
            }
            if (userBuilder_ == null) {
                userBuilder_ = new SingleFieldBuilderV3<ProtoBriefUser, ProtoBriefUser.Builder, ProtoBriefUserOrBuilder>(
                        getUser(), getParentForChildren(), isClean());
                user_ = null;
            }
            return userBuilder_;
        }

        @Override
        public ProtoBriefUserOrBuilder getUserOrBuilder() {
            Object r = PatchProxy.apply(null, this, Builder.class, "24");
            if (r != PatchProxyResult.class) {
                return (ProtoBriefUserOrBuilder) r;
            }
            // Returns a live view without building when a field builder exists; otherwise it
            // returns the stored message or the default.
            if (userBuilder_ != null) {
                return userBuilder_.getMessageOrBuilder();
            } else {
                return user_ == null ? ProtoBriefUser.getDefaultInstance() : user_;
            }
        }

        /**
         * Forces builder mode and returns a nested builder whose edits flow into this builder
         * until clear or clearUser drops it.
         */
        public ProtoBriefUser.Builder getUserBuilder() {
            Object r = PatchProxy.apply(null, this, Builder.class, "23");
            if (r != PatchProxyResult.class) {
                return (ProtoBriefUser.Builder) r;
            }

            onChanged();
            return (ProtoBriefUser.Builder) getUserFieldBuilder().getBuilder();
        }

        /**
         * Merges rather than replaces. With an existing user_, a copy is built from it and value
         * is merged on top; with none, value is stored as given. For example, if the existing user
         * has one field set and value has another, the result has both, and a field set in both
         * takes value's content.
         */
        public Builder mergeUser(ProtoBriefUser value) {
            Object r = PatchProxy.applyOneRefs(value, this, Builder.class, "21");
            if (r != PatchProxyResult.class) {
                return (Builder) r;
            }
            if (userBuilder_ == null) {
                if (user_ != null) {
                    user_ = ProtoBriefUser.newBuilder(user_).mergeFrom(value).buildPartial();
                } else {
                    user_ = value;
                }
                onChanged();
            } else {
                userBuilder_.mergeFrom(value);
            }

            return this;
        }

        @Override
        public final AcceptInviteMsg.Builder setUnknownFields(UnknownFieldSet unknownFields) {
            Object r = PatchProxy.applyOneRefs(unknownFields, this, Builder.class, "26");
            if (r != PatchProxyResult.class) {
                return (AcceptInviteMsg.Builder) r;
            }

            // The proto3 variant of setUnknownFields is used, matching the parseUnknownFieldProto3
            // call in the stream constructor.
            return (Builder) super.setUnknownFieldsProto3(unknownFields);
        }

        /**
         * Holds a uint64 in a signed long, so ids above Long.MAX_VALUE read as negative; the
         * largest uint64, 2^64 - 1, appears here as -1.
         */
        public long fromUserId_;

        /**
         * Direct storage for the user, used only while userBuilder_ is null.
         */
        public ProtoBriefUser user_ = null;

        /**
         * Null until getUserFieldBuilder runs; once set, it is the only holder of the user value.
         */
        public SingleFieldBuilderV3<ProtoBriefUser, ProtoBriefUser.Builder, ProtoBriefUserOrBuilder> userBuilder_;

        /**
         * Used by toBuilder and newBuilder; it starts with every field at its default.
         */
        private Builder() {
            maybeForceBuilderInitialization();
        }

        @Override
        public final AcceptInviteMsg.Builder mergeUnknownFields(UnknownFieldSet unknownFields) {
            Object r = PatchProxy.applyOneRefs(unknownFields, this, Builder.class, "27");
            if (r != PatchProxyResult.class) {
                return (Builder) r;
            }

            return (Builder) super.mergeUnknownFields(unknownFields);
        }

        @Override
        public AcceptInviteMsg build() {
            Object r = PatchProxy.apply(null, this, Builder.class, "5");
            if (r != PatchProxyResult.class) {
                return (AcceptInviteMsg) r;
            }

            // buildPartial does the copying. The check below passes because the message's
            // isInitialized starts from -1 and records 1 with no fields to verify.
            AcceptInviteMsg result = buildPartial();
            if (!result.isInitialized()) {
                throw AbstractMessage.Builder
                        .newUninitializedMessageException((Message) result);
            }
            return result;
        }

        @Override
        public Builder clone() {
            Object r = PatchProxy.apply(null, this, Builder.class, "7");
            if (r != PatchProxyResult.class) {
                return (Builder) r;
            }
            return (Builder) super.clone();
        }

        @Override
        public AcceptInviteMsg buildPartial() {
            Object r = PatchProxy.apply(null, this, Builder.class, "6");
            if (r != PatchProxyResult.class) {
                return (AcceptInviteMsg) r;
            }
            // The builder is passed to the superclass constructor; the two declared fields are
            // then copied over by hand.
            AcceptInviteMsg result = new AcceptInviteMsg(this);
            result.fromUserId_ = fromUserId_;
            if (userBuilder_ == null) {
                result.user_ = user_;
            } else {
                // In builder mode the nested builder is built now, so the result holds a finished
                // ProtoBriefUser rather than a live builder.
                result.user_ = userBuilder_.build();
            }
            // onBuilt lets the base class record that the current state has been handed out.
            onBuilt();
            return result;
        }

        @Override
        public AcceptInviteMsg.Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                throws IOException {
            Object r = PatchProxy.applyTwoRefs(input, extensionRegistry, this, Builder.class, "15");
            if (r != PatchProxyResult.class) {
                return (AcceptInviteMsg.Builder) r;
            }
            AcceptInviteMsg parsedMessage = null;
            // A full message is parsed first and then merged, so stream data is combined with what
            // the builder already holds under the same rules as mergeFrom(AcceptInviteMsg).
            try {
                parsedMessage = AcceptInviteMsg.PARSER
                        .parsePartialFrom(input, extensionRegistry);
            } catch (InvalidProtocolBufferException e) {
                // On a parse error, the fields read before the failure are taken from the
                // exception's unfinished message.
                parsedMessage = (AcceptInviteMsg) e.getUnfinishedMessage();
                throw e.unwrapIOException();
            } finally {
                // Runs on success and on failure, so the builder keeps whatever was parsed before
                // the error even though the exception is rethrown.
                if (parsedMessage != null) {
                    mergeFrom(parsedMessage);
                }
            }
            return this;
        }
    }

    /**
     * Field numbers fix the wire tags as number << 3 | wire type: field 1 as a varint gives 8, and
     * field 2 as length-delimited gives 2 << 3 | 2 = 18, the cases the stream constructor switches
     * on.
     */
    public static final int FROM_USER_ID_FIELD_NUMBER = 1;

    public static final int USER_FIELD_NUMBER = 2;

    public static final long serialVersionUID = 0L;

    /**
     * Shared instance with every field at its default; mergeFrom and toBuilder compare against it
     * by identity.
     */
    public static final AcceptInviteMsg DEFAULT_INSTANCE = new AcceptInviteMsg();

    public static final Parser<AcceptInviteMsg> PARSER = new AbstractParser<AcceptInviteMsg>() {
        @Override
        public AcceptInviteMsg parsePartialFrom(CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            Object r = PatchProxy.applyTwoRefs(input, extensionRegistry, this, getClass(), "1");
            if (r != PatchProxyResult.class) {
                return (AcceptInviteMsg) r;
            }

            // Every parse creates a new message through the private stream constructor.
            return new AcceptInviteMsg(input, extensionRegistry);
        }
    };

    /**
     * Memo for isInitialized: -1 means not yet computed, 1 means true and 0 means false.
     */
    public byte memoizedIsInitialized = -1;

    /**
     * Same unsigned-in-signed storage as the builder's fromUserId_.
     */
    public long fromUserId_;

    /**
     * Null means absent; getUser substitutes the default instance for reads.
     */
    public ProtoBriefUser user_;

    public static Parser<AcceptInviteMsg> parser() {
        return PARSER;
    }

    public static AcceptInviteMsg getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static final Descriptors.Descriptor getDescriptor() {
        return HisenseKlinkMsgProto.acceptInviteMsgDescriptor;
    }

    private AcceptInviteMsg(GeneratedMessageV3.Builder<?> builder) {
        // The builder is handed to the superclass constructor; buildPartial fills in the two
        // fields afterwards.
        super(builder);
    }

    public AcceptInviteMsg() {
        // Also runs first in the stream constructor, so fields missing from the input keep their
        // defaults.
        this.fromUserId_ = 0L;
    }

    @Override
    public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
        Object r = PatchProxy.apply(null, this, AcceptInviteMsg.class, "1");
        if (r != PatchProxyResult.class) {
            return (GeneratedMessageV3.FieldAccessorTable) r;
        }

        return HisenseKlinkMsgProto.acceptInviteMsgFieldAccessorTable
                .ensureFieldAccessorsInitialized(AcceptInviteMsg.class, Builder.class);
    }

    /**
     * <code>uint64 from_user_id = 1;</code>
     */
    @Override
    public long getFromUserId() {
        return fromUserId_;
    }

    @Override
    public AcceptInviteMsg getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final UnknownFieldSet getUnknownFields() {
        return this.unknownFields;
    }

    @Override
    public boolean hasUser() {
        // Unlike the builder, presence here depends only on user_, since a built message has no
        // field builder.
        return (this.user_ != null);
    }

    @Override
    public ProtoBriefUser getUser() {
        Object r = PatchProxy.apply(null, this, AcceptInviteMsg.class, "2");
        if (r != PatchProxyResult.class) {
            return (ProtoBriefUser) r;
        }

        // Returns the default instance rather than null when unset, so callers must use hasUser to
        // tell an absent user from an empty one.
        return (this.user_ == null) ? ProtoBriefUser.getDefaultInstance()
                : this.user_;
    }

    @Override
    public final boolean isInitialized() {
        // Returns the memoized answer when one is recorded; otherwise it records 1, since there
        // are no required fields to check.
        byte isInitialized = this.memoizedIsInitialized;
        if (isInitialized == 1) {
            return true;
        }
        if (isInitialized == 0) {
            return false;
        }

        this.memoizedIsInitialized = 1;
        return true;
    }

    @Override
    public ProtoBriefUserOrBuilder getUserOrBuilder() {
        Object r = PatchProxy.apply(null, this, AcceptInviteMsg.class, "3");
        if (r != PatchProxyResult.class) {
            return (ProtoBriefUserOrBuilder) r;
        }

        return getUser();
    }

    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
        if (PatchProxy.applyVoidOneRefs(output, this, AcceptInviteMsg.class, "4")) {
            return;
        }
        // Fields are written in field-number order; a message with id 0 and no user writes only
        // its unknown fields, which for a fresh message means zero bytes.
        if (this.fromUserId_ != 0L) {
            output.writeUInt64(1, this.fromUserId_);
        }
        if (this.user_ != null) {
            // Written as a length-delimited nested message, which is why its tag is 18.
            output.writeMessage(2, getUser());
        }
        this.unknownFields.writeTo(output);
    }

    @Override
    public int getSerializedSize() {
        Object r = PatchProxy.apply(null, this, AcceptInviteMsg.class, "5");
        if (r != PatchProxyResult.class) {
            return ((Number) r).intValue();
        }

        // memoizedSize is -1 until the first call, after which the cached total is returned.
        int size = this.memoizedSize;
        if (size != -1) {
            return size;
        }

        size = 0;
        // With fromUserId_ = 1 and no user, the size is 1 tag byte plus 1 varint byte, giving 2.
        if (this.fromUserId_ != 0L) {
            size += CodedOutputStream
                    .computeUInt64Size(1, this.fromUserId_);
        }
        if (this.user_ != null) {
            size += CodedOutputStream
                    .computeMessageSize(2, getUser());
        }
        size += this.unknownFields.getSerializedSize();
        this.memoizedSize = size;
        return size;
    }

    @Override
    public boolean equals(Object obj) {
        Object r = PatchProxy.applyOneRefs(obj, this, AcceptInviteMsg.class, "6");
        if (r != PatchProxyResult.class) {
            return ((Boolean) r).booleanValue();
        }

        if (obj == this) {
            return true;
        }
        // Other message types fall back to the base class's descriptor-based comparison.
        if (!(obj instanceof AcceptInviteMsg)) {
            return super.equals(obj);
        }
        AcceptInviteMsg other = (AcceptInviteMsg) obj;

        boolean result = true;
        result = (result && getFromUserId() == other.getFromUserId());
        // Presence is compared before content, so an unset user and a user set to an empty
        // ProtoBriefUser make the messages unequal.
        result = (result && (hasUser() == other.hasUser()));
        if (hasUser()) {
            result = (result && getUser().equals(other.getUser()));
        }
        result = (result && this.unknownFields.equals(other.unknownFields));
        return result;
    }

    @Override
    public int hashCode() {
        Object r = PatchProxy.apply(null, this, AcceptInviteMsg.class, "7");
        if (r != PatchProxyResult.class) {
            return ((Number) r).intValue();
        }

        // A memoizedHashCode of 0 means not yet computed; a real hash of 0 would simply be
        // recomputed on each call.
        if (this.memoizedHashCode != 0) {
            return this.memoizedHashCode;
        }
        int hash = 41;
        hash = 19 * hash + getDescriptor().hashCode();
        // Each field's number is mixed in before its value, so equal values in different fields
        // hash differently.
        hash = 37 * hash + 1;
        hash = 53 * hash + Internal.hashLong(getFromUserId());
        // The user contributes only when present, which keeps hashCode consistent with equals.
        if (hasUser()) {
            hash = 37 * hash + 2;
            hash = 53 * hash + getUser().hashCode();
        }
        hash = 29 * hash + this.unknownFields.hashCode();
        this.memoizedHashCode = hash;
        return hash;
    }

    public static AcceptInviteMsg parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
        Object r = PatchProxy.applyOneRefs(data, null, AcceptInviteMsg.class, "8");
        if (r != PatchProxyResult.class) {
            return (AcceptInviteMsg) r;
        }

        // Each parseFrom overload hands the bytes to PARSER and returns a fully parsed message or
        // throws.
        return PARSER.parseFrom(data);
    }

    public static AcceptInviteMsg parseFrom(ByteBuffer data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        Object r = PatchProxy.applyTwoRefs(data, extensionRegistry, null, AcceptInviteMsg.class, "9");
        if (r != PatchProxyResult.class) {
            return (AcceptInviteMsg) r;
        }

        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static AcceptInviteMsg parseFrom(ByteString data) throws InvalidProtocolBufferException {
        Object r = PatchProxy.applyOneRefs(data, null, AcceptInviteMsg.class, "10");
        if (r != PatchProxyResult.class) {
            return (AcceptInviteMsg) r;
        }

        return PARSER.parseFrom(data);
    }

    public static AcceptInviteMsg parseFrom(ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        Object r = PatchProxy.applyTwoRefs(data, extensionRegistry, null, AcceptInviteMsg.class, "11");
        if (r != PatchProxyResult.class) {
            return (AcceptInviteMsg) r;
        }

        return (AcceptInviteMsg) PARSER.parseFrom(data,
                extensionRegistry);
    }

    public static AcceptInviteMsg parseFrom(byte[] data) throws InvalidProtocolBufferException {
        Object r = PatchProxy.applyOneRefs(data, null, AcceptInviteMsg.class, "12");
        if (r != PatchProxyResult.class) {
            return (AcceptInviteMsg) r;
        }
        return PARSER.parseFrom(data);
    }

    public static AcceptInviteMsg parseFrom(byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        Object r = PatchProxy.applyTwoRefs(data, extensionRegistry, null, AcceptInviteMsg.class, "13");
        if (r != PatchProxyResult.class) {
            return (AcceptInviteMsg) r;
        }
        return (AcceptInviteMsg) PARSER.parseFrom(data,
                extensionRegistry);
    }

    public static AcceptInviteMsg parseFrom(InputStream input) throws IOException {
        Object r = PatchProxy.applyOneRefs(input, null, AcceptInviteMsg.class, "14");
        if (r != PatchProxyResult.class) {
            return (AcceptInviteMsg) r;
        }
        // parseWithIOException lets I/O failures from the stream surface as IOException rather
        // than wrapped in InvalidProtocolBufferException.
        return GeneratedMessageV3.parseWithIOException(PARSER, input);
    }

    public static AcceptInviteMsg parseFrom(InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        Object r = PatchProxy.applyTwoRefs(input, extensionRegistry, null, AcceptInviteMsg.class, "15");
        if (r != PatchProxyResult.class) {
            return (AcceptInviteMsg) r;
        }
        return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
    }

    public static AcceptInviteMsg parseDelimitedFrom(InputStream input) throws IOException {
        Object r = PatchProxy.applyOneRefs(input, null, AcceptInviteMsg.class, "16");
        if (r != PatchProxyResult.class) {
            return (AcceptInviteMsg) r;
        }
        // Delimited parsing reads a varint length prefix first and then exactly that many bytes,
        // so several messages can share one stream.
        return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
    }

    public static AcceptInviteMsg parseDelimitedFrom(InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        Object r = PatchProxy.applyTwoRefs(input, extensionRegistry, null, AcceptInviteMsg.class, "17");
        if (r != PatchProxyResult.class) {
            return (AcceptInviteMsg) r;
        }
        return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
    }

    public static AcceptInviteMsg parseFrom(CodedInputStream input) throws IOException {
        Object r = PatchProxy.applyOneRefs(input, null, AcceptInviteMsg.class, "18");
        if (r != PatchProxyResult.class) {
            return (AcceptInviteMsg) r;
        }

        return GeneratedMessageV3.parseWithIOException(PARSER, input);
    }

    public static AcceptInviteMsg parseFrom(CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        Object r = PatchProxy.applyTwoRefs(input, extensionRegistry, null, AcceptInviteMsg.class, "19");
        if (r != PatchProxyResult.class) {
            return (AcceptInviteMsg) r;
        }

        return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
    }

    public static AcceptInviteMsg.Builder newBuilder() {
        Object r = PatchProxy.apply(null, null, AcceptInviteMsg.class, "21");
        if (r != PatchProxyResult.class) {
            return (AcceptInviteMsg.Builder) r;
        }
        // toBuilder on the default instance skips merging and returns an empty Builder.
        return DEFAULT_INSTANCE.toBuilder();
    }

    @Override
    public AcceptInviteMsg.Builder newBuilderForType() {
        Object r = PatchProxy.apply(null, this, AcceptInviteMsg.class, "20");
        if (r != PatchProxyResult.class) {
            return (AcceptInviteMsg.Builder) r;
        }
        return newBuilder();
    }

    public static AcceptInviteMsg.Builder newBuilder(AcceptInviteMsg prototype) {
        Object r = PatchProxy.applyOneRefs(prototype, null, AcceptInviteMsg.class, "22");
        if (r != PatchProxyResult.class) {
            return (AcceptInviteMsg.Builder) r;
        }

        // The prototype's fields are copied through mergeFrom; a zero id is not copied, which
        // gives the same result because the new builder already holds 0.
        return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    @Override
    public AcceptInviteMsg.Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
        Object r = PatchProxy.applyOneRefs(parent, this, AcceptInviteMsg.class, "24");
        if (r != PatchProxyResult.class) {
            return (AcceptInviteMsg.Builder) r;
        }
        // Builders created here report their changes to the given parent, for use when this
        // message is nested inside another message's builder.
        AcceptInviteMsg.Builder builder = new AcceptInviteMsg
                .Builder(parent);
        return builder;
    }

    @Override
    public Parser<AcceptInviteMsg> getParserForType() {
        return PARSER;
    }

    @Override
    public AcceptInviteMsg.Builder toBuilder() {
        Object r = PatchProxy.apply(null, this, AcceptInviteMsg.class, "23");
        if (r != PatchProxyResult.class) {
            return (AcceptInviteMsg.Builder) r;
        }

        // The default instance has nothing to copy, so a bare Builder is enough; any other message
        // is merged into a new Builder.
        return (this == DEFAULT_INSTANCE) ? new AcceptInviteMsg.Builder()
                : new AcceptInviteMsg.Builder()
                        .mergeFrom(this);
    }

    private AcceptInviteMsg(CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        this();
        // A null registry is rejected before any input is read.
        if (extensionRegistry == null) {
            throw new NullPointerException();
        }
        UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();

        // The loop reads tags until readTag returns 0 at end of input, or until unknown-field
        // handling signals a stop.
        boolean done = false;
        try {
            while (!done) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        done = true;
                        break;
                    // If field 1 appears more than once, the last value read wins.
                    case 8:
                        this.fromUserId_ = input.readUInt64();
                        break;

                    // A repeated occurrence of field 2 is merged into the earlier value instead of
                    // replacing it, following protobuf's rule for nested messages split across the
                    // input.
                    case 18:
                        ProtoBriefUser.Builder subBuilder = null;
                        if (this.user_ != null)
                            subBuilder = this.user_.toBuilder();
                        this.user_ = (ProtoBriefUser) input.readMessage(
                                ProtoBriefUser.parser(),
                                extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeFrom(this.user_);
                            this.user_ = subBuilder.buildPartial();
                        }
                        break;
                    default:
                        // Unrecognised tags are kept in unknownFields; a false return, such as on
                        // an end-group tag, ends the loop.
                        if (!parseUnknownFieldProto3(input, unknownFields, extensionRegistry, tag)) {
                            done = true;
                        }
                        break;
                }
            }
        } catch (InvalidProtocolBufferException e) {
            // Attaching this partial message lets callers such as Builder.mergeFrom recover the
            // fields read before the error.
            throw e.setUnfinishedMessage(this);
        } catch (IOException e) {
            // Plain I/O errors are wrapped so that callers see a single exception type that also
            // carries the unfinished message.
            throw (new InvalidProtocolBufferException(e)).setUnfinishedMessage(this);
        } finally {
            // Runs even on failure, so the unfinished message attached to the exception has its
            // unknown fields built.
            this.unknownFields = unknownFields.build();
            makeExtensionsImmutable();
        }
    }
}
