/*
 * Holds one room user record (a numeric id, three text fields and two flags) as a protobuf
 * message, plus a mutable Builder for assembling it. Bytes come in through PARSER, whose
 * parsePartialFrom runs the tag-reading constructor, and go out through writeTo and
 * getSerializedSize, which both skip any field still at its default. Each text field is stored as
 * either a String or a ByteString and is converted on first access in the other form, with the
 * result cached in the same field. The Builder copies its fields into a new message in
 * buildPartial, and merging takes only the source's non-default values. Many methods first offer
 * the call to PatchProxy and return its result whenever that is not the PatchProxyResult.class
 * sentinel.
 */
package com.kwai.hisense.live.proto.common;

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
import com.google.protobuf.UnknownFieldSet;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.Objects;

public final class BasicRoomUserProto extends
        GeneratedMessageV3 implements BasicRoomUserProtoOrBuilder {
    public static final long serialVersionUID = 0L;

    // Use BasicRoomUserProto.newBuilder() to construct.
    private BasicRoomUserProto(GeneratedMessageV3.Builder<?> builder) {
        // Only buildPartial calls this constructor. It does not run the no-arg constructor, so the
        // three text fields stay null until buildPartial assigns them right after.
        super(builder);
    }

    /**
     * Sets the proto3 defaults of zero, empty strings and false. DEFAULT_INSTANCE is built with
     * this constructor, and the parsing constructor calls it first so that any field missing from
     * the input keeps these values.
     */
    public BasicRoomUserProto() {
        userId_ = 0L;
        userName_ = "";
        avatar_ = "";
        guardMedalUrl_ = "";
        offline_ = false;
        mysteriousSet_ = false;
    }

    @Override
    public final UnknownFieldSet getUnknownFields() {
        // Returns the unrecognised fields collected by the parsing constructor. writeTo appends
        // them after the known fields, so data this class does not understand survives a
        // parse-and-write round trip.
        return this.unknownFields;
    }

    /**
     * Reads tags one by one until the end of input and assigns each known field. Every other tag
     * is kept in the unknown-field set rather than dropped.
     */
    private BasicRoomUserProto(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        // Starting from defaults matters because proto3 omits default values on the wire, so an
        // absent field must read back as 0, "" or false.
        this();
        // A null registry fails here with NullPointerException before any byte is read. Every
        // parseFrom overload that takes a registry reaches this check through PARSER.
        Objects.requireNonNull(extensionRegistry);
        // Collects the tags that no case below handles. It is built into the message in the
        // finally block, even when parsing fails.
        com.google.protobuf.UnknownFieldSet.Builder unknownFields =
                UnknownFieldSet.newBuilder();
        try {
            boolean done = false;
            while (!done) {
                // readTag returns 0 at the end of input or at a pushed length limit. Otherwise the
                // tag is the field number shifted left by three, ORed with the wire type.
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        done = true;
                        break;
                    // Field 1 with wire type 0 (varint) gives 1 << 3 | 0 = 8. A uint64 of 2^63 or
                    // more arrives here as a negative long.
                    case 8: {

                        userId_ = input.readUInt64();
                        break;
                    }
                    // Field 2 with wire type 2 (length-delimited) gives 2 << 3 | 2 = 18.
                    // readStringRequireUtf8 rejects bytes that are not valid UTF-8 with
                    // InvalidProtocolBufferException, so a parsed name is always decodable.
                    case 18: {
                        String s = input.readStringRequireUtf8();

                        // If the same tag appears twice, the later value overwrites the earlier
                        // one, so the last occurrence wins.
                        userName_ = s;
                        break;
                    }
                    // Field 3, length-delimited: 3 << 3 | 2 = 26.
                    case 26: {
                        String s = input.readStringRequireUtf8();

                        avatar_ = s;
                        break;
                    }
                    // Field 4, length-delimited: 4 << 3 | 2 = 34.
                    case 34: {
                        String s = input.readStringRequireUtf8();

                        guardMedalUrl_ = s;
                        break;
                    }
                    // Field 5, varint: 5 << 3 | 0 = 40. readBool treats any nonzero varint as
                    // true.
                    case 40: {

                        offline_ = input.readBool();
                        break;
                    }
                    // Field 6, varint: 6 << 3 | 0 = 48.
                    case 48: {

                        mysteriousSet_ = input.readBool();
                        break;
                    }
                    // Any other tag ends up here, including a known field number sent with an
                    // unexpected wire type (for example 10, which is field 1 as length-delimited).
                    // parseUnknownFieldProto3 stores it and returns false on an end-group tag,
                    // which stops the loop.
                    default: {
                        if (!parseUnknownFieldProto3(
                                input, unknownFields, extensionRegistry, tag)) {
                            done = true;
                        }
                        break;
                    }
                }
            }
        } catch (InvalidProtocolBufferException e) {
            // Attaching the partly filled message lets a caller such as Builder.mergeFrom recover
            // the fields read before the failure.
            throw e.setUnfinishedMessage(this);
        } catch (IOException e) {
            // Plain I/O failures from the stream are wrapped so that callers see a single
            // exception type, still carrying the partial message.
            throw new InvalidProtocolBufferException(e)
                    .setUnfinishedMessage(this);
        } finally {
            // Runs on success and on failure alike, so a partial message attached to an exception
            // also has its unknown fields set.
            this.unknownFields = unknownFields.build();
            makeExtensionsImmutable();
        }
    }

    public static final Descriptors.Descriptor
    getDescriptor() {
        // The descriptor lives in HisenseKlinkMsgProto. hashCode mixes it in, and the Builder
        // returns the same one.
        return HisenseKlinkMsgProto.basicRoomUserDescriptor;
    }

    @Override
    public FieldAccessorTable
    internalGetFieldAccessorTable() {
        // Robust hot-patch hook: a patched body's result is returned unless the sentinel comes back.
        Object object = PatchProxy.apply(null, this, BasicRoomUserProto.class, "1");
        if (object != PatchProxyResult.class) {
            return (FieldAccessorTable) object;
        }
        // The table is initialised on first use. It maps the descriptor's fields to accessors on
        // this class and Builder, and reflective calls such as Builder.setField rely on it.
        return HisenseKlinkMsgProto.basicRoomUserFieldAccessorTable
                .ensureFieldAccessorsInitialized(
                        BasicRoomUserProto.class,
                        Builder.class);
    }

    public static final int USER_ID_FIELD_NUMBER = 1;
    /**
     * Holds a uint64 in a signed long, so values of 2^63 and above read back negative. A value of
     * zero counts as unset and is skipped by writeTo and getSerializedSize.
     */
    public long userId_;

    /**
     * <pre>
     * 用户id
     * </pre>
     *
     * <code>uint64 user_id = 1;</code>
     *
     * @return The userId.
     */
    @Override
    public long getUserId() {
        return userId_;
    }

    public static final int USER_NAME_FIELD_NUMBER = 2;
    /**
     * Holds either a String or a ByteString. getUserName and getUserNameBytes replace it with the
     * form they return, and volatile makes that replacement visible to other threads reading the
     * same message.
     */
    public volatile Object userName_;

    /**
     * <pre>
     * 用户名称
     * </pre>
     *
     * <code>string user_name = 2;</code>
     *
     * @return The userName.
     */
    @Override
    public String getUserName() {
        Object object = PatchProxy.apply(null, this, BasicRoomUserProto.class, "2");
        if (object != PatchProxyResult.class) {
            return (String) object;
        }
        // Parsing stores a String. The ByteString form appears only after getUserNameBytes has
        // cached it (writeTo does this) or when the Builder held bytes.
        Object ref = userName_;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            com.google.protobuf.ByteString bs =
                    (com.google.protobuf.ByteString) ref;
            // The decoded String replaces the bytes so that later calls skip decoding. A call to
            // getUserNameBytes afterwards swaps the bytes back in.
            String s = bs.toStringUtf8();
            userName_ = s;
            return s;
        }
    }

    /**
     * <pre>
     * 用户名称
     * </pre>
     *
     * <code>string user_name = 2;</code>
     *
     * @return The bytes for userName.
     */
    @Override
    public com.google.protobuf.ByteString
    getUserNameBytes() {
        Object object = PatchProxy.apply(null, this, BasicRoomUserProto.class, "3");
        if (object != PatchProxyResult.class) {
            return (com.google.protobuf.ByteString) object;
        }
        // Encodes the String as UTF-8 and caches the bytes in its place. For example, "ab" becomes
        // a 2-byte ByteString.
        Object ref = userName_;
        if (ref instanceof String) {
            com.google.protobuf.ByteString b =
                    com.google.protobuf.ByteString.copyFromUtf8(
                            (String) ref);
            // Because writeTo and getSerializedSize test emptiness through this getter,
            // serialising once leaves userName_ holding bytes, and writeString then writes them
            // without encoding again.
            userName_ = b;
            return b;
        } else {
            return (com.google.protobuf.ByteString) ref;
        }
    }

    public static final int AVATAR_FIELD_NUMBER = 3;
    /**
     * Same String-or-ByteString storage and caching rules as userName_, for field 3.
     */
    public volatile Object avatar_;

    /**
     * <pre>
     * 用户头像
     * </pre>
     *
     * <code>string avatar = 3;</code>
     *
     * @return The avatar.
     */
    @Override
    public String getAvatar() {
        Object object = PatchProxy.apply(null, this, BasicRoomUserProto.class, "4");
        if (object != PatchProxyResult.class) {
            return (String) object;
        }
        // Decodes cached bytes back to a String once and stores it, as getUserName does.
        Object ref = avatar_;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            com.google.protobuf.ByteString bs =
                    (com.google.protobuf.ByteString) ref;
            String s = bs.toStringUtf8();
            avatar_ = s;
            return s;
        }
    }

    /**
     * <pre>
     * 用户头像
     * </pre>
     *
     * <code>string avatar = 3;</code>
     *
     * @return The bytes for avatar.
     */
    @Override
    public com.google.protobuf.ByteString
    getAvatarBytes() {
        Object object = PatchProxy.apply(null, this, BasicRoomUserProto.class, "5");
        if (object != PatchProxyResult.class) {
            return (com.google.protobuf.ByteString) object;
        }
        // Encodes and caches the UTF-8 bytes. writeTo and getSerializedSize call this to test for
        // an empty value.
        Object ref = avatar_;
        if (ref instanceof String) {
            com.google.protobuf.ByteString b =
                    com.google.protobuf.ByteString.copyFromUtf8(
                            (String) ref);
            avatar_ = b;
            return b;
        } else {
            return (com.google.protobuf.ByteString) ref;
        }
    }

    public static final int GUARD_MEDAL_URL_FIELD_NUMBER = 4;
    /**
     * Same String-or-ByteString storage as the other text fields, for field 4.
     */
    public volatile Object guardMedalUrl_;

    /**
     * <pre>
     * 直播间守护勋章
     * </pre>
     *
     * <code>string guard_medal_url = 4;</code>
     *
     * @return The guardMedalUrl.
     */
    @Override
    public String getGuardMedalUrl() {
        Object object = PatchProxy.apply(null, this, BasicRoomUserProto.class, "6");
        if (object != PatchProxyResult.class) {
            return (String) object;
        }
        // Decodes cached bytes once and keeps the String in the field.
        Object ref = guardMedalUrl_;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            com.google.protobuf.ByteString bs =
                    (com.google.protobuf.ByteString) ref;
            String s = bs.toStringUtf8();
            guardMedalUrl_ = s;
            return s;
        }
    }

    /**
     * <pre>
     * 直播间守护勋章
     * </pre>
     *
     * <code>string guard_medal_url = 4;</code>
     *
     * @return The bytes for guardMedalUrl.
     */
    @Override
    public com.google.protobuf.ByteString
    getGuardMedalUrlBytes() {
        Object object = PatchProxy.apply(null, this, BasicRoomUserProto.class, "7");
        if (object != PatchProxyResult.class) {
            return (com.google.protobuf.ByteString) object;
        }
        // Encodes and caches the bytes. An empty string gives an empty ByteString, which makes
        // writeTo skip field 4.
        Object ref = guardMedalUrl_;
        if (ref instanceof String) {
            com.google.protobuf.ByteString b =
                    com.google.protobuf.ByteString.copyFromUtf8(
                            (String) ref);
            guardMedalUrl_ = b;
            return b;
        } else {
            return (com.google.protobuf.ByteString) ref;
        }
    }

    public static final int OFFLINE_FIELD_NUMBER = 5;
    /**
     * False is the default and is never written to the output.
     */
    public boolean offline_;

    /**
     * <pre>
     * 是否不在线
     * </pre>
     *
     * <code>bool offline = 5;</code>
     *
     * @return The offline.
     */
    @Override
    public boolean getOffline() {
        return offline_;
    }

    public static final int MYSTERIOUS_SET_FIELD_NUMBER = 6;
    /**
     * False is the default and is never written to the output.
     */
    public boolean mysteriousSet_;

    /**
     * <pre>
     * 是否神秘人
     * </pre>
     *
     * <code>bool mysterious_set = 6;</code>
     *
     * @return The mysteriousSet.
     */
    @Override
    public boolean getMysteriousSet() {
        return mysteriousSet_;
    }

    /**
     * A cache with three states: -1 means not yet computed, 1 means true and 0 means false.
     */
    public byte memoizedIsInitialized = -1;

    @Override
    public final boolean isInitialized() {
        byte isInitialized = memoizedIsInitialized;
        // Returns the cached answer when one exists, so the check below runs at most once per
        // instance.
        if (isInitialized == 1) return true;
        if (isInitialized == 0) return false;

        // No field of this message is required, so the computed answer is true and is stored for
        // later calls.
        memoizedIsInitialized = 1;
        return true;
    }

    @Override
    public void writeTo(CodedOutputStream output)
            throws IOException {
        // applyVoidOneRefs returns true when the call has been handled elsewhere, and then nothing
        // is written here.
        if (PatchProxy.applyVoidOneRefs(output, this, BasicRoomUserProto.class, "8")) {
            return;
        }
        // Fields are written in number order, and each is skipped at its default. A message with
        // all defaults and no unknown fields therefore writes zero bytes.
        if (userId_ != 0L) {
            // A negative long, meaning a uint64 of 2^63 or more, takes the maximum of ten varint
            // bytes.
            output.writeUInt64(1, userId_);
        }
        // The emptiness test caches the ByteString in userName_, so writeString receives bytes and
        // writes them directly.
        if (!getUserNameBytes().isEmpty()) {
            GeneratedMessageV3.writeString(output, 2, userName_);
        }
        if (!getAvatarBytes().isEmpty()) {
            GeneratedMessageV3.writeString(output, 3, avatar_);
        }
        if (!getGuardMedalUrlBytes().isEmpty()) {
            GeneratedMessageV3.writeString(output, 4, guardMedalUrl_);
        }
        if (offline_ != false) {
            output.writeBool(5, offline_);
        }
        if (mysteriousSet_ != false) {
            output.writeBool(6, mysteriousSet_);
        }
        // Unknown fields go last, after the six known fields, and are written exactly as they were
        // collected.
        unknownFields.writeTo(output);
    }

    @Override
    public int getSerializedSize() {
        // A patched result may be any Number, hence the intValue conversion.
        Object object = PatchProxy.apply(null, this, BasicRoomUserProto.class, "9");
        if (object != PatchProxyResult.class) {
            return ((Number) object).intValue();
        }
        // memoizedSize is -1 until the first computation, and the stored total is returned from
        // then on.
        int size = memoizedSize;
        if (size != -1) return size;

        size = 0;
        // For example, a userId of 300 needs a one-byte tag plus a two-byte varint (300 is above
        // 127 but below 16384), which gives 3.
        if (userId_ != 0L) {
            size += CodedOutputStream
                    .computeUInt64Size(1, userId_);
        }
        // For example, a userName of "ab" costs one tag byte, one length byte and two data bytes,
        // which gives 4.
        if (!getUserNameBytes().isEmpty()) {
            size += GeneratedMessageV3.computeStringSize(2, userName_);
        }
        if (!getAvatarBytes().isEmpty()) {
            size += GeneratedMessageV3.computeStringSize(3, avatar_);
        }
        if (!getGuardMedalUrlBytes().isEmpty()) {
            size += GeneratedMessageV3.computeStringSize(4, guardMedalUrl_);
        }
        // A true flag costs 2 bytes: its tag and a one-byte varint. Together with the two examples
        // above, userId 300, userName "ab" and offline true total 9.
        if (offline_ != false) {
            size += CodedOutputStream
                    .computeBoolSize(5, offline_);
        }
        if (mysteriousSet_ != false) {
            size += CodedOutputStream
                    .computeBoolSize(6, mysteriousSet_);
        }
        // Unknown fields are counted with their original tags and payloads, matching what writeTo
        // emits.
        size += unknownFields.getSerializedSize();
        // Caching the total here is what makes later calls return early through the check above.
        memoizedSize = size;
        return size;
    }

    @Override
    public boolean equals(final Object obj) {
        // The hook receives the compared object as its single argument, and its Boolean result
        // replaces the comparison.
        Object object = PatchProxy.applyOneRefs(obj, this, BasicRoomUserProto.class, "10");
        if (object != PatchProxyResult.class) {
            return (Boolean) object;
        }
        // Comparing the same instance needs no field checks.
        if (obj == this) {
            return true;
        }
        // An object that is not of this class falls back to the superclass comparison instead of
        // returning false outright.
        if (!(obj instanceof BasicRoomUserProto)) {
            return super.equals(obj);
        }
        BasicRoomUserProto other = (BasicRoomUserProto) obj;

        // Text fields are compared in decoded form. One side holding a ByteString and the other a
        // String still compare equal when the text matches.
        if (getUserId()
                != other.getUserId()) return false;
        if (!getUserName()
                .equals(other.getUserName())) return false;
        if (!getAvatar()
                .equals(other.getAvatar())) return false;
        if (!getGuardMedalUrl()
                .equals(other.getGuardMedalUrl())) return false;
        if (getOffline()
                != other.getOffline()) return false;
        if (getMysteriousSet()
                != other.getMysteriousSet()) return false;
        // Unknown fields must match too, so two messages that differ only in unrecognised data are
        // not equal.
        if (!unknownFields.equals(other.unknownFields)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        Object object = PatchProxy.apply(null, this, BasicRoomUserProto.class, "11");
        if (object != PatchProxyResult.class) {
            return ((Number) object).intValue();
        }
        // Zero doubles as the "not computed" marker, so a message whose hash really is 0
        // recomputes it on every call.
        if (memoizedHashCode != 0) {
            return memoizedHashCode;
        }
        // Mixes in the descriptor hash first. Each field then contributes its field number
        // followed by its value, using fixed multipliers.
        int hash = 41;
        hash = (19 * hash) + getDescriptor().hashCode();
        hash = (37 * hash) + USER_ID_FIELD_NUMBER;
        // Internal.hashLong folds the 64-bit id into an int, and hashBoolean maps each flag to one
        // of two fixed constants.
        hash = (53 * hash) + Internal.hashLong(
                getUserId());
        hash = (37 * hash) + USER_NAME_FIELD_NUMBER;
        hash = (53 * hash) + getUserName().hashCode();
        hash = (37 * hash) + AVATAR_FIELD_NUMBER;
        hash = (53 * hash) + getAvatar().hashCode();
        hash = (37 * hash) + GUARD_MEDAL_URL_FIELD_NUMBER;
        hash = (53 * hash) + getGuardMedalUrl().hashCode();
        hash = (37 * hash) + OFFLINE_FIELD_NUMBER;
        hash = (53 * hash) + Internal.hashBoolean(
                getOffline());
        hash = (37 * hash) + MYSTERIOUS_SET_FIELD_NUMBER;
        hash = (53 * hash) + Internal.hashBoolean(
                getMysteriousSet());
        // Unknown fields take part in the hash, which stays consistent with equals, where they
        // must match.
        hash = (29 * hash) + unknownFields.hashCode();
        memoizedHashCode = hash;
        return hash;
    }

    /**
     * Delegates to PARSER, which builds the message through the tag-reading constructor. Malformed
     * bytes raise InvalidProtocolBufferException.
     */
    public static BasicRoomUserProto parseFrom(
            ByteBuffer data)
            throws InvalidProtocolBufferException {
        Object object = PatchProxy.applyOneRefs(data, null, BasicRoomUserProto.class, "12");
        if (object != PatchProxyResult.class) {
            return (BasicRoomUserProto) object;
        }
        return PARSER.parseFrom(data);
    }

    /**
     * The registry is passed on to the parsing constructor, which rejects null.
     */
    public static BasicRoomUserProto parseFrom(
            ByteBuffer data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        Object object = PatchProxy.applyTwoRefs(data, extensionRegistry, null, BasicRoomUserProto.class, "13");
        if (object != PatchProxyResult.class) {
            return (BasicRoomUserProto) object;
        }
        return PARSER.parseFrom(data, extensionRegistry);
    }

    /**
     * Same as the ByteBuffer form, reading from an immutable ByteString.
     */
    public static BasicRoomUserProto parseFrom(
            ByteString data)
            throws InvalidProtocolBufferException {
        Object object = PatchProxy.applyOneRefs(data, null, BasicRoomUserProto.class, "14");
        if (object != PatchProxyResult.class) {
            return (BasicRoomUserProto) object;
        }
        return PARSER.parseFrom(data);
    }

    public static BasicRoomUserProto parseFrom(
            com.google.protobuf.ByteString data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        Object object = PatchProxy.applyTwoRefs(data, extensionRegistry, null, BasicRoomUserProto.class, "15");
        if (object != PatchProxyResult.class) {
            return (BasicRoomUserProto) object;
        }
        return PARSER.parseFrom(data, extensionRegistry);
    }

    /**
     * Parses the whole array as one message, so trailing bytes are read as further tags rather
     * than ignored.
     */
    public static BasicRoomUserProto parseFrom(
            byte[] data)
            throws InvalidProtocolBufferException {
        Object object = PatchProxy.applyOneRefs(data, null, BasicRoomUserProto.class, "16");
        if (object != PatchProxyResult.class) {
            return (BasicRoomUserProto) object;
        }
        return PARSER.parseFrom(data);
    }

    public static BasicRoomUserProto parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        Object object = PatchProxy.applyTwoRefs(data, extensionRegistry, null, BasicRoomUserProto.class, "17");
        if (object != PatchProxyResult.class) {
            return (BasicRoomUserProto) object;
        }
        return PARSER.parseFrom(data, extensionRegistry);
    }

    /**
     * parseWithIOException surfaces the stream's own IOException instead of the wrapping protobuf
     * exception.
     */
    public static BasicRoomUserProto parseFrom(InputStream input)
            throws IOException {
        Object object = PatchProxy.applyOneRefs(input, null, BasicRoomUserProto.class, "18");
        if (object != PatchProxyResult.class) {
            return (BasicRoomUserProto) object;
        }
        // Reads the stream to its end as a single message, so the stream should contain nothing
        // after it.
        return GeneratedMessageV3.parseWithIOException(PARSER, input);
    }

    public static BasicRoomUserProto parseFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        Object object = PatchProxy.applyTwoRefs(input, extensionRegistry, null, BasicRoomUserProto.class, "19");
        if (object != PatchProxyResult.class) {
            return (BasicRoomUserProto) object;
        }
        return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
    }

    /**
     * Reads a varint length prefix and then exactly that many bytes, so several messages can
     * follow one another in one stream. It returns null when the stream is already at its end.
     */
    public static BasicRoomUserProto parseDelimitedFrom(InputStream input)
            throws IOException {
        Object object = PatchProxy.applyOneRefs(input, null, BasicRoomUserProto.class, "20");
        if (object != PatchProxyResult.class) {
            return (BasicRoomUserProto) object;
        }
        return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
    }

    public static BasicRoomUserProto parseDelimitedFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        Object object = PatchProxy.applyTwoRefs(input, extensionRegistry, null, BasicRoomUserProto.class, "21");
        if (object != PatchProxyResult.class) {
            return (BasicRoomUserProto) object;
        }
        return GeneratedMessageV3
                .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
    }

    /**
     * Parses from the stream's current position until readTag returns 0, at the end of input or at
     * a pushed limit.
     */
    public static BasicRoomUserProto parseFrom(
            CodedInputStream input)
            throws IOException {
        Object object = PatchProxy.applyOneRefs(input, null, BasicRoomUserProto.class, "22");
        if (object != PatchProxyResult.class) {
            return (BasicRoomUserProto) object;
        }
        return GeneratedMessageV3.parseWithIOException(PARSER, input);
    }

    public static BasicRoomUserProto parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        Object object = PatchProxy.applyTwoRefs(input, extensionRegistry, null, BasicRoomUserProto.class, "23");
        if (object != PatchProxyResult.class) {
            return (BasicRoomUserProto) object;
        }
        return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
    }

    @Override
    public Builder newBuilderForType() {
        Object object = PatchProxy.apply(null, this, BasicRoomUserProto.class, "24");
        if (object != PatchProxyResult.class) {
            return (Builder) object;
        }

        // Ignores the receiver's field values and returns an empty builder.
        return newBuilder();
    }

    public static Builder newBuilder() {
        Object object = PatchProxy.apply(null, null, BasicRoomUserProto.class, "25");
        if (object != PatchProxyResult.class) {
            return (Builder) object;
        }

        // toBuilder on DEFAULT_INSTANCE takes its identity branch, so this returns a fresh, empty
        // Builder with no copying.
        return DEFAULT_INSTANCE.toBuilder();
    }

    public static Builder newBuilder(BasicRoomUserProto prototype) {
        Object object = PatchProxy.applyOneRefs(prototype, null, BasicRoomUserProto.class, "26");
        if (object != PatchProxyResult.class) {
            return (Builder) object;
        }
        // Starts from an empty builder and copies the prototype's non-default fields. Its
        // default-valued fields stay at the builder's defaults, which are the same values.
        return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    @Override
    public Builder toBuilder() {
        Object object = PatchProxy.apply(null, this, BasicRoomUserProto.class, "27");
        if (object != PatchProxyResult.class) {
            return (Builder) object;
        }
        // Merging the default instance would copy nothing, so that case skips mergeFrom.
        return this == DEFAULT_INSTANCE
                ? new Builder() : new Builder().mergeFrom(this);
    }

    @Override
    public Builder newBuilderForType(
            BuilderParent parent) {
        Object object = PatchProxy.applyOneRefs(parent, this, BasicRoomUserProto.class, "28");
        if (object != PatchProxyResult.class) {
            return (Builder) object;
        }
        // The parent builder is notified through onChanged whenever this builder changes, which
        // supports nesting inside another builder.
        Builder builder = new Builder(parent);
        return builder;
    }

    /**
     * A mutable holder of the same six fields and String-or-ByteString storage. build and
     * buildPartial copy the current values into a new message, and the builder stays usable
     * afterwards.
     */
    public static final class Builder extends
            GeneratedMessageV3.Builder<Builder> implements
            BasicRoomUserProtoOrBuilder {
        public static final Descriptors.Descriptor
        getDescriptor() {
            return HisenseKlinkMsgProto.basicRoomUserDescriptor;
        }

        @Override
        public FieldAccessorTable
        internalGetFieldAccessorTable() {
            Object object = PatchProxy.apply(null, this, Builder.class, "1");
            if (object != PatchProxyResult.class) {
                return (FieldAccessorTable) object;
            }
            return HisenseKlinkMsgProto.basicRoomUserFieldAccessorTable
                    .ensureFieldAccessorsInitialized(
                            BasicRoomUserProto.class,
                            Builder.class);
        }

        // Construct using BasicRoomUserProto.newBuilder()
        private Builder() {
            // Used by newBuilder and toBuilder. It starts with every field at its default value.
            maybeForceBuilderInitialization();
        }

        private Builder(
                BuilderParent parent) {
            super(parent);
            maybeForceBuilderInitialization();
        }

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
            Object object = PatchProxy.apply(null, this, Builder.class, "3");
            if (object != PatchProxyResult.class) {
                return (Builder) object;
            }
            // super.clear() resets the unknown fields, then each field returns to the same
            // defaults as the message's no-arg constructor.
            super.clear();
            userId_ = 0L;

            userName_ = "";

            avatar_ = "";

            guardMedalUrl_ = "";

            offline_ = false;

            mysteriousSet_ = false;

            return this;
        }

        @Override
        public Descriptors.Descriptor
        getDescriptorForType() {
            return HisenseKlinkMsgProto.basicRoomUserDescriptor;
        }

        @Override
        public BasicRoomUserProto getDefaultInstanceForType() {
            Object object = PatchProxy.apply(null, this, Builder.class, "4");
            if (object != PatchProxyResult.class) {
                return (BasicRoomUserProto) object;
            }
            // Both the Builder and the message resolve their default instance to the same
            // DEFAULT_INSTANCE.
            return BasicRoomUserProto.getDefaultInstance();
        }

        @Override
        public BasicRoomUserProto build() {
            Object object = PatchProxy.apply(null, this, Builder.class, "5");
            if (object != PatchProxyResult.class) {
                return (BasicRoomUserProto) object;
            }
            // The message's isInitialized always answers true, so this check never throws for this
            // type, and build behaves like buildPartial.
            BasicRoomUserProto result = buildPartial();
            if (!result.isInitialized()) {
                throw newUninitializedMessageException(result);
            }
            return result;
        }

        @Override
        public BasicRoomUserProto buildPartial() {
            Object object = PatchProxy.apply(null, this, Builder.class, "6");
            if (object != PatchProxyResult.class) {
                return (BasicRoomUserProto) object;
            }
            // The new message takes the builder's current references directly. Strings and
            // ByteStrings cannot be modified, so a later setter replaces a reference and leaves
            // the built message unchanged.
            BasicRoomUserProto result = new BasicRoomUserProto(this);
            result.userId_ = userId_;
            result.userName_ = userName_;
            result.avatar_ = avatar_;
            result.guardMedalUrl_ = guardMedalUrl_;
            result.offline_ = offline_;
            result.mysteriousSet_ = mysteriousSet_;
            // onBuilt runs after every field has been copied, before the message is returned.
            onBuilt();
            return result;
        }

        @Override
        public Builder clone() {
            Object object = PatchProxy.apply(null, this, Builder.class, "7");
            if (object != PatchProxyResult.class) {
                return (Builder) object;
            }
            // The copy has its own field slots, so setters on the clone leave this builder
            // unchanged.
            return super.clone();
        }

        @Override
        public Builder setField(
                Descriptors.FieldDescriptor field,
                Object value) {
            Object object = PatchProxy.applyTwoRefs(field, value, this, Builder.class, "8");
            if (object != PatchProxyResult.class) {
                return (Builder) object;
            }
            // Reflective writes go through the field accessor table, which maps the descriptor
            // back to the typed setters.
            return super.setField(field, value);
        }

        @Override
        public Builder clearField(
                Descriptors.FieldDescriptor field) {
            Object object = PatchProxy.applyOneRefs(field, this, Builder.class, "9");
            if (object != PatchProxyResult.class) {
                return (Builder) object;
            }
            return super.clearField(field);
        }

        @Override
        public Builder clearOneof(
                Descriptors.OneofDescriptor oneof) {
            Object object = PatchProxy.applyOneRefs(oneof, this, Builder.class, "10");
            if (object != PatchProxyResult.class) {
                return (Builder) object;
            }
            return super.clearOneof(oneof);
        }

        @Override
        public Builder setRepeatedField(
                Descriptors.FieldDescriptor field,
                int index, Object value) {
            if (PatchProxy.isSupport(Builder.class)) {
                // The index is boxed to pass through the hook, and the hook is consulted only when
                // PatchProxy.isSupport reports support for Builder.
                Object object = PatchProxy.applyThreeRefs(field, index, value, this, Builder.class, "11");
                if (object != PatchProxyResult.class) {
                    return (Builder) object;
                }
            }
            return super.setRepeatedField(field, index, value);
        }

        @Override
        public Builder addRepeatedField(
                Descriptors.FieldDescriptor field,
                Object value) {
            Object object = PatchProxy.applyTwoRefs(field, value, this, Builder.class, "12");
            if (object != PatchProxyResult.class) {
                return (Builder) object;
            }
            return super.addRepeatedField(field, value);
        }

        @Override
        public Builder mergeFrom(Message other) {
            Object object = PatchProxy.applyOneRefs(other, this, Builder.class, "13");
            if (object != PatchProxyResult.class) {
                return (Builder) object;
            }
            // A message of this exact class takes the typed merge below.
            if (other instanceof BasicRoomUserProto) {
                return mergeFrom((BasicRoomUserProto) other);
            } else {
                // Any other Message is merged reflectively, field by field, by descriptor.
                super.mergeFrom(other);
                return this;
            }
        }

        public Builder mergeFrom(BasicRoomUserProto other) {
            Object object = PatchProxy.applyOneRefs(other, this, Builder.class, "14");
            if (object != PatchProxyResult.class) {
                return (Builder) object;
            }
            // An identity check against the default instance. Merging it would change nothing, so
            // the method returns at once.
            if (other == BasicRoomUserProto.getDefaultInstance()) return this;
            // Only non-default values overwrite, so a merge can never reset a field. For example,
            // a builder with userId 7 merged with a message whose userId is 0 keeps 7, while one
            // whose userId is 9 yields 9.
            if (other.getUserId() != 0L) {
                setUserId(other.getUserId());
            }
            if (!other.getUserName().isEmpty()) {
                // The stored reference, String or ByteString, is copied as it is, with no encoding
                // or decoding step.
                userName_ = other.userName_;
                onChanged();
            }
            if (!other.getAvatar().isEmpty()) {
                avatar_ = other.avatar_;
                onChanged();
            }
            if (!other.getGuardMedalUrl().isEmpty()) {
                guardMedalUrl_ = other.guardMedalUrl_;
                onChanged();
            }
            // A false flag in other never clears a true flag in this builder. Only clearOffline or
            // setOffline(false) can do that.
            if (other.getOffline() != false) {
                setOffline(other.getOffline());
            }
            if (other.getMysteriousSet() != false) {
                setMysteriousSet(other.getMysteriousSet());
            }
            // The other message's unknown fields are merged into this builder's set rather than
            // replacing it.
            this.mergeUnknownFields(other.unknownFields);
            // Called even when nothing was copied, so a parent builder is told about every merge.
            onChanged();
            return this;
        }

        @Override
        public final boolean isInitialized() {
            return true;
        }

        @Override
        public Builder mergeFrom(
                com.google.protobuf.CodedInputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws IOException {
            Object object = PatchProxy.applyTwoRefs(input, extensionRegistry, this, Builder.class, "15");
            if (object != PatchProxyResult.class) {
                return (Builder) object;
            }
            BasicRoomUserProto parsedMessage = null;
            try {
                // parsePartialFrom runs the tag-reading constructor and skips any initialisation
                // check.
                parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
            } catch (com.google.protobuf.InvalidProtocolBufferException e) {
                // On a parse error, the partly read message is taken from the exception so that
                // the finally block can still merge the fields read before the failure. The error
                // is then rethrown, as the underlying IOException when it wraps one.
                parsedMessage = (BasicRoomUserProto) e.getUnfinishedMessage();
                throw e.unwrapIOException();
            } finally {
                // parsedMessage stays null when nothing could be recovered, and then the builder
                // is left untouched.
                if (parsedMessage != null) {
                    mergeFrom(parsedMessage);
                }
            }
            return this;
        }

        /**
         * Mirrors the message's userId_. Any long is accepted, and negative values stand for
         * uint64 values of 2^63 and above.
         */
        public long userId_;

        /**
         * <pre>
         * 用户id
         * </pre>
         *
         * <code>uint64 user_id = 1;</code>
         *
         * @return The userId.
         */
        @Override
        public long getUserId() {
            return userId_;
        }

        /**
         * <pre>
         * 用户id
         * </pre>
         *
         * <code>uint64 user_id = 1;</code>
         *
         * @param value The userId to set.
         * @return This builder for chaining.
         */
        public Builder setUserId(long value) {
            if (PatchProxy.isSupport(Builder.class)) {
                Object object = PatchProxy.applyOneRefs(value, this, Builder.class, "16");
                if (object != PatchProxyResult.class) {
                    return (Builder) object;
                }
            }

            // Any long is accepted without a range check. A value of 0 makes the built message
            // omit field 1 on the wire.
            userId_ = value;
            onChanged();
            return this;
        }

        /**
         * <pre>
         * 用户id
         * </pre>
         *
         * <code>uint64 user_id = 1;</code>
         *
         * @return This builder for chaining.
         */
        public Builder clearUserId() {
            Object object = PatchProxy.apply(null, this, Builder.class, "17");
            if (object != PatchProxyResult.class) {
                return (Builder) object;
            }
            // Zero is the default, so the built message will not write field 1.
            userId_ = 0L;
            onChanged();
            return this;
        }

        /**
         * Starts as "", so an untouched builder produces an empty name, which writeTo skips.
         */
        public Object userName_ = "";

        /**
         * <pre>
         * 用户名称
         * </pre>
         *
         * <code>string user_name = 2;</code>
         *
         * @return The userName.
         */
        @Override
        public String getUserName() {
            Object object = PatchProxy.apply(null, this, Builder.class, "18");
            if (object != PatchProxyResult.class) {
                return (String) object;
            }
            // Bytes set through setUserNameBytes are decoded here on first read and replaced by
            // the String.
            Object ref = userName_;
            if (!(ref instanceof String)) {
                com.google.protobuf.ByteString bs =
                        (com.google.protobuf.ByteString) ref;
                String s = bs.toStringUtf8();
                userName_ = s;
                return s;
            } else {
                return (String) ref;
            }
        }

        /**
         * <pre>
         * 用户名称
         * </pre>
         *
         * <code>string user_name = 2;</code>
         *
         * @return The bytes for userName.
         */
        @Override
        public com.google.protobuf.ByteString
        getUserNameBytes() {
            // The encoded bytes are cached in userName_, so a later getUserName decodes them back
            // into a String.
            Object object = PatchProxy.apply(null, this, Builder.class, "19");
            if (object != PatchProxyResult.class) {
                return (com.google.protobuf.ByteString) object;
            }
            Object ref = userName_;
            if (ref instanceof String) {
                com.google.protobuf.ByteString b =
                        com.google.protobuf.ByteString.copyFromUtf8(
                                (String) ref);
                userName_ = b;
                return b;
            } else {
                return (com.google.protobuf.ByteString) ref;
            }
        }

        /**
         * <pre>
         * 用户名称
         * </pre>
         *
         * <code>string user_name = 2;</code>
         *
         * @param value The userName to set.
         * @return This builder for chaining.
         */
        public Builder setUserName(
                String value) {
            Object object = PatchProxy.applyOneRefs(value, this, Builder.class, "20");
            if (object != PatchProxyResult.class) {
                return (Builder) object;
            }
            // null is rejected with NullPointerException. clearUserName is the way to reset the
            // field.
            Objects.requireNonNull(value);

            userName_ = value;
            onChanged();
            return this;
        }

        /**
         * <pre>
         * 用户名称
         * </pre>
         *
         * <code>string user_name = 2;</code>
         *
         * @return This builder for chaining.
         */
        public Builder clearUserName() {
            Object object = PatchProxy.apply(null, this, Builder.class, "21");
            if (object != PatchProxyResult.class) {
                return (Builder) object;
            }

            // The default instance's name is the empty string set by its constructor, so the
            // cleared field is skipped on write.
            userName_ = getDefaultInstance().getUserName();
            onChanged();
            return this;
        }

        /**
         * <pre>
         * 用户名称
         * </pre>
         *
         * <code>string user_name = 2;</code>
         *
         * @param value The bytes for userName to set.
         * @return This builder for chaining.
         */
        public Builder setUserNameBytes(
                com.google.protobuf.ByteString value) {
            Object object = PatchProxy.applyOneRefs(value, this, Builder.class, "22");
            if (object != PatchProxyResult.class) {
                return (Builder) object;
            }
            Objects.requireNonNull(value);
            // checkByteStringIsUtf8 throws IllegalArgumentException for bytes that are not valid
            // UTF-8, which keeps getUserName able to decode whatever is stored.
            checkByteStringIsUtf8(value);

            // Stored as bytes. The first getUserName call decodes them and caches the String.
            userName_ = value;
            onChanged();
            return this;
        }

        /**
         * Starts as "". It follows the same String-or-ByteString rules as userName_.
         */
        public Object avatar_ = "";

        /**
         * <pre>
         * 用户头像
         * </pre>
         *
         * <code>string avatar = 3;</code>
         *
         * @return The avatar.
         */
        @Override
        public String getAvatar() {
            Object object = PatchProxy.apply(null, this, Builder.class, "23");
            if (object != PatchProxyResult.class) {
                return (String) object;
            }
            // Decodes bytes stored by setAvatarBytes once and keeps the String.
            Object ref = avatar_;
            if (!(ref instanceof String)) {
                com.google.protobuf.ByteString bs =
                        (com.google.protobuf.ByteString) ref;
                String s = bs.toStringUtf8();
                avatar_ = s;
                return s;
            } else {
                return (String) ref;
            }
        }

        /**
         * <pre>
         * 用户头像
         * </pre>
         *
         * <code>string avatar = 3;</code>
         *
         * @return The bytes for avatar.
         */
        @Override
        public com.google.protobuf.ByteString
        getAvatarBytes() {
            Object object = PatchProxy.apply(null, this, Builder.class, "24");
            if (object != PatchProxyResult.class) {
                return (com.google.protobuf.ByteString) object;
            }
            Object ref = avatar_;
            if (ref instanceof String) {
                com.google.protobuf.ByteString b =
                        com.google.protobuf.ByteString.copyFromUtf8(
                                (String) ref);
                avatar_ = b;
                return b;
            } else {
                return (com.google.protobuf.ByteString) ref;
            }
        }

        /**
         * <pre>
         * 用户头像
         * </pre>
         *
         * <code>string avatar = 3;</code>
         *
         * @param value The avatar to set.
         * @return This builder for chaining.
         */
        public Builder setAvatar(
                String value) {
            Object object = PatchProxy.applyOneRefs(value, this, Builder.class, "25");
            if (object != PatchProxyResult.class) {
                return (Builder) object;
            }
            // A null value throws NullPointerException instead of being stored.
            Objects.requireNonNull(value);

            avatar_ = value;
            onChanged();
            return this;
        }

        /**
         * <pre>
         * 用户头像
         * </pre>
         *
         * <code>string avatar = 3;</code>
         *
         * @return This builder for chaining.
         */
        public Builder clearAvatar() {
            Object object = PatchProxy.apply(null, this, Builder.class, "26");
            if (object != PatchProxyResult.class) {
                return (Builder) object;
            }

            // Resets to the default instance's empty string, which the built message will not
            // write.
            avatar_ = getDefaultInstance().getAvatar();
            onChanged();
            return this;
        }

        /**
         * <pre>
         * 用户头像
         * </pre>
         *
         * <code>string avatar = 3;</code>
         *
         * @param value The bytes for avatar to set.
         * @return This builder for chaining.
         */
        public Builder setAvatarBytes(
                com.google.protobuf.ByteString value) {
            Object object = PatchProxy.applyOneRefs(value, this, Builder.class, "27");
            if (object != PatchProxyResult.class) {
                return (Builder) object;
            }
            Objects.requireNonNull(value);
            // Bytes that are not valid UTF-8 are refused with IllegalArgumentException before
            // being stored.
            checkByteStringIsUtf8(value);

            avatar_ = value;
            onChanged();
            return this;
        }

        /**
         * Starts as "". It follows the same String-or-ByteString rules as the other text fields.
         */
        public Object guardMedalUrl_ = "";

        /**
         * <pre>
         * 直播间守护勋章
         * </pre>
         *
         * <code>string guard_medal_url = 4;</code>
         *
         * @return The guardMedalUrl.
         */
        @Override
        public String getGuardMedalUrl() {
            Object object = PatchProxy.apply(null, this, Builder.class, "28");
            if (object != PatchProxyResult.class) {
                return (String) object;
            }
            // Decodes bytes stored by setGuardMedalUrlBytes once and keeps the String.
            Object ref = guardMedalUrl_;
            if (!(ref instanceof String)) {
                com.google.protobuf.ByteString bs =
                        (com.google.protobuf.ByteString) ref;
                String s = bs.toStringUtf8();
                guardMedalUrl_ = s;
                return s;
            } else {
                return (String) ref;
            }
        }

        /**
         * <pre>
         * 直播间守护勋章
         * </pre>
         *
         * <code>string guard_medal_url = 4;</code>
         *
         * @return The bytes for guardMedalUrl.
         */
        @Override
        public com.google.protobuf.ByteString
        getGuardMedalUrlBytes() {
            Object object = PatchProxy.apply(null, this, Builder.class, "29");
            if (object != PatchProxyResult.class) {
                return (com.google.protobuf.ByteString) object;
            }
            Object ref = guardMedalUrl_;
            if (ref instanceof String) {
                com.google.protobuf.ByteString b =
                        com.google.protobuf.ByteString.copyFromUtf8(
                                (String) ref);
                guardMedalUrl_ = b;
                return b;
            } else {
                return (com.google.protobuf.ByteString) ref;
            }
        }

        /**
         * <pre>
         * 直播间守护勋章
         * </pre>
         *
         * <code>string guard_medal_url = 4;</code>
         *
         * @param value The guardMedalUrl to set.
         * @return This builder for chaining.
         */
        public Builder setGuardMedalUrl(
                String value) {
            Object object = PatchProxy.applyOneRefs(value, this, Builder.class, "30");
            if (object != PatchProxyResult.class) {
                return (Builder) object;
            }
            // A null value throws NullPointerException instead of being stored.
            Objects.requireNonNull(value);

            guardMedalUrl_ = value;
            onChanged();
            return this;
        }

        /**
         * <pre>
         * 直播间守护勋章
         * </pre>
         *
         * <code>string guard_medal_url = 4;</code>
         *
         * @return This builder for chaining.
         */
        public Builder clearGuardMedalUrl() {
            Object object = PatchProxy.apply(null, this, Builder.class, "31");
            if (object != PatchProxyResult.class) {
                return (Builder) object;
            }

            // Resets to the default instance's empty string, so field 4 is omitted on write.
            guardMedalUrl_ = getDefaultInstance().getGuardMedalUrl();
            onChanged();
            return this;
        }

        /**
         * <pre>
         * 直播间守护勋章
         * </pre>
         *
         * <code>string guard_medal_url = 4;</code>
         *
         * @param value The bytes for guardMedalUrl to set.
         * @return This builder for chaining.
         */
        public Builder setGuardMedalUrlBytes(
                com.google.protobuf.ByteString value) {
            Object object = PatchProxy.applyOneRefs(value, this, Builder.class, "32");
            if (object != PatchProxyResult.class) {
                return (Builder) object;
            }
            Objects.requireNonNull(value);
            // Bytes that are not valid UTF-8 are refused with IllegalArgumentException before
            // being stored.
            checkByteStringIsUtf8(value);

            guardMedalUrl_ = value;
            onChanged();
            return this;
        }

        /**
         * Starts false, the proto3 default, matching the message's no-arg constructor.
         */
        public boolean offline_;

        /**
         * <pre>
         * 是否不在线
         * </pre>
         *
         * <code>bool offline = 5;</code>
         *
         * @return The offline.
         */
        @Override
        public boolean getOffline() {
            return offline_;
        }

        /**
         * <pre>
         * 是否不在线
         * </pre>
         *
         * <code>bool offline = 5;</code>
         *
         * @param value The offline to set.
         * @return This builder for chaining.
         */
        public Builder setOffline(boolean value) {
            if (PatchProxy.isSupport(Builder.class)) {
                Object object = PatchProxy.applyOneRefs(value, this, Builder.class, "33");
                if (object != PatchProxyResult.class) {
                    return (Builder) object;
                }
            }

            // Setting false here has the same wire effect as clearing, because false is never
            // written.
            offline_ = value;
            onChanged();
            return this;
        }

        /**
         * <pre>
         * 是否不在线
         * </pre>
         *
         * <code>bool offline = 5;</code>
         *
         * @return This builder for chaining.
         */
        public Builder clearOffline() {
            Object object = PatchProxy.apply(null, this, Builder.class, "34");
            if (object != PatchProxyResult.class) {
                return (Builder) object;
            }

            // Resets to false. Merging a message with offline true afterwards would set it again.
            offline_ = false;
            onChanged();
            return this;
        }

        /**
         * Starts false, the proto3 default, matching the message's no-arg constructor.
         */
        public boolean mysteriousSet_;

        /**
         * <pre>
         * 是否神秘人
         * </pre>
         *
         * <code>bool mysterious_set = 6;</code>
         *
         * @return The mysteriousSet.
         */
        @Override
        public boolean getMysteriousSet() {
            return mysteriousSet_;
        }

        /**
         * <pre>
         * 是否神秘人
         * </pre>
         *
         * <code>bool mysterious_set = 6;</code>
         *
         * @param value The mysteriousSet to set.
         * @return This builder for chaining.
         */
        public Builder setMysteriousSet(boolean value) {
            if (PatchProxy.isSupport(Builder.class)) {
                Object object = PatchProxy.applyOneRefs(value, this, Builder.class, "35");
                if (object != PatchProxyResult.class) {
                    return (Builder) object;
                }
            }

            // Setting false has the same wire effect as clearing, because false is never written.
            mysteriousSet_ = value;
            onChanged();
            return this;
        }

        /**
         * <pre>
         * 是否神秘人
         * </pre>
         *
         * <code>bool mysterious_set = 6;</code>
         *
         * @return This builder for chaining.
         */
        public Builder clearMysteriousSet() {
            Object object = PatchProxy.apply(null, this, Builder.class, "36");
            if (object != PatchProxyResult.class) {
                return (Builder) object;
            }

            // Resets to false. A later merge can set it true but never back to false.
            mysteriousSet_ = false;
            onChanged();
            return this;
        }

        @Override
        public final Builder setUnknownFields(
                final UnknownFieldSet unknownFields) {
            Object object = PatchProxy.applyOneRefs(unknownFields, this, Builder.class, "37");
            if (object != PatchProxyResult.class) {
                return (Builder) object;
            }

            // Replaces the whole unknown-field set, unlike mergeUnknownFields below, which
            // combines sets.
            return super.setUnknownFieldsProto3(unknownFields);
        }

        @Override
        public final Builder mergeUnknownFields(
                final UnknownFieldSet unknownFields) {
            Object object = PatchProxy.applyOneRefs(unknownFields, this, Builder.class, "38");
            if (object != PatchProxyResult.class) {
                return (Builder) object;
            }

            // Combines the given set with the one already held. The typed mergeFrom uses this to
            // carry over another message's unknown fields.
            return super.mergeUnknownFields(unknownFields);
        }
    }

    /**
     * The shared all-defaults instance. newBuilder, toBuilder and the typed mergeFrom compare
     * against it by identity, and the clear methods read their empty strings from it.
     */
    public static final BasicRoomUserProto DEFAULT_INSTANCE;

    static {
        // Created once when the class loads, using the no-arg constructor, so every field is at
        // its default.
        DEFAULT_INSTANCE = new BasicRoomUserProto();
    }

    public static BasicRoomUserProto getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    /**
     * The single parser for this type. All parseFrom and parseDelimitedFrom overloads and
     * Builder.mergeFrom go through it.
     */
    public static final Parser<BasicRoomUserProto>
            PARSER = new com.google.protobuf.AbstractParser<BasicRoomUserProto>() {
        @Override
        public BasicRoomUserProto parsePartialFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            // getClass() names the parser's own class as the hook owner, since this code runs
            // inside an anonymous subclass.
            Object object = PatchProxy.applyTwoRefs(input, extensionRegistry, this, getClass(), "1");
            if (object != PatchProxyResult.class) {
                return (BasicRoomUserProto) object;
            }
            // Each call constructs a new message from the stream. A failure throws with the
            // partial message attached.
            return new BasicRoomUserProto(input, extensionRegistry);
        }
    };

    /**
     * Returns the same shared parser that getParserForType returns.
     */
    public static Parser<BasicRoomUserProto> parser() {
        return PARSER;
    }

    @Override
    public Parser<BasicRoomUserProto>
    getParserForType() {
        // Lets code that holds only a Message reference parse more instances of this type.
        return PARSER;
    }

    @Override
    public BasicRoomUserProto getDefaultInstanceForType() {
        // Returns the shared all-defaults instance, the same object as getDefaultInstance.
        return DEFAULT_INSTANCE;
    }

}
