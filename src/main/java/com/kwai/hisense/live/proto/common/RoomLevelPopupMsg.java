/*
 * Holds one immutable protobuf message with seven fields: an unsigned 32-bit level, four UTF-8
 * texts (title, sub title, button text and button URL), a repeated list of unlock-rights strings,
 * and an unsigned 64-bit reward-coin count. Bytes reach an instance through the static parseFrom
 * and parseDelimitedFrom methods, which go through PARSER into the private stream constructor;
 * code that builds a message by hand goes through Builder setters and then build or buildPartial.
 * Going the other way, writeTo and getSerializedSize emit only fields that differ from their
 * defaults, in field-number order, followed by any unknown fields kept from parsing. Each text
 * field is stored as either a String or a ByteString and is converted lazily, with the converted
 * form cached back into the field. Most methods first give PatchProxy a chance to return a
 * replacement result before their own body runs.
 */
package com.kwai.hisense.live.proto.common;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.LazyStringArrayList;
import com.google.protobuf.UnknownFieldSet;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.io.IOException;

/**
 * Instances are read-only once built, so serialized size and hash code are computed once and
 * memoized; field state is only changed through Builder, and by the lazy String/ByteString caching
 * in the getters.
 */
public  final class RoomLevelPopupMsg extends
        GeneratedMessageV3 implements
        RoomLevelPopupMsgOrBuilder {
    public static final long serialVersionUID = 0L;
    public int bitField0_;
    // Use RoomLevelPopupMsg.newBuilder() to construct.
    private RoomLevelPopupMsg(GeneratedMessageV3.Builder<?> builder) {
        // Only Builder.buildPartial calls this constructor, and it does not run the no-arg
        // constructor, so every field starts at the JVM default (null or 0) until buildPartial
        // copies the builder's values in; skipping one of those copies would leave a null text
        // field that later getters would fail on.
        super(builder);
    }
    /**
     * Sets the proto3 defaults (0, empty strings, the shared empty list). DEFAULT_INSTANCE is
     * built from this constructor, and the parsing constructor calls it first, so any field absent
     * from the input keeps these values.
     */
    public RoomLevelPopupMsg() {
        level_ = 0;
        title_ = "";
        subTitle_ = "";
        buttonText_ = "";
        buttonUrl_ = "";
        // LazyStringArrayList.EMPTY is one list shared by every default message; code must replace
        // it with a fresh list before adding elements, which is what the 0x00000020 flag in the
        // parsing constructor and in Builder keeps track of.
        unlockRights_ = LazyStringArrayList.EMPTY;
        rewardCoins_ = 0L;
    }

    @Override
    public final UnknownFieldSet
    getUnknownFields() {
        return this.unknownFields;
    }
    /**
     * Reads tags until end of input or an end-group tag, filling fields as it goes;
     * PARSER.parsePartialFrom is the only caller. A field that occurs several times keeps the last
     * scalar or string value, while unlock_rights entries accumulate in order.
     */
    private RoomLevelPopupMsg(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        // Running the defaulting constructor first means a message with no bytes at all parses to
        // a value equal in content to DEFAULT_INSTANCE.
        this();
        // A null registry is rejected up front, before any input is consumed.
        if (extensionRegistry == null) {
            throw new NullPointerException();
        }
        // Bit 0x00000020 records whether this parse has already replaced the shared empty list
        // with a fresh list of its own; it is local because the parsed message itself needs no
        // such flag afterwards.
        int mutable_bitField0_ = 0;
        UnknownFieldSet.Builder unknownFields =
                UnknownFieldSet.newBuilder();
        try {
            boolean done = false;
            while (!done) {
                // readTag returns 0 when the input is exhausted, which is how the loop ends on
                // well-formed data.
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        done = true;
                        break;
                    // Any tag not listed below, including a known field number sent with an
                    // unexpected wire type, is stored in unknownFields; parseUnknownFieldProto3
                    // returns false on an end-group tag, which also stops the loop.
                    default: {
                        if (!parseUnknownFieldProto3(
                                input, unknownFields, extensionRegistry, tag)) {
                            done = true;
                        }
                        break;
                    }
                    // A tag is the field number shifted left by three, OR'd with the wire type:
                    // field 1 as varint (type 0) gives 1<<3|0 = 8.
                    case 8: {

                        // readUInt32 returns a Java int, so a wire value above 2147483647 reads
                        // back as negative; for example 4294967295 becomes -1.
                        level_ = input.readUInt32();
                        break;
                    }
                    // Field 2 with length-delimited wire type 2 gives 2<<3|2 = 18;
                    // readStringRequireUtf8 throws InvalidProtocolBufferException for bytes that
                    // are not valid UTF-8, so a bad title aborts the parse.
                    case 18: {
                        java.lang.String s = input.readStringRequireUtf8();

                        title_ = s;
                        break;
                    }
                    // Tags 26, 34 and 42 are fields 3, 4 and 5 with wire type 2, read the same way
                    // as the title.
                    case 26: {
                        java.lang.String s = input.readStringRequireUtf8();

                        subTitle_ = s;
                        break;
                    }
                    case 34: {
                        java.lang.String s = input.readStringRequireUtf8();

                        buttonText_ = s;
                        break;
                    }
                    case 42: {
                        java.lang.String s = input.readStringRequireUtf8();

                        buttonUrl_ = s;
                        break;
                    }
                    // Field 6 as wire type 2 gives 6<<3|2 = 50; each occurrence of the tag carries
                    // one list element, so three such records produce a list of three strings in
                    // arrival order.
                    case 50: {
                        java.lang.String s = input.readStringRequireUtf8();
                        // On the first element only, the shared empty list is swapped for a new
                        // mutable list and the flag is set, so later elements append to that same
                        // list.
                        if (!((mutable_bitField0_ & 0x00000020) == 0x00000020)) {
                            unlockRights_ = new LazyStringArrayList();
                            mutable_bitField0_ |= 0x00000020;
                        }
                        unlockRights_.add(s);
                        break;
                    }
                    // Field 7 as varint gives 7<<3|0 = 56.
                    case 56: {

                        // readUInt64 returns a signed long, so values above Long.MAX_VALUE read
                        // back as negative numbers with the same bits.
                        rewardCoins_ = input.readUInt64();
                        break;
                    }
                }
            }
        } catch (InvalidProtocolBufferException e) {
            // The partly filled message is attached to the exception, so a caller such as
            // Builder.mergeFrom(CodedInputStream, ...) can still recover the fields read before
            // the failure.
            throw e.setUnfinishedMessage(this);
        } catch (java.io.IOException e) {
            // Plain I/O failures from the stream are rewrapped so callers of the parser see a
            // single exception type, again carrying the partial message.
            throw new InvalidProtocolBufferException(
                    e).setUnfinishedMessage(this);
        } finally {
            // Runs on success and on failure alike: the list becomes an unmodifiable view only if
            // this parse created it, leaving the shared empty list untouched otherwise, and the
            // partial message handed out with an exception is frozen the same way.
            if (((mutable_bitField0_ & 0x00000020) == 0x00000020)) {
                unlockRights_ = unlockRights_.getUnmodifiableView();
            }
            // Unknown fields are kept so writeTo can emit them again, letting data from a newer
            // schema survive a parse and re-serialize round trip.
            this.unknownFields = unknownFields.build();
            makeExtensionsImmutable();
        }
    }
    /**
     * Builder.getDescriptor and getDescriptorForType return the same value, and hashCode mixes
     * this value's hash in first.
     */
    public static final com.google.protobuf.Descriptors.Descriptor
    getDescriptor() {
        return HisenseKlinkMsgProto.s4;
    }

    @Override
    public GeneratedMessageV3.FieldAccessorTable
    internalGetFieldAccessorTable() {
        // Like most methods in this class, this first calls PatchProxy; any result other than the
        // PatchProxyResult.class marker is cast and returned in place of the normal body, which
        // runs only when the marker comes back.
        Object proxyResult = PatchProxy.apply(null, this, RoomLevelPopupMsg.class, "1");
        if (proxyResult != PatchProxyResult.class) {
            return (GeneratedMessageV3.FieldAccessorTable) proxyResult;
        }

        return HisenseKlinkMsgProto.t4
                .ensureFieldAccessorsInitialized(
                        RoomLevelPopupMsg.class, RoomLevelPopupMsg.Builder.class);
    }

    /**
     * These field-number constants are the same numbers used in the wire tags above and are mixed
     * into hashCode ahead of each field's value.
     */
    public static final int LEVEL_FIELD_NUMBER = 1;
    /**
     * Holds an unsigned 32-bit value in a signed int; writeUInt32 encodes the bits as unsigned, so
     * a value read as -1 is written back as 4294967295.
     */
    public int level_;
/**
 * <code>uint32 level = 1;</code>
 * @return The level.
 */
    @Override
    public int getLevel() {
        return level_;
    }

    public static final int TITLE_FIELD_NUMBER = 2;
    /**
     * Holds either a String or a ByteString, depending on which form was last requested; volatile
     * so a form cached by one thread's getter call is seen by other threads.
     */
    public volatile java.lang.Object title_;
