/*
 * Defines an immutable protobuf message with seven scalar fields (two UTF-8 strings, four booleans
 * and one signed 64-bit integer) plus any unrecognised fields, together with its parser and a
 * mutable Builder. Bytes come in through the static parseFrom overloads, which delegate to PARSER
 * and from there to the private stream constructor that reads tag by tag. Values set on a Builder
 * are copied into a new message by buildPartial, and writeTo and getSerializedSize emit only
 * fields that differ from their defaults. Almost every public method first calls PatchProxy, and
 * any result other than the PatchProxyResult.class sentinel is returned in place of the method's
 * own work. Each string field stores either a String or a ByteString and converts lazily, caching
 * whichever form it last produced.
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
import com.google.protobuf.Message;
import com.google.protobuf.Parser;
import com.google.protobuf.UnknownFieldSet;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.Objects;

public final class RoomBattleInviteResponseMsg extends GeneratedMessageV3 implements RoomBattleInviteResponseMsgOrBuilder {
    public static final long serialVersionUID = 0L;

    /**
     * Field numbers combine with wire types to form the tags matched in the parsing switch: field
     * 1 as a length-delimited string gives (1 << 3) | 2 = 10. hashCode also mixes these numbers
     * in.
     */
    public static final int INVITE_ID_FIELD_NUMBER = 1;
    /**
     * Holds either a String or a ByteString. The getters replace it with whichever form they
     * convert to, and volatile makes that replacement visible to other threads reading the same
     * message.
     */
    public volatile Object inviteId_;
    public static final int REJECT_FIELD_NUMBER = 2;
    /**
     * Read and written with wire tag (2 << 3) | 0 = 16. A false value is never written, so an
     * absent field and false look the same to a reader.
     */
    public boolean reject_;
    public static final int OP_USER_NAME_FIELD_NUMBER = 3;
    public volatile Object opUserName_;
    public static final int TIMEOUT_FIELD_NUMBER = 4;
    public boolean timeout_;
    public static final int OP_USER_SAME_SIDE_FIELD_NUMBER = 5;
    public boolean opUserSameSide_;
    public static final int PLAY_AGAIN_FIELD_NUMBER = 6;
    public boolean playAgain_;
    public static final int OP_USER_ID_FIELD_NUMBER = 7;
    /**
     * Varint-encoded under tag (7 << 3) | 0 = 56. Any long is accepted, and 0 is treated as absent
     * when serializing.
     */
    public long opUserId_;
    /**
     * Caches the isInitialized answer: -1 means not yet computed and 1 means true. Only
     * isInitialized reads or writes this field.
     */
    public byte memoizedIsInitialized = -1;

    /**
     * Used only by Builder.buildPartial. The field initializers do not run on this path, so the
     * string fields stay null until buildPartial assigns them right after this call.
     */
    private RoomBattleInviteResponseMsg(GeneratedMessageV3.Builder<?> builder) {
        super(builder);
    }

    /**
     * Sets the proto3 defaults (empty strings, false, 0). DEFAULT_INSTANCE is built this way, and
     * the parsing constructor calls this first so that any field missing from the input keeps
     * these values.
     */
    public RoomBattleInviteResponseMsg() {
        this.inviteId_ = "";
        this.reject_ = false;
        this.opUserName_ = "";
        this.timeout_ = false;
        this.opUserSameSide_ = false;
        this.playAgain_ = false;
        this.opUserId_ = 0L;
    }

    @Override
    public final UnknownFieldSet getUnknownFields() {
        // Returns the set filled in by the parsing constructor's finally block or handed over from
        // the builder. writeTo, equals and hashCode all include it.
        return this.unknownFields;
    }

    /**
     * Reads fields until end of input or an end-group tag. When a field number occurs more than
     * once, each assignment overwrites the previous one, so the last occurrence wins. Any failure
     * still hands back the partly filled message inside the exception.
     */
    private RoomBattleInviteResponseMsg(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        this();
        // A null registry fails with NullPointerException before any byte is read, even though the
        // registry is used only for unknown-field handling.
        Objects.requireNonNull(extensionRegistry);
        UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
        boolean done = false;
        try {
            while (!done) {
                // A tag is the field number shifted left by three, OR'd with the wire type. For
                // example, field 3 as a length-delimited string gives 26, and field 7 as a varint
                // gives 56.
                int tag = input.readTag();
                switch(tag) {
                    // readTag returns 0 once the input is exhausted, which ends the loop normally.
                    case 0:
                        done = true;
                        break;
                    case 10:
                        // Throws InvalidProtocolBufferException on bytes that are not valid UTF-8.
                        // This is why the stored value is always a String after parsing.
                        this.inviteId_ = input.readStringRequireUtf8();
                        break;
                    case 16:
                        this.reject_ = input.readBool();
                        break;
                    case 26:
                        this.opUserName_ = input.readStringRequireUtf8();
                        break;
                    case 32:
                        this.timeout_ = input.readBool();
                        break;
                    case 40:
                        this.opUserSameSide_ = input.readBool();
                        break;
                    case 48:
                        this.playAgain_ = input.readBool();
                        break;
                    case 56:
                        this.opUserId_ = input.readInt64();
                        break;
                    // Any other tag goes here, including a known field number sent with an
                    // unexpected wire type (field 2 as fixed64 would be tag 17), and is kept in
                    // unknownFields. A false return signals an end-group tag, which stops parsing.
                    default:
                        {
                            if (!parseUnknownFieldProto3(input, unknownFields, extensionRegistry, tag)) {
                                done = true;
                            }
                            break;
                        }
                }
            }
        } catch (InvalidProtocolBufferException e) {
            // Attaches this half-built message so that Builder.mergeFrom(CodedInputStream, ...)
            // can keep the fields read before the error.
            throw e.setUnfinishedMessage(this);
        } catch (IOException e) {
            // Wraps plain I/O errors in the protobuf exception type so that callers see one
            // failure type that still carries the partial message.
            throw new InvalidProtocolBufferException(e).setUnfinishedMessage(this);
        } finally {
            // Runs on both success and failure, so even a partial message handed out through an
            // exception has its unknown fields set.
            this.unknownFields = unknownFields.build();
            makeExtensionsImmutable();
        }
    }

    public static final Descriptors.Descriptor getDescriptor() {
        return HisenseKlinkMsgProto.s;
    }

    @Override
    public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
        // When the proxy returns anything other than the PatchProxyResult.class sentinel, that
        // object is used as the result. Every other method in this file that calls PatchProxy uses
        // the same check, each with its own string id.
        Object proxyResult = PatchProxy.apply(null, this, RoomBattleInviteResponseMsg.class, "1");
        if (proxyResult != PatchProxyResult.class) {
            return (GeneratedMessageV3.FieldAccessorTable) proxyResult;
        }
        // Binds the reflective accessors for the message and its Builder. The reflective Builder
        // methods setField, clearField and addRepeatedField go through this table.
        return HisenseKlinkMsgProto.t.ensureFieldAccessorsInitialized(RoomBattleInviteResponseMsg.class, Builder.class);
    }

    @Override
    public String getInviteId() {
        Object proxyResult = PatchProxy.apply(null, this, RoomBattleInviteResponseMsg.class, "2");
        if (proxyResult != PatchProxyResult.class) {
            return (String) proxyResult;
        }
        // After parsing, the field holds a String and is returned directly. A ByteString gets here
        // only through Builder.setInviteIdBytes, is decoded once, and is then cached as a String.
        Object ref = this.inviteId_;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            ByteString bs = (ByteString) ref;
            String s = bs.toStringUtf8();
            this.inviteId_ = s;
            return s;
        }
    }

    @Override
    public ByteString getInviteIdBytes() {
        Object proxyResult = PatchProxy.apply(null, this, RoomBattleInviteResponseMsg.class, "3");
        if (proxyResult != PatchProxyResult.class) {
            return (ByteString) proxyResult;
        }
        // Encodes and caches the String as UTF-8 bytes. A later call to getInviteId turns it back
        // into a String, so the field may switch forms repeatedly while its content stays the
        // same.
        Object ref = this.inviteId_;
        if (ref instanceof String) {
            ByteString b = ByteString.copyFromUtf8((String) ref);
            this.inviteId_ = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    @Override
    public boolean getReject() {
        return this.reject_;
    }

    @Override
    public String getOpUserName() {
        Object proxyResult = PatchProxy.apply(null, this, RoomBattleInviteResponseMsg.class, "4");
        if (proxyResult != PatchProxyResult.class) {
            return (String) proxyResult;
        }
        // Same lazy String/ByteString handling as getInviteId, applied to the field numbered 3.
        Object ref = this.opUserName_;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            ByteString bs = (ByteString) ref;
            String s = bs.toStringUtf8();
            this.opUserName_ = s;
            return s;
        }
    }

    @Override
    public ByteString getOpUserNameBytes() {
        Object proxyResult = PatchProxy.apply(null, this, RoomBattleInviteResponseMsg.class, "5");
        if (proxyResult != PatchProxyResult.class) {
            return (ByteString) proxyResult;
        }
        Object ref = this.opUserName_;
        if (ref instanceof String) {
            ByteString b = ByteString.copyFromUtf8((String) ref);
            this.opUserName_ = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    @Override
    public boolean getTimeout() {
        return this.timeout_;
    }

    @Override
    public boolean getOpUserSameSide() {
        return this.opUserSameSide_;
    }

    @Override
    public boolean getPlayAgain() {
        return this.playAgain_;
    }

    @Override
    public long getOpUserId() {
        return this.opUserId_;
    }

    @Override
    public final boolean isInitialized() {
        // There are no required fields, so the first call caches 1 and returns true, and every
        // later call returns the cached value.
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

    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
        if (PatchProxy.applyVoidOneRefs(output, this, RoomBattleInviteResponseMsg.class, "6")) {
            return;
        }
        // Emptiness is checked on the UTF-8 bytes, which also caches the ByteString form for
        // writeString. An empty string is skipped, so it reads back as the default.
        if (!this.getInviteIdBytes().isEmpty()) {
            GeneratedMessageV3.writeString(output, 1, this.inviteId_);
        }
        // Fields go out in ascending field-number order, and each is written only when it differs
        // from its default.
        if (this.reject_) {
            output.writeBool(2, this.reject_);
        }
        if (!this.getOpUserNameBytes().isEmpty()) {
            GeneratedMessageV3.writeString(output, 3, this.opUserName_);
        }
        if (this.timeout_) {
            output.writeBool(4, this.timeout_);
        }
        if (this.opUserSameSide_) {
            output.writeBool(5, this.opUserSameSide_);
        }
        if (this.playAgain_) {
            output.writeBool(6, this.playAgain_);
        }
        // A negative id is written as a 10-byte varint, because int64 values are sign-extended.
        if (this.opUserId_ != 0L) {
            output.writeInt64(7, this.opUserId_);
        }
        // Unknown fields go after the known ones, so data from a newer schema survives a
        // parse-and-write round trip.
        this.unknownFields.writeTo(output);
    }

    @Override
    public int getSerializedSize() {
        Object proxyResult = PatchProxy.apply(null, this, RoomBattleInviteResponseMsg.class, "7");
        if (proxyResult != PatchProxyResult.class) {
            return ((Number) proxyResult).intValue();
        }
        // -1 means not yet computed. The message's fields do not change after construction, so the
        // cached size stays valid. This must follow the same per-field conditions as writeTo, or
        // the buffers sized from it would be wrong.
        int size = this.memoizedSize;
        if (size != -1) {
            return size;
        } else {
            size = 0;
            // Worked size: inviteId "ab" costs 1 tag byte + 1 length byte + 2 bytes = 4, reject
            // true costs 1 + 1 = 2, and opUserId 300 costs 1 + 2 varint bytes = 3, for 9 in total.
            if (!this.getInviteIdBytes().isEmpty()) {
                size += GeneratedMessageV3.computeStringSize(1, this.inviteId_);
            }
            if (this.reject_) {
                size += CodedOutputStream.computeBoolSize(2, this.reject_);
            }
            if (!this.getOpUserNameBytes().isEmpty()) {
                size += GeneratedMessageV3.computeStringSize(3, this.opUserName_);
            }
            if (this.timeout_) {
                size += CodedOutputStream.computeBoolSize(4, this.timeout_);
            }
            if (this.opUserSameSide_) {
                size += CodedOutputStream.computeBoolSize(5, this.opUserSameSide_);
            }
            if (this.playAgain_) {
                size += CodedOutputStream.computeBoolSize(6, this.playAgain_);
            }
            if (this.opUserId_ != 0L) {
                size += CodedOutputStream.computeInt64Size(7, this.opUserId_);
            }
            size += this.unknownFields.getSerializedSize();
            this.memoizedSize = size;
            return size;
        }
    }

    @Override
    public boolean equals(final Object obj) {
        Object proxyResult = PatchProxy.applyOneRefs(obj, this, RoomBattleInviteResponseMsg.class, "8");
        if (proxyResult != PatchProxyResult.class) {
            return (Boolean) proxyResult;
        }
        // Any object of another type is compared by the inherited equality, which this method does
        // not control.
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof RoomBattleInviteResponseMsg)) {
            return super.equals(obj);
        } else {
            RoomBattleInviteResponseMsg other = (RoomBattleInviteResponseMsg) obj;
            // Comparing through the getters makes a String-form field equal to a ByteString-form
            // field with the same content. As a side effect, both sides are converted to String.
            if (!this.getInviteId().equals(other.getInviteId())) {
                return false;
            } else if (this.getReject() != other.getReject()) {
                return false;
            } else if (!this.getOpUserName().equals(other.getOpUserName())) {
                return false;
            } else if (this.getTimeout() != other.getTimeout()) {
                return false;
            } else if (this.getOpUserSameSide() != other.getOpUserSameSide()) {
                return false;
            } else if (this.getPlayAgain() != other.getPlayAgain()) {
                return false;
            } else if (this.getOpUserId() != other.getOpUserId()) {
                return false;
            } else {
                // Messages that differ only in their unrecognised fields are unequal.
                return this.unknownFields.equals(other.unknownFields);
            }
        }
    }

    @Override
    public int hashCode() {
        Object proxyResult = PatchProxy.apply(null, this, RoomBattleInviteResponseMsg.class, "9");
        if (proxyResult != PatchProxyResult.class) {
            return ((Number) proxyResult).intValue();
        }
        // 0 means not yet computed. A message whose hash really comes out as 0 is recomputed on
        // each call, which still returns the same value.
        if (this.memoizedHashCode != 0) {
            return this.memoizedHashCode;
        } else {
            // Mixes the descriptor, then each field number followed by its value, including
            // default values, then the unknown fields. Messages that are equal under equals
            // therefore get the same hash.
            int hash = 41;
            hash = 19 * hash + getDescriptor().hashCode();
            hash = 37 * hash + INVITE_ID_FIELD_NUMBER;
            hash = 53 * hash + this.getInviteId().hashCode();
            hash = 37 * hash + REJECT_FIELD_NUMBER;
            hash = 53 * hash + Internal.hashBoolean(this.getReject());
            hash = 37 * hash + OP_USER_NAME_FIELD_NUMBER;
            hash = 53 * hash + this.getOpUserName().hashCode();
            hash = 37 * hash + TIMEOUT_FIELD_NUMBER;
            hash = 53 * hash + Internal.hashBoolean(this.getTimeout());
            hash = 37 * hash + OP_USER_SAME_SIDE_FIELD_NUMBER;
            hash = 53 * hash + Internal.hashBoolean(this.getOpUserSameSide());
            hash = 37 * hash + PLAY_AGAIN_FIELD_NUMBER;
            hash = 53 * hash + Internal.hashBoolean(this.getPlayAgain());
            hash = 37 * hash + OP_USER_ID_FIELD_NUMBER;
            hash = 53 * hash + Internal.hashLong(this.getOpUserId());
            hash = 29 * hash + this.unknownFields.hashCode();
            this.memoizedHashCode = hash;
            return hash;
        }
    }

    /**
     * PARSER.parseFrom parses the whole buffer and then checks initialization, which always passes
     * here. Malformed input throws InvalidProtocolBufferException.
     */
    public static RoomBattleInviteResponseMsg parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
        Object proxyResult = PatchProxy.applyOneRefs(data, null, RoomBattleInviteResponseMsg.class, "10");
        if (proxyResult != PatchProxyResult.class) {
            return (RoomBattleInviteResponseMsg) proxyResult;
        }
        return PARSER.parseFrom(data);
    }

    public static RoomBattleInviteResponseMsg parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        Object proxyResult = PatchProxy.applyTwoRefs(data, extensionRegistry, null, RoomBattleInviteResponseMsg.class, "11");
        if (proxyResult != PatchProxyResult.class) {
            return (RoomBattleInviteResponseMsg) proxyResult;
        }
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static RoomBattleInviteResponseMsg parseFrom(ByteString data) throws InvalidProtocolBufferException {
        Object proxyResult = PatchProxy.applyOneRefs(data, null, RoomBattleInviteResponseMsg.class, "12");
        if (proxyResult != PatchProxyResult.class) {
            return (RoomBattleInviteResponseMsg) proxyResult;
        }
        return PARSER.parseFrom(data);
    }

    public static RoomBattleInviteResponseMsg parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        Object proxyResult = PatchProxy.applyTwoRefs(data, extensionRegistry, null, RoomBattleInviteResponseMsg.class, "13");
        if (proxyResult != PatchProxyResult.class) {
            return (RoomBattleInviteResponseMsg) proxyResult;
        }
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static RoomBattleInviteResponseMsg parseFrom(byte[] data) throws InvalidProtocolBufferException {
        Object proxyResult = PatchProxy.applyOneRefs(data, null, RoomBattleInviteResponseMsg.class, "14");
        if (proxyResult != PatchProxyResult.class) {
            return (RoomBattleInviteResponseMsg) proxyResult;
        }
        return PARSER.parseFrom(data);
    }

    public static RoomBattleInviteResponseMsg parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        Object proxyResult = PatchProxy.applyTwoRefs(data, extensionRegistry, null, RoomBattleInviteResponseMsg.class, "15");
        if (proxyResult != PatchProxyResult.class) {
            return (RoomBattleInviteResponseMsg) proxyResult;
        }
        return PARSER.parseFrom(data, extensionRegistry);
    }

    /**
     * Reads the stream to its end. parseWithIOException rethrows the stream's own IOException
     * instead of the wrapped protobuf exception.
     */
    public static RoomBattleInviteResponseMsg parseFrom(InputStream input) throws IOException {
        Object proxyResult = PatchProxy.applyOneRefs(input, null, RoomBattleInviteResponseMsg.class, "16");
        if (proxyResult != PatchProxyResult.class) {
            return (RoomBattleInviteResponseMsg) proxyResult;
        }
        return GeneratedMessageV3.parseWithIOException(PARSER, input);
    }

    public static RoomBattleInviteResponseMsg parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        Object proxyResult = PatchProxy.applyTwoRefs(input, extensionRegistry, null, RoomBattleInviteResponseMsg.class, "17");
        if (proxyResult != PatchProxyResult.class) {
            return (RoomBattleInviteResponseMsg) proxyResult;
        }
        return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
    }

    /**
     * Expects a varint length prefix before each message, so several messages can be read one
     * after another from one stream. Returns null when the stream is already at its end.
     */
    public static RoomBattleInviteResponseMsg parseDelimitedFrom(InputStream input) throws IOException {
        Object proxyResult = PatchProxy.applyOneRefs(input, null, RoomBattleInviteResponseMsg.class, "18");
        if (proxyResult != PatchProxyResult.class) {
            return (RoomBattleInviteResponseMsg) proxyResult;
        }
        return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
    }

    public static RoomBattleInviteResponseMsg parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        Object proxyResult = PatchProxy.applyTwoRefs(input, extensionRegistry, null, RoomBattleInviteResponseMsg.class, "19");
        if (proxyResult != PatchProxyResult.class) {
            return (RoomBattleInviteResponseMsg) proxyResult;
        }
        return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
    }

    public static RoomBattleInviteResponseMsg parseFrom(CodedInputStream input) throws IOException {
        Object proxyResult = PatchProxy.applyOneRefs(input, null, RoomBattleInviteResponseMsg.class, "20");
        if (proxyResult != PatchProxyResult.class) {
            return (RoomBattleInviteResponseMsg) proxyResult;
        }
        return GeneratedMessageV3.parseWithIOException(PARSER, input);
    }

    public static RoomBattleInviteResponseMsg parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        Object proxyResult = PatchProxy.applyTwoRefs(input, extensionRegistry, null, RoomBattleInviteResponseMsg.class, "21");
        if (proxyResult != PatchProxyResult.class) {
            return (RoomBattleInviteResponseMsg) proxyResult;
        }
        return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
    }

    @Override
    public Builder newBuilderForType() {
        Object proxyResult = PatchProxy.apply(null, this, RoomBattleInviteResponseMsg.class, "22");
        if (proxyResult != PatchProxyResult.class) {
            return (Builder) proxyResult;
        }
        return newBuilder();
    }

    public static Builder newBuilder() {
        Object proxyResult = PatchProxy.apply(null, null, RoomBattleInviteResponseMsg.class, "23");
        if (proxyResult != PatchProxyResult.class) {
            return (Builder) proxyResult;
        }
        // Converting the default instance goes through toBuilder's shortcut and yields an empty
        // Builder.
        return DEFAULT_INSTANCE.toBuilder();
    }

    public static Builder newBuilder(RoomBattleInviteResponseMsg prototype) {
        Object proxyResult = PatchProxy.applyOneRefs(prototype, null, RoomBattleInviteResponseMsg.class, "24");
        if (proxyResult != PatchProxyResult.class) {
            return (Builder) proxyResult;
        }
        // Default-valued fields in the prototype are skipped by mergeFrom, which leaves the new
        // builder's defaults in place either way.
        return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    @Override
    public Builder toBuilder() {
        Object proxyResult = PatchProxy.apply(null, this, RoomBattleInviteResponseMsg.class, "25");
        if (proxyResult != PatchProxyResult.class) {
            return (Builder) proxyResult;
        }
        // Skips the merge for the default instance, because it would copy nothing but would still
        // call onChanged.
        return this == DEFAULT_INSTANCE ? new Builder() : new Builder().mergeFrom(this);
    }

    @Override
    public Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
        Object proxyResult = PatchProxy.applyOneRefs(parent, this, RoomBattleInviteResponseMsg.class, "26");
        if (proxyResult != PatchProxyResult.class) {
            return (Builder) proxyResult;
        }
        // The parent is told about changes through onChanged. Builders created by the other paths
        // have no parent.
        Builder builder = new Builder(parent);
        return builder;
    }

    public static RoomBattleInviteResponseMsg getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<RoomBattleInviteResponseMsg> parser() {
        return PARSER;
    }

    @Override
    public Parser<RoomBattleInviteResponseMsg> getParserForType() {
        return PARSER;
    }

    @Override
    public RoomBattleInviteResponseMsg getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

    /**
     * Every static accessor and getDefaultInstanceForType return this one object, and mergeFrom
     * compares against it by identity. Writing to its public fields would change the defaults seen
     * everywhere.
     */
    public static final RoomBattleInviteResponseMsg DEFAULT_INSTANCE = new RoomBattleInviteResponseMsg();

    /**
     * parsePartialFrom runs the stream constructor without an initialization check. The parseFrom
     * methods inherited from AbstractParser add that check.
     */
    public static final Parser<RoomBattleInviteResponseMsg> PARSER = new AbstractParser<RoomBattleInviteResponseMsg>() {

        @Override
        public RoomBattleInviteResponseMsg parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            // The key passed to the proxy is the anonymous parser's own class, so its "1" id is
            // separate from the message's.
            Object proxyResult = PatchProxy.applyTwoRefs(input, extensionRegistry, this, getClass(), "1");
            if (proxyResult != PatchProxyResult.class) {
                return (RoomBattleInviteResponseMsg) proxyResult;
            }
            return new RoomBattleInviteResponseMsg(input, extensionRegistry);
        }
    };

    /**
     * Holds a mutable copy of the seven fields. Each setter and clear method calls onChanged and
     * returns this, so calls can be chained, and build or buildPartial copies the current values
     * into a new message.
     */
    public static final class Builder extends GeneratedMessageV3.Builder<Builder> implements RoomBattleInviteResponseMsgOrBuilder {

        /**
         * Same dual String/ByteString storage as the message field, converted lazily by the
         * getters below.
         */
        public Object inviteId_ = "";

        public boolean reject_;

        public Object opUserName_ = "";

        public boolean timeout_;

        public boolean opUserSameSide_;

        public boolean playAgain_;

        public long opUserId_;

        public static final Descriptors.Descriptor getDescriptor() {
            return HisenseKlinkMsgProto.s;
        }

        @Override
        public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            Object proxyResult = PatchProxy.apply(null, this, Builder.class, "1");
            if (proxyResult != PatchProxyResult.class) {
                return (GeneratedMessageV3.FieldAccessorTable) proxyResult;
            }
            return HisenseKlinkMsgProto.t.ensureFieldAccessorsInitialized(RoomBattleInviteResponseMsg.class, Builder.class);
        }

        private Builder() {
            maybeForceBuilderInitialization();
        }

        private Builder(GeneratedMessageV3.BuilderParent parent) {
            super(parent);
            maybeForceBuilderInitialization();
        }

        public final void maybeForceBuilderInitialization() {
            if (PatchProxy.applyVoid(null, this, Builder.class, "2")) {
                return;
            }
            boolean unused = RoomBattleInviteResponseMsg.alwaysUseFieldBuilders;
        }

        @Override
        public Builder clear() {
            Object proxyResult = PatchProxy.apply(null, this, Builder.class, "3");
            if (proxyResult != PatchProxyResult.class) {
                return (Builder) proxyResult;
            }
            // super.clear resets the unknown fields. The lines below restore each field to the
            // value the message's no-arg constructor uses.
            super.clear();
            inviteId_ = "";
            reject_ = false;
            opUserName_ = "";
            timeout_ = false;
            opUserSameSide_ = false;
            playAgain_ = false;
            opUserId_ = 0L;
            return this;
        }

        @Override
        public Descriptors.Descriptor getDescriptorForType() {
            return HisenseKlinkMsgProto.s;
        }

        @Override
        public RoomBattleInviteResponseMsg getDefaultInstanceForType() {
            Object proxyResult = PatchProxy.apply(null, this, Builder.class, "4");
            if (proxyResult != PatchProxyResult.class) {
                return (RoomBattleInviteResponseMsg) proxyResult;
            }
            return RoomBattleInviteResponseMsg.getDefaultInstance();
        }

        @Override
        public RoomBattleInviteResponseMsg build() {
            Object proxyResult = PatchProxy.apply(null, this, Builder.class, "5");
            if (proxyResult != PatchProxyResult.class) {
                return (RoomBattleInviteResponseMsg) proxyResult;
            }
            // buildPartial returns a fresh message whose isInitialized returns true, so the
            // exception branch is not reached for this type.
            RoomBattleInviteResponseMsg result = buildPartial();
            if (!result.isInitialized()) {
                throw AbstractMessage.Builder.newUninitializedMessageException(result);
            } else {
                return result;
            }
        }

        @Override
        public RoomBattleInviteResponseMsg buildPartial() {
            Object proxyResult = PatchProxy.apply(null, this, Builder.class, "6");
            if (proxyResult != PatchProxyResult.class) {
                return (RoomBattleInviteResponseMsg) proxyResult;
            }
            // Copies field values by reference. String and ByteString are immutable, so later
            // builder changes do not reach the built message.
            RoomBattleInviteResponseMsg result = new RoomBattleInviteResponseMsg(this);
            result.inviteId_ = inviteId_;
            result.reject_ = reject_;
            result.opUserName_ = opUserName_;
            result.timeout_ = timeout_;
            result.opUserSameSide_ = opUserSameSide_;
            result.playAgain_ = playAgain_;
            result.opUserId_ = opUserId_;
            onBuilt();
            return result;
        }

        @Override
        public Builder clone() {
            Object proxyResult = PatchProxy.apply(null, this, Builder.class, "7");
            if (proxyResult != PatchProxyResult.class) {
                return (Builder) proxyResult;
            }
            // The inherited clone copies the field values into a new Builder, so the two builders
            // can then be changed independently.
            return (Builder) super.clone();
        }

        @Override
        public Builder setField(Descriptors.FieldDescriptor field, Object value) {
            Object proxyResult = PatchProxy.applyTwoRefs(field, value, this, Builder.class, "8");
            if (proxyResult != PatchProxyResult.class) {
                return (Builder) proxyResult;
            }
            // Reflective entry point. The value is applied through the accessor table bound in
            // internalGetFieldAccessorTable.
            return (Builder) super.setField(field, value);
        }

        @Override
        public Builder clearField(Descriptors.FieldDescriptor field) {
            Object proxyResult = PatchProxy.applyOneRefs(field, this, Builder.class, "9");
            if (proxyResult != PatchProxyResult.class) {
                return (Builder) proxyResult;
            }
            return (Builder) super.clearField(field);
        }

        @Override
        public Builder clearOneof(Descriptors.OneofDescriptor oneof) {
            Object proxyResult = PatchProxy.applyOneRefs(oneof, this, Builder.class, "10");
            if (proxyResult != PatchProxyResult.class) {
                return (Builder) proxyResult;
            }
            return (Builder) super.clearOneof(oneof);
        }

        @Override
        public Builder setRepeatedField(Descriptors.FieldDescriptor field, int idx, Object value) {
            // Consults the proxy only when PatchProxy.isSupport(Builder.class) is true, and
            // otherwise goes straight to the inherited method.
            if (PatchProxy.isSupport(Builder.class)) {
                Object proxyResult = PatchProxy.applyThreeRefs(field, idx, value, this, Builder.class, "11");
                if (proxyResult != PatchProxyResult.class) {
                    return (Builder) proxyResult;
                }
            }
            return (Builder) super.setRepeatedField(field, idx, value);
        }

        @Override
        public Builder addRepeatedField(Descriptors.FieldDescriptor field, Object value) {
            Object proxyResult = PatchProxy.applyTwoRefs(field, value, this, Builder.class, "12");
            if (proxyResult != PatchProxyResult.class) {
                return (Builder) proxyResult;
            }
            return (Builder) super.addRepeatedField(field, value);
        }

        @Override
        public Builder mergeFrom(Message other) {
            Object proxyResult = PatchProxy.applyOneRefs(other, this, Builder.class, "13");
            if (proxyResult != PatchProxyResult.class) {
                return (Builder) proxyResult;
            }
            // A message of this exact type takes the typed field-by-field merge. Any other message
            // goes to the inherited reflective merge.
            if (other instanceof RoomBattleInviteResponseMsg) {
                return mergeFrom((RoomBattleInviteResponseMsg) other);
            } else {
                super.mergeFrom(other);
                return this;
            }
        }

        public Builder mergeFrom(RoomBattleInviteResponseMsg other) {
            Object proxyResult = PatchProxy.applyOneRefs(other, this, Builder.class, "14");
            if (proxyResult != PatchProxyResult.class) {
                return (Builder) proxyResult;
            }
            // Merging the shared default instance changes nothing, so it returns early without
            // calling onChanged.
            if (other == RoomBattleInviteResponseMsg.getDefaultInstance()) {
                return this;
            }
            // Follows proto3 merge rules: only non-default values overwrite, so a merge can never
            // reset a field to empty, false or 0. For example, reject true in this builder stays
            // true after merging a message whose reject is false.
            if (!other.getInviteId().isEmpty()) {
                // getInviteId on the line above has already left the other message's field in
                // String form, so a String is copied here.
                inviteId_ = other.inviteId_;
                onChanged();
            }
            if (other.getReject()) {
                setReject(other.getReject());
            }
            if (!other.getOpUserName().isEmpty()) {
                opUserName_ = other.opUserName_;
                onChanged();
            }
            if (other.getTimeout()) {
                setTimeout(other.getTimeout());
            }
            if (other.getOpUserSameSide()) {
                setOpUserSameSide(other.getOpUserSameSide());
            }
            if (other.getPlayAgain()) {
                setPlayAgain(other.getPlayAgain());
            }
            if (other.getOpUserId() != 0L) {
                setOpUserId(other.getOpUserId());
            }
            // Unknown fields are merged, not replaced, so values from both sides are kept.
            mergeUnknownFields(other.unknownFields);
            onChanged();
            return this;
        }

        @Override
        public final boolean isInitialized() {
            return true;
        }

        @Override
        public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            Object proxyResult = PatchProxy.applyTwoRefs(input, extensionRegistry, this, Builder.class, "15");
            if (proxyResult != PatchProxyResult.class) {
                return (Builder) proxyResult;
            }
            // If parsing fails, the fields read before the error are merged in the finally block,
            // and then the exception is rethrown. unwrapIOException exposes an underlying plain
            // IOException when that was the cause.
            RoomBattleInviteResponseMsg parsedMessage = null;
            try {
                parsedMessage = RoomBattleInviteResponseMsg.PARSER.parsePartialFrom(input, extensionRegistry);
            } catch (InvalidProtocolBufferException e) {
                parsedMessage = (RoomBattleInviteResponseMsg) e.getUnfinishedMessage();
                throw e.unwrapIOException();
            } finally {
                // null only when the exception carried no partial message. The stream constructor
                // always attaches one.
                if (parsedMessage != null) {
                    mergeFrom(parsedMessage);
                }
            }
            return this;
        }

        @Override
        public String getInviteId() {
            Object proxyResult = PatchProxy.apply(null, this, Builder.class, "16");
            if (proxyResult != PatchProxyResult.class) {
                return (String) proxyResult;
            }
            // Decodes a ByteString set through setInviteIdBytes and caches the String for later
            // calls.
            Object ref = inviteId_;
            if (!(ref instanceof String)) {
                ByteString bs = (ByteString) ref;
                String s = bs.toStringUtf8();
                inviteId_ = s;
                return s;
            } else {
                return (String) ref;
            }
        }

        @Override
        public ByteString getInviteIdBytes() {
            Object proxyResult = PatchProxy.apply(null, this, Builder.class, "17");
            if (proxyResult != PatchProxyResult.class) {
                return (ByteString) proxyResult;
            }
            Object ref = inviteId_;
            if (ref instanceof String) {
                ByteString b = ByteString.copyFromUtf8((String) ref);
                inviteId_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        /**
         * A null value throws NullPointerException. An empty string is accepted, but since it
         * equals the default it will not be serialized.
         */
        public Builder setInviteId(String value) {
            Object proxyResult = PatchProxy.applyOneRefs(value, this, Builder.class, "18");
            if (proxyResult != PatchProxyResult.class) {
                return (Builder) proxyResult;
            }
            Objects.requireNonNull(value);
            inviteId_ = value;
            onChanged();
            return this;
        }

        public Builder clearInviteId() {
            Object proxyResult = PatchProxy.apply(null, this, Builder.class, "19");
            if (proxyResult != PatchProxyResult.class) {
                return (Builder) proxyResult;
            }
            // Takes "" from the default instance, which is the same value clear uses.
            inviteId_ = RoomBattleInviteResponseMsg.getDefaultInstance().getInviteId();
            onChanged();
            return this;
        }

        public Builder setInviteIdBytes(ByteString value) {
            Object proxyResult = PatchProxy.applyOneRefs(value, this, Builder.class, "20");
            if (proxyResult != PatchProxyResult.class) {
                return (Builder) proxyResult;
            }
            Objects.requireNonNull(value);
            // Rejects bytes that are not valid UTF-8 with IllegalArgumentException. This keeps
            // both forms of the field decodable and matches the check the parser makes.
            AbstractMessageLite.checkByteStringIsUtf8(value);
            inviteId_ = value;
            onChanged();
            return this;
        }

        @Override
        public boolean getReject() {
            return reject_;
        }

        /**
         * Setting false is the same as clearReject as far as serialization and merging are
         * concerned, because false is the default.
         */
        public Builder setReject(boolean value) {
            if (PatchProxy.isSupport(Builder.class)) {
                Object proxyResult = PatchProxy.applyOneRefs(value, this, Builder.class, "21");
                if (proxyResult != PatchProxyResult.class) {
                    return (Builder) proxyResult;
                }
            }
            reject_ = value;
            onChanged();
            return this;
        }

        public Builder clearReject() {
            Object proxyResult = PatchProxy.apply(null, this, Builder.class, "22");
            if (proxyResult != PatchProxyResult.class) {
                return (Builder) proxyResult;
            }
            reject_ = false;
            onChanged();
            return this;
        }

        @Override
        public String getOpUserName() {
            Object proxyResult = PatchProxy.apply(null, this, Builder.class, "23");
            if (proxyResult != PatchProxyResult.class) {
                return (String) proxyResult;
            }
            // Same lazy conversion as getInviteId, applied to opUserName_.
            Object ref = opUserName_;
            if (!(ref instanceof String)) {
                ByteString bs = (ByteString) ref;
                String s = bs.toStringUtf8();
                opUserName_ = s;
                return s;
            } else {
                return (String) ref;
            }
        }

        @Override
        public ByteString getOpUserNameBytes() {
            Object proxyResult = PatchProxy.apply(null, this, Builder.class, "24");
            if (proxyResult != PatchProxyResult.class) {
                return (ByteString) proxyResult;
            }
            Object ref = opUserName_;
            if (ref instanceof String) {
                ByteString b = ByteString.copyFromUtf8((String) ref);
                opUserName_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        public Builder setOpUserName(String value) {
            Object proxyResult = PatchProxy.applyOneRefs(value, this, Builder.class, "25");
            if (proxyResult != PatchProxyResult.class) {
                return (Builder) proxyResult;
            }
            Objects.requireNonNull(value);
            opUserName_ = value;
            onChanged();
            return this;
        }

        /**
         * Same null and UTF-8 checks as setInviteIdBytes.
         */
        public Builder setOpUserNameBytes(ByteString value) {
            Object proxyResult = PatchProxy.applyOneRefs(value, this, Builder.class, "27");
            if (proxyResult != PatchProxyResult.class) {
                return (Builder) proxyResult;
            }
            Objects.requireNonNull(value);
            AbstractMessageLite.checkByteStringIsUtf8(value);
            opUserName_ = value;
            onChanged();
            return this;
        }

        public Builder clearOpUserName() {
            Object proxyResult = PatchProxy.apply(null, this, Builder.class, "26");
            if (proxyResult != PatchProxyResult.class) {
                return (Builder) proxyResult;
            }
            // Restores the empty default from the shared default instance.
            opUserName_ = RoomBattleInviteResponseMsg.getDefaultInstance().getOpUserName();
            onChanged();
            return this;
        }

        @Override
        public boolean getTimeout() {
            return timeout_;
        }

        /**
         * Like setReject: false is not written and is ignored by mergeFrom.
         */
        public Builder setTimeout(boolean value) {
            if (PatchProxy.isSupport(Builder.class)) {
                Object proxyResult = PatchProxy.applyOneRefs(value, this, Builder.class, "28");
                if (proxyResult != PatchProxyResult.class) {
                    return (Builder) proxyResult;
                }
            }
            timeout_ = value;
            onChanged();
            return this;
        }

        public Builder clearTimeout() {
            Object proxyResult = PatchProxy.apply(null, this, Builder.class, "29");
            if (proxyResult != PatchProxyResult.class) {
                return (Builder) proxyResult;
            }
            timeout_ = false;
            onChanged();
            return this;
        }

        @Override
        public boolean getOpUserSameSide() {
            return opUserSameSide_;
        }

        public Builder setOpUserSameSide(boolean value) {
            if (PatchProxy.isSupport(Builder.class)) {
                Object proxyResult = PatchProxy.applyOneRefs(value, this, Builder.class, "30");
                if (proxyResult != PatchProxyResult.class) {
                    return (Builder) proxyResult;
                }
            }
            opUserSameSide_ = value;
            onChanged();
            return this;
        }

        public Builder clearOpUserSameSide() {
            Object proxyResult = PatchProxy.apply(null, this, Builder.class, "31");
            if (proxyResult != PatchProxyResult.class) {
                return (Builder) proxyResult;
            }
            opUserSameSide_ = false;
            onChanged();
            return this;
        }

        @Override
        public boolean getPlayAgain() {
            return playAgain_;
        }

        public Builder setPlayAgain(boolean value) {
            if (PatchProxy.isSupport(Builder.class)) {
                Object proxyResult = PatchProxy.applyOneRefs(value, this, Builder.class, "32");
                if (proxyResult != PatchProxyResult.class) {
                    return (Builder) proxyResult;
                }
            }
            playAgain_ = value;
            onChanged();
            return this;
        }

        public Builder clearPlayAgain() {
            Object proxyResult = PatchProxy.apply(null, this, Builder.class, "33");
            if (proxyResult != PatchProxyResult.class) {
                return (Builder) proxyResult;
            }
            playAgain_ = false;
            onChanged();
            return this;
        }

        @Override
        public long getOpUserId() {
            return opUserId_;
        }

        /**
         * Any long is accepted. 0 counts as unset when writing and merging, and negative values
         * take ten varint bytes on the wire.
         */
        public Builder setOpUserId(long value) {
            if (PatchProxy.isSupport(Builder.class)) {
                Object proxyResult = PatchProxy.applyOneRefs(value, this, Builder.class, "34");
                if (proxyResult != PatchProxyResult.class) {
                    return (Builder) proxyResult;
                }
            }
            opUserId_ = value;
            onChanged();
            return this;
        }

        public Builder clearOpUserId() {
            Object proxyResult = PatchProxy.apply(null, this, Builder.class, "35");
            if (proxyResult != PatchProxyResult.class) {
                return (Builder) proxyResult;
            }
            opUserId_ = 0L;
            onChanged();
            return this;
        }

        @Override
        public final Builder setUnknownFields(final UnknownFieldSet unknownFields) {
            Object proxyResult = PatchProxy.applyOneRefs(unknownFields, this, Builder.class, "36");
            if (proxyResult != PatchProxyResult.class) {
                return (Builder) proxyResult;
            }
            // Replaces the builder's unknown fields with the given set, using the proto3 variant
            // of the inherited setter.
            return super.setUnknownFieldsProto3(unknownFields);
        }

        @Override
        public final Builder mergeUnknownFields(final UnknownFieldSet unknownFields) {
            Object proxyResult = PatchProxy.applyOneRefs(unknownFields, this, Builder.class, "37");
            if (proxyResult != PatchProxyResult.class) {
                return (Builder) proxyResult;
            }
            // Combines the given set with the existing unknown fields instead of replacing them.
            // The typed mergeFrom uses this.
            return super.mergeUnknownFields(unknownFields);
        }
    }
}
