/*
 * Holds a protobuf message that pairs an optional OneValbeTec submessage with a status enum, a
 * waiting time, a sing-status number, a list of ready-user ids, two player ids and a list of
 * ProtoDuetGroup entries. Bytes come in through PARSER, which runs the private stream constructor,
 * and go out through getSerializedSize followed by writeTo, which relies on a size cached by the
 * first call. The nested Builder is the mutable side: its lists are copied on first write, tracked
 * by bits 16 and 128 of bitField0_, and its submessage fields can switch to lazily created field
 * builders. Nearly every method first asks PatchProxy and returns its answer instead of running
 * its own body whenever that answer is not the PatchProxyResult.class sentinel.
 */
package com.zalmevik.features.ktv.duet.proto;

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
import com.google.protobuf.SingleFieldBuilderV3;
import com.google.protobuf.UnknownFieldSet;
import com.kwai.hisense.live.proto.common.OneValbeTec;
import com.kwai.hisense.live.proto.common.OneValbeTecOrBuilder;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

public final class BubbleSingingInfo extends GeneratedMessageV3 implements BubbleSingingInfoOrBuilder {
    /**
     * Field numbers used on the wire. A tag is the field number shifted left three bits plus a
     * wire type, so field 5 gives 40 for a single varint and 42 for a length-delimited packed run.
     * Field 1 is the one this class reads and writes as valbeTec_.
     */
    public static final int LEFT_WAITING_MS_FIELD_NUMBER = 3;
    public static final int MUSIC_DUET_GROUPS_FIELD_NUMBER = 8;
    public static final int ORG_SING_STATUS_FIELD_NUMBER = 4;
    public static final int PICK_MUSIC_FIELD_NUMBER = 1;
    public static final int PLAYER_ONE_ID_FIELD_NUMBER = 6;
    public static final int PLAYER_TWO_ID_FIELD_NUMBER = 7;
    public static final int READY_USERS_FIELD_NUMBER = 5;
    public static final int STATUS_FIELD_NUMBER = 2;
    public static final long serialVersionUID = 0;
    /**
     * Built by the no-arg constructor, so every scalar is 0, both lists are empty and valbeTec_ is
     * null. toBuilder and Builder.mergeFrom compare against this object by identity to skip
     * needless work.
     */
    public static final BubbleSingingInfo DEFAULT_INSTANCE = new BubbleSingingInfo();
    /**
     * Each parse creates a new message through the private stream constructor. parsePartialFrom
     * does no initialization check, and a failure reaches the caller as an exception carrying the
     * partly filled message.
     */
    public static final Parser<BubbleSingingInfo> PARSER = new AbstractParser<BubbleSingingInfo>() {
        @Override
        public BubbleSingingInfo parsePartialFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite)
                throws InvalidProtocolBufferException {
            // PatchProxy is consulted first. Any result other than the PatchProxyResult.class
            // sentinel is cast and returned as is, and the normal path below runs only when the
            // sentinel comes back. Methods further down that call PatchProxy use the same shape,
            // and the void variants skip their body when the call returns true.
            Object result = PatchProxy.applyTwoRefs(codedInputStream, extensionRegistryLite, this, getClass(), "1");
            if (result != PatchProxyResult.class) {
                return (BubbleSingingInfo) result;
            }
            return new BubbleSingingInfo(codedInputStream, extensionRegistryLite);
        }
    };
    /**
     * Builder.buildPartial sets this to 0, and no method of the message itself reads it.
     */
    public int bitField0_;
    public long leftWaitingMs_;
    /**
     * Holds -1 while unknown and 1 once isInitialized has run, so the check is done at most once
     * per message.
     */
    public byte memoizedIsInitialized;
    /**
     * Field 8. The parsing constructor and Builder.buildPartial store either a shared empty list
     * or an unmodifiable list here, which is why the getters hand it out without wrapping it
     * again.
     */
    public List<ProtoDuetGroup> musicDuetGroups_;
    public int orgSingStatus_;
    public OneValbeTec valbeTec_;
    public long playerOneId_;
    public long playerTwoId_;
    /**
     * Field 5, read and written as unsigned 64-bit varints and held boxed as Long, so values at or
     * above 2^63 show up as negative longs.
     */
    public List<Long> readyUsers_;
    /**
     * Byte count of the packed readyUsers payload alone, excluding its tag and length prefix.
     * getSerializedSize writes it and writeTo reads it back as the length prefix, and it stays -1
     * until the first size computation.
     */
    public int readyUsersMemoizedSerializedSize;
    public int status_;

    /**
     * Used only by Builder.buildPartial, which fills every field after this returns, so only the
     * two memo fields are set here.
     */
    private BubbleSingingInfo(GeneratedMessageV3.Builder<?> builder) {
        super(builder);
        this.readyUsersMemoizedSerializedSize = -1;
        this.memoizedIsInitialized = (byte) -1;
    }

    /**
     * Starts every field at its zero value and leaves valbeTec_ null, so hasValbeTec reports false
     * until a value is parsed or built in.
     */
    public BubbleSingingInfo() {
        this.readyUsersMemoizedSerializedSize = -1;
        this.memoizedIsInitialized = (byte) -1;
        this.status_ = 0;
        this.leftWaitingMs_ = 0L;
        this.orgSingStatus_ = 0;
        this.readyUsers_ = Collections.emptyList();
        this.playerOneId_ = 0L;
        this.playerTwoId_ = 0L;
        this.musicDuetGroups_ = Collections.emptyList();
    }

    /**
     * Reads tags until the end of input or an end-group tag. Known tags set scalars, repeated
     * occurrences of a field are appended or merged, and tags it does not recognize are kept in
     * the unknown-field set so they survive a later write.
     */
    private BubbleSingingInfo(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        this();
        // A null registry fails here before any byte is read.
        Objects.requireNonNull(extensionRegistryLite);
        UnknownFieldSet.Builder newBuilder = UnknownFieldSet.newBuilder();
        boolean done = false;
        // 16 marks readyUsers_, 128 marks musicDuetGroups_ as a freshly allocated mutable list
        int mutableBitField = 0;
        try {
            while (!done) {
                try {
                    // readTag returns 0 at the end of the input, which takes the else branch near
                    // the bottom and ends the loop.
                    int readTag = codedInputStream.readTag();
                    if (readTag != 0) {
                        if (readTag != 10) {
                            if (readTag != 16) {
                                if (readTag != 24) {
                                    if (readTag != 32) {
                                        if (readTag != 40) {
                                            if (readTag != 42) {
                                                // Tags 48 and 56 are fields 6 and 7 as varints. A
                                                // later occurrence of either overwrites the earlier
                                                // value, so the last one read wins.
                                                if (readTag == 48) {
                                                    this.playerOneId_ = codedInputStream.readUInt64();
                                                } else if (readTag == 56) {
                                                    this.playerTwoId_ = codedInputStream.readUInt64();
                                                } else if (readTag == 66) {
                                                    // The first field-8 entry swaps the shared empty
                                                    // list for a new ArrayList. Later entries append to
                                                    // it, so groups keep their wire order.
                                                    if ((mutableBitField & 128) != 128) {
                                                        this.musicDuetGroups_ = new ArrayList<>();
                                                        mutableBitField |= 128;
                                                    }
                                                    this.musicDuetGroups_.add(codedInputStream.readMessage(ProtoDuetGroup.parser(), extensionRegistryLite));
                                                } else if (!parseUnknownFieldProto3(codedInputStream, newBuilder, extensionRegistryLite, readTag)) {
                                                    done = true;
                                                }
                                            } else {
                                                // Tag 42 is the packed form of field 5. The varint
                                                // length becomes a temporary limit, values are read
                                                // until it is used up, and popLimit restores the
                                                // outer limit. For example, a length of 3 followed
                                                // by the encodings of 1 (one byte) and 300 (two
                                                // bytes) adds the two values 1 and 300.
                                                int pushLimit = codedInputStream.pushLimit(codedInputStream.readRawVarint32());
                                                // The list is allocated only when the packed run has
                                                // bytes, so a zero-length run leaves the shared
                                                // empty list in place.
                                                if ((mutableBitField & 16) != 16 && codedInputStream.getBytesUntilLimit() > 0) {
                                                    this.readyUsers_ = new ArrayList<>();
                                                    mutableBitField |= 16;
                                                }
                                                while (codedInputStream.getBytesUntilLimit() > 0) {
                                                    this.readyUsers_.add(Long.valueOf(codedInputStream.readUInt64()));
                                                }
                                                codedInputStream.popLimit(pushLimit);
                                            }
                                        } else {
                                            // Tag 40 is the unpacked form of field 5, one value
                                            // per tag. Packed and unpacked entries may be mixed in
                                            // one input, and both append to the same list in the
                                            // order they are read.
                                            if ((mutableBitField & 16) != 16) {
                                                this.readyUsers_ = new ArrayList<>();
                                                mutableBitField |= 16;
                                            }
                                            this.readyUsers_.add(Long.valueOf(codedInputStream.readUInt64()));
                                        }
                                    } else {
                                        // Tag 32 is field 4 as an unsigned 32-bit varint, held in
                                        // a Java int.
                                        this.orgSingStatus_ = codedInputStream.readUInt32();
                                    }
                                } else {
                                    // Tag 24 is field 3 as an unsigned 64-bit varint.
                                    this.leftWaitingMs_ = codedInputStream.readUInt64();
                                }
                            } else {
                                // Tag 16 is field 2. The raw enum number is kept even when no
                                // BubbleSingStatus constant matches it, and getStatus and
                                // getStatusValue later handle that case.
                                this.status_ = codedInputStream.readEnum();
                            }
                        } else {
                            // Tag 10 is field 1. When it appears more than once, the new
                            // submessage is merged into the earlier one instead of replacing it.
                            // For example, a first occurrence that sets one subfield and a second
                            // that sets another leave both set.
                            OneValbeTec.Builder builder = this.valbeTec_ != null ? this.valbeTec_.toBuilder() : null;
                            OneValbeTec oneValbeTec = codedInputStream.readMessage(OneValbeTec.parser(), extensionRegistryLite);
                            this.valbeTec_ = oneValbeTec;
                            if (builder != null) {
                                builder.mergeFrom(oneValbeTec);
                                this.valbeTec_ = builder.buildPartial();
                            }
                        }
                    } else {
                        done = true;
                    }
                } catch (InvalidProtocolBufferException e) {
                    throw e.setUnfinishedMessage(this);
                } catch (IOException e) {
                    throw new InvalidProtocolBufferException(e).setUnfinishedMessage(this);
                }
            }
        } finally {
            // Bit 16 is set only if this constructor allocated the list. Otherwise the field still
            // holds the shared empty list, which needs no wrapping.
            if ((mutableBitField & 16) == 16) {
                this.readyUsers_ = Collections.unmodifiableList(this.readyUsers_);
            }
            if ((mutableBitField & 128) == 128) {
                this.musicDuetGroups_ = Collections.unmodifiableList(this.musicDuetGroups_);
            }
            this.unknownFields = newBuilder.build();
            makeExtensionsImmutable();
        }
    }

    public static BubbleSingingInfo getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    /**
     * Comes from BubbleKlinkMsgProto and also seeds hashCode, so hashes depend on this descriptor
     * as well as on the field values.
     */
    public static final Descriptors.Descriptor getDescriptor() {
        return BubbleKlinkMsgProto.bubbleSingingInfoDescriptor;
    }

    /**
     * DEFAULT_INSTANCE.toBuilder() returns a fresh empty Builder without merging anything.
     */
    public static Builder newBuilder() {
        Object result = PatchProxy.apply(null, null, BubbleSingingInfo.class, "27");
        if (result != PatchProxyResult.class) {
            return (Builder) result;
        }
        return DEFAULT_INSTANCE.toBuilder();
    }

    public static Parser<BubbleSingingInfo> parser() {
        return PARSER;
    }

    @Override
    public boolean equals(Object obj) {
        // The PatchProxy answer, when there is one, is used as the Boolean result.
        Object patched = PatchProxy.applyOneRefs(obj, this, BubbleSingingInfo.class, "12");
        if (patched != PatchProxyResult.class) {
            return (Boolean) patched;
        }
        if (obj == this) {
            return true;
        }
        // Objects of any other type are left to the base class comparison instead of returning
        // false directly.
        if (!(obj instanceof BubbleSingingInfo)) {
            return super.equals(obj);
        }
        BubbleSingingInfo other = (BubbleSingingInfo) obj;
        // Presence of valbeTec must match first. An absent value is not equal to a present
        // default instance.
        boolean result = hasValbeTec() == other.hasValbeTec();
        if (hasValbeTec()) {
            result = result && getValbeTec().equals(other.getValbeTec());
        }
        // Status is compared by its raw number, so two different unrecognized numbers are unequal
        // even though getStatus reports UNRECOGNIZED for both.
        result = result && this.status_ == other.status_;
        result = result && getLeftWaitingMs() == other.getLeftWaitingMs();
        result = result && getOrgSingStatus() == other.getOrgSingStatus();
        // List equality depends on order: [1, 2] and [2, 1] are not equal.
        result = result && getReadyUsersList().equals(other.getReadyUsersList());
        result = result && getPlayerOneId() == other.getPlayerOneId();
        result = result && getPlayerTwoId() == other.getPlayerTwoId();
        result = result && getMusicDuetGroupsList().equals(other.getMusicDuetGroupsList());
        // Unknown fields must match too, so two messages with the same known fields can still
        // differ if one kept extra tags from its input.
        return result && this.unknownFields.equals(other.unknownFields);
    }

    @Override // com.zalmevik.features.ktv.duet.proto.BubbleSingingInfoOrBuilder
    public long getLeftWaitingMs() {
        return this.leftWaitingMs_;
    }

    @Override // com.zalmevik.features.ktv.duet.proto.BubbleSingingInfoOrBuilder
    public ProtoDuetGroup getMusicDuetGroups(int i) {
        if (PatchProxy.isSupport(BubbleSingingInfo.class)) {
            Object result = PatchProxy.applyOneRefs(i, this, BubbleSingingInfo.class, "8");
            if (result != PatchProxyResult.class) {
                return (ProtoDuetGroup) result;
            }
        }
        return this.musicDuetGroups_.get(i);
    }

    @Override // com.zalmevik.features.ktv.duet.proto.BubbleSingingInfoOrBuilder
    public int getMusicDuetGroupsCount() {
        Object result = PatchProxy.apply(null, this, BubbleSingingInfo.class, "7");
        if (result != PatchProxyResult.class) {
            return ((Number) result).intValue();
        }
        return this.musicDuetGroups_.size();
    }

    @Override // com.zalmevik.features.ktv.duet.proto.BubbleSingingInfoOrBuilder
    public List<ProtoDuetGroup> getMusicDuetGroupsList() {
        // Hands out the stored list itself. Messages from the parser or from buildPartial hold a
        // list that cannot be modified.
        return this.musicDuetGroups_;
    }

    @Override // com.zalmevik.features.ktv.duet.proto.BubbleSingingInfoOrBuilder
    public ProtoDuetGroupOrBuilder getMusicDuetGroupsOrBuilder(int i) {
        if (PatchProxy.isSupport(BubbleSingingInfo.class)) {
            Object result = PatchProxy.applyOneRefs(i, this, BubbleSingingInfo.class, "9");
            if (result != PatchProxyResult.class) {
                return (ProtoDuetGroupOrBuilder) result;
            }
        }
        // The message holds only built ProtoDuetGroup objects, so the OrBuilder view is the same
        // object that getMusicDuetGroups returns.
        return this.musicDuetGroups_.get(i);
    }

    @Override // com.zalmevik.features.ktv.duet.proto.BubbleSingingInfoOrBuilder
    public List<? extends ProtoDuetGroupOrBuilder> getMusicDuetGroupsOrBuilderList() {
        return this.musicDuetGroups_;
    }

    @Override // com.zalmevik.features.ktv.duet.proto.BubbleSingingInfoOrBuilder
    public int getOrgSingStatus() {
        return this.orgSingStatus_;
    }

    @Override
    public Parser<BubbleSingingInfo> getParserForType() {
        return PARSER;
    }

    @Override // com.zalmevik.features.ktv.duet.proto.BubbleSingingInfoOrBuilder
    public OneValbeTec getValbeTec() {
        // PatchProxy can supply the value here, in place of both the stored field and the default.
        Object result = PatchProxy.apply(null, this, BubbleSingingInfo.class, "2");
        if (result != PatchProxyResult.class) {
            return (OneValbeTec) result;
        }
        OneValbeTec oneValbeTec = this.valbeTec_;
        // This never returns null: an absent field reads as OneValbeTec's default instance. Use
        // hasValbeTec to tell the two apart.
        return oneValbeTec == null ? OneValbeTec.getDefaultInstance() : oneValbeTec;
    }

    @Override // com.zalmevik.features.ktv.duet.proto.BubbleSingingInfoOrBuilder
    public OneValbeTecOrBuilder getValbeTecOrBuilder() {
        Object result = PatchProxy.apply(null, this, BubbleSingingInfo.class, "3");
        if (result != PatchProxyResult.class) {
            return (OneValbeTecOrBuilder) result;
        }
        // A message has no field builder, so this returns exactly what getValbeTec returns,
        // including the default instance when the field is absent.
        return getValbeTec();
    }

    @Override // com.zalmevik.features.ktv.duet.proto.BubbleSingingInfoOrBuilder
    public long getPlayerOneId() {
        return this.playerOneId_;
    }

    @Override // com.zalmevik.features.ktv.duet.proto.BubbleSingingInfoOrBuilder
    public long getPlayerTwoId() {
        return this.playerTwoId_;
    }

    @Override // com.zalmevik.features.ktv.duet.proto.BubbleSingingInfoOrBuilder
    public long getReadyUsers(int i) {
        if (PatchProxy.isSupport(BubbleSingingInfo.class)) {
            Object result = PatchProxy.applyOneRefs(i, this, BubbleSingingInfo.class, "6");
            if (result != PatchProxyResult.class) {
                return ((Number) result).longValue();
            }
        }
        // Unboxes the stored Long. Values read as unsigned and above Long.MAX_VALUE come back
        // negative, and a bad index throws from the list.
        return this.readyUsers_.get(i).longValue();
    }

    @Override // com.zalmevik.features.ktv.duet.proto.BubbleSingingInfoOrBuilder
    public int getReadyUsersCount() {
        Object result = PatchProxy.apply(null, this, BubbleSingingInfo.class, "5");
        if (result != PatchProxyResult.class) {
            return ((Number) result).intValue();
        }
        // Counts entries, not bytes. getSerializedSize works out the byte size separately.
        return this.readyUsers_.size();
    }

    @Override // com.zalmevik.features.ktv.duet.proto.BubbleSingingInfoOrBuilder
    public List<Long> getReadyUsersList() {
        // Returned without wrapping, for the same reason as getMusicDuetGroupsList.
        return this.readyUsers_;
    }

    @Override
    public int getSerializedSize() {
        Object result = PatchProxy.apply(null, this, BubbleSingingInfo.class, "11");
        if (result != PatchProxyResult.class) {
            return ((Number) result).intValue();
        }
        // memoizedSize is -1 until the first full computation. After that, this returns the cached
        // total without walking the fields again.
        int memoizedSize = this.memoizedSize;
        if (memoizedSize != -1) {
            return memoizedSize;
        }
        // Field 1 counts only when valbeTec_ is non-null. computeMessageSize includes the tag, the
        // length prefix and the nested message's body.
        int size = this.valbeTec_ != null ? 0 + CodedOutputStream.computeMessageSize(1, getValbeTec()) : 0;
        // Status counts only when its number differs from WAITING's, and writeTo uses the same
        // test, so size and output agree.
        if (this.status_ != BubbleSingStatus.WAITING.getNumber()) {
            size += CodedOutputStream.computeEnumSize(2, this.status_);
        }
        long leftWaitingMs = this.leftWaitingMs_;
        // Zero scalars are skipped here and in writeTo alike, since a zero value is simply left
        // out of the output.
        if (leftWaitingMs != 0) {
            size += CodedOutputStream.computeUInt64Size(3, leftWaitingMs);
        }
        int orgSingStatus = this.orgSingStatus_;
        if (orgSingStatus != 0) {
            size += CodedOutputStream.computeUInt32Size(4, orgSingStatus);
        }
        // Sums the varint sizes of the values without tags. For [1, 300], 1 takes one byte and 300
        // takes two, so readyUsersDataSize is 3.
        int readyUsersDataSize = 0;
        for (int i = 0; i < this.readyUsers_.size(); i++) {
            readyUsersDataSize += CodedOutputStream.computeUInt64SizeNoTag(this.readyUsers_.get(i).longValue());
        }
        int totalSize = size + readyUsersDataSize;
        // A non-empty run adds one byte for tag 42 plus the varint size of the payload length. For
        // the [1, 300] example, that adds 1 + 1 + 3 = 5 bytes in total.
        if (!getReadyUsersList().isEmpty()) {
            totalSize = totalSize + 1 + CodedOutputStream.computeInt32SizeNoTag(readyUsersDataSize);
        }
        // Cached so that writeTo can emit the same length prefix without recomputing it. It is
        // stored even when the list is empty, where it is 0.
        this.readyUsersMemoizedSerializedSize = readyUsersDataSize;
        long playerOneId = this.playerOneId_;
        if (playerOneId != 0) {
            totalSize += CodedOutputStream.computeUInt64Size(6, playerOneId);
        }
        long playerTwoId = this.playerTwoId_;
        if (playerTwoId != 0) {
            totalSize += CodedOutputStream.computeUInt64Size(7, playerTwoId);
        }
        // Each group is counted as its own tagged, length-prefixed entry, so the list is never
        // packed.
        for (int i = 0; i < this.musicDuetGroups_.size(); i++) {
            totalSize += CodedOutputStream.computeMessageSize(8, this.musicDuetGroups_.get(i));
        }
        // Unknown fields are part of the size because writeTo appends them at the end.
        int serializedSize = totalSize + this.unknownFields.getSerializedSize();
        this.memoizedSize = serializedSize;
        return serializedSize;
    }

    @Override // com.zalmevik.features.ktv.duet.proto.BubbleSingingInfoOrBuilder
    public BubbleSingStatus getStatus() {
        Object result = PatchProxy.apply(null, this, BubbleSingingInfo.class, "4");
        if (result != PatchProxyResult.class) {
            return (BubbleSingStatus) result;
        }
        // When BubbleSingStatus.valueOf yields null for the stored number, UNRECOGNIZED is
        // returned instead of null. getStatusValue still gives the raw number.
        BubbleSingStatus valueOf = BubbleSingStatus.valueOf(this.status_);
        return valueOf == null ? BubbleSingStatus.UNRECOGNIZED : valueOf;
    }

    @Override // com.zalmevik.features.ktv.duet.proto.BubbleSingingInfoOrBuilder
    public int getStatusValue() {
        return this.status_;
    }

    @Override
    public final UnknownFieldSet getUnknownFields() {
        return this.unknownFields;
    }

    @Override // com.zalmevik.features.ktv.duet.proto.BubbleSingingInfoOrBuilder
    public boolean hasValbeTec() {
        // Presence is tracked only by non-null. A parsed field-1 entry holding an empty submessage
        // still counts as present.
        return this.valbeTec_ != null;
    }

    @Override
    public int hashCode() {
        Object result = PatchProxy.apply(null, this, BubbleSingingInfo.class, "13");
        if (result != PatchProxyResult.class) {
            return ((Number) result).intValue();
        }
        // 0 marks "not yet computed", so in the rare case where the hash really comes out as 0 it
        // is worked out again on every call.
        int memoizedHashCode = this.memoizedHashCode;
        if (memoizedHashCode != 0) {
            return memoizedHashCode;
        }
        // Starts from the descriptor's hash. Each field then mixes in its field number times 37
        // and its value times 53, so equal values in different fields contribute differently.
        int hash = getDescriptor().hashCode() + 779;
        // valbeTec and the two lists join the hash only when present or non-empty. Scalars always
        // join, with 0 contributing like any other value.
        if (hasValbeTec()) {
            hash = (((hash * 37) + 1) * 53) + getValbeTec().hashCode();
        }
        // One step, for example status 3: hash becomes ((hash * 37 + 2) * 53) + 3. Int overflow
        // wraps around, which Java defines, so large products are expected. Longs go through
        // Internal.hashLong to fold their 64 bits into an int.
        hash = (((((((((((hash * 37) + 2) * 53) + this.status_) * 37) + 3) * 53) + Internal.hashLong(getLeftWaitingMs())) * 37) + 4) * 53) + getOrgSingStatus();
        if (getReadyUsersCount() > 0) {
            hash = (((hash * 37) + 5) * 53) + getReadyUsersList().hashCode();
        }
        hash = (((((((hash * 37) + 6) * 53) + Internal.hashLong(getPlayerOneId())) * 37) + 7) * 53) + Internal.hashLong(getPlayerTwoId());
        if (getMusicDuetGroupsCount() > 0) {
            hash = (((hash * 37) + 8) * 53) + getMusicDuetGroupsList().hashCode();
        }
        // Unknown fields are mixed in last with multiplier 29, matching equals, which also
        // compares them.
        hash = (hash * 29) + this.unknownFields.hashCode();
        this.memoizedHashCode = hash;
        return hash;
    }

    @Override
    public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
        Object result = PatchProxy.apply(null, this, BubbleSingingInfo.class, "1");
        if (result != PatchProxyResult.class) {
            return (GeneratedMessageV3.FieldAccessorTable) result;
        }
        // Binds the shared accessor table in BubbleKlinkMsgProto to this class and its Builder the
        // first time it is needed. The reflection-based methods of GeneratedMessageV3 read fields
        // through it.
        return BubbleKlinkMsgProto.bubbleSingingInfoFieldAccessorTable.ensureFieldAccessorsInitialized(BubbleSingingInfo.class, Builder.class);
    }

    @Override
    public final boolean isInitialized() {
        // A cached 1 or 0 answers immediately. Only the initial -1 falls through to the caching
        // step.
        byte initialized = this.memoizedIsInitialized;
        if (initialized == 1) {
            return true;
        }
        if (initialized == 0) {
            return false;
        }
        // No field check runs before caching 1, so the first call on a new message stores 1 and
        // returns true.
        this.memoizedIsInitialized = (byte) 1;
        return true;
    }

    @Override
    public Builder newBuilderForType() {
        Object result = PatchProxy.apply(null, this, BubbleSingingInfo.class, "26");
        if (result != PatchProxyResult.class) {
            return (Builder) result;
        }
        // Ignores this instance's contents and returns an empty builder, unlike toBuilder.
        return newBuilder();
    }

    @Override
    public Builder toBuilder() {
        Object result = PatchProxy.apply(null, this, BubbleSingingInfo.class, "29");
        if (result != PatchProxyResult.class) {
            return (Builder) result;
        }
        // The default instance has nothing to copy, so it gets a plain new Builder. Any other
        // message is merged into a new builder field by field.
        return this == DEFAULT_INSTANCE ? new Builder() : new Builder().mergeFrom(this);
    }

    @Override
    public BubbleSingingInfo getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

    @Override // com.google.protobuf.GeneratedMessageV3
    public void writeTo(CodedOutputStream codedOutputStream) throws IOException {
        if (PatchProxy.applyVoidOneRefs(codedOutputStream, this, BubbleSingingInfo.class, "10")) {
            return;
        }
        // Fills readyUsersMemoizedSerializedSize before anything is written. Without this call, a
        // fresh message would emit the initial -1 as the packed length prefix.
        getSerializedSize();
        // Fields go out in ascending field-number order, each under the same skip condition
        // getSerializedSize used, so the bytes written match the size it reported.
        if (this.valbeTec_ != null) {
            codedOutputStream.writeMessage(1, getValbeTec());
        }
        if (this.status_ != BubbleSingStatus.WAITING.getNumber()) {
            codedOutputStream.writeEnum(2, this.status_);
        }
        long leftWaitingMs = this.leftWaitingMs_;
        if (leftWaitingMs != 0) {
            codedOutputStream.writeUInt64(3, leftWaitingMs);
        }
        int orgSingStatus = this.orgSingStatus_;
        if (orgSingStatus != 0) {
            codedOutputStream.writeUInt32(4, orgSingStatus);
        }
        // Writes the raw tag 42 and then the cached payload length. An empty list writes nothing
        // here, and the loop below then writes nothing either.
        if (getReadyUsersList().size() > 0) {
            codedOutputStream.writeUInt32NoTag(42);
            codedOutputStream.writeUInt32NoTag(this.readyUsersMemoizedSerializedSize);
        }
        for (int i = 0; i < this.readyUsers_.size(); i++) {
            // Values follow without their own tags, which is the packed form the parser reads
            // under tag 42.
            codedOutputStream.writeUInt64NoTag(this.readyUsers_.get(i).longValue());
        }
        long playerOneId = this.playerOneId_;
        if (playerOneId != 0) {
            codedOutputStream.writeUInt64(6, playerOneId);
        }
        long playerTwoId = this.playerTwoId_;
        if (playerTwoId != 0) {
            codedOutputStream.writeUInt64(7, playerTwoId);
        }
        for (int i = 0; i < this.musicDuetGroups_.size(); i++) {
            // Each group is written under tag 8 with its own length, matching the per-entry sizes
            // counted earlier.
            codedOutputStream.writeMessage(8, this.musicDuetGroups_.get(i));
        }
        // Unknown fields kept from parsing or merging are written back last.
        this.unknownFields.writeTo(codedOutputStream);
    }

    /**
     * Mutable counterpart of the message. Bit 16 of bitField0_ means readyUsers_ is an ArrayList
     * this builder owns, and bit 128 means the same for musicDuetGroups_. Without the bit, a list
     * may be shared with a built message or be the shared empty list, so it must be copied before
     * any write.
     */
    public static final class Builder extends GeneratedMessageV3.Builder<Builder> implements BubbleSingingInfoOrBuilder {
        public int bitField0_;
        public long leftWaitingMs_;
        /**
         * Null until getMusicDuetGroupsFieldBuilder runs. From then on it holds the groups and
         * musicDuetGroups_ is null, which is why each group method checks it first.
         */
        public RepeatedFieldBuilderV3<ProtoDuetGroup, ProtoDuetGroup.Builder, ProtoDuetGroupOrBuilder> musicDuetGroupsBuilder_;
        public List<ProtoDuetGroup> musicDuetGroups_;
        public int orgSingStatus_;
        /**
         * Null until getValbeTecFieldBuilder runs. While it is set, valbeTec_ stays null and this
         * holds the value.
         */
        public SingleFieldBuilderV3<OneValbeTec, OneValbeTec.Builder, OneValbeTecOrBuilder> valbeTecBuilder_;
        public OneValbeTec valbeTec_;
        public long playerOneId_;
        public long playerTwoId_;
        public List<Long> readyUsers_;
        public int status_;

        public static final Descriptors.Descriptor getDescriptor() {
            return BubbleKlinkMsgProto.bubbleSingingInfoDescriptor;
        }

        @Override
        protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
          // Uses the same table as the message. Unlike the message's version, this one does not
          // consult PatchProxy.
          return BubbleKlinkMsgProto.bubbleSingingInfoFieldAccessorTable
              .ensureFieldAccessorsInitialized(BubbleSingingInfo.class, Builder.class);
        }

        public final void maybeForceBuilderInitialization() {
            if (PatchProxy.applyVoid(null, this, Builder.class, "2")) {
                return;
            }
            // Only under alwaysUseFieldBuilders is the repeated field builder created up front.
            // valbeTec still gets its builder lazily.
            if (!GeneratedMessageV3.alwaysUseFieldBuilders) {
                return;
            }
            getMusicDuetGroupsFieldBuilder();
        }

        /**
         * Copy-on-write for the plain group list. If bit 128 is clear, the list, possibly shared
         * with a built message, is copied into a new ArrayList and the bit is set, so later writes
         * never reach the original.
         */
        public final void ensureMusicDuetGroupsIsMutable() {
            if (PatchProxy.applyVoid(null, this, Builder.class, "44")) {
                return;
            }
            if ((this.bitField0_ & 128) != 128) {
                this.musicDuetGroups_ = new ArrayList<>(this.musicDuetGroups_);
                this.bitField0_ |= 128;
            }
        }

        /**
         * Same scheme as the group list, using bit 16. For example, after buildPartial has cleared
         * bit 16, addReadyUsers copies the shared list first, and the built message keeps its old
         * contents.
         */
        public final void ensureReadyUsersIsMutable() {
            if (PatchProxy.applyVoid(null, this, Builder.class, "32")) {
                return;
            }
            if ((this.bitField0_ & 16) != 16) {
                this.readyUsers_ = new ArrayList<>(this.readyUsers_);
                this.bitField0_ |= 16;
            }
        }

        public final SingleFieldBuilderV3<OneValbeTec, OneValbeTec.Builder, OneValbeTecOrBuilder> getValbeTecFieldBuilder() {
            Object result = PatchProxy.apply(null, this, Builder.class, "23");
            if (result != PatchProxyResult.class) {
                return (SingleFieldBuilderV3) result;
            }
            // Once the field builder exists it owns the value and valbeTec_ is cleared. From then
            // on all reads go through valbeTecBuilder_, which is why every accessor checks it
            // first.
            if (this.valbeTecBuilder_ == null) {
                // The current value, or the default instance when absent, seeds the field builder.
                // getParentForChildren and isClean tie it to this builder so that changes made
                // through it also mark this builder as changed.
                this.valbeTecBuilder_ = new SingleFieldBuilderV3<>(getValbeTec(), getParentForChildren(), isClean());
                this.valbeTec_ = null;
            }
            return this.valbeTecBuilder_;
        }

        public final RepeatedFieldBuilderV3<ProtoDuetGroup, ProtoDuetGroup.Builder, ProtoDuetGroupOrBuilder> getMusicDuetGroupsFieldBuilder() {
            Object result = PatchProxy.apply(null, this, Builder.class, "63");
            if (result != PatchProxyResult.class) {
                return (RepeatedFieldBuilderV3) result;
            }
            if (this.musicDuetGroupsBuilder_ == null) {
                // Hands over the current list together with whether it is already this builder's
                // own ArrayList, so the field builder knows whether it must copy before editing.
                // The plain field is then nulled, and the field builder becomes the only holder of
                // the groups.
                this.musicDuetGroupsBuilder_ = new RepeatedFieldBuilderV3<>(this.musicDuetGroups_, (this.bitField0_ & 128) == 128, getParentForChildren(), isClean());
                this.musicDuetGroups_ = null;
            }
            return this.musicDuetGroupsBuilder_;
        }

        /**
         * Starts empty with shared empty lists. maybeForceBuilderInitialization may switch the
         * group list to a field builder right away.
         */
        private Builder() {
            this.valbeTec_ = null;
            this.status_ = 0;
            this.readyUsers_ = Collections.emptyList();
            this.musicDuetGroups_ = Collections.emptyList();
            maybeForceBuilderInitialization();
        }

        /**
         * Same as the no-argument builder, but attached to a parent builder so that edits here are
         * reported to that parent.
         */
        private Builder(GeneratedMessageV3.BuilderParent builderParent) {
            super(builderParent);
            this.valbeTec_ = null;
            this.status_ = 0;
            this.readyUsers_ = Collections.emptyList();
            this.musicDuetGroups_ = Collections.emptyList();
            maybeForceBuilderInitialization();
        }

        @Override
        public Descriptors.Descriptor getDescriptorForType() {
            return BubbleKlinkMsgProto.bubbleSingingInfoDescriptor;
        }

        @Override // com.zalmevik.features.ktv.duet.proto.BubbleSingingInfoOrBuilder
        public boolean hasValbeTec() {
            // Either representation counts as present. While the field builder is in use,
            // valbeTec_ is null.
            return (this.valbeTecBuilder_ == null && this.valbeTec_ == null) ? false : true;
        }

        @Override // com.zalmevik.features.ktv.duet.proto.BubbleSingingInfoOrBuilder
        public OneValbeTec getValbeTec() {
            Object result = PatchProxy.apply(null, this, Builder.class, "16");
            if (result != PatchProxyResult.class) {
                return (OneValbeTec) result;
            }
            SingleFieldBuilderV3<OneValbeTec, OneValbeTec.Builder, OneValbeTecOrBuilder> singleFieldBuilderV3 = this.valbeTecBuilder_;
            if (singleFieldBuilderV3 == null) {
                OneValbeTec oneValbeTec = this.valbeTec_;
                return oneValbeTec == null ? OneValbeTec.getDefaultInstance() : oneValbeTec;
            }
            return singleFieldBuilderV3.getMessage();
        }

        /**
         * On the plain path a null argument fails at requireNonNull. With a field builder, the
         * value goes to setMessage instead.
         */
        public Builder setValbeTec(OneValbeTec oneValbeTec) {
            Object result = PatchProxy.applyOneRefs(oneValbeTec, this, Builder.class, "17");
            if (result != PatchProxyResult.class) {
                return (Builder) result;
            }
            SingleFieldBuilderV3<OneValbeTec, OneValbeTec.Builder, OneValbeTecOrBuilder> singleFieldBuilderV3 = this.valbeTecBuilder_;
            if (singleFieldBuilderV3 == null) {
                Objects.requireNonNull(oneValbeTec);
                this.valbeTec_ = oneValbeTec;
                onChanged();
            } else {
                singleFieldBuilderV3.setMessage(oneValbeTec);
            }
            return this;
        }

        /**
         * Stores the result of build() at the time of the call, so later changes to the passed
         * builder do not reach this one.
         */
        public Builder setValbeTec(OneValbeTec.Builder builder) {
            Object result = PatchProxy.applyOneRefs(builder, this, Builder.class, "18");
            if (result != PatchProxyResult.class) {
                return (Builder) result;
            }
            SingleFieldBuilderV3<OneValbeTec, OneValbeTec.Builder, OneValbeTecOrBuilder> singleFieldBuilderV3 = this.valbeTecBuilder_;
            if (singleFieldBuilderV3 == null) {
                this.valbeTec_ = builder.build();
                onChanged();
            } else {
                singleFieldBuilderV3.setMessage(builder.build());
            }
            return this;
        }

        /**
         * Combines the argument with any existing value instead of replacing it. With a field
         * builder, the field builder does the merge.
         */
        public Builder mergeValbeTec(OneValbeTec oneValbeTec) {
            Object result = PatchProxy.applyOneRefs(oneValbeTec, this, Builder.class, "19");
            if (result != PatchProxyResult.class) {
                return (Builder) result;
            }
            SingleFieldBuilderV3<OneValbeTec, OneValbeTec.Builder, OneValbeTecOrBuilder> singleFieldBuilderV3 = this.valbeTecBuilder_;
            if (singleFieldBuilderV3 == null) {
                OneValbeTec oneValbeTec2 = this.valbeTec_;
                if (oneValbeTec2 != null) {
                    // Fields set in the argument overwrite or extend those of the existing value,
                    // and the result is built without an initialization check. For example, an
                    // existing value with one subfield set, merged with an argument that sets
                    // another, ends up with both.
                    this.valbeTec_ = OneValbeTec.newBuilder(oneValbeTec2).mergeFrom(oneValbeTec).buildPartial();
                } else {
                    // With no earlier value, the argument is adopted as is.
                    this.valbeTec_ = oneValbeTec;
                }
                onChanged();
            } else {
                singleFieldBuilderV3.mergeFrom(oneValbeTec);
            }
            return this;
        }

        public Builder clearValbeTec() {
            Object result = PatchProxy.apply(null, this, Builder.class, "20");
            if (result != PatchProxyResult.class) {
                return (Builder) result;
            }
            if (this.valbeTecBuilder_ == null) {
                // The plain path just drops the stored message and notes the change.
                this.valbeTec_ = null;
                onChanged();
            } else {
                // valbeTec_ is already null while a field builder exists, so discarding the field
                // builder is what clears the value.
                this.valbeTec_ = null;
                this.valbeTecBuilder_ = null;
            }
            return this;
        }

        public OneValbeTec.Builder getValbeTecBuilder() {
            Object result = PatchProxy.apply(null, this, Builder.class, "21");
            if (result != PatchProxyResult.class) {
                return (OneValbeTec.Builder) result;
            }
            // onChanged runs before the field builder is fetched or created. The returned builder
            // stays live, so later edits to it show up in getValbeTec and in what buildPartial
            // produces.
            onChanged();
            return getValbeTecFieldBuilder().getBuilder();
        }

        @Override // com.zalmevik.features.ktv.duet.proto.BubbleSingingInfoOrBuilder
        public OneValbeTecOrBuilder getValbeTecOrBuilder() {
            Object result = PatchProxy.apply(null, this, Builder.class, "22");
            if (result != PatchProxyResult.class) {
                return (OneValbeTecOrBuilder) result;
            }
            SingleFieldBuilderV3<OneValbeTec, OneValbeTec.Builder, OneValbeTecOrBuilder> singleFieldBuilderV3 = this.valbeTecBuilder_;
            if (singleFieldBuilderV3 != null) {
                return singleFieldBuilderV3.getMessageOrBuilder();
            }
            OneValbeTec oneValbeTec = this.valbeTec_;
            return oneValbeTec == null ? OneValbeTec.getDefaultInstance() : oneValbeTec;
        }

        @Override // com.zalmevik.features.ktv.duet.proto.BubbleSingingInfoOrBuilder
        public int getStatusValue() {
            return this.status_;
        }

        /**
         * Accepts any int, including numbers with no BubbleSingStatus constant. getStatus then
         * reports UNRECOGNIZED whenever valueOf yields null for that number.
         */
        public Builder setStatusValue(int value) {
            if (PatchProxy.isSupport(Builder.class)) {
                Object result = PatchProxy.applyOneRefs(value, this, Builder.class, "24");
                if (result != PatchProxyResult.class) {
                    return (Builder) result;
                }
            }
            this.status_ = value;
            onChanged();
            return this;
        }

        @Override // com.zalmevik.features.ktv.duet.proto.BubbleSingingInfoOrBuilder
        public BubbleSingStatus getStatus() {
            Object result = PatchProxy.apply(null, this, Builder.class, "25");
            if (result != PatchProxyResult.class) {
                return (BubbleSingStatus) result;
            }
            BubbleSingStatus valueOf = BubbleSingStatus.valueOf(this.status_);
            return valueOf == null ? BubbleSingStatus.UNRECOGNIZED : valueOf;
        }

        /**
         * Stores the enum's number. A null argument fails at requireNonNull before anything
         * changes.
         */
        public Builder setStatus(BubbleSingStatus bubbleSingStatus) {
            Object result = PatchProxy.applyOneRefs(bubbleSingStatus, this, Builder.class, "26");
            if (result != PatchProxyResult.class) {
                return (Builder) result;
            }
            Objects.requireNonNull(bubbleSingStatus);
            this.status_ = bubbleSingStatus.getNumber();
            onChanged();
            return this;
        }

        public Builder clearStatus() {
            Object result = PatchProxy.apply(null, this, Builder.class, "27");
            if (result != PatchProxyResult.class) {
                return (Builder) result;
            }
            // Clearing sets the number to 0, which is also the value Builder.mergeFrom treats as
            // unset.
            this.status_ = 0;
            onChanged();
            return this;
        }

        @Override // com.zalmevik.features.ktv.duet.proto.BubbleSingingInfoOrBuilder
        public long getLeftWaitingMs() {
            return this.leftWaitingMs_;
        }

        public Builder setLeftWaitingMs(long value) {
            if (PatchProxy.isSupport(Builder.class)) {
                Object result = PatchProxy.applyOneRefs(value, this, Builder.class, "28");
                if (result != PatchProxyResult.class) {
                    return (Builder) result;
                }
            }
            // Any long is accepted. Only a value of 0 is left out when the message is written.
            this.leftWaitingMs_ = value;
            onChanged();
            return this;
        }

        public Builder clearLeftWaitingMs() {
            Object result = PatchProxy.apply(null, this, Builder.class, "29");
            if (result != PatchProxyResult.class) {
                return (Builder) result;
            }
            this.leftWaitingMs_ = 0L;
            onChanged();
            return this;
        }

        @Override // com.zalmevik.features.ktv.duet.proto.BubbleSingingInfoOrBuilder
        public int getOrgSingStatus() {
            return this.orgSingStatus_;
        }

        /**
         * Written as an unsigned 32-bit varint, so a negative int costs the full five bytes on the
         * wire.
         */
        public Builder setOrgSingStatus(int value) {
            if (PatchProxy.isSupport(Builder.class)) {
                Object result = PatchProxy.applyOneRefs(value, this, Builder.class, "30");
                if (result != PatchProxyResult.class) {
                    return (Builder) result;
                }
            }
            this.orgSingStatus_ = value;
            onChanged();
            return this;
        }

        public Builder clearOrgSingStatus() {
            Object result = PatchProxy.apply(null, this, Builder.class, "31");
            if (result != PatchProxyResult.class) {
                return (Builder) result;
            }
            this.orgSingStatus_ = 0;
            onChanged();
            return this;
        }

        @Override // com.zalmevik.features.ktv.duet.proto.BubbleSingingInfoOrBuilder
        public List<Long> getReadyUsersList() {
            Object result = PatchProxy.apply(null, this, Builder.class, "33");
            if (result != PatchProxyResult.class) {
                return (List) result;
            }
            // Returns a read-only view of the list object held at the time of the call. Once a
            // copy-on-write replaces that object, an earlier view no longer follows later edits.
            return Collections.unmodifiableList(this.readyUsers_);
        }

        @Override // com.zalmevik.features.ktv.duet.proto.BubbleSingingInfoOrBuilder
        public int getReadyUsersCount() {
            Object result = PatchProxy.apply(null, this, Builder.class, "34");
            if (result != PatchProxyResult.class) {
                return ((Number) result).intValue();
            }
            return this.readyUsers_.size();
        }

        @Override // com.zalmevik.features.ktv.duet.proto.BubbleSingingInfoOrBuilder
        public long getReadyUsers(int i) {
            if (PatchProxy.isSupport(Builder.class)) {
                Object result = PatchProxy.applyOneRefs(i, this, Builder.class, "35");
                if (result != PatchProxyResult.class) {
                    return ((Number) result).longValue();
                }
            }
            return this.readyUsers_.get(i).longValue();
        }

        /**
         * The index must already exist. The list is made private to this builder first, so an
         * earlier built message keeps its values.
         */
        public Builder setReadyUsers(int i, long value) {
            if (PatchProxy.isSupport(Builder.class)) {
                Object result = PatchProxy.applyTwoRefs(i, value, this, Builder.class, "36");
                if (result != PatchProxyResult.class) {
                    return (Builder) result;
                }
            }
            ensureReadyUsersIsMutable();
            this.readyUsers_.set(i, Long.valueOf(value));
            onChanged();
            return this;
        }

        public Builder addReadyUsers(long value) {
            if (PatchProxy.isSupport(Builder.class)) {
                Object result = PatchProxy.applyOneRefs(value, this, Builder.class, "37");
                if (result != PatchProxyResult.class) {
                    return (Builder) result;
                }
            }
            ensureReadyUsersIsMutable();
            // Boxes the value and appends it after making sure the list is owned by this builder.
            this.readyUsers_.add(Long.valueOf(value));
            onChanged();
            return this;
        }

        public Builder addAllReadyUsers(Iterable<? extends Long> iterable) {
            Object result = PatchProxy.applyOneRefs(iterable, this, Builder.class, "38");
            if (result != PatchProxyResult.class) {
                return (Builder) result;
            }
            ensureReadyUsersIsMutable();
            // The library helper copies every element of the iterable into the now-private list.
            AbstractMessageLite.Builder.addAll(iterable, this.readyUsers_);
            onChanged();
            return this;
        }

        public Builder clearReadyUsers() {
            Object result = PatchProxy.apply(null, this, Builder.class, "39");
            if (result != PatchProxyResult.class) {
                return (Builder) result;
            }
            // Goes back to the shared empty list instead of clearing the owned one, because that
            // list may already be shared with a built message.
            this.readyUsers_ = Collections.emptyList();
            // -17 is ~16, so only the readyUsers ownership bit is cleared. The next add therefore
            // allocates a fresh ArrayList.
            this.bitField0_ &= -17;
            onChanged();
            return this;
        }

        @Override // com.zalmevik.features.ktv.duet.proto.BubbleSingingInfoOrBuilder
        public long getPlayerOneId() {
            return this.playerOneId_;
        }

        public Builder setPlayerOneId(long value) {
            if (PatchProxy.isSupport(Builder.class)) {
                Object result = PatchProxy.applyOneRefs(value, this, Builder.class, "40");
                if (result != PatchProxyResult.class) {
                    return (Builder) result;
                }
            }
            this.playerOneId_ = value;
            onChanged();
            return this;
        }

        public Builder clearPlayerOneId() {
            Object result = PatchProxy.apply(null, this, Builder.class, "41");
            if (result != PatchProxyResult.class) {
                return (Builder) result;
            }
            this.playerOneId_ = 0L;
            onChanged();
            return this;
        }

        @Override // com.zalmevik.features.ktv.duet.proto.BubbleSingingInfoOrBuilder
        public long getPlayerTwoId() {
            return this.playerTwoId_;
        }

        public Builder setPlayerTwoId(long value) {
            if (PatchProxy.isSupport(Builder.class)) {
                Object result = PatchProxy.applyOneRefs(value, this, Builder.class, "42");
                if (result != PatchProxyResult.class) {
                    return (Builder) result;
                }
            }
            this.playerTwoId_ = value;
            onChanged();
            return this;
        }

        public Builder clearPlayerTwoId() {
            Object result = PatchProxy.apply(null, this, Builder.class, "43");
            if (result != PatchProxyResult.class) {
                return (Builder) result;
            }
            this.playerTwoId_ = 0L;
            onChanged();
            return this;
        }

        @Override // com.zalmevik.features.ktv.duet.proto.BubbleSingingInfoOrBuilder
        public List<ProtoDuetGroup> getMusicDuetGroupsList() {
            Object result = PatchProxy.apply(null, this, Builder.class, "45");
            if (result != PatchProxyResult.class) {
                return (List) result;
            }
            // Without a field builder, the plain list is wrapped read-only. With one, the field
            // builder supplies its own message list.
            RepeatedFieldBuilderV3<ProtoDuetGroup, ProtoDuetGroup.Builder, ProtoDuetGroupOrBuilder> repeatedFieldBuilderV3 = this.musicDuetGroupsBuilder_;
            if (repeatedFieldBuilderV3 == null) {
                return Collections.unmodifiableList(this.musicDuetGroups_);
            }
            return repeatedFieldBuilderV3.getMessageList();
        }

        @Override // com.zalmevik.features.ktv.duet.proto.BubbleSingingInfoOrBuilder
        public int getMusicDuetGroupsCount() {
            Object result = PatchProxy.apply(null, this, Builder.class, "46");
            if (result != PatchProxyResult.class) {
                return ((Number) result).intValue();
            }
            // Reads from whichever representation currently holds the groups.
            RepeatedFieldBuilderV3<ProtoDuetGroup, ProtoDuetGroup.Builder, ProtoDuetGroupOrBuilder> repeatedFieldBuilderV3 = this.musicDuetGroupsBuilder_;
            if (repeatedFieldBuilderV3 == null) {
                return this.musicDuetGroups_.size();
            }
            return repeatedFieldBuilderV3.getCount();
        }

        @Override // com.zalmevik.features.ktv.duet.proto.BubbleSingingInfoOrBuilder
        public ProtoDuetGroup getMusicDuetGroups(int i) {
            if (PatchProxy.isSupport(Builder.class)) {
                Object result = PatchProxy.applyOneRefs(i, this, Builder.class, "47");
                if (result != PatchProxyResult.class) {
                    return (ProtoDuetGroup) result;
                }
            }
            RepeatedFieldBuilderV3<ProtoDuetGroup, ProtoDuetGroup.Builder, ProtoDuetGroupOrBuilder> repeatedFieldBuilderV3 = this.musicDuetGroupsBuilder_;
            if (repeatedFieldBuilderV3 == null) {
                return this.musicDuetGroups_.get(i);
            }
            return repeatedFieldBuilderV3.getMessage(i);
        }

        public Builder setMusicDuetGroups(int i, ProtoDuetGroup protoDuetGroup) {
            if (PatchProxy.isSupport(Builder.class)) {
                Object result = PatchProxy.applyTwoRefs(i, protoDuetGroup, this, Builder.class, "48");
                if (result != PatchProxyResult.class) {
                    return (Builder) result;
                }
            }
            // On the plain path a null group fails at requireNonNull, and the list is copied if
            // shared before the index is replaced. A bad index throws from set.
            RepeatedFieldBuilderV3<ProtoDuetGroup, ProtoDuetGroup.Builder, ProtoDuetGroupOrBuilder> repeatedFieldBuilderV3 = this.musicDuetGroupsBuilder_;
            if (repeatedFieldBuilderV3 == null) {
                Objects.requireNonNull(protoDuetGroup);
                ensureMusicDuetGroupsIsMutable();
                this.musicDuetGroups_.set(i, protoDuetGroup);
                onChanged();
            } else {
                repeatedFieldBuilderV3.setMessage(i, protoDuetGroup);
            }
            return this;
        }

        public Builder setMusicDuetGroups(int i, ProtoDuetGroup.Builder builder) {
            if (PatchProxy.isSupport(Builder.class)) {
                Object result = PatchProxy.applyTwoRefs(i, builder, this, Builder.class, "49");
                if (result != PatchProxyResult.class) {
                    return (Builder) result;
                }
            }
            RepeatedFieldBuilderV3<ProtoDuetGroup, ProtoDuetGroup.Builder, ProtoDuetGroupOrBuilder> repeatedFieldBuilderV3 = this.musicDuetGroupsBuilder_;
            if (repeatedFieldBuilderV3 == null) {
                ensureMusicDuetGroupsIsMutable();
                // build() is called at the moment of the call, so the stored entry is a snapshot
                // of the passed builder.
                this.musicDuetGroups_.set(i, builder.build());
                onChanged();
            } else {
                repeatedFieldBuilderV3.setMessage(i, builder.build());
            }
            return this;
        }

        public Builder addMusicDuetGroups(ProtoDuetGroup protoDuetGroup) {
            Object result = PatchProxy.applyOneRefs(protoDuetGroup, this, Builder.class, "50");
            if (result != PatchProxyResult.class) {
                return (Builder) result;
            }
            // Appends to the end of the current representation, after the same null and ownership
            // handling as setMusicDuetGroups.
            RepeatedFieldBuilderV3<ProtoDuetGroup, ProtoDuetGroup.Builder, ProtoDuetGroupOrBuilder> repeatedFieldBuilderV3 = this.musicDuetGroupsBuilder_;
            if (repeatedFieldBuilderV3 == null) {
                Objects.requireNonNull(protoDuetGroup);
                ensureMusicDuetGroupsIsMutable();
                this.musicDuetGroups_.add(protoDuetGroup);
                onChanged();
            } else {
                repeatedFieldBuilderV3.addMessage(protoDuetGroup);
            }
            return this;
        }

        public Builder addMusicDuetGroups(int i, ProtoDuetGroup protoDuetGroup) {
            if (PatchProxy.isSupport(Builder.class)) {
                Object result = PatchProxy.applyTwoRefs(i, protoDuetGroup, this, Builder.class, "51");
                if (result != PatchProxyResult.class) {
                    return (Builder) result;
                }
            }
            RepeatedFieldBuilderV3<ProtoDuetGroup, ProtoDuetGroup.Builder, ProtoDuetGroupOrBuilder> repeatedFieldBuilderV3 = this.musicDuetGroupsBuilder_;
            if (repeatedFieldBuilderV3 == null) {
                Objects.requireNonNull(protoDuetGroup);
                ensureMusicDuetGroupsIsMutable();
                // Inserts at index i and shifts later entries right. i may equal the size, which
                // appends.
                this.musicDuetGroups_.add(i, protoDuetGroup);
                onChanged();
            } else {
                repeatedFieldBuilderV3.addMessage(i, protoDuetGroup);
            }
            return this;
        }

        public Builder addMusicDuetGroups(ProtoDuetGroup.Builder builder) {
            Object result = PatchProxy.applyOneRefs(builder, this, Builder.class, "52");
            if (result != PatchProxyResult.class) {
                return (Builder) result;
            }
            RepeatedFieldBuilderV3<ProtoDuetGroup, ProtoDuetGroup.Builder, ProtoDuetGroupOrBuilder> repeatedFieldBuilderV3 = this.musicDuetGroupsBuilder_;
            if (repeatedFieldBuilderV3 == null) {
                ensureMusicDuetGroupsIsMutable();
                this.musicDuetGroups_.add(builder.build());
                onChanged();
            } else {
                repeatedFieldBuilderV3.addMessage(builder.build());
            }
            return this;
        }

        public Builder addMusicDuetGroups(int i, ProtoDuetGroup.Builder builder) {
            if (PatchProxy.isSupport(Builder.class)) {
                Object result = PatchProxy.applyTwoRefs(i, builder, this, Builder.class, "53");
                if (result != PatchProxyResult.class) {
                    return (Builder) result;
                }
            }
            RepeatedFieldBuilderV3<ProtoDuetGroup, ProtoDuetGroup.Builder, ProtoDuetGroupOrBuilder> repeatedFieldBuilderV3 = this.musicDuetGroupsBuilder_;
            if (repeatedFieldBuilderV3 == null) {
                ensureMusicDuetGroupsIsMutable();
                this.musicDuetGroups_.add(i, builder.build());
                onChanged();
            } else {
                repeatedFieldBuilderV3.addMessage(i, builder.build());
            }
            return this;
        }

        public Builder addAllMusicDuetGroups(Iterable<? extends ProtoDuetGroup> iterable) {
            Object result = PatchProxy.applyOneRefs(iterable, this, Builder.class, "54");
            if (result != PatchProxyResult.class) {
                return (Builder) result;
            }
            RepeatedFieldBuilderV3<ProtoDuetGroup, ProtoDuetGroup.Builder, ProtoDuetGroupOrBuilder> repeatedFieldBuilderV3 = this.musicDuetGroupsBuilder_;
            if (repeatedFieldBuilderV3 == null) {
                ensureMusicDuetGroupsIsMutable();
                // Copies every element of the iterable into the now-private list on the plain
                // path. The field builder path hands the iterable over as is.
                AbstractMessageLite.Builder.addAll(iterable, this.musicDuetGroups_);
                onChanged();
            } else {
                repeatedFieldBuilderV3.addAllMessages(iterable);
            }
            return this;
        }

        public Builder clearMusicDuetGroups() {
            Object result = PatchProxy.apply(null, this, Builder.class, "55");
            if (result != PatchProxyResult.class) {
                return (Builder) result;
            }
            RepeatedFieldBuilderV3<ProtoDuetGroup, ProtoDuetGroup.Builder, ProtoDuetGroupOrBuilder> repeatedFieldBuilderV3 = this.musicDuetGroupsBuilder_;
            if (repeatedFieldBuilderV3 == null) {
                // Like clearReadyUsers, this switches back to the shared empty list instead of
                // emptying a list that may be shared.
                this.musicDuetGroups_ = Collections.emptyList();
                // -129 is ~128, clearing only the group-list ownership bit.
                this.bitField0_ &= -129;
                onChanged();
            } else {
                // An existing field builder is kept and emptied, not discarded.
                repeatedFieldBuilderV3.clear();
            }
            return this;
        }

        public Builder removeMusicDuetGroups(int i) {
            if (PatchProxy.isSupport(Builder.class)) {
                Object result = PatchProxy.applyOneRefs(i, this, Builder.class, "56");
                if (result != PatchProxyResult.class) {
                    return (Builder) result;
                }
            }
            RepeatedFieldBuilderV3<ProtoDuetGroup, ProtoDuetGroup.Builder, ProtoDuetGroupOrBuilder> repeatedFieldBuilderV3 = this.musicDuetGroupsBuilder_;
            if (repeatedFieldBuilderV3 == null) {
                ensureMusicDuetGroupsIsMutable();
                // Removes entry i and shifts later entries left, after making sure the list is
                // owned by this builder.
                this.musicDuetGroups_.remove(i);
                onChanged();
            } else {
                repeatedFieldBuilderV3.remove(i);
            }
            return this;
        }

        public ProtoDuetGroup.Builder getMusicDuetGroupsBuilder(int i) {
            if (PatchProxy.isSupport(Builder.class)) {
                Object result = PatchProxy.applyOneRefs(i, this, Builder.class, "57");
                if (result != PatchProxyResult.class) {
                    return (ProtoDuetGroup.Builder) result;
                }
            }
            // Forces the switch to the field builder. From then on the groups live only there, and
            // edits to the returned builder appear in the next build.
            return getMusicDuetGroupsFieldBuilder().getBuilder(i);
        }

        @Override // com.zalmevik.features.ktv.duet.proto.BubbleSingingInfoOrBuilder
        public ProtoDuetGroupOrBuilder getMusicDuetGroupsOrBuilder(int i) {
            if (PatchProxy.isSupport(Builder.class)) {
                Object result = PatchProxy.applyOneRefs(i, this, Builder.class, "58");
                if (result != PatchProxyResult.class) {
                    return (ProtoDuetGroupOrBuilder) result;
                }
            }
            RepeatedFieldBuilderV3<ProtoDuetGroup, ProtoDuetGroup.Builder, ProtoDuetGroupOrBuilder> repeatedFieldBuilderV3 = this.musicDuetGroupsBuilder_;
            if (repeatedFieldBuilderV3 == null) {
                return this.musicDuetGroups_.get(i);
            }
            // The field builder may answer with a live builder instead of a built message, so the
            // result can change as that builder is edited.
            return repeatedFieldBuilderV3.getMessageOrBuilder(i);
        }

        @Override // com.zalmevik.features.ktv.duet.proto.BubbleSingingInfoOrBuilder
        public List<? extends ProtoDuetGroupOrBuilder> getMusicDuetGroupsOrBuilderList() {
            Object result = PatchProxy.apply(null, this, Builder.class, "59");
            if (result != PatchProxyResult.class) {
                return (List) result;
            }
            RepeatedFieldBuilderV3<ProtoDuetGroup, ProtoDuetGroup.Builder, ProtoDuetGroupOrBuilder> repeatedFieldBuilderV3 = this.musicDuetGroupsBuilder_;
            if (repeatedFieldBuilderV3 != null) {
                return repeatedFieldBuilderV3.getMessageOrBuilderList();
            }
            return Collections.unmodifiableList(this.musicDuetGroups_);
        }

        public ProtoDuetGroup.Builder addMusicDuetGroupsBuilder() {
            Object result = PatchProxy.apply(null, this, Builder.class, "60");
            if (result != PatchProxyResult.class) {
                return (ProtoDuetGroup.Builder) result;
            }
            // Appends a default ProtoDuetGroup and returns its live builder, creating the field
            // builder first if needed.
            return getMusicDuetGroupsFieldBuilder().addBuilder(ProtoDuetGroup.getDefaultInstance());
        }

        public ProtoDuetGroup.Builder addMusicDuetGroupsBuilder(int i) {
            if (PatchProxy.isSupport(Builder.class)) {
                Object result = PatchProxy.applyOneRefs(i, this, Builder.class, "61");
                if (result != PatchProxyResult.class) {
                    return (ProtoDuetGroup.Builder) result;
                }
            }
            // Same as the no-index version, but inserts at i and shifts later entries right.
            return getMusicDuetGroupsFieldBuilder().addBuilder(i, ProtoDuetGroup.getDefaultInstance());
        }

        public List<ProtoDuetGroup.Builder> getMusicDuetGroupsBuilderList() {
            Object result = PatchProxy.apply(null, this, Builder.class, "62");
            if (result != PatchProxyResult.class) {
                return (List) result;
            }
            // Returns the live builders for all groups, which forces the switch to the field
            // builder.
            return getMusicDuetGroupsFieldBuilder().getBuilderList();
        }

        @Override
        public final Builder setUnknownFields(UnknownFieldSet unknownFieldSet) {
            Object result = PatchProxy.applyOneRefs(unknownFieldSet, this, Builder.class, "64");
            if (result != PatchProxyResult.class) {
                return (Builder) result;
            }
            // Goes through the proto3 variant of the base-class setter, not the plain
            // setUnknownFields.
            return super.setUnknownFieldsProto3(unknownFieldSet);
        }

        @Override // com.google.protobuf.GeneratedMessageV3.Builder
        public final Builder mergeUnknownFields(UnknownFieldSet unknownFieldSet) {
            Object result = PatchProxy.applyOneRefs(unknownFieldSet, this, Builder.class, "65");
            if (result != PatchProxyResult.class) {
                return (Builder) result;
            }
            // Adds the given unknown fields to those already held instead of replacing them.
            return super.mergeUnknownFields(unknownFieldSet);
        }

        @Override
        public Builder clear() {
            Object result = PatchProxy.apply(null, this, Builder.class, "3");
            if (result != PatchProxyResult.class) {
                return (Builder) result;
            }
            // The base class resets the state it holds before the fields below go back to their
            // zero values.
            super.clear();
            if (this.valbeTecBuilder_ == null) {
                this.valbeTec_ = null;
            } else {
                // The valbeTec field builder is dropped in both branches, so after clear,
                // hasValbeTec is false and getValbeTec returns the default instance.
                this.valbeTec_ = null;
                this.valbeTecBuilder_ = null;
            }
            this.status_ = 0;
            this.leftWaitingMs_ = 0L;
            this.orgSingStatus_ = 0;
            this.readyUsers_ = Collections.emptyList();
            this.bitField0_ &= -17;
            this.playerOneId_ = 0L;
            this.playerTwoId_ = 0L;
            RepeatedFieldBuilderV3<ProtoDuetGroup, ProtoDuetGroup.Builder, ProtoDuetGroupOrBuilder> repeatedFieldBuilderV3 = this.musicDuetGroupsBuilder_;
            if (repeatedFieldBuilderV3 == null) {
                this.musicDuetGroups_ = Collections.emptyList();
                this.bitField0_ &= -129;
            } else {
                // The group field builder is kept but emptied, unlike the valbeTec field builder,
                // which is discarded.
                repeatedFieldBuilderV3.clear();
            }
            return this;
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
        public Builder clearField(Descriptors.FieldDescriptor fieldDescriptor) {
            Object result = PatchProxy.applyOneRefs(fieldDescriptor, this, Builder.class, "9");
            if (result != PatchProxyResult.class) {
                return (Builder) result;
            }
            return super.clearField(fieldDescriptor);
        }

        @Override // com.google.protobuf.GeneratedMessageV3.Builder
        public Builder clearOneof(Descriptors.OneofDescriptor oneofDescriptor) {
            Object result = PatchProxy.applyOneRefs(oneofDescriptor, this, Builder.class, "10");
            if (result != PatchProxyResult.class) {
                return (Builder) result;
            }
            return super.clearOneof(oneofDescriptor);
        }

        @Override
        public Builder setField(Descriptors.FieldDescriptor fieldDescriptor, Object obj) {
            Object result = PatchProxy.applyTwoRefs(fieldDescriptor, obj, this, Builder.class, "8");
            if (result != PatchProxyResult.class) {
                return (Builder) result;
            }
            return super.setField(fieldDescriptor, obj);
        }

        @Override
        public Builder setRepeatedField(Descriptors.FieldDescriptor fieldDescriptor, int i, Object obj) {
            if (PatchProxy.isSupport(Builder.class)) {
                Object result = PatchProxy.applyThreeRefs(fieldDescriptor, i, obj, this, Builder.class, "11");
                if (result != PatchProxyResult.class) {
                    return (Builder) result;
                }
            }
            return super.setRepeatedField(fieldDescriptor, i, obj);
        }

        @Override
        public Builder addRepeatedField(Descriptors.FieldDescriptor fieldDescriptor, Object obj) {
            Object result = PatchProxy.applyTwoRefs(fieldDescriptor, obj, this, Builder.class, "12");
            if (result != PatchProxyResult.class) {
                return (Builder) result;
            }
            return super.addRepeatedField(fieldDescriptor, obj);
        }

        @Override
        public Builder mergeFrom(Message message) {
            Object result = PatchProxy.applyOneRefs(message, this, Builder.class, "13");
            if (result != PatchProxyResult.class) {
                return (Builder) result;
            }
            if (message instanceof BubbleSingingInfo) {
                return mergeFrom((BubbleSingingInfo) message);
            }
            super.mergeFrom(message);
            return this;
        }

        public Builder mergeFrom(BubbleSingingInfo bubbleSingingInfo) {
            Object result = PatchProxy.applyOneRefs(bubbleSingingInfo, this, Builder.class, "14");
            if (result != PatchProxyResult.class) {
                return (Builder) result;
            }
            // Merging the default instance changes nothing, so it returns at once.
            if (bubbleSingingInfo == BubbleSingingInfo.getDefaultInstance()) {
                return this;
            }
            // An absent valbeTec in the source leaves this builder's value alone. A present one is
            // merged in, not assigned.
            if (bubbleSingingInfo.hasValbeTec()) {
                mergeValbeTec(bubbleSingingInfo.getValbeTec());
            }
            // Scalars are copied only when non-zero in the source, so a zero cannot overwrite. For
            // example, with this builder at leftWaitingMs 500 and the source at 0, the result
            // stays 500.
            if (bubbleSingingInfo.status_ != 0) {
                setStatusValue(bubbleSingingInfo.getStatusValue());
            }
            if (bubbleSingingInfo.getLeftWaitingMs() != 0) {
                setLeftWaitingMs(bubbleSingingInfo.getLeftWaitingMs());
            }
            if (bubbleSingingInfo.getOrgSingStatus() != 0) {
                setOrgSingStatus(bubbleSingingInfo.getOrgSingStatus());
            }
            // Source ready users are appended after this builder's own, keeping their order.
            // Duplicates are kept, so merging [7] into [7] gives [7, 7].
            if (!bubbleSingingInfo.readyUsers_.isEmpty()) {
                if (this.readyUsers_.isEmpty()) {
                    // When this builder's list is empty, it takes the source's list itself and
                    // clears bit 16, so the next write copies it instead of touching the source
                    // message.
                    this.readyUsers_ = bubbleSingingInfo.readyUsers_;
                    this.bitField0_ &= -17;
                } else {
                    ensureReadyUsersIsMutable();
                    this.readyUsers_.addAll(bubbleSingingInfo.readyUsers_);
                }
                onChanged();
            }
            if (bubbleSingingInfo.getPlayerOneId() != 0) {
                setPlayerOneId(bubbleSingingInfo.getPlayerOneId());
            }
            if (bubbleSingingInfo.getPlayerTwoId() != 0) {
                setPlayerTwoId(bubbleSingingInfo.getPlayerTwoId());
            }
            // Without a field builder, groups follow the same share-or-append rule as the ready
            // users, using bit 128.
            if (this.musicDuetGroupsBuilder_ == null) {
                if (!bubbleSingingInfo.musicDuetGroups_.isEmpty()) {
                    if (this.musicDuetGroups_.isEmpty()) {
                        this.musicDuetGroups_ = bubbleSingingInfo.musicDuetGroups_;
                        this.bitField0_ &= -129;
                    } else {
                        ensureMusicDuetGroupsIsMutable();
                        this.musicDuetGroups_.addAll(bubbleSingingInfo.musicDuetGroups_);
                    }
                    onChanged();
                }
            } else if (!bubbleSingingInfo.musicDuetGroups_.isEmpty()) {
                // An empty field builder is disposed of and replaced by the source's list, shared
                // as for readyUsers.
                if (this.musicDuetGroupsBuilder_.isEmpty()) {
                    this.musicDuetGroupsBuilder_.dispose();
                    this.musicDuetGroupsBuilder_ = null;
                    this.musicDuetGroups_ = bubbleSingingInfo.musicDuetGroups_;
                    this.bitField0_ &= -129;
                    // Under alwaysUseFieldBuilders, a new field builder is created around the
                    // adopted list. Otherwise the plain list stays in use until a field builder is
                    // asked for.
                    this.musicDuetGroupsBuilder_ = GeneratedMessageV3.alwaysUseFieldBuilders ? getMusicDuetGroupsFieldBuilder() : null;
                } else {
                    // A non-empty field builder receives the source's groups appended after its
                    // own.
                    this.musicDuetGroupsBuilder_.addAllMessages(bubbleSingingInfo.musicDuetGroups_);
                }
            }
            // Source unknown fields are added after the known fields, and onChanged then reports
            // the merge once for the whole call.
            mergeUnknownFields(bubbleSingingInfo.unknownFields);
            onChanged();
            return this;
        }

        @Override
        public Builder mergeFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            Object result = PatchProxy.applyTwoRefs(codedInputStream, extensionRegistryLite, this, Builder.class, "15");
            if (result != PatchProxyResult.class) {
                return (Builder) result;
            }
            BubbleSingingInfo bubbleSingingInfo = null;
            BubbleSingingInfo parsed;
            try {
                try {
                    parsed = BubbleSingingInfo.PARSER.parsePartialFrom(codedInputStream, extensionRegistryLite);
                } catch (InvalidProtocolBufferException e) {
                    // The partial message attached by the parsing constructor is kept before the
                    // cause is rethrown.
                    bubbleSingingInfo = (BubbleSingingInfo) e.getUnfinishedMessage();
                    throw e.unwrapIOException();
                }
            } catch (Throwable th) {
                if (bubbleSingingInfo != null) {
                    // Whatever was parsed before the failure is merged into this builder, and then
                    // the original error propagates, so a failed read can still leave this builder
                    // partly updated.
                    mergeFrom(bubbleSingingInfo);
                }
                throw th;
            }
            if (parsed != null) {
                mergeFrom(parsed);
            }
            return this;
        }

        @Override
        public BubbleSingingInfo build() {
            Object result = PatchProxy.apply(null, this, Builder.class, "5");
            if (result != PatchProxyResult.class) {
                return (BubbleSingingInfo) result;
            }
            BubbleSingingInfo buildPartial = buildPartial();
            // The new message has no field check to fail, so the exception below is reached only
            // if isInitialized returns false.
            if (buildPartial.isInitialized()) {
                return buildPartial;
            }
            throw AbstractMessage.Builder.newUninitializedMessageException(buildPartial);
        }

        @Override
        public BubbleSingingInfo buildPartial() {
            Object result = PatchProxy.apply(null, this, Builder.class, "6");
            if (result != PatchProxyResult.class) {
                return (BubbleSingingInfo) result;
            }
            // The constructor sets only the memo fields. Everything else is copied in below.
            BubbleSingingInfo bubbleSingingInfo = new BubbleSingingInfo(this);
            SingleFieldBuilderV3<OneValbeTec, OneValbeTec.Builder, OneValbeTecOrBuilder> singleFieldBuilderV3 = this.valbeTecBuilder_;
            if (singleFieldBuilderV3 == null) {
                bubbleSingingInfo.valbeTec_ = this.valbeTec_;
            } else {
                // With a field builder, its built message becomes the field. Otherwise the plain
                // value is used, and null keeps the field absent.
                bubbleSingingInfo.valbeTec_ = singleFieldBuilderV3.build();
            }
            bubbleSingingInfo.status_ = this.status_;
            bubbleSingingInfo.leftWaitingMs_ = this.leftWaitingMs_;
            bubbleSingingInfo.orgSingStatus_ = this.orgSingStatus_;
            // An owned list is frozen and its bit cleared. The message and this builder then share
            // one unmodifiable list, and the next builder edit copies it first.
            if ((this.bitField0_ & 16) == 16) {
                this.readyUsers_ = Collections.unmodifiableList(this.readyUsers_);
                this.bitField0_ &= -17;
            }
            bubbleSingingInfo.readyUsers_ = this.readyUsers_;
            bubbleSingingInfo.playerOneId_ = this.playerOneId_;
            bubbleSingingInfo.playerTwoId_ = this.playerTwoId_;
            RepeatedFieldBuilderV3<ProtoDuetGroup, ProtoDuetGroup.Builder, ProtoDuetGroupOrBuilder> repeatedFieldBuilderV3 = this.musicDuetGroupsBuilder_;
            if (repeatedFieldBuilderV3 == null) {
                // Same freeze-and-share step for the plain group list, using bit 128.
                if ((this.bitField0_ & 128) == 128) {
                    this.musicDuetGroups_ = Collections.unmodifiableList(this.musicDuetGroups_);
                    this.bitField0_ &= -129;
                }
                bubbleSingingInfo.musicDuetGroups_ = this.musicDuetGroups_;
            } else {
                // The field builder produces the list itself when it holds the groups.
                bubbleSingingInfo.musicDuetGroups_ = repeatedFieldBuilderV3.build();
            }
            bubbleSingingInfo.bitField0_ = 0;
            // onBuilt lets the base builder record that a message was produced from its current
            // state.
            onBuilt();
            return bubbleSingingInfo;
        }

        @Override
        public BubbleSingingInfo getDefaultInstanceForType() {
            Object result = PatchProxy.apply(null, this, Builder.class, "4");
            if (result != PatchProxyResult.class) {
                return (BubbleSingingInfo) result;
            }
            return BubbleSingingInfo.getDefaultInstance();
        }

        @Override
        public final boolean isInitialized() {
            // No field is required, so the builder reports true without checking anything.
            return true;
        }
    }

    public static BubbleSingingInfo parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
        Object result = PatchProxy.applyOneRefs(byteBuffer, null, BubbleSingingInfo.class, "14");
        if (result != PatchProxyResult.class) {
            return (BubbleSingingInfo) result;
        }
        // Delegates to PARSER. Malformed bytes throw InvalidProtocolBufferException instead of
        // returning null.
        return PARSER.parseFrom(byteBuffer);
    }

    public static BubbleSingingInfo parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        Object result = PatchProxy.applyTwoRefs(byteBuffer, extensionRegistryLite, null, BubbleSingingInfo.class, "15");
        if (result != PatchProxyResult.class) {
            return (BubbleSingingInfo) result;
        }
        // The registry is passed through to the parsing constructor, which rejects a null
        // registry.
        return PARSER.parseFrom(byteBuffer, extensionRegistryLite);
    }

    public static BubbleSingingInfo parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
        Object result = PatchProxy.applyOneRefs(byteString, null, BubbleSingingInfo.class, "16");
        if (result != PatchProxyResult.class) {
            return (BubbleSingingInfo) result;
        }
        // Reads the whole ByteString as one message.
        return PARSER.parseFrom(byteString);
    }

    public static BubbleSingingInfo parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        Object result = PatchProxy.applyTwoRefs(byteString, extensionRegistryLite, null, BubbleSingingInfo.class, "17");
        if (result != PatchProxyResult.class) {
            return (BubbleSingingInfo) result;
        }
        return PARSER.parseFrom(byteString, extensionRegistryLite);
    }

    public static BubbleSingingInfo parseFrom(byte[] data) throws InvalidProtocolBufferException {
        Object result = PatchProxy.applyOneRefs(data, null, BubbleSingingInfo.class, "18");
        if (result != PatchProxyResult.class) {
            return (BubbleSingingInfo) result;
        }
        // Reads the whole array as one message, with no length prefix.
        return PARSER.parseFrom(data);
    }

    public static BubbleSingingInfo parseFrom(byte[] data, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        Object result = PatchProxy.applyTwoRefs(data, extensionRegistryLite, null, BubbleSingingInfo.class, "19");
        if (result != PatchProxyResult.class) {
            return (BubbleSingingInfo) result;
        }
        return PARSER.parseFrom(data, extensionRegistryLite);
    }

    public static BubbleSingingInfo parseFrom(InputStream inputStream) throws IOException {
        Object result = PatchProxy.applyOneRefs(inputStream, null, BubbleSingingInfo.class, "20");
        if (result != PatchProxyResult.class) {
            return (BubbleSingingInfo) result;
        }
        // parseWithIOException lets stream read errors come out as IOException instead of the
        // parser's exception type.
        return GeneratedMessageV3.parseWithIOException(PARSER, inputStream);
    }

    public static BubbleSingingInfo parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        Object result = PatchProxy.applyTwoRefs(inputStream, extensionRegistryLite, null, BubbleSingingInfo.class, "21");
        if (result != PatchProxyResult.class) {
            return (BubbleSingingInfo) result;
        }
        return GeneratedMessageV3.parseWithIOException(PARSER, inputStream, extensionRegistryLite);
    }

    public static BubbleSingingInfo parseDelimitedFrom(InputStream inputStream) throws IOException {
        Object result = PatchProxy.applyOneRefs(inputStream, null, BubbleSingingInfo.class, "22");
        if (result != PatchProxyResult.class) {
            return (BubbleSingingInfo) result;
        }
        // Reads a varint length first and then exactly that many bytes as one message, so several
        // messages can follow one another on the same stream.
        return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, inputStream);
    }

    public static BubbleSingingInfo parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        Object result = PatchProxy.applyTwoRefs(inputStream, extensionRegistryLite, null, BubbleSingingInfo.class, "23");
        if (result != PatchProxyResult.class) {
            return (BubbleSingingInfo) result;
        }
        return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, inputStream, extensionRegistryLite);
    }

    public static BubbleSingingInfo parseFrom(CodedInputStream codedInputStream) throws IOException {
        Object result = PatchProxy.applyOneRefs(codedInputStream, null, BubbleSingingInfo.class, "24");
        if (result != PatchProxyResult.class) {
            return (BubbleSingingInfo) result;
        }
        // Reads from the stream's current position up to its limit or end.
        return GeneratedMessageV3.parseWithIOException(PARSER, codedInputStream);
    }

    public static BubbleSingingInfo parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        Object result = PatchProxy.applyTwoRefs(codedInputStream, extensionRegistryLite, null, BubbleSingingInfo.class, "25");
        if (result != PatchProxyResult.class) {
            return (BubbleSingingInfo) result;
        }
        return GeneratedMessageV3.parseWithIOException(PARSER, codedInputStream, extensionRegistryLite);
    }

    public static Builder newBuilder(BubbleSingingInfo bubbleSingingInfo) {
        Object result = PatchProxy.applyOneRefs(bubbleSingingInfo, null, BubbleSingingInfo.class, "28");
        if (result != PatchProxyResult.class) {
            return (Builder) result;
        }
        // Starts from an empty builder and merges the argument, so passing the default instance
        // yields an empty builder.
        return DEFAULT_INSTANCE.toBuilder().mergeFrom(bubbleSingingInfo);
    }

    @Override // com.google.protobuf.GeneratedMessageV3
    public Builder newBuilderForType(GeneratedMessageV3.BuilderParent builderParent) {
        Object result = PatchProxy.applyOneRefs(builderParent, this, BubbleSingingInfo.class, "30");
        if (result != PatchProxyResult.class) {
            return (Builder) result;
        }
        // The new builder reports its changes to builderParent, which is how a builder nested
        // inside another message's builder keeps the outer one informed.
        return new Builder(builderParent);
    }
}
