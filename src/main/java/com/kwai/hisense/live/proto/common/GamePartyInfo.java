/*
 * Holds a protocol buffer message with five fields and converts it to and from the wire format: a
 * uint64 id, two UTF-8 strings, a repeated string list and a uint64-to-string map, numbered 1 to
 * 5. Bytes come in through the static parseFrom methods or PARSER, which run the private stream
 * constructor. Messages go out through writeTo, whose output length getSerializedSize computes
 * with the same skip rules and caches. The nested Builder collects values, and buildPartial hands
 * its list and map to a new message, marking them shared so the builder's next write copies them
 * first. Before doing its own work, many methods ask PatchProxy, and any result other than
 * PatchProxyResult.class is returned in its place.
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
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.LazyStringArrayList;
import com.google.protobuf.LazyStringList;
import com.google.protobuf.MapEntry;
import com.google.protobuf.MapField;
import com.google.protobuf.Message;
import com.google.protobuf.Parser;
import com.google.protobuf.ProtocolStringList;
import com.google.protobuf.UnknownFieldSet;
import com.google.protobuf.WireFormat;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.Iterator;
import java.util.Map;

/**
 * Values do not change once the parsing constructor or buildPartial has filled them, except that
 * each string field holds either a String or a UTF-8 ByteString and swaps form lazily on read. The
 * list is either frozen or the shared empty list, and the map is read only through
 * internalGetUserGameRole, so a missing map reads as empty.
 */
