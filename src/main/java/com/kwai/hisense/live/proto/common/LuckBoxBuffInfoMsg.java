/*
 * Holds one read-only record of eight proto3 fields (four integers, three UTF-8 strings and an
 * int-to-string map) and converts it to and from the protobuf wire format. Parsing goes through
 * PARSER into a private constructor that reads tags until the input ends. writeTo and
 * getSerializedSize emit the same fields in ascending field-number order and skip zero and empty
 * values, so the two must stay in step. The nested Builder gathers values, and buildPartial copies
 * them into a new message, handing over its map after freezing it. Many methods first ask
 * PatchProxy for a replacement result and run their own body only when the PatchProxyResult.class
 * marker comes back.
 */
package com.kwai.hisense.live.proto.common;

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
import com.google.protobuf.MapEntry;
import com.google.protobuf.MapField;
import com.google.protobuf.Message;
import com.google.protobuf.Parser;
import com.google.protobuf.UnknownFieldSet;
import com.google.protobuf.WireFormat;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.Map;
import java.util.Objects;

/**
 * Read-only after the parser or Builder fills it. A string field may switch internally between
 * String and ByteString form, but its value never changes. Instances are compared and hashed field
 * by field, and unknown fields take part in both.
 */
public final class LuckBoxBuffInfoMsg extends GeneratedMessageV3 implements LuckBoxBuffInfoMsgOrBuilder {
    /**
     * Wire field numbers. The parser's tag constants are these numbers shifted left three bits and
     * ORed with the wire type. For example, MAX_PROGRESS 1 as a varint gives tag 8, and
     * BOX_BUFF_TIPS 9 as length-delimited gives 9 << 3 | 2 = 74.
     */
    public static final int BOX_BUFF_TIPS_FIELD_NUMBER = 9;
    public static final int BUFF_LEFT_SECONDS_FIELD_NUMBER = 4;
    public static final int BUFF_NAME_FIELD_NUMBER = 6;
    public static final int CUR_ROUND_PROGRESS_FIELD_NUMBER = 2;
    public static final int LUCK_BOX_ID_FIELD_NUMBER = 8;
    public static final int MAX_PROGRESS_FIELD_NUMBER = 1;
    public static final int PROGRESS_NAME_FIELD_NUMBER = 7;
    public static final int VERSION_FIELD_NUMBER = 5;
    public static final long serialVersionUID = 0;
    public int bitField0_;
    public int buffLeftSeconds_;
    /**
     * Holds either a String or a ByteString. The getters swap in whichever form they last
     * produced, and volatile makes the swapped reference visible to other threads. luckBoxId_ and
     * progressName_ work the same way.
     */
    public volatile Object buffName_;
    public int curRoundProgress_;
    public volatile Object luckBoxId_;
    public int maxProgress_;
    /**
     * Cached answer for isInitialized: -1 means not yet checked, 1 means known initialized and 0
     * means known uninitialized.
     */
    public byte memoizedIsInitialized;
    /**
     * Stays null until a parse or a build assigns it. Readers go through internalGetBoxBuffTips,
     * which supplies an empty map in place of null.
     */
    public MapField<Integer, String> boxBuffTips_;
    public volatile Object progressName_;
    public long version_;
    /**
     * Shared all-default message with zeros, empty strings and no map. toBuilder and
     * Builder.mergeFrom compare against it by identity to skip work.
     */
    public static final LuckBoxBuffInfoMsg DEFAULT_INSTANCE = new LuckBoxBuffInfoMsg();
    /**
     * Parses without an initialization check. The static parseFrom and parseDelimitedFrom
     * overloads all reach the wire through this parser.
     */
    public static final Parser<LuckBoxBuffInfoMsg> PARSER = new AbstractParser<LuckBoxBuffInfoMsg>() {
        @Override
        public LuckBoxBuffInfoMsg parsePartialFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            // As at the start of most methods here, any result other than the
            // PatchProxyResult.class marker replaces the normal body and is returned as is.
            Object applyTwoRefs = PatchProxy.applyTwoRefs(codedInputStream, extensionRegistryLite, this, getClass(), "1");
            if (applyTwoRefs != PatchProxyResult.class) {
                return (LuckBoxBuffInfoMsg) applyTwoRefs;
            }
            // An InvalidProtocolBufferException thrown by the constructor carries the partly read
            // message, so a caller can keep what was decoded.
            return new LuckBoxBuffInfoMsg(codedInputStream, extensionRegistryLite);
        }
    };

    /**
     * Kept in its own class so that the prototype entry is created only when the holder is first
     * referenced, not when the outer class loads.
     */
    public static final class BoxBuffTipsEntryHolder {
        /**
         * Prototype map entry whose int32 key defaults to 0 and whose string value defaults to the
         * empty string. It is used to create empty map fields, to parse each field-9 entry, and to
         * build entries for sizing and writing.
         */
        public static final MapEntry<Integer, String> defaultEntry = MapEntry.newDefaultInstance(HisenseKlinkMsgProto.luckBoxBuffInfoMsgBoxBuffTipsEntryDescriptor, WireFormat.FieldType.INT32, 0, WireFormat.FieldType.STRING, "");
    }

    /**
     * Used by Builder.buildPartial. The superclass constructor takes the builder's unknown fields,
     * and the caller then copies every other field in.
     */
    private LuckBoxBuffInfoMsg(GeneratedMessageV3.Builder<?> builder) {
        super(builder);
        // Set to -1 so that the first isInitialized call computes the answer and caches it.
        this.memoizedIsInitialized = (byte) -1;
    }

    public static LuckBoxBuffInfoMsg getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static final Descriptors.Descriptor getDescriptor() {
        return HisenseKlinkMsgProto.luckBoxBuffInfoMsgDescriptor;
    }

    /**
     * Backs the map accessors, equals, hashCode and serialization. When no map was ever assigned,
     * it returns an empty MapField built from the prototype entry, so none of those callers needs
     * a null check.
     */
    public final MapField<Integer, String> internalGetBoxBuffTips() {
        Object apply = PatchProxy.apply(null, this, LuckBoxBuffInfoMsg.class, "9");
        if (apply != PatchProxyResult.class) {
            return (MapField) apply;
        }
        MapField<Integer, String> mapField = this.boxBuffTips_;
        return mapField == null ? MapField.emptyMapField(BoxBuffTipsEntryHolder.defaultEntry) : mapField;
    }

    /**
     * Starts from the default instance. toBuilder turns that into a blank Builder without running
     * a merge.
     */
    public static Builder newBuilder() {
        Object apply = PatchProxy.apply(null, null, LuckBoxBuffInfoMsg.class, "32");
        return apply != PatchProxyResult.class ? (Builder) apply : DEFAULT_INSTANCE.toBuilder();
    }

    /**
     * Reads a varint length prefix and then exactly that many bytes, so several messages can
     * follow one another in one stream. The protobuf library returns null when the stream is
     * already at its end.
     */
    public static LuckBoxBuffInfoMsg parseDelimitedFrom(InputStream inputStream) throws IOException {
        Object applyOneRefs = PatchProxy.applyOneRefs(inputStream, null, LuckBoxBuffInfoMsg.class, "27");
        return applyOneRefs == PatchProxyResult.class ? (LuckBoxBuffInfoMsg) GeneratedMessageV3.parseDelimitedWithIOException(PARSER, inputStream) : (LuckBoxBuffInfoMsg) applyOneRefs;
    }

    /**
     * Parses the buffer's remaining bytes. Malformed input raises InvalidProtocolBufferException
     * instead of returning a partial message.
     */
    public static LuckBoxBuffInfoMsg parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
        Object applyOneRefs = PatchProxy.applyOneRefs(byteBuffer, null, LuckBoxBuffInfoMsg.class, "19");
        return applyOneRefs == PatchProxyResult.class ? PARSER.parseFrom(byteBuffer) : (LuckBoxBuffInfoMsg) applyOneRefs;
    }

    public static Parser<LuckBoxBuffInfoMsg> parser() {
        return PARSER;
    }

    @Override
    public boolean containsBoxBuffTips(int key) {
        Object applyOneRefs;
        // PatchProxy.isSupport is tested first, so the int key is boxed for the proxy call only
        // when isSupport allows a replacement. The other int-keyed methods follow the same order.
        if (PatchProxy.isSupport(LuckBoxBuffInfoMsg.class) && (applyOneRefs = PatchProxy.applyOneRefs(Integer.valueOf(key), this, LuckBoxBuffInfoMsg.class, "11")) != PatchProxyResult.class) {
            return ((Boolean) applyOneRefs).booleanValue();
        }
        // An unset map counts as empty, so any key gives false until entries exist.
        return internalGetBoxBuffTips().getMap().containsKey(Integer.valueOf(key));
    }

    /**
     * The same instance returns true at once, and an object of another type goes to the superclass
     * comparison. Otherwise each field is compared through its getter, so a String in one message
     * matches the equal ByteString in another. Unknown fields must also match.
     */
    @Override // com.google.protobuf.Message, com.google.protobuf.AbstractMessage
    public boolean equals(Object obj) {
        Object applyOneRefs = PatchProxy.applyOneRefs(obj, this, LuckBoxBuffInfoMsg.class, "17");
        if (applyOneRefs != PatchProxyResult.class) {
            return ((Boolean) applyOneRefs).booleanValue();
        }
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof LuckBoxBuffInfoMsg)) {
            return super.equals(obj);
        }
        LuckBoxBuffInfoMsg luckBoxBuffInfoMsg = (LuckBoxBuffInfoMsg) obj;
        // The string getters decode bytes to String as they compare, so equals can change which
        // form each message caches, but never the values.
        return (getMaxProgress() == luckBoxBuffInfoMsg.getMaxProgress()) && getCurRoundProgress() == luckBoxBuffInfoMsg.getCurRoundProgress() && getBuffLeftSeconds() == luckBoxBuffInfoMsg.getBuffLeftSeconds() && getVersion() == luckBoxBuffInfoMsg.getVersion() && getBuffName().equals(luckBoxBuffInfoMsg.getBuffName()) && getProgressName().equals(luckBoxBuffInfoMsg.getProgressName()) && getLuckBoxId().equals(luckBoxBuffInfoMsg.getLuckBoxId()) && internalGetBoxBuffTips().equals(luckBoxBuffInfoMsg.internalGetBoxBuffTips()) && this.unknownFields.equals(luckBoxBuffInfoMsg.unknownFields);
    }

    /**
     * Kept for older callers and returns exactly what getBoxBuffTipsMap returns.
     */
    @Override
    @Deprecated
    public Map<Integer, String> getBoxBuffTips() {
        return getBoxBuffTipsMap();
    }

    @Override
    public int getBoxBuffTipsCount() {
        Object apply = PatchProxy.apply(null, this, LuckBoxBuffInfoMsg.class, "10");
        // The size of the current map. It is 0 when no map was ever set, because
        // internalGetBoxBuffTips then supplies an empty one.
        return apply != PatchProxyResult.class ? ((Number) apply).intValue() : internalGetBoxBuffTips().getMap().size();
    }

    @Override
    public Map<Integer, String> getBoxBuffTipsMap() {
        Object apply = PatchProxy.apply(null, this, LuckBoxBuffInfoMsg.class, "12");
        // Returns the MapField's own map view rather than a new copy, or an empty view when no map
        // was set.
        return apply != PatchProxyResult.class ? (Map) apply : internalGetBoxBuffTips().getMap();
    }

    /**
     * Tests containsKey before calling get, so the fallback str is returned only when the key is
     * absent. With {1: "a"}, key 1 gives "a" and key 2 gives str, even when str is null.
     */
    @Override
    public String getBoxBuffTipsOrDefault(int key, String str) {
        Object applyTwoRefs;
        if (PatchProxy.isSupport(LuckBoxBuffInfoMsg.class) && (applyTwoRefs = PatchProxy.applyTwoRefs(Integer.valueOf(key), str, this, LuckBoxBuffInfoMsg.class, "13")) != PatchProxyResult.class) {
            return (String) applyTwoRefs;
        }
        Map<Integer, String> map = internalGetBoxBuffTips().getMap();
        return map.containsKey(Integer.valueOf(key)) ? map.get(Integer.valueOf(key)) : str;
    }

    /**
     * An absent key throws IllegalArgumentException with no message, rather than returning null.
     */
    @Override
    public String getBoxBuffTipsOrThrow(int key) {
        Object applyOneRefs;
        if (PatchProxy.isSupport(LuckBoxBuffInfoMsg.class) && (applyOneRefs = PatchProxy.applyOneRefs(Integer.valueOf(key), this, LuckBoxBuffInfoMsg.class, "14")) != PatchProxyResult.class) {
            return (String) applyOneRefs;
        }
        Map<Integer, String> map = internalGetBoxBuffTips().getMap();
        if (map.containsKey(Integer.valueOf(key))) {
            return map.get(Integer.valueOf(key));
        }
        throw new IllegalArgumentException();
    }

    @Override // com.kwai.hisense.live.proto.common.LuckBoxBuffInfoMsgOrBuilder
    public int getBuffLeftSeconds() {
        return this.buffLeftSeconds_;
    }

    /**
     * Decodes lazily. If the field still holds the ByteString read from the wire, it is decoded as
     * UTF-8 once and the String replaces it, so later calls return the cached String. The parser
     * and the byte setters already insist on valid UTF-8.
     */
    @Override // com.kwai.hisense.live.proto.common.LuckBoxBuffInfoMsgOrBuilder
    public String getBuffName() {
        Object apply = PatchProxy.apply(null, this, LuckBoxBuffInfoMsg.class, "3");
        if (apply != PatchProxyResult.class) {
            return (String) apply;
        }
        Object obj = this.buffName_;
        if (obj instanceof String) {
            return (String) obj;
        }
        String stringUtf8 = ((ByteString) obj).toStringUtf8();
        this.buffName_ = stringUtf8;
        return stringUtf8;
    }

    /**
     * The reverse of getBuffName: a String is encoded to UTF-8 once and the ByteString is cached.
     * Sizing and writing call this, so after serialization the field usually holds bytes, and
     * getBuffName converts them back on demand.
     */
    @Override // com.kwai.hisense.live.proto.common.LuckBoxBuffInfoMsgOrBuilder
    public ByteString getBuffNameBytes() {
        Object apply = PatchProxy.apply(null, this, LuckBoxBuffInfoMsg.class, "4");
        if (apply != PatchProxyResult.class) {
            return (ByteString) apply;
        }
        Object obj = this.buffName_;
        if (!(obj instanceof String)) {
            return (ByteString) obj;
        }
        ByteString copyFromUtf8 = ByteString.copyFromUtf8((String) obj);
        this.buffName_ = copyFromUtf8;
        return copyFromUtf8;
    }

    @Override // com.kwai.hisense.live.proto.common.LuckBoxBuffInfoMsgOrBuilder
    public int getCurRoundProgress() {
        return this.curRoundProgress_;
    }

    /**
     * Same lazy swap from ByteString to a cached String as getBuffName, applied to luckBoxId_.
     */
    @Override // com.kwai.hisense.live.proto.common.LuckBoxBuffInfoMsgOrBuilder
    public String getLuckBoxId() {
        Object apply = PatchProxy.apply(null, this, LuckBoxBuffInfoMsg.class, "7");
        if (apply != PatchProxyResult.class) {
            return (String) apply;
        }
        Object obj = this.luckBoxId_;
        if (obj instanceof String) {
            return (String) obj;
        }
        String stringUtf8 = ((ByteString) obj).toStringUtf8();
        this.luckBoxId_ = stringUtf8;
        return stringUtf8;
    }

    /**
     * Same caching as getBuffNameBytes: a held String is encoded once and replaced by its
     * ByteString.
     */
    @Override // com.kwai.hisense.live.proto.common.LuckBoxBuffInfoMsgOrBuilder
    public ByteString getLuckBoxIdBytes() {
        Object apply = PatchProxy.apply(null, this, LuckBoxBuffInfoMsg.class, "8");
        if (apply != PatchProxyResult.class) {
            return (ByteString) apply;
        }
        Object obj = this.luckBoxId_;
        if (!(obj instanceof String)) {
            return (ByteString) obj;
        }
        ByteString copyFromUtf8 = ByteString.copyFromUtf8((String) obj);
        this.luckBoxId_ = copyFromUtf8;
        return copyFromUtf8;
    }

    @Override // com.kwai.hisense.live.proto.common.LuckBoxBuffInfoMsgOrBuilder
    public int getMaxProgress() {
        return this.maxProgress_;
    }

    @Override // com.google.protobuf.GeneratedMessageV3, com.google.protobuf.Message, com.google.protobuf.MessageLite
    public Parser<LuckBoxBuffInfoMsg> getParserForType() {
        return PARSER;
    }

    /**
     * Same lazy decode and caching as getBuffName, applied to progressName_.
     */
    @Override // com.kwai.hisense.live.proto.common.LuckBoxBuffInfoMsgOrBuilder
    public String getProgressName() {
        Object apply = PatchProxy.apply(null, this, LuckBoxBuffInfoMsg.class, "5");
        if (apply != PatchProxyResult.class) {
            return (String) apply;
        }
        Object obj = this.progressName_;
        if (obj instanceof String) {
            return (String) obj;
        }
        String stringUtf8 = ((ByteString) obj).toStringUtf8();
        this.progressName_ = stringUtf8;
        return stringUtf8;
    }

    /**
     * Encodes a held String once and caches the bytes, as getBuffNameBytes does. Sizing and
     * writing rely on this.
     */
    @Override // com.kwai.hisense.live.proto.common.LuckBoxBuffInfoMsgOrBuilder
    public ByteString getProgressNameBytes() {
        Object apply = PatchProxy.apply(null, this, LuckBoxBuffInfoMsg.class, "6");
        if (apply != PatchProxyResult.class) {
            return (ByteString) apply;
        }
        Object obj = this.progressName_;
        if (!(obj instanceof String)) {
            return (ByteString) obj;
        }
        ByteString copyFromUtf8 = ByteString.copyFromUtf8((String) obj);
        this.progressName_ = copyFromUtf8;
        return copyFromUtf8;
    }

    /**
     * Adds up the encoded size of every non-default field plus the unknown fields, then caches the
     * total in memoizedSize, where -1 means not yet computed. Each skip here mirrors one in
     * writeTo; if they differ, the size no longer matches the bytes written.
     */
    @Override
    public int getSerializedSize() {
        Object apply = PatchProxy.apply(null, this, LuckBoxBuffInfoMsg.class, "16");
        if (apply != PatchProxyResult.class) {
            return ((Number) apply).intValue();
        }
        int memoizedSize = this.memoizedSize;
        if (memoizedSize != -1) {
            return memoizedSize;
        }
        int maxProgress = this.maxProgress_;
        // An int32 field costs one tag byte plus its varint. maxProgress 5 gives
        // computeInt32Size(1, 5) = 2. A negative value is sign-extended and takes 10 varint bytes,
        // 11 in all.
        int size = maxProgress != 0 ? CodedOutputStream.computeInt32Size(1, maxProgress) + 0 : 0;
        int curRoundProgress = this.curRoundProgress_;
        if (curRoundProgress != 0) {
            size += CodedOutputStream.computeInt32Size(2, curRoundProgress);
        }
        int buffLeftSeconds = this.buffLeftSeconds_;
        if (buffLeftSeconds != 0) {
            size += CodedOutputStream.computeInt32Size(4, buffLeftSeconds);
        }
        long version = this.version_;
        // version is int64, so large values take up to 10 varint bytes. A value of 0 is the proto3
        // default and is left out.
        if (version != 0) {
            size += CodedOutputStream.computeInt64Size(5, version);
        }
        // Converting to bytes here both tests for emptiness and caches the ByteString that
        // computeStringSize then measures. An empty string adds nothing because proto3 omits it.
        if (!getBuffNameBytes().isEmpty()) {
            size += GeneratedMessageV3.computeStringSize(6, this.buffName_);
        }
        if (!getProgressNameBytes().isEmpty()) {
            size += GeneratedMessageV3.computeStringSize(7, this.progressName_);
        }
        if (!getLuckBoxIdBytes().isEmpty()) {
            size += GeneratedMessageV3.computeStringSize(8, this.luckBoxId_);
        }
        // Each map entry is sized as its own nested message under field 9. A temporary entry is
        // built from the prototype with the real key and value, which mirrors what
        // serializeIntegerMapTo writes.
        for (Map.Entry<Integer, String> entry : internalGetBoxBuffTips().getMap().entrySet()) {
            size += CodedOutputStream.computeMessageSize(9, BoxBuffTipsEntryHolder.defaultEntry.newBuilderForType().setKey(entry.getKey()).setValue(entry.getValue()).build());
        }
        // Unknown fields kept from parsing are counted too, so they survive when the message is
        // written again.
        int serializedSize = size + this.unknownFields.getSerializedSize();
        this.memoizedSize = serializedSize;
        return serializedSize;
    }

    @Override
    public final UnknownFieldSet getUnknownFields() {
        return this.unknownFields;
    }

    @Override // com.kwai.hisense.live.proto.common.LuckBoxBuffInfoMsgOrBuilder
    public long getVersion() {
        return this.version_;
    }

    /**
     * Caches the result in memoizedHashCode, where 0 means not computed, so a hash that happens to
     * equal 0 is recomputed on every call. The seed is 779 plus the descriptor hash, and each
     * field then adds its number times 37 and its value times 53, matching the fields equals
     * compares.
     */
    @Override // com.google.protobuf.Message, com.google.protobuf.AbstractMessage
    public int hashCode() {
        Object apply = PatchProxy.apply(null, this, LuckBoxBuffInfoMsg.class, "18");
        if (apply != PatchProxyResult.class) {
            return ((Number) apply).intValue();
        }
        int memoizedHashCode = this.memoizedHashCode;
        if (memoizedHashCode != 0) {
            return memoizedHashCode;
        }
        int hashCode = 779 + getDescriptor().hashCode();
        hashCode = (hashCode * 37) + 1;
        hashCode = (hashCode * 53) + getMaxProgress();
        hashCode = (hashCode * 37) + 2;
        hashCode = (hashCode * 53) + getCurRoundProgress();
        hashCode = (hashCode * 37) + 4;
        hashCode = (hashCode * 53) + getBuffLeftSeconds();
        hashCode = (hashCode * 37) + 5;
        // Internal.hashLong folds the 64-bit version into an int by XORing its upper and lower
        // halves.
        hashCode = (hashCode * 53) + Internal.hashLong(getVersion());
        hashCode = (hashCode * 37) + 6;
        hashCode = (hashCode * 53) + getBuffName().hashCode();
        hashCode = (hashCode * 37) + 7;
        hashCode = (hashCode * 53) + getProgressName().hashCode();
        hashCode = (hashCode * 37) + 8;
        hashCode = (hashCode * 53) + getLuckBoxId().hashCode();
        // The map contributes only when it is non-empty, so an unset map and an empty one hash
        // alike, just as equals treats them alike.
        if (!internalGetBoxBuffTips().getMap().isEmpty()) {
            hashCode = (((hashCode * 37) + 9) * 53) + internalGetBoxBuffTips().hashCode();
        }
        // Unknown fields are mixed in last with the factor 29, so messages that differ only there
        // usually hash differently.
        int hashCode2 = (hashCode * 29) + this.unknownFields.hashCode();
        this.memoizedHashCode = hashCode2;
        return hashCode2;
    }

    /**
     * Reflection table that binds descriptor fields to this class and Builder.
     * ensureFieldAccessorsInitialized fills it on the first call and returns it on later calls.
     */
    @Override // com.google.protobuf.GeneratedMessageV3
    public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
        Object apply = PatchProxy.apply(null, this, LuckBoxBuffInfoMsg.class, "2");
        return apply != PatchProxyResult.class ? (GeneratedMessageV3.FieldAccessorTable) apply : HisenseKlinkMsgProto.luckBoxBuffInfoMsgFieldAccessorTable.ensureFieldAccessorsInitialized(LuckBoxBuffInfoMsg.class, Builder.class);
    }

    /**
     * Reflection entry point for map fields. Only field 9 is a map here, so any other number
     * throws a RuntimeException that names the number.
     */
    @Override // com.google.protobuf.GeneratedMessageV3
    public MapField internalGetMapField(int number) {
        Object applyOneRefs;
        if (PatchProxy.isSupport(LuckBoxBuffInfoMsg.class) && (applyOneRefs = PatchProxy.applyOneRefs(Integer.valueOf(number), this, LuckBoxBuffInfoMsg.class, "1")) != PatchProxyResult.class) {
            return (MapField) applyOneRefs;
        }
        if (number == 9) {
            return internalGetBoxBuffTips();
        }
        throw new RuntimeException("Invalid map field number: " + number);
    }

    /**
     * This message checks no required fields, so a -1 cache becomes 1 and true is returned. A
     * cached 0 would be answered as false.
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

    /**
     * Returns a fresh empty Builder and copies nothing from this message; toBuilder is the method
     * that copies values.
     */
    @Override
    public Builder newBuilderForType() {
        Object apply = PatchProxy.apply(null, this, LuckBoxBuffInfoMsg.class, "31");
        return apply != PatchProxyResult.class ? (Builder) apply : newBuilder();
    }

    /**
     * A blank Builder already equals the default instance, so for it the merge is skipped. For any
     * other instance, its non-default values are merged into a new Builder.
     */
    @Override
    public Builder toBuilder() {
        Object apply = PatchProxy.apply(null, this, LuckBoxBuffInfoMsg.class, "34");
        return apply != PatchProxyResult.class ? (Builder) apply : this == DEFAULT_INSTANCE ? new Builder() : new Builder().mergeFrom(this);
    }

    /**
     * Writes the fields in ascending field-number order and omits zeros and empty strings, as
     * proto3 does. It then writes the field-9 map entries and finally the unknown fields. Callers
     * that size their output first use getSerializedSize, so both methods must apply the same
     * skips.
     */
    @Override // com.google.protobuf.GeneratedMessageV3, com.google.protobuf.MessageLite
    public void writeTo(CodedOutputStream codedOutputStream) throws IOException {
        // For void methods PatchProxy reports with a boolean. true means the call was handled, and
        // the normal write is skipped.
        if (PatchProxy.applyVoidOneRefs(codedOutputStream, this, LuckBoxBuffInfoMsg.class, "15")) {
            return;
        }
        int maxProgress = this.maxProgress_;
        if (maxProgress != 0) {
            codedOutputStream.writeInt32(1, maxProgress);
        }
        int curRoundProgress = this.curRoundProgress_;
        if (curRoundProgress != 0) {
            codedOutputStream.writeInt32(2, curRoundProgress);
        }
        int buffLeftSeconds = this.buffLeftSeconds_;
        if (buffLeftSeconds != 0) {
            codedOutputStream.writeInt32(4, buffLeftSeconds);
        }
        long version = this.version_;
        if (version != 0) {
            codedOutputStream.writeInt64(5, version);
        }
        // As in getSerializedSize, the bytes form is cached first, so writeString receives an
        // already encoded ByteString.
        if (!getBuffNameBytes().isEmpty()) {
            GeneratedMessageV3.writeString(codedOutputStream, 6, this.buffName_);
        }
        if (!getProgressNameBytes().isEmpty()) {
            GeneratedMessageV3.writeString(codedOutputStream, 7, this.progressName_);
        }
        if (!getLuckBoxIdBytes().isEmpty()) {
            GeneratedMessageV3.writeString(codedOutputStream, 8, this.luckBoxId_);
        }
        // Writes each map entry as its own length-delimited record on field 9, with the key as
        // field 1 and the value as field 2 of that entry. An empty map writes nothing.
        GeneratedMessageV3.serializeIntegerMapTo(codedOutputStream, internalGetBoxBuffTips(), BoxBuffTipsEntryHolder.defaultEntry, 9);
        this.unknownFields.writeTo(codedOutputStream);
    }

    /**
     * Copies the given message's non-default values into a new Builder. Passing the default
     * instance gives a blank Builder.
     */
    public static Builder newBuilder(LuckBoxBuffInfoMsg luckBoxBuffInfoMsg) {
        Object applyOneRefs = PatchProxy.applyOneRefs(luckBoxBuffInfoMsg, null, LuckBoxBuffInfoMsg.class, "33");
        return applyOneRefs == PatchProxyResult.class ? DEFAULT_INSTANCE.toBuilder().mergeFrom(luckBoxBuffInfoMsg) : (Builder) applyOneRefs;
    }

    public static LuckBoxBuffInfoMsg parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        Object applyTwoRefs = PatchProxy.applyTwoRefs(byteBuffer, extensionRegistryLite, null, LuckBoxBuffInfoMsg.class, "20");
        return applyTwoRefs == PatchProxyResult.class ? PARSER.parseFrom(byteBuffer, extensionRegistryLite) : (LuckBoxBuffInfoMsg) applyTwoRefs;
    }

    /**
     * Same framing as the one-argument form. Extensions are looked up in the given registry.
     */
    public static LuckBoxBuffInfoMsg parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        Object applyTwoRefs = PatchProxy.applyTwoRefs(inputStream, extensionRegistryLite, null, LuckBoxBuffInfoMsg.class, "28");
        return applyTwoRefs == PatchProxyResult.class ? (LuckBoxBuffInfoMsg) GeneratedMessageV3.parseDelimitedWithIOException(PARSER, inputStream, extensionRegistryLite) : (LuckBoxBuffInfoMsg) applyTwoRefs;
    }

    public static LuckBoxBuffInfoMsg parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
        Object applyOneRefs = PatchProxy.applyOneRefs(byteString, null, LuckBoxBuffInfoMsg.class, "21");
        return applyOneRefs == PatchProxyResult.class ? PARSER.parseFrom(byteString) : (LuckBoxBuffInfoMsg) applyOneRefs;
    }

    @Override
    public LuckBoxBuffInfoMsg getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

    /**
     * Creates a Builder attached to a parent, so that its onChanged calls notify the parent when
     * this message is edited inside an enclosing builder.
     */
    @Override
    public Builder newBuilderForType(GeneratedMessageV3.BuilderParent builderParent) {
        Object applyOneRefs = PatchProxy.applyOneRefs(builderParent, this, LuckBoxBuffInfoMsg.class, "35");
        return applyOneRefs == PatchProxyResult.class ? new Builder(builderParent) : (Builder) applyOneRefs;
    }

    public static LuckBoxBuffInfoMsg parseFrom(byte[] bArr, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        Object applyTwoRefs = PatchProxy.applyTwoRefs(bArr, extensionRegistryLite, null, LuckBoxBuffInfoMsg.class, "24");
        return applyTwoRefs == PatchProxyResult.class ? PARSER.parseFrom(bArr, extensionRegistryLite) : (LuckBoxBuffInfoMsg) applyTwoRefs;
    }

    public static LuckBoxBuffInfoMsg parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        Object applyTwoRefs = PatchProxy.applyTwoRefs(byteString, extensionRegistryLite, null, LuckBoxBuffInfoMsg.class, "22");
        return applyTwoRefs == PatchProxyResult.class ? PARSER.parseFrom(byteString, extensionRegistryLite) : (LuckBoxBuffInfoMsg) applyTwoRefs;
    }

    /**
     * parseWithIOException rethrows the stream's own IOException rather than leaving it wrapped in
     * a parse exception.
     */
    public static LuckBoxBuffInfoMsg parseFrom(InputStream inputStream) throws IOException {
        Object applyOneRefs = PatchProxy.applyOneRefs(inputStream, null, LuckBoxBuffInfoMsg.class, "25");
        return applyOneRefs == PatchProxyResult.class ? GeneratedMessageV3.parseWithIOException(PARSER, inputStream) : (LuckBoxBuffInfoMsg) applyOneRefs;
    }

    public static LuckBoxBuffInfoMsg parseFrom(byte[] bArr) throws InvalidProtocolBufferException {
        Object applyOneRefs = PatchProxy.applyOneRefs(bArr, null, LuckBoxBuffInfoMsg.class, "23");
        return applyOneRefs == PatchProxyResult.class ? PARSER.parseFrom(bArr) : (LuckBoxBuffInfoMsg) applyOneRefs;
    }

    public static LuckBoxBuffInfoMsg parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        Object applyTwoRefs = PatchProxy.applyTwoRefs(inputStream, extensionRegistryLite, null, LuckBoxBuffInfoMsg.class, "26");
        return applyTwoRefs == PatchProxyResult.class ? GeneratedMessageV3.parseWithIOException(PARSER, inputStream, extensionRegistryLite) : (LuckBoxBuffInfoMsg) applyTwoRefs;
    }

    /**
     * Builds the all-default state that DEFAULT_INSTANCE holds and that the parsing constructor
     * starts from. The map stays null until something needs it.
     */
    public LuckBoxBuffInfoMsg() {
        this.memoizedIsInitialized = (byte) -1;
        this.maxProgress_ = 0;
        this.curRoundProgress_ = 0;
        this.buffLeftSeconds_ = 0;
        this.version_ = 0L;
        this.buffName_ = "";
        this.progressName_ = "";
        this.luckBoxId_ = "";
    }

    public static LuckBoxBuffInfoMsg parseFrom(CodedInputStream codedInputStream) throws IOException {
        Object applyOneRefs = PatchProxy.applyOneRefs(codedInputStream, null, LuckBoxBuffInfoMsg.class, "29");
        return applyOneRefs == PatchProxyResult.class ? GeneratedMessageV3.parseWithIOException(PARSER, codedInputStream) : (LuckBoxBuffInfoMsg) applyOneRefs;
    }

    public static LuckBoxBuffInfoMsg parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        Object applyTwoRefs = PatchProxy.applyTwoRefs(codedInputStream, extensionRegistryLite, null, LuckBoxBuffInfoMsg.class, "30");
        return applyTwoRefs == PatchProxyResult.class ? GeneratedMessageV3.parseWithIOException(PARSER, codedInputStream, extensionRegistryLite) : (LuckBoxBuffInfoMsg) applyTwoRefs;
    }

    /**
     * Reads tag after tag until readTag returns 0 at the end of input or an end-group tag stops
     * it. Known fields are stored, and all other fields go to an unknown-field builder. A later
     * occurrence of the same scalar field overwrites an earlier one. On any failure the unknown
     * fields read so far are still attached, and the exception carries this partly filled message.
     */
    private LuckBoxBuffInfoMsg(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        this();
        // A null registry is rejected with NullPointerException before any bytes are read.
        Objects.requireNonNull(extensionRegistryLite);
        UnknownFieldSet.Builder newBuilder = UnknownFieldSet.newBuilder();
        boolean done = false;
        // Bit 128 records whether this parse has already created its own map for field 9.
        int mutableBits = 0;
        while (!done) {
            try {
                try {
                    int readTag = codedInputStream.readTag();
                    if (readTag != 0) {
                        // Tag 8 is field 1 with varint wire type 0 (1 << 3 | 0). The tags below
                        // follow the same rule: 40 is field 5 with type 0, and 50 is field 6 with
                        // length-delimited type 2 (6 << 3 | 2).
                        if (readTag == 8) {
                            this.maxProgress_ = codedInputStream.readInt32();
                            continue;
                        }
                        if (readTag == 16) {
                            this.curRoundProgress_ = codedInputStream.readInt32();
                            continue;
                        }
                        if (readTag == 32) {
                            this.buffLeftSeconds_ = codedInputStream.readInt32();
                            continue;
                        }
                        if (readTag == 40) {
                            this.version_ = codedInputStream.readInt64();
                            continue;
                        }
                        if (readTag == 50) {
                            // readStringRequireUtf8 throws InvalidProtocolBufferException on
                            // invalid UTF-8, so parsed string fields hold only well-formed text.
                            this.buffName_ = codedInputStream.readStringRequireUtf8();
                            continue;
                        }
                        if (readTag == 58) {
                            this.progressName_ = codedInputStream.readStringRequireUtf8();
                            continue;
                        }
                        if (readTag == 66) {
                            this.luckBoxId_ = codedInputStream.readStringRequireUtf8();
                            continue;
                        }
                        // Tag 74 is field 9, and each occurrence carries one map entry. The map is
                        // created on the first entry and reused for every later one.
                        if (readTag == 74) {
                            if ((mutableBits & 128) != 128) {
                                this.boxBuffTips_ = MapField.newMapField(BoxBuffTipsEntryHolder.defaultEntry);
                                mutableBits |= 128;
                            }
                            // Each entry is parsed as a small nested message with the prototype's
                            // parser. A key or value missing from the entry takes its default, 0
                            // or the empty string.
                            MapEntry mapEntry = (MapEntry) codedInputStream.readMessage(BoxBuffTipsEntryHolder.defaultEntry.getParserForType(), extensionRegistryLite);
                            // put overwrites, so when a key repeats, the last entry on the wire
                            // wins. Entries (3, "a") then (3, "b") leave 3 mapped to "b".
                            this.boxBuffTips_.getMutableMap().put((Integer) mapEntry.getKey(), (String) mapEntry.getValue());
                            continue;
                        }
                        // Unrecognized tags go into the unknown-field set. parseUnknownFieldProto3
                        // returns false for an end-group tag, which ends the loop.
                        if (parseUnknownFieldProto3(codedInputStream, newBuilder, extensionRegistryLite, readTag)) {
                            continue;
                        }
                    }
                    done = true;
                } catch (InvalidProtocolBufferException e) {
                    // setUnfinishedMessage attaches what has been read so far. Builder.mergeFrom
                    // uses it to keep the partial data.
                    throw e.setUnfinishedMessage(this);
                } catch (IOException e) {
                    // Other stream errors are wrapped, so callers see an
                    // InvalidProtocolBufferException that carries the partial message.
                    throw new InvalidProtocolBufferException(e).setUnfinishedMessage(this);
                }
            } catch (Throwable t) {
                // The unknown fields collected before the failure are still stored, so the partial
                // message attached to the exception includes them.
                this.unknownFields = newBuilder.build();
                makeExtensionsImmutable();
                throw t;
            }
        }
        // Normal end of input: the collected unknown fields become part of the finished message.
        this.unknownFields = newBuilder.build();
        makeExtensionsImmutable();
    }

    /**
     * Mutable counterpart with the same fields. Setters store the value and call onChanged, and
     * buildPartial copies the current state into a new message. Edits made after a build do not
     * reach the built message, because the map is copied before its next change.
     */
    public static final class Builder extends GeneratedMessageV3.Builder<Builder> implements LuckBoxBuffInfoMsgOrBuilder {
        public int bitField0_;
        public MapField<Integer, String> boxBuffTips_;
        public int buffLeftSeconds_;
        public Object buffName_;
        public int curRoundProgress_;
        public Object luckBoxId_;
        public int maxProgress_;
        public Object progressName_;
        public long version_;

        public static final Descriptors.Descriptor getDescriptor() {
            return HisenseKlinkMsgProto.luckBoxBuffInfoMsgDescriptor;
        }

        /**
         * Read-only access for the builder's map accessors. An empty MapField stands in for an
         * unset map, so readers need no null check.
         */
        public final MapField<Integer, String> internalGetBoxBuffTips() {
            Object apply = PatchProxy.apply(null, this, Builder.class, "41");
            if (apply != PatchProxyResult.class) {
                return (MapField) apply;
            }
            MapField<Integer, String> mapField = this.boxBuffTips_;
            return mapField == null ? MapField.emptyMapField(BoxBuffTipsEntryHolder.defaultEntry) : mapField;
        }

        /**
         * Copy-on-write access used by every map edit. It calls onChanged, creates the map on
         * first use and copies it when it is frozen. buildPartial freezes the MapField it gives to
         * the message while this builder keeps the same reference, so without the copy a later put
         * would be refused by the frozen map.
         */
        public final MapField<Integer, String> internalGetMutableBoxBuffTips() {
            Object apply = PatchProxy.apply(null, this, Builder.class, "42");
            if (apply != PatchProxyResult.class) {
                return (MapField) apply;
            }
            onChanged();
            if (this.boxBuffTips_ == null) {
                this.boxBuffTips_ = MapField.newMapField(BoxBuffTipsEntryHolder.defaultEntry);
            }
            if (!this.boxBuffTips_.isMutable()) {
                this.boxBuffTips_ = this.boxBuffTips_.copy();
            }
            return this.boxBuffTips_;
        }

        /**
         * Empties the map in place through the mutable accessor, which leaves an empty map rather
         * than null.
         */
        public Builder clearBoxBuffTips() {
            Object apply = PatchProxy.apply(null, this, Builder.class, "48");
            if (apply != PatchProxyResult.class) {
                return (Builder) apply;
            }
            internalGetMutableBoxBuffTips().getMutableMap().clear();
            return this;
        }

        /**
         * Zero is the proto3 default, so after this the field is left out on the wire, the same as
         * if it had never been set.
         */
        public Builder clearBuffLeftSeconds() {
            Object apply = PatchProxy.apply(null, this, Builder.class, "23");
            if (apply != PatchProxyResult.class) {
                return (Builder) apply;
            }
            this.buffLeftSeconds_ = 0;
            onChanged();
            return this;
        }

        /**
         * Resets the field to the default instance's value, the empty string, which is then not
         * serialized.
         */
        public Builder clearBuffName() {
            Object apply = PatchProxy.apply(null, this, Builder.class, "29");
            if (apply != PatchProxyResult.class) {
                return (Builder) apply;
            }
            this.buffName_ = LuckBoxBuffInfoMsg.getDefaultInstance().getBuffName();
            onChanged();
            return this;
        }

        public Builder clearCurRoundProgress() {
            Object apply = PatchProxy.apply(null, this, Builder.class, "21");
            if (apply != PatchProxyResult.class) {
                return (Builder) apply;
            }
            this.curRoundProgress_ = 0;
            onChanged();
            return this;
        }

        public Builder clearLuckBoxId() {
            Object apply = PatchProxy.apply(null, this, Builder.class, "39");
            if (apply != PatchProxyResult.class) {
                return (Builder) apply;
            }
            this.luckBoxId_ = LuckBoxBuffInfoMsg.getDefaultInstance().getLuckBoxId();
            onChanged();
            return this;
        }

        public Builder clearMaxProgress() {
            Object apply = PatchProxy.apply(null, this, Builder.class, "19");
            if (apply != PatchProxyResult.class) {
                return (Builder) apply;
            }
            this.maxProgress_ = 0;
            onChanged();
            return this;
        }

        public Builder clearProgressName() {
            Object apply = PatchProxy.apply(null, this, Builder.class, "34");
            if (apply != PatchProxyResult.class) {
                return (Builder) apply;
            }
            this.progressName_ = LuckBoxBuffInfoMsg.getDefaultInstance().getProgressName();
            onChanged();
            return this;
        }

        public Builder clearVersion() {
            Object apply = PatchProxy.apply(null, this, Builder.class, "25");
            if (apply != PatchProxyResult.class) {
                return (Builder) apply;
            }
            this.version_ = 0L;
            onChanged();
            return this;
        }

        @Override
        public boolean containsBoxBuffTips(int key) {
            Object applyOneRefs;
            if (PatchProxy.isSupport(Builder.class) && (applyOneRefs = PatchProxy.applyOneRefs(Integer.valueOf(key), this, Builder.class, "44")) != PatchProxyResult.class) {
                return ((Boolean) applyOneRefs).booleanValue();
            }
            // Same lookup as the message's version, applied to the builder's current map.
            return internalGetBoxBuffTips().getMap().containsKey(Integer.valueOf(key));
        }

        @Override
        @Deprecated
        public Map<Integer, String> getBoxBuffTips() {
            return getBoxBuffTipsMap();
        }

        @Override
        public int getBoxBuffTipsCount() {
            Object apply = PatchProxy.apply(null, this, Builder.class, "43");
            if (apply != PatchProxyResult.class) {
                return ((Number) apply).intValue();
            }
            return internalGetBoxBuffTips().getMap().size();
        }

        @Override
        public Map<Integer, String> getBoxBuffTipsMap() {
            Object apply = PatchProxy.apply(null, this, Builder.class, "45");
            if (apply != PatchProxyResult.class) {
                return (Map) apply;
            }
            return internalGetBoxBuffTips().getMap();
        }

        /**
         * The fallback is returned only when the key is absent, using the same
         * containsKey-then-get order as the message.
         */
        @Override
        public String getBoxBuffTipsOrDefault(int key, String str) {
            Object applyTwoRefs;
            if (PatchProxy.isSupport(Builder.class) && (applyTwoRefs = PatchProxy.applyTwoRefs(Integer.valueOf(key), str, this, Builder.class, "46")) != PatchProxyResult.class) {
                return (String) applyTwoRefs;
            }
            Map<Integer, String> map = internalGetBoxBuffTips().getMap();
            return map.containsKey(Integer.valueOf(key)) ? map.get(Integer.valueOf(key)) : str;
        }

        /**
         * An absent key throws IllegalArgumentException with no message, as in the message class.
         */
        @Override
        public String getBoxBuffTipsOrThrow(int key) {
            Object applyOneRefs;
            if (PatchProxy.isSupport(Builder.class) && (applyOneRefs = PatchProxy.applyOneRefs(Integer.valueOf(key), this, Builder.class, "47")) != PatchProxyResult.class) {
                return (String) applyOneRefs;
            }
            Map<Integer, String> map = internalGetBoxBuffTips().getMap();
            if (map.containsKey(Integer.valueOf(key))) {
                return map.get(Integer.valueOf(key));
            }
            throw new IllegalArgumentException();
        }

        @Override // com.kwai.hisense.live.proto.common.LuckBoxBuffInfoMsgOrBuilder
        public int getBuffLeftSeconds() {
            return this.buffLeftSeconds_;
        }

        /**
         * Same lazy swap between ByteString and String as the message getter, on the builder's own
         * field.
         */
        @Override // com.kwai.hisense.live.proto.common.LuckBoxBuffInfoMsgOrBuilder
        public String getBuffName() {
            Object apply = PatchProxy.apply(null, this, Builder.class, "26");
            if (apply != PatchProxyResult.class) {
                return (String) apply;
            }
            Object obj = this.buffName_;
            if (obj instanceof String) {
                return (String) obj;
            }
            String stringUtf8 = ((ByteString) obj).toStringUtf8();
            this.buffName_ = stringUtf8;
            return stringUtf8;
        }

        @Override // com.kwai.hisense.live.proto.common.LuckBoxBuffInfoMsgOrBuilder
        public ByteString getBuffNameBytes() {
            Object apply = PatchProxy.apply(null, this, Builder.class, "27");
            if (apply != PatchProxyResult.class) {
                return (ByteString) apply;
            }
            Object obj = this.buffName_;
            if (!(obj instanceof String)) {
                return (ByteString) obj;
            }
            ByteString copyFromUtf8 = ByteString.copyFromUtf8((String) obj);
            this.buffName_ = copyFromUtf8;
            return copyFromUtf8;
        }

        @Override // com.kwai.hisense.live.proto.common.LuckBoxBuffInfoMsgOrBuilder
        public int getCurRoundProgress() {
            return this.curRoundProgress_;
        }

        @Override // com.google.protobuf.Message.Builder, com.google.protobuf.MessageOrBuilder
        public Descriptors.Descriptor getDescriptorForType() {
            return HisenseKlinkMsgProto.luckBoxBuffInfoMsgDescriptor;
        }

        @Override // com.kwai.hisense.live.proto.common.LuckBoxBuffInfoMsgOrBuilder
        public String getLuckBoxId() {
            Object apply = PatchProxy.apply(null, this, Builder.class, "36");
            if (apply != PatchProxyResult.class) {
                return (String) apply;
            }
            Object obj = this.luckBoxId_;
            if (obj instanceof String) {
                return (String) obj;
            }
            String stringUtf8 = ((ByteString) obj).toStringUtf8();
            this.luckBoxId_ = stringUtf8;
            return stringUtf8;
        }

        @Override // com.kwai.hisense.live.proto.common.LuckBoxBuffInfoMsgOrBuilder
        public ByteString getLuckBoxIdBytes() {
            Object apply = PatchProxy.apply(null, this, Builder.class, "37");
            if (apply != PatchProxyResult.class) {
                return (ByteString) apply;
            }
            Object obj = this.luckBoxId_;
            if (!(obj instanceof String)) {
                return (ByteString) obj;
            }
            ByteString copyFromUtf8 = ByteString.copyFromUtf8((String) obj);
            this.luckBoxId_ = copyFromUtf8;
            return copyFromUtf8;
        }

        @Override // com.kwai.hisense.live.proto.common.LuckBoxBuffInfoMsgOrBuilder
        public int getMaxProgress() {
            return this.maxProgress_;
        }

        /**
         * Returns the live mutable map, so edits through it go straight into this builder after
         * the copy-on-write step in internalGetMutableBoxBuffTips.
         */
        @Deprecated
        public Map<Integer, String> getMutableBoxBuffTips() {
            return internalGetMutableBoxBuffTips().getMutableMap();
        }

        @Override // com.kwai.hisense.live.proto.common.LuckBoxBuffInfoMsgOrBuilder
        public String getProgressName() {
            Object apply = PatchProxy.apply(null, this, Builder.class, "31");
            if (apply != PatchProxyResult.class) {
                return (String) apply;
            }
            Object obj = this.progressName_;
            if (obj instanceof String) {
                return (String) obj;
            }
            String stringUtf8 = ((ByteString) obj).toStringUtf8();
            this.progressName_ = stringUtf8;
            return stringUtf8;
        }

        @Override // com.kwai.hisense.live.proto.common.LuckBoxBuffInfoMsgOrBuilder
        public ByteString getProgressNameBytes() {
            Object apply = PatchProxy.apply(null, this, Builder.class, "32");
            if (apply != PatchProxyResult.class) {
                return (ByteString) apply;
            }
            Object obj = this.progressName_;
            if (!(obj instanceof String)) {
                return (ByteString) obj;
            }
            ByteString copyFromUtf8 = ByteString.copyFromUtf8((String) obj);
            this.progressName_ = copyFromUtf8;
            return copyFromUtf8;
        }

        @Override // com.kwai.hisense.live.proto.common.LuckBoxBuffInfoMsgOrBuilder
        public long getVersion() {
            return this.version_;
        }

        @Override // com.google.protobuf.GeneratedMessageV3.Builder
        public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            Object apply = PatchProxy.apply(null, this, Builder.class, "3");
            return apply != PatchProxyResult.class ? (GeneratedMessageV3.FieldAccessorTable) apply : HisenseKlinkMsgProto.luckBoxBuffInfoMsgFieldAccessorTable.ensureFieldAccessorsInitialized(LuckBoxBuffInfoMsg.class, Builder.class);
        }

        /**
         * Read-only reflection access. Only field 9 is a map, so any other number throws a
         * RuntimeException.
         */
        @Override // com.google.protobuf.GeneratedMessageV3.Builder
        public MapField internalGetMapField(int number) {
            Object applyOneRefs;
            if (PatchProxy.isSupport(Builder.class) && (applyOneRefs = PatchProxy.applyOneRefs(Integer.valueOf(number), this, Builder.class, "1")) != PatchProxyResult.class) {
                return (MapField) applyOneRefs;
            }
            if (number == 9) {
                return internalGetBoxBuffTips();
            }
            throw new RuntimeException("Invalid map field number: " + number);
        }

        /**
         * Reflection path for map edits. It goes through the copy-on-write accessor, so it also
         * calls onChanged.
         */
        @Override // com.google.protobuf.GeneratedMessageV3.Builder
        public MapField internalGetMutableMapField(int number) {
            Object applyOneRefs;
            if (PatchProxy.isSupport(Builder.class) && (applyOneRefs = PatchProxy.applyOneRefs(Integer.valueOf(number), this, Builder.class, "2")) != PatchProxyResult.class) {
                return (MapField) applyOneRefs;
            }
            if (number == 9) {
                return internalGetMutableBoxBuffTips();
            }
            throw new RuntimeException("Invalid map field number: " + number);
        }

        public final void maybeForceBuilderInitialization() {
            if (PatchProxy.applyVoid(null, this, Builder.class, "4")) {
                return;
            }
            // This message has no nested message fields whose builders need eager creation.
            if (GeneratedMessageV3.alwaysUseFieldBuilders) {
            }
        }

        /**
         * This message has no required fields, so a builder can always be built.
         */
        @Override
        public final boolean isInitialized() {
            return true;
        }

        /**
         * Adds every entry of map and replaces the values of keys already present.
         */
        public Builder putAllBoxBuffTips(Map<Integer, String> map) {
            Object applyOneRefs = PatchProxy.applyOneRefs(map, this, Builder.class, "51");
            if (applyOneRefs != PatchProxyResult.class) {
                return (Builder) applyOneRefs;
            }
            internalGetMutableBoxBuffTips().getMutableMap().putAll(map);
            return this;
        }

        /**
         * Rejects a null value with NullPointerException before the map is touched. An existing
         * key is overwritten.
         */
        public Builder putBoxBuffTips(int key, String str) {
            Object applyTwoRefs;
            if (PatchProxy.isSupport(Builder.class) && (applyTwoRefs = PatchProxy.applyTwoRefs(Integer.valueOf(key), str, this, Builder.class, "50")) != PatchProxyResult.class) {
                return (Builder) applyTwoRefs;
            }
            Objects.requireNonNull(str);
            internalGetMutableBoxBuffTips().getMutableMap().put(Integer.valueOf(key), str);
            return this;
        }

        /**
         * Removing an absent key leaves the map unchanged, but onChanged is still called through
         * the accessor.
         */
        public Builder removeBoxBuffTips(int key) {
            Object applyOneRefs;
            if (PatchProxy.isSupport(Builder.class) && (applyOneRefs = PatchProxy.applyOneRefs(Integer.valueOf(key), this, Builder.class, "49")) != PatchProxyResult.class) {
                return (Builder) applyOneRefs;
            }
            internalGetMutableBoxBuffTips().getMutableMap().remove(Integer.valueOf(key));
            return this;
        }

        /**
         * Any int is accepted, including negatives, which serialize as 10-byte varints. Zero means
         * the field is omitted on the wire.
         */
        public Builder setBuffLeftSeconds(int value) {
            Object applyOneRefs;
            if (PatchProxy.isSupport(Builder.class) && (applyOneRefs = PatchProxy.applyOneRefs(Integer.valueOf(value), this, Builder.class, "22")) != PatchProxyResult.class) {
                return (Builder) applyOneRefs;
            }
            this.buffLeftSeconds_ = value;
            onChanged();
            return this;
        }

        /**
         * Rejects null. The String is stored as is and encoded only when bytes are first needed.
         */
        public Builder setBuffName(String str) {
            Object applyOneRefs = PatchProxy.applyOneRefs(str, this, Builder.class, "28");
            if (applyOneRefs != PatchProxyResult.class) {
                return (Builder) applyOneRefs;
            }
            Objects.requireNonNull(str);
            this.buffName_ = str;
            onChanged();
            return this;
        }

        /**
         * The bytes must be valid UTF-8. Otherwise checkByteStringIsUtf8 throws
         * IllegalArgumentException, and the field keeps its old value.
         */
        public Builder setBuffNameBytes(ByteString byteString) {
            Object applyOneRefs = PatchProxy.applyOneRefs(byteString, this, Builder.class, "30");
            if (applyOneRefs != PatchProxyResult.class) {
                return (Builder) applyOneRefs;
            }
            Objects.requireNonNull(byteString);
            AbstractMessageLite.checkByteStringIsUtf8(byteString);
            this.buffName_ = byteString;
            onChanged();
            return this;
        }

        public Builder setCurRoundProgress(int value) {
            Object applyOneRefs;
            if (PatchProxy.isSupport(Builder.class) && (applyOneRefs = PatchProxy.applyOneRefs(Integer.valueOf(value), this, Builder.class, "20")) != PatchProxyResult.class) {
                return (Builder) applyOneRefs;
            }
            this.curRoundProgress_ = value;
            onChanged();
            return this;
        }

        public Builder setLuckBoxId(String str) {
            Object applyOneRefs = PatchProxy.applyOneRefs(str, this, Builder.class, "38");
            if (applyOneRefs != PatchProxyResult.class) {
                return (Builder) applyOneRefs;
            }
            Objects.requireNonNull(str);
            this.luckBoxId_ = str;
            onChanged();
            return this;
        }

        /**
         * Same null and UTF-8 checks as setBuffNameBytes, before the bytes are stored.
         */
        public Builder setLuckBoxIdBytes(ByteString byteString) {
            Object applyOneRefs = PatchProxy.applyOneRefs(byteString, this, Builder.class, "40");
            if (applyOneRefs != PatchProxyResult.class) {
                return (Builder) applyOneRefs;
            }
            Objects.requireNonNull(byteString);
            AbstractMessageLite.checkByteStringIsUtf8(byteString);
            this.luckBoxId_ = byteString;
            onChanged();
            return this;
        }

        public Builder setMaxProgress(int value) {
            Object applyOneRefs;
            if (PatchProxy.isSupport(Builder.class) && (applyOneRefs = PatchProxy.applyOneRefs(Integer.valueOf(value), this, Builder.class, "18")) != PatchProxyResult.class) {
                return (Builder) applyOneRefs;
            }
            this.maxProgress_ = value;
            onChanged();
            return this;
        }

        public Builder setProgressName(String str) {
            Object applyOneRefs = PatchProxy.applyOneRefs(str, this, Builder.class, "33");
            if (applyOneRefs != PatchProxyResult.class) {
                return (Builder) applyOneRefs;
            }
            Objects.requireNonNull(str);
            this.progressName_ = str;
            onChanged();
            return this;
        }

        /**
         * Invalid UTF-8 is refused before assignment, so the parser never sees bad bytes from this
         * field after a round trip.
         */
        public Builder setProgressNameBytes(ByteString byteString) {
            Object applyOneRefs = PatchProxy.applyOneRefs(byteString, this, Builder.class, "35");
            if (applyOneRefs != PatchProxyResult.class) {
                return (Builder) applyOneRefs;
            }
            Objects.requireNonNull(byteString);
            AbstractMessageLite.checkByteStringIsUtf8(byteString);
            this.progressName_ = byteString;
            onChanged();
            return this;
        }

        /**
         * The full 64-bit range is accepted. Zero is the unset default and is not written.
         */
        public Builder setVersion(long version) {
            Object applyOneRefs;
            if (PatchProxy.isSupport(Builder.class) && (applyOneRefs = PatchProxy.applyOneRefs(Long.valueOf(version), this, Builder.class, "24")) != PatchProxyResult.class) {
                return (Builder) applyOneRefs;
            }
            this.version_ = version;
            onChanged();
            return this;
        }

        /**
         * Starts with empty strings and a null map, the same state as the default message.
         */
        private Builder() {
            this.buffName_ = "";
            this.progressName_ = "";
            this.luckBoxId_ = "";
            maybeForceBuilderInitialization();
        }

        /**
         * This override and the other reflective overrides below pass straight to the superclass,
         * which reaches this class's fields through the accessor table.
         */
        @Override
        public Builder addRepeatedField(Descriptors.FieldDescriptor fieldDescriptor, Object obj) {
            Object applyTwoRefs = PatchProxy.applyTwoRefs(fieldDescriptor, obj, this, Builder.class, "14");
            if (applyTwoRefs != PatchProxyResult.class) {
                return (Builder) applyTwoRefs;
            }
            return (Builder) super.addRepeatedField(fieldDescriptor, obj);
        }

        /**
         * Builds, then checks isInitialized. With no required fields, a message produced by
         * buildPartial passes the check.
         */
        @Override
        public LuckBoxBuffInfoMsg build() {
            Object apply = PatchProxy.apply(null, this, Builder.class, "7");
            if (apply != PatchProxyResult.class) {
                return (LuckBoxBuffInfoMsg) apply;
            }
            LuckBoxBuffInfoMsg buildPartial = buildPartial();
            if (buildPartial.isInitialized()) {
                return buildPartial;
            }
            throw AbstractMessage.Builder.newUninitializedMessageException(buildPartial);
        }

        /**
         * Copies the scalars and the string references into a new message; String and ByteString
         * are both immutable, so sharing them is sound. The MapField itself is handed over rather
         * than copied.
         */
        @Override
        public LuckBoxBuffInfoMsg buildPartial() {
            Object apply = PatchProxy.apply(null, this, Builder.class, "8");
            if (apply != PatchProxyResult.class) {
                return (LuckBoxBuffInfoMsg) apply;
            }
            LuckBoxBuffInfoMsg luckBoxBuffInfoMsg = new LuckBoxBuffInfoMsg(this);
            luckBoxBuffInfoMsg.maxProgress_ = this.maxProgress_;
            luckBoxBuffInfoMsg.curRoundProgress_ = this.curRoundProgress_;
            luckBoxBuffInfoMsg.buffLeftSeconds_ = this.buffLeftSeconds_;
            luckBoxBuffInfoMsg.version_ = this.version_;
            luckBoxBuffInfoMsg.buffName_ = this.buffName_;
            luckBoxBuffInfoMsg.progressName_ = this.progressName_;
            luckBoxBuffInfoMsg.luckBoxId_ = this.luckBoxId_;
            luckBoxBuffInfoMsg.boxBuffTips_ = internalGetBoxBuffTips();
            // The message and this builder now hold the same MapField. Freezing it means a later
            // builder edit goes through internalGetMutableBoxBuffTips, which copies the map first,
            // so the message keeps its entries.
            luckBoxBuffInfoMsg.boxBuffTips_.makeImmutable();
            luckBoxBuffInfoMsg.bitField0_ = 0;
            // onBuilt marks the builder as clean, so the next onChanged notifies its parent again.
            onBuilt();
            return luckBoxBuffInfoMsg;
        }

        @Override
        public Builder clearField(Descriptors.FieldDescriptor fieldDescriptor) {
            Object applyOneRefs = PatchProxy.applyOneRefs(fieldDescriptor, this, Builder.class, "11");
            if (applyOneRefs != PatchProxyResult.class) {
                return (Builder) applyOneRefs;
            }
            return (Builder) super.clearField(fieldDescriptor);
        }

        @Override // com.google.protobuf.MessageLiteOrBuilder
        public LuckBoxBuffInfoMsg getDefaultInstanceForType() {
            Object apply = PatchProxy.apply(null, this, Builder.class, "6");
            return apply != PatchProxyResult.class ? (LuckBoxBuffInfoMsg) apply : LuckBoxBuffInfoMsg.getDefaultInstance();
        }

        @Override
        public Builder setField(Descriptors.FieldDescriptor fieldDescriptor, Object obj) {
            Object applyTwoRefs = PatchProxy.applyTwoRefs(fieldDescriptor, obj, this, Builder.class, "10");
            if (applyTwoRefs != PatchProxyResult.class) {
                return (Builder) applyTwoRefs;
            }
            return (Builder) super.setField(fieldDescriptor, obj);
        }

        @Override
        public Builder setRepeatedField(Descriptors.FieldDescriptor fieldDescriptor, int index, Object obj) {
            Object applyThreeRefs;
            if (PatchProxy.isSupport(Builder.class) && (applyThreeRefs = PatchProxy.applyThreeRefs(fieldDescriptor, Integer.valueOf(index), obj, this, Builder.class, "13")) != PatchProxyResult.class) {
                return (Builder) applyThreeRefs;
            }
            return (Builder) super.setRepeatedField(fieldDescriptor, index, obj);
        }

        /**
         * The superclass clone makes a new Builder and merges buildPartial() into it. That also
         * freezes this builder's map until its next edit copies it.
         */
        @Override
        public Builder clone() {
            Object apply = PatchProxy.apply(null, this, Builder.class, "9");
            return apply != PatchProxyResult.class ? (Builder) apply : (Builder) super.clone();
        }

        /**
         * Uses the proto3 variant of the superclass setter for the unknown-field set.
         */
        @Override
        public final Builder setUnknownFields(UnknownFieldSet unknownFieldSet) {
            Object applyOneRefs = PatchProxy.applyOneRefs(unknownFieldSet, this, Builder.class, "52");
            if (applyOneRefs != PatchProxyResult.class) {
                return (Builder) applyOneRefs;
            }
            return (Builder) super.setUnknownFieldsProto3(unknownFieldSet);
        }

        /**
         * A message of the same type takes the typed merge below. Any other Message is merged
         * reflectively, field by field, by the superclass.
         */
        @Override
        public Builder mergeFrom(Message message) {
            Object applyOneRefs = PatchProxy.applyOneRefs(message, this, Builder.class, "15");
            if (applyOneRefs != PatchProxyResult.class) {
                return (Builder) applyOneRefs;
            }
            if (message instanceof LuckBoxBuffInfoMsg) {
                return mergeFrom((LuckBoxBuffInfoMsg) message);
            }
            super.mergeFrom(message);
            return this;
        }

        @Override
        public final Builder mergeUnknownFields(UnknownFieldSet unknownFieldSet) {
            Object applyOneRefs = PatchProxy.applyOneRefs(unknownFieldSet, this, Builder.class, "53");
            if (applyOneRefs != PatchProxyResult.class) {
                return (Builder) applyOneRefs;
            }
            return (Builder) super.mergeUnknownFields(unknownFieldSet);
        }

        /**
         * super.clear drops the unknown fields, and each field is then reset to its default. The
         * map is emptied through the mutable accessor, which may first create or copy it.
         */
        @Override
        public Builder clear() {
            Object apply = PatchProxy.apply(null, this, Builder.class, "5");
            if (apply != PatchProxyResult.class) {
                return (Builder) apply;
            }
            super.clear();
            this.maxProgress_ = 0;
            this.curRoundProgress_ = 0;
            this.buffLeftSeconds_ = 0;
            this.version_ = 0L;
            this.buffName_ = "";
            this.progressName_ = "";
            this.luckBoxId_ = "";
            internalGetMutableBoxBuffTips().clear();
            return this;
        }

        @Override
        public Builder clearOneof(Descriptors.OneofDescriptor oneofDescriptor) {
            Object applyOneRefs = PatchProxy.applyOneRefs(oneofDescriptor, this, Builder.class, "12");
            if (applyOneRefs != PatchProxyResult.class) {
                return (Builder) applyOneRefs;
            }
            return (Builder) super.clearOneof(oneofDescriptor);
        }

        private Builder(GeneratedMessageV3.BuilderParent builderParent) {
            super(builderParent);
            this.buffName_ = "";
            this.progressName_ = "";
            this.luckBoxId_ = "";
            maybeForceBuilderInitialization();
        }

        /**
         * Copies only values that differ from the default, so a zero or an empty string in the
         * incoming message never overwrites what the builder holds. A builder with maxProgress 10
         * merged with a message holding 0 keeps 10, while an incoming 7 replaces it. Map entries
         * merge key by key with incoming values winning, and unknown fields are merged too.
         */
        public Builder mergeFrom(LuckBoxBuffInfoMsg luckBoxBuffInfoMsg) {
            Object applyOneRefs = PatchProxy.applyOneRefs(luckBoxBuffInfoMsg, this, Builder.class, "16");
            if (applyOneRefs != PatchProxyResult.class) {
                return (Builder) applyOneRefs;
            }
            // The default instance has nothing non-default to contribute, so the whole merge is
            // skipped.
            if (luckBoxBuffInfoMsg == LuckBoxBuffInfoMsg.getDefaultInstance()) {
                return this;
            }
            if (luckBoxBuffInfoMsg.getMaxProgress() != 0) {
                setMaxProgress(luckBoxBuffInfoMsg.getMaxProgress());
            }
            if (luckBoxBuffInfoMsg.getCurRoundProgress() != 0) {
                setCurRoundProgress(luckBoxBuffInfoMsg.getCurRoundProgress());
            }
            if (luckBoxBuffInfoMsg.getBuffLeftSeconds() != 0) {
                setBuffLeftSeconds(luckBoxBuffInfoMsg.getBuffLeftSeconds());
            }
            if (luckBoxBuffInfoMsg.getVersion() != 0) {
                setVersion(luckBoxBuffInfoMsg.getVersion());
            }
            if (!luckBoxBuffInfoMsg.getBuffName().isEmpty()) {
                // The raw field object is copied in whichever form it holds, so no UTF-8
                // conversion happens here beyond what getBuffName already did for the emptiness
                // test.
                this.buffName_ = luckBoxBuffInfoMsg.buffName_;
                onChanged();
            }
            if (!luckBoxBuffInfoMsg.getProgressName().isEmpty()) {
                this.progressName_ = luckBoxBuffInfoMsg.progressName_;
                onChanged();
            }
            if (!luckBoxBuffInfoMsg.getLuckBoxId().isEmpty()) {
                this.luckBoxId_ = luckBoxBuffInfoMsg.luckBoxId_;
                onChanged();
            }
            // The accessor copies the builder's map first if it is frozen, then adds or replaces
            // entries from the incoming map.
            internalGetMutableBoxBuffTips().mergeFrom(luckBoxBuffInfoMsg.internalGetBoxBuffTips());
            mergeUnknownFields(luckBoxBuffInfoMsg.unknownFields);
            onChanged();
            return this;
        }

        /**
         * Parses a whole message from the stream first and merges it in one step. If parsing
         * fails, whatever the parser read before the error is still merged before the exception is
         * rethrown, so the builder may hold a partial update.
         */
        @Override
        public Builder mergeFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            Object applyTwoRefs = PatchProxy.applyTwoRefs(codedInputStream, extensionRegistryLite, this, Builder.class, "17");
            if (applyTwoRefs != PatchProxyResult.class) {
                return (Builder) applyTwoRefs;
            }
            // Stays null when the failure was not a parse error, and then nothing partial is
            // merged.
            LuckBoxBuffInfoMsg unfinished = null;
            LuckBoxBuffInfoMsg parsed;
            try {
                try {
                    parsed = LuckBoxBuffInfoMsg.PARSER.parsePartialFrom(codedInputStream, extensionRegistryLite);
                } catch (InvalidProtocolBufferException e) {
                    unfinished = (LuckBoxBuffInfoMsg) e.getUnfinishedMessage();
                    // unwrapIOException rethrows the underlying stream IOException when the parse
                    // error only wrapped one. Otherwise the parse error itself is thrown.
                    throw e.unwrapIOException();
                }
            } catch (Throwable t) {
                // Keep whatever was read before the failure.
                if (unfinished != null) {
                    mergeFrom(unfinished);
                }
                throw t;
            }
            // On success the parsed message is merged with the same non-default rules as
            // mergeFrom(LuckBoxBuffInfoMsg).
            if (parsed != null) {
                mergeFrom(parsed);
            }
            return this;
        }
    }
}
