/*
 * Holds one immutable message with two UTF-8 string fields (app id and round id), two repeated
 * sub-message lists (ProtoGameKeymap and ProtoGameTeamButton) and one repeated string list, and
 * converts it to and from the protobuf wire format. Bytes come in through PARSER or the static
 * parseFrom overloads, which all end in the private streaming constructor; bytes go out through
 * writeTo, sized in advance by getSerializedSize. The nested Builder assembles values by hand: its
 * setters fill private mutable copies, buildPartial hands those lists to a new message, and
 * mergeFrom combines two values field by field. Nearly every method first asks PatchProxy for a
 * replacement result and runs its own body only when it gets back the PatchProxyResult.class
 * sentinel.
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
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.LazyStringArrayList;
import com.google.protobuf.LazyStringList;
import com.google.protobuf.Message;
import com.google.protobuf.Parser;
import com.google.protobuf.ProtocolStringList;
import com.google.protobuf.RepeatedFieldBuilderV3;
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
 * Equality, hashing and serialized size come from the field values plus the unknown-field set.
 * Size and hash are memoized in the inherited memoizedSize and memoizedHashCode on first use, so
 * they stay correct only as long as the field values do not change after construction; the getters
 * may swap a string between its String and ByteString forms, but that never changes the value.
 */