public final class GamePartyInfo extends GeneratedMessageV3 implements GamePartyInfoOrBuilder {
    public static final long serialVersionUID = 0L;
    /**
     * Field numbers 1 to 5 match the tags in the parsing constructor, where tag = number * 8 +
     * wire type: field 1 as a varint (type 0) gives 8, and field 2 as length-delimited (type 2)
     * gives 18.
     */
    public static final int GAME_ID_FIELD_NUMBER = 1;
    public long gameId_;
    public static final int GAME_ICON_FIELD_NUMBER = 2;
    /**
     * Volatile because getters swap a String for its ByteString form or back and cache whichever
     * form was last asked for; both forms hold the same text.
     */
    public volatile Object gameIcon_;
    public static final int ROOM_GAME_OPTION_TEXT_FIELD_NUMBER = 3;
    public volatile Object roomGameOptionText_;
    public static final int GAME_ROLE_SELECTOR_FIELD_NUMBER = 4;
    /**
     * Either the shared LazyStringArrayList.EMPTY or a list belonging to this message that parsing
     * or buildPartial has frozen.
     */
    public LazyStringList gameRoleSelector_;
    public static final int USER_GAME_ROLE_FIELD_NUMBER = 5;
    /**
     * Null until a field-5 entry is parsed or buildPartial supplies a map; readers go through
     * internalGetUserGameRole, which substitutes an empty map.
     */
    public MapField<Long, String> userGameRole_;
    public int bitField0_;
    /**
     * Memo for isInitialized: -1 means not yet computed, 1 means true, 0 means false.
     */
    public byte memoizedIsInitialized;
    /**
     * Shared default with id 0, empty strings, the EMPTY list and no map; newBuilder starts from
     * it, and Builder.mergeFrom returns at once when given it.
     */
    public static final GamePartyInfo DEFAULT_INSTANCE = new GamePartyInfo();
    /**
     * Parser behind every static parseFrom; parsePartialFrom runs the stream constructor, which on
     * failure attaches the partly filled message to the thrown exception.
     */
    public static final Parser<GamePartyInfo> PARSER = new AbstractParser<GamePartyInfo>() {
        public GamePartyInfo parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            Object patched = PatchProxy.applyTwoRefs(input, extensionRegistry, this, getClass(), "1");
            return patched != PatchProxyResult.class ? (GamePartyInfo)patched : new GamePartyInfo(input, extensionRegistry);
        }
    };

    /**
     * Only buildPartial calls this, and it leaves every field at its Java default (null strings
     * and list) until buildPartial assigns them, so the object is not usable before that.
     */
    private GamePartyInfo(com.google.protobuf.GeneratedMessageV3.Builder<?> builder) {
        super(builder);
        this.memoizedIsInitialized = -1;
    }

    /**
     * Sets the proto3 defaults; the parsing constructor runs this first, so any field absent from
     * the input keeps these values, and userGameRole_ stays null.
     */
    public GamePartyInfo() {
        this.memoizedIsInitialized = -1;
        this.gameId_ = 0L;
        this.gameIcon_ = "";
        this.roomGameOptionText_ = "";
        this.gameRoleSelector_ = LazyStringArrayList.EMPTY;
    }

    public final UnknownFieldSet getUnknownFields() {
        return this.unknownFields;
    }

    /**
     * Reads tags until tag 0 (end of input) or until the unknown-field handler returns false. A
     * singular field seen twice keeps the last value, field 4 values are appended in wire order,
     * and a field-5 entry whose key was already read replaces the earlier value.
     */
    private GamePartyInfo(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        this();
        // A null registry fails with NullPointerException here, before any byte is read.
        if (extensionRegistry == null) {
            throw new NullPointerException();
        } else {
            UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
            boolean done = false;
            // Local ownership bits: 8 marks that gameRoleSelector_ was swapped for a fresh list
            // and 16 that userGameRole_ was created; testing them makes each creation happen once
            // per parse.
            int mutable_bitField0_ = 0;

            try {
                while(!done) {
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        case 8:
                            // Tag 8 is field 1 as a varint; any earlier value is overwritten.
                            this.gameId_ = input.readUInt64();
                            break;
                        case 18:
                            // Tag 18 is field 2, length-delimited; readStringRequireUtf8 throws
                            // InvalidProtocolBufferException on invalid UTF-8, so a parsed string
                            // field always decodes.
                            this.gameIcon_ = input.readStringRequireUtf8();
                            break;
                        case 26:
                            this.roomGameOptionText_ = input.readStringRequireUtf8();
                            break;
                        case 34:
                            // Tag 34 is field 4. The first element swaps the shared EMPTY list for
                            // a new one, so the list shared by other messages is not appended to.
                            String s = input.readStringRequireUtf8();
                            if ((mutable_bitField0_ & 8) != 8) {
                                this.gameRoleSelector_ = new LazyStringArrayList();
                                mutable_bitField0_ |= 8;
                            }

                            this.gameRoleSelector_.add(s);
                            break;
                        case 42:
                            if ((mutable_bitField0_ & 16) != 16) {
                                // Tag 42 is field 5, where each occurrence is one embedded entry
                                // message carrying a key and a value.
                                this.userGameRole_ = MapField.newMapField(UserGameRoleEntryHolder.defaultEntry);
                                mutable_bitField0_ |= 16;
                            }

                            MapEntry<Long, String> userGameRole = input.readMessage(UserGameRoleEntryHolder.defaultEntry.getParserForType(), extensionRegistry);
                            // Uses a plain put, so entries {7:"a"} then {7:"b"} leave the map as
                            // {7:"b"}.
                            this.userGameRole_.getMutableMap().put(userGameRole.getKey(), userGameRole.getValue());
                            break;
                        default:
                            // Unrecognized tags are kept in unknownFields so writeTo writes them
                            // back out; a false return ends the loop.
                            if (!this.parseUnknownFieldProto3(input, unknownFields, extensionRegistry, tag)) {
                                done = true;
                            }
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                // The partly filled message travels on the exception;
                // Builder.mergeFrom(CodedInputStream) reads it back with getUnfinishedMessage.
                throw e.setUnfinishedMessage(this);
            } catch (IOException e) {
                // Other I/O errors are wrapped, so callers of the parser see one exception type
                // that carries the partial message.
                throw (new InvalidProtocolBufferException(e)).setUnfinishedMessage(this);
            } finally {
                // Runs on success and on failure alike, so the list is frozen and unknownFields is
                // set before the message escapes, either returned or attached to an exception.
                if ((mutable_bitField0_ & 8) == 8) {
                    this.gameRoleSelector_ = this.gameRoleSelector_.getUnmodifiableView();
                }

                this.unknownFields = unknownFields.build();
                this.makeExtensionsImmutable();
            }

        }
    }

    public static final Descriptors.Descriptor getDescriptor() {
        return HisenseKlinkMsgProto.E0;
    }

    /**
     * Reflective map lookup: 5 is the only map field here, and any other number throws
     * RuntimeException.
     */
    public MapField internalGetMapField(int number) {
        // For methods taking a primitive, isSupport is asked first, and applyOneRefs is reached
        // only when it answers true.
        if (PatchProxy.isSupport(GamePartyInfo.class)) {
            Object patched = PatchProxy.applyOneRefs(number, this, GamePartyInfo.class, "1");
            if (patched != PatchProxyResult.class) {
                return (MapField)patched;
            }
        }

        if (number == 5) {
            return this.internalGetUserGameRole();
        } else {
            throw new RuntimeException("Invalid map field number: " + number);
        }
    }

    /**
     * The returned table serves reflective field access and is bound to this class and its Builder
     * before it is used.
     */
    public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
        Object patched = PatchProxy.apply((Object[])null, this, GamePartyInfo.class, "2");
        return patched != PatchProxyResult.class ? (GeneratedMessageV3.FieldAccessorTable)patched : HisenseKlinkMsgProto.F0.ensureFieldAccessorsInitialized(GamePartyInfo.class, GamePartyInfo.Builder.class);
    }

    public long getGameId() {
        return this.gameId_;
    }

    /**
     * Returns the text, decoding a ByteString once and caching the String in gameIcon_ so later
     * calls skip the decode.
     */
    public String getGameIcon() {
        Object patched = PatchProxy.apply((Object[])null, this, GamePartyInfo.class, "3");
        if (patched != PatchProxyResult.class) {
            return (String)patched;
        } else {
            Object ref = this.gameIcon_;
            if (ref instanceof String) {
                return (String)ref;
            } else {
                ByteString bs = (ByteString)ref;
                String s = bs.toStringUtf8();
                this.gameIcon_ = s;
                return s;
            }
        }
    }

    /**
     * Counterpart of getGameIcon that encodes a String once and caches the ByteString. writeTo and
     * getSerializedSize call it to test for emptiness, which leaves the field in byte form.
     */
    public ByteString getGameIconBytes() {
        Object patched = PatchProxy.apply((Object[])null, this, GamePartyInfo.class, "4");
        if (patched != PatchProxyResult.class) {
            return (ByteString)patched;
        } else {
            Object ref = this.gameIcon_;
            if (ref instanceof String) {
                ByteString b = ByteString.copyFromUtf8((String)ref);
                this.gameIcon_ = b;
                return b;
            } else {
                return (ByteString)ref;
            }
        }
    }

    /**
     * Same lazy String caching as getGameIcon, for field 3.
     */
    public String getRoomGameOptionText() {
        Object patched = PatchProxy.apply((Object[])null, this, GamePartyInfo.class, "5");
        if (patched != PatchProxyResult.class) {
            return (String)patched;
        } else {
            Object ref = this.roomGameOptionText_;
            if (ref instanceof String) {
                return (String)ref;
            } else {
                ByteString bs = (ByteString)ref;
                String s = bs.toStringUtf8();
                this.roomGameOptionText_ = s;
                return s;
            }
        }
    }

    /**
     * Same lazy byte caching as getGameIconBytes, for field 3; writeTo relies on it in the same
     * way.
     */
    public ByteString getRoomGameOptionTextBytes() {
        Object patched = PatchProxy.apply((Object[])null, this, GamePartyInfo.class, "6");
        if (patched != PatchProxyResult.class) {
            return (ByteString)patched;
        } else {
            Object ref = this.roomGameOptionText_;
            if (ref instanceof String) {
                ByteString b = ByteString.copyFromUtf8((String)ref);
                this.roomGameOptionText_ = b;
                return b;
            } else {
                return (ByteString)ref;
            }
        }
    }

    /**
     * Returns the stored list itself, which after parsing or buildPartial is frozen or the shared
     * EMPTY list.
     */
    public ProtocolStringList getGameRoleSelectorList() {
        return this.gameRoleSelector_;
    }

    public int getGameRoleSelectorCount() {
        Object patched = PatchProxy.apply((Object[])null, this, GamePartyInfo.class, "7");
        return patched != PatchProxyResult.class ? ((Number)patched).intValue() : this.gameRoleSelector_.size();
    }

    public String getGameRoleSelector(int index) {
        if (PatchProxy.isSupport(GamePartyInfo.class)) {
            Object patched = PatchProxy.applyOneRefs(index, this, GamePartyInfo.class, "8");
            if (patched != PatchProxyResult.class) {
                return (String)patched;
            }
        }

        // The index must lie in 0..count-1; the element comes back as a String whichever form is
        // stored.
        return (String)this.gameRoleSelector_.get(index);
    }

    public ByteString getGameRoleSelectorBytes(int index) {
        if (PatchProxy.isSupport(GamePartyInfo.class)) {
            Object patched = PatchProxy.applyOneRefs(index, this, GamePartyInfo.class, "9");
            if (patched != PatchProxyResult.class) {
                return (ByteString)patched;
            }
        }

        // Returns the element at index as UTF-8 bytes, whether it is stored as a String or as a
        // ByteString.
        return this.gameRoleSelector_.getByteString(index);
    }

    /**
     * On the unpatched path this never returns null: with no stored map it hands back an empty
     * MapField built from the holder's default entry.
     */
    public final MapField<Long, String> internalGetUserGameRole() {
        Object patched = PatchProxy.apply((Object[])null, this, GamePartyInfo.class, "10");
        if (patched != PatchProxyResult.class) {
            return (MapField)patched;
        } else {
            return this.userGameRole_ == null ? MapField.emptyMapField(UserGameRoleEntryHolder.defaultEntry) : this.userGameRole_;
        }
    }

    /**
     * Counts through internalGetUserGameRole, so a message with no map reports 0.
     */
    public int getUserGameRoleCount() {
        Object patched = PatchProxy.apply((Object[])null, this, GamePartyInfo.class, "11");
        return patched != PatchProxyResult.class ? ((Number)patched).intValue() : this.internalGetUserGameRole().getMap().size();
    }

    public boolean containsUserGameRole(long key) {
        if (PatchProxy.isSupport(GamePartyInfo.class)) {
            Object patched = PatchProxy.applyOneRefs(key, this, GamePartyInfo.class, "12");
            if (patched != PatchProxyResult.class) {
                return (Boolean)patched;
            }
        }

        // The long key is boxed for the lookup; a message with no map answers false.
        return this.internalGetUserGameRole().getMap().containsKey(key);
    }

    @Deprecated
    public Map<Long, String> getUserGameRole() {
        return this.getUserGameRoleMap();
    }

    public Map<Long, String> getUserGameRoleMap() {
        Object patched = PatchProxy.apply((Object[])null, this, GamePartyInfo.class, "13");
        return patched != PatchProxyResult.class ? (Map)patched : this.internalGetUserGameRole().getMap();
    }

    /**
     * Returns defaultValue, which may itself be null, when the key is absent: key 9 looked up in
     * {7:"b"} yields defaultValue, while key 7 yields "b".
     */
    public String getUserGameRoleOrDefault(long key, String defaultValue) {
        if (PatchProxy.isSupport(GamePartyInfo.class)) {
            Object patched = PatchProxy.applyTwoRefs(key, defaultValue, this, GamePartyInfo.class, "14");
            if (patched != PatchProxyResult.class) {
                return (String)patched;
            }
        }

        Map<Long, String> map = this.internalGetUserGameRole().getMap();
        return map.containsKey(key) ? (String)map.get(key) : defaultValue;
    }

    /**
     * Throws IllegalArgumentException with no message when the key is absent.
     */
    public String getUserGameRoleOrThrow(long key) {
        if (PatchProxy.isSupport(GamePartyInfo.class)) {
            Object patched = PatchProxy.applyOneRefs(key, this, GamePartyInfo.class, "15");
            if (patched != PatchProxyResult.class) {
                return (String)patched;
            }
        }

        Map<Long, String> map = this.internalGetUserGameRole().getMap();
        if (!map.containsKey(key)) {
            throw new IllegalArgumentException();
        } else {
            return (String)map.get(key);
        }
    }

    /**
     * No field is checked before the memo is set to 1, so a memo of -1 gives true; only a stored 0
     * would give false.
     */
    public final boolean isInitialized() {
        byte isInitialized = this.memoizedIsInitialized;
        if (isInitialized == 1) {
            return true;
        } else if (isInitialized == 0) {
            return false;
        } else {
            this.memoizedIsInitialized = 1;
            return true;
        }
    }

    /**
     * Writes fields in number order 1 to 5, then the unknown fields. Singular fields equal to
     * their default (0 or empty) are skipped, with the same tests as getSerializedSize; changing
     * one test without the other makes the computed size disagree with the bytes written.
     */
    public void writeTo(CodedOutputStream output) throws IOException {
        if (PatchProxy.applyVoidOneRefs(output, this, GamePartyInfo.class, "16")) {
            return;
        }
        if (this.gameId_ != 0L) {
            output.writeUInt64(1, this.gameId_);
        }

        // Calling getGameIconBytes first turns gameIcon_ into a ByteString, so writeString
        // receives bytes and does not encode again.
        if (!this.getGameIconBytes().isEmpty()) {
            GeneratedMessageV3.writeString(output, 2, this.gameIcon_);
        }

        if (!this.getRoomGameOptionTextBytes().isEmpty()) {
            GeneratedMessageV3.writeString(output, 3, this.roomGameOptionText_);
        }

        // Each element becomes its own field-4 record; getRaw returns the stored String or
        // ByteString without converting it.
        for(int i = 0; i < this.gameRoleSelector_.size(); ++i) {
            GeneratedMessageV3.writeString(output, 4, this.gameRoleSelector_.getRaw(i));
        }

        // Each map entry is written as a field-5 embedded message shaped by defaultEntry; an empty
        // or missing map writes nothing.
        GeneratedMessageV3.serializeLongMapTo(output, this.internalGetUserGameRole(), UserGameRoleEntryHolder.defaultEntry, 5);
        this.unknownFields.writeTo(output);
    }

    /**
     * Computes the byte length writeTo will produce and caches it in memoizedSize, where -1 means
     * not yet computed. The cache stays valid because the message's field values do not change
     * after construction.
     */
    public int getSerializedSize() {
        Object patched = PatchProxy.apply((Object[])null, this, GamePartyInfo.class, "17");
        if (patched != PatchProxyResult.class) {
            return ((Number)patched).intValue();
        } else {
            int size = this.memoizedSize;
            if (size != -1) {
                return size;
            } else {
                size = 0;
                if (this.gameId_ != 0L) {
                    // computeUInt64Size counts the 1-byte tag plus the varint: an id of 300 needs
                    // two varint bytes, so this adds 3.
                    size += CodedOutputStream.computeUInt64Size(1, this.gameId_);
                }

                if (!this.getGameIconBytes().isEmpty()) {
                    size += GeneratedMessageV3.computeStringSize(2, this.gameIcon_);
                }

                if (!this.getRoomGameOptionTextBytes().isEmpty()) {
                    size += GeneratedMessageV3.computeStringSize(3, this.roomGameOptionText_);
                }

                // Sums each element's length prefix and bytes without tags: for ["ab","c"] that is
                // (1+2)+(1+1) = 5.
                int dataSize = 0;

                int i;
                for(i = 0; i < this.gameRoleSelector_.size(); ++i) {
                    dataSize += GeneratedMessageV3.computeStringSizeNoTag(this.gameRoleSelector_.getRaw(i));
                }

                size += dataSize;
                // Adds one tag byte per element, since tag 34 fits in a single varint byte; the
                // example list adds 2, for 7 in all.
                size += 1 * this.getGameRoleSelectorList().size();
                Iterator<Map.Entry<Long, String>> iterator = this.internalGetUserGameRole().getMap().entrySet().iterator();

                while(iterator.hasNext()) {
                    Map.Entry<Long, String> entry = iterator.next();
                    // Builds each entry as a MapEntry message, so the size counted, including its
                    // field-5 tag and length prefix, matches what serializeLongMapTo writes.
                    MapEntry<Long, String> userGameRole__ = UserGameRoleEntryHolder.defaultEntry.newBuilderForType().setKey((Long)entry.getKey()).setValue(entry.getValue()).build();
                    size += CodedOutputStream.computeMessageSize(5, userGameRole__);
                }

                size += this.unknownFields.getSerializedSize();
                this.memoizedSize = size;
                return size;
            }
        }
    }

    /**
     * Compares through the getters, so a String and a ByteString holding the same text count as
     * equal; an argument that is not a GamePartyInfo goes to the superclass equals.
     */
    public boolean equals(Object obj) {
        Object patched = PatchProxy.applyOneRefs(obj, this, GamePartyInfo.class, "18");
        if (patched != PatchProxyResult.class) {
            return (Boolean)patched;
        } else if (obj == this) {
            return true;
        } else if (!(obj instanceof GamePartyInfo)) {
            return super.equals(obj);
        } else {
            GamePartyInfo other = (GamePartyInfo)obj;
            boolean result = true;
            result = result && this.getGameId() == other.getGameId();
            result = result && this.getGameIcon().equals(other.getGameIcon());
            result = result && this.getRoomGameOptionText().equals(other.getRoomGameOptionText());
            result = result && this.getGameRoleSelectorList().equals(other.getGameRoleSelectorList());
            // Both sides go through internalGetUserGameRole, so a message with no stored map is
            // compared as an empty map.
            result = result && this.internalGetUserGameRole().equals(other.internalGetUserGameRole());
            result = result && this.unknownFields.equals(other.unknownFields);
            return result;
        }
    }

    /**
     * Caches the result in memoizedHashCode and treats 0 as not yet computed, so a hash that comes
     * out as exactly 0 is recomputed on every call.
     */
    public int hashCode() {
        Object patched = PatchProxy.apply((Object[])null, this, GamePartyInfo.class, "19");
        if (patched != PatchProxyResult.class) {
            return ((Number)patched).intValue();
        } else if (this.memoizedHashCode != 0) {
            return this.memoizedHashCode;
        } else {
            // Mixes in the descriptor and then each field together with its number. Fields 1 to 3
            // are always mixed in, but fields 4 and 5 only when non-empty, so an empty list or map
            // leaves the hash as if those fields were absent.
            int hash = 779;
            hash = 37 * hash + getDescriptor().hashCode();
            hash = 37 * hash + 1;
            hash = 53 * hash + Internal.hashLong(this.getGameId());
            hash = 37 * hash + 2;
            hash = 53 * hash + this.getGameIcon().hashCode();
            hash = 37 * hash + 3;
            hash = 53 * hash + this.getRoomGameOptionText().hashCode();
            if (this.getGameRoleSelectorCount() > 0) {
                hash = 37 * hash + 4;
                hash = 53 * hash + this.getGameRoleSelectorList().hashCode();
            }

            if (!this.internalGetUserGameRole().getMap().isEmpty()) {
                hash = 37 * hash + 5;
                hash = 53 * hash + this.internalGetUserGameRole().hashCode();
            }

            hash = 29 * hash + this.unknownFields.hashCode();
            this.memoizedHashCode = hash;
            return hash;
        }
    }

    /**
     * Every static parse entry point delegates to PARSER; the ByteBuffer, ByteString and
     * byte-array forms report malformed data as InvalidProtocolBufferException.
     */
    public static GamePartyInfo parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
        Object patched = PatchProxy.applyOneRefs(data, (Object)null, GamePartyInfo.class, "20");
        return patched != PatchProxyResult.class ? (GamePartyInfo)patched : (GamePartyInfo)PARSER.parseFrom(data);
    }

    public static GamePartyInfo parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        Object patched = PatchProxy.applyTwoRefs(data, extensionRegistry, (Object)null, GamePartyInfo.class, "21");
        return patched != PatchProxyResult.class ? (GamePartyInfo)patched : (GamePartyInfo)PARSER.parseFrom(data, extensionRegistry);
    }

    public static GamePartyInfo parseFrom(ByteString data) throws InvalidProtocolBufferException {
        Object patched = PatchProxy.applyOneRefs(data, (Object)null, GamePartyInfo.class, "22");
        return patched != PatchProxyResult.class ? (GamePartyInfo)patched : (GamePartyInfo)PARSER.parseFrom(data);
    }

    public static GamePartyInfo parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        Object patched = PatchProxy.applyTwoRefs(data, extensionRegistry, (Object)null, GamePartyInfo.class, "23");
        return patched != PatchProxyResult.class ? (GamePartyInfo)patched : (GamePartyInfo)PARSER.parseFrom(data, extensionRegistry);
    }

    public static GamePartyInfo parseFrom(byte[] data) throws InvalidProtocolBufferException {
        Object patched = PatchProxy.applyOneRefs(data, (Object)null, GamePartyInfo.class, "24");
        return patched != PatchProxyResult.class ? (GamePartyInfo)patched : (GamePartyInfo)PARSER.parseFrom(data);
    }

    public static GamePartyInfo parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        Object patched = PatchProxy.applyTwoRefs(data, extensionRegistry, (Object)null, GamePartyInfo.class, "25");
        return patched != PatchProxyResult.class ? (GamePartyInfo)patched : (GamePartyInfo)PARSER.parseFrom(data, extensionRegistry);
    }

    /**
     * The stream forms go through parseWithIOException, so an I/O failure in the stream surfaces
     * as IOException instead of being wrapped as a parse error.
     */
    public static GamePartyInfo parseFrom(InputStream input) throws IOException {
        Object patched = PatchProxy.applyOneRefs(input, (Object)null, GamePartyInfo.class, "26");
        return patched != PatchProxyResult.class ? (GamePartyInfo)patched : (GamePartyInfo)GeneratedMessageV3.parseWithIOException(PARSER, input);
    }

    public static GamePartyInfo parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        Object patched = PatchProxy.applyTwoRefs(input, extensionRegistry, (Object)null, GamePartyInfo.class, "27");
        return patched != PatchProxyResult.class ? (GamePartyInfo)patched : (GamePartyInfo)GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
    }

    /**
     * Reads a varint length prefix and then only that many bytes, so several messages can be read
     * one after another from one stream.
     */
    public static GamePartyInfo parseDelimitedFrom(InputStream input) throws IOException {
        Object patched = PatchProxy.applyOneRefs(input, (Object)null, GamePartyInfo.class, "28");
        return patched != PatchProxyResult.class ? (GamePartyInfo)patched : (GamePartyInfo)GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
    }

    public static GamePartyInfo parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        Object patched = PatchProxy.applyTwoRefs(input, extensionRegistry, (Object)null, GamePartyInfo.class, "29");
        return patched != PatchProxyResult.class ? (GamePartyInfo)patched : (GamePartyInfo)GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
    }

    public static GamePartyInfo parseFrom(CodedInputStream input) throws IOException {
        Object patched = PatchProxy.applyOneRefs(input, (Object)null, GamePartyInfo.class, "30");
        return patched != PatchProxyResult.class ? (GamePartyInfo)patched : (GamePartyInfo)GeneratedMessageV3.parseWithIOException(PARSER, input);
    }

    public static GamePartyInfo parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        Object patched = PatchProxy.applyTwoRefs(input, extensionRegistry, (Object)null, GamePartyInfo.class, "31");
        return patched != PatchProxyResult.class ? (GamePartyInfo)patched : (GamePartyInfo)GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
    }

    /**
     * DEFAULT_INSTANCE.toBuilder() takes the branch that returns a fresh empty Builder without
     * merging.
     */
    public static GamePartyInfo.Builder newBuilder() {
        Object patched = PatchProxy.apply((Object[])null, (Object)null, GamePartyInfo.class, "33");
        return patched != PatchProxyResult.class ? (GamePartyInfo.Builder)patched : DEFAULT_INSTANCE.toBuilder();
    }

    public GamePartyInfo.Builder newBuilderForType() {
        Object patched = PatchProxy.apply((Object[])null, this, GamePartyInfo.class, "32");
        return patched != PatchProxyResult.class ? (GamePartyInfo.Builder)patched : newBuilder();
    }

    /**
     * Merging a prototype into an empty builder amounts to a copy, because any field the prototype
     * leaves at its default is already at its default in the builder.
     */
    public static GamePartyInfo.Builder newBuilder(GamePartyInfo prototype) {
        Object patched = PatchProxy.applyOneRefs(prototype, (Object)null, GamePartyInfo.class, "34");
        return patched != PatchProxyResult.class ? (GamePartyInfo.Builder)patched : DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    /**
     * The default instance skips the merge, which would return at once for it anyway; any other
     * message is merged into a fresh builder.
     */
    public GamePartyInfo.Builder toBuilder() {
        Object patched = PatchProxy.apply((Object[])null, this, GamePartyInfo.class, "35");
        if (patched != PatchProxyResult.class) {
            return (GamePartyInfo.Builder)patched;
        } else {
            return this == DEFAULT_INSTANCE ? new GamePartyInfo.Builder() : (new GamePartyInfo.Builder()).mergeFrom(this);
        }
    }

    /**
     * Creates a builder tied to a parent builder, which it notifies through onChanged when it
     * changes.
     */
    public GamePartyInfo.Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
        Object patched = PatchProxy.applyOneRefs(parent, this, GamePartyInfo.class, "36");
        return patched != PatchProxyResult.class ? (GamePartyInfo.Builder)patched : new GamePartyInfo.Builder(parent);
    }

    public GamePartyInfo getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

    public static GamePartyInfo getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<GamePartyInfo> parser() {
        return PARSER;
    }

    public Parser<GamePartyInfo> getParserForType() {
        return PARSER;
    }

    public static boolean access$200() {
        return GeneratedMessageV3.alwaysUseFieldBuilders;
    }

    /**
     * UTF-8 check used by setGameIconBytes, throwing IllegalArgumentException for invalid bytes;
     * the next two methods do the same for setRoomGameOptionTextBytes and
     * addGameRoleSelectorBytes.
     */
    public static void access$1300(ByteString string) throws IllegalArgumentException {
        AbstractMessageLite.checkByteStringIsUtf8(string);
    }

    public static void access$1400(ByteString string) throws IllegalArgumentException {
        AbstractMessageLite.checkByteStringIsUtf8(string);
    }

    public static void access$1500(ByteString string) throws IllegalArgumentException {
        AbstractMessageLite.checkByteStringIsUtf8(string);
    }

    // Default entry describing the user_game_role map (uint64 key, string value).
    public static final class UserGameRoleEntryHolder {
        public static final MapEntry<Long, String> defaultEntry;

        static {
            // 0L and "" are the key and value that each entry starts from before parsing or
            // building sets them.
            defaultEntry = MapEntry.newDefaultInstance(HisenseKlinkMsgProto.G0, WireFormat.FieldType.UINT64, 0L, WireFormat.FieldType.STRING, "");
        }
    }

    /**
     * Mutable counterpart of the message. Its list and map may be shared with a message it built
     * or merged from; bit 8 of bitField0_ and MapField.isMutable record whether it owns them, and
     * each write path copies first when it does not.
     */
    public static final class Builder extends com.google.protobuf.GeneratedMessageV3.Builder<GamePartyInfo.Builder> implements GamePartyInfoOrBuilder {
        /**
         * Only bit 8 is used, set while gameRoleSelector_ is a list that this builder alone may
         * change.
         */
        public int bitField0_;
        public long gameId_;
        public Object gameIcon_ = "";
        public Object roomGameOptionText_ = "";
        /**
         * Starts as the shared EMPTY list; ensureGameRoleSelectorIsMutable replaces it before the
         * first write.
         */
        public LazyStringList gameRoleSelector_ = LazyStringArrayList.EMPTY;
        /**
         * Null until the first mutable map access creates it.
         */
        public MapField<Long, String> userGameRole_;

        public static final Descriptors.Descriptor getDescriptor() {
            return HisenseKlinkMsgProto.E0;
        }

        public MapField internalGetMapField(int number) {
            if (PatchProxy.isSupport(Builder.class)) {
                Object patched = PatchProxy.applyOneRefs(number, this, Builder.class, "1");
                if (patched != PatchProxyResult.class) {
                    return (MapField)patched;
                }
            }

            if (number == 5) {
                return this.internalGetUserGameRole();
            } else {
                throw new RuntimeException("Invalid map field number: " + number);
            }
        }

        /**
         * Mutable counterpart of internalGetMapField for reflective setters; as there, only 5 is
         * accepted.
         */
        public MapField internalGetMutableMapField(int number) {
            if (PatchProxy.isSupport(Builder.class)) {
                Object patched = PatchProxy.applyOneRefs(number, this, Builder.class, "2");
                if (patched != PatchProxyResult.class) {
                    return (MapField)patched;
                }
            }

            if (number == 5) {
                return this.internalGetMutableUserGameRole();
            } else {
                throw new RuntimeException("Invalid map field number: " + number);
            }
        }

        public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            Object patched = PatchProxy.apply((Object[])null, this, Builder.class, "3");
            return patched != PatchProxyResult.class ? (GeneratedMessageV3.FieldAccessorTable)patched : HisenseKlinkMsgProto.F0.ensureFieldAccessorsInitialized(GamePartyInfo.class, GamePartyInfo.Builder.class);
        }

        /**
         * Private, so builders come from newBuilder, toBuilder or newBuilderForType.
         */
        private Builder() {
            this.maybeForceBuilderInitialization();
        }

        private Builder(GeneratedMessageV3.BuilderParent parent) {
            super(parent);
            this.maybeForceBuilderInitialization();
        }

        public final void maybeForceBuilderInitialization() {
            if (PatchProxy.applyVoid((Object[])null, this, Builder.class, "4")) {
                return;
            }
            GamePartyInfo.access$200();
        }

        /**
         * Resets every field to its default. The list returns to the shared EMPTY list and loses
         * its ownership bit, so a list already handed to a built message is left untouched, and
         * the map is cleared through the mutable path, which copies a shared map first.
         */
        public GamePartyInfo.Builder clear() {
            Object patched = PatchProxy.apply((Object[])null, this, Builder.class, "5");
            if (patched != PatchProxyResult.class) {
                return (GamePartyInfo.Builder)patched;
            } else {
                super.clear();
                this.gameId_ = 0L;
                this.gameIcon_ = "";
                this.roomGameOptionText_ = "";
                this.gameRoleSelector_ = LazyStringArrayList.EMPTY;
                this.bitField0_ &= -9;
                this.internalGetMutableUserGameRole().clear();
                return this;
            }
        }

        public Descriptors.Descriptor getDescriptorForType() {
            return HisenseKlinkMsgProto.E0;
        }

        public GamePartyInfo getDefaultInstanceForType() {
            Object patched = PatchProxy.apply((Object[])null, this, Builder.class, "6");
            return patched != PatchProxyResult.class ? (GamePartyInfo)patched : GamePartyInfo.getDefaultInstance();
        }

        /**
         * Delegates to buildPartial; on a fresh result whose memo is -1, the isInitialized check
         * sets 1 and passes.
         */
        public GamePartyInfo build() {
            Object patched = PatchProxy.apply((Object[])null, this, Builder.class, "7");
            if (patched != PatchProxyResult.class) {
                return (GamePartyInfo)patched;
            } else {
                GamePartyInfo result = this.buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                } else {
                    return result;
                }
            }
        }

        /**
         * Hands the builder's values to a new message without copying them. The list is frozen and
         * its ownership bit cleared, so a later add copies into a new list instead of changing the
         * built message, and the map is made immutable, so internalGetMutableUserGameRole copies
         * it on the next write.
         */
        public GamePartyInfo buildPartial() {
            Object patched = PatchProxy.apply((Object[])null, this, Builder.class, "8");
            if (patched != PatchProxyResult.class) {
                return (GamePartyInfo)patched;
            } else {
                GamePartyInfo result = new GamePartyInfo(this);
                result.gameId_ = this.gameId_;
                result.gameIcon_ = this.gameIcon_;
                result.roomGameOptionText_ = this.roomGameOptionText_;
                if ((this.bitField0_ & 8) == 8) {
                    this.gameRoleSelector_ = this.gameRoleSelector_.getUnmodifiableView();
                    this.bitField0_ &= -9;
                }

                result.gameRoleSelector_ = this.gameRoleSelector_;
                // An unset map becomes an empty MapField here, so the built message's map field is
                // not null.
                result.userGameRole_ = this.internalGetUserGameRole();
                result.userGameRole_.makeImmutable();
                result.bitField0_ = 0;
                this.onBuilt();
                return result;
            }
        }

        public GamePartyInfo.Builder clone() {
            Object patched = PatchProxy.apply((Object[])null, this, Builder.class, "9");
            return patched != PatchProxyResult.class ? (GamePartyInfo.Builder)patched : (GamePartyInfo.Builder)super.clone();
        }

        /**
         * Reflective setters defer to the superclass, which routes through the table from
         * internalGetFieldAccessorTable.
         */
        public GamePartyInfo.Builder setField(Descriptors.FieldDescriptor field, Object value) {
            Object patched = PatchProxy.applyTwoRefs(field, value, this, Builder.class, "10");
            return patched != PatchProxyResult.class ? (GamePartyInfo.Builder)patched : (GamePartyInfo.Builder)super.setField(field, value);
        }

        public GamePartyInfo.Builder clearField(Descriptors.FieldDescriptor field) {
            Object patched = PatchProxy.applyOneRefs(field, this, Builder.class, "11");
            if (patched != PatchProxyResult.class) {
                return (GamePartyInfo.Builder)patched;
            } else {
                return (GamePartyInfo.Builder)super.clearField(field);
            }
        }

        public GamePartyInfo.Builder clearOneof(Descriptors.OneofDescriptor oneof) {
            Object patched = PatchProxy.applyOneRefs(oneof, this, Builder.class, "12");
            if (patched != PatchProxyResult.class) {
                return (GamePartyInfo.Builder)patched;
            } else {
                return (GamePartyInfo.Builder)super.clearOneof(oneof);
            }
        }

        public GamePartyInfo.Builder setRepeatedField(Descriptors.FieldDescriptor field, int index, Object value) {
            if (PatchProxy.isSupport(Builder.class)) {
                Object patched = PatchProxy.applyThreeRefs(field, index, value, this, Builder.class, "13");
                if (patched != PatchProxyResult.class) {
                    return (GamePartyInfo.Builder)patched;
                }
            }

            return (GamePartyInfo.Builder)super.setRepeatedField(field, index, value);
        }

        public GamePartyInfo.Builder addRepeatedField(Descriptors.FieldDescriptor field, Object value) {
            Object patched = PatchProxy.applyTwoRefs(field, value, this, Builder.class, "14");
            return patched != PatchProxyResult.class ? (GamePartyInfo.Builder)patched : (GamePartyInfo.Builder)super.addRepeatedField(field, value);
        }

        /**
         * A GamePartyInfo takes the typed merge below; any other Message goes through the
         * superclass's reflective merge.
         */
        public GamePartyInfo.Builder mergeFrom(Message other) {
            Object patched = PatchProxy.applyOneRefs(other, this, Builder.class, "15");
            if (patched != PatchProxyResult.class) {
                return (GamePartyInfo.Builder)patched;
            } else {
                if (other instanceof GamePartyInfo) {
                    return this.mergeFrom((GamePartyInfo)other);
                } else {
                    super.mergeFrom(other);
                    return this;
                }
            }
        }

        /**
         * Proto3 merge. A non-zero id and non-empty strings from other overwrite this builder's
         * values, list elements are appended, and map entries are copied in over equal keys, so
         * {1:"a"} merged with {1:"b",2:"c"} gives {1:"b",2:"c"}. Unknown fields are merged too,
         * and strings that are empty in other leave this builder's strings as they were.
         */
        public GamePartyInfo.Builder mergeFrom(GamePartyInfo other) {
            Object patched = PatchProxy.applyOneRefs(other, this, Builder.class, "16");
            if (patched != PatchProxyResult.class) {
                return (GamePartyInfo.Builder)patched;
            } else if (other == GamePartyInfo.getDefaultInstance()) {
                return this;
            } else {
                if (other.getGameId() != 0L) {
                    this.setGameId(other.getGameId());
                }

                if (!other.getGameIcon().isEmpty()) {
                    // Copies the raw field, String or ByteString, so nothing is encoded or decoded
                    // here.
                    this.gameIcon_ = other.gameIcon_;
                    this.onChanged();
                }

                if (!other.getRoomGameOptionText().isEmpty()) {
                    this.roomGameOptionText_ = other.roomGameOptionText_;
                    this.onChanged();
                }

                if (!other.gameRoleSelector_.isEmpty()) {
                    // An empty builder list adopts other's list by reference with the ownership
                    // bit cleared, so the next add copies it instead of writing into other.
                    if (this.gameRoleSelector_.isEmpty()) {
                        this.gameRoleSelector_ = other.gameRoleSelector_;
                        this.bitField0_ &= -9;
                    } else {
                        // Otherwise the list is made this builder's own first, and other's
                        // elements are appended after the existing ones.
                        this.ensureGameRoleSelectorIsMutable();
                        this.gameRoleSelector_.addAll(other.gameRoleSelector_);
                    }

                    this.onChanged();
                }

                this.internalGetMutableUserGameRole().mergeFrom(other.internalGetUserGameRole());
                this.mergeUnknownFields(other.unknownFields);
                this.onChanged();
                return this;
            }
        }

        public final boolean isInitialized() {
            return true;
        }

        /**
         * Parses a whole message from input and merges it in. On InvalidProtocolBufferException
         * the finally block still merges the partly parsed message before the error propagates, so
         * fields read before the failure end up in this builder.
         */
        public GamePartyInfo.Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            Object patched = PatchProxy.applyTwoRefs(input, extensionRegistry, this, Builder.class, "17");
            if (patched != PatchProxyResult.class) {
                return (GamePartyInfo.Builder)patched;
            } else {
                GamePartyInfo parsedMessage = null;

                try {
                    parsedMessage = (GamePartyInfo)GamePartyInfo.PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (GamePartyInfo)e.getUnfinishedMessage();
                    // unwrapIOException rethrows the underlying IOException when the parse failure
                    // came from one, and otherwise this exception.
                    throw e.unwrapIOException();
                } finally {
                    if (parsedMessage != null) {
                        this.mergeFrom(parsedMessage);
                    }

                }

                return this;
            }
        }

        public long getGameId() {
            return this.gameId_;
        }

        /**
         * Any long is accepted; 0 equals the default, so writeTo omits it, and merging a message
         * whose id is 0 leaves this value unchanged.
         */
        public GamePartyInfo.Builder setGameId(long value) {
            if (PatchProxy.isSupport(Builder.class)) {
                Object patched = PatchProxy.applyOneRefs(value, this, Builder.class, "18");
                if (patched != PatchProxyResult.class) {
                    return (GamePartyInfo.Builder)patched;
                }
            }

            this.gameId_ = value;
            this.onChanged();
            return this;
        }

        public GamePartyInfo.Builder clearGameId() {
            Object patched = PatchProxy.apply((Object[])null, this, Builder.class, "19");
            if (patched != PatchProxyResult.class) {
                return (GamePartyInfo.Builder)patched;
            } else {
                this.gameId_ = 0L;
                this.onChanged();
                return this;
            }
        }

        /**
         * Same lazy String caching as the message getter; builder values can also be ByteStrings
         * from setGameIconBytes or from a merge.
         */
        public String getGameIcon() {
            Object patched = PatchProxy.apply((Object[])null, this, Builder.class, "20");
            if (patched != PatchProxyResult.class) {
                return (String)patched;
            } else {
                Object ref = this.gameIcon_;
                if (!(ref instanceof String)) {
                    ByteString bs = (ByteString)ref;
                    String s = bs.toStringUtf8();
                    this.gameIcon_ = s;
                    return s;
                } else {
                    return (String)ref;
                }
            }
        }

        public ByteString getGameIconBytes() {
            Object patched = PatchProxy.apply((Object[])null, this, Builder.class, "21");
            if (patched != PatchProxyResult.class) {
                return (ByteString)patched;
            } else {
                Object ref = this.gameIcon_;
                if (ref instanceof String) {
                    ByteString b = ByteString.copyFromUtf8((String)ref);
                    this.gameIcon_ = b;
                    return b;
                } else {
                    return (ByteString)ref;
                }
            }
        }

        /**
         * Null is refused with NullPointerException; an empty string acts as clearing the field,
         * since writeTo omits it.
         */
        public GamePartyInfo.Builder setGameIcon(String value) {
            Object patched = PatchProxy.applyOneRefs(value, this, Builder.class, "22");
            if (patched != PatchProxyResult.class) {
                return (GamePartyInfo.Builder)patched;
            } else if (value == null) {
                throw new NullPointerException();
            } else {
                this.gameIcon_ = value;
                this.onChanged();
                return this;
            }
        }

        /**
         * Restores the default instance's value, an empty string.
         */
        public GamePartyInfo.Builder clearGameIcon() {
            Object patched = PatchProxy.apply((Object[])null, this, Builder.class, "23");
            if (patched != PatchProxyResult.class) {
                return (GamePartyInfo.Builder)patched;
            } else {
                this.gameIcon_ = GamePartyInfo.getDefaultInstance().getGameIcon();
                this.onChanged();
                return this;
            }
        }

        /**
         * The bytes must be valid UTF-8: access$1300 throws IllegalArgumentException otherwise,
         * before the field changes.
         */
        public GamePartyInfo.Builder setGameIconBytes(ByteString value) {
            Object patched = PatchProxy.applyOneRefs(value, this, Builder.class, "24");
            if (patched != PatchProxyResult.class) {
                return (GamePartyInfo.Builder)patched;
            } else if (value == null) {
                throw new NullPointerException();
            } else {
                GamePartyInfo.access$1300(value);
                this.gameIcon_ = value;
                this.onChanged();
                return this;
            }
        }

        public String getRoomGameOptionText() {
            Object patched = PatchProxy.apply((Object[])null, this, Builder.class, "25");
            if (patched != PatchProxyResult.class) {
                return (String)patched;
            } else {
                Object ref = this.roomGameOptionText_;
                if (!(ref instanceof String)) {
                    ByteString bs = (ByteString)ref;
                    String s = bs.toStringUtf8();
                    this.roomGameOptionText_ = s;
                    return s;
                } else {
                    return (String)ref;
                }
            }
        }

        public ByteString getRoomGameOptionTextBytes() {
            Object patched = PatchProxy.apply((Object[])null, this, Builder.class, "26");
            if (patched != PatchProxyResult.class) {
                return (ByteString)patched;
            } else {
                Object ref = this.roomGameOptionText_;
                if (ref instanceof String) {
                    ByteString b = ByteString.copyFromUtf8((String)ref);
                    this.roomGameOptionText_ = b;
                    return b;
                } else {
                    return (ByteString)ref;
                }
            }
        }

        public GamePartyInfo.Builder setRoomGameOptionText(String value) {
            Object patched = PatchProxy.applyOneRefs(value, this, Builder.class, "27");
            if (patched != PatchProxyResult.class) {
                return (GamePartyInfo.Builder)patched;
            } else if (value == null) {
                throw new NullPointerException();
            } else {
                this.roomGameOptionText_ = value;
                this.onChanged();
                return this;
            }
        }

        public GamePartyInfo.Builder clearRoomGameOptionText() {
            Object patched = PatchProxy.apply((Object[])null, this, Builder.class, "28");
            if (patched != PatchProxyResult.class) {
                return (GamePartyInfo.Builder)patched;
            } else {
                this.roomGameOptionText_ = GamePartyInfo.getDefaultInstance().getRoomGameOptionText();
                this.onChanged();
                return this;
            }
        }

        /**
         * Same UTF-8 check and store as setGameIconBytes, done through access$1400.
         */
        public GamePartyInfo.Builder setRoomGameOptionTextBytes(ByteString value) {
            Object patched = PatchProxy.applyOneRefs(value, this, Builder.class, "29");
            if (patched != PatchProxyResult.class) {
                return (GamePartyInfo.Builder)patched;
            } else if (value == null) {
                throw new NullPointerException();
            } else {
                GamePartyInfo.access$1400(value);
                this.roomGameOptionText_ = value;
                this.onChanged();
                return this;
            }
        }

        /**
         * Copy-on-write guard: without bit 8, the current list (the shared EMPTY list or one
         * shared with a message) is copied into a new LazyStringArrayList and bit 8 is set, so
         * later writes touch only the copy.
         */
        public final void ensureGameRoleSelectorIsMutable() {
            if (PatchProxy.applyVoid((Object[])null, this, Builder.class, "30")) {
                return;
            }
            if ((this.bitField0_ & 8) != 8) {
                this.gameRoleSelector_ = new LazyStringArrayList(this.gameRoleSelector_);
                this.bitField0_ |= 8;
            }

        }

        /**
         * Wraps the live list in an unmodifiable view, so callers can read the builder's list but
         * cannot change it.
         */
        public ProtocolStringList getGameRoleSelectorList() {
            Object patched = PatchProxy.apply((Object[])null, this, Builder.class, "31");
            if (patched != PatchProxyResult.class) {
                return (ProtocolStringList)patched;
            } else {
                return this.gameRoleSelector_.getUnmodifiableView();
            }
        }

        public int getGameRoleSelectorCount() {
            Object patched = PatchProxy.apply((Object[])null, this, Builder.class, "32");
            return patched != PatchProxyResult.class ? ((Number)patched).intValue() : this.gameRoleSelector_.size();
        }

        public String getGameRoleSelector(int index) {
            if (PatchProxy.isSupport(Builder.class)) {
                Object patched = PatchProxy.applyOneRefs(index, this, Builder.class, "33");
                if (patched != PatchProxyResult.class) {
                    return (String)patched;
                }
            }

            return (String)this.gameRoleSelector_.get(index);
        }

        public ByteString getGameRoleSelectorBytes(int index) {
            if (PatchProxy.isSupport(Builder.class)) {
                Object patched = PatchProxy.applyOneRefs(index, this, Builder.class, "34");
                if (patched != PatchProxyResult.class) {
                    return (ByteString)patched;
                }
            }

            return this.gameRoleSelector_.getByteString(index);
        }

        /**
         * The index must lie within 0..count-1; a null value is refused before the list is made
         * this builder's own.
         */
        public GamePartyInfo.Builder setGameRoleSelector(int index, String value) {
            if (PatchProxy.isSupport(Builder.class)) {
                Object patched = PatchProxy.applyTwoRefs(index, value, this, Builder.class, "35");
                if (patched != PatchProxyResult.class) {
                    return (GamePartyInfo.Builder)patched;
                }
            }

            if (value == null) {
                throw new NullPointerException();
            } else {
                this.ensureGameRoleSelectorIsMutable();
                this.gameRoleSelector_.set(index, value);
                this.onChanged();
                return this;
            }
        }

        public GamePartyInfo.Builder addGameRoleSelector(String value) {
            Object patched = PatchProxy.applyOneRefs(value, this, Builder.class, "36");
            if (patched != PatchProxyResult.class) {
                return (GamePartyInfo.Builder)patched;
            } else if (value == null) {
                throw new NullPointerException();
            } else {
                this.ensureGameRoleSelectorIsMutable();
                this.gameRoleSelector_.add(value);
                this.onChanged();
                return this;
            }
        }

        /**
         * Makes the list this builder's own, then appends values in iteration order through the
         * library's addAll.
         */
        public GamePartyInfo.Builder addAllGameRoleSelector(Iterable<String> values) {
            Object patched = PatchProxy.applyOneRefs(values, this, Builder.class, "37");
            if (patched != PatchProxyResult.class) {
                return (GamePartyInfo.Builder)patched;
            } else {
                this.ensureGameRoleSelectorIsMutable();
                com.google.protobuf.AbstractMessageLite.Builder.addAll(values, this.gameRoleSelector_);
                this.onChanged();
                return this;
            }
        }

        /**
         * Drops back to the shared EMPTY list and clears bit 8, so the next add starts a fresh
         * list.
         */
        public GamePartyInfo.Builder clearGameRoleSelector() {
            Object patched = PatchProxy.apply((Object[])null, this, Builder.class, "38");
            if (patched != PatchProxyResult.class) {
                return (GamePartyInfo.Builder)patched;
            } else {
                this.gameRoleSelector_ = LazyStringArrayList.EMPTY;
                this.bitField0_ &= -9;
                this.onChanged();
                return this;
            }
        }

        /**
         * The bytes are checked for UTF-8 by access$1500 and then appended in ByteString form.
         */
        public GamePartyInfo.Builder addGameRoleSelectorBytes(ByteString value) {
            Object patched = PatchProxy.applyOneRefs(value, this, Builder.class, "39");
            if (patched != PatchProxyResult.class) {
                return (GamePartyInfo.Builder)patched;
            } else if (value == null) {
                throw new NullPointerException();
            } else {
                GamePartyInfo.access$1500(value);
                this.ensureGameRoleSelectorIsMutable();
                this.gameRoleSelector_.add(value);
                this.onChanged();
                return this;
            }
        }

        /**
         * Read-only access that returns the stored map, or an empty one when none exists, without
         * creating or copying anything.
         */
        public final MapField<Long, String> internalGetUserGameRole() {
            Object patched = PatchProxy.apply((Object[])null, this, Builder.class, "40");
            if (patched != PatchProxyResult.class) {
                return (MapField)patched;
            } else {
                return this.userGameRole_ == null ? MapField.emptyMapField(UserGameRoleEntryHolder.defaultEntry) : this.userGameRole_;
            }
        }

        /**
         * Write access: marks the builder changed, creates the map on first use, and copies it
         * when it is immutable, as after buildPartial, so the built message's map stays as it was.
         * Every map mutator in this builder goes through here, including clear().
         */
        public final MapField<Long, String> internalGetMutableUserGameRole() {
            Object patched = PatchProxy.apply((Object[])null, this, Builder.class, "41");
            if (patched != PatchProxyResult.class) {
                return (MapField)patched;
            } else {
                this.onChanged();
                if (this.userGameRole_ == null) {
                    this.userGameRole_ = MapField.newMapField(UserGameRoleEntryHolder.defaultEntry);
                }

                if (!this.userGameRole_.isMutable()) {
                    this.userGameRole_ = this.userGameRole_.copy();
                }

                return this.userGameRole_;
            }
        }

        /**
         * Counts through the read-only path, so a builder with no map reports 0 without creating
         * one.
         */
        public int getUserGameRoleCount() {
            Object patched = PatchProxy.apply((Object[])null, this, Builder.class, "42");
            return patched != PatchProxyResult.class ? ((Number)patched).intValue() : this.internalGetUserGameRole().getMap().size();
        }

        public boolean containsUserGameRole(long key) {
            if (PatchProxy.isSupport(Builder.class)) {
                Object patched = PatchProxy.applyOneRefs(key, this, Builder.class, "43");
                if (patched != PatchProxyResult.class) {
                    return (Boolean)patched;
                }
            }

            return this.internalGetUserGameRole().getMap().containsKey(key);
        }

        @Deprecated
        public Map<Long, String> getUserGameRole() {
            return this.getUserGameRoleMap();
        }

        public Map<Long, String> getUserGameRoleMap() {
            Object patched = PatchProxy.apply((Object[])null, this, Builder.class, "44");
            return patched != PatchProxyResult.class ? (Map)patched : this.internalGetUserGameRole().getMap();
        }

        /**
         * Lookups use the read-only path, so a map still shared with a built message is not copied
         * just to be read.
         */
        public String getUserGameRoleOrDefault(long key, String defaultValue) {
            if (PatchProxy.isSupport(Builder.class)) {
                Object patched = PatchProxy.applyTwoRefs(key, defaultValue, this, Builder.class, "45");
                if (patched != PatchProxyResult.class) {
                    return (String)patched;
                }
            }

            Map<Long, String> map = this.internalGetUserGameRole().getMap();
            return map.containsKey(key) ? (String)map.get(key) : defaultValue;
        }

        public String getUserGameRoleOrThrow(long key) {
            if (PatchProxy.isSupport(Builder.class)) {
                Object patched = PatchProxy.applyOneRefs(key, this, Builder.class, "46");
                if (patched != PatchProxyResult.class) {
                    return (String)patched;
                }
            }

            Map<Long, String> map = this.internalGetUserGameRole().getMap();
            if (!map.containsKey(key)) {
                throw new IllegalArgumentException();
            } else {
                return (String)map.get(key);
            }
        }

        /**
         * Clears through the mutable path, so a map shared with a built message is copied before
         * it is emptied.
         */
        public GamePartyInfo.Builder clearUserGameRole() {
            Object patched = PatchProxy.apply((Object[])null, this, Builder.class, "47");
            if (patched != PatchProxyResult.class) {
                return (GamePartyInfo.Builder)patched;
            } else {
                this.internalGetMutableUserGameRole().getMutableMap().clear();
                return this;
            }
        }

        /**
         * Removing an absent key leaves the map's entries as they were, though the builder is
         * still marked changed and a shared map is still copied.
         */
        public GamePartyInfo.Builder removeUserGameRole(long key) {
            if (PatchProxy.isSupport(Builder.class)) {
                Object patched = PatchProxy.applyOneRefs(key, this, Builder.class, "48");
                if (patched != PatchProxyResult.class) {
                    return (GamePartyInfo.Builder)patched;
                }
            }

            this.internalGetMutableUserGameRole().getMutableMap().remove(key);
            return this;
        }

        /**
         * Returns the live mutable map, so changes made through it go straight into this builder's
         * map.
         */
        @Deprecated
        public Map<Long, String> getMutableUserGameRole() {
            return this.internalGetMutableUserGameRole().getMutableMap();
        }

        /**
         * Null values are refused with NullPointerException; an existing key has its value
         * replaced.
         */
        public GamePartyInfo.Builder putUserGameRole(long key, String value) {
            if (PatchProxy.isSupport(Builder.class)) {
                Object patched = PatchProxy.applyTwoRefs(key, value, this, Builder.class, "49");
                if (patched != PatchProxyResult.class) {
                    return (GamePartyInfo.Builder)patched;
                }
            }

            if (value == null) {
                throw new NullPointerException();
            } else {
                this.internalGetMutableUserGameRole().getMutableMap().put(key, value);
                return this;
            }
        }

        /**
         * Adds every entry of values, replacing the value of any key already present.
         */
        public GamePartyInfo.Builder putAllUserGameRole(Map<Long, String> values) {
            Object patched = PatchProxy.applyOneRefs(values, this, Builder.class, "50");
            if (patched != PatchProxyResult.class) {
                return (GamePartyInfo.Builder)patched;
            } else {
                this.internalGetMutableUserGameRole().getMutableMap().putAll(values);
                return this;
            }
        }

        /**
         * Replaces the unknown fields using the library's proto3 setter.
         */
        public final GamePartyInfo.Builder setUnknownFields(UnknownFieldSet unknownFields) {
            Object patched = PatchProxy.applyOneRefs(unknownFields, this, Builder.class, "51");
            return patched != PatchProxyResult.class ? (GamePartyInfo.Builder)patched : (GamePartyInfo.Builder)super.setUnknownFieldsProto3(unknownFields);
        }

        /**
         * Merges into the existing unknown fields instead of replacing them;
         * mergeFrom(GamePartyInfo) uses it for other's unknown fields.
         */
        public final GamePartyInfo.Builder mergeUnknownFields(UnknownFieldSet unknownFields) {
            Object patched = PatchProxy.applyOneRefs(unknownFields, this, Builder.class, "52");
            if (patched != PatchProxyResult.class) {
                return (GamePartyInfo.Builder)patched;
            } else {
                return (GamePartyInfo.Builder)super.mergeUnknownFields(unknownFields);
            }
        }
    }
}