/**
 * <code>string title = 2;</code>
 * @return The title.
 */
    @Override
    public java.lang.String getTitle() {
        Object proxyResult = PatchProxy.apply(null, this, RoomLevelPopupMsg.class, "2");
        if (proxyResult != PatchProxyResult.class) {
            return (java.lang.String) proxyResult;
        }

        // The field is read once into a local, so the instanceof test and the cast work on the
        // same object even if another thread replaces the field in between.
        java.lang.Object ref = title_;
        if (ref instanceof java.lang.String) {
            return (java.lang.String) ref;
        } else {
            com.google.protobuf.ByteString bs =
                    (com.google.protobuf.ByteString) ref;
            // Decoding happens at most once per stored ByteString: the String is written back, so
            // later calls take the fast branch above.
            java.lang.String s = bs.toStringUtf8();
            title_ = s;
            return s;
        }
    }
/**
 * <code>string title = 2;</code>
 * @return The bytes for title.
 */
    @Override
    public com.google.protobuf.ByteString
    getTitleBytes() {
        Object proxyResult = PatchProxy.apply(null, this, RoomLevelPopupMsg.class, "3");
        if (proxyResult != PatchProxyResult.class) {
            return (com.google.protobuf.ByteString) proxyResult;
        }

        // The reverse conversion: a String is encoded to UTF-8 once and the ByteString cached,
        // which writeTo and getSerializedSize depend on to avoid re-encoding on every call.
        java.lang.Object ref = title_;
        if (ref instanceof java.lang.String) {
            com.google.protobuf.ByteString b =
                    com.google.protobuf.ByteString.copyFromUtf8(
                            (java.lang.String) ref);
            title_ = b;
            return b;
        } else {
            return (com.google.protobuf.ByteString) ref;
        }
    }

    public static final int SUB_TITLE_FIELD_NUMBER = 3;
    public volatile java.lang.Object subTitle_;
/**
 * <code>string sub_title = 3;</code>
 * @return The subTitle.
 */
    @Override
    public java.lang.String getSubTitle() {
        Object proxyResult = PatchProxy.apply(null, this, RoomLevelPopupMsg.class, "4");
        if (proxyResult != PatchProxyResult.class) {
            return (java.lang.String) proxyResult;
        }

        // Same lazy String caching as getTitle, applied to field 3.
        java.lang.Object ref = subTitle_;
        if (ref instanceof java.lang.String) {
            return (java.lang.String) ref;
        } else {
            com.google.protobuf.ByteString bs =
                    (com.google.protobuf.ByteString) ref;
            java.lang.String s = bs.toStringUtf8();
            subTitle_ = s;
            return s;
        }
    }
/**
 * <code>string sub_title = 3;</code>
 * @return The bytes for subTitle.
 */
    @Override
    public com.google.protobuf.ByteString
    getSubTitleBytes() {
        Object proxyResult = PatchProxy.apply(null, this, RoomLevelPopupMsg.class, "5");
        if (proxyResult != PatchProxyResult.class) {
            return (com.google.protobuf.ByteString) proxyResult;
        }

        // Same lazy ByteString caching as getTitleBytes, applied to field 3.
        java.lang.Object ref = subTitle_;
        if (ref instanceof java.lang.String) {
            com.google.protobuf.ByteString b =
                    com.google.protobuf.ByteString.copyFromUtf8(
                            (java.lang.String) ref);
            subTitle_ = b;
            return b;
        } else {
            return (com.google.protobuf.ByteString) ref;
        }
    }

    public static final int BUTTON_TEXT_FIELD_NUMBER = 4;
    public volatile java.lang.Object buttonText_;
/**
 * <code>string button_text = 4;</code>
 * @return The buttonText.
 */
    @Override
    public java.lang.String getButtonText() {
        Object proxyResult = PatchProxy.apply(null, this, RoomLevelPopupMsg.class, "6");
        if (proxyResult != PatchProxyResult.class) {
            return (java.lang.String) proxyResult;
        }

        // Same lazy String caching as getTitle, applied to field 4.
        java.lang.Object ref = buttonText_;
        if (ref instanceof java.lang.String) {
            return (java.lang.String) ref;
        } else {
            com.google.protobuf.ByteString bs =
                    (com.google.protobuf.ByteString) ref;
            java.lang.String s = bs.toStringUtf8();
            buttonText_ = s;
            return s;
        }
    }
/**
 * <code>string button_text = 4;</code>
 * @return The bytes for buttonText.
 */
    @Override
    public com.google.protobuf.ByteString
    getButtonTextBytes() {
        Object proxyResult = PatchProxy.apply(null, this, RoomLevelPopupMsg.class, "7");
        if (proxyResult != PatchProxyResult.class) {
            return (com.google.protobuf.ByteString) proxyResult;
        }

        // Same lazy ByteString caching as getTitleBytes, applied to field 4.
        java.lang.Object ref = buttonText_;
        if (ref instanceof java.lang.String) {
            com.google.protobuf.ByteString b =
                    com.google.protobuf.ByteString.copyFromUtf8(
                            (java.lang.String) ref);
            buttonText_ = b;
            return b;
        } else {
            return (com.google.protobuf.ByteString) ref;
        }
    }

    public static final int BUTTON_URL_FIELD_NUMBER = 5;
    public volatile java.lang.Object buttonUrl_;
/**
 * <code>string button_url = 5;</code>
 * @return The buttonUrl.
 */
    @Override
    public java.lang.String getButtonUrl() {
        Object proxyResult = PatchProxy.apply(null, this, RoomLevelPopupMsg.class, "8");
        if (proxyResult != PatchProxyResult.class) {
            return (java.lang.String) proxyResult;
        }

        // Same lazy String caching as getTitle, applied to field 5.
        java.lang.Object ref = buttonUrl_;
        if (ref instanceof java.lang.String) {
            return (java.lang.String) ref;
        } else {
            com.google.protobuf.ByteString bs =
                    (com.google.protobuf.ByteString) ref;
            java.lang.String s = bs.toStringUtf8();
            buttonUrl_ = s;
            return s;
        }
    }
/**
 * <code>string button_url = 5;</code>
 * @return The bytes for buttonUrl.
 */
    @Override
    public com.google.protobuf.ByteString
    getButtonUrlBytes() {
        Object proxyResult = PatchProxy.apply(null, this, RoomLevelPopupMsg.class, "9");
        if (proxyResult != PatchProxyResult.class) {
            return (com.google.protobuf.ByteString) proxyResult;
        }

        // Same lazy ByteString caching as getTitleBytes, applied to field 5.
        java.lang.Object ref = buttonUrl_;
        if (ref instanceof java.lang.String) {
            com.google.protobuf.ByteString b =
                    com.google.protobuf.ByteString.copyFromUtf8(
                            (java.lang.String) ref);
            buttonUrl_ = b;
            return b;
        } else {
            return (com.google.protobuf.ByteString) ref;
        }
    }

    public static final int UNLOCK_RIGHTS_FIELD_NUMBER = 6;
    /**
     * In a parsed message this is either the shared empty list or an unmodifiable view; in a built
     * message it is whatever list buildPartial handed over from the Builder.
     */
    public com.google.protobuf.LazyStringList unlockRights_;
/**
 * <pre>
 * 可解锁的权益
 * </pre>
 *
 * <code>repeated string unlock_rights = 6;</code>
 * @return A list containing the unlockRights.
 */
    @java.lang.Override
    public com.google.protobuf.ProtocolStringList
    getUnlockRightsList() {
        // Returns the stored list itself rather than a copy, so callers see exactly what parsing
        // or buildPartial left there.
        return unlockRights_;
    }
/**
 * <pre>
 * 可解锁的权益
 * </pre>
 *
 * <code>repeated string unlock_rights = 6;</code>
 * @return The count of unlockRights.
 */
    @java.lang.Override
    public int getUnlockRightsCount() {
        Object proxyResult = PatchProxy.apply(null, this, RoomLevelPopupMsg.class, "10");
        if (proxyResult != PatchProxyResult.class) {
            return ((Number) proxyResult).intValue();
        }

        // Zero for a message whose input had no field-6 records.
        return unlockRights_.size();
    }
/**
 * <pre>
 * 可解锁的权益
 * </pre>
 *
 * <code>repeated string unlock_rights = 6;</code>
 * @param index The index of the element to return.
 * @return The unlockRights at the given index.
 */
    @java.lang.Override
    public java.lang.String getUnlockRights(int index) {
        // For this primitive-argument overload, PatchProxy.isSupport is checked before
        // applyOneRefs, so the hook is consulted only when it reports support.
        if (PatchProxy.isSupport(RoomLevelPopupMsg.class)) {
            Object proxyResult = PatchProxy.applyOneRefs(index, this, RoomLevelPopupMsg.class, "11");
            if (proxyResult != PatchProxyResult.class) {
                return (java.lang.String) proxyResult;
            }
        }

        // An index outside 0 to getUnlockRightsCount()-1 throws IndexOutOfBoundsException from the
        // list.
        return unlockRights_.get(index);
    }