public final class ProtoGameConfig extends GeneratedMessageV3 implements ProtoGameConfigOrBuilder {
    /**
     * Each field number below matches a tag tested in the parsing constructor: the tag is the
     * field number shifted left by three with wire type 2 (length-delimited) in the low bits. For
     * example field 1 gives 1 << 3 | 2 = 10, field 3 gives 26 and field 6 gives 6 << 3 | 2 = 50.
     */
    public static final int APP_ID_FIELD_NUMBER = 1;
    public static final int FILTER_COMMENTS_FIELD_NUMBER = 6;
    public static final int KEYMAPS_FIELD_NUMBER = 3;
    public static final int ROUND_ID_FIELD_NUMBER = 2;
    public static final int TEAM_BUTTONS_FIELD_NUMBER = 4;
    /**
     * Shared value with every field at its default. newBuilder starts from it, toBuilder gives it
     * a plain new Builder, and Builder.mergeFrom(ProtoGameConfig) returns at once when handed this
     * exact object.
     */
    public static final ProtoGameConfig DEFAULT_INSTANCE = new ProtoGameConfig();
    /**
     * parsePartialFrom performs no isInitialized check; it simply runs the streaming constructor,
     * which attaches whatever it managed to read to any exception it throws.
     */
    public static final Parser<ProtoGameConfig> PARSER = new AbstractParser<ProtoGameConfig>() {
        @Override
        public ProtoGameConfig parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            Object proxy = PatchProxy.applyTwoRefs(input, extensionRegistry, this, getClass(), "1");
            if (proxy != PatchProxyResult.class) {
                return (ProtoGameConfig) proxy;
            }
            return new ProtoGameConfig(input, extensionRegistry);
        }
    };
    public static final long serialVersionUID = 0;
    /**
     * Holds either a String or a UTF-8 ByteString. getAppId and getAppIdBytes each store the form
     * they just produced, so the field ends up holding whichever form was asked for last; volatile
     * makes that swap visible to other threads reading the same message.
     */
    public volatile Object appId_;
    public int bitField0_;
    /**
     * Each entry is stored raw, as a String or a ByteString; getFilterComments decodes on demand
     * while writeTo and getSerializedSize use the raw entry through getRaw.
     */
    public LazyStringList filterComments_;
    public List<ProtoGameKeymap> keymaps_;
    /**
     * -1 means the check has not run yet; isInitialized stores 1 after its first call.
     */
    public byte memoizedIsInitialized = -1;
    public volatile Object roundId_;
    public List<ProtoGameTeamButton> teamButtons_;

    /**
     * Used only by buildPartial, which assigns every field right after this constructor returns.
     */
    private ProtoGameConfig(GeneratedMessageV3.Builder<?> builder) {
        super(builder);
    }

    /**
     * Puts every field at its default: empty strings and shared immutable empty lists. The parsing
     * constructor calls this first, so a field absent from the input keeps these values.
     */
    public ProtoGameConfig() {
        this.appId_ = "";
        this.roundId_ = "";
        this.keymaps_ = Collections.emptyList();
        this.teamButtons_ = Collections.emptyList();
        this.filterComments_ = LazyStringArrayList.EMPTY;
    }

    /**
     * Reads tag after tag until tag 0 (end of input) or until parseUnknownFieldProto3 refuses a
     * tag. Repeated fields start as the shared empties from the default constructor and get a
     * private list when their first element arrives; the local mutable_bitField0_ records this
     * with bit 4 for keymaps, 8 for team buttons and 16 for filter comments. A string field seen
     * twice keeps the last value read.
     */
    private ProtoGameConfig(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        this();
        // A null registry fails with NullPointerException before any byte is read.
        Objects.requireNonNull(extensionRegistry);
        int mutable_bitField0_ = 0;
        UnknownFieldSet.Builder unknownFields2 = UnknownFieldSet.newBuilder();
        boolean done = false;
        while (!done) {
            try {
                try {
                    int tag = input.readTag();
                    if (tag == 0) {
                        done = true;
                    } else if (tag == 10) {
                        // Tag 10 is field 1 (app id). readStringRequireUtf8 fails the parse with
                        // InvalidProtocolBufferException when the bytes are not valid UTF-8, so a
                        // stored string is always valid text.
                        this.appId_ = input.readStringRequireUtf8();
                    } else if (tag == 18) {
                        // Tag 18 is field 2 (round id), with the same UTF-8 requirement.
                        this.roundId_ = input.readStringRequireUtf8();
                    } else if (tag == 26) {
                        // Tag 26 is field 3. The bit test makes only the first keymap replace the
                        // immutable empty list with a private ArrayList; later ones append to it.
                        // Example: three keymap records in the input allocate one list, set bit 4
                        // once and add three times, in input order.
                        if ((mutable_bitField0_ & 4) != 4) {
                            this.keymaps_ = new ArrayList();
                            mutable_bitField0_ |= 4;
                        }
                        this.keymaps_.add(input.readMessage(ProtoGameKeymap.parser(), extensionRegistry));
                    } else if (tag == 34) {
                        // Tag 34 is field 4, handled like keymaps but tracked with bit 8.
                        if ((mutable_bitField0_ & 8) != 8) {
                            this.teamButtons_ = new ArrayList();
                            mutable_bitField0_ |= 8;
                        }
                        this.teamButtons_.add(input.readMessage(ProtoGameTeamButton.parser(), extensionRegistry));
                    } else if (tag == 50) {
                        // Tag 50 is field 6. The string is read and UTF-8 checked before the list
                        // is touched, so a bad string leaves the list as it was; the first entry
                        // swaps the shared empty list for a fresh LazyStringArrayList under bit
                        // 16.
                        String s = input.readStringRequireUtf8();
                        if ((mutable_bitField0_ & 16) != 16) {
                            this.filterComments_ = new LazyStringArrayList();
                            mutable_bitField0_ |= 16;
                        }
                        this.filterComments_.add(s);
                    } else if (!parseUnknownFieldProto3(input, unknownFields2, extensionRegistry, tag)) {
                        done = true;
                    }
                } catch (InvalidProtocolBufferException e) {
                    // setUnfinishedMessage(this) lets a caller such as
                    // Builder.mergeFrom(CodedInputStream, ...) recover the fields read before the
                    // failure.
                    throw e.setUnfinishedMessage(this);
                } catch (IOException e2) {
                    // Other I/O errors are wrapped, so the parse step itself only throws
                    // InvalidProtocolBufferException, again with the partial message attached.
                    throw new InvalidProtocolBufferException(e2).setUnfinishedMessage(this);
                }
            } catch (Throwable th) {
                if ((mutable_bitField0_ & 4) == 4) {
                    this.keymaps_ = Collections.unmodifiableList(this.keymaps_);
                }
                if ((mutable_bitField0_ & 8) == 8) {
                    this.teamButtons_ = Collections.unmodifiableList(this.teamButtons_);
                }
                if ((mutable_bitField0_ & 16) == 16) {
                    this.filterComments_ = this.filterComments_.getUnmodifiableView();
                }
                this.unknownFields = unknownFields2.build();
                makeExtensionsImmutable();
                throw th;
            }
        }
        // Normal end of input: each list that received elements is wrapped unmodifiable. Without
        // this, getKeymapsList and the other list getters would hand out the parser's ArrayLists
        // and callers could change a built message.
        if ((mutable_bitField0_ & 4) == 4) {
            this.keymaps_ = Collections.unmodifiableList(this.keymaps_);
        }
        if ((mutable_bitField0_ & 8) == 8) {
            this.teamButtons_ = Collections.unmodifiableList(this.teamButtons_);
        }
        if ((mutable_bitField0_ & 16) == 16) {
            this.filterComments_ = this.filterComments_.getUnmodifiableView();
        }
        this.unknownFields = unknownFields2.build();
        makeExtensionsImmutable();
    }

    public static final Descriptors.Descriptor getDescriptor() {
        return HisenseCommonProto.Y;
    }

    /**
     * Returns the unknown fields kept by the parsing constructor or copied in by buildPartial
     * through the builder-based constructor; writeTo, getSerializedSize, equals and hashCode all
     * include them.
     */
    @Override
    public final UnknownFieldSet getUnknownFields() {
        return this.unknownFields;
    }

    @Override
    public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
        Object proxy = PatchProxy.apply(null, this, ProtoGameConfig.class, "1");
        return proxy != PatchProxyResult.class ? (GeneratedMessageV3.FieldAccessorTable) proxy : HisenseCommonProto.Z.ensureFieldAccessorsInitialized(ProtoGameConfig.class, Builder.class);
    }

    /**
     * PatchProxy.apply is consulted first: any result other than the PatchProxyResult.class
     * sentinel is cast and returned instead of running the body below. The same guard opens most
     * methods in this file, so a replacement can change what any of them returns.
     */
    @Override
    public String getAppId() {
        Object proxy = PatchProxy.apply(null, this, ProtoGameConfig.class, "2");
        if (proxy != PatchProxyResult.class) {
            return (String) proxy;
        }
        // When appId_ still holds the ByteString read from the wire, it is decoded once and the
        // String stored back, so later calls return without decoding.
        Object ref = this.appId_;
        if (ref instanceof String) {
            return (String) ref;
        }
        String s = ((ByteString) ref).toStringUtf8();
        this.appId_ = s;
        return s;
    }

    /**
     * writeTo and getSerializedSize call this to test for emptiness, so after serializing, appId_
     * holds bytes and the next getAppId decodes again and swaps the field back to a String.
     */
    @Override
    public ByteString getAppIdBytes() {
        Object proxy = PatchProxy.apply(null, this, ProtoGameConfig.class, "3");
        if (proxy != PatchProxyResult.class) {
            return (ByteString) proxy;
        }
        Object ref = this.appId_;
        if (!(ref instanceof String)) {
            return (ByteString) ref;
        }
        ByteString b = ByteString.copyFromUtf8((String) ref);
        this.appId_ = b;
        return b;
    }

    /**
     * Same two-form caching as getAppId, applied to roundId_.
     */
    @Override
    public String getRoundId() {
        Object proxy = PatchProxy.apply(null, this, ProtoGameConfig.class, "4");
        if (proxy != PatchProxyResult.class) {
            return (String) proxy;
        }
        Object ref = this.roundId_;
        if (ref instanceof String) {
            return (String) ref;
        }
        String s = ((ByteString) ref).toStringUtf8();
        this.roundId_ = s;
        return s;
    }

    /**
     * Mirror of getAppIdBytes for roundId_; also used by writeTo and getSerializedSize for the
     * emptiness test on field 2.
     */
    @Override
    public ByteString getRoundIdBytes() {
        Object proxy = PatchProxy.apply(null, this, ProtoGameConfig.class, "5");
        if (proxy != PatchProxyResult.class) {
            return (ByteString) proxy;
        }
        Object ref = this.roundId_;
        if (!(ref instanceof String)) {
            return (ByteString) ref;
        }
        ByteString b = ByteString.copyFromUtf8((String) ref);
        this.roundId_ = b;
        return b;
    }

    /**
     * Returns the stored list itself rather than a copy; after parsing it is either an
     * unmodifiable wrapper or the immutable empty list.
     */
    @Override
    public List<ProtoGameKeymap> getKeymapsList() {
        return this.keymaps_;
    }

    /**
     * Same list object as getKeymapsList, typed for code that only needs read access to each
     * element.
     */
    @Override
    public List<? extends ProtoGameKeymapOrBuilder> getKeymapsOrBuilderList() {
        return this.keymaps_;
    }

    /**
     * Counts the stored list; hashCode uses this count to decide whether field 3 takes part in the
     * hash.
     */
    @Override
    public int getKeymapsCount() {
        Object proxy = PatchProxy.apply(null, this, ProtoGameConfig.class, "6");
        if (proxy != PatchProxyResult.class) {
            return ((Number) proxy).intValue();
        }
        return this.keymaps_.size();
    }

    /**
     * For methods that take an index, PatchProxy.isSupport is checked first, so the index is boxed
     * into an Integer only when a replacement may apply. An index outside 0 to count minus 1
     * throws IndexOutOfBoundsException from the list.
     */
    @Override
    public ProtoGameKeymap getKeymaps(int index) {
        if (PatchProxy.isSupport(ProtoGameConfig.class)) {
            Object proxy = PatchProxy.applyOneRefs(Integer.valueOf(index), this, ProtoGameConfig.class, "7");
            if (proxy != PatchProxyResult.class) {
                return (ProtoGameKeymap) proxy;
            }
        }
        return this.keymaps_.get(index);
    }

    /**
     * Returns the same element as getKeymaps(index), under the read-only interface type.
     */
    @Override
    public ProtoGameKeymapOrBuilder getKeymapsOrBuilder(int index) {
        if (PatchProxy.isSupport(ProtoGameConfig.class)) {
            Object proxy = PatchProxy.applyOneRefs(Integer.valueOf(index), this, ProtoGameConfig.class, "8");
            if (proxy != PatchProxyResult.class) {
                return (ProtoGameKeymapOrBuilder) proxy;
            }
        }
        return this.keymaps_.get(index);
    }

    /**
     * Team buttons follow the same storage rules as keymaps: the list is returned as stored,
     * unmodifiable or empty after parsing.
     */
    @Override
    public List<ProtoGameTeamButton> getTeamButtonsList() {
        return this.teamButtons_;
    }

    @Override
    public List<? extends ProtoGameTeamButtonOrBuilder> getTeamButtonsOrBuilderList() {
        return this.teamButtons_;
    }

    /**
     * Counts team buttons; zero keeps field 4 out of the hash in hashCode.
     */
    @Override
    public int getTeamButtonsCount() {
        Object proxy = PatchProxy.apply(null, this, ProtoGameConfig.class, "9");
        if (proxy != PatchProxyResult.class) {
            return ((Number) proxy).intValue();
        }
        return this.teamButtons_.size();
    }

    /**
     * Boxes the index for PatchProxy only when isSupport is true; an out-of-range index throws
     * from the list.
     */
    @Override
    public ProtoGameTeamButton getTeamButtons(int index) {
        if (PatchProxy.isSupport(ProtoGameConfig.class)) {
            Object proxy = PatchProxy.applyOneRefs(Integer.valueOf(index), this, ProtoGameConfig.class, "10");
            if (proxy != PatchProxyResult.class) {
                return (ProtoGameTeamButton) proxy;
            }
        }
        return this.teamButtons_.get(index);
    }

    @Override
    public ProtoGameTeamButtonOrBuilder getTeamButtonsOrBuilder(int index) {
        if (PatchProxy.isSupport(ProtoGameConfig.class)) {
            Object proxy = PatchProxy.applyOneRefs(Integer.valueOf(index), this, ProtoGameConfig.class, "11");
            if (proxy != PatchProxyResult.class) {
                return (ProtoGameTeamButtonOrBuilder) proxy;
            }
        }
        return this.teamButtons_.get(index);
    }

    /**
     * Returns the stored LazyStringList as a ProtocolStringList; after parsing it is an
     * unmodifiable view or the shared empty list.
     */
    @Override
    public ProtocolStringList getFilterCommentsList() {
        return this.filterComments_;
    }

    @Override
    public int getFilterCommentsCount() {
        Object proxy = PatchProxy.apply(null, this, ProtoGameConfig.class, "12");
        if (proxy != PatchProxyResult.class) {
            return ((Number) proxy).intValue();
        }
        return this.filterComments_.size();
    }

    /**
     * get(index) yields a String, decoding the entry if it is still held as bytes.
     */
    @Override
    public String getFilterComments(int index) {
        if (PatchProxy.isSupport(ProtoGameConfig.class)) {
            Object proxy = PatchProxy.applyOneRefs(Integer.valueOf(index), this, ProtoGameConfig.class, "13");
            if (proxy != PatchProxyResult.class) {
                return (String) proxy;
            }
        }
        return this.filterComments_.get(index);
    }

    /**
     * getByteString(index) yields the UTF-8 bytes of the entry, encoding it if it is held as a
     * String.
     */
    @Override
    public ByteString getFilterCommentsBytes(int index) {
        if (PatchProxy.isSupport(ProtoGameConfig.class)) {
            Object proxy = PatchProxy.applyOneRefs(Integer.valueOf(index), this, ProtoGameConfig.class, "14");
            if (proxy != PatchProxyResult.class) {
                return (ByteString) proxy;
            }
        }
        return this.filterComments_.getByteString(index);
    }

    /**
     * The message has nothing to verify: the first call stores 1 in memoizedIsInitialized and
     * returns true, and later calls return the cached 1 directly.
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
        this.memoizedIsInitialized = 1;
        return true;
    }

    /**
     * When PatchProxy.applyVoidOneRefs returns true the call counts as handled and nothing is
     * written here. Otherwise fields go out in ascending field-number order, followed by the
     * unknown fields kept from parsing.
     */
    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
        if (!PatchProxy.applyVoidOneRefs(output, this, ProtoGameConfig.class, "15")) {
            // Empty strings are skipped, as proto3 leaves default values off the wire; a reader
            // then gets the empty default back for a missing field. The raw appId_ is passed, so
            // whichever form getAppIdBytes left in it is written.
            if (!getAppIdBytes().isEmpty()) {
                GeneratedMessageV3.writeString(output, 1, this.appId_);
            }
            if (!getRoundIdBytes().isEmpty()) {
                GeneratedMessageV3.writeString(output, 2, this.roundId_);
            }
            // Each keymap goes out as its own length-prefixed field-3 record; a reader appends
            // them back in the same order.
            for (int i = 0; i < this.keymaps_.size(); i++) {
                output.writeMessage(3, this.keymaps_.get(i));
            }
            for (int i2 = 0; i2 < this.teamButtons_.size(); i2++) {
                output.writeMessage(4, this.teamButtons_.get(i2));
            }
            // getRaw passes each entry in its stored form without forcing a conversion, and every
            // element becomes its own field-6 record, since repeated strings are never packed.
            for (int i3 = 0; i3 < this.filterComments_.size(); i3++) {
                GeneratedMessageV3.writeString(output, 6, this.filterComments_.getRaw(i3));
            }
            this.unknownFields.writeTo(output);
        }
    }

    /**
     * The proxy check comes before the cache, so a replacement is consulted even after a size has
     * been memoized.
     */
    @Override
    public int getSerializedSize() {
        Object proxy = PatchProxy.apply(null, this, ProtoGameConfig.class, "16");
        if (proxy != PatchProxyResult.class) {
            return ((Number) proxy).intValue();
        }
        // -1 in memoizedSize means not yet computed; the result is stored below and reused, which
        // relies on the field values not changing.
        int size = this.memoizedSize;
        if (size != -1) {
            return size;
        }
        int size2 = 0;
        // size3 collects the tagged string and message fields, while size2 collects only the
        // bodies of the filter comments; their tag bytes are added separately below.
        int size3 = !getAppIdBytes().isEmpty() ? 0 + GeneratedMessageV3.computeStringSize(1, this.appId_) : 0;
        if (!getRoundIdBytes().isEmpty()) {
            size3 += GeneratedMessageV3.computeStringSize(2, this.roundId_);
        }
        for (int i = 0; i < this.keymaps_.size(); i++) {
            size3 += CodedOutputStream.computeMessageSize(3, this.keymaps_.get(i));
        }
        for (int i2 = 0; i2 < this.teamButtons_.size(); i2++) {
            size3 += CodedOutputStream.computeMessageSize(4, this.teamButtons_.get(i2));
        }
        for (int i3 = 0; i3 < this.filterComments_.size(); i3++) {
            size2 += GeneratedMessageV3.computeStringSizeNoTag(this.filterComments_.getRaw(i3));
        }
        // Each filter comment adds one tag byte on top of its body, because tag 50 fits in a
        // single varint byte. Example: comments ab and c give bodies 1+2 and 1+1, so size2 is 5,
        // plus 2 × 1 tag bytes, making 7 bytes for field 6.
        int size4 = size3 + size2 + (getFilterCommentsList().size() * 1) + this.unknownFields.getSerializedSize();
        this.memoizedSize = size4;
        return size4;
    }

    /**
     * Strings are compared in decoded form through the getters, so a String and a ByteString
     * holding the same text are equal; lists are compared element by element in order, and the
     * unknown fields must match as well.
     */
    @Override
    public boolean equals(Object obj) {
        Object proxy = PatchProxy.applyOneRefs(obj, this, ProtoGameConfig.class, "17");
        if (proxy != PatchProxyResult.class) {
            return ((Boolean) proxy).booleanValue();
        }
        if (obj == this) {
            return true;
        }
        // Any object that is not a ProtoGameConfig is left to the inherited equals.
        if (!(obj instanceof ProtoGameConfig)) {
            return super.equals(obj);
        }
        ProtoGameConfig other = (ProtoGameConfig) obj;
        if (!(((((getAppId().equals(other.getAppId())) && getRoundId().equals(other.getRoundId())) && getKeymapsList().equals(other.getKeymapsList())) && getTeamButtonsList().equals(other.getTeamButtonsList())) && getFilterCommentsList().equals(other.getFilterCommentsList())) || !this.unknownFields.equals(other.unknownFields)) {
            return false;
        }
        return true;
    }

    /**
     * Caches the result in memoizedHashCode, where 0 means not yet computed; the proxy check comes
     * before that cache.
     */
    @Override
    public int hashCode() {
        Object proxy = PatchProxy.apply(null, this, ProtoGameConfig.class, "18");
        if (proxy != PatchProxyResult.class) {
            return ((Number) proxy).intValue();
        }
        int i = this.memoizedHashCode;
        if (i != 0) {
            return i;
        }
        // Each field mixes in 37 times its field number and then 53 times its value's hash, so
        // equal values under different field numbers still move the hash differently. Both strings
        // are always mixed, even when empty; int arithmetic wraps on overflow, which is fine for a
        // hash.
        int hash = (((((((779 + getDescriptor().hashCode()) * 37) + 1) * 53) + getAppId().hashCode()) * 37 + 2) * 53) + getRoundId().hashCode();
        // Lists take part only when non-empty, and equals treats an empty list the same either
        // way, so equal messages still produce equal hashes.
        if (getKeymapsCount() > 0) {
            hash = (((hash * 37) + 3) * 53) + getKeymapsList().hashCode();
        }
        if (getTeamButtonsCount() > 0) {
            hash = (((hash * 37) + 4) * 53) + getTeamButtonsList().hashCode();
        }
        if (getFilterCommentsCount() > 0) {
            hash = (((hash * 37) + 6) * 53) + getFilterCommentsList().hashCode();
        }
        // The unknown-field hash is folded in last with multiplier 29, matching equals, which also
        // compares unknown fields.
        int hash2 = (hash * 29) + this.unknownFields.hashCode();
        this.memoizedHashCode = hash2;
        return hash2;
    }

    /**
     * All parseFrom overloads delegate to PARSER; its inherited parseFrom adds an isInitialized
     * check, which this message passes, so failures come from malformed or non-UTF-8 input.
     */
    public static ProtoGameConfig parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
        Object proxy = PatchProxy.applyOneRefs(data, null, ProtoGameConfig.class, "19");
        if (proxy != PatchProxyResult.class) {
            return (ProtoGameConfig) proxy;
        }
        return PARSER.parseFrom(data);
    }

    public static ProtoGameConfig parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        Object proxy = PatchProxy.applyTwoRefs(data, extensionRegistry, null, ProtoGameConfig.class, "20");
        if (proxy != PatchProxyResult.class) {
            return (ProtoGameConfig) proxy;
        }
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static ProtoGameConfig parseFrom(ByteString data) throws InvalidProtocolBufferException {
        Object proxy = PatchProxy.applyOneRefs(data, null, ProtoGameConfig.class, "21");
        if (proxy != PatchProxyResult.class) {
            return (ProtoGameConfig) proxy;
        }
        return PARSER.parseFrom(data);
    }

    public static ProtoGameConfig parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        Object proxy = PatchProxy.applyTwoRefs(data, extensionRegistry, null, ProtoGameConfig.class, "22");
        if (proxy != PatchProxyResult.class) {
            return (ProtoGameConfig) proxy;
        }
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static ProtoGameConfig parseFrom(byte[] data) throws InvalidProtocolBufferException {
        Object proxy = PatchProxy.applyOneRefs(data, null, ProtoGameConfig.class, "23");
        if (proxy != PatchProxyResult.class) {
            return (ProtoGameConfig) proxy;
        }
        return PARSER.parseFrom(data);
    }

    public static ProtoGameConfig parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        Object proxy = PatchProxy.applyTwoRefs(data, extensionRegistry, null, ProtoGameConfig.class, "24");
        if (proxy != PatchProxyResult.class) {
            return (ProtoGameConfig) proxy;
        }
        return PARSER.parseFrom(data, extensionRegistry);
    }

    /**
     * The stream overloads declare IOException rather than InvalidProtocolBufferException because
     * reading the stream itself can fail.
     */
    public static ProtoGameConfig parseFrom(InputStream input) throws IOException {
        Object proxy = PatchProxy.applyOneRefs(input, null, ProtoGameConfig.class, "25");
        if (proxy != PatchProxyResult.class) {
            return (ProtoGameConfig) proxy;
        }
        return GeneratedMessageV3.parseWithIOException(PARSER, input);
    }

    public static ProtoGameConfig parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        Object proxy = PatchProxy.applyTwoRefs(input, extensionRegistry, null, ProtoGameConfig.class, "26");
        if (proxy != PatchProxyResult.class) {
            return (ProtoGameConfig) proxy;
        }
        return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
    }

    /**
     * Expects a varint length prefix followed by that many message bytes, the layout
     * writeDelimitedTo produces, so several messages can follow one another in one stream.
     */
    public static ProtoGameConfig parseDelimitedFrom(InputStream input) throws IOException {
        Object proxy = PatchProxy.applyOneRefs(input, null, ProtoGameConfig.class, "27");
        if (proxy != PatchProxyResult.class) {
            return (ProtoGameConfig) proxy;
        }
        return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
    }

    public static ProtoGameConfig parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        Object proxy = PatchProxy.applyTwoRefs(input, extensionRegistry, null, ProtoGameConfig.class, "28");
        if (proxy != PatchProxyResult.class) {
            return (ProtoGameConfig) proxy;
        }
        return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
    }

    /**
     * Reads from an already positioned CodedInputStream; parsing runs until that stream reports
     * tag 0 (end of input) or an end-group tag.
     */
    public static ProtoGameConfig parseFrom(CodedInputStream input) throws IOException {
        Object proxy = PatchProxy.applyOneRefs(input, null, ProtoGameConfig.class, "29");
        if (proxy != PatchProxyResult.class) {
            return (ProtoGameConfig) proxy;
        }
        return GeneratedMessageV3.parseWithIOException(PARSER, input);
    }

    public static ProtoGameConfig parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        Object proxy = PatchProxy.applyTwoRefs(input, extensionRegistry, null, ProtoGameConfig.class, "30");
        if (proxy != PatchProxyResult.class) {
            return (ProtoGameConfig) proxy;
        }
        return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
    }

    @Override
    public Builder newBuilderForType() {
        Object proxy = PatchProxy.apply(null, this, ProtoGameConfig.class, "31");
        if (proxy != PatchProxyResult.class) {
            return (Builder) proxy;
        }
        return newBuilder();
    }

    /**
     * Same as calling toBuilder on the default instance, which yields a fresh Builder with every
     * field at its default.
     */
    public static Builder newBuilder() {
        Object proxy = PatchProxy.apply(null, null, ProtoGameConfig.class, "32");
        if (proxy != PatchProxyResult.class) {
            return (Builder) proxy;
        }
        return DEFAULT_INSTANCE.toBuilder();
    }

    /**
     * Merge semantics apply: the prototype's non-empty strings and its list entries are copied
     * into the fresh builder, and its lists are shared until the builder first changes them.
     */
    public static Builder newBuilder(ProtoGameConfig prototype) {
        Object proxy = PatchProxy.applyOneRefs(prototype, null, ProtoGameConfig.class, "33");
        if (proxy != PatchProxyResult.class) {
            return (Builder) proxy;
        }
        return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    /**
     * The default instance gets a plain new Builder, since merging it would add nothing; any other
     * instance is merged into a fresh one, sharing its lists until an edit copies them.
     */
    @Override
    public Builder toBuilder() {
        Object proxy = PatchProxy.apply(null, this, ProtoGameConfig.class, "34");
        if (proxy != PatchProxyResult.class) {
            return (Builder) proxy;
        }
        return this == DEFAULT_INSTANCE ? new Builder() : new Builder().mergeFrom(this);
    }

    /**
     * Creates a builder attached to a parent builder; the parent is told of changes through
     * onChanged.
     */
    @Override
    public Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
        Object proxy = PatchProxy.applyOneRefs(parent, this, ProtoGameConfig.class, "35");
        if (proxy != PatchProxyResult.class) {
            return (Builder) proxy;
        }
        return new Builder(parent);
    }

    public static ProtoGameConfig getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<ProtoGameConfig> parser() {
        return PARSER;
    }

    @Override
    public Parser<ProtoGameConfig> getParserForType() {
        return PARSER;
    }

    @Override
    public ProtoGameConfig getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

    /**
     * Mutable counterpart of the message. Each repeated message field lives in exactly one place:
     * the plain list (keymaps_ or teamButtons_) while its field builder is null, or the
     * RepeatedFieldBuilderV3 once that has been created, after which the plain list is null. Bits
     * 4, 8 and 16 of bitField0_ mean the keymap, team-button and filter-comment lists are private
     * mutable copies; a clear bit means the list may be shared or immutable and must be copied
     * before any write.
     */
    public static final class Builder extends GeneratedMessageV3.Builder<Builder> implements ProtoGameConfigOrBuilder {
        public Object appId_;
        public int bitField0_;
        public LazyStringList filterComments_;
        public RepeatedFieldBuilderV3<ProtoGameKeymap, ProtoGameKeymap.Builder, ProtoGameKeymapOrBuilder> keymapsBuilder_;
        public List<ProtoGameKeymap> keymaps_;
        public Object roundId_;
        public RepeatedFieldBuilderV3<ProtoGameTeamButton, ProtoGameTeamButton.Builder, ProtoGameTeamButtonOrBuilder> teamButtonsBuilder_;
        public List<ProtoGameTeamButton> teamButtons_;

        public static final Descriptors.Descriptor getDescriptor() {
            return HisenseCommonProto.Y;
        }

        @Override
        public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            Object proxy = PatchProxy.apply(null, this, Builder.class, "1");
            if (proxy != PatchProxyResult.class) {
                return (GeneratedMessageV3.FieldAccessorTable) proxy;
            }
            return HisenseCommonProto.Z.ensureFieldAccessorsInitialized(ProtoGameConfig.class, Builder.class);
        }

        /**
         * Starts every field at its default with all three bits clear, so the first write to any
         * list copies the shared empty one.
         */
        private Builder() {
            this.appId_ = "";
            this.roundId_ = "";
            this.keymaps_ = Collections.emptyList();
            this.teamButtons_ = Collections.emptyList();
            this.filterComments_ = LazyStringArrayList.EMPTY;
            maybeForceBuilderInitialization();
        }

        /**
         * Same defaults as the no-argument constructor, but attached to a parent that onChanged
         * notifies.
         */
        private Builder(GeneratedMessageV3.BuilderParent parent) {
            super(parent);
            this.appId_ = "";
            this.roundId_ = "";
            this.keymaps_ = Collections.emptyList();
            this.teamButtons_ = Collections.emptyList();
            this.filterComments_ = LazyStringArrayList.EMPTY;
            maybeForceBuilderInitialization();
        }

        /**
         * When the library flag GeneratedMessageV3.alwaysUseFieldBuilders is set, both field
         * builders are created up front, which moves the two message lists into them.
         */
        public final void maybeForceBuilderInitialization() {
            if (PatchProxy.applyVoid(null, this, Builder.class, "2")) {
                return;
            }
            if (GeneratedMessageV3.alwaysUseFieldBuilders) {
                getKeymapsFieldBuilder();
                getTeamButtonsFieldBuilder();
            }
        }

        /**
         * super.clear() resets the inherited state such as unknown fields; each repeated message
         * field is then emptied in whichever place it currently lives.
         */
        @Override
        public Builder clear() {
            Object proxy = PatchProxy.apply(null, this, Builder.class, "3");
            if (proxy != PatchProxyResult.class) {
                return (Builder) proxy;
            }
            super.clear();
            this.appId_ = "";
            this.roundId_ = "";
            RepeatedFieldBuilderV3<ProtoGameKeymap, ProtoGameKeymap.Builder, ProtoGameKeymapOrBuilder> repeatedFieldBuilderV3 = this.keymapsBuilder_;
            if (repeatedFieldBuilderV3 == null) {
                this.keymaps_ = Collections.emptyList();
                // &= -5 is &= ~4: clearing bit 4 marks the new empty list as shared and immutable,
                // so the next add copies it into an ArrayList instead of failing on
                // Collections.emptyList().
                this.bitField0_ &= -5;
            } else {
                repeatedFieldBuilderV3.clear();
            }
            RepeatedFieldBuilderV3<ProtoGameTeamButton, ProtoGameTeamButton.Builder, ProtoGameTeamButtonOrBuilder> repeatedFieldBuilderV32 = this.teamButtonsBuilder_;
            if (repeatedFieldBuilderV32 == null) {
                this.teamButtons_ = Collections.emptyList();
                this.bitField0_ &= -9;
            } else {
                repeatedFieldBuilderV32.clear();
            }
            // -17 is ~16, so bit 16 is cleared alongside replacing the list with the shared empty
            // one.
            this.filterComments_ = LazyStringArrayList.EMPTY;
            this.bitField0_ &= -17;
            return this;
        }

        @Override
        public Descriptors.Descriptor getDescriptorForType() {
            return HisenseCommonProto.Y;
        }

        @Override
        public ProtoGameConfig getDefaultInstanceForType() {
            Object proxy = PatchProxy.apply(null, this, Builder.class, "4");
            if (proxy != PatchProxyResult.class) {
                return (ProtoGameConfig) proxy;
            }
            return ProtoGameConfig.getDefaultInstance();
        }

        /**
         * Differs from buildPartial only by the isInitialized check, which this message passes, so
         * it returns the same result buildPartial would.
         */
        @Override
        public ProtoGameConfig build() {
            Object proxy = PatchProxy.apply(null, this, Builder.class, "5");
            if (proxy != PatchProxyResult.class) {
                return (ProtoGameConfig) proxy;
            }
            ProtoGameConfig result = buildPartial();
            if (result.isInitialized()) {
                return result;
            }
            throw AbstractMessage.Builder.newUninitializedMessageException(result);
        }

        /**
         * Strings are handed over in their current form. Each list that is a private copy is
         * wrapped unmodifiable and its bit cleared, after which message and builder share it; a
         * later builder edit sees the clear bit and copies first, so the built message never
         * changes. When a field builder exists, its build() supplies the list instead.
         */
        @Override
        public ProtoGameConfig buildPartial() {
            Object proxy = PatchProxy.apply(null, this, Builder.class, "6");
            if (proxy != PatchProxyResult.class) {
                return (ProtoGameConfig) proxy;
            }
            ProtoGameConfig result = new ProtoGameConfig(this);
            result.appId_ = this.appId_;
            result.roundId_ = this.roundId_;
            RepeatedFieldBuilderV3<ProtoGameKeymap, ProtoGameKeymap.Builder, ProtoGameKeymapOrBuilder> repeatedFieldBuilderV3 = this.keymapsBuilder_;
            if (repeatedFieldBuilderV3 == null) {
                if ((this.bitField0_ & 4) == 4) {
                    this.keymaps_ = Collections.unmodifiableList(this.keymaps_);
                    this.bitField0_ &= -5;
                }
                result.keymaps_ = this.keymaps_;
            } else {
                result.keymaps_ = repeatedFieldBuilderV3.build();
            }
            RepeatedFieldBuilderV3<ProtoGameTeamButton, ProtoGameTeamButton.Builder, ProtoGameTeamButtonOrBuilder> repeatedFieldBuilderV32 = this.teamButtonsBuilder_;
            if (repeatedFieldBuilderV32 == null) {
                if ((this.bitField0_ & 8) == 8) {
                    this.teamButtons_ = Collections.unmodifiableList(this.teamButtons_);
                    this.bitField0_ &= -9;
                }
                result.teamButtons_ = this.teamButtons_;
            } else {
                result.teamButtons_ = repeatedFieldBuilderV32.build();
            }
            if ((this.bitField0_ & 16) == 16) {
                this.filterComments_ = this.filterComments_.getUnmodifiableView();
                this.bitField0_ &= -17;
            }
            result.filterComments_ = this.filterComments_;
            // The built message carries no mutability bits; its lists are already frozen.
            result.bitField0_ = 0;
            onBuilt();
            return result;
        }

        @Override
        public Builder clone() {
            Object proxy = PatchProxy.apply(null, this, Builder.class, "7");
            if (proxy != PatchProxyResult.class) {
                return (Builder) proxy;
            }
            return super.clone();
        }

        /**
         * Reflective setters go through the inherited implementation, which finds the field
         * through the accessor table from internalGetFieldAccessorTable.
         */
        @Override
        public Builder setField(Descriptors.FieldDescriptor field, Object value) {
            Object proxy = PatchProxy.applyTwoRefs(field, value, this, Builder.class, "8");
            if (proxy != PatchProxyResult.class) {
                return (Builder) proxy;
            }
            return super.setField(field, value);
        }

        @Override
        public Builder clearField(Descriptors.FieldDescriptor field) {
            Object proxy = PatchProxy.applyOneRefs(field, this, Builder.class, "9");
            if (proxy != PatchProxyResult.class) {
                return (Builder) proxy;
            }
            return super.clearField(field);
        }

        @Override
        public Builder clearOneof(Descriptors.OneofDescriptor oneof) {
            Object proxy = PatchProxy.applyOneRefs(oneof, this, Builder.class, "10");
            if (proxy != PatchProxyResult.class) {
                return (Builder) proxy;
            }
            return super.clearOneof(oneof);
        }

        /**
         * Boxes the index for PatchProxy only when isSupport is true, then leaves the reflective
         * update to the inherited code.
         */
        @Override
        public Builder setRepeatedField(Descriptors.FieldDescriptor field, int index, Object value) {
            if (PatchProxy.isSupport(Builder.class)) {
                Object proxy = PatchProxy.applyThreeRefs(field, Integer.valueOf(index), value, this, Builder.class, "11");
                if (proxy != PatchProxyResult.class) {
                    return (Builder) proxy;
                }
            }
            return super.setRepeatedField(field, index, value);
        }

        @Override
        public Builder addRepeatedField(Descriptors.FieldDescriptor field, Object value) {
            Object proxy = PatchProxy.applyTwoRefs(field, value, this, Builder.class, "12");
            if (proxy != PatchProxyResult.class) {
                return (Builder) proxy;
            }
            return super.addRepeatedField(field, value);
        }

        /**
         * A ProtoGameConfig takes the typed path below; any other Message is merged by the
         * inherited reflective code, which matches fields by descriptor.
         */
        @Override
        public Builder mergeFrom(Message other) {
            Object proxy = PatchProxy.applyOneRefs(other, this, Builder.class, "13");
            if (proxy != PatchProxyResult.class) {
                return (Builder) proxy;
            }
            if (other instanceof ProtoGameConfig) {
                return mergeFrom((ProtoGameConfig) other);
            }
            super.mergeFrom(other);
            return this;
        }

        /**
         * Non-empty strings in other replace this builder's; empty ones leave it unchanged, so a
         * merge can never reset a string to its default. Repeated fields are appended after the
         * existing elements, and unknown fields are merged last.
         */
        public Builder mergeFrom(ProtoGameConfig other) {
            Object proxy = PatchProxy.applyOneRefs(other, this, Builder.class, "14");
            if (proxy != PatchProxyResult.class) {
                return (Builder) proxy;
            }
            // Merging the default instance adds nothing, so it returns without calling onChanged.
            if (other == ProtoGameConfig.getDefaultInstance()) {
                return this;
            }
            if (!other.getAppId().isEmpty()) {
                // The raw field is copied, String or ByteString, so no decoding happens during the
                // merge.
                this.appId_ = other.appId_;
                onChanged();
            }
            if (!other.getRoundId().isEmpty()) {
                this.roundId_ = other.roundId_;
                onChanged();
            }
            if (this.keymapsBuilder_ == null) {
                // If this builder's list is empty it takes other's immutable list outright and
                // clears bit 4, so nothing is copied until a later edit calls
                // ensureKeymapsIsMutable. Example: merging a message with 2 keymaps into an empty
                // builder shares its list; merging another with 3 first copies the 2 into an
                // ArrayList, then appends the 3, giving 5.
                if (!other.keymaps_.isEmpty()) {
                    if (this.keymaps_.isEmpty()) {
                        this.keymaps_ = other.keymaps_;
                        this.bitField0_ &= -5;
                    } else {
                        ensureKeymapsIsMutable();
                        this.keymaps_.addAll(other.keymaps_);
                    }
                    onChanged();
                }
            } else if (!other.keymaps_.isEmpty()) {
                // An empty field builder is disposed of and replaced by other's list, and a new
                // field builder is created only when alwaysUseFieldBuilders requires it; a
                // non-empty one appends other's messages.
                if (this.keymapsBuilder_.isEmpty()) {
                    this.keymapsBuilder_.dispose();
                    this.keymapsBuilder_ = null;
                    this.keymaps_ = other.keymaps_;
                    this.bitField0_ &= -5;
                    this.keymapsBuilder_ = GeneratedMessageV3.alwaysUseFieldBuilders ? getKeymapsFieldBuilder() : null;
                } else {
                    this.keymapsBuilder_.addAllMessages(other.keymaps_);
                }
            }
            // Team buttons follow the same sharing and appending rules as keymaps, using bit 8.
            if (this.teamButtonsBuilder_ == null) {
                if (!other.teamButtons_.isEmpty()) {
                    if (this.teamButtons_.isEmpty()) {
                        this.teamButtons_ = other.teamButtons_;
                        this.bitField0_ &= -9;
                    } else {
                        ensureTeamButtonsIsMutable();
                        this.teamButtons_.addAll(other.teamButtons_);
                    }
                    onChanged();
                }
            } else if (!other.teamButtons_.isEmpty()) {
                if (this.teamButtonsBuilder_.isEmpty()) {
                    this.teamButtonsBuilder_.dispose();
                    this.teamButtonsBuilder_ = null;
                    this.teamButtons_ = other.teamButtons_;
                    this.bitField0_ &= -9;
                    this.teamButtonsBuilder_ = GeneratedMessageV3.alwaysUseFieldBuilders ? getTeamButtonsFieldBuilder() : null;
                } else {
                    this.teamButtonsBuilder_.addAllMessages(other.teamButtons_);
                }
            }
            // Filter comments follow the same rules with bit 16; other's list is an unmodifiable
            // view or the shared empty list, so taking it outright is fine until
            // ensureFilterCommentsIsMutable copies it.
            if (!other.filterComments_.isEmpty()) {
                if (this.filterComments_.isEmpty()) {
                    this.filterComments_ = other.filterComments_;
                    this.bitField0_ &= -17;
                } else {
                    ensureFilterCommentsIsMutable();
                    this.filterComments_.addAll(other.filterComments_);
                }
                onChanged();
            }
            // Keeps fields unknown to this class from other, so they survive the merge and are
            // written again by writeTo.
            mergeUnknownFields(other.unknownFields);
            onChanged();
            return this;
        }

        /**
         * The builder has no required fields to check either, so build never rejects a value.
         */
        @Override
        public final boolean isInitialized() {
            return true;
        }

        /**
         * Parses a whole ProtoGameConfig and merges it in, so strings present in both take the
         * incoming value and incoming list entries are appended. On a parse error, the partial
         * message carried by the exception is merged first and the error then rethrown, as the
         * underlying IOException when unwrapIOException finds one.
         */
        @Override
        public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            ProtoGameConfig parsedMessage;
            Object proxy = PatchProxy.applyTwoRefs(input, extensionRegistry, this, Builder.class, "15");
            if (proxy != PatchProxyResult.class) {
                return (Builder) proxy;
            }
            ProtoGameConfig parsedMessage2 = null;
            try {
                try {
                    // parsePartialFrom skips the initialization check; the check, if any, is left
                    // to build().
                    parsedMessage = (ProtoGameConfig) ProtoGameConfig.PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    // The fields read before the failure, attached by the parsing constructor
                    // through setUnfinishedMessage.
                    parsedMessage2 = (ProtoGameConfig) e.getUnfinishedMessage();
                    throw e.unwrapIOException();
                }
            } catch (Throwable th) {
                if (parsedMessage2 != null) {
                    mergeFrom(parsedMessage2);
                }
                throw th;
            }
            if (parsedMessage != null) {
                mergeFrom(parsedMessage);
            }
            return this;
        }

        /**
         * Same caching as the message's getAppId, on the builder's own appId_, which is not
         * volatile here.
         */
        @Override
        public String getAppId() {
            Object proxy = PatchProxy.apply(null, this, Builder.class, "16");
            if (proxy != PatchProxyResult.class) {
                return (String) proxy;
            }
            Object ref = this.appId_;
            if (ref instanceof String) {
                return (String) ref;
            }
            String s = ((ByteString) ref).toStringUtf8();
            this.appId_ = s;
            return s;
        }

        @Override
        public ByteString getAppIdBytes() {
            Object proxy = PatchProxy.apply(null, this, Builder.class, "17");
            if (proxy != PatchProxyResult.class) {
                return (ByteString) proxy;
            }
            Object ref = this.appId_;
            if (!(ref instanceof String)) {
                return (ByteString) ref;
            }
            ByteString b = ByteString.copyFromUtf8((String) ref);
            this.appId_ = b;
            return b;
        }

        /**
         * A null value fails with NullPointerException before anything changes; onChanged then
         * notifies a parent builder, if there is one.
         */
        public Builder setAppId(String value) {
            Object proxy = PatchProxy.applyOneRefs(value, this, Builder.class, "18");
            if (proxy != PatchProxyResult.class) {
                return (Builder) proxy;
            }
            Objects.requireNonNull(value);
            this.appId_ = value;
            onChanged();
            return this;
        }

        /**
         * checkByteStringIsUtf8 throws IllegalArgumentException for bytes that are not valid
         * UTF-8, so only decodable text is ever stored.
         */
        public Builder setAppIdBytes(ByteString value) {
            Object proxy = PatchProxy.applyOneRefs(value, this, Builder.class, "20");
            if (proxy != PatchProxyResult.class) {
                return (Builder) proxy;
            }
            Objects.requireNonNull(value);
            AbstractMessageLite.checkByteStringIsUtf8(value);
            this.appId_ = value;
            onChanged();
            return this;
        }

        /**
         * Resets to the default instance's value, the empty string set by its constructor, which
         * writeTo then leaves off the wire.
         */
        public Builder clearAppId() {
            Object proxy = PatchProxy.apply(null, this, Builder.class, "19");
            if (proxy != PatchProxyResult.class) {
                return (Builder) proxy;
            }
            this.appId_ = ProtoGameConfig.getDefaultInstance().getAppId();
            onChanged();
            return this;
        }

        /**
         * Same two-form caching as getAppId, on the builder's roundId_.
         */
        @Override
        public String getRoundId() {
            Object proxy = PatchProxy.apply(null, this, Builder.class, "21");
            if (proxy != PatchProxyResult.class) {
                return (String) proxy;
            }
            Object ref = this.roundId_;
            if (ref instanceof String) {
                return (String) ref;
            }
            String s = ((ByteString) ref).toStringUtf8();
            this.roundId_ = s;
            return s;
        }

        @Override
        public ByteString getRoundIdBytes() {
            Object proxy = PatchProxy.apply(null, this, Builder.class, "22");
            if (proxy != PatchProxyResult.class) {
                return (ByteString) proxy;
            }
            Object ref = this.roundId_;
            if (!(ref instanceof String)) {
                return (ByteString) ref;
            }
            ByteString b = ByteString.copyFromUtf8((String) ref);
            this.roundId_ = b;
            return b;
        }

        /**
         * Null is rejected before the field changes; the String form is stored and encoded only
         * when bytes are first requested.
         */
        public Builder setRoundId(String value) {
            Object proxy = PatchProxy.applyOneRefs(value, this, Builder.class, "23");
            if (proxy != PatchProxyResult.class) {
                return (Builder) proxy;
            }
            Objects.requireNonNull(value);
            this.roundId_ = value;
            onChanged();
            return this;
        }

        /**
         * Same UTF-8 validation as setAppIdBytes; the ByteString is stored as given and decoded on
         * the first getRoundId.
         */
        public Builder setRoundIdBytes(ByteString value) {
            Object proxy = PatchProxy.applyOneRefs(value, this, Builder.class, "25");
            if (proxy != PatchProxyResult.class) {
                return (Builder) proxy;
            }
            Objects.requireNonNull(value);
            AbstractMessageLite.checkByteStringIsUtf8(value);
            this.roundId_ = value;
            onChanged();
            return this;
        }

        public Builder clearRoundId() {
            Object proxy = PatchProxy.apply(null, this, Builder.class, "24");
            if (proxy != PatchProxyResult.class) {
                return (Builder) proxy;
            }
            this.roundId_ = ProtoGameConfig.getDefaultInstance().getRoundId();
            onChanged();
            return this;
        }

        /**
         * Copy-on-write gate: with bit 4 clear the current list may be shared with a built message
         * or be the immutable empty list, so it is copied into a new ArrayList and the bit set;
         * with bit 4 set nothing happens. It only applies while keymapsBuilder_ is null, because
         * keymaps_ is null after the switch.
         */
        public final void ensureKeymapsIsMutable() {
            if (PatchProxy.applyVoid(null, this, Builder.class, "26")) {
                return;
            }
            if ((this.bitField0_ & 4) != 4) {
                this.keymaps_ = new ArrayList(this.keymaps_);
                this.bitField0_ |= 4;
            }
        }

        /**
         * Wraps the plain list unmodifiable so callers cannot bypass the bit-4 bookkeeping; once a
         * field builder exists, it supplies the list.
         */
        @Override
        public List<ProtoGameKeymap> getKeymapsList() {
            Object proxy = PatchProxy.apply(null, this, Builder.class, "27");
            if (proxy != PatchProxyResult.class) {
                return (List) proxy;
            }
            RepeatedFieldBuilderV3<ProtoGameKeymap, ProtoGameKeymap.Builder, ProtoGameKeymapOrBuilder> repeatedFieldBuilderV3 = this.keymapsBuilder_;
            if (repeatedFieldBuilderV3 == null) {
                return Collections.unmodifiableList(this.keymaps_);
            }
            return repeatedFieldBuilderV3.getMessageList();
        }

        /**
         * Counts from whichever place currently holds the keymaps.
         */
        @Override
        public int getKeymapsCount() {
            Object proxy = PatchProxy.apply(null, this, Builder.class, "28");
            if (proxy != PatchProxyResult.class) {
                return ((Number) proxy).intValue();
            }
            RepeatedFieldBuilderV3<ProtoGameKeymap, ProtoGameKeymap.Builder, ProtoGameKeymapOrBuilder> repeatedFieldBuilderV3 = this.keymapsBuilder_;
            if (repeatedFieldBuilderV3 == null) {
                return this.keymaps_.size();
            }
            return repeatedFieldBuilderV3.getCount();
        }

        /**
         * Reads from whichever place currently holds the keymaps; an out-of-range index throws
         * IndexOutOfBoundsException.
         */
        @Override
        public ProtoGameKeymap getKeymaps(int index) {
            if (PatchProxy.isSupport(Builder.class)) {
                Object proxy = PatchProxy.applyOneRefs(Integer.valueOf(index), this, Builder.class, "29");
                if (proxy != PatchProxyResult.class) {
                    return (ProtoGameKeymap) proxy;
                }
            }
            RepeatedFieldBuilderV3<ProtoGameKeymap, ProtoGameKeymap.Builder, ProtoGameKeymapOrBuilder> repeatedFieldBuilderV3 = this.keymapsBuilder_;
            if (repeatedFieldBuilderV3 == null) {
                return this.keymaps_.get(index);
            }
            return repeatedFieldBuilderV3.getMessage(index);
        }

        /**
         * On the plain-list path a null value is rejected before the list is copied, and an index
         * outside 0 to count minus 1 makes ArrayList.set throw.
         */
        public Builder setKeymaps(int index, ProtoGameKeymap value) {
            if (PatchProxy.isSupport(Builder.class)) {
                Object proxy = PatchProxy.applyTwoRefs(Integer.valueOf(index), value, this, Builder.class, "30");
                if (proxy != PatchProxyResult.class) {
                    return (Builder) proxy;
                }
            }
            RepeatedFieldBuilderV3<ProtoGameKeymap, ProtoGameKeymap.Builder, ProtoGameKeymapOrBuilder> repeatedFieldBuilderV3 = this.keymapsBuilder_;
            if (repeatedFieldBuilderV3 == null) {
                Objects.requireNonNull(value);
                ensureKeymapsIsMutable();
                this.keymaps_.set(index, value);
                onChanged();
            } else {
                repeatedFieldBuilderV3.setMessage(index, value);
            }
            return this;
        }

        /**
         * builderForValue is built at once, so later changes to that builder do not reach the
         * stored entry.
         */
        public Builder setKeymaps(int index, ProtoGameKeymap.Builder builderForValue) {
            if (PatchProxy.isSupport(Builder.class)) {
                Object proxy = PatchProxy.applyTwoRefs(Integer.valueOf(index), builderForValue, this, Builder.class, "31");
                if (proxy != PatchProxyResult.class) {
                    return (Builder) proxy;
                }
            }
            RepeatedFieldBuilderV3<ProtoGameKeymap, ProtoGameKeymap.Builder, ProtoGameKeymapOrBuilder> repeatedFieldBuilderV3 = this.keymapsBuilder_;
            if (repeatedFieldBuilderV3 == null) {
                ensureKeymapsIsMutable();
                this.keymaps_.set(index, builderForValue.build());
                onChanged();
            } else {
                repeatedFieldBuilderV3.setMessage(index, builderForValue.build());
            }
            return this;
        }

        /**
         * Appends at the end; on the plain-list path null is rejected before the first write
         * copies a shared list.
         */
        public Builder addKeymaps(ProtoGameKeymap value) {
            Object proxy = PatchProxy.applyOneRefs(value, this, Builder.class, "32");
            if (proxy != PatchProxyResult.class) {
                return (Builder) proxy;
            }
            RepeatedFieldBuilderV3<ProtoGameKeymap, ProtoGameKeymap.Builder, ProtoGameKeymapOrBuilder> repeatedFieldBuilderV3 = this.keymapsBuilder_;
            if (repeatedFieldBuilderV3 == null) {
                Objects.requireNonNull(value);
                ensureKeymapsIsMutable();
                this.keymaps_.add(value);
                onChanged();
            } else {
                repeatedFieldBuilderV3.addMessage(value);
            }
            return this;
        }

        /**
         * The index may equal the current count, which appends; a larger one makes ArrayList.add
         * throw IndexOutOfBoundsException.
         */
        public Builder addKeymaps(int index, ProtoGameKeymap value) {
            if (PatchProxy.isSupport(Builder.class)) {
                Object proxy = PatchProxy.applyTwoRefs(Integer.valueOf(index), value, this, Builder.class, "33");
                if (proxy != PatchProxyResult.class) {
                    return (Builder) proxy;
                }
            }
            RepeatedFieldBuilderV3<ProtoGameKeymap, ProtoGameKeymap.Builder, ProtoGameKeymapOrBuilder> repeatedFieldBuilderV3 = this.keymapsBuilder_;
            if (repeatedFieldBuilderV3 == null) {
                Objects.requireNonNull(value);
                ensureKeymapsIsMutable();
                this.keymaps_.add(index, value);
                onChanged();
            } else {
                repeatedFieldBuilderV3.addMessage(index, value);
            }
            return this;
        }

        /**
         * Snapshots builderForValue with build() before appending it.
         */
        public Builder addKeymaps(ProtoGameKeymap.Builder builderForValue) {
            Object proxy = PatchProxy.applyOneRefs(builderForValue, this, Builder.class, "34");
            if (proxy != PatchProxyResult.class) {
                return (Builder) proxy;
            }
            RepeatedFieldBuilderV3<ProtoGameKeymap, ProtoGameKeymap.Builder, ProtoGameKeymapOrBuilder> repeatedFieldBuilderV3 = this.keymapsBuilder_;
            if (repeatedFieldBuilderV3 == null) {
                ensureKeymapsIsMutable();
                this.keymaps_.add(builderForValue.build());
                onChanged();
            } else {
                repeatedFieldBuilderV3.addMessage(builderForValue.build());
            }
            return this;
        }

        public Builder addKeymaps(int index, ProtoGameKeymap.Builder builderForValue) {
            if (PatchProxy.isSupport(Builder.class)) {
                Object proxy = PatchProxy.applyTwoRefs(Integer.valueOf(index), builderForValue, this, Builder.class, "35");
                if (proxy != PatchProxyResult.class) {
                    return (Builder) proxy;
                }
            }
            RepeatedFieldBuilderV3<ProtoGameKeymap, ProtoGameKeymap.Builder, ProtoGameKeymapOrBuilder> repeatedFieldBuilderV3 = this.keymapsBuilder_;
            if (repeatedFieldBuilderV3 == null) {
                ensureKeymapsIsMutable();
                this.keymaps_.add(index, builderForValue.build());
                onChanged();
            } else {
                repeatedFieldBuilderV3.addMessage(index, builderForValue.build());
            }
            return this;
        }

        /**
         * Appends the values in iteration order after making the list private.
         */
        public Builder addAllKeymaps(Iterable<? extends ProtoGameKeymap> values) {
            Object proxy = PatchProxy.applyOneRefs(values, this, Builder.class, "36");
            if (proxy != PatchProxyResult.class) {
                return (Builder) proxy;
            }
            RepeatedFieldBuilderV3<ProtoGameKeymap, ProtoGameKeymap.Builder, ProtoGameKeymapOrBuilder> repeatedFieldBuilderV3 = this.keymapsBuilder_;
            if (repeatedFieldBuilderV3 == null) {
                ensureKeymapsIsMutable();
                AbstractMessageLite.Builder.addAll(values, this.keymaps_);
                onChanged();
            } else {
                repeatedFieldBuilderV3.addAllMessages(values);
            }
            return this;
        }

        /**
         * Replaces the list with the shared empty one and clears bit 4 instead of emptying it in
         * place, because with the bit clear the current list may belong to a built message.
         */
        public Builder clearKeymaps() {
            Object proxy = PatchProxy.apply(null, this, Builder.class, "37");
            if (proxy != PatchProxyResult.class) {
                return (Builder) proxy;
            }
            RepeatedFieldBuilderV3<ProtoGameKeymap, ProtoGameKeymap.Builder, ProtoGameKeymapOrBuilder> repeatedFieldBuilderV3 = this.keymapsBuilder_;
            if (repeatedFieldBuilderV3 == null) {
                this.keymaps_ = Collections.emptyList();
                this.bitField0_ &= -5;
                onChanged();
            } else {
                repeatedFieldBuilderV3.clear();
            }
            return this;
        }

        /**
         * Copies a shared list before removing, so an already built message keeps its element;
         * later elements shift down by one.
         */
        public Builder removeKeymaps(int index) {
            if (PatchProxy.isSupport(Builder.class)) {
                Object proxy = PatchProxy.applyOneRefs(Integer.valueOf(index), this, Builder.class, "38");
                if (proxy != PatchProxyResult.class) {
                    return (Builder) proxy;
                }
            }
            RepeatedFieldBuilderV3<ProtoGameKeymap, ProtoGameKeymap.Builder, ProtoGameKeymapOrBuilder> repeatedFieldBuilderV3 = this.keymapsBuilder_;
            if (repeatedFieldBuilderV3 == null) {
                ensureKeymapsIsMutable();
                this.keymaps_.remove(index);
                onChanged();
            } else {
                repeatedFieldBuilderV3.remove(index);
            }
            return this;
        }

        /**
         * Forces the switch to the field builder; from then on keymaps_ is null and every keymap
         * method goes through keymapsBuilder_.
         */
        public ProtoGameKeymap.Builder getKeymapsBuilder(int index) {
            if (PatchProxy.isSupport(Builder.class)) {
                Object proxy = PatchProxy.applyOneRefs(Integer.valueOf(index), this, Builder.class, "39");
                if (proxy != PatchProxyResult.class) {
                    return (ProtoGameKeymap.Builder) proxy;
                }
            }
            return (ProtoGameKeymap.Builder) getKeymapsFieldBuilder().getBuilder(index);
        }

        /**
         * Returns the stored message, or a live view of it once a field builder exists.
         */
        @Override
        public ProtoGameKeymapOrBuilder getKeymapsOrBuilder(int index) {
            if (PatchProxy.isSupport(Builder.class)) {
                Object proxy = PatchProxy.applyOneRefs(Integer.valueOf(index), this, Builder.class, "40");
                if (proxy != PatchProxyResult.class) {
                    return (ProtoGameKeymapOrBuilder) proxy;
                }
            }
            RepeatedFieldBuilderV3<ProtoGameKeymap, ProtoGameKeymap.Builder, ProtoGameKeymapOrBuilder> repeatedFieldBuilderV3 = this.keymapsBuilder_;
            if (repeatedFieldBuilderV3 == null) {
                return this.keymaps_.get(index);
            }
            return repeatedFieldBuilderV3.getMessageOrBuilder(index);
        }

        /**
         * Returns the field builder's mixed list of messages and builders when there is one, or an
         * unmodifiable wrapper of the plain list.
         */
        @Override
        public List<? extends ProtoGameKeymapOrBuilder> getKeymapsOrBuilderList() {
            Object proxy = PatchProxy.apply(null, this, Builder.class, "41");
            if (proxy != PatchProxyResult.class) {
                return (List) proxy;
            }
            RepeatedFieldBuilderV3<ProtoGameKeymap, ProtoGameKeymap.Builder, ProtoGameKeymapOrBuilder> repeatedFieldBuilderV3 = this.keymapsBuilder_;
            if (repeatedFieldBuilderV3 != null) {
                return repeatedFieldBuilderV3.getMessageOrBuilderList();
            }
            return Collections.unmodifiableList(this.keymaps_);
        }

        /**
         * Appends a default ProtoGameKeymap and returns its builder; edits made through that
         * builder show up in the next build.
         */
        public ProtoGameKeymap.Builder addKeymapsBuilder() {
            Object proxy = PatchProxy.apply(null, this, Builder.class, "42");
            if (proxy != PatchProxyResult.class) {
                return (ProtoGameKeymap.Builder) proxy;
            }
            return (ProtoGameKeymap.Builder) getKeymapsFieldBuilder().addBuilder(ProtoGameKeymap.getDefaultInstance());
        }

        /**
         * Inserts a default keymap at index and returns its builder; an index equal to the count
         * appends.
         */
        public ProtoGameKeymap.Builder addKeymapsBuilder(int index) {
            if (PatchProxy.isSupport(Builder.class)) {
                Object proxy = PatchProxy.applyOneRefs(Integer.valueOf(index), this, Builder.class, "43");
                if (proxy != PatchProxyResult.class) {
                    return (ProtoGameKeymap.Builder) proxy;
                }
            }
            return (ProtoGameKeymap.Builder) getKeymapsFieldBuilder().addBuilder(index, ProtoGameKeymap.getDefaultInstance());
        }

        /**
         * Switches to the field builder and returns a builder for every element, so each entry can
         * be edited in place.
         */
        public List<ProtoGameKeymap.Builder> getKeymapsBuilderList() {
            Object proxy = PatchProxy.apply(null, this, Builder.class, "44");
            if (proxy != PatchProxyResult.class) {
                return (List) proxy;
            }
            return getKeymapsFieldBuilder().getBuilderList();
        }

        /**
         * Creates the field builder lazily from the current list; the second argument tells it
         * whether that list is a private copy it may modify (bit 4 set) or a shared one it must
         * copy. keymaps_ is then nulled so no method can read a stale list.
         */
        public final RepeatedFieldBuilderV3<ProtoGameKeymap, ProtoGameKeymap.Builder, ProtoGameKeymapOrBuilder> getKeymapsFieldBuilder() {
            Object proxy = PatchProxy.apply(null, this, Builder.class, "45");
            if (proxy != PatchProxyResult.class) {
                return (RepeatedFieldBuilderV3) proxy;
            }
            if (this.keymapsBuilder_ == null) {
                this.keymapsBuilder_ = new RepeatedFieldBuilderV3<>(this.keymaps_, (this.bitField0_ & 4) == 4, getParentForChildren(), isClean());
                this.keymaps_ = null;
            }
            return this.keymapsBuilder_;
        }

        /**
         * Same copy-on-write gate as ensureKeymapsIsMutable, using bit 8 and teamButtons_.
         */
        public final void ensureTeamButtonsIsMutable() {
            if (PatchProxy.applyVoid(null, this, Builder.class, "46")) {
                return;
            }
            if ((this.bitField0_ & 8) != 8) {
                this.teamButtons_ = new ArrayList(this.teamButtons_);
                this.bitField0_ |= 8;
            }
        }

        /**
         * Unmodifiable view of the plain list, or the field builder's list once it exists.
         */
        @Override
        public List<ProtoGameTeamButton> getTeamButtonsList() {
            Object proxy = PatchProxy.apply(null, this, Builder.class, "47");
            if (proxy != PatchProxyResult.class) {
                return (List) proxy;
            }
            RepeatedFieldBuilderV3<ProtoGameTeamButton, ProtoGameTeamButton.Builder, ProtoGameTeamButtonOrBuilder> repeatedFieldBuilderV3 = this.teamButtonsBuilder_;
            if (repeatedFieldBuilderV3 == null) {
                return Collections.unmodifiableList(this.teamButtons_);
            }
            return repeatedFieldBuilderV3.getMessageList();
        }

        /**
         * Counts from whichever place currently holds the team buttons.
         */
        @Override
        public int getTeamButtonsCount() {
            Object proxy = PatchProxy.apply(null, this, Builder.class, "48");
            if (proxy != PatchProxyResult.class) {
                return ((Number) proxy).intValue();
            }
            RepeatedFieldBuilderV3<ProtoGameTeamButton, ProtoGameTeamButton.Builder, ProtoGameTeamButtonOrBuilder> repeatedFieldBuilderV3 = this.teamButtonsBuilder_;
            if (repeatedFieldBuilderV3 == null) {
                return this.teamButtons_.size();
            }
            return repeatedFieldBuilderV3.getCount();
        }

        @Override
        public ProtoGameTeamButton getTeamButtons(int index) {
            if (PatchProxy.isSupport(Builder.class)) {
                Object proxy = PatchProxy.applyOneRefs(Integer.valueOf(index), this, Builder.class, "49");
                if (proxy != PatchProxyResult.class) {
                    return (ProtoGameTeamButton) proxy;
                }
            }
            RepeatedFieldBuilderV3<ProtoGameTeamButton, ProtoGameTeamButton.Builder, ProtoGameTeamButtonOrBuilder> repeatedFieldBuilderV3 = this.teamButtonsBuilder_;
            if (repeatedFieldBuilderV3 == null) {
                return this.teamButtons_.get(index);
            }
            return repeatedFieldBuilderV3.getMessage(index);
        }

        /**
         * Null is rejected only on the plain-list path, before the shared list is copied; the
         * field-builder path hands the value to RepeatedFieldBuilderV3.setMessage.
         */
        public Builder setTeamButtons(int index, ProtoGameTeamButton value) {
            if (PatchProxy.isSupport(Builder.class)) {
                Object proxy = PatchProxy.applyTwoRefs(Integer.valueOf(index), value, this, Builder.class, "50");
                if (proxy != PatchProxyResult.class) {
                    return (Builder) proxy;
                }
            }
            RepeatedFieldBuilderV3<ProtoGameTeamButton, ProtoGameTeamButton.Builder, ProtoGameTeamButtonOrBuilder> repeatedFieldBuilderV3 = this.teamButtonsBuilder_;
            if (repeatedFieldBuilderV3 == null) {
                Objects.requireNonNull(value);
                ensureTeamButtonsIsMutable();
                this.teamButtons_.set(index, value);
                onChanged();
            } else {
                repeatedFieldBuilderV3.setMessage(index, value);
            }
            return this;
        }

        /**
         * builderForValue is built at once, so later edits to it are not seen here.
         */
        public Builder setTeamButtons(int index, ProtoGameTeamButton.Builder builderForValue) {
            if (PatchProxy.isSupport(Builder.class)) {
                Object proxy = PatchProxy.applyTwoRefs(Integer.valueOf(index), builderForValue, this, Builder.class, "51");
                if (proxy != PatchProxyResult.class) {
                    return (Builder) proxy;
                }
            }
            RepeatedFieldBuilderV3<ProtoGameTeamButton, ProtoGameTeamButton.Builder, ProtoGameTeamButtonOrBuilder> repeatedFieldBuilderV3 = this.teamButtonsBuilder_;
            if (repeatedFieldBuilderV3 == null) {
                ensureTeamButtonsIsMutable();
                this.teamButtons_.set(index, builderForValue.build());
                onChanged();
            } else {
                repeatedFieldBuilderV3.setMessage(index, builderForValue.build());
            }
            return this;
        }

        /**
         * Appends at the end after copying a shared list; null is rejected on the plain-list path.
         */
        public Builder addTeamButtons(ProtoGameTeamButton value) {
            Object proxy = PatchProxy.applyOneRefs(value, this, Builder.class, "52");
            if (proxy != PatchProxyResult.class) {
                return (Builder) proxy;
            }
            RepeatedFieldBuilderV3<ProtoGameTeamButton, ProtoGameTeamButton.Builder, ProtoGameTeamButtonOrBuilder> repeatedFieldBuilderV3 = this.teamButtonsBuilder_;
            if (repeatedFieldBuilderV3 == null) {
                Objects.requireNonNull(value);
                ensureTeamButtonsIsMutable();
                this.teamButtons_.add(value);
                onChanged();
            } else {
                repeatedFieldBuilderV3.addMessage(value);
            }
            return this;
        }

        /**
         * An index equal to the current count appends; a larger one throws from ArrayList.add
         * after the copy is made.
         */
        public Builder addTeamButtons(int index, ProtoGameTeamButton value) {
            if (PatchProxy.isSupport(Builder.class)) {
                Object proxy = PatchProxy.applyTwoRefs(Integer.valueOf(index), value, this, Builder.class, "53");
                if (proxy != PatchProxyResult.class) {
                    return (Builder) proxy;
                }
            }
            RepeatedFieldBuilderV3<ProtoGameTeamButton, ProtoGameTeamButton.Builder, ProtoGameTeamButtonOrBuilder> repeatedFieldBuilderV3 = this.teamButtonsBuilder_;
            if (repeatedFieldBuilderV3 == null) {
                Objects.requireNonNull(value);
                ensureTeamButtonsIsMutable();
                this.teamButtons_.add(index, value);
                onChanged();
            } else {
                repeatedFieldBuilderV3.addMessage(index, value);
            }
            return this;
        }

        public Builder addTeamButtons(ProtoGameTeamButton.Builder builderForValue) {
            Object proxy = PatchProxy.applyOneRefs(builderForValue, this, Builder.class, "54");
            if (proxy != PatchProxyResult.class) {
                return (Builder) proxy;
            }
            RepeatedFieldBuilderV3<ProtoGameTeamButton, ProtoGameTeamButton.Builder, ProtoGameTeamButtonOrBuilder> repeatedFieldBuilderV3 = this.teamButtonsBuilder_;
            if (repeatedFieldBuilderV3 == null) {
                ensureTeamButtonsIsMutable();
                this.teamButtons_.add(builderForValue.build());
                onChanged();
            } else {
                repeatedFieldBuilderV3.addMessage(builderForValue.build());
            }
            return this;
        }

        public Builder addTeamButtons(int index, ProtoGameTeamButton.Builder builderForValue) {
            if (PatchProxy.isSupport(Builder.class)) {
                Object proxy = PatchProxy.applyTwoRefs(Integer.valueOf(index), builderForValue, this, Builder.class, "55");
                if (proxy != PatchProxyResult.class) {
                    return (Builder) proxy;
                }
            }
            RepeatedFieldBuilderV3<ProtoGameTeamButton, ProtoGameTeamButton.Builder, ProtoGameTeamButtonOrBuilder> repeatedFieldBuilderV3 = this.teamButtonsBuilder_;
            if (repeatedFieldBuilderV3 == null) {
                ensureTeamButtonsIsMutable();
                this.teamButtons_.add(index, builderForValue.build());
                onChanged();
            } else {
                repeatedFieldBuilderV3.addMessage(index, builderForValue.build());
            }
            return this;
        }

        /**
         * Appends in iteration order after making the list private under bit 8.
         */
        public Builder addAllTeamButtons(Iterable<? extends ProtoGameTeamButton> values) {
            Object proxy = PatchProxy.applyOneRefs(values, this, Builder.class, "56");
            if (proxy != PatchProxyResult.class) {
                return (Builder) proxy;
            }
            RepeatedFieldBuilderV3<ProtoGameTeamButton, ProtoGameTeamButton.Builder, ProtoGameTeamButtonOrBuilder> repeatedFieldBuilderV3 = this.teamButtonsBuilder_;
            if (repeatedFieldBuilderV3 == null) {
                ensureTeamButtonsIsMutable();
                AbstractMessageLite.Builder.addAll(values, this.teamButtons_);
                onChanged();
            } else {
                repeatedFieldBuilderV3.addAllMessages(values);
            }
            return this;
        }

        /**
         * Replaces rather than empties the list and clears bit 8, since a list with the bit clear
         * may belong to a built message.
         */
        public Builder clearTeamButtons() {
            Object proxy = PatchProxy.apply(null, this, Builder.class, "57");
            if (proxy != PatchProxyResult.class) {
                return (Builder) proxy;
            }
            RepeatedFieldBuilderV3<ProtoGameTeamButton, ProtoGameTeamButton.Builder, ProtoGameTeamButtonOrBuilder> repeatedFieldBuilderV3 = this.teamButtonsBuilder_;
            if (repeatedFieldBuilderV3 == null) {
                this.teamButtons_ = Collections.emptyList();
                this.bitField0_ &= -9;
                onChanged();
            } else {
                repeatedFieldBuilderV3.clear();
            }
            return this;
        }

        /**
         * Removal copies a shared list first, so messages already built keep their element.
         */
        public Builder removeTeamButtons(int index) {
            if (PatchProxy.isSupport(Builder.class)) {
                Object proxy = PatchProxy.applyOneRefs(Integer.valueOf(index), this, Builder.class, "58");
                if (proxy != PatchProxyResult.class) {
                    return (Builder) proxy;
                }
            }
            RepeatedFieldBuilderV3<ProtoGameTeamButton, ProtoGameTeamButton.Builder, ProtoGameTeamButtonOrBuilder> repeatedFieldBuilderV3 = this.teamButtonsBuilder_;
            if (repeatedFieldBuilderV3 == null) {
                ensureTeamButtonsIsMutable();
                this.teamButtons_.remove(index);
                onChanged();
            } else {
                repeatedFieldBuilderV3.remove(index);
            }
            return this;
        }

        /**
         * Forces the switch to the team-button field builder; teamButtons_ is null afterwards.
         */
        public ProtoGameTeamButton.Builder getTeamButtonsBuilder(int index) {
            if (PatchProxy.isSupport(Builder.class)) {
                Object proxy = PatchProxy.applyOneRefs(Integer.valueOf(index), this, Builder.class, "59");
                if (proxy != PatchProxyResult.class) {
                    return (ProtoGameTeamButton.Builder) proxy;
                }
            }
            return (ProtoGameTeamButton.Builder) getTeamButtonsFieldBuilder().getBuilder(index);
        }

        @Override
        public ProtoGameTeamButtonOrBuilder getTeamButtonsOrBuilder(int index) {
            if (PatchProxy.isSupport(Builder.class)) {
                Object proxy = PatchProxy.applyOneRefs(Integer.valueOf(index), this, Builder.class, "60");
                if (proxy != PatchProxyResult.class) {
                    return (ProtoGameTeamButtonOrBuilder) proxy;
                }
            }
            RepeatedFieldBuilderV3<ProtoGameTeamButton, ProtoGameTeamButton.Builder, ProtoGameTeamButtonOrBuilder> repeatedFieldBuilderV3 = this.teamButtonsBuilder_;
            if (repeatedFieldBuilderV3 == null) {
                return this.teamButtons_.get(index);
            }
            return repeatedFieldBuilderV3.getMessageOrBuilder(index);
        }

        @Override
        public List<? extends ProtoGameTeamButtonOrBuilder> getTeamButtonsOrBuilderList() {
            Object proxy = PatchProxy.apply(null, this, Builder.class, "61");
            if (proxy != PatchProxyResult.class) {
                return (List) proxy;
            }
            RepeatedFieldBuilderV3<ProtoGameTeamButton, ProtoGameTeamButton.Builder, ProtoGameTeamButtonOrBuilder> repeatedFieldBuilderV3 = this.teamButtonsBuilder_;
            if (repeatedFieldBuilderV3 != null) {
                return repeatedFieldBuilderV3.getMessageOrBuilderList();
            }
            return Collections.unmodifiableList(this.teamButtons_);
        }

        /**
         * Appends a default ProtoGameTeamButton and returns its builder; changes made through it
         * appear in the next build.
         */
        public ProtoGameTeamButton.Builder addTeamButtonsBuilder() {
            Object proxy = PatchProxy.apply(null, this, Builder.class, "62");
            if (proxy != PatchProxyResult.class) {
                return (ProtoGameTeamButton.Builder) proxy;
            }
            return (ProtoGameTeamButton.Builder) getTeamButtonsFieldBuilder().addBuilder(ProtoGameTeamButton.getDefaultInstance());
        }

        public ProtoGameTeamButton.Builder addTeamButtonsBuilder(int index) {
            if (PatchProxy.isSupport(Builder.class)) {
                Object proxy = PatchProxy.applyOneRefs(Integer.valueOf(index), this, Builder.class, "63");
                if (proxy != PatchProxyResult.class) {
                    return (ProtoGameTeamButton.Builder) proxy;
                }
            }
            return (ProtoGameTeamButton.Builder) getTeamButtonsFieldBuilder().addBuilder(index, ProtoGameTeamButton.getDefaultInstance());
        }

        public List<ProtoGameTeamButton.Builder> getTeamButtonsBuilderList() {
            Object proxy = PatchProxy.apply(null, this, Builder.class, "64");
            if (proxy != PatchProxyResult.class) {
                return (List) proxy;
            }
            return getTeamButtonsFieldBuilder().getBuilderList();
        }

        /**
         * Same lazy switch as getKeymapsFieldBuilder, passing bit 8 to say whether teamButtons_ is
         * a private copy.
         */
        public final RepeatedFieldBuilderV3<ProtoGameTeamButton, ProtoGameTeamButton.Builder, ProtoGameTeamButtonOrBuilder> getTeamButtonsFieldBuilder() {
            Object proxy = PatchProxy.apply(null, this, Builder.class, "65");
            if (proxy != PatchProxyResult.class) {
                return (RepeatedFieldBuilderV3) proxy;
            }
            if (this.teamButtonsBuilder_ == null) {
                this.teamButtonsBuilder_ = new RepeatedFieldBuilderV3<>(this.teamButtons_, (this.bitField0_ & 8) == 8, getParentForChildren(), isClean());
                this.teamButtons_ = null;
            }
            return this.teamButtonsBuilder_;
        }

        /**
         * Copy-on-write gate for filter comments: a new LazyStringArrayList is made from the
         * current entries when bit 16 is clear, then the bit is set.
         */
        public final void ensureFilterCommentsIsMutable() {
            if (PatchProxy.applyVoid(null, this, Builder.class, "66")) {
                return;
            }
            if ((this.bitField0_ & 16) != 16) {
                this.filterComments_ = new LazyStringArrayList(this.filterComments_);
                this.bitField0_ |= 16;
            }
        }

        /**
         * Hands out an unmodifiable view, so callers cannot add entries without going through the
         * bit-16 bookkeeping.
         */
        @Override
        public ProtocolStringList getFilterCommentsList() {
            Object proxy = PatchProxy.apply(null, this, Builder.class, "67");
            if (proxy != PatchProxyResult.class) {
                return (ProtocolStringList) proxy;
            }
            return this.filterComments_.getUnmodifiableView();
        }

        @Override
        public int getFilterCommentsCount() {
            Object proxy = PatchProxy.apply(null, this, Builder.class, "68");
            if (proxy != PatchProxyResult.class) {
                return ((Number) proxy).intValue();
            }
            return this.filterComments_.size();
        }

        /**
         * Decodes the entry to a String if it is held as bytes; an out-of-range index throws.
         */
        @Override
        public String getFilterComments(int index) {
            if (PatchProxy.isSupport(Builder.class)) {
                Object proxy = PatchProxy.applyOneRefs(Integer.valueOf(index), this, Builder.class, "69");
                if (proxy != PatchProxyResult.class) {
                    return (String) proxy;
                }
            }
            return this.filterComments_.get(index);
        }

        @Override
        public ByteString getFilterCommentsBytes(int index) {
            if (PatchProxy.isSupport(Builder.class)) {
                Object proxy = PatchProxy.applyOneRefs(Integer.valueOf(index), this, Builder.class, "70");
                if (proxy != PatchProxyResult.class) {
                    return (ByteString) proxy;
                }
            }
            return this.filterComments_.getByteString(index);
        }

        /**
         * Null is rejected before the list is copied, so a failed call leaves a shared list
         * untouched.
         */
        public Builder setFilterComments(int index, String value) {
            if (PatchProxy.isSupport(Builder.class)) {
                Object proxy = PatchProxy.applyTwoRefs(Integer.valueOf(index), value, this, Builder.class, "71");
                if (proxy != PatchProxyResult.class) {
                    return (Builder) proxy;
                }
            }
            Objects.requireNonNull(value);
            ensureFilterCommentsIsMutable();
            this.filterComments_.set(index, value);
            onChanged();
            return this;
        }

        /**
         * Null is rejected first; the first add after a build or merge copies the shared list.
         */
        public Builder addFilterComments(String value) {
            Object proxy = PatchProxy.applyOneRefs(value, this, Builder.class, "72");
            if (proxy != PatchProxyResult.class) {
                return (Builder) proxy;
            }
            Objects.requireNonNull(value);
            ensureFilterCommentsIsMutable();
            this.filterComments_.add(value);
            onChanged();
            return this;
        }

        /**
         * Copies a shared list first, then appends the values in iteration order.
         */
        public Builder addAllFilterComments(Iterable<String> values) {
            Object proxy = PatchProxy.applyOneRefs(values, this, Builder.class, "73");
            if (proxy != PatchProxyResult.class) {
                return (Builder) proxy;
            }
            ensureFilterCommentsIsMutable();
            AbstractMessageLite.Builder.addAll(values, this.filterComments_);
            onChanged();
            return this;
        }

        /**
         * Goes back to the shared empty list and clears bit 16, so the next add allocates a fresh
         * list.
         */
        public Builder clearFilterComments() {
            Object proxy = PatchProxy.apply(null, this, Builder.class, "74");
            if (proxy != PatchProxyResult.class) {
                return (Builder) proxy;
            }
            this.filterComments_ = LazyStringArrayList.EMPTY;
            this.bitField0_ &= -17;
            onChanged();
            return this;
        }

        /**
         * The bytes must be valid UTF-8; they are stored as a ByteString and decoded only when
         * getFilterComments reads that entry.
         */
        public Builder addFilterCommentsBytes(ByteString value) {
            Object proxy = PatchProxy.applyOneRefs(value, this, Builder.class, "75");
            if (proxy != PatchProxyResult.class) {
                return (Builder) proxy;
            }
            Objects.requireNonNull(value);
            AbstractMessageLite.checkByteStringIsUtf8(value);
            ensureFilterCommentsIsMutable();
            this.filterComments_.add(value);
            onChanged();
            return this;
        }

        /**
         * Replaces the builder's unknown fields through the proto3 variant of the inherited
         * setter.
         */
        @Override
        public final Builder setUnknownFields(UnknownFieldSet unknownFields) {
            Object proxy = PatchProxy.applyOneRefs(unknownFields, this, Builder.class, "76");
            if (proxy != PatchProxyResult.class) {
                return (Builder) proxy;
            }
            return super.setUnknownFieldsProto3(unknownFields);
        }

        /**
         * Combines the given unknown fields with those already held; mergeFrom(ProtoGameConfig)
         * relies on this so fields unknown to this class survive a merge.
         */
        @Override
        public final Builder mergeUnknownFields(UnknownFieldSet unknownFields) {
            Object proxy = PatchProxy.applyOneRefs(unknownFields, this, Builder.class, "77");
            if (proxy != PatchProxyResult.class) {
                return (Builder) proxy;
            }
            return super.mergeUnknownFields(unknownFields);
        }
    }
}
