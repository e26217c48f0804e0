/*
 * Holds an immutable message with a room id, a client creation timestamp, a session id, a version,
 * a packed list of player ids and a one-of slot that can carry a DranenexDrawData, together with
 * its mutable Builder and the MsgCase enum that names which slot of the one-of is set. Data enters
 * through Builder setters and buildPartial, or through PARSER, whose private constructor decodes
 * wire tags straight into the fields. Data leaves through getSerializedSize and writeTo, and
 * writeTo calls getSerializedSize first so the packed player-id length it stores is ready. Nearly
 * every method first asks PatchProxy for a replacement result and returns that result whenever it
 * is anything other than the PatchProxyResult.class marker. Fields left at their defaults (empty
 * strings, zero numbers, empty lists, unset one-of) are neither written nor merged.
 */
package com.kwai.hisense.live.proto.game;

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
import com.google.protobuf.MessageLite;
import com.google.protobuf.Parser;
import com.google.protobuf.SingleFieldBuilderV3;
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
 * Instances are filled once, either by a Builder through buildPartial or by the parsing
 * constructor, and the shown methods only read the fields after that. The one exception is the id
 * accessors, which swap between String and ByteString without changing the value. Because of this,
 * the memoized size, hash code and initialization flag can be cached safely.
 */
public final class RoomEntGameUpstreamMsg extends GeneratedMessageV3 implements RoomEntGameUpstreamMsgOrBuilder {
    /**
     * These are the field numbers on the wire. The one-of draw data uses 101, which is why
     * msgCase_ holds 101 when that slot is set and why its wire tag is 810, that is (101 << 3) |
     * 2.
     */
    public static final int CLIENT_CREATE_TS_FIELD_NUMBER = 2;
    public static final int DRANENEX_DRAW_DATA_FIELD_NUMBER = 101;
    public static final int PLAYER_ID_FIELD_NUMBER = 5;
    public static final int ROOM_ID_FIELD_NUMBER = 1;
    public static final int SESSION_ID_FIELD_NUMBER = 3;
    public static final int VERSION_FIELD_NUMBER = 4;
    public static final long serialVersionUID = 0;
    /**
     * A built message uses no presence bits; buildPartial writes 0 here.
     */
    public int bitField0_;
    public long clientCreateTs_;
    /**
     * msg_ holds the one-of value, a DranenexDrawData when msgCase_ is 101; msgCase_ is only ever
     * assigned 0 or 101 in this class.
     */
    public Object msg_;
    public int msgCase_;
    /**
     * roomId_ and sessionId_ each hold either a String or a UTF-8 ByteString. The accessors
     * convert to the other form and cache it, and volatile makes the swapped reference visible to
     * other threads.
     */
    public volatile Object roomId_;
    public volatile Object sessionId_;
    public long version_;
    /**
     * Stays -1 until isInitialized first runs, then holds 1.
     */
    public byte memoizedIsInitialized;
    /**
     * Every field of this instance is at its default. toBuilder and Builder.mergeFrom recognise it
     * by identity and skip work for it.
     */
    public static final RoomEntGameUpstreamMsg DEFAULT_INSTANCE = new RoomEntGameUpstreamMsg();
    /**
     * Builds each message through the private stream constructor, which reads to the end of input
     * and may throw with a partly filled message attached.
     */
    public static final Parser<RoomEntGameUpstreamMsg> PARSER = new AbstractParser<RoomEntGameUpstreamMsg>() {
        @Override
        public RoomEntGameUpstreamMsg parsePartialFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            Object applyTwoRefs = PatchProxy.applyTwoRefs(codedInputStream, extensionRegistryLite, this, getClass(), "1");
            if (applyTwoRefs != PatchProxyResult.class) {
                return (RoomEntGameUpstreamMsg) applyTwoRefs;
            }
            return new RoomEntGameUpstreamMsg(codedInputStream, extensionRegistryLite);
        }
    };
    /**
     * Parsed messages end with an unmodifiable list here, and built messages take the list that
     * the Builder froze or shared. playerIdMemoizedSerializedSize stays -1 until getSerializedSize
     * stores the byte count of the packed values, which writeTo then emits as the length prefix.
     */
    public List<Long> playerId_;
    public int playerIdMemoizedSerializedSize;

    /**
     * Mutable counterpart that collects field values and produces messages through build or
     * buildPartial. The draw-data slot lives either directly in msg_ or, once
     * getDranenexDrawDataFieldBuilder has been called, in dranenexDrawDataBuilder_. Every accessor
     * for that slot checks which of the two is active.
     */
    public static final class Builder extends GeneratedMessageV3.Builder<Builder> implements RoomEntGameUpstreamMsgOrBuilder {
        /**
         * Bit 16 means playerId_ is a private ArrayList that this builder may change. When the bit
         * is clear, the list may be shared with a message and must be copied before any edit.
         */
        public int bitField0_;
        public long clientCreateTs_;
        public Object msg_;
        /**
         * Created lazily. Once it is non-null it owns the draw-data value and msg_ is left null.
         */
        public SingleFieldBuilderV3<DranenexDrawData, DranenexDrawData.Builder, DranenexDrawDataOrBuilder> dranenexDrawDataBuilder_;
        public long version_;
        public List<Long> playerId_ = Collections.emptyList();
        public Object roomId_ = "";
        public Object sessionId_ = "";
        public int msgCase_ = 0;

        public static final Descriptors.Descriptor getDescriptor() {
            return RoomKlinkEntGameProto.roomEntGameUpstreamMsgDescriptor;
        }

        /**
         * Copies playerId_ into a fresh ArrayList the first time an edit needs it and sets bit 16,
         * so a list shared with a built or merged message is never changed in place. Every list
         * mutator in this builder calls this before touching the list.
         */
        public final void ensurePlayerIdIsMutable() {
            if (PatchProxy.applyVoid(null, this, Builder.class, "32")) {
                return;
            }
            if ((this.bitField0_ & 16) != 16) {
                this.playerId_ = new ArrayList(this.playerId_);
                this.bitField0_ |= 16;
            }
        }

        /**
         * Moves the draw-data value out of msg_ into a new SingleFieldBuilderV3, seeding it with
         * the default instance when the one-of held nothing, and then selects case 101 whether or
         * not it just created the builder. As a result, calling this, even through
         * getDranenexDrawDataBuilder only to read, marks the draw data as set and makes later
         * clears go through the field builder.
         */
        public final SingleFieldBuilderV3<DranenexDrawData, DranenexDrawData.Builder, DranenexDrawDataOrBuilder> getDranenexDrawDataFieldBuilder() {
            Object apply = PatchProxy.apply(null, this, Builder.class, "47");
            if (apply != PatchProxyResult.class) {
                return (SingleFieldBuilderV3) apply;
            }
            if (this.dranenexDrawDataBuilder_ == null) {
                if (this.msgCase_ != 101) {
                    this.msg_ = DranenexDrawData.getDefaultInstance();
                }
                this.dranenexDrawDataBuilder_ = new SingleFieldBuilderV3<>((DranenexDrawData) this.msg_, getParentForChildren(), isClean());
                this.msg_ = null;
            }
            this.msgCase_ = 101;
            onChanged();
            return this.dranenexDrawDataBuilder_;
        }

        public final void maybeForceBuilderInitialization() {
            if (PatchProxy.applyVoid(null, this, Builder.class, "2")) {
                return;
            }
            boolean alwaysUseFieldBuilders = GeneratedMessageV3.alwaysUseFieldBuilders;
        }

        /**
         * Makes the list private if it is shared, then appends the iterable's elements in
         * iteration order.
         */
        public Builder addAllPlayerId(Iterable<? extends Long> iterable) {
            Object applyOneRefs = PatchProxy.applyOneRefs(iterable, this, Builder.class, "38");
            if (applyOneRefs != PatchProxyResult.class) {
                return (Builder) applyOneRefs;
            }
            ensurePlayerIdIsMutable();
            AbstractMessageLite.Builder.addAll(iterable, this.playerId_);
            onChanged();
            return this;
        }

        /**
         * Appends at the end, so for example adding 7 and then 9 yields indices 0 and 1, which is
         * the order in which they are serialized.
         */
        public Builder addPlayerId(long value) {
            if (PatchProxy.isSupport(Builder.class)) {
                Object applyOneRefs = PatchProxy.applyOneRefs(Long.valueOf(value), this, Builder.class, "37");
                if (applyOneRefs != PatchProxyResult.class) {
                    return (Builder) applyOneRefs;
                }
            }
            ensurePlayerIdIsMutable();
            this.playerId_.add(Long.valueOf(value));
            onChanged();
            return this;
        }

        public Builder clearClientCreateTs() {
            Object apply = PatchProxy.apply(null, this, Builder.class, "24");
            if (apply != PatchProxyResult.class) {
                return (Builder) apply;
            }
            this.clientCreateTs_ = 0L;
            onChanged();
            return this;
        }

        /**
         * Resets the one-of to MSG_NOT_SET by dropping msg_ but leaves any
         * dranenexDrawDataBuilder_ allocated. The getters check msgCase_ first, so the field
         * builder's contents are ignored until case 101 is selected again.
         */
        public Builder clearMsg() {
            Object apply = PatchProxy.apply(null, this, Builder.class, "17");
            if (apply != PatchProxyResult.class) {
                return (Builder) apply;
            }
            this.msgCase_ = 0;
            this.msg_ = null;
            onChanged();
            return this;
        }

        /**
         * Without a field builder, this only acts when the draw data is the selected case. With a
         * field builder, its content is cleared in every case, while msgCase_ is reset only if it
         * was 101.
         */
        public Builder clearDranenexDrawData() {
            Object apply = PatchProxy.apply(null, this, Builder.class, "44");
            if (apply != PatchProxyResult.class) {
                return (Builder) apply;
            }
            SingleFieldBuilderV3<DranenexDrawData, DranenexDrawData.Builder, DranenexDrawDataOrBuilder> singleFieldBuilderV3 = this.dranenexDrawDataBuilder_;
            if (singleFieldBuilderV3 == null) {
                if (this.msgCase_ == 101) {
                    this.msgCase_ = 0;
                    this.msg_ = null;
                    onChanged();
                }
            } else {
                if (this.msgCase_ == 101) {
                    this.msgCase_ = 0;
                    this.msg_ = null;
                }
                singleFieldBuilderV3.clear();
            }
            return this;
        }

        /**
         * Puts back the shared immutable empty list and clears bit 16 (-17 is ~16), so the next
         * add allocates a new ArrayList.
         */
        public Builder clearPlayerId() {
            Object apply = PatchProxy.apply(null, this, Builder.class, "39");
            if (apply != PatchProxyResult.class) {
                return (Builder) apply;
            }
            this.playerId_ = Collections.emptyList();
            this.bitField0_ &= -17;
            onChanged();
            return this;
        }

        /**
         * Restores the default instance's value rather than a literal, so the builder holds the
         * same empty string the default message holds.
         */
        public Builder clearRoomId() {
            Object apply = PatchProxy.apply(null, this, Builder.class, "21");
            if (apply != PatchProxyResult.class) {
                return (Builder) apply;
            }
            this.roomId_ = RoomEntGameUpstreamMsg.getDefaultInstance().getRoomId();
            onChanged();
            return this;
        }

        public Builder clearSessionId() {
            Object apply = PatchProxy.apply(null, this, Builder.class, "28");
            if (apply != PatchProxyResult.class) {
                return (Builder) apply;
            }
            this.sessionId_ = RoomEntGameUpstreamMsg.getDefaultInstance().getSessionId();
            onChanged();
            return this;
        }

        public Builder clearVersion() {
            Object apply = PatchProxy.apply(null, this, Builder.class, "31");
            if (apply != PatchProxyResult.class) {
                return (Builder) apply;
            }
            this.version_ = 0L;
            onChanged();
            return this;
        }

        @Override
        public Descriptors.Descriptor getDescriptorForType() {
            return RoomKlinkEntGameProto.roomEntGameUpstreamMsgDescriptor;
        }

        @Override
        public long getClientCreateTs() {
            return this.clientCreateTs_;
        }

        /**
         * Returns null only for a msgCase_ other than 0 or 101, and no assignment in this builder
         * produces such a value.
         */
        @Override
        public MsgCase getMsgCase() {
            Object apply = PatchProxy.apply(null, this, Builder.class, "16");
            if (apply != PatchProxyResult.class) {
                return (MsgCase) apply;
            }
            return MsgCase.forNumber(this.msgCase_);
        }

        /**
         * Returns the draw data in case 101, taking it from msg_ or from the field builder's
         * current message depending on which is active, and returns the default instance
         * otherwise, so the result is never null.
         */
        @Override
        public DranenexDrawData getDranenexDrawData() {
            Object apply = PatchProxy.apply(null, this, Builder.class, "40");
            if (apply != PatchProxyResult.class) {
                return (DranenexDrawData) apply;
            }
            SingleFieldBuilderV3<DranenexDrawData, DranenexDrawData.Builder, DranenexDrawDataOrBuilder> singleFieldBuilderV3 = this.dranenexDrawDataBuilder_;
            if (singleFieldBuilderV3 == null) {
                if (this.msgCase_ == 101) {
                    return (DranenexDrawData) this.msg_;
                }
                return DranenexDrawData.getDefaultInstance();
            } else if (this.msgCase_ == 101) {
                return singleFieldBuilderV3.getMessage();
            } else {
                return DranenexDrawData.getDefaultInstance();
            }
        }

        public DranenexDrawData.Builder getDranenexDrawDataBuilder() {
            Object apply = PatchProxy.apply(null, this, Builder.class, "45");
            if (apply != PatchProxyResult.class) {
                return (DranenexDrawData.Builder) apply;
            }
            return getDranenexDrawDataFieldBuilder().getBuilder();
        }

        /**
         * Returns without building anything: the field builder's live view, the stored message, or
         * the default instance. Unlike getDranenexDrawDataBuilder, reading through this does not
         * select case 101.
         */
        @Override
        public DranenexDrawDataOrBuilder getDranenexDrawDataOrBuilder() {
            SingleFieldBuilderV3<DranenexDrawData, DranenexDrawData.Builder, DranenexDrawDataOrBuilder> singleFieldBuilderV3;
            Object apply = PatchProxy.apply(null, this, Builder.class, "46");
            if (apply != PatchProxyResult.class) {
                return (DranenexDrawDataOrBuilder) apply;
            }
            int msgCase = this.msgCase_;
            if (msgCase == 101 && (singleFieldBuilderV3 = this.dranenexDrawDataBuilder_) != null) {
                return singleFieldBuilderV3.getMessageOrBuilder();
            }
            if (msgCase == 101) {
                return (DranenexDrawData) this.msg_;
            }
            return DranenexDrawData.getDefaultInstance();
        }

        @Override
        public long getPlayerId(int index) {
            if (PatchProxy.isSupport(Builder.class)) {
                Object applyOneRefs = PatchProxy.applyOneRefs(Integer.valueOf(index), this, Builder.class, "35");
                if (applyOneRefs != PatchProxyResult.class) {
                    return ((Number) applyOneRefs).longValue();
                }
            }
            return this.playerId_.get(index).longValue();
        }

        @Override
        public int getPlayerIdCount() {
            Object apply = PatchProxy.apply(null, this, Builder.class, "34");
            if (apply != PatchProxyResult.class) {
                return ((Number) apply).intValue();
            }
            return this.playerId_.size();
        }

        /**
         * Wraps the builder's current list in a read-only view. The view stops following edits
         * once ensurePlayerIdIsMutable swaps in a new list.
         */
        @Override
        public List<Long> getPlayerIdList() {
            Object apply = PatchProxy.apply(null, this, Builder.class, "33");
            if (apply != PatchProxyResult.class) {
                return (List) apply;
            }
            return Collections.unmodifiableList(this.playerId_);
        }

        @Override
        public String getRoomId() {
            Object apply = PatchProxy.apply(null, this, Builder.class, "18");
            if (apply != PatchProxyResult.class) {
                return (String) apply;
            }
            // A ByteString set through setRoomIdBytes or copied in by mergeFrom is decoded once
            // and the String is cached back. getRoomIdBytes does the reverse, so the field flips
            // to whichever form the last accessor asked for.
            Object obj = this.roomId_;
            if (!(obj instanceof String)) {
                String stringUtf8 = ((ByteString) obj).toStringUtf8();
                this.roomId_ = stringUtf8;
                return stringUtf8;
            }
            return (String) obj;
        }

        @Override
        public ByteString getRoomIdBytes() {
            Object apply = PatchProxy.apply(null, this, Builder.class, "19");
            if (apply != PatchProxyResult.class) {
                return (ByteString) apply;
            }
            Object obj = this.roomId_;
            if (obj instanceof String) {
                ByteString copyFromUtf8 = ByteString.copyFromUtf8((String) obj);
                this.roomId_ = copyFromUtf8;
                return copyFromUtf8;
            }
            return (ByteString) obj;
        }

        @Override
        public String getSessionId() {
            Object apply = PatchProxy.apply(null, this, Builder.class, "25");
            if (apply != PatchProxyResult.class) {
                return (String) apply;
            }
            Object obj = this.sessionId_;
            if (!(obj instanceof String)) {
                String stringUtf8 = ((ByteString) obj).toStringUtf8();
                this.sessionId_ = stringUtf8;
                return stringUtf8;
            }
            return (String) obj;
        }

        @Override
        public ByteString getSessionIdBytes() {
            Object apply = PatchProxy.apply(null, this, Builder.class, "26");
            if (apply != PatchProxyResult.class) {
                return (ByteString) apply;
            }
            Object obj = this.sessionId_;
            if (obj instanceof String) {
                ByteString copyFromUtf8 = ByteString.copyFromUtf8((String) obj);
                this.sessionId_ = copyFromUtf8;
                return copyFromUtf8;
            }
            return (ByteString) obj;
        }

        @Override
        public long getVersion() {
            return this.version_;
        }

        /**
         * True only while case 101 is selected, so draw data equal to the default instance still
         * counts as present.
         */
        @Override
        public boolean hasDranenexDrawData() {
            return this.msgCase_ == 101;
        }

        /**
         * Binds the reflection-based accessors used by setField, clearField and the other
         * descriptor methods to this message and Builder; they are set up on first use.
         */
        @Override
        public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            Object apply = PatchProxy.apply(null, this, Builder.class, "1");
            if (apply != PatchProxyResult.class) {
                return (GeneratedMessageV3.FieldAccessorTable) apply;
            }
            return RoomKlinkEntGameProto.roomEntGameUpstreamMsgFieldAccessorTable.ensureFieldAccessorsInitialized(RoomEntGameUpstreamMsg.class, Builder.class);
        }

        /**
         * The message has no required fields, so every builder state can be built.
         */
        @Override
        public final boolean isInitialized() {
            return true;
        }

        /**
         * When no draw data is held, or the held value is the default instance itself, the
         * argument is stored as is. Otherwise the held message is copied into a new builder, the
         * argument is merged on top and the result is built partially. Both paths end with case
         * 101 selected, and with a field builder in case 101 the merge happens in place.
         */
        public Builder mergeDranenexDrawData(DranenexDrawData dranenexDrawData) {
            Object applyOneRefs = PatchProxy.applyOneRefs(dranenexDrawData, this, Builder.class, "43");
            if (applyOneRefs != PatchProxyResult.class) {
                return (Builder) applyOneRefs;
            }
            SingleFieldBuilderV3<DranenexDrawData, DranenexDrawData.Builder, DranenexDrawDataOrBuilder> singleFieldBuilderV3 = this.dranenexDrawDataBuilder_;
            if (singleFieldBuilderV3 == null) {
                if (this.msgCase_ != 101 || this.msg_ == DranenexDrawData.getDefaultInstance()) {
                    this.msg_ = dranenexDrawData;
                } else {
                    this.msg_ = DranenexDrawData.newBuilder((DranenexDrawData) this.msg_).mergeFrom(dranenexDrawData).buildPartial();
                }
                onChanged();
            } else {
                if (this.msgCase_ == 101) {
                    singleFieldBuilderV3.mergeFrom(dranenexDrawData);
                } else {
                    // Replaces the builder's message with the argument.
                    this.dranenexDrawDataBuilder_.setMessage(dranenexDrawData);
                }
            }
            this.msgCase_ = 101;
            return this;
        }

        public Builder setClientCreateTs(long value) {
            if (PatchProxy.isSupport(Builder.class)) {
                Object applyOneRefs = PatchProxy.applyOneRefs(Long.valueOf(value), this, Builder.class, "23");
                if (applyOneRefs != PatchProxyResult.class) {
                    return (Builder) applyOneRefs;
                }
            }
            this.clientCreateTs_ = value;
            onChanged();
            return this;
        }

        /**
         * Stores the message directly, or hands it to the field builder once one exists; either
         * way case 101 is selected.
         */
        public Builder setDranenexDrawData(DranenexDrawData dranenexDrawData) {
            Object applyOneRefs = PatchProxy.applyOneRefs(dranenexDrawData, this, Builder.class, "41");
            if (applyOneRefs != PatchProxyResult.class) {
                return (Builder) applyOneRefs;
            }
            SingleFieldBuilderV3<DranenexDrawData, DranenexDrawData.Builder, DranenexDrawDataOrBuilder> singleFieldBuilderV3 = this.dranenexDrawDataBuilder_;
            if (singleFieldBuilderV3 == null) {
                Objects.requireNonNull(dranenexDrawData);
                this.msg_ = dranenexDrawData;
                onChanged();
            } else {
                singleFieldBuilderV3.setMessage(dranenexDrawData);
            }
            this.msgCase_ = 101;
            return this;
        }

        /**
         * index must lie in 0..getPlayerIdCount()-1, otherwise ArrayList.set throws
         * IndexOutOfBoundsException. The copy to a private list has already happened by the time
         * that check runs.
         */
        public Builder setPlayerId(int index, long value) {
            if (PatchProxy.isSupport(Builder.class)) {
                Object applyTwoRefs = PatchProxy.applyTwoRefs(Integer.valueOf(index), Long.valueOf(value), this, Builder.class, "36");
                if (applyTwoRefs != PatchProxyResult.class) {
                    return (Builder) applyTwoRefs;
                }
            }
            ensurePlayerIdIsMutable();
            this.playerId_.set(index, Long.valueOf(value));
            onChanged();
            return this;
        }

        public Builder setRoomId(String str) {
            Object applyOneRefs = PatchProxy.applyOneRefs(str, this, Builder.class, "20");
            if (applyOneRefs != PatchProxyResult.class) {
                return (Builder) applyOneRefs;
            }
            Objects.requireNonNull(str);
            this.roomId_ = str;
            onChanged();
            return this;
        }

        /**
         * Rejects a ByteString that is not valid UTF-8 before storing it, which matches the
         * readStringRequireUtf8 check the parser applies to field 1.
         */
        public Builder setRoomIdBytes(ByteString byteString) {
            Object applyOneRefs = PatchProxy.applyOneRefs(byteString, this, Builder.class, "22");
            if (applyOneRefs != PatchProxyResult.class) {
                return (Builder) applyOneRefs;
            }
            Objects.requireNonNull(byteString);
            AbstractMessageLite.checkByteStringIsUtf8(byteString);
            this.roomId_ = byteString;
            onChanged();
            return this;
        }

        public Builder setSessionId(String str) {
            Object applyOneRefs = PatchProxy.applyOneRefs(str, this, Builder.class, "27");
            if (applyOneRefs != PatchProxyResult.class) {
                return (Builder) applyOneRefs;
            }
            Objects.requireNonNull(str);
            this.sessionId_ = str;
            onChanged();
            return this;
        }

        /**
         * Applies the same UTF-8 check as setRoomIdBytes before storing the session id.
         */
        public Builder setSessionIdBytes(ByteString byteString) {
            Object applyOneRefs = PatchProxy.applyOneRefs(byteString, this, Builder.class, "29");
            if (applyOneRefs != PatchProxyResult.class) {
                return (Builder) applyOneRefs;
            }
            Objects.requireNonNull(byteString);
            AbstractMessageLite.checkByteStringIsUtf8(byteString);
            this.sessionId_ = byteString;
            onChanged();
            return this;
        }

        /**
         * Passes the set to the superclass's proto3 variant of unknown-field replacement.
         */
        @Override
        public final Builder setUnknownFields(UnknownFieldSet unknownFieldSet) {
            Object applyOneRefs = PatchProxy.applyOneRefs(unknownFieldSet, this, Builder.class, "48");
            if (applyOneRefs != PatchProxyResult.class) {
                return (Builder) applyOneRefs;
            }
            return (Builder) super.setUnknownFieldsProto3(unknownFieldSet);
        }

        public Builder setVersion(long value) {
            if (PatchProxy.isSupport(Builder.class)) {
                Object applyOneRefs = PatchProxy.applyOneRefs(Long.valueOf(value), this, Builder.class, "30");
                if (applyOneRefs != PatchProxyResult.class) {
                    return (Builder) applyOneRefs;
                }
            }
            this.version_ = value;
            onChanged();
            return this;
        }

        /**
         * Fields keep their initializer defaults: empty strings, zero numbers, the shared empty
         * list and case 0.
         */
        private Builder() {
            maybeForceBuilderInitialization();
        }

        @Override
        public Builder addRepeatedField(Descriptors.FieldDescriptor fieldDescriptor, Object obj) {
            Object applyTwoRefs = PatchProxy.applyTwoRefs(fieldDescriptor, obj, this, Builder.class, "12");
            return applyTwoRefs != PatchProxyResult.class ? (Builder) applyTwoRefs : (Builder) super.addRepeatedField(fieldDescriptor, obj);
        }

        /**
         * The message's isInitialized returns true, so build yields the same message as
         * buildPartial and the exception branch is not reached through it.
         */
        @Override
        public RoomEntGameUpstreamMsg build() {
            Object apply = PatchProxy.apply(null, this, Builder.class, "5");
            if (apply != PatchProxyResult.class) {
                return (RoomEntGameUpstreamMsg) apply;
            }
            RoomEntGameUpstreamMsg buildPartial = buildPartial();
            if (buildPartial.isInitialized()) {
                return buildPartial;
            }
            throw AbstractMessage.Builder.newUninitializedMessageException((Message) buildPartial);
        }

        /**
         * Copies scalars and string references, then freezes the list. If this builder owns a
         * private ArrayList, the list is wrapped read-only and bit 16 is cleared, so message and
         * builder share one list and any later builder edit copies it first. The draw data is
         * taken from msg_ or from the field builder's build, and only in case 101.
         */
        @Override
        public RoomEntGameUpstreamMsg buildPartial() {
            Object apply = PatchProxy.apply(null, this, Builder.class, "6");
            if (apply != PatchProxyResult.class) {
                return (RoomEntGameUpstreamMsg) apply;
            }
            RoomEntGameUpstreamMsg roomEntGameUpstreamMsg = new RoomEntGameUpstreamMsg(this);
            roomEntGameUpstreamMsg.roomId_ = this.roomId_;
            roomEntGameUpstreamMsg.clientCreateTs_ = this.clientCreateTs_;
            roomEntGameUpstreamMsg.sessionId_ = this.sessionId_;
            roomEntGameUpstreamMsg.version_ = this.version_;
            if ((this.bitField0_ & 16) == 16) {
                this.playerId_ = Collections.unmodifiableList(this.playerId_);
                this.bitField0_ &= -17;
            }
            roomEntGameUpstreamMsg.playerId_ = this.playerId_;
            if (this.msgCase_ == 101) {
                SingleFieldBuilderV3<DranenexDrawData, DranenexDrawData.Builder, DranenexDrawDataOrBuilder> singleFieldBuilderV3 = this.dranenexDrawDataBuilder_;
                if (singleFieldBuilderV3 == null) {
                    roomEntGameUpstreamMsg.msg_ = this.msg_;
                } else {
                    roomEntGameUpstreamMsg.msg_ = singleFieldBuilderV3.build();
                }
            }
            // The message keeps no presence bits, so only the one-of case is carried over.
            roomEntGameUpstreamMsg.bitField0_ = 0;
            roomEntGameUpstreamMsg.msgCase_ = this.msgCase_;
            onBuilt();
            return roomEntGameUpstreamMsg;
        }

        /**
         * The descriptor-driven setField, clearField, setRepeatedField, addRepeatedField and
         * clearOneof defer to the superclass, which goes through the accessor table.
         */
        @Override
        public Builder clearField(Descriptors.FieldDescriptor fieldDescriptor) {
            Object applyOneRefs = PatchProxy.applyOneRefs(fieldDescriptor, this, Builder.class, "9");
            return applyOneRefs != PatchProxyResult.class ? (Builder) applyOneRefs : (Builder) super.clearField(fieldDescriptor);
        }

        @Override
        public RoomEntGameUpstreamMsg getDefaultInstanceForType() {
            Object apply = PatchProxy.apply(null, this, Builder.class, "4");
            if (apply != PatchProxyResult.class) {
                return (RoomEntGameUpstreamMsg) apply;
            }
            return RoomEntGameUpstreamMsg.getDefaultInstance();
        }

        @Override
        public Builder setField(Descriptors.FieldDescriptor fieldDescriptor, Object obj) {
            Object applyTwoRefs = PatchProxy.applyTwoRefs(fieldDescriptor, obj, this, Builder.class, "8");
            return applyTwoRefs != PatchProxyResult.class ? (Builder) applyTwoRefs : (Builder) super.setField(fieldDescriptor, obj);
        }

        @Override
        public Builder setRepeatedField(Descriptors.FieldDescriptor fieldDescriptor, int index, Object obj) {
            if (PatchProxy.isSupport(Builder.class)) {
                Object applyThreeRefs = PatchProxy.applyThreeRefs(fieldDescriptor, Integer.valueOf(index), obj, this, Builder.class, "11");
                if (applyThreeRefs != PatchProxyResult.class) {
                    return (Builder) applyThreeRefs;
                }
            }
            return (Builder) super.setRepeatedField(fieldDescriptor, index, obj);
        }

        /**
         * Builds the given builder immediately, so later changes to that builder do not reach this
         * one.
         */
        public Builder setDranenexDrawData(DranenexDrawData.Builder builder) {
            Object applyOneRefs = PatchProxy.applyOneRefs(builder, this, Builder.class, "42");
            if (applyOneRefs != PatchProxyResult.class) {
                return (Builder) applyOneRefs;
            }
            SingleFieldBuilderV3<DranenexDrawData, DranenexDrawData.Builder, DranenexDrawDataOrBuilder> singleFieldBuilderV3 = this.dranenexDrawDataBuilder_;
            if (singleFieldBuilderV3 == null) {
                this.msg_ = builder.build();
                onChanged();
            } else {
                singleFieldBuilderV3.setMessage(builder.build());
            }
            this.msgCase_ = 101;
            return this;
        }

        @Override
        public final Builder mergeUnknownFields(UnknownFieldSet unknownFieldSet) {
            Object applyOneRefs = PatchProxy.applyOneRefs(unknownFieldSet, this, Builder.class, "49");
            if (applyOneRefs != PatchProxyResult.class) {
                return (Builder) applyOneRefs;
            }
            return (Builder) super.mergeUnknownFields(unknownFieldSet);
        }

        @Override
        public Builder clearOneof(Descriptors.OneofDescriptor oneofDescriptor) {
            Object applyOneRefs = PatchProxy.applyOneRefs(oneofDescriptor, this, Builder.class, "10");
            return applyOneRefs != PatchProxyResult.class ? (Builder) applyOneRefs : (Builder) super.clearOneof(oneofDescriptor);
        }

        /**
         * Resets everything to the same defaults a new Builder has. A field builder created
         * earlier stays allocated but is ignored while msgCase_ is 0.
         */
        @Override
        public Builder clear() {
            Object apply = PatchProxy.apply(null, this, Builder.class, "3");
            if (apply != PatchProxyResult.class) {
                return (Builder) apply;
            }
            super.clear();
            this.roomId_ = "";
            this.clientCreateTs_ = 0L;
            this.sessionId_ = "";
            this.version_ = 0L;
            this.playerId_ = Collections.emptyList();
            this.bitField0_ &= -17;
            this.msgCase_ = 0;
            this.msg_ = null;
            return this;
        }

        @Override
        public Builder clone() {
            Object apply = PatchProxy.apply(null, this, Builder.class, "7");
            if (apply != PatchProxyResult.class) {
                return (Builder) apply;
            }
            return (Builder) super.clone();
        }

        /**
         * Uses the typed merge when the argument is this message type; any other message goes
         * through the superclass's descriptor-based merge.
         */
        @Override
        public Builder mergeFrom(Message message) {
            Object applyOneRefs = PatchProxy.applyOneRefs(message, this, Builder.class, "13");
            if (applyOneRefs != PatchProxyResult.class) {
                return (Builder) applyOneRefs;
            }
            if (message instanceof RoomEntGameUpstreamMsg) {
                return mergeFrom((RoomEntGameUpstreamMsg) message);
            }
            super.mergeFrom(message);
            return this;
        }

        /**
         * Serves newBuilderForType(parent) for builders nested inside another builder, so change
         * notifications reach that parent.
         */
        private Builder(GeneratedMessageV3.BuilderParent builderParent) {
            super(builderParent);
            this.roomId_ = "";
            this.sessionId_ = "";
            this.playerId_ = Collections.emptyList();
            this.msgCase_ = 0;
            maybeForceBuilderInitialization();
        }

        /**
         * Merges with proto3 rules: a non-empty string or non-zero number in the argument
         * overwrites this builder's value, and a default value never does. For example, merging a
         * message with version 0 and room id "r1" into a builder holding version 7 sets the room
         * id and keeps version 7. Player ids are appended, and the draw data is merged field by
         * field.
         */
        public Builder mergeFrom(RoomEntGameUpstreamMsg roomEntGameUpstreamMsg) {
            Object applyOneRefs = PatchProxy.applyOneRefs(roomEntGameUpstreamMsg, this, Builder.class, "14");
            if (applyOneRefs != PatchProxyResult.class) {
                return (Builder) applyOneRefs;
            }
            // The default instance has nothing to contribute, so this identity check skips the
            // whole walk.
            if (roomEntGameUpstreamMsg == RoomEntGameUpstreamMsg.getDefaultInstance()) {
                return this;
            }
            if (!roomEntGameUpstreamMsg.getRoomId().isEmpty()) {
                // Copies the raw field, which may still be a ByteString, so no UTF-8 decoding
                // happens during the merge.
                this.roomId_ = roomEntGameUpstreamMsg.roomId_;
                onChanged();
            }
            if (roomEntGameUpstreamMsg.getClientCreateTs() != 0) {
                setClientCreateTs(roomEntGameUpstreamMsg.getClientCreateTs());
            }
            if (!roomEntGameUpstreamMsg.getSessionId().isEmpty()) {
                this.sessionId_ = roomEntGameUpstreamMsg.sessionId_;
                onChanged();
            }
            if (roomEntGameUpstreamMsg.getVersion() != 0) {
                setVersion(roomEntGameUpstreamMsg.getVersion());
            }
            if (!roomEntGameUpstreamMsg.playerId_.isEmpty()) {
                // An empty builder list adopts the argument's list without copying and clears bit
                // 16 to mark it shared, so the next edit copies it first. Otherwise the lists are
                // concatenated; for example, [1, 2] merged with [3] gives [1, 2, 3].
                if (this.playerId_.isEmpty()) {
                    this.playerId_ = roomEntGameUpstreamMsg.playerId_;
                    this.bitField0_ &= -17;
                } else {
                    ensurePlayerIdIsMutable();
                    this.playerId_.addAll(roomEntGameUpstreamMsg.playerId_);
                }
                onChanged();
            }
            // MsgCase declares DRANENEX_DRAW_DATA first, so ordinal 0 means the oneof holds the
            // drawing data. MSG_NOT_SET has ordinal 1 and skips the merge.
            if (roomEntGameUpstreamMsg.getMsgCase().ordinal() == 0) {
                mergeDranenexDrawData(roomEntGameUpstreamMsg.getDranenexDrawData());
            }
            mergeUnknownFields(roomEntGameUpstreamMsg.unknownFields);
            onChanged();
            return this;
        }

        /**
         * Parses a complete message from the stream and merges it in. If parsing fails, the
         * finally block still merges whatever the parser had filled, and then the unwrapped
         * IOException or the parse exception propagates. The builder therefore ends up holding the
         * partial data.
         */
        @Override
        public Builder mergeFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            RoomEntGameUpstreamMsg roomEntGameUpstreamMsg;
            Object applyTwoRefs = PatchProxy.applyTwoRefs(codedInputStream, extensionRegistryLite, this, Builder.class, "15");
            if (applyTwoRefs != PatchProxyResult.class) {
                return (Builder) applyTwoRefs;
            }
            RoomEntGameUpstreamMsg unfinishedMsg = null;
            try {
                try {
                    roomEntGameUpstreamMsg = RoomEntGameUpstreamMsg.PARSER.parsePartialFrom(codedInputStream, extensionRegistryLite);
                } catch (InvalidProtocolBufferException e) {
                    unfinishedMsg = (RoomEntGameUpstreamMsg) e.getUnfinishedMessage();
                    throw e.unwrapIOException();
                }
            } finally {
                if (unfinishedMsg != null) {
                    mergeFrom(unfinishedMsg);
                }
            }
            if (roomEntGameUpstreamMsg != null) {
                mergeFrom(roomEntGameUpstreamMsg);
            }
            return this;
        }
    }

    /**
     * Names the selected case of the one-of by field number. Builder.mergeFrom relies on the
     * declaration order through its ordinal test.
     */
    public enum MsgCase implements Internal.EnumLite {
        DRANENEX_DRAW_DATA(101),
        MSG_NOT_SET(0);
        
        public final int value;

        MsgCase(int value) {
            this.value = value;
        }

        /**
         * Maps 0 to MSG_NOT_SET and 101 to DRANENEX_DRAW_DATA; any other number gives null.
         */
        public static MsgCase forNumber(int value) {
            if (value == 0) {
                return MSG_NOT_SET;
            }
            if (value != 101) {
                return null;
            }
            return DRANENEX_DRAW_DATA;
        }

        @Override
        public int getNumber() {
            return this.value;
        }

        @Deprecated
        public static MsgCase valueOf(int value) {
            return forNumber(value);
        }
    }

    /**
     * Sets every field to its default and the size and initialization memos to their
     * not-yet-computed value -1. Both DEFAULT_INSTANCE and the parsing constructor start here.
     */
    public RoomEntGameUpstreamMsg() {
        this.msgCase_ = 0;
        this.playerIdMemoizedSerializedSize = -1;
        this.memoizedIsInitialized = (byte) -1;
        this.roomId_ = "";
        this.clientCreateTs_ = 0L;
        this.sessionId_ = "";
        this.version_ = 0L;
        this.playerId_ = Collections.emptyList();
    }

    public static RoomEntGameUpstreamMsg getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static final Descriptors.Descriptor getDescriptor() {
        return RoomKlinkEntGameProto.roomEntGameUpstreamMsgDescriptor;
    }

    /**
     * Goes through DEFAULT_INSTANCE.toBuilder, which returns an empty Builder without merging.
     */
    public static Builder newBuilder() {
        Object apply = PatchProxy.apply(null, null, RoomEntGameUpstreamMsg.class, "28");
        return apply != PatchProxyResult.class ? (Builder) apply : DEFAULT_INSTANCE.toBuilder();
    }

    /**
     * Reads a varint length prefix and then exactly that many bytes, so several messages can be
     * read one after another from one stream. If the stream is already at its end, the result is
     * null rather than an exception.
     */
    public static RoomEntGameUpstreamMsg parseDelimitedFrom(InputStream inputStream) throws IOException {
        Object applyOneRefs = PatchProxy.applyOneRefs(inputStream, null, RoomEntGameUpstreamMsg.class, "23");
        return applyOneRefs != PatchProxyResult.class ? (RoomEntGameUpstreamMsg) applyOneRefs : (RoomEntGameUpstreamMsg) GeneratedMessageV3.parseDelimitedWithIOException(PARSER, inputStream);
    }

    public static RoomEntGameUpstreamMsg parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
        Object applyOneRefs = PatchProxy.applyOneRefs(byteBuffer, null, RoomEntGameUpstreamMsg.class, "15");
        return applyOneRefs != PatchProxyResult.class ? (RoomEntGameUpstreamMsg) applyOneRefs : PARSER.parseFrom(byteBuffer);
    }

    public static Parser<RoomEntGameUpstreamMsg> parser() {
        return PARSER;
    }

    /**
     * Two messages are equal when all five plain fields, the selected one-of case, the draw data
     * in case 101 and the unknown fields match. Ids compare as decoded Strings, so a String-backed
     * and a ByteString-backed room id with the same text are equal. An argument of another type is
     * passed to the superclass.
     */
    @Override
    public boolean equals(Object obj) {
        Object applyOneRefs = PatchProxy.applyOneRefs(obj, this, RoomEntGameUpstreamMsg.class, "13");
        if (applyOneRefs != PatchProxyResult.class) {
            return ((Boolean) applyOneRefs).booleanValue();
        }
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof RoomEntGameUpstreamMsg)) {
            return super.equals(obj);
        }
        RoomEntGameUpstreamMsg roomEntGameUpstreamMsg = (RoomEntGameUpstreamMsg) obj;
        boolean isEqual = (((((getRoomId().equals(roomEntGameUpstreamMsg.getRoomId())) && getClientCreateTs() == roomEntGameUpstreamMsg.getClientCreateTs()) && getSessionId().equals(roomEntGameUpstreamMsg.getSessionId())) && getVersion() == roomEntGameUpstreamMsg.getVersion()) && getPlayerIdList().equals(roomEntGameUpstreamMsg.getPlayerIdList())) && getMsgCase().equals(roomEntGameUpstreamMsg.getMsgCase());
        if (!isEqual) {
            return false;
        }
        if (this.msgCase_ == 101) {
            isEqual = isEqual && getDranenexDrawData().equals(roomEntGameUpstreamMsg.getDranenexDrawData());
        }
        return isEqual && this.unknownFields.equals(roomEntGameUpstreamMsg.unknownFields);
    }

    @Override
    public long getClientCreateTs() {
        return this.clientCreateTs_;
    }

    @Override
    public MsgCase getMsgCase() {
        Object apply = PatchProxy.apply(null, this, RoomEntGameUpstreamMsg.class, "2");
        return apply != PatchProxyResult.class ? (MsgCase) apply : MsgCase.forNumber(this.msgCase_);
    }

    @Override
    public RoomEntGameUpstreamMsg getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public Parser<RoomEntGameUpstreamMsg> getParserForType() {
        return PARSER;
    }

    /**
     * In case 101 returns the stored message, otherwise the default instance, so the result is
     * never null.
     */
    @Override
    public DranenexDrawData getDranenexDrawData() {
        Object apply = PatchProxy.apply(null, this, RoomEntGameUpstreamMsg.class, "9");
        if (apply != PatchProxyResult.class) {
            return (DranenexDrawData) apply;
        }
        if (this.msgCase_ == 101) {
            return (DranenexDrawData) this.msg_;
        }
        return DranenexDrawData.getDefaultInstance();
    }

    @Override
    public DranenexDrawDataOrBuilder getDranenexDrawDataOrBuilder() {
        Object apply = PatchProxy.apply(null, this, RoomEntGameUpstreamMsg.class, "10");
        if (apply != PatchProxyResult.class) {
            return (DranenexDrawDataOrBuilder) apply;
        }
        if (this.msgCase_ == 101) {
            return (DranenexDrawData) this.msg_;
        }
        return DranenexDrawData.getDefaultInstance();
    }

    @Override
    public long getPlayerId(int index) {
        if (PatchProxy.isSupport(RoomEntGameUpstreamMsg.class)) {
            Object applyOneRefs = PatchProxy.applyOneRefs(Integer.valueOf(index), this, RoomEntGameUpstreamMsg.class, "8");
            if (applyOneRefs != PatchProxyResult.class) {
                return ((Number) applyOneRefs).longValue();
            }
        }
        return this.playerId_.get(index).longValue();
    }

    @Override
    public int getPlayerIdCount() {
        Object apply = PatchProxy.apply(null, this, RoomEntGameUpstreamMsg.class, "7");
        if (apply != PatchProxyResult.class) {
            return ((Number) apply).intValue();
        }
        return this.playerId_.size();
    }

    /**
     * Returns the stored list without wrapping it: the unmodifiable list from parsing, or the list
     * a Builder froze or shared.
     */
    @Override
    public List<Long> getPlayerIdList() {
        return this.playerId_;
    }

    /**
     * Decodes a ByteString once and caches the String back into the volatile field, so later calls
     * skip the decoding.
     */
    @Override
    public String getRoomId() {
        Object apply = PatchProxy.apply(null, this, RoomEntGameUpstreamMsg.class, "3");
        if (apply != PatchProxyResult.class) {
            return (String) apply;
        }
        Object obj = this.roomId_;
        if (obj instanceof String) {
            return (String) obj;
        }
        String stringUtf8 = ((ByteString) obj).toStringUtf8();
        this.roomId_ = stringUtf8;
        return stringUtf8;
    }

    @Override
    public ByteString getRoomIdBytes() {
        Object apply = PatchProxy.apply(null, this, RoomEntGameUpstreamMsg.class, "4");
        if (apply != PatchProxyResult.class) {
            return (ByteString) apply;
        }
        Object obj = this.roomId_;
        if (obj instanceof String) {
            ByteString copyFromUtf8 = ByteString.copyFromUtf8((String) obj);
            this.roomId_ = copyFromUtf8;
            return copyFromUtf8;
        }
        return (ByteString) obj;
    }

    /**
     * Sums the encoded size of each non-default field and caches the total in memoizedSize, so
     * later calls return at once. A scalar costs one tag byte plus its varint: clientCreateTs 1000
     * takes 1 + 2 = 3 bytes, while -1 takes 1 + 10 = 11 because negative int64 values use ten
     * varint bytes. Packed player ids [1, 300] take 1 + 2 = 3 data bytes plus one tag byte and one
     * length byte, 5 in all.
     */
    @Override
    public int getSerializedSize() {
        Object apply = PatchProxy.apply(null, this, RoomEntGameUpstreamMsg.class, "12");
        if (apply != PatchProxyResult.class) {
            return ((Number) apply).intValue();
        }
        int memoizedSize = this.memoizedSize;
        if (memoizedSize != -1) {
            return memoizedSize;
        }
        // The room id is counted only when its UTF-8 bytes are non-empty. Calling getRoomIdBytes
        // here also switches its cached form to ByteString.
        int computeStringSize = getRoomIdBytes().isEmpty() ? 0 : 0 + GeneratedMessageV3.computeStringSize(1, this.roomId_);
        long clientCreateTs = this.clientCreateTs_;
        if (clientCreateTs != 0) {
            computeStringSize += CodedOutputStream.computeInt64Size(2, clientCreateTs);
        }
        if (!getSessionIdBytes().isEmpty()) {
            computeStringSize += GeneratedMessageV3.computeStringSize(3, this.sessionId_);
        }
        long version = this.version_;
        if (version != 0) {
            computeStringSize += CodedOutputStream.computeInt64Size(4, version);
        }
        // Data size of the packed values without tag or length. It is stored for writeTo even when
        // it is 0.
        int playerIdDataSize = 0;
        for (int i = 0; i < this.playerId_.size(); i++) {
            playerIdDataSize += CodedOutputStream.computeInt64SizeNoTag(this.playerId_.get(i).longValue());
        }
        int totalSize = computeStringSize + playerIdDataSize;
        if (!getPlayerIdList().isEmpty()) {
            // The constant 1 is the single byte of tag 42 (field 5, length-delimited), which is
            // followed by the varint of the data size.
            totalSize = totalSize + 1 + CodedOutputStream.computeInt32SizeNoTag(playerIdDataSize);
        }
        this.playerIdMemoizedSerializedSize = playerIdDataSize;
        if (this.msgCase_ == 101) {
            totalSize += CodedOutputStream.computeMessageSize(101, (DranenexDrawData) this.msg_);
        }
        // Unknown fields kept from parsing are written back, so their size is included.
        int serializedSize = totalSize + this.unknownFields.getSerializedSize();
        this.memoizedSize = serializedSize;
        return serializedSize;
    }

    @Override
    public String getSessionId() {
        Object apply = PatchProxy.apply(null, this, RoomEntGameUpstreamMsg.class, "5");
        if (apply != PatchProxyResult.class) {
            return (String) apply;
        }
        Object obj = this.sessionId_;
        if (obj instanceof String) {
            return (String) obj;
        }
        String stringUtf8 = ((ByteString) obj).toStringUtf8();
        this.sessionId_ = stringUtf8;
        return stringUtf8;
    }

    @Override
    public ByteString getSessionIdBytes() {
        Object apply = PatchProxy.apply(null, this, RoomEntGameUpstreamMsg.class, "6");
        if (apply != PatchProxyResult.class) {
            return (ByteString) apply;
        }
        Object obj = this.sessionId_;
        if (obj instanceof String) {
            ByteString copyFromUtf8 = ByteString.copyFromUtf8((String) obj);
            this.sessionId_ = copyFromUtf8;
            return copyFromUtf8;
        }
        return (ByteString) obj;
    }

    @Override
    public final UnknownFieldSet getUnknownFields() {
        return this.unknownFields;
    }

    @Override
    public long getVersion() {
        return this.version_;
    }

    @Override
    public boolean hasDranenexDrawData() {
        return this.msgCase_ == 101;
    }

    /**
     * Mixes in the descriptor, then for each present field its number times 37 and its value hash
     * times 53 in field-number order, and finally the unknown fields times 29. Empty player ids
     * and an unset one-of add nothing. The result is cached in memoizedHashCode, where 0 means not
     * yet computed, so a true hash of 0 is recomputed on every call.
     */
    @Override
    public int hashCode() {
        Object apply = PatchProxy.apply(null, this, RoomEntGameUpstreamMsg.class, "14");
        if (apply != PatchProxyResult.class) {
            return ((Number) apply).intValue();
        }
        int memoizedHashCode = this.memoizedHashCode;
        if (memoizedHashCode != 0) {
            return memoizedHashCode;
        }
        int hashLong = ((((((((((((((((779 + getDescriptor().hashCode()) * 37) + 1) * 53) + getRoomId().hashCode()) * 37) + 2) * 53) + Internal.hashLong(getClientCreateTs())) * 37) + 3) * 53) + getSessionId().hashCode()) * 37) + 4) * 53) + Internal.hashLong(getVersion());
        if (getPlayerIdCount() > 0) {
            hashLong = (((hashLong * 37) + 5) * 53) + getPlayerIdList().hashCode();
        }
        if (this.msgCase_ == 101) {
            hashLong = (((hashLong * 37) + 101) * 53) + getDranenexDrawData().hashCode();
        }
        int hashCode = (hashLong * 29) + this.unknownFields.hashCode();
        this.memoizedHashCode = hashCode;
        return hashCode;
    }

    @Override
    public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
        Object apply = PatchProxy.apply(null, this, RoomEntGameUpstreamMsg.class, "1");
        if (apply != PatchProxyResult.class) {
            return (GeneratedMessageV3.FieldAccessorTable) apply;
        }
        return RoomKlinkEntGameProto.roomEntGameUpstreamMsgFieldAccessorTable.ensureFieldAccessorsInitialized(RoomEntGameUpstreamMsg.class, Builder.class);
    }

    /**
     * With no required fields, the first call stores 1 and returns true.
     */
    @Override
    public final boolean isInitialized() {
        byte isInitialized = this.memoizedIsInitialized;
        if (isInitialized == 1) {
            return true;
        }
        if (isInitialized == 0) {
            return false;
        }
        this.memoizedIsInitialized = (byte) 1;
        return true;
    }

    @Override
    public Builder newBuilderForType(GeneratedMessageV3.BuilderParent builderParent) {
        Object applyOneRefs = PatchProxy.applyOneRefs(builderParent, this, RoomEntGameUpstreamMsg.class, "31");
        return applyOneRefs != PatchProxyResult.class ? (Builder) applyOneRefs : new Builder(builderParent);
    }

    /**
     * Writes fields in field-number order and skips defaults exactly as getSerializedSize does, so
     * the bytes written match the size it reports. The getSerializedSize call at the top is needed
     * for its side effect: it sets playerIdMemoizedSerializedSize, which is the packed length
     * written after tag 42.
     */
    @Override
    public void writeTo(CodedOutputStream codedOutputStream) throws IOException {
        if (PatchProxy.applyVoidOneRefs(codedOutputStream, this, RoomEntGameUpstreamMsg.class, "11")) {
            return;
        }
        getSerializedSize();
        if (!getRoomIdBytes().isEmpty()) {
            GeneratedMessageV3.writeString(codedOutputStream, 1, this.roomId_);
        }
        long clientCreateTs = this.clientCreateTs_;
        if (clientCreateTs != 0) {
            codedOutputStream.writeInt64(2, clientCreateTs);
        }
        if (!getSessionIdBytes().isEmpty()) {
            GeneratedMessageV3.writeString(codedOutputStream, 3, this.sessionId_);
        }
        long version = this.version_;
        if (version != 0) {
            codedOutputStream.writeInt64(4, version);
        }
        if (getPlayerIdList().size() > 0) {
            // Tag 42 is (5 << 3) | 2. It is followed by the data length, and then each value is
            // written without a tag of its own.
            codedOutputStream.writeUInt32NoTag(42);
            codedOutputStream.writeUInt32NoTag(this.playerIdMemoizedSerializedSize);
        }
        for (int i = 0; i < this.playerId_.size(); i++) {
            codedOutputStream.writeInt64NoTag(this.playerId_.get(i).longValue());
        }
        if (this.msgCase_ == 101) {
            codedOutputStream.writeMessage(101, (DranenexDrawData) this.msg_);
        }
        this.unknownFields.writeTo(codedOutputStream);
    }

    /**
     * Starts from the default and merges the argument, so the builder receives every non-default
     * field of it.
     */
    public static Builder newBuilder(RoomEntGameUpstreamMsg roomEntGameUpstreamMsg) {
        Object applyOneRefs = PatchProxy.applyOneRefs(roomEntGameUpstreamMsg, null, RoomEntGameUpstreamMsg.class, "29");
        return applyOneRefs != PatchProxyResult.class ? (Builder) applyOneRefs : DEFAULT_INSTANCE.toBuilder().mergeFrom(roomEntGameUpstreamMsg);
    }

    public static RoomEntGameUpstreamMsg parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        Object applyTwoRefs = PatchProxy.applyTwoRefs(byteBuffer, extensionRegistryLite, null, RoomEntGameUpstreamMsg.class, "16");
        return applyTwoRefs != PatchProxyResult.class ? (RoomEntGameUpstreamMsg) applyTwoRefs : PARSER.parseFrom(byteBuffer, extensionRegistryLite);
    }

    /**
     * buildPartial fills the fields right after this constructor returns, so only the memo markers
     * and the case are set here.
     */
    private RoomEntGameUpstreamMsg(GeneratedMessageV3.Builder<?> builder) {
        super(builder);
        this.msgCase_ = 0;
        this.playerIdMemoizedSerializedSize = -1;
        this.memoizedIsInitialized = (byte) -1;
    }

    public static RoomEntGameUpstreamMsg parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        Object applyTwoRefs = PatchProxy.applyTwoRefs(inputStream, extensionRegistryLite, null, RoomEntGameUpstreamMsg.class, "24");
        return applyTwoRefs != PatchProxyResult.class ? (RoomEntGameUpstreamMsg) applyTwoRefs : (RoomEntGameUpstreamMsg) GeneratedMessageV3.parseDelimitedWithIOException(PARSER, inputStream, extensionRegistryLite);
    }

    public static RoomEntGameUpstreamMsg parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
        Object applyOneRefs = PatchProxy.applyOneRefs(byteString, null, RoomEntGameUpstreamMsg.class, "17");
        return applyOneRefs != PatchProxyResult.class ? (RoomEntGameUpstreamMsg) applyOneRefs : PARSER.parseFrom(byteString);
    }

    /**
     * The default instance yields a fresh Builder with no merge, because merging it would change
     * nothing.
     */
    @Override
    public Builder toBuilder() {
        Object apply = PatchProxy.apply(null, this, RoomEntGameUpstreamMsg.class, "30");
        if (apply != PatchProxyResult.class) {
            return (Builder) apply;
        }
        return this == DEFAULT_INSTANCE ? new Builder() : new Builder().mergeFrom(this);
    }

    public static RoomEntGameUpstreamMsg parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        Object applyTwoRefs = PatchProxy.applyTwoRefs(byteString, extensionRegistryLite, null, RoomEntGameUpstreamMsg.class, "18");
        return applyTwoRefs != PatchProxyResult.class ? (RoomEntGameUpstreamMsg) applyTwoRefs : PARSER.parseFrom(byteString, extensionRegistryLite);
    }

    public static RoomEntGameUpstreamMsg parseFrom(byte[] data) throws InvalidProtocolBufferException {
        Object applyOneRefs = PatchProxy.applyOneRefs(data, null, RoomEntGameUpstreamMsg.class, "19");
        return applyOneRefs != PatchProxyResult.class ? (RoomEntGameUpstreamMsg) applyOneRefs : PARSER.parseFrom(data);
    }

    public static RoomEntGameUpstreamMsg parseFrom(byte[] data, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        Object applyTwoRefs = PatchProxy.applyTwoRefs(data, extensionRegistryLite, null, RoomEntGameUpstreamMsg.class, "20");
        return applyTwoRefs != PatchProxyResult.class ? (RoomEntGameUpstreamMsg) applyTwoRefs : PARSER.parseFrom(data, extensionRegistryLite);
    }

    public static RoomEntGameUpstreamMsg parseFrom(InputStream inputStream) throws IOException {
        Object applyOneRefs = PatchProxy.applyOneRefs(inputStream, null, RoomEntGameUpstreamMsg.class, "21");
        return applyOneRefs != PatchProxyResult.class ? (RoomEntGameUpstreamMsg) applyOneRefs : (RoomEntGameUpstreamMsg) GeneratedMessageV3.parseWithIOException(PARSER, inputStream);
    }

    public static RoomEntGameUpstreamMsg parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        Object applyTwoRefs = PatchProxy.applyTwoRefs(inputStream, extensionRegistryLite, null, RoomEntGameUpstreamMsg.class, "22");
        return applyTwoRefs != PatchProxyResult.class ? (RoomEntGameUpstreamMsg) applyTwoRefs : (RoomEntGameUpstreamMsg) GeneratedMessageV3.parseWithIOException(PARSER, inputStream, extensionRegistryLite);
    }

    public static RoomEntGameUpstreamMsg parseFrom(CodedInputStream codedInputStream) throws IOException {
        Object applyOneRefs = PatchProxy.applyOneRefs(codedInputStream, null, RoomEntGameUpstreamMsg.class, "25");
        return applyOneRefs != PatchProxyResult.class ? (RoomEntGameUpstreamMsg) applyOneRefs : (RoomEntGameUpstreamMsg) GeneratedMessageV3.parseWithIOException(PARSER, codedInputStream);
    }

    public static RoomEntGameUpstreamMsg parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        Object applyTwoRefs = PatchProxy.applyTwoRefs(codedInputStream, extensionRegistryLite, null, RoomEntGameUpstreamMsg.class, "26");
        return applyTwoRefs != PatchProxyResult.class ? (RoomEntGameUpstreamMsg) applyTwoRefs : (RoomEntGameUpstreamMsg) GeneratedMessageV3.parseWithIOException(PARSER, codedInputStream, extensionRegistryLite);
    }

    @Override
    public Builder newBuilderForType() {
        Object apply = PatchProxy.apply(null, this, RoomEntGameUpstreamMsg.class, "27");
        if (apply != PatchProxyResult.class) {
            return (Builder) apply;
        }
        return newBuilder();
    }

    /**
     * Decodes tags until the end of input (tag 0) or until parseUnknownFieldProto3 reports an
     * end-group tag. Each tag is (fieldNumber << 3) | wireType: 10, 16, 26 and 32 are fields 1 to
     * 4, 40 is one unpacked player id, 42 is a packed run of them and 810 is field 101. A repeated
     * string or scalar tag overwrites the earlier value, and every other tag goes to the
     * unknown-field set.
     */
    private RoomEntGameUpstreamMsg(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        this();
        // A null registry is rejected before any bytes are read.
        Objects.requireNonNull(extensionRegistryLite);
        boolean done = false;
        // set once playerId_ has been replaced by a mutable list during parsing
        boolean playerIdMutable = false;
        UnknownFieldSet.Builder newBuilder = UnknownFieldSet.newBuilder();
        while (!done) {
            try {
                try {
                    int readTag = codedInputStream.readTag();
                    if (readTag != 0) {
                        if (readTag == 10) {
                            this.roomId_ = codedInputStream.readStringRequireUtf8();
                        } else if (readTag == 16) {
                            this.clientCreateTs_ = codedInputStream.readInt64();
                        } else if (readTag == 26) {
                            this.sessionId_ = codedInputStream.readStringRequireUtf8();
                        } else if (readTag == 32) {
                            this.version_ = codedInputStream.readInt64();
                        } else if (readTag == 40) {
                            // The first player id replaces the shared empty list with a private
                            // ArrayList. Packed and unpacked encodings append to the same list, so
                            // a mix of the two keeps wire order.
                            if (!playerIdMutable) {
                                this.playerId_ = new ArrayList();
                                playerIdMutable = true;
                            }
                            this.playerId_.add(Long.valueOf(codedInputStream.readInt64()));
                        } else if (readTag != 42) {
                            if (readTag != 810) {
                                if (!parseUnknownFieldProto3(codedInputStream, newBuilder, extensionRegistryLite, readTag)) {
                                    done = true;
                                }
                            } else {
                                // A second occurrence of field 101 is merged into the first
                                // instead of replacing it: the earlier value becomes a builder and
                                // the new one is merged on top.
                                DranenexDrawData.Builder builder = null;
                                if (this.msgCase_ == 101) {
                                    builder = ((DranenexDrawData) this.msg_).toBuilder();
                                }
                                MessageLite readMessage = codedInputStream.readMessage(DranenexDrawData.parser(), extensionRegistryLite);
                                this.msg_ = readMessage;
                                if (builder != null) {
                                    builder.mergeFrom((DranenexDrawData) readMessage);
                                    this.msg_ = builder.buildPartial();
                                }
                                this.msgCase_ = 101;
                            }
                        } else {
                            // Reads the byte length and limits the stream to it, so
                            // getBytesUntilLimit counts down to 0 at the end of the run; popLimit
                            // then restores the outer limit. A zero-length run allocates no list.
                            int pushLimit = codedInputStream.pushLimit(codedInputStream.readRawVarint32());
                            if (!playerIdMutable && codedInputStream.getBytesUntilLimit() > 0) {
                                this.playerId_ = new ArrayList();
                                playerIdMutable = true;
                            }
                            while (codedInputStream.getBytesUntilLimit() > 0) {
                                this.playerId_.add(Long.valueOf(codedInputStream.readInt64()));
                            }
                            codedInputStream.popLimit(pushLimit);
                        }
                    } else {
                        done = true;
                    }
                } catch (InvalidProtocolBufferException e) {
                    // Attaches this partly filled message to the exception so Builder.mergeFrom
                    // can still merge what was read. Other IOExceptions are wrapped and tagged the
                    // same way.
                    throw e.setUnfinishedMessage(this);
                } catch (IOException e) {
                    throw new InvalidProtocolBufferException(e).setUnfinishedMessage(this);
                }
            } catch (Throwable e) {
                if (playerIdMutable) {
                    this.playerId_ = Collections.unmodifiableList(this.playerId_);
                }
                this.unknownFields = newBuilder.build();
                makeExtensionsImmutable();
                throw e;
            }
        }
        // Freezes the player ids only if this parse created its own list. Otherwise the field
        // still holds the immutable empty list set by this().
        if (playerIdMutable) {
            this.playerId_ = Collections.unmodifiableList(this.playerId_);
        }
        this.unknownFields = newBuilder.build();
        makeExtensionsImmutable();
    }
}