/**
 * <pre>
 * 可解锁的权益
 * </pre>
 *
 * <code>repeated string unlock_rights = 6;</code>
 * @param index The index of the value to return.
 * @return The bytes of the unlockRights at the given index.
 */
    @java.lang.Override
    public com.google.protobuf.ByteString
    getUnlockRightsBytes(int index) {
        if (PatchProxy.isSupport(RoomLevelPopupMsg.class)) {
            Object proxyResult = PatchProxy.applyOneRefs(index, this, RoomLevelPopupMsg.class, "12");
            if (proxyResult != PatchProxyResult.class) {
                return (com.google.protobuf.ByteString) proxyResult;
            }
        }

        // Returns the element as UTF-8 bytes through the LazyStringList, which can hold each
        // element as either a String or bytes.
        return unlockRights_.getByteString(index);
    }

    public static final int REWARD_COINS_FIELD_NUMBER = 7;
    /**
     * An unsigned 64-bit count held in a signed long; writeUInt64 encodes the raw bits, so
     * negative values round-trip unchanged.
     */
    public long rewardCoins_;
/**
 * <code>uint64 reward_coins = 7;</code>
 * @return The rewardCoins.
 */
    @Override
    public long getRewardCoins() {
        return rewardCoins_;
    }

    /**
     * -1 means not yet checked, 1 means initialized, 0 means not initialized.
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

        // With no required fields there is nothing to check, so the first call stores 1 and the
        // cached answer is returned from then on.
        memoizedIsInitialized = 1;
        return true;
    }

    @Override
    public void writeTo(CodedOutputStream output)
            throws IOException {
        // applyVoidOneRefs returns true when the hook has handled the call, in which case nothing
        // is written here.
        if (PatchProxy.applyVoidOneRefs(output, this, RoomLevelPopupMsg.class, "13")) {
            return;
        }

        // Proto3 omits fields equal to their default, so a level of 0 produces no bytes, and a
        // reader sees 0 from the constructor defaults anyway.
        if (level_ != 0) {
            output.writeUInt32(1, level_);
        }
        // Calling getTitleBytes both tests for emptiness and converts title_ to a cached
        // ByteString, so writeString receives the byte form rather than encoding the String again.
        if (!getTitleBytes().isEmpty()) {
            GeneratedMessageV3.writeString(output, 2, title_);
        }
        if (!getSubTitleBytes().isEmpty()) {
            GeneratedMessageV3.writeString(output, 3, subTitle_);
        }
        if (!getButtonTextBytes().isEmpty()) {
            GeneratedMessageV3.writeString(output, 4, buttonText_);
        }
        if (!getButtonUrlBytes().isEmpty()) {
            GeneratedMessageV3.writeString(output, 5, buttonUrl_);
        }
        // Each element is written as its own field-6 record in list order; getRaw passes along
        // whichever form is stored without converting it, and an empty list writes nothing.
        for (int i = 0; i < unlockRights_.size(); i++) {
            GeneratedMessageV3.writeString(output, 6, unlockRights_.getRaw(i));
        }
        if (rewardCoins_ != 0L) {
            output.writeUInt64(7, rewardCoins_);
        }
        // Unknown fields kept from parsing go after all known fields.
        unknownFields.writeTo(output);
    }

    @Override
    public int getSerializedSize() {
        Object proxyResult = PatchProxy.apply(null, this, RoomLevelPopupMsg.class, "14");
        if (proxyResult != PatchProxyResult.class) {
            return ((Number) proxyResult).intValue();
        }

        // memoizedSize starts at -1; once set, the cached value is returned, which holds only
        // because the message's content cannot change after construction.
        int size = memoizedSize;
        if (size != -1) {
            return size;
        }

        size = 0;
        // computeUInt32Size counts one tag byte plus the varint bytes: level 5 gives 1+1 = 2
        // bytes, level 300 gives 1+2 = 3 bytes.
        if (level_ != 0) {
            size += com.google.protobuf.CodedOutputStream
                    .computeUInt32Size(1, level_);
        }
        // These string checks mirror writeTo exactly, so the computed size always matches the
        // bytes writeTo produces.
        if (!getTitleBytes().isEmpty()) {
            size += GeneratedMessageV3.computeStringSize(2, title_);
        }
        if (!getSubTitleBytes().isEmpty()) {
            size += GeneratedMessageV3.computeStringSize(3, subTitle_);
        }
        if (!getButtonTextBytes().isEmpty()) {
            size += GeneratedMessageV3.computeStringSize(4, buttonText_);
        }
        if (!getButtonUrlBytes().isEmpty()) {
            size += GeneratedMessageV3.computeStringSize(5, buttonUrl_);
        }
        {
            // Sums the length prefix and content of each element without tags; for elements "a"
            // and "bc" this is (1+1)+(1+2) = 5 bytes.
            int dataSize = 0;
            for (int i = 0; i < unlockRights_.size(); i++) {
                dataSize += computeStringSizeNoTag(unlockRights_.getRaw(i));
            }
            size += dataSize;
            // Adds one tag byte per element, because tag 50 fits in a single varint byte;
            // continuing the example, 5 + 2 = 7 bytes for the whole field.
            size += 1 * getUnlockRightsList().size();
        }
        if (rewardCoins_ != 0L) {
            size += com.google.protobuf.CodedOutputStream
                    .computeUInt64Size(7, rewardCoins_);
        }
        // Unknown fields add their own serialized length, matching their inclusion at the end of
        // writeTo.
        size += unknownFields.getSerializedSize();
        memoizedSize = size;
        return size;
    }

    @Override
    public boolean equals(final Object obj) {
        Object proxyResult = PatchProxy.applyOneRefs(obj, this, RoomLevelPopupMsg.class, "15");
        if (proxyResult != PatchProxyResult.class) {
            return (Boolean) proxyResult;
        }

        // The reference check is a shortcut; an object of another type is handed to the superclass
        // comparison instead of simply returning false.
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof RoomLevelPopupMsg)) {
            return super.equals(obj);
        }
        RoomLevelPopupMsg other = (RoomLevelPopupMsg) obj;

        // Fields are compared through their getters, so two messages holding the same text, one as
        // a String and one as a ByteString, are still equal.
        if (getLevel()
                != other.getLevel()) {
            return false;
        }
        if (!getTitle()
                .equals(other.getTitle())) {
            return false;
        }
        if (!getSubTitle()
                .equals(other.getSubTitle())) {
            return false;
        }
        if (!getButtonText()
                .equals(other.getButtonText())) {
            return false;
        }
        if (!getButtonUrl()
                .equals(other.getButtonUrl())) {
            return false;
        }
        // List equality compares elements in order, so the same strings in a different order make
        // the messages unequal.
        if (!getUnlockRightsList()
                .equals(other.getUnlockRightsList())) {
            return false;
        }
        if (getRewardCoins()
                != other.getRewardCoins()) {
            return false;
        }
        // Unknown fields count too: two messages with equal known fields but different unparsed
        // extra data are not equal.
        if (!unknownFields.equals(other.unknownFields)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        Object proxyResult = PatchProxy.apply(null, this, RoomLevelPopupMsg.class, "16");
        if (proxyResult != PatchProxyResult.class) {
            return ((Number) proxyResult).intValue();
        }

        // 0 doubles as not-yet-computed, so a message whose hash happens to come out as 0
        // recomputes it on every call.
        if (memoizedHashCode != 0) {
            return memoizedHashCode;
        }
        // Each field contributes its field number times 37 and its value times 53 on top of the
        // running hash; with a level of 2 the step goes hash = 37*hash + 1, then hash = 53*hash +
        // 2.
        int hash = 41;
        hash = (19 * hash) + getDescriptor().hashCode();
        hash = (37 * hash) + LEVEL_FIELD_NUMBER;
        hash = (53 * hash) + getLevel();
        hash = (37 * hash) + TITLE_FIELD_NUMBER;
        hash = (53 * hash) + getTitle().hashCode();
        hash = (37 * hash) + SUB_TITLE_FIELD_NUMBER;
        hash = (53 * hash) + getSubTitle().hashCode();
        hash = (37 * hash) + BUTTON_TEXT_FIELD_NUMBER;
        hash = (53 * hash) + getButtonText().hashCode();
        hash = (37 * hash) + BUTTON_URL_FIELD_NUMBER;
        hash = (53 * hash) + getButtonUrl().hashCode();
        // An empty list leaves the hash unchanged, so the hash of a message without unlock rights
        // does not depend on how an empty list is represented.
        if (getUnlockRightsCount() > 0) {
            hash = (37 * hash) + UNLOCK_RIGHTS_FIELD_NUMBER;
            hash = (53 * hash) + getUnlockRightsList().hashCode();
        }
        hash = (37 * hash) + REWARD_COINS_FIELD_NUMBER;
        // Internal.hashLong folds the 64-bit value into an int by XOR-ing its high and low halves.
        hash = (53 * hash) + Internal.hashLong(
                getRewardCoins());
        // Unknown fields go in last with a multiplier of 29, which keeps hashCode consistent with
        // equals, since equals compares them too.
        hash = (29 * hash) + unknownFields.hashCode();
        memoizedHashCode = hash;
        return hash;
    }


    public static RoomLevelPopupMsg
    parseFrom(java.nio.ByteBuffer data)
            throws InvalidProtocolBufferException {
        Object proxyResult = PatchProxy.applyOneRefs(data, null, RoomLevelPopupMsg.class, "17");
        if (proxyResult != PatchProxyResult.class) {
            return (RoomLevelPopupMsg) proxyResult;
        }

        // The byte-buffer, ByteString and byte-array overloads all hand off to PARSER, which
        // throws InvalidProtocolBufferException on malformed input.
        return PARSER.parseFrom(data);
    }
    public static RoomLevelPopupMsg
    parseFrom(
            java.nio.ByteBuffer data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        Object proxyResult = PatchProxy.applyTwoRefs(data, extensionRegistry, null, RoomLevelPopupMsg.class, "18");
        if (proxyResult != PatchProxyResult.class) {
            return (RoomLevelPopupMsg) proxyResult;
        }

        return PARSER.parseFrom(data, extensionRegistry);
    }
    public static RoomLevelPopupMsg parseFrom(
            com.google.protobuf.ByteString data)
            throws InvalidProtocolBufferException {
        Object proxyResult = PatchProxy.applyOneRefs(data, null, RoomLevelPopupMsg.class, "19");
        if (proxyResult != PatchProxyResult.class) {
            return (RoomLevelPopupMsg) proxyResult;
        }

        return PARSER.parseFrom(data);
    }
    public static RoomLevelPopupMsg parseFrom(
            com.google.protobuf.ByteString data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        Object proxyResult = PatchProxy.applyTwoRefs(data, extensionRegistry, null, RoomLevelPopupMsg.class, "20");
        if (proxyResult != PatchProxyResult.class) {
            return (RoomLevelPopupMsg) proxyResult;
        }

        return PARSER.parseFrom(data, extensionRegistry);
    }
    public static RoomLevelPopupMsg parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        Object proxyResult = PatchProxy.applyOneRefs(data, null, RoomLevelPopupMsg.class, "21");
        if (proxyResult != PatchProxyResult.class) {
            return (RoomLevelPopupMsg) proxyResult;
        }

        return PARSER.parseFrom(data);
    }
    public static RoomLevelPopupMsg parseFrom(
            byte[] data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        Object proxyResult = PatchProxy.applyTwoRefs(data, extensionRegistry, null, RoomLevelPopupMsg.class, "22");
        if (proxyResult != PatchProxyResult.class) {
            return (RoomLevelPopupMsg) proxyResult;
        }

        return PARSER.parseFrom(data, extensionRegistry);
    }
    public static RoomLevelPopupMsg parseFrom(java.io.InputStream input)
            throws java.io.IOException {
        Object proxyResult = PatchProxy.applyOneRefs(input, null, RoomLevelPopupMsg.class, "23");
        if (proxyResult != PatchProxyResult.class) {
            return (RoomLevelPopupMsg) proxyResult;
        }

        // The InputStream and CodedInputStream overloads use parseWithIOException so that stream
        // I/O errors surface as IOException rather than wrapped protocol errors.
        return GeneratedMessageV3
                .parseWithIOException(PARSER, input);
    }
    public static RoomLevelPopupMsg parseFrom(
            java.io.InputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
        Object proxyResult = PatchProxy.applyTwoRefs(input, extensionRegistry, null, RoomLevelPopupMsg.class, "24");
        if (proxyResult != PatchProxyResult.class) {
            return (RoomLevelPopupMsg) proxyResult;
        }

        return GeneratedMessageV3
                .parseWithIOException(PARSER, input, extensionRegistry);
    }
    public static RoomLevelPopupMsg parseDelimitedFrom(java.io.InputStream input)
            throws java.io.IOException {
        Object proxyResult = PatchProxy.applyOneRefs(input, null, RoomLevelPopupMsg.class, "25");
        if (proxyResult != PatchProxyResult.class) {
            return (RoomLevelPopupMsg) proxyResult;
        }

        // Reads a varint length prefix first, then exactly that many bytes as one message, so
        // several messages can be read back to back from one stream; the library returns null when
        // the stream is already at its end.
        return GeneratedMessageV3
                .parseDelimitedWithIOException(PARSER, input);
    }
    public static RoomLevelPopupMsg parseDelimitedFrom(
            java.io.InputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
        Object proxyResult = PatchProxy.applyTwoRefs(input, extensionRegistry, null, RoomLevelPopupMsg.class, "26");
        if (proxyResult != PatchProxyResult.class) {
            return (RoomLevelPopupMsg) proxyResult;
        }

        return GeneratedMessageV3
                .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
    }
    public static RoomLevelPopupMsg parseFrom(
            com.google.protobuf.CodedInputStream input)
            throws java.io.IOException {
        Object proxyResult = PatchProxy.applyOneRefs(input, null, RoomLevelPopupMsg.class, "27");
        if (proxyResult != PatchProxyResult.class) {
            return (RoomLevelPopupMsg) proxyResult;
        }

        return GeneratedMessageV3
                .parseWithIOException(PARSER, input);
    }
    public static RoomLevelPopupMsg parseFrom(
            com.google.protobuf.CodedInputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
        Object proxyResult = PatchProxy.applyTwoRefs(input, extensionRegistry, null, RoomLevelPopupMsg.class, "28");
        if (proxyResult != PatchProxyResult.class) {
            return (RoomLevelPopupMsg) proxyResult;
        }

        return GeneratedMessageV3
                .parseWithIOException(PARSER, input, extensionRegistry);
    }

    @Override
    public Builder newBuilderForType() {
        Object proxyResult = PatchProxy.apply(null, this, RoomLevelPopupMsg.class, "29");
        if (proxyResult != PatchProxyResult.class) {
            return (RoomLevelPopupMsg.Builder) proxyResult;
        }

        // Same as newBuilder(), so the result is a builder with every field at its default.
        return newBuilder();
    }
    public static Builder newBuilder() {
        Object proxyResult = PatchProxy.apply(null, null, RoomLevelPopupMsg.class, "30");
        if (proxyResult != PatchProxyResult.class) {
            return (RoomLevelPopupMsg.Builder) proxyResult;
        }

        // Delegates to toBuilder on the default instance, which takes its fast path and returns a
        // fresh empty Builder.
        return DEFAULT_INSTANCE.toBuilder();
    }
    public static Builder newBuilder(RoomLevelPopupMsg prototype) {
        Object proxyResult = PatchProxy.applyOneRefs(prototype, null, RoomLevelPopupMsg.class, "31");
        if (proxyResult != PatchProxyResult.class) {
            return (RoomLevelPopupMsg.Builder) proxyResult;
        }

        // Starts empty and merges the prototype, so only the prototype's non-default values and
        // its unknown fields are copied in.
        return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }
    @Override
    public Builder toBuilder() {
        Object proxyResult = PatchProxy.apply(null, this, RoomLevelPopupMsg.class, "32");
        if (proxyResult != PatchProxyResult.class) {
            return (RoomLevelPopupMsg.Builder) proxyResult;
        }

        // The default instance has nothing to copy, so a plain new Builder is enough; any other
        // message is copied in through mergeFrom(RoomLevelPopupMsg).
        return this == DEFAULT_INSTANCE
                ? new Builder() : new Builder().mergeFrom(this);
    }

    @Override
    public Builder newBuilderForType(
            GeneratedMessageV3.BuilderParent parent) {
        Object proxyResult = PatchProxy.applyOneRefs(parent, this, RoomLevelPopupMsg.class, "33");
        if (proxyResult != PatchProxyResult.class) {
            return (RoomLevelPopupMsg.Builder) proxyResult;
        }

        // A builder with a parent notifies that parent through onChanged when it is modified, for
        // use as a nested builder.
        Builder builder = new Builder(parent);
        return builder;
    }

    /**
     * Mutable counterpart of the message: setters change the builder's own fields, and
     * buildPartial copies them into a new message, handing over the unlock-rights list by
     * reference and freezing it.
     */
    public static final class Builder extends
            GeneratedMessageV3.Builder<Builder> implements
            RoomLevelPopupMsgOrBuilder {
        public static final com.google.protobuf.Descriptors.Descriptor
        getDescriptor() {
            return HisenseKlinkMsgProto.s4;
        }

        @Override
        public GeneratedMessageV3.FieldAccessorTable
        internalGetFieldAccessorTable() {
            Object proxyResult = PatchProxy.apply(null, this, RoomLevelPopupMsg.Builder.class, "1");
            if (proxyResult != PatchProxyResult.class) {
                return (GeneratedMessageV3.FieldAccessorTable) proxyResult;
            }

            return HisenseKlinkMsgProto.t4
                    .ensureFieldAccessorsInitialized(
                            RoomLevelPopupMsg.class, RoomLevelPopupMsg.Builder.class);
        }

        // Construct using RoomLevelPopupMsg.newBuilder()
        private Builder() {
            // A builder created this way has no parent, so onChanged calls from its setters notify
            // nobody.
            maybeForceBuilderInitialization();
        }

        private Builder(
                GeneratedMessageV3.BuilderParent parent) {
            super(parent);
            maybeForceBuilderInitialization();
        }
        /**
         * The alwaysUseFieldBuilders branch is empty because the message has no nested-message
         * fields, so there are no field builders to create.
         */
        public final void maybeForceBuilderInitialization() {
            if (PatchProxy.applyVoid(null, this, RoomLevelPopupMsg.Builder.class, "2")) {
                return;
            }

            // No message-typed fields, so there are no field builders to create.
            if (com.google.protobuf.GeneratedMessageV3
                    .alwaysUseFieldBuilders) {
            }
        }
        @Override
        public Builder clear() {
            Object proxyResult = PatchProxy.apply(null, this, RoomLevelPopupMsg.Builder.class, "3");
            if (proxyResult != PatchProxyResult.class) {
                return (RoomLevelPopupMsg.Builder) proxyResult;
            }

            // super.clear() resets the unknown fields; the lines below restore every declared
            // field to its default, and the list flag is cleared so the shared empty list is
            // copied before any later add.
            super.clear();
            level_ = 0;

            title_ = "";

            subTitle_ = "";

            buttonText_ = "";

            buttonUrl_ = "";

            unlockRights_ = com.google.protobuf.LazyStringArrayList.EMPTY;
            bitField0_ = (bitField0_ & ~0x00000020);
            rewardCoins_ = 0L;

            return this;
        }

        @Override
        public com.google.protobuf.Descriptors.Descriptor
        getDescriptorForType() {
            return HisenseKlinkMsgProto.s4;
        }

        @Override
        public RoomLevelPopupMsg getDefaultInstanceForType() {
            Object proxyResult = PatchProxy.apply(null, this, RoomLevelPopupMsg.Builder.class, "4");
            if (proxyResult != PatchProxyResult.class) {
                return (RoomLevelPopupMsg) proxyResult;
            }

            // Returns the shared static default, not a new empty message.
            return RoomLevelPopupMsg.getDefaultInstance();
        }

        @Override
        public RoomLevelPopupMsg build() {
            Object proxyResult = PatchProxy.apply(null, this, RoomLevelPopupMsg.Builder.class, "5");
            if (proxyResult != PatchProxyResult.class) {
                return (RoomLevelPopupMsg) proxyResult;
            }

            // isInitialized cannot fail for this type, but build still runs the check, raising an
            // exception for an uninitialized result as builders generally do.
            RoomLevelPopupMsg result = buildPartial();
            if (!result.isInitialized()) {
                throw newUninitializedMessageException(result);
            }
            return result;
        }

        @Override
        public RoomLevelPopupMsg buildPartial() {
            Object proxyResult = PatchProxy.apply(null, this, RoomLevelPopupMsg.Builder.class, "6");
            if (proxyResult != PatchProxyResult.class) {
                return (RoomLevelPopupMsg) proxyResult;
            }

            // Goes through the builder constructor, which leaves the message fields unset, so
            // every field must be copied explicitly below; text fields are shared in whatever
            // String or ByteString form the builder holds.
            RoomLevelPopupMsg result = new RoomLevelPopupMsg(this);
            result.level_ = level_;
            result.title_ = title_;
            result.subTitle_ = subTitle_;
            result.buttonText_ = buttonText_;
            result.buttonUrl_ = buttonUrl_;
            // If the builder owns a mutable list, it is frozen and the flag cleared before being
            // handed over; a later add on this builder then copies the list instead of changing
            // the one the built message now holds.
            if (((bitField0_ & 0x00000020) == 0x00000020)) {
                unlockRights_ = unlockRights_.getUnmodifiableView();
                bitField0_ = (bitField0_ & ~0x00000020);
            }
            result.unlockRights_ = unlockRights_;
            result.rewardCoins_ = rewardCoins_;
            // The built message never uses the builder's list flag, so it is reset.
            result.bitField0_ = 0;
            // onBuilt lets a builder with a parent learn that its next change must be reported
            // again.
            onBuilt();
            return result;
        }

        @Override
        public Builder clone() {
            Object proxyResult = PatchProxy.apply(null, this, RoomLevelPopupMsg.Builder.class, "7");
            if (proxyResult != PatchProxyResult.class) {
                return (RoomLevelPopupMsg.Builder) proxyResult;
            }

            // Delegates to the superclass clone; the copy shares the current list until either
            // builder makes a change.
            return super.clone();
        }
        @Override
        public Builder setField(
                com.google.protobuf.Descriptors.FieldDescriptor field,
                Object value) {
            Object proxyResult = PatchProxy.applyTwoRefs(field, value, this, RoomLevelPopupMsg.Builder.class, "8");
            if (proxyResult != PatchProxyResult.class) {
                return (RoomLevelPopupMsg.Builder) proxyResult;
            }

            // Reflective setters such as setField, clearField and setRepeatedField go through the
            // field-accessor table from internalGetFieldAccessorTable, which in turn calls the
            // typed setters below.
            return super.setField(field, value);
        }
        @Override
        public Builder clearField(
                com.google.protobuf.Descriptors.FieldDescriptor field) {
            Object proxyResult = PatchProxy.applyOneRefs(field, this, RoomLevelPopupMsg.Builder.class, "9");
            if (proxyResult != PatchProxyResult.class) {
                return (RoomLevelPopupMsg.Builder) proxyResult;
            }

            return super.clearField(field);
        }
        @Override
        public Builder clearOneof(
                com.google.protobuf.Descriptors.OneofDescriptor oneof) {
            Object proxyResult = PatchProxy.applyOneRefs(oneof, this, RoomLevelPopupMsg.Builder.class, "10");
            if (proxyResult != PatchProxyResult.class) {
                return (RoomLevelPopupMsg.Builder) proxyResult;
            }

            return super.clearOneof(oneof);
        }
        @Override
        public Builder setRepeatedField(
                com.google.protobuf.Descriptors.FieldDescriptor field,
                int index, Object value) {
            if (PatchProxy.isSupport(RoomLevelPopupMsg.Builder.class)) {
                Object proxyResult = PatchProxy.applyThreeRefs(field, index, value, this, RoomLevelPopupMsg.Builder.class, "11");
                if (proxyResult != PatchProxyResult.class) {
                    return (RoomLevelPopupMsg.Builder) proxyResult;
                }
            }

            return super.setRepeatedField(field, index, value);
        }
        @Override
        public Builder addRepeatedField(
                com.google.protobuf.Descriptors.FieldDescriptor field,
                Object value) {
            Object proxyResult = PatchProxy.applyTwoRefs(field, value, this, RoomLevelPopupMsg.Builder.class, "12");
            if (proxyResult != PatchProxyResult.class) {
                return (RoomLevelPopupMsg.Builder) proxyResult;
            }

            return super.addRepeatedField(field, value);
        }
        @Override
        public Builder mergeFrom(com.google.protobuf.Message other) {
            Object proxyResult = PatchProxy.applyOneRefs(other, this, RoomLevelPopupMsg.Builder.class, "13");
            if (proxyResult != PatchProxyResult.class) {
                return (RoomLevelPopupMsg.Builder) proxyResult;
            }

            // A message of this exact type takes the field-by-field merge; any other Message is
            // merged reflectively by the superclass.
            if (other instanceof RoomLevelPopupMsg) {
                return mergeFrom((RoomLevelPopupMsg) other);
            } else {
                super.mergeFrom(other);
                return this;
            }
        }

        public Builder mergeFrom(RoomLevelPopupMsg other) {
            Object proxyResult = PatchProxy.applyOneRefs(other, this, RoomLevelPopupMsg.Builder.class, "14");
            if (proxyResult != PatchProxyResult.class) {
                return (RoomLevelPopupMsg.Builder) proxyResult;
            }

            // Merging the default instance changes nothing, so it returns right away without
            // calling onChanged.
            if (other == RoomLevelPopupMsg.getDefaultInstance()) {
                return this;
            }
            // Proto3 merge rule: a scalar from the other message overrides only when it is
            // non-zero, so merging a message with level 0 never clears an existing level.
            if (other.getLevel() != 0) {
                setLevel(other.getLevel());
            }
            // The emptiness test decodes to String, but the raw stored object (String or
            // ByteString) is copied, so the builder takes on the other message's representation
            // without converting it.
            if (!other.getTitle().isEmpty()) {
                title_ = other.title_;
                onChanged();
            }
            if (!other.getSubTitle().isEmpty()) {
                subTitle_ = other.subTitle_;
                onChanged();
            }
            if (!other.getButtonText().isEmpty()) {
                buttonText_ = other.buttonText_;
                onChanged();
            }
            if (!other.getButtonUrl().isEmpty()) {
                buttonUrl_ = other.buttonUrl_;
                onChanged();
            }
            // The other list's elements are appended after the builder's own; for a builder
            // holding ["x"] and another message holding ["y","z"], the result is ["x","y","z"].
            if (!other.unlockRights_.isEmpty()) {
                if (unlockRights_.isEmpty()) {
                    // When the builder has nothing yet, it shares the other message's list rather
                    // than copying it, and clears the flag so any later change copies that list
                    // first instead of altering it.
                    unlockRights_ = other.unlockRights_;
                    bitField0_ = (bitField0_ & ~0x00000020);
                } else {
                    // A non-empty builder list is made privately mutable before appending, since
                    // it may still be shared with a built message.
                    ensureUnlockRightsIsMutable();
                    unlockRights_.addAll(other.unlockRights_);
                }
                onChanged();
            }
            if (other.getRewardCoins() != 0L) {
                setRewardCoins(other.getRewardCoins());
            }
            // Unknown fields are merged too; onChanged runs once at the end, even when only
            // unknown fields were added.
            this.mergeUnknownFields(other.unknownFields);
            onChanged();
            return this;
        }

        @Override
        public final boolean isInitialized() {
            // No required fields exist, so a builder is always ready to build.
            return true;
        }

        @Override
        public Builder mergeFrom(
                com.google.protobuf.CodedInputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            Object proxyResult = PatchProxy.applyTwoRefs(input, extensionRegistry, this, RoomLevelPopupMsg.Builder.class, "15");
            if (proxyResult != PatchProxyResult.class) {
                return (RoomLevelPopupMsg.Builder) proxyResult;
            }

            RoomLevelPopupMsg parsedMessage = null;
            try {
                // parsePartialFrom skips the initialization check, so the bytes read are merged
                // even if the result would not pass build's check.
                parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
            } catch (com.google.protobuf.InvalidProtocolBufferException e) {
                // On a parse error, the fields read before the failure are recovered from the
                // exception and merged in the finally block, and then the error is rethrown as an
                // IOException where possible.
                parsedMessage = (RoomLevelPopupMsg) e.getUnfinishedMessage();
                throw e.unwrapIOException();
            } finally {
                if (parsedMessage != null) {
                    mergeFrom(parsedMessage);
                }
            }
            return this;
        }
        /**
         * Only bit 0x00000020 is used: it is set while unlockRights_ is a list this builder owns
         * and may modify in place.
         */
        public int bitField0_;

        public int level_;
    /**
     * <code>uint32 level = 1;</code>
     * @return The level.
     */
        @Override
        public int getLevel() {
            return level_;
        }
    /**
     * <code>uint32 level = 1;</code>
     * @param value The level to set.
     * @return This builder for chaining.
     */
        public Builder setLevel(int value) {
            if (PatchProxy.isSupport(RoomLevelPopupMsg.Builder.class)) {
                Object proxyResult = PatchProxy.applyOneRefs(value, this, RoomLevelPopupMsg.Builder.class, "16");
                if (proxyResult != PatchProxyResult.class) {
                    return (RoomLevelPopupMsg.Builder) proxyResult;
                }
            }

            // Any int is accepted, including negatives, which the wire treats as unsigned 32-bit
            // values.
            level_ = value;
            onChanged();
            return this;
        }
    /**
     * <code>uint32 level = 1;</code>
     * @return This builder for chaining.
     */
        public Builder clearLevel() {
            Object proxyResult = PatchProxy.apply(null, this, RoomLevelPopupMsg.Builder.class, "17");
            if (proxyResult != PatchProxyResult.class) {
                return (RoomLevelPopupMsg.Builder) proxyResult;
            }

            level_ = 0;
            onChanged();
            return this;
        }

        /**
         * Holds a String or a ByteString like the message field, but without volatile, since a
         * builder is not meant to be shared between threads.
         */
        public java.lang.Object title_ = "";
    /**
     * <code>string title = 2;</code>
     * @return The title.
     */
        public java.lang.String getTitle() {
            Object proxyResult = PatchProxy.apply(null, this, RoomLevelPopupMsg.Builder.class, "18");
            if (proxyResult != PatchProxyResult.class) {
                return (java.lang.String) proxyResult;
            }

            // Same decode-once caching as the message's getTitle, with the branches in the
            // opposite order.
            java.lang.Object ref = title_;
            if (!(ref instanceof java.lang.String)) {
                com.google.protobuf.ByteString bs =
                        (com.google.protobuf.ByteString) ref;
                java.lang.String s = bs.toStringUtf8();
                title_ = s;
                return s;
            } else {
                return (java.lang.String) ref;
            }
        }
    /**
     * <code>string title = 2;</code>
     * @return The bytes for title.
     */
        public com.google.protobuf.ByteString
        getTitleBytes() {
            Object proxyResult = PatchProxy.apply(null, this, RoomLevelPopupMsg.Builder.class, "19");
            if (proxyResult != PatchProxyResult.class) {
                return (com.google.protobuf.ByteString) proxyResult;
            }

            java.lang.Object ref = title_;
            if (ref instanceof java.lang.String) {
                com.google.protobuf.ByteString b =
                        com.google.protobuf.ByteString.copyFromUtf8(
                                (java.lang.String) ref);
                title_ = b;
                return b;
            } else {
                return (com.google.protobuf.ByteString) ref;
            }
        }
    /**
     * <code>string title = 2;</code>
     * @param value The title to set.
     * @return This builder for chaining.
     */
        public Builder setTitle(
                java.lang.String value) {
            Object proxyResult = PatchProxy.applyOneRefs(value, this, RoomLevelPopupMsg.Builder.class, "20");
            if (proxyResult != PatchProxyResult.class) {
                return (RoomLevelPopupMsg.Builder) proxyResult;
            }

            // A null title is rejected here so that writeTo and the other getters never meet a
            // null field.
            if (value == null) {
                throw new NullPointerException();
            }

            title_ = value;
            onChanged();
            return this;
        }
    /**
     * <code>string title = 2;</code>
     * @return This builder for chaining.
     */
        public Builder clearTitle() {
            Object proxyResult = PatchProxy.apply(null, this, RoomLevelPopupMsg.Builder.class, "21");
            if (proxyResult != PatchProxyResult.class) {
                return (RoomLevelPopupMsg.Builder) proxyResult;
            }

            // Resets to the default instance's title, which is the empty string, so the field is
            // omitted on the wire.
            title_ = getDefaultInstance().getTitle();
            onChanged();
            return this;
        }
    /**
     * <code>string title = 2;</code>
     * @param value The bytes for title to set.
     * @return This builder for chaining.
     */
        public Builder setTitleBytes(
                com.google.protobuf.ByteString value) {
            Object proxyResult = PatchProxy.applyOneRefs(value, this, RoomLevelPopupMsg.Builder.class, "22");
            if (proxyResult != PatchProxyResult.class) {
                return (RoomLevelPopupMsg.Builder) proxyResult;
            }

            if (value == null) {
                throw new NullPointerException();
            }
            // A ByteString that is not valid UTF-8 is rejected before it is stored, matching the
            // readStringRequireUtf8 check used when parsing.
            checkByteStringIsUtf8(value);

            title_ = value;
            onChanged();
            return this;
        }

        public java.lang.Object subTitle_ = "";
    /**
     * <code>string sub_title = 3;</code>
     * @return The subTitle.
     */
        public java.lang.String getSubTitle() {
            Object proxyResult = PatchProxy.apply(null, this, RoomLevelPopupMsg.Builder.class, "23");
            if (proxyResult != PatchProxyResult.class) {
                return (java.lang.String) proxyResult;
            }

            // Sub title getters and setters follow the same String/ByteString rules as the title
            // ones above, for field 3.
            java.lang.Object ref = subTitle_;
            if (!(ref instanceof java.lang.String)) {
                com.google.protobuf.ByteString bs =
                        (com.google.protobuf.ByteString) ref;
                java.lang.String s = bs.toStringUtf8();
                subTitle_ = s;
                return s;
            } else {
                return (java.lang.String) ref;
            }
        }
    /**
     * <code>string sub_title = 3;</code>
     * @return The bytes for subTitle.
     */
        public com.google.protobuf.ByteString
        getSubTitleBytes() {
            Object proxyResult = PatchProxy.apply(null, this, RoomLevelPopupMsg.Builder.class, "24");
            if (proxyResult != PatchProxyResult.class) {
                return (com.google.protobuf.ByteString) proxyResult;
            }

            java.lang.Object ref = subTitle_;
            if (ref instanceof java.lang.String) {
                com.google.protobuf.ByteString b =
                        com.google.protobuf.ByteString.copyFromUtf8(
                                (java.lang.String) ref);
                subTitle_ = b;
                return b;
            } else {
                return (com.google.protobuf.ByteString) ref;
            }
        }
    /**
     * <code>string sub_title = 3;</code>
     * @param value The subTitle to set.
     * @return This builder for chaining.
     */
        public Builder setSubTitle(
                java.lang.String value) {
            Object proxyResult = PatchProxy.applyOneRefs(value, this, RoomLevelPopupMsg.Builder.class, "25");
            if (proxyResult != PatchProxyResult.class) {
                return (RoomLevelPopupMsg.Builder) proxyResult;
            }

            if (value == null) {
                throw new NullPointerException();
            }

            subTitle_ = value;
            onChanged();
            return this;
        }
    /**
     * <code>string sub_title = 3;</code>
     * @return This builder for chaining.
     */
        public Builder clearSubTitle() {
            Object proxyResult = PatchProxy.apply(null, this, RoomLevelPopupMsg.Builder.class, "26");
            if (proxyResult != PatchProxyResult.class) {
                return (RoomLevelPopupMsg.Builder) proxyResult;
            }

            subTitle_ = getDefaultInstance().getSubTitle();
            onChanged();
            return this;
        }
    /**
     * <code>string sub_title = 3;</code>
     * @param value The bytes for subTitle to set.
     * @return This builder for chaining.
     */
        public Builder setSubTitleBytes(
                com.google.protobuf.ByteString value) {
            Object proxyResult = PatchProxy.applyOneRefs(value, this, RoomLevelPopupMsg.Builder.class, "27");
            if (proxyResult != PatchProxyResult.class) {
                return (RoomLevelPopupMsg.Builder) proxyResult;
            }

            if (value == null) {
                throw new NullPointerException();
            }
            checkByteStringIsUtf8(value);

            subTitle_ = value;
            onChanged();
            return this;
        }

        public java.lang.Object buttonText_ = "";
    /**
     * <code>string button_text = 4;</code>
     * @return The buttonText.
     */
        public java.lang.String getButtonText() {
            Object proxyResult = PatchProxy.apply(null, this, RoomLevelPopupMsg.Builder.class, "28");
            if (proxyResult != PatchProxyResult.class) {
                return (java.lang.String) proxyResult;
            }

            // Button-text getters and setters follow the same String/ByteString rules as the title
            // ones above, for field 4.
            java.lang.Object ref = buttonText_;
            if (!(ref instanceof java.lang.String)) {
                com.google.protobuf.ByteString bs =
                        (com.google.protobuf.ByteString) ref;
                java.lang.String s = bs.toStringUtf8();
                buttonText_ = s;
                return s;
            } else {
                return (java.lang.String) ref;
            }
        }
    /**
     * <code>string button_text = 4;</code>
     * @return The bytes for buttonText.
     */
        public com.google.protobuf.ByteString
        getButtonTextBytes() {
            Object proxyResult = PatchProxy.apply(null, this, RoomLevelPopupMsg.Builder.class, "29");
            if (proxyResult != PatchProxyResult.class) {
                return (com.google.protobuf.ByteString) proxyResult;
            }

            java.lang.Object ref = buttonText_;
            if (ref instanceof java.lang.String) {
                com.google.protobuf.ByteString b =
                        com.google.protobuf.ByteString.copyFromUtf8(
                                (java.lang.String) ref);
                buttonText_ = b;
                return b;
            } else {
                return (com.google.protobuf.ByteString) ref;
            }
        }
    /**
     * <code>string button_text = 4;</code>
     * @param value The buttonText to set.
     * @return This builder for chaining.
     */
        public Builder setButtonText(
                java.lang.String value) {
            Object proxyResult = PatchProxy.applyOneRefs(value, this, RoomLevelPopupMsg.Builder.class, "30");
            if (proxyResult != PatchProxyResult.class) {
                return (RoomLevelPopupMsg.Builder) proxyResult;
            }

            if (value == null) {
                throw new NullPointerException();
            }

            buttonText_ = value;
            onChanged();
            return this;
        }
    /**
     * <code>string button_text = 4;</code>
     * @return This builder for chaining.
     */
        public Builder clearButtonText() {
            Object proxyResult = PatchProxy.apply(null, this, RoomLevelPopupMsg.Builder.class, "31");
            if (proxyResult != PatchProxyResult.class) {
                return (RoomLevelPopupMsg.Builder) proxyResult;
            }

            buttonText_ = getDefaultInstance().getButtonText();
            onChanged();
            return this;
        }
    /**
     * <code>string button_text = 4;</code>
     * @param value The bytes for buttonText to set.
     * @return This builder for chaining.
     */
        public Builder setButtonTextBytes(
                com.google.protobuf.ByteString value) {
            Object proxyResult = PatchProxy.applyOneRefs(value, this, RoomLevelPopupMsg.Builder.class, "32");
            if (proxyResult != PatchProxyResult.class) {
                return (RoomLevelPopupMsg.Builder) proxyResult;
            }

            if (value == null) {
                throw new NullPointerException();
            }
            checkByteStringIsUtf8(value);

            buttonText_ = value;
            onChanged();
            return this;
        }

        public java.lang.Object buttonUrl_ = "";
    /**
     * <code>string button_url = 5;</code>
     * @return The buttonUrl.
     */
        public java.lang.String getButtonUrl() {
            Object proxyResult = PatchProxy.apply(null, this, RoomLevelPopupMsg.Builder.class, "33");
            if (proxyResult != PatchProxyResult.class) {
                return (java.lang.String) proxyResult;
            }

            // Button-URL getters and setters follow the same String/ByteString rules as the title
            // ones above, for field 5.
            java.lang.Object ref = buttonUrl_;
            if (!(ref instanceof java.lang.String)) {
                com.google.protobuf.ByteString bs =
                        (com.google.protobuf.ByteString) ref;
                java.lang.String s = bs.toStringUtf8();
                buttonUrl_ = s;
                return s;
            } else {
                return (java.lang.String) ref;
            }
        }
    /**
     * <code>string button_url = 5;</code>
     * @return The bytes for buttonUrl.
     */
        public com.google.protobuf.ByteString
        getButtonUrlBytes() {
            Object proxyResult = PatchProxy.apply(null, this, RoomLevelPopupMsg.Builder.class, "34");
            if (proxyResult != PatchProxyResult.class) {
                return (com.google.protobuf.ByteString) proxyResult;
            }

            java.lang.Object ref = buttonUrl_;
            if (ref instanceof java.lang.String) {
                com.google.protobuf.ByteString b =
                        com.google.protobuf.ByteString.copyFromUtf8(
                                (java.lang.String) ref);
                buttonUrl_ = b;
                return b;
            } else {
                return (com.google.protobuf.ByteString) ref;
            }
        }
    /**
     * <code>string button_url = 5;</code>
     * @param value The buttonUrl to set.
     * @return This builder for chaining.
     */
        public Builder setButtonUrl(
                java.lang.String value) {
            Object proxyResult = PatchProxy.applyOneRefs(value, this, RoomLevelPopupMsg.Builder.class, "35");
            if (proxyResult != PatchProxyResult.class) {
                return (RoomLevelPopupMsg.Builder) proxyResult;
            }

            if (value == null) {
                throw new NullPointerException();
            }

            buttonUrl_ = value;
            onChanged();
            return this;
        }
    /**
     * <code>string button_url = 5;</code>
     * @return This builder for chaining.
     */
        public Builder clearButtonUrl() {
            Object proxyResult = PatchProxy.apply(null, this, RoomLevelPopupMsg.Builder.class, "36");
            if (proxyResult != PatchProxyResult.class) {
                return (RoomLevelPopupMsg.Builder) proxyResult;
            }

            buttonUrl_ = getDefaultInstance().getButtonUrl();
            onChanged();
            return this;
        }
    /**
     * <code>string button_url = 5;</code>
     * @param value The bytes for buttonUrl to set.
     * @return This builder for chaining.
     */
        public Builder setButtonUrlBytes(
                com.google.protobuf.ByteString value) {
            Object proxyResult = PatchProxy.applyOneRefs(value, this, RoomLevelPopupMsg.Builder.class, "37");
            if (proxyResult != PatchProxyResult.class) {
                return (RoomLevelPopupMsg.Builder) proxyResult;
            }

            if (value == null) {
                throw new NullPointerException();
            }
            checkByteStringIsUtf8(value);

            buttonUrl_ = value;
            onChanged();
            return this;
        }

        /**
         * Starts as the shared empty list; it is replaced by a private copy before the first
         * change, and by another message's list when mergeFrom shares one.
         */
        public com.google.protobuf.LazyStringList unlockRights_ = com.google.protobuf.LazyStringArrayList.EMPTY;
        /**
         * Copy-on-write guard: every method that changes the list calls this first, so a list
         * shared with a built message or with the default is copied instead of modified.
         */
        public final void ensureUnlockRightsIsMutable() {
            if (PatchProxy.applyVoid(null, this, RoomLevelPopupMsg.Builder.class, "38")) {
                return;
            }

            if (!((bitField0_ & 0x00000020) == 0x00000020)) {
                // The copy takes the current elements, so a builder holding ["x"] from a built
                // message keeps ["x"] in its own list before the change is applied.
                unlockRights_ = new com.google.protobuf.LazyStringArrayList(unlockRights_);
                bitField0_ |= 0x00000020;
            }
        }
    /**
     * <pre>
     * 可解锁的权益
     * </pre>
     *
     * <code>repeated string unlock_rights = 6;</code>
     * @return A list containing the unlockRights.
     */
        public com.google.protobuf.ProtocolStringList
        getUnlockRightsList() {
            Object proxyResult = PatchProxy.apply(null, this, RoomLevelPopupMsg.Builder.class, "39");
            if (proxyResult != PatchProxyResult.class) {
                return (com.google.protobuf.ProtocolStringList) proxyResult;
            }

            // Callers get a read-only view, so changes can only come through the builder methods
            // that honour the copy-on-write flag.
            return unlockRights_.getUnmodifiableView();
        }
    /**
     * <pre>
     * 可解锁的权益
     * </pre>
     *
     * <code>repeated string unlock_rights = 6;</code>
     * @return The count of unlockRights.
     */
        public int getUnlockRightsCount() {
            Object proxyResult = PatchProxy.apply(null, this, RoomLevelPopupMsg.Builder.class, "40");
            if (proxyResult != PatchProxyResult.class) {
                return ((Number) proxyResult).intValue();
            }

            return unlockRights_.size();
        }
    /**
     * <pre>
     * 可解锁的权益
     * </pre>
     *
     * <code>repeated string unlock_rights = 6;</code>
     * @param index The index of the element to return.
     * @return The unlockRights at the given index.
     */
        public java.lang.String getUnlockRights(int index) {
            if (PatchProxy.isSupport(RoomLevelPopupMsg.Builder.class)) {
                Object proxyResult = PatchProxy.applyOneRefs(index, this, RoomLevelPopupMsg.Builder.class, "41");
                if (proxyResult != PatchProxyResult.class) {
                    return (java.lang.String) proxyResult;
                }
            }

            return unlockRights_.get(index);
        }
    /**
     * <pre>
     * 可解锁的权益
     * </pre>
     *
     * <code>repeated string unlock_rights = 6;</code>
     * @param index The index of the value to return.
     * @return The bytes of the unlockRights at the given index.
     */
        public com.google.protobuf.ByteString
        getUnlockRightsBytes(int index) {
            if (PatchProxy.isSupport(RoomLevelPopupMsg.Builder.class)) {
                Object proxyResult = PatchProxy.applyOneRefs(index, this, RoomLevelPopupMsg.Builder.class, "42");
                if (proxyResult != PatchProxyResult.class) {
                    return (com.google.protobuf.ByteString) proxyResult;
                }
            }

            return unlockRights_.getByteString(index);
        }
    /**
     * <pre>
     * 可解锁的权益
     * </pre>
     *
     * <code>repeated string unlock_rights = 6;</code>
     * @param index The index to set the value at.
     * @param value The unlockRights to set.
     * @return This builder for chaining.
     */
        public Builder setUnlockRights(
                int index, java.lang.String value) {
            if (PatchProxy.isSupport(RoomLevelPopupMsg.Builder.class)) {
                Object proxyResult = PatchProxy.applyTwoRefs(index, value, this, RoomLevelPopupMsg.Builder.class, "43");
                if (proxyResult != PatchProxyResult.class) {
                    return (RoomLevelPopupMsg.Builder) proxyResult;
                }
            }

            // Null is rejected before the copy-on-write step; set also requires an existing index,
            // so it cannot grow the list.
            if (value == null) {
                throw new NullPointerException();
            }
            ensureUnlockRightsIsMutable();
            unlockRights_.set(index, value);
            onChanged();
            return this;
        }
    /**
     * <pre>
     * 可解锁的权益
     * </pre>
     *
     * <code>repeated string unlock_rights = 6;</code>
     * @param value The unlockRights to add.
     * @return This builder for chaining.
     */
        public Builder addUnlockRights(
                java.lang.String value) {
            Object proxyResult = PatchProxy.applyOneRefs(value, this, RoomLevelPopupMsg.Builder.class, "44");
            if (proxyResult != PatchProxyResult.class) {
                return (RoomLevelPopupMsg.Builder) proxyResult;
            }

            // Each add appends one element at the end; after ["a"], adding "b" gives ["a","b"].
            if (value == null) {
                throw new NullPointerException();
            }
            ensureUnlockRightsIsMutable();
            unlockRights_.add(value);
            onChanged();
            return this;
        }
    /**
     * <pre>
     * 可解锁的权益
     * </pre>
     *
     * <code>repeated string unlock_rights = 6;</code>
     * @param values The unlockRights to add.
     * @return This builder for chaining.
     */
        public Builder addAllUnlockRights(
                java.lang.Iterable<java.lang.String> values) {
            Object proxyResult = PatchProxy.applyOneRefs(values, this, RoomLevelPopupMsg.Builder.class, "45");
            if (proxyResult != PatchProxyResult.class) {
                return (RoomLevelPopupMsg.Builder) proxyResult;
            }

            // The list is made mutable first, then every element of values is appended in
            // iteration order through the library's addAll helper.
            ensureUnlockRightsIsMutable();
            com.google.protobuf.AbstractMessageLite.Builder.addAll(
                    values, unlockRights_);
            onChanged();
            return this;
        }
    /**
     * <pre>
     * 可解锁的权益
     * </pre>
     *
     * <code>repeated string unlock_rights = 6;</code>
     * @return This builder for chaining.
     */
        public Builder clearUnlockRights() {
            Object proxyResult = PatchProxy.apply(null, this, RoomLevelPopupMsg.Builder.class, "46");
            if (proxyResult != PatchProxyResult.class) {
                return (RoomLevelPopupMsg.Builder) proxyResult;
            }

            // Goes back to the shared empty list rather than emptying the current one, which may
            // still be held by a built message.
            unlockRights_ = com.google.protobuf.LazyStringArrayList.EMPTY;
            bitField0_ = (bitField0_ & ~0x00000020);
            onChanged();
            return this;
        }
    /**
     * <pre>
     * 可解锁的权益
     * </pre>
     *
     * <code>repeated string unlock_rights = 6;</code>
     * @param value The bytes of the unlockRights to add.
     * @return This builder for chaining.
     */
        public Builder addUnlockRightsBytes(
                com.google.protobuf.ByteString value) {
            Object proxyResult = PatchProxy.applyOneRefs(value, this, RoomLevelPopupMsg.Builder.class, "47");
            if (proxyResult != PatchProxyResult.class) {
                return (RoomLevelPopupMsg.Builder) proxyResult;
            }

            if (value == null) {
                throw new NullPointerException();
            }
            // Bytes are checked for valid UTF-8 before the element is appended, as with the
            // single-field byte setters.
            checkByteStringIsUtf8(value);
            ensureUnlockRightsIsMutable();
            unlockRights_.add(value);
            onChanged();
            return this;
        }

        /**
         * Signed storage for an unsigned 64-bit value, as in the message class.
         */
        public long rewardCoins_;
    /**
     * <code>uint64 reward_coins = 7;</code>
     * @return The rewardCoins.
     */
        @Override
        public long getRewardCoins() {
            return rewardCoins_;
        }
    /**
     * <code>uint64 reward_coins = 7;</code>
     * @param value The rewardCoins to set.
     * @return This builder for chaining.
     */
        public Builder setRewardCoins(long value) {
            if (PatchProxy.isSupport(RoomLevelPopupMsg.Builder.class)) {
                Object proxyResult = PatchProxy.applyOneRefs(value, this, RoomLevelPopupMsg.Builder.class, "48");
                if (proxyResult != PatchProxyResult.class) {
                    return (RoomLevelPopupMsg.Builder) proxyResult;
                }
            }

            // Any long is accepted; negative values are written as large unsigned numbers with the
            // same bits.
            rewardCoins_ = value;
            onChanged();
            return this;
        }
    /**
     * <code>uint64 reward_coins = 7;</code>
     * @return This builder for chaining.
     */
        public Builder clearRewardCoins() {
            Object proxyResult = PatchProxy.apply(null, this, RoomLevelPopupMsg.Builder.class, "49");
            if (proxyResult != PatchProxyResult.class) {
                return (RoomLevelPopupMsg.Builder) proxyResult;
            }

            rewardCoins_ = 0L;
            onChanged();
            return this;
        }
        @Override
        public final Builder setUnknownFields(
                final com.google.protobuf.UnknownFieldSet unknownFields) {
            Object proxyResult = PatchProxy.applyOneRefs(unknownFields, this, RoomLevelPopupMsg.Builder.class, "50");
            if (proxyResult != PatchProxyResult.class) {
                return (RoomLevelPopupMsg.Builder) proxyResult;
            }

            // The proto3 variant is used to replace the whole unknown-field set.
            return super.setUnknownFieldsProto3(unknownFields);
        }

        @Override
        public final Builder mergeUnknownFields(
                final com.google.protobuf.UnknownFieldSet unknownFields) {
            Object proxyResult = PatchProxy.applyOneRefs(unknownFields, this, RoomLevelPopupMsg.Builder.class, "51");
            if (proxyResult != PatchProxyResult.class) {
                return (RoomLevelPopupMsg.Builder) proxyResult;
            }

            // Unknown fields are combined with any already held rather than replacing them.
            return super.mergeUnknownFields(unknownFields);
        }
    }

    /**
     * Single shared instance with every field at its default; newBuilder, getDefaultInstance, the
     * clear methods and merge short-circuits all compare against or read from it.
     */
    public static final RoomLevelPopupMsg DEFAULT_INSTANCE;
    static {
        // Built with the no-arg constructor, so its list is the shared empty list and its strings
        // are empty.
        DEFAULT_INSTANCE = new RoomLevelPopupMsg();
    }

    public static RoomLevelPopupMsg getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    /**
     * Every parseFrom and parseDelimitedFrom overload ends up here; the library's parseFrom
     * methods call parsePartialFrom and then check isInitialized.
     */
    public static final com.google.protobuf.Parser<RoomLevelPopupMsg>
            PARSER = new com.google.protobuf.AbstractParser<RoomLevelPopupMsg>() {
        @Override
        public RoomLevelPopupMsg parsePartialFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            Object proxyResult = PatchProxy.applyTwoRefs(input, extensionRegistry, this, getClass(), "1");
            if (proxyResult != PatchProxyResult.class) {
                return (RoomLevelPopupMsg) proxyResult;
            }

            // Each call creates a new message through the stream constructor, so a parser result
            // is never shared with or reused by another parse.
            return new RoomLevelPopupMsg(input, extensionRegistry);
        }
    };

    /**
     * The same PARSER instance is returned by getParserForType, so static and per-instance callers
     * use one parser.
     */
    public static com.google.protobuf.Parser<RoomLevelPopupMsg> parser() {
        return PARSER;
    }

    @Override
    public com.google.protobuf.Parser<RoomLevelPopupMsg> getParserForType() {
        return PARSER;
    }

    @Override
    public RoomLevelPopupMsg getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

}
