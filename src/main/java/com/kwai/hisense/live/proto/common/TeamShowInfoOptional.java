/*
 * Holds a protobuf message with two fields, a boolean update flag (field 1) and a nested
 * RoomTeamShowInfo (field 2), and converts it to and from the wire format. Bytes come in through
 * the static parseFrom overloads or PARSER. These run the stream constructor, which fills the
 * fields and keeps unrecognised tags as unknown fields. writeTo and getSerializedSize emit only
 * fields that differ from their defaults, followed by the unknown fields. The nested Builder
 * gathers values and keeps the nested message either as a plain value or inside a lazily created
 * SingleFieldBuilderV3; buildPartial copies them into a new message. Most methods first ask
 * PatchProxy for a replacement result and return it when it is anything other than
 * PatchProxyResult.class.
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

public final class TeamShowInfoOptional extends
        GeneratedMessageV3 implements
        TeamShowInfoOptionalOrBuilder {
    public static final long serialVersionUID = 0L;
    // Use TeamShowInfoOptional.newBuilder() to construct.
    private TeamShowInfoOptional(GeneratedMessageV3.Builder<?> builder) {
        super(builder);
    }

    /**
     * Starts with update_ false and teamShowInfo_ null, the state that both DEFAULT_INSTANCE and
     * the stream constructor begin from.
     */
    public TeamShowInfoOptional() {
        update_ = false;
    }

    @Override
    public final UnknownFieldSet getUnknownFields() {
        return this.unknownFields;
    }

    /**
     * Reads tag/value pairs until tag 0 (end of input) or an end-group tag. A null
     * extensionRegistry fails with NullPointerException before any byte is read.
     */
    private TeamShowInfoOptional(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        this();
        Objects.requireNonNull(extensionRegistry);
        UnknownFieldSet.Builder unknownFields =
                UnknownFieldSet.newBuilder();
        try {
            boolean done = false;
            while (!done) {
                // A tag packs the field number and wire type as (number << 3) | type: 8 is field 1
                // as a varint, and 18 is (2 << 3) | 2, field 2 length-delimited.
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        done = true;
                        break;
                    case 8: {

                        // If field 1 appears more than once, the last value read wins.
                        update_ = input.readBool();
                        break;
                    }
                    case 18: {
                        RoomTeamShowInfo.Builder subBuilder = null;

                        // A repeated field 2 is merged onto the one already read instead of
                        // replacing it. The earlier value becomes a builder, the newly read
                        // message is merged over it, and the combined result is stored.
                        if (teamShowInfo_ != null) {
                            subBuilder = teamShowInfo_.toBuilder();
                        }
                        teamShowInfo_ = input.readMessage(RoomTeamShowInfo.parser(), extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeFrom(teamShowInfo_);
                            teamShowInfo_ = subBuilder.buildPartial();
                        }

                        break;
                    }
                    default: {
                        // Tags of other fields are kept in unknownFields so that serialising again
                        // preserves them; a false return marks an end-group tag and stops the
                        // loop.
                        if (!parseUnknownFieldProto3(
                                input, unknownFields, extensionRegistry, tag)) {
                            done = true;
                        }
                        break;
                    }
                }
            }
        } catch (InvalidProtocolBufferException e) {
            // The partly filled message is attached so that callers such as Builder.mergeFrom can
            // keep what was read before the failure.
            throw e.setUnfinishedMessage(this);
        } catch (IOException e) {
            // Plain I/O errors are wrapped the same way, so this constructor only throws
            // InvalidProtocolBufferException.
            throw new InvalidProtocolBufferException(
                    e).setUnfinishedMessage(this);
        } finally {
            // Runs on success and on failure, so the unfinished message handed out with an
            // exception also carries the unknown fields collected so far.
            this.unknownFields = unknownFields.build();
            makeExtensionsImmutable();
        }
    }

    public static final Descriptors.Descriptor
    getDescriptor() {
        return HisenseKlinkMsgProto.s6;
    }

    @Override
    public FieldAccessorTable
    internalGetFieldAccessorTable() {
        // When PatchProxy returns anything other than the PatchProxyResult.class sentinel, that
        // object becomes the result and the normal code below is skipped; the same check opens
        // most methods here.
        Object ret = PatchProxy.apply(null, this, TeamShowInfoOptional.class, "1");
        if (ret != PatchProxyResult.class) {
            return (FieldAccessorTable) ret;
        }
        return HisenseKlinkMsgProto.t6
                .ensureFieldAccessorsInitialized(
                        TeamShowInfoOptional.class, Builder.class);
    }

    public static final int UPDATE_FIELD_NUMBER = 1;
    /**
     * Field 1. false is both the default and the unset state, so a message with update false
     * serialises to no bytes for this field.
     */
    public boolean update_;
    /**
     * <code>bool update = 1;</code>
     * @return The update.
     */
    @Override
    public boolean getUpdate() {
        return update_;
    }

    public static final int TEAM_SHOW_INFO_FIELD_NUMBER = 2;
    /**
     * Field 2. null means unset. Readers go through getTeamShowInfo, which substitutes the default
     * instance, while hasTeamShowInfo tells the two cases apart.
     */
    public RoomTeamShowInfo teamShowInfo_;
    /**
     * <code>RoomTeamShowInfo team_show_info = 2;</code>
     * @return Whether the teamShowInfo field is set.
     */
    @Override
    public boolean hasTeamShowInfo() {
        return teamShowInfo_ != null;
    }
    /**
     * <code>RoomTeamShowInfo team_show_info = 2;</code>
     * @return The teamShowInfo.
     */
    @Override
    public RoomTeamShowInfo getTeamShowInfo() {
        Object ret = PatchProxy.apply(null, this, TeamShowInfoOptional.class, "2");
        if (ret != PatchProxyResult.class) {
            return (RoomTeamShowInfo) ret;
        }
        // Never returns null, so an unset field and an explicitly empty one look the same here;
        // only hasTeamShowInfo separates them.
        return teamShowInfo_ == null ? RoomTeamShowInfo.getDefaultInstance() : teamShowInfo_;
    }
    /**
     * <code>RoomTeamShowInfo team_show_info = 2;</code>
     */
    @Override
    public RoomTeamShowInfoOrBuilder getTeamShowInfoOrBuilder() {
        Object ret = PatchProxy.apply(null, this, TeamShowInfoOptional.class, "3");
        if (ret != PatchProxyResult.class) {
            return (RoomTeamShowInfoOrBuilder) ret;
        }
        // The message form has no builder view, so the plain value serves as the OrBuilder.
        return getTeamShowInfo();
    }

    /**
     * Cache for isInitialized: -1 means not yet computed, 1 means true, 0 means false.
     */
    public byte memoizedIsInitialized = -1;
    @Override
    public final boolean isInitialized() {
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized == 1) return true;
        if (isInitialized == 0) return false;

        // No field of this message is required, so the first check caches 1 and returns true.
        memoizedIsInitialized = 1;
        return true;
    }

    @Override
    public void writeTo(CodedOutputStream output)
            throws IOException {
        if (PatchProxy.applyVoidOneRefs(output, this, TeamShowInfoOptional.class, "4")) {
            return;
        }
        // Default values are skipped: update false and an unset teamShowInfo write nothing.
        // getSerializedSize skips the same cases so that the computed size matches the bytes
        // written.
        if (update_ != false) {
            output.writeBool(1, update_);
        }
        if (teamShowInfo_ != null) {
            output.writeMessage(2, getTeamShowInfo());
        }
        // Unknown fields are written last, after the known fields in field-number order.
        unknownFields.writeTo(output);
    }

    @Override
    public int getSerializedSize() {
        Object ret = PatchProxy.apply(null, this, TeamShowInfoOptional.class, "5");
        if (ret != PatchProxyResult.class) {
            return ((Number) ret).intValue();
        }
        // memoizedSize is -1 until the first full computation, and the cached value is reused
        // after that.
        int size = memoizedSize;
        if (size != -1) return size;

        size = 0;
        // Example: update true costs computeBoolSize(1, true) = 2 bytes, one for tag 8 and one for
        // the value. A nested message of 5 bytes adds 1 tag byte + 1 length byte + 5 = 7, for a
        // total of 9 plus any unknown fields.
        if (update_ != false) {
            size += CodedOutputStream
                    .computeBoolSize(1, update_);
        }
        if (teamShowInfo_ != null) {
            size += CodedOutputStream
                    .computeMessageSize(2, getTeamShowInfo());
        }
        size += unknownFields.getSerializedSize();
        memoizedSize = size;
        return size;
    }

    @Override
    public boolean equals(final Object obj) {
        Object ret = PatchProxy.applyOneRefs(obj, this, TeamShowInfoOptional.class, "6");
        if (ret != PatchProxyResult.class) {
            return (Boolean) ret;
        }
        if (obj == this) {
            return true;
        }
        // Objects of another type fall through to the superclass comparison instead of returning
        // false.
        if (!(obj instanceof TeamShowInfoOptional)) {
            return super.equals(obj);
        }
        TeamShowInfoOptional other = (TeamShowInfoOptional) obj;

        if (getUpdate()
                != other.getUpdate()) return false;
        // Presence must match first: two messages where only one has team_show_info set are
        // unequal, even if the set value is the default.
        if (hasTeamShowInfo() != other.hasTeamShowInfo()) return false;
        if (hasTeamShowInfo()) {
            if (!getTeamShowInfo()
                    .equals(other.getTeamShowInfo())) return false;
        }
        // Unknown fields take part in equality, so messages that parsed different unrecognised
        // tags are unequal.
        if (!unknownFields.equals(other.unknownFields)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        Object ret = PatchProxy.apply(null, this, TeamShowInfoOptional.class, "7");
        if (ret != PatchProxyResult.class) {
            return ((Number) ret).intValue();
        }
        // 0 marks a hash that has not been computed; a hash that actually comes out as 0 is
        // recomputed on every call.
        if (memoizedHashCode != 0) {
            return memoizedHashCode;
        }
        // Mixes the descriptor, each present field's number and value, and the unknown fields
        // using fixed primes. update is always mixed in and team_show_info only when present,
        // matching the checks in equals.
        int hash = 41;
        hash = (19 * hash) + getDescriptor().hashCode();
        hash = (37 * hash) + UPDATE_FIELD_NUMBER;
        hash = (53 * hash) + Internal.hashBoolean(
                getUpdate());
        if (hasTeamShowInfo()) {
            hash = (37 * hash) + TEAM_SHOW_INFO_FIELD_NUMBER;
            hash = (53 * hash) + getTeamShowInfo().hashCode();
        }
        hash = (29 * hash) + unknownFields.hashCode();
        memoizedHashCode = hash;
        return hash;
    }

    public static TeamShowInfoOptional parseFrom(
            ByteBuffer data)
            throws InvalidProtocolBufferException {
        Object ret = PatchProxy.applyOneRefs(data, null, TeamShowInfoOptional.class, "8");
        if (ret != PatchProxyResult.class) {
            return (TeamShowInfoOptional) ret;
        }
        // PARSER.parseFrom runs parsePartialFrom and then checks isInitialized, throwing
        // InvalidProtocolBufferException on malformed bytes.
        return PARSER.parseFrom(data);
    }
    public static TeamShowInfoOptional parseFrom(
            ByteBuffer data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        Object ret = PatchProxy.applyTwoRefs(data, extensionRegistry, null, TeamShowInfoOptional.class, "9");
        if (ret != PatchProxyResult.class) {
            return (TeamShowInfoOptional) ret;
        }
        return PARSER.parseFrom(data, extensionRegistry);
    }
    public static TeamShowInfoOptional parseFrom(
            ByteString data)
            throws InvalidProtocolBufferException {
        Object ret = PatchProxy.applyOneRefs(data, null, TeamShowInfoOptional.class, "10");
        if (ret != PatchProxyResult.class) {
            return (TeamShowInfoOptional) ret;
        }
        return PARSER.parseFrom(data);
    }
    public static TeamShowInfoOptional parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        Object ret = PatchProxy.applyTwoRefs(data, extensionRegistry, null, TeamShowInfoOptional.class, "11");
        if (ret != PatchProxyResult.class) {
            return (TeamShowInfoOptional) ret;
        }
        return PARSER.parseFrom(data, extensionRegistry);
    }
    public static TeamShowInfoOptional parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        Object ret = PatchProxy.applyOneRefs(data, null, TeamShowInfoOptional.class, "12");
        if (ret != PatchProxyResult.class) {
            return (TeamShowInfoOptional) ret;
        }
        return PARSER.parseFrom(data);
    }
    public static TeamShowInfoOptional parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        Object ret = PatchProxy.applyTwoRefs(data, extensionRegistry, null, TeamShowInfoOptional.class, "13");
        if (ret != PatchProxyResult.class) {
            return (TeamShowInfoOptional) ret;
        }
        return PARSER.parseFrom(data, extensionRegistry);
    }
    public static TeamShowInfoOptional parseFrom(InputStream input)
            throws IOException {
        Object ret = PatchProxy.applyOneRefs(input, null, TeamShowInfoOptional.class, "14");
        if (ret != PatchProxyResult.class) {
            return (TeamShowInfoOptional) ret;
        }
        // parseWithIOException rethrows the stream's own IOException instead of leaving it wrapped
        // in InvalidProtocolBufferException.
        return GeneratedMessageV3
                .parseWithIOException(PARSER, input);
    }
    public static TeamShowInfoOptional parseFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        Object ret = PatchProxy.applyTwoRefs(input, extensionRegistry, null, TeamShowInfoOptional.class, "15");
        if (ret != PatchProxyResult.class) {
            return (TeamShowInfoOptional) ret;
        }
        return GeneratedMessageV3
                .parseWithIOException(PARSER, input, extensionRegistry);
    }
    public static TeamShowInfoOptional parseDelimitedFrom(InputStream input)
            throws IOException {
        Object ret = PatchProxy.applyOneRefs(input, null, TeamShowInfoOptional.class, "16");
        if (ret != PatchProxyResult.class) {
            return (TeamShowInfoOptional) ret;
        }
        // Reads a varint length prefix and then that many bytes, so several messages can share one
        // stream; at end of stream it returns null instead of throwing.
        return GeneratedMessageV3
                .parseDelimitedWithIOException(PARSER, input);
    }
    public static TeamShowInfoOptional parseDelimitedFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        Object ret = PatchProxy.applyTwoRefs(input, extensionRegistry, null, TeamShowInfoOptional.class, "17");
        if (ret != PatchProxyResult.class) {
            return (TeamShowInfoOptional) ret;
        }
        return GeneratedMessageV3
                .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
    }
    public static TeamShowInfoOptional parseFrom(
            CodedInputStream input)
            throws IOException {
        Object ret = PatchProxy.applyOneRefs(input, null, TeamShowInfoOptional.class, "18");
        if (ret != PatchProxyResult.class) {
            return (TeamShowInfoOptional) ret;
        }
        return GeneratedMessageV3
                .parseWithIOException(PARSER, input);
    }
    public static TeamShowInfoOptional parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        Object ret = PatchProxy.applyTwoRefs(input, extensionRegistry, null, TeamShowInfoOptional.class, "19");
        if (ret != PatchProxyResult.class) {
            return (TeamShowInfoOptional) ret;
        }
        return GeneratedMessageV3
                .parseWithIOException(PARSER, input, extensionRegistry);
    }

    @Override
    public Builder newBuilderForType() {
        Object ret = PatchProxy.apply(null, this, TeamShowInfoOptional.class, "20");
        if (ret != PatchProxyResult.class) {
            return (Builder) ret;
        }
        return newBuilder();
    }
    public static Builder newBuilder() {
        Object ret = PatchProxy.apply(null, null, TeamShowInfoOptional.class, "21");
        if (ret != PatchProxyResult.class) {
            return (Builder) ret;
        }
        // Starts from DEFAULT_INSTANCE, which toBuilder turns into a fresh empty Builder.
        return DEFAULT_INSTANCE.toBuilder();
    }
    public static Builder newBuilder(TeamShowInfoOptional prototype) {
        Object ret = PatchProxy.applyOneRefs(prototype, null, TeamShowInfoOptional.class, "22");
        if (ret != PatchProxyResult.class) {
            return (Builder) ret;
        }
        // Copies the prototype through Builder.mergeFrom, so its update value is copied only when
        // it is true.
        return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }
    @Override
    public Builder
    toBuilder() {
        Object ret = PatchProxy.apply(null, this, TeamShowInfoOptional.class, "23");
        if (ret != PatchProxyResult.class) {
            return (Builder) ret;
        }
        // The default instance has nothing to copy, so the merge is skipped.
        return this == DEFAULT_INSTANCE
                ? new Builder() : new Builder().mergeFrom(this);
    }

    @Override
    public Builder newBuilderForType(
            BuilderParent parent) {
        Object ret = PatchProxy.applyOneRefs(parent, this, TeamShowInfoOptional.class, "24");
        if (ret != PatchProxyResult.class) {
            return (Builder) ret;
        }
        // The parent is notified through onChanged when this child builder is modified, letting an
        // enclosing builder rebuild its nested field.
        Builder builder = new Builder(parent);
        return builder;
    }

    /**
     * Mutable counterpart used to assemble a TeamShowInfoOptional. The nested message lives in one
     * of two places: teamShowInfo_ while no field builder exists, or teamShowInfoBuilder_ once
     * getTeamShowInfoFieldBuilder has created one. After that, teamShowInfo_ stays null until
     * clear or clearTeamShowInfo drops the field builder.
     */
    public static final class Builder extends
            GeneratedMessageV3.Builder<Builder> implements
            TeamShowInfoOptionalOrBuilder {
        public static final Descriptors.Descriptor
        getDescriptor() {
            return HisenseKlinkMsgProto.s6;
        }

        @Override
        public FieldAccessorTable
        internalGetFieldAccessorTable() {
            Object ret = PatchProxy.apply(null, this, Builder.class, "1");
            if (ret != PatchProxyResult.class) {
                return (FieldAccessorTable) ret;
            }
            return HisenseKlinkMsgProto.t6
                    .ensureFieldAccessorsInitialized(
                            TeamShowInfoOptional.class, Builder.class);
        }

        // Construct using TeamShowInfoOptional.newBuilder()
        private Builder() {
            maybeForceBuilderInitialization();
        }

        private Builder(
                BuilderParent parent) {
            super(parent);
            maybeForceBuilderInitialization();
        }
        /**
         * Creates no field builder here; teamShowInfoBuilder_ is made only on demand by
         * getTeamShowInfoFieldBuilder.
         */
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
            Object ret = PatchProxy.apply(null, this, Builder.class, "3");
            if (ret != PatchProxyResult.class) {
                return (Builder) ret;
            }
            // Resets to the default state. Dropping the field builder returns the nested field to
            // plain-value mode.
            super.clear();
            update_ = false;

            if (teamShowInfoBuilder_ == null) {
                teamShowInfo_ = null;
            } else {
                teamShowInfo_ = null;
                teamShowInfoBuilder_ = null;
            }
            return this;
        }

        @Override
        public Descriptors.Descriptor
        getDescriptorForType() {
            return HisenseKlinkMsgProto.s6;
        }

        @Override
        public TeamShowInfoOptional getDefaultInstanceForType() {
            Object ret = PatchProxy.apply(null, this, Builder.class, "4");
            if (ret != PatchProxyResult.class) {
                return (TeamShowInfoOptional) ret;
            }
            return TeamShowInfoOptional.getDefaultInstance();
        }

        @Override
        public TeamShowInfoOptional build() {
            Object ret = PatchProxy.apply(null, this, Builder.class, "5");
            if (ret != PatchProxyResult.class) {
                return (TeamShowInfoOptional) ret;
            }
            // The message's isInitialized has no required fields to check, so the exception is
            // reached only if its cached flag already holds 0.
            TeamShowInfoOptional result = buildPartial();
            if (!result.isInitialized()) {
                throw newUninitializedMessageException(result);
            }
            return result;
        }

        @Override
        public TeamShowInfoOptional buildPartial() {
            Object ret = PatchProxy.apply(null, this, Builder.class, "6");
            if (ret != PatchProxyResult.class) {
                return (TeamShowInfoOptional) ret;
            }
            // The constructor takes the unknown fields; the known fields are copied one by one
            // below.
            TeamShowInfoOptional result = new TeamShowInfoOptional(this);
            result.update_ = update_;
            if (teamShowInfoBuilder_ == null) {
                result.teamShowInfo_ = teamShowInfo_;
            } else {
                // In field-builder mode, the nested builder's current contents are built into the
                // result.
                result.teamShowInfo_ = teamShowInfoBuilder_.build();
            }
            // onBuilt marks this builder as built, so that a later change is reported to a parent
            // builder again.
            onBuilt();
            return result;
        }

        @Override
        public Builder clone() {
            Object ret = PatchProxy.apply(null, this, Builder.class, "7");
            if (ret != PatchProxyResult.class) {
                return (Builder) ret;
            }
            return super.clone();
        }
        @Override
        public Builder setField(
                Descriptors.FieldDescriptor field,
                Object value) {
            Object ret = PatchProxy.applyTwoRefs(field, value, this, Builder.class, "8");
            if (ret != PatchProxyResult.class) {
                return (Builder) ret;
            }
            return super.setField(field, value);
        }
        @Override
        public Builder clearField(
                Descriptors.FieldDescriptor field) {
            Object ret = PatchProxy.applyOneRefs(field, this, Builder.class, "9");
            if (ret != PatchProxyResult.class) {
                return (Builder) ret;
            }
            return super.clearField(field);
        }
        @Override
        public Builder clearOneof(
                Descriptors.OneofDescriptor oneof) {
            Object ret = PatchProxy.applyOneRefs(oneof, this, Builder.class, "10");
            if (ret != PatchProxyResult.class) {
                return (Builder) ret;
            }
            return super.clearOneof(oneof);
        }
        @Override
        public Builder setRepeatedField(
                Descriptors.FieldDescriptor field,
                int index, Object value) {
            if (PatchProxy.isSupport(Builder.class)) {
                Object ret = PatchProxy.applyThreeRefs(field, index, value, this, Builder.class, "11");
                if (ret != PatchProxyResult.class) {
                    return (Builder) ret;
                }
            }
            return super.setRepeatedField(field, index, value);
        }
        @Override
        public Builder addRepeatedField(
                Descriptors.FieldDescriptor field,
                Object value) {
            Object ret = PatchProxy.applyTwoRefs(field, value, this, Builder.class, "12");
            if (ret != PatchProxyResult.class) {
                return (Builder) ret;
            }
            return super.addRepeatedField(field, value);
        }
        @Override
        public Builder mergeFrom(Message other) {
            Object ret = PatchProxy.applyOneRefs(other, this, Builder.class, "13");
            if (ret != PatchProxyResult.class) {
                return (Builder) ret;
            }
            // A message of this exact type takes the field-by-field path; any other message goes
            // through the base class's descriptor-based merge.
            if (other instanceof TeamShowInfoOptional) {
                return mergeFrom((TeamShowInfoOptional)other);
            } else {
                super.mergeFrom(other);
                return this;
            }
        }

        public Builder mergeFrom(TeamShowInfoOptional other) {
            Object ret = PatchProxy.applyOneRefs(other, this, Builder.class, "14");
            if (ret != PatchProxyResult.class) {
                return (Builder) ret;
            }
            // Merging the default instance changes nothing, so the method returns early without
            // calling onChanged.
            if (other == TeamShowInfoOptional.getDefaultInstance()) return this;
            // Only true is copied. Merging a message whose update is false leaves this builder's
            // value as it was, so a true value here cannot be reset to false by a merge.
            if (other.getUpdate() != false) {
                setUpdate(other.getUpdate());
            }
            // The nested message is merged rather than replaced; see mergeTeamShowInfo.
            if (other.hasTeamShowInfo()) {
                mergeTeamShowInfo(other.getTeamShowInfo());
            }
            this.mergeUnknownFields(other.unknownFields);
            onChanged();
            return this;
        }

        @Override
        public final boolean isInitialized() {
            // No required fields exist, so the builder is ready to build in any state.
            return true;
        }

        @Override
        public Builder mergeFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            Object ret = PatchProxy.applyTwoRefs(input, extensionRegistry, this, Builder.class, "15");
            if (ret != PatchProxyResult.class) {
                return (Builder) ret;
            }
            TeamShowInfoOptional parsedMessage = null;
            try {
                parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
            } catch (InvalidProtocolBufferException e) {
                // On a parse error, the partly read message is taken from the exception and merged
                // in the finally block before the cause is rethrown. This keeps the fields read
                // before the failure in the builder.
                parsedMessage = (TeamShowInfoOptional) e.getUnfinishedMessage();
                throw e.unwrapIOException();
            } finally {
                if (parsedMessage != null) {
                    mergeFrom(parsedMessage);
                }
            }
            return this;
        }

        public boolean update_ ;
        /**
         * <code>bool update = 1;</code>
         * @return The update.
         */
        @Override
        public boolean getUpdate() {
            return update_;
        }
        /**
         * <code>bool update = 1;</code>
         * @param value The update to set.
         * @return This builder for chaining.
         */
        public Builder setUpdate(boolean value) {
            // PatchProxy is consulted only when isSupport returns true for Builder.
            if (PatchProxy.isSupport(Builder.class)) {
                Object ret = PatchProxy.applyOneRefs(value, this, Builder.class, "16");
                if (ret != PatchProxyResult.class) {
                    return (Builder) ret;
                }
            }

            update_ = value;
            // onChanged reports the change to a parent builder, if there is one.
            onChanged();
            return this;
        }
        /**
         * <code>bool update = 1;</code>
         * @return This builder for chaining.
         */
        public Builder clearUpdate() {
            Object ret = PatchProxy.apply(null, this, Builder.class, "17");
            if (ret != PatchProxyResult.class) {
                return (Builder) ret;
            }

            update_ = false;
            onChanged();
            return this;
        }

        public RoomTeamShowInfo teamShowInfo_ = null;
        public SingleFieldBuilderV3<
                RoomTeamShowInfo, RoomTeamShowInfo.Builder, RoomTeamShowInfoOrBuilder> teamShowInfoBuilder_;
        /**
         * <code>RoomTeamShowInfo team_show_info = 2;</code>
         * @return Whether the teamShowInfo field is set.
         */
        @Override
        public boolean hasTeamShowInfo() {
            // True whenever a field builder exists, even if it still holds the default message,
            // because getTeamShowInfoFieldBuilder seeds it with a value.
            return teamShowInfoBuilder_ != null || teamShowInfo_ != null;
        }
        /**
         * <code>RoomTeamShowInfo team_show_info = 2;</code>
         * @return The teamShowInfo.
         */
        @Override
        public RoomTeamShowInfo getTeamShowInfo() {
            Object ret = PatchProxy.apply(null, this, Builder.class, "18");
            if (ret != PatchProxyResult.class) {
                return (RoomTeamShowInfo) ret;
            }
            if (teamShowInfoBuilder_ == null) {
                return teamShowInfo_ == null ? RoomTeamShowInfo.getDefaultInstance() : teamShowInfo_;
            } else {
                // In field-builder mode the value comes from the nested builder, which builds its
                // current contents.
                return teamShowInfoBuilder_.getMessage();
            }
        }
        /**
         * <code>RoomTeamShowInfo team_show_info = 2;</code>
         */
        public Builder setTeamShowInfo(RoomTeamShowInfo value) {
            Object ret = PatchProxy.applyOneRefs(value, this, Builder.class, "19");
            if (ret != PatchProxyResult.class) {
                return (Builder) ret;
            }
            // In plain-value mode a null argument is rejected here; in field-builder mode the
            // value is handed to the nested builder instead.
            if (teamShowInfoBuilder_ == null) {
                if (value == null) {
                    throw new NullPointerException();
                }
                teamShowInfo_ = value;
                onChanged();
            } else {
                teamShowInfoBuilder_.setMessage(value);
            }

            return this;
        }
        /**
         * <code>RoomTeamShowInfo team_show_info = 2;</code>
         */
        public Builder setTeamShowInfo(
                RoomTeamShowInfo.Builder builderForValue) {
            Object ret = PatchProxy.applyOneRefs(builderForValue, this, Builder.class, "20");
            if (ret != PatchProxyResult.class) {
                return (Builder) ret;
            }
            if (teamShowInfoBuilder_ == null) {
                // The argument builder is built immediately, so later edits to it do not reach
                // this builder.
                teamShowInfo_ = builderForValue.build();
                onChanged();
            } else {
                teamShowInfoBuilder_.setMessage(builderForValue.build());
            }

            return this;
        }
        /**
         * <code>RoomTeamShowInfo team_show_info = 2;</code>
         */
        public Builder mergeTeamShowInfo(RoomTeamShowInfo value) {
            Object ret = PatchProxy.applyOneRefs(value, this, Builder.class, "21");
            if (ret != PatchProxyResult.class) {
                return (Builder) ret;
            }
            if (teamShowInfoBuilder_ == null) {

                // Example: if the stored message has one field set and value has another, the
                // result carries both; where both set the same singular scalar, value's
                // non-default entry wins. With nothing stored, value is adopted as is.
                if (teamShowInfo_ != null) {
                    teamShowInfo_ =
                            RoomTeamShowInfo.newBuilder(teamShowInfo_).mergeFrom(value).buildPartial();
                } else {
                    teamShowInfo_ = value;
                }
                onChanged();
            } else {
                teamShowInfoBuilder_.mergeFrom(value);
            }

            return this;
        }
        /**
         * <code>RoomTeamShowInfo team_show_info = 2;</code>
         */
        public Builder clearTeamShowInfo() {
            Object ret = PatchProxy.apply(null, this, Builder.class, "22");
            if (ret != PatchProxyResult.class) {
                return (Builder) ret;
            }
            // In field-builder mode the builder is simply discarded, which returns the field to
            // plain-value mode.
            if (teamShowInfoBuilder_ == null) {
                teamShowInfo_ = null;
                onChanged();
            } else {
                teamShowInfo_ = null;
                teamShowInfoBuilder_ = null;
            }

            return this;
        }
        /**
         * <code>RoomTeamShowInfo team_show_info = 2;</code>
         */
        public RoomTeamShowInfo.Builder getTeamShowInfoBuilder() {
            Object ret = PatchProxy.apply(null, this, Builder.class, "23");
            if (ret != PatchProxyResult.class) {
                return (RoomTeamShowInfo.Builder) ret;
            }

            // onChanged runs up front because the returned builder can be edited directly. The
            // call also switches the field to field-builder mode, so hasTeamShowInfo becomes true.
            onChanged();
            return getTeamShowInfoFieldBuilder().getBuilder();
        }
        /**
         * <code>RoomTeamShowInfo team_show_info = 2;</code>
         */
        @Override
        public RoomTeamShowInfoOrBuilder getTeamShowInfoOrBuilder() {
            Object ret = PatchProxy.apply(null, this, Builder.class, "24");
            if (ret != PatchProxyResult.class) {
                return (RoomTeamShowInfoOrBuilder) ret;
            }
            // Returns a live view in field-builder mode, so the result reflects later edits to the
            // nested builder.
            if (teamShowInfoBuilder_ != null) {
                return teamShowInfoBuilder_.getMessageOrBuilder();
            } else {
                return teamShowInfo_ == null ?
                        RoomTeamShowInfo.getDefaultInstance() : teamShowInfo_;
            }
        }
        /**
         * <code>RoomTeamShowInfo team_show_info = 2;</code>
         */
        public final SingleFieldBuilderV3<
                RoomTeamShowInfo, RoomTeamShowInfo.Builder, RoomTeamShowInfoOrBuilder>
        getTeamShowInfoFieldBuilder() {
            Object ret = PatchProxy.apply(null, this, Builder.class, "25");
            if (ret != PatchProxyResult.class) {
                return (SingleFieldBuilderV3) ret;
            }
            if (teamShowInfoBuilder_ == null) {
                // Seeds the field builder with the current value, or with the default instance
                // when unset. This builder is passed as parent so that nested edits trigger
                // onChanged here; isClean tells the field builder whether changes have already
                // been reported.
                teamShowInfoBuilder_ = new SingleFieldBuilderV3<RoomTeamShowInfo, RoomTeamShowInfo.Builder, RoomTeamShowInfoOrBuilder>(
                        getTeamShowInfo(),
                        getParentForChildren(),
                        isClean());
                // The value now lives only in the field builder. Clearing teamShowInfo_ keeps a
                // single source for getTeamShowInfo and buildPartial.
                teamShowInfo_ = null;
            }
            return teamShowInfoBuilder_;
        }
        @Override
        public final Builder setUnknownFields(
                final UnknownFieldSet unknownFields) {
            Object ret = PatchProxy.applyOneRefs(unknownFields, this, Builder.class, "26");
            if (ret != PatchProxyResult.class) {
                return (Builder) ret;
            }
            return super.setUnknownFieldsProto3(unknownFields);
        }

        @Override
        public final Builder mergeUnknownFields(
                final UnknownFieldSet unknownFields) {
            Object ret = PatchProxy.applyOneRefs(unknownFields, this, Builder.class, "27");
            if (ret != PatchProxyResult.class) {
                return (Builder) ret;
            }
            return super.mergeUnknownFields(unknownFields);
        }
    }

    /**
     * Shared empty message returned by getDefaultInstance; toBuilder and newBuilder recognise it
     * by identity.
     */
    public static final TeamShowInfoOptional DEFAULT_INSTANCE;
    static {
        DEFAULT_INSTANCE = new TeamShowInfoOptional();
    }

    public static TeamShowInfoOptional getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static final Parser<TeamShowInfoOptional>
            PARSER = new AbstractParser<TeamShowInfoOptional>() {
        @Override
        public TeamShowInfoOptional parsePartialFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            // getClass() here is the anonymous parser class, not TeamShowInfoOptional.
            Object ret = PatchProxy.applyTwoRefs(input, extensionRegistry, this, getClass(), "1");
            if (ret != PatchProxyResult.class) {
                return (TeamShowInfoOptional) ret;
            }
            // All field decoding happens in the stream constructor, which attaches the partial
            // message to any exception it throws.
            return new TeamShowInfoOptional(input, extensionRegistry);
        }
    };

    /**
     * Other messages read this type through parser(), as the stream constructor does with
     * RoomTeamShowInfo.parser().
     */
    public static Parser<TeamShowInfoOptional> parser() {
        return PARSER;
    }

    @Override
    public Parser<TeamShowInfoOptional> getParserForType() {
        return PARSER;
    }

    @Override
    public TeamShowInfoOptional getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

}
